/*
 * Immutable pair of a one-character exception code and the location written after it, kept exactly
 * as passed, with no check on which characters are allowed as code.
 */
package com.dalrotia.ocg.standard.access.cryptic.fare.parser;

import java.io.Serializable;

/**
 * A mileage exception of a fare component, written as a one-letter code before a location, e.g.
 * 'E' for "E/HNL".
 */
public class FareComponentMileageExceptionDetail implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final char m_type;
    private final String m_location;

    public FareComponentMileageExceptionDetail(char type, String location)
    {
        m_type = type;
        m_location = location;
    }

    public char getType()
    {
        return m_type;
    }

    public String getLocation()
    {
        return m_location;
    }
}
