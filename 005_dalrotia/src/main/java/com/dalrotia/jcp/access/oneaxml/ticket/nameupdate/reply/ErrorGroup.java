/*
 * Joins an error's code and its descriptive text. The two parts are set independently, so either
 * can be null while the other is present.
 */
package com.dalrotia.jcp.access.oneaxml.ticket.nameupdate.reply;

/**
 * An error of the reply: its code and its description.
 *
 * Part of the Ticket_AutomaticNameUpdate message.
 */
public class ErrorGroup {
    /**
     * The code string is read through getErrorDetails and then getErrorCode.
     */
    private ApplicationErrorInformation errorOrWarningCodeDetails;
    /**
     * The description's texts sit in its free text list and are qualified by its text details.
     */
    private FreeTextInformation errorWarningDescription;

    /** @return the error code */
    public ApplicationErrorInformation getErrorOrWarningCodeDetails() { return errorOrWarningCodeDetails; }
    /** @param errorOrWarningCodeDetails the error code */
    public void setErrorOrWarningCodeDetails(ApplicationErrorInformation errorOrWarningCodeDetails) { this.errorOrWarningCodeDetails = errorOrWarningCodeDetails; }

    /** @return the error description */
    public FreeTextInformation getErrorWarningDescription() { return errorWarningDescription; }
    /** @param errorWarningDescription the error description */
    public void setErrorWarningDescription(FreeTextInformation errorWarningDescription) { this.errorWarningDescription = errorWarningDescription; }
}
