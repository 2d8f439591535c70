/*
 * Collects the pricing option codes of a repricing request in insertion order; callers append
 * options with addAttributeDetail or through the live list the getter returns.
 */
package com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.query;

import java.util.ArrayList;
import java.util.List;

/**
 * The pricing options of the repricing.
 *
 * Part of the Fare_RepricePNR message.
 */
public class CodedAttributeType {
    /**
     * Starts empty and no setter replaces it, so a fresh object has zero options rather than a
     * null list; getAttributeDetail with an index outside 0 to size minus one throws
     * IndexOutOfBoundsException.
     */
    private List<CodedAttributeInformationType> attributeDetails = new ArrayList<CodedAttributeInformationType>();

    /** @return the attributeDetails, a live list */
    public List<CodedAttributeInformationType> getAttributeDetails() { return attributeDetails; }
    /** @return the attributeDetail at the index */
    public CodedAttributeInformationType getAttributeDetail(int index) { return attributeDetails.get(index); }
    /** @param item the attributeDetail to add */
    public void addAttributeDetail(CodedAttributeInformationType item) { attributeDetails.add(item); }
}
