/*
 * Holds a company code that is fixed at construction and a qualifier that may be given then,
 * changed later, or left null.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

/**
 * A carrier agreement asked for the pricing: a company code, with an optional qualifier.
 */
public class CarrierAgreement extends Entity
{
    private static final long serialVersionUID = 1L;

    /** The company code. */
    private String m_companyCode;

    /** The qualifier, or null. */
    private String m_qualifier;

    /** @param companyCode the company code */
    public CarrierAgreement(String companyCode)
    {
        // With the one-argument form the qualifier stays null until setQualifier is called.
        m_companyCode = companyCode;
    }

    /**
     * @param companyCode the company code
     * @param qualifier the qualifier
     */
    public CarrierAgreement(String companyCode, String qualifier)
    {
        m_companyCode = companyCode;
        m_qualifier = qualifier;
    }

    /** @return the company code */
    public String getCompanyCode()
    {
        return m_companyCode;
    }

    /** @return the qualifier, or null */
    public String getQualifier()
    {
        return m_qualifier;
    }

    /** @param qualifier the qualifier */
    public void setQualifier(String qualifier)
    {
        // Null is accepted, so callers must still expect null from getQualifier.
        m_qualifier = qualifier;
    }
}
