/*
 * Holds a qualification and an ordered list of free text lines, used for the name update reply's
 * error description.
 */
package com.dalrotia.jcp.access.oneaxml.ticket.nameupdate.reply;

import java.util.ArrayList;
import java.util.List;

/**
 * Free texts with their qualification.
 *
 * Part of the Ticket_AutomaticNameUpdate message.
 */
public class FreeTextInformation {
    /**
     * May be null while the list still holds texts; neither field implies the other.
     */
    private FreeTextQualification freeTextDetails;
    /**
     * Lines keep their append order, so getFreeText of 0 returns the first line added. The list
     * starts empty and is shared through its getter.
     */
    private List<String> freeTexts = new ArrayList<String>();

    /** @return the text qualification */
    public FreeTextQualification getFreeTextDetails() { return freeTextDetails; }
    /** @param freeTextDetails the text qualification */
    public void setFreeTextDetails(FreeTextQualification freeTextDetails) { this.freeTextDetails = freeTextDetails; }

    /** @return the free texts, a live list */
    public List<String> getFreeTexts() { return freeTexts; }
    /** @param freeTexts the free texts */
    public void setFreeTexts(List<String> freeTexts) { this.freeTexts = freeTexts; }
    /** @return the free text at the index */
    public String getFreeText(int index) { return freeTexts.get(index); }
    /** @param item the free text to append */
    public void addFreeText(String item) { freeTexts.add(item); }
    /** @return the number of free texts */
    public int sizeFreeTexts() { return freeTexts.size(); }
}
