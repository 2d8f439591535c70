/*
 * Builds the repricing request from two optional parts: the references of the fares to reprice and
 * the pricing options to apply. Both start null, so the caller creates each part, fills its list,
 * and then attaches it with the setter.
 */
package com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.query;

/**
 * Fare_RepricePNR: reprices the fares (TSTs) stored in the PNR.
 *
 * The root of the message, written by its JiBX binding; each field maps to the element of its name (a list: to the repeated element of the singular name).
 *
 * Part of the Fare_RepricePNR message.
 */
public class RepricePNR {
    /**
     * Null unless set, in which case the request carries no reference group at all.
     */
    private ReferenceInfoType paxSegTstReference;
    private CodedAttributeType overrideInformation;

    /** @return the paxSegTstReference */
    public ReferenceInfoType getPaxSegTstReference() { return paxSegTstReference; }
    /** @param paxSegTstReference the paxSegTstReference */
    public void setPaxSegTstReference(ReferenceInfoType paxSegTstReference) { this.paxSegTstReference = paxSegTstReference; }

    /** @return the overrideInformation */
    public CodedAttributeType getOverrideInformation() { return overrideInformation; }
    /** @param overrideInformation the overrideInformation */
    public void setOverrideInformation(CodedAttributeType overrideInformation) { this.overrideInformation = overrideInformation; }
}
