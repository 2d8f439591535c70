/*
 * Carries one carrier code for a frequent traveller entry, read and written through a getter and
 * setter pair.
 */
package com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.query;

/**
 * Carrier of a frequent traveller programme.
 *
 * Part of the Fare_DisplayFaresForCityPair message.
 */
public class FrequentTravellerIdentification {
    /**
     * Null until setCarrier runs.
     */
    private String carrier;

    /** @return the carrier code */
    public String getCarrier() { return carrier; }
    /** @param carrier the carrier code */
    public void setCarrier(String carrier) { this.carrier = carrier; }
}
