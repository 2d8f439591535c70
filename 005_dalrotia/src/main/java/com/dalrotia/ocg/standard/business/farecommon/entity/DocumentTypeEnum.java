/*
 * Lists two document types, each carrying a type string equal to its constant name, which getType
 * returns.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

/**
 * Types of the miscellaneous documents of a PNR; each type string is the constant name.
 */
public enum DocumentTypeEnum
{
    /** Miscellaneous charge order. */
    MCO("MCO"),
    /** Transitional stored miscellaneous document. */
    TSM("TSM");

    private final String m_type;

    private DocumentTypeEnum(String type)
    {
        m_type = type;
    }

    /** @return the document type string */
    public String getType()
    {
        return m_type;
    }
}
