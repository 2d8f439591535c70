/*
 * Holds the sign-in identity of an organization as immutable strings, set once by the constructor
 * and exposed only through getters. Once built, an instance can be passed between handlers and
 * threads without copying, and serialized in its default form. Nothing is validated, so any value
 * may be null or empty and is passed on as it is.
 */
package com.dalrotia.ocg.util.api.amadeus.si.core;

import java.io.Serializable;

/**
 * The organization a 1A XML session signs in as: company, travel agent, office, corporate and agent sign-in
 * (sign, initials, duty code). The values go to the SITE_SI_ORG_* site parameters, see {@link Constants}.
 */
public class ORG implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * Final with no setter: any change means building a new instance.
     */
    private final String m_companyId;
    private final String m_travelAgentId;
    private final String m_inHouse2;
    private final String m_corporateId;
    private final String m_sign;
    private final String m_agentInitials;
    private final String m_dutyCode;
    private final String m_officeId;

    /**
     * @param companyId the company id
     * @param travelAgentId the travel agent id
     * @param inHouse2 the in-house 2 code
     * @param corporateId the corporate id
     * @param sign the agent sign
     * @param agentInitials the agent initials
     * @param dutyCode the duty code
     * @param officeId the office id
     */
    public ORG(String companyId, String travelAgentId, String inHouse2, String corporateId, String sign,
               String agentInitials, String dutyCode, String officeId)
    {
        // The parameter order puts sign, agent initials and duty code between corporate id and
        // office id. Callers must follow it exactly: all eight parameters are Strings, so a swap
        // still compiles.
        m_companyId = companyId;
        m_travelAgentId = travelAgentId;
        m_inHouse2 = inHouse2;
        m_corporateId = corporateId;
        m_sign = sign;
        m_agentInitials = agentInitials;
        m_dutyCode = dutyCode;
        m_officeId = officeId;
    }

    public String getCompanyId()
    {
        return m_companyId;
    }

    public String getTravelAgentId()
    {
        return m_travelAgentId;
    }

    public String getInHouse2()
    {
        return m_inHouse2;
    }

    public String getCorporateId()
    {
        return m_corporateId;
    }

    public String getSign()
    {
        return m_sign;
    }

    public String getAgentInitials()
    {
        return m_agentInitials;
    }

    public String getDutyCode()
    {
        return m_dutyCode;
    }

    public String getOfficeId()
    {
        return m_officeId;
    }
}
