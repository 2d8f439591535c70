/*
 * The fare types and other category codes for the query: three fixed slots plus an open list.
 */
package com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.query;

import java.util.ArrayList;
import java.util.List;

/**
 * Fare types and other fare categories requested.
 *
 * Part of the Fare_DisplayFaresForCityPair message.
 */
public class FareCategoryCodes {
    /**
     * The first slot, and the only one that can be read back.
     */
    private String fareType1;
    /**
     * The second slot, which is write-only.
     */
    private String fareType2;
    /**
     * The third slot, which is write-only.
     */
    private String fareType3;
    /**
     * Categories beyond the three slots; it starts empty, and codes are added through the live
     * list.
     */
    private List<String> otherFares = new ArrayList<String>();

    /** @return the first fare type */
    public String getFareType1() { return fareType1; }
    /** @param fareType1 the first fare type */
    public void setFareType1(String fareType1) { this.fareType1 = fareType1; }

    /** @param fareType2 the second fare type */
    public void setFareType2(String fareType2) { this.fareType2 = fareType2; }

    /** @param fareType3 the third fare type */
    public void setFareType3(String fareType3) { this.fareType3 = fareType3; }

    /** @return the other fare category codes, a live list */
    public List<String> getOtherFares() { return otherFares; }
}
