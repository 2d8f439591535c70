/*
 * Immutable holder of a single code string; the constructor does not check it, so the code may be
 * null.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.common;

/**
 * A code, as a traveller type code.
 */
public class CodeNameHelper
{
    private final String m_code;

    /** @param code the code */
    public CodeNameHelper(String code)
    {
        m_code = code;
    }

    /** @return the code */
    public String getCode()
    {
        return m_code;
    }
}
