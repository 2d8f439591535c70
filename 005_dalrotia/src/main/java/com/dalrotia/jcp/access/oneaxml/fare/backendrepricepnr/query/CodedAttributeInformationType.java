/*
 * Carries a single pricing option code for the repricing request; the caller sets it, and it stays
 * null until setAttribute is called.
 */
package com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.query;

/**
 * One pricing option, for example "NOP" (no PNR update).
 *
 * Part of the Fare_RepricePNR message.
 */
public class CodedAttributeInformationType {
    private String attribute;

    /** @return the attribute */
    public String getAttribute() { return attribute; }
    /** @param attribute the attribute */
    public void setAttribute(String attribute) { this.attribute = attribute; }
}
