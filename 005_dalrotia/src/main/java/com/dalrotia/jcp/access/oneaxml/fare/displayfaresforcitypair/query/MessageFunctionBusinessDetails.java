/*
 * Holds one message function code as a string, set through the only method.
 */
package com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.query;

/**
 * Business function of the message.
 *
 * Part of the Fare_DisplayFaresForCityPair message.
 */
public class MessageFunctionBusinessDetails {
    /**
     * Null until setMessageFunction is called.
     */
    private String messageFunction;

    /** @param messageFunction the message function code */
    public void setMessageFunction(String messageFunction) { this.messageFunction = messageFunction; }
}
