/*
 * Holds one error code as a String, so "01" and "1" compare as different codes.
 */
package com.dalrotia.jcp.access.oneaxml.ticket.automaticupdate.v12.reply;

/**
 * Code of an application error.
 *
 * Part of the Ticket_AutomaticUpdate message.
 */
public class ApplicationErrorDetail {
    private String errorCode;

    /** @return the error code */
    public String getErrorCode() { return errorCode; }
    /** @param errorCode the error code */
    public void setErrorCode(String errorCode) { this.errorCode = errorCode; }
}
