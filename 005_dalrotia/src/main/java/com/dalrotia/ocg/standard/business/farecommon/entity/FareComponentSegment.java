package com.dalrotia.ocg.standard.business.farecommon.entity;

import com.dalrotia.ocg.objectmodel.common.journey.BaggageAllowance;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Each point-to-point component of the ticketed fare.
 * 
 * <p>A point to point component is a section of the ticketed fare that begins
 * and ends at a breakpoint.</p>
 */
public class FareComponentSegment extends Entity {
    /**
     * Standard code for a surface segment.
     *
     */
    public static final String SURFACE_SEGMENT_INDICATOR = "//";
    /**
     * Standard code for a surface segment, but not allowed in mileage
     * calculation.
     *
     */
    public static final String SURFACE_SEGMENT_NOT_IN_MILEAGE_INDICATOR =  "/-";

    /**
     *  The departure city of the component.
     */
    private String m_locationFrom;

    /**
     *  The arrival city of the component.
     */
    private String m_locationTo;

    /**
     *  The carrier who operates the flight.
     */
    private String m_airlineCode;

    /**
     *  The segment indicator.
     */
    private String m_indicator;

    /**
     *  If the component contains a side trip.
     */
    private String m_sideTripIndicator;

    /**
     * The list of surcharges (if applicable).
     */
    private List m_surchargeList;

    /**
     * The RBD (if provided).
     */
    private String m_rbd;

    /**
     * The baggage allowance.
     */
    private BaggageAllowance m_baggageAllowance;

    /**
     * RETURNS m_locationFrom
     * @return m_locationFrom
     */
    public String getLocationFrom() {
        return m_locationFrom;
    }

    /**
     * RETURNS m_locationTo
     * @return m_locationTo
     */
    public String getLocationTo() {
        return m_locationTo;
    }

    /**
     * RETURNS m_airlineCode
     * @return m_airlineCode
     */
    public String getAirlineCode() {
        return m_airlineCode;
    }

    /**
     * RETURNS m_indicator
     * @return m_indicator
     */
    public String getIndicator() {
        return m_indicator;
    }

    /**
     * RETURNS m_sideTripIndicator
     * @return m_sideTripIndicator
     */
    public String getSideTripIndicator() {
        return m_sideTripIndicator;
    }

    /**
     * RETURNS m_rbd.
     * 
     * @return m_rbd
     */
    public String getRBD() {
        return m_rbd;
    }

    /**
     * RETURNS m_baggageAllowance.
     * 
     * @return m_baggageAllowance
     */
    public BaggageAllowance getBaggageAllowance() {
        return m_baggageAllowance;
    }


    /**
     * Accessor.
     * SETS m_locationFrom
     *
     * @param segmentFrom m_locationFrom
     */
    public void setLocationFrom(String segmentFrom) {
        m_locationFrom = segmentFrom;
    }

    /**
     * Accessor.
     * SETS m_locationTo
     *
     * @param segmentTo m_locationTo
     */
    public void setLocationTo(String segmentTo) {
        m_locationTo = segmentTo;
    }

    /**
     * Accessor.
     * SETS m_airlineCode
     *
     * @param airlineCode m_airlineCode
     */
    public void setAirlineCode(String airlineCode) {
        m_airlineCode = airlineCode;
    }

    /**
     * Accessor.
     * SETS m_indicator
     *
     * @param indicator m_indicator
     */
    public void setIndicator(String indicator) {
        m_indicator = indicator;
    }

    /**
     * Accessor.
     * SETS m_sideTripIndicator
     *
     * @param sideTripIndicator m_sideTripIndicator
     */
    public void setSideTripIndicator(String sideTripIndicator) {
        m_sideTripIndicator = sideTripIndicator;
    }

    /**
     * SETS m_rbd.
     * 
     * @param rbd the RBD
     */
    public void setRBD(String rbd) {
        m_rbd = rbd;
    }

    /**
     * SETS m_baggageAllowance.
     * 
     * @param ba the baggage allowance
     */
    public void setBaggageAllowance(BaggageAllowance ba) {
        m_baggageAllowance = ba;
    }

    /**
     * Adds a non-null surcharge.
     * 
     * @param surcharge a non-null value
     */
    public void addSurcharge(String surcharge) {
        // The list is created on first add. Until then it is null and surchargeIterator throws.
        if (m_surchargeList == null) {
            m_surchargeList = new ArrayList(1);
        }
        m_surchargeList.add(surcharge);
    }

    /**
     * Returns when surcharges are available.
     *
     * @return a boolean value
     */
    public boolean hasSurcharges() {
        // False when no surcharge was added yet. Call this before surchargeIterator, which throws
        // in that case.
        return (m_surchargeList != null && !m_surchargeList.isEmpty());
    }

    /**
     * Iterator over String entries in Surcharge list.
     * RETURNS surchargeIterator
     *
     * @return an iterator over String elements
     */
    public Iterator surchargeIterator() {
        // Each call builds a fresh iterator over the current list. It throws
        // IllegalArgumentException if no surcharge was ever added.
        return new SurchargeIterator();
    }

    /**
     * Inner class. Iterator over Surcharge list.
     *
     */
    private class SurchargeIterator implements Iterator {
        /**
         * Underlying iterator.
         */
        private Iterator m_iterator;

        /**
         * Constructs the inner Iterator from the Surcharge list.
         */
        private SurchargeIterator() {
            // This inner class reads the enclosing segment's list when it is constructed. A null
            // list means no surcharge was added.
            if (m_surchargeList == null) {
                throw new IllegalArgumentException("Underlying list of "
                    + "Surcharges is null");
            }
            // The iterator is backed by the live list. Adding a surcharge during iteration makes
            // the next call to next() throw ConcurrentModificationException.
            m_iterator = m_surchargeList.iterator();
        }

        /**
         * Checks if next exists.
         * RETURNS hasNext()
         * {@inheritDoc}
         */
        @Override
        public boolean hasNext() {
            return m_iterator.hasNext();
        }

        /**
         * Returns next.
         * RETURNS next
         * {@inheritDoc}
         */
        @Override
        public Object next() {
            return m_iterator.next();
        }

        /**
         * Mandatory remove operation.
         * RETURNS remove
         * {@inheritDoc}
         */
        @Override
        public void remove() {
            // Removal is refused, so the surcharge list cannot be changed through the iterator.
            throw new UnsupportedOperationException();
        }
    }
}
