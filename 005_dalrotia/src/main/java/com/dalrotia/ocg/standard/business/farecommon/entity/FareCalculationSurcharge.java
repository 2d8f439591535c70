package com.dalrotia.ocg.standard.business.farecommon.entity;

/**
 * A Fare Calculation Surcharge item.
 */
public class FareCalculationSurcharge extends AbstractFareCalculationAmountItem {

    /**
     * The 'S' standard surcharge code.
     * <p>
     * For example 'S ATH/BCN 3.00NUC'. From and to <b>might</b> be returned.
     */
    public static final String STOPOVER_SURCHARGE_CODE = "S";

    /**
     * The 'Q' surcharge code.
     * <p>
     * For example 'Q 25.00GBP 1 STOPS'. The # of stops is returned after
     * the amount.
     */
    public static final String MISC_SURCHARGE_CODE = "Q";

    /**
     * A special code category breakdown item 'XF'.
     */
    public static final String XF_BREAKDOWN_CODE = "XF";

    /**
     * A special code category breakdown item 'ZT'.
     */
    public static final String ZT_BREAKDOWN_CODE = "ZT";

    /** The location 1 (format unknown). */
    private String m_locationFrom;

    /** The location 2 (format unknown). */
    private String m_locationTo;

    /** The location (format unknown). */
    private String m_stopoverLocation;

    /** The number of stopovers (if any). */
    private Integer m_numberOfStopovers;

    /**
     * Creates a new surcharge line item from the raw data.
     * 
     * @param code the code like the Q or S code
     * @param amount the amount
     * @param locationFrom the origin
     * @param locationTo the destination
     */
    public FareCalculationSurcharge(String code, String amount,
        String locationFrom, String locationTo) {
        // Each constructor fills only its own optional field and leaves the others null. The
        // getters therefore show which form of surcharge line was parsed.
        super(code, amount);
        m_locationFrom = locationFrom;
        m_locationTo = locationTo;
    }

    /**
     * Creates a new surcharge line item from the raw data.
     * 
     * @param code the code like the Q or S code
     * @param amount the amount
     * @param numberOfStopovers the number of stopovers
     */
    public FareCalculationSurcharge(String code, String amount,
        Integer numberOfStopovers) {
        // For 'Q 25.00GBP 1 STOPS' the stop count is 1. A bare null as third argument does not
        // compile, because it matches both this and the String overload.
        super(code, amount);
        m_numberOfStopovers = numberOfStopovers;
    }

    /**
     * Creates a new surcharge line item from the raw data.
     * 
     * @param code the code like the Q or S code
     * @param amount the amount
     * @param stopoverLocation the location
     */
    public FareCalculationSurcharge(String code, String amount,
        String stopoverLocation) {
        super(code, amount);
        // This form carries a single stopover location. It never makes
        // isSurchargeGivenWithACityPair true.
        m_stopoverLocation = stopoverLocation;
    }

    /**
     * Returns <code>true</code> if the type is a surcharge given with a
     * city pair. The <code>getLocationFrom</code> and
     * <code>getLocationTo</code> methods will be non-<code>null</code> in
     * this case.
     * 
     * @return a boolean value, see description
     */
    public final boolean isSurchargeGivenWithACityPair() {
        // True only for items built with the city pair constructor and given two non-null
        // locations.
        return (m_locationFrom != null && m_locationTo != null);
    }

    /**
     * Accessor for the origin.
     * 
     * @return the origin, or <code>null</code> if not given
     */
    public String getLocationFrom() {
        return m_locationFrom;
    }

    /**
     * Accessor for the destination.
     * 
     * @return the destination, or <code>null</code> if not given
     */
    public String getLocationTo() {
        return m_locationTo;
    }

    /**
     * Accessor for the number of stopovers applicable
     * 
     * @return the number of stopovers, or <code>null</code> if not given
     */
    public Integer getNumberOfStopovers() {
        return m_numberOfStopovers;
    }

    /**
     * Accessor for the location of the stopover
     * 
     * @return the location of a stopover
     */
    public String getStopoverLocation() {
        return m_stopoverLocation;
    }

}
