/*
 * Extends a coded amount with the three ways a surcharge can be placed; the line parser fills only
 * the fields of the form it read and leaves the others null.
 */
package com.dalrotia.ocg.standard.access.cryptic.fare.parser;

/**
 * A surcharge of a fare calculation line: between two locations ("Q PARNYC10.00"), at a stopover
 * ("S PAR20.00") or for a number of stopovers ("2S40.00").
 */
public class FareCalculationSurcharge extends FareCalculationAmountItem
{
    private static final long serialVersionUID = 1L;

    private final String m_locationFrom;
    private final String m_locationTo;
    private final String m_stopoverLocation;
    private final Integer m_numberOfStopovers;

    public FareCalculationSurcharge(String code, String amount, String locationFrom, String locationTo,
            String stopoverLocation, Integer numberOfStopovers)
    {
        super(code, amount);
        m_locationFrom = locationFrom;
        m_locationTo = locationTo;
        m_stopoverLocation = stopoverLocation;
        m_numberOfStopovers = numberOfStopovers;
    }

    public boolean isSurchargeGivenWithACityPair()
    {
        // Both locations are required; the line parser's S forms leave them null, so those
        // surcharges give false.
        return m_locationFrom != null && m_locationTo != null;
    }

    public String getLocationFrom()
    {
        return m_locationFrom;
    }

    public String getLocationTo()
    {
        return m_locationTo;
    }

    public String getStopoverLocation()
    {
        return m_stopoverLocation;
    }

    public Integer getNumberOfStopovers()
    {
        // Null unless the surcharge was written as a count of stopovers, as 2 for "2S40.00".
        return m_numberOfStopovers;
    }
}
