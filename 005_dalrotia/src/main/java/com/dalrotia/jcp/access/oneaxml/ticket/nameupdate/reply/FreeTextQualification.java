/*
 * Stores the subject qualifier that classifies a block of free text. It is an unchecked string and
 * is null until the setter runs.
 */
package com.dalrotia.jcp.access.oneaxml.ticket.nameupdate.reply;

/**
 * Qualification of a free text.
 *
 * Part of the Ticket_AutomaticNameUpdate message.
 */
public class FreeTextQualification {
    private String textSubjectQualifier;

    /** @return the text subject qualifier */
    public String getTextSubjectQualifier() { return textSubjectQualifier; }
    /** @param textSubjectQualifier the text subject qualifier */
    public void setTextSubjectQualifier(String textSubjectQualifier) { this.textSubjectQualifier = textSubjectQualifier; }
}
