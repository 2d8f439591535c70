package com.dalrotia.cdp.adapters.airfare;

import java.util.ArrayList;

/**
 * 
 * <P>
 * Class Name : AirlineCodesList
 * AirlineCodesList<BR>
 * Comment : This class holds information relative to the airlines codes.
 * </P>
 *
 */
public class AirlineCodesList {

    /**
     * Holds the array of airline codes.
     */
    private ArrayList objAirlineCodes = new ArrayList();

    
    /**
     * 
     * @return the array of <code>AirlineCodes</code>
     */
    public ArrayList getAirlineCodes() {
        // Returns the held list itself, so changes made by callers affect this holder.
        return objAirlineCodes;
    }

    /**
     * Adds airline codes to the list.
     *
     * @param objCodes
     * The airline codes to add.
     */
    public void setAirlineCodes(final AirlineCodes objCodes) {
        // Appends rather than replaces: each call adds one entry, and duplicates and null are
        // kept.
        this.objAirlineCodes.add(objCodes);
    }

}
