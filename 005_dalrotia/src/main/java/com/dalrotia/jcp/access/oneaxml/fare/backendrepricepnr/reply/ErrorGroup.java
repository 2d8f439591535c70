/*
 * Pairs the code of an error or warning with its free-text description; the two parts are separate
 * objects, either of which may be null, so read each only after a null check.
 */
package com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply;

/**
 * An error or warning of the reply: its code and its text.
 *
 * Part of the Fare_RepricePNRReply message.
 */
public class ErrorGroup {
    private ApplicationErrorInformationType84497S errorOrWarningCodeDetails;
    private FreeTextInformation errorWarningDescription;

    /** @return the errorOrWarningCodeDetails */
    public ApplicationErrorInformationType84497S getErrorOrWarningCodeDetails() { return errorOrWarningCodeDetails; }

    /** @return the errorWarningDescription */
    public FreeTextInformation getErrorWarningDescription() { return errorWarningDescription; }
}
