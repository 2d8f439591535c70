package com.dalrotia.ocg.standard.business.farecommon.entity;

/**
 * An IATA check line in the fare calculation. The line is split int he amount
 * and the IATA category.
 *
 *
 */
public class FareCalculationIataCheck extends AbstractFareCalculationAmountItem {
    /**
     * segment From
     */
    private String m_locationFrom;

    /**
     * Segment To
     */
    private String m_locationTo;

    /**
     * Common Point Minimum (CPM) location
     */
    private String m_commonPointMinimumLocation;

    /**
     * Constructs an instance with the given category and amount, and location.
     *
     * @param category
     *            the category
     * @param amount
     *            the amount
     * @param cpmLoc
     *            the common point minimum location (optinal)
     */
    public FareCalculationIataCheck(final String category, final String amount,
            final String cpmLoc) {
        // CPM form: the city pair stays null, so isIataCheckGivenWithACityPair returns false.
        super(category, amount);
        m_commonPointMinimumLocation = cpmLoc;
    }

    /**
     * Constructs an instance with the given category and amount, and location. IataCheck for a city pair
     *
     * @param category
     *            the category
     * @param amount
     *            the amount
     * @param locationFrom
     *            the departure city for this CPM
     * @param locationTo
     *            the arrival city for this CPM.
     */
    public FareCalculationIataCheck(final String category, final String amount,
            final String locationFrom, final String locationTo) {
        // City pair form: no CPM location is set, so getLocation returns null for this check.
        super(category, amount);
        m_locationFrom = locationFrom;
        m_locationTo = locationTo;
    }

    /**
     * Tells whether this IATA check was given with a city pair.
     *
     * @return true if given with a city pair
     */
    public final boolean isIataCheckGivenWithACityPair() {
        // Both ends are required; a pair with either end null is treated as a CPM check.
        return m_locationFrom != null && m_locationTo != null;
    }

    /**
     * Get the Common Point Minimum location for this IATA check.
     *
     * This method must only be used when isIataCheckGivenWithACityPair()
     * returns false.
     *
     * @return the common point minimum location.
     */
    public String getLocation() {
        return m_commonPointMinimumLocation;
    }

    /**
     * @return the locationFrom
     */
    public String getLocationFrom() {
        return m_locationFrom;
    }

    /**
     * @return the locationTo
     */
    public String getLocationTo() {
        return m_locationTo;
    }
}
