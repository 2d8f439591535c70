/*
 * Wraps one error detail, so a reply's code is read as getApplicationErrorInfo, then
 * getApplicationErrorDetail, then getApplicationErrorCode, and any step can return null.
 */
package com.dalrotia.jcp.access.oneaxml.ticket.reissueconfirmedpricing.reply;

/**
 * An application error.
 *
 * Part of the Ticket_ReissueConfirmedPricing message.
 */
public class ApplicationErrorInformation {
    private ApplicationErrorDetail applicationErrorDetail;

    /** @return the error details */
    public ApplicationErrorDetail getApplicationErrorDetail() { return applicationErrorDetail; }
    /** @param applicationErrorDetail the error details */
    public void setApplicationErrorDetail(ApplicationErrorDetail applicationErrorDetail) { this.applicationErrorDetail = applicationErrorDetail; }
}
