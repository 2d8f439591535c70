/*
 * Holds one bound number and the segment numbers that fall within that bound for a single flight.
 */
package com.dalrotia.ocg.standard.business.faredriven.filler;

class CoveragePerFlightInfo {
    int m_boundNumber;
    Integer[] m_listOfSegmentNumber;

    public int getBoundNumber() {
        return m_boundNumber;
    }

    public void setBoundNumber(int boundNumber) {
        this.m_boundNumber = boundNumber;
    }

    public Integer[] getListOfSegmentNumber() {
        return m_listOfSegmentNumber;
    }

    /**
     * Null is stored as an empty array, and a non-null array is cloned, so later edits to the
     * caller's array don't reach this object.
     */
    public void setListOfSegmentNumber(Integer[] listOfSegmentNumber) {
        this.m_listOfSegmentNumber = listOfSegmentNumber == null ? new Integer[0]
                : listOfSegmentNumber.clone();
    }
}
