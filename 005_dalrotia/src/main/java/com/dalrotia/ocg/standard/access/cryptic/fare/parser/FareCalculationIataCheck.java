/*
 * Adds one or two locations to a coded amount; whether the second one is present decides if the
 * check is read as a city pair or as a single location.
 */
package com.dalrotia.ocg.standard.access.cryptic.fare.parser;

/**
 * An IATA check of a fare calculation line (e.g. a higher intermediate point check
 * "H PARNYC100.00" or a minimum check "P NYCPAR50.00"), between two locations or at a single one.
 */
public class FareCalculationIataCheck extends FareCalculationAmountItem
{
    private static final long serialVersionUID = 1L;

    private final String m_locationFrom;
    private final String m_locationTo;

    /**
     * @param code the check code, e.g. "H"
     * @param amount the amount
     * @param locationFrom the first location, or the single location
     * @param locationTo the second location, null for a single location
     */
    public FareCalculationIataCheck(String code, String amount, String locationFrom, String locationTo)
    {
        super(code, amount);
        m_locationFrom = locationFrom;
        m_locationTo = locationTo;
    }

    public boolean isIataCheckGivenWithACityPair()
    {
        // True only when a second location was given: "H PARNYC100.00" yields PAR and NYC and
        // gives true, while "P NYC50.00" yields NYC and null and gives false.
        return m_locationTo != null;
    }

    public String getLocationFrom()
    {
        return m_locationFrom;
    }

    public String getLocationTo()
    {
        return m_locationTo;
    }

    /**
     * @return the single location of the check
     */
    public String getLocation()
    {
        // Returns the same field as getLocationFrom, which for a single-location check is its only
        // location.
        return m_locationFrom;
    }
}
