/*
 * Exposes one error code string through a getter.
 */
package com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.reply;

/**
 * Error details.
 *
 * Part of the Fare_DisplayFaresForCityPairReply message.
 */
public class ApplicationErrorDetail {
    /**
     * Not assigned inside this class, so it is null unless filled from outside.
     */
    private String errorCode;

    /** @return the error code */
    public String getErrorCode() { return errorCode; }
}
