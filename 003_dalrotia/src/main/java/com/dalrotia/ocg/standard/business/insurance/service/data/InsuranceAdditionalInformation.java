/*
 * Groups a traveller's postal address with a contact phone and email for an insurance request. It
 * can be filled all at once through the three-argument constructor, or field by field through the
 * setters after the no-argument constructor. The class does no validation, and any field may be
 * null.
 */
package com.dalrotia.ocg.standard.business.insurance.service.data;

import java.io.Serializable;

public class InsuranceAdditionalInformation implements Serializable
{
    private TravellerAddressData m_travellerAddress;
    private String m_travellerContactPhone;
    private String m_travellerContactEmail;
    
    /**
     * Leaves all three fields null; callers fill them with the setters, and readers must allow for
     * null.
     */
    public InsuranceAdditionalInformation()
    {
        
    }

    public InsuranceAdditionalInformation(TravellerAddressData travellerAddress,
            String travellerContactPhone, String travellerContactEmail)
    {
        // The address object is kept by reference, so later edits to that TravellerAddressData
        // show through getTravellerAddress.
        m_travellerAddress = travellerAddress;
        m_travellerContactPhone = travellerContactPhone;
        m_travellerContactEmail = travellerContactEmail;
    }

    /**
     * @return Returns the travellerAddress.
     */
    public TravellerAddressData getTravellerAddress()
    {
        return m_travellerAddress;
    }
    /**
     * @param address The travellerAddress to set.
     */
    public void setTravellerAddress(TravellerAddressData address)
    {
        m_travellerAddress = address;
    }
    /**
     * @return Returns the travellerContactPhone.
     */
    public String getTravellerContactPhone()
    {
        return m_travellerContactPhone;
    }
    /**
     * @param contactPhone The travellerContactPhone to set.
     */
    public void setTravellerContactPhone(String contactPhone)
    {
        m_travellerContactPhone = contactPhone;
    }

    /**
     * @return Returns the travellerContactEmail.
     */
    public String getTravellerContactEmail()
    {
        return m_travellerContactEmail;
    }
    /**
     * @param contactEmail The travellerContactEmail to set.
     */
    public void setTravellerContactEmail(String contactEmail)
    {
        m_travellerContactEmail = contactEmail;
    }
    
}
