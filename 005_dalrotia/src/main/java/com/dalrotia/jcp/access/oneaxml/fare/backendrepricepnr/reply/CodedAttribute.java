/*
 * Collects the coded attributes of a reply, each a code with its text, in the order they were
 * added; the size and indexed getters let callers walk them without touching the list itself.
 */
package com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply;

import java.util.ArrayList;
import java.util.List;

/**
 * Coded attributes, for example the fare calculation ("FCA") or the endorsement ("END").
 *
 * Part of the Fare_RepricePNRReply message.
 */
public class CodedAttribute {
    /**
     * Starts empty and no setter replaces it, so with no attributes added the size is zero rather
     * than the list being null; a bad index throws IndexOutOfBoundsException.
     */
    private List<CodedAttributeInformation> attributeDetails = new ArrayList<CodedAttributeInformation>();

    /** @return the attributeDetails, a live list */
    public List<CodedAttributeInformation> getAttributeDetails() { return attributeDetails; }
    /** @return the attributeDetail at the index */
    public CodedAttributeInformation getAttributeDetail(int index) { return attributeDetails.get(index); }
    /** @return the number of attributeDetails */
    public int sizeAttributeDetails() { return attributeDetails.size(); }
    /** @param item the attributeDetail to add */
    public void addAttributeDetail(CodedAttributeInformation item) { attributeDetails.add(item); }
}
