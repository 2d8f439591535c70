/*
 * Holds one frequent traveller's carrier, number, tier level and tier description as serializable
 * strings, with a getter and setter for each.
 */
package com.dalrotia.ocg.standard.business.flexpricer.award.publishedmiles.api;

import java.io.Serializable;

public class FrequentTravellerDetails implements Serializable {

    /**
     * All four fields start as null, and the setters store any value, null included, without
     * checks. The fields have no access modifier, so code in the same package can also read and
     * write them directly.
     */
    String carrier = null;
    String number = null;
    String tierLevel = null;
    String tierDescription = null;
	
    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }
    
    public String getCarrier() {
        return carrier;
    }
    
    public void setNumber(String number) {
        this.number = number;
    }
    
    public String getNumber() {
        return number;
    }
    
    public void setTierLevel(String tierLevel) {
        this.tierLevel = tierLevel;
    }
    
    public String getTierLevel() {
        return tierLevel;
    }
    
    public void setTierDescription(String tierDescription) {
        this.tierDescription = tierDescription;
    }
    
    public String getTierDescription() {
        return tierDescription;
    }
}
