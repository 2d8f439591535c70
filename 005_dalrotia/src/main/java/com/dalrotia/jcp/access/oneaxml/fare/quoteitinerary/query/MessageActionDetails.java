/*
 * One-field wrapper that nests MessageFunctionBusinessDetails under the quote request's message
 * action; the root sets it through setMessageActionDetails.
 */
package com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query;

/**
 * Message action details: the function of the message.
 *
 * Part of the Fare_QuoteItinerary message.
 */
public class MessageActionDetails {
    private MessageFunctionBusinessDetails messageFunctionDetails;

    /** @param messageFunctionDetails the message function details */
    public void setMessageFunctionDetails(MessageFunctionBusinessDetails messageFunctionDetails) { this.messageFunctionDetails = messageFunctionDetails; }
}
