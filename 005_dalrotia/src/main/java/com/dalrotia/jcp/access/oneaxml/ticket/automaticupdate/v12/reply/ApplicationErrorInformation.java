/*
 * Wraps one ApplicationErrorDetail. A reader reaches the code through
 * getErrorDetails().getErrorCode(), and must first check the details, which start null.
 */
package com.dalrotia.jcp.access.oneaxml.ticket.automaticupdate.v12.reply;

/**
 * An application error.
 *
 * Part of the Ticket_AutomaticUpdate message.
 */
public class ApplicationErrorInformation {
    private ApplicationErrorDetail errorDetails;

    /** @return the error details */
    public ApplicationErrorDetail getErrorDetails() { return errorDetails; }
    /** @param errorDetails the error details */
    public void setErrorDetails(ApplicationErrorDetail errorDetails) { this.errorDetails = errorDetails; }
}
