/*
 * Lists one-way, round-trip and complex trips, each tied to a one-letter code, with conversion in
 * both directions.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

public enum TripType
{
    ONE_WAY("O"),
    ROUNDTRIP("R"),
    COMPLEX("C");
    
    private final String m_tripTypeCode;
    
    private TripType(String tripTypeCode)
    {
        m_tripTypeCode = tripTypeCode;
    }
    
    /**
     * Matching is exact and case-sensitive; null or any other code, such as "r", throws
     * IllegalArgumentException.
     */
    public static TripType fromTripTypeCode(String type)
    {
        if ( "O".equals(type))
            return TripType.ONE_WAY;
        if ( "R".equals(type))
            return TripType.ROUNDTRIP;
        if ("C".equals(type))
            return TripType.COMPLEX;
        throw new IllegalArgumentException("Unknown trip type");
    }

    public String toTripTypeCode()
    {
        return m_tripTypeCode;
       
    }
}
