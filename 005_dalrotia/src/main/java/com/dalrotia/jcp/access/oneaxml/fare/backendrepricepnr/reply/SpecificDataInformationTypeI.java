/*
 * Wraps the data type information of one fee.
 */
package com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply;

/**
 * The data of a fee.
 *
 * Part of the Fare_RepricePNRReply message.
 */
public class SpecificDataInformationTypeI {
    /**
     * Read-only, and it may be null; FeeDetails reaches it through getFeeInfo.
     */
    private DataTypeInformationTypeI dataTypeInformation;

    /** @return the dataTypeInformation */
    public DataTypeInformationTypeI getDataTypeInformation() { return dataTypeInformation; }
}
