/*
 * Holds the error code string of a reissue confirmed pricing error, null until set. It is the
 * innermost step below the error information wrapper.
 */
package com.dalrotia.jcp.access.oneaxml.ticket.reissueconfirmedpricing.reply;

/**
 * Code of an application error.
 *
 * Part of the Ticket_ReissueConfirmedPricing message.
 */
public class ApplicationErrorDetail {
    private String applicationErrorCode;

    /** @return the error code */
    public String getApplicationErrorCode() { return applicationErrorCode; }
    /** @param applicationErrorCode the error code */
    public void setApplicationErrorCode(String applicationErrorCode) { this.applicationErrorCode = applicationErrorCode; }
}
