/*
 * Wraps one message function object, which callers set through the only method.
 */
package com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.query;

/**
 * Message action details: the function of the message.
 *
 * Part of the Fare_DisplayFaresForCityPair message.
 */
public class MessageActionDetails {
    /**
     * This class has a setter for it but no getter, and it stays null until
     * setMessageFunctionDetails is called.
     */
    private MessageFunctionBusinessDetails messageFunctionDetails;

    /** @param messageFunctionDetails the message function details */
    public void setMessageFunctionDetails(MessageFunctionBusinessDetails messageFunctionDetails) { this.messageFunctionDetails = messageFunctionDetails; }
}
