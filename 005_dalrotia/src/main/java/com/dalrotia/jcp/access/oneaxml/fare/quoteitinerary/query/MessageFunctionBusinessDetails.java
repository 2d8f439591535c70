/*
 * Write-only holder of the message function code; it has no getter and no check on the value.
 */
package com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query;

/**
 * Business function of the message.
 *
 * Part of the Fare_QuoteItinerary message.
 */
public class MessageFunctionBusinessDetails {
    private String messageFunction;

    /** @param messageFunction the message function code */
    public void setMessageFunction(String messageFunction) { this.messageFunction = messageFunction; }
}
