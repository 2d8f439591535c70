/*
 * Pairs a qualifier with a value. Both are fixed by the constructor, and toString joins them
 * around an equals sign.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

/**
 * A value with the qualifier that tells what it is (for example "PRODUCT", "TP").
 */
public class QualifierValue extends Entity
{
    private static final long serialVersionUID = 1L;

    /** The qualifier. */
    private String m_qualifier;

    /** The value. */
    private String m_value;

    /**
     * @param qualifier the qualifier
     * @param value the value
     */
    public QualifierValue(String qualifier, String value)
    {
        m_qualifier = qualifier;
        m_value = value;
    }

    /** @return the qualifier */
    public String getQualifier()
    {
        return m_qualifier;
    }

    /** @return the value */
    public String getValue()
    {
        return m_value;
    }

    /** @return the qualifier and the value, as "PRODUCT=TP" */
    public String toString()
    {
        // String concatenation prints a null field as null, so a pair built with a null qualifier
        // and value TP gives null=TP.
        return m_qualifier + "=" + m_value;
    }
}
