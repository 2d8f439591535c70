/*
 * Maps each kind of loyalty number to a two-letter code returned by getLnCode. The constructor
 * stores the code given in each constant's declaration.
 */
package com.dalrotia.ocg.standard.objectmodel.car.discounts;

import java.io.Serializable;

/**
 * Enumeration of the different possible loyalty number type
 */
public enum LoyaltyNumberType implements Serializable {

    CORPORATE_DISCOUNT ("CD"),
    CUSTOMER_IDENFIFIER ("ID"),
    PROMOTIONAL_CODE("PC"),
    INCLUSIVE_TOUR("IT"),
    RATE_CODE("RC");

    private String lnCode = null;
    
    LoyaltyNumberType(String loyaltyNumberCodeToSet){
        lnCode = loyaltyNumberCodeToSet;
    }
    
    public String getLnCode() {
        return lnCode;
    }
    
}
