/*
 * Holds the sub type of a fee as one read-only string, null when absent.
 */
package com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply;

/**
 * The sub type of a fee.
 *
 * Part of the Fare_RepricePNRReply message.
 */
public class DataTypeInformationTypeI {
    private String type;

    /** @return the type */
    public String getType() { return type; }
}
