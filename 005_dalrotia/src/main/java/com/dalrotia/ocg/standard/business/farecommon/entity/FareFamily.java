package com.dalrotia.ocg.standard.business.farecommon.entity;

import java.util.Iterator;

/**
 * Class FareFamily models a fare family entity.
 * Fare family is a marketing concept by which a set of fare conditions
 * can be defined depending on the class of service, e.g. Saver family,
 * Flex family.  
 */
public class FareFamily extends AbstractFareFamily {
    
    /**
     * Constructor that initializes the new instance of
     * {@link FareFamily} without initializing the mandatory attributes.
     */
    public FareFamily() {

        createRBD(10);
    }

    /**
     * Constructor that initializes the new instance of
     * {@link FareFamily} with the mandatory fareFamilyCode attributes.
     * @param fareFamilyCode short name of the fare family.
     */
    public FareFamily(final String fareFamilyCode) {

        setFareFamilyCode(fareFamilyCode);
    }

    /**
     * Returns short name of the fare family.
     * @return short name of the fare family.
     */
    public String getFareFamilyCode() {
        return getShortName();
    }

    /**
     * Set Short name of the fare family.
     * @param fareFamilyCode Short name of the fare family to be set.
     */
    public void setFareFamilyCode(final String fareFamilyCode) {
        setShortName(fareFamilyCode);
    }
    
    /**
     * Return if rbdCode is inside one classOfService contained in the
     * fareFamily.
     * @param rbdCode the RBD code to look for
     * @return true if rbdCode is in classOfService of the fareFamily else false, 
     *          when fareFamily not contain classOfService return false
     */
    public boolean containsRbd(final String rbdCode) {
        
        // The match ignores case, so "y" finds an RBD code "Y". A family without classes of
        // service returns false.
        for (Iterator iter = classOfServiceIterator();iter.hasNext();) {
            ClassOfService classOfService = (ClassOfService) iter.next();
            // rbdCode must not be null once at least one class of service exists, because the call
            // is made on it. A class of service with a null RBD code never matches.
            if (rbdCode.equalsIgnoreCase(classOfService.getRbdCode())) {
                return true;
            }
        }
        return false;
    }
}
