/*
 * Fare discount request whose code, description, passenger associations and traveller type are set
 * by callers and read back through the getters it overrides from AbstractFareDiscountRequest.
 */
package com.dalrotia.ocg.standard.business.fare.request;

import java.util.List;
import java.util.Vector;

public class CreateFareDiscountRequest extends AbstractFareDiscountRequest
{
    /**
     * Each setPassengerAssociation call appends here, so repeated calls accumulate and keep
     * duplicates; getPassengerAssociation returns this same list.
     */
    protected List m_passengerAssociationList = new Vector();
    protected String m_discountCode;
    protected String m_description;
    protected String m_travellerType;
    
    public CreateFareDiscountRequest()
    {
    }
    
    /**
     * The argument becomes the discount code, not the traveller type; m_travellerType stays null
     * until setTravellerType is called.
     */
    public CreateFareDiscountRequest(String travellerType)
    {
        m_discountCode = travellerType;
    }

    public void setDiscountCode(String discountCode)
    {
        m_discountCode = discountCode;
    }

    public void setDescription(String description)
    {
        m_description = description;
    }

    @Override
    public String getDiscountCode()
    {
        return m_discountCode;
    }

    @Override
    public String getDescription()
    {
        return m_description;
    }

    @Override
    public List getPassengerAssociation()
    {
        return m_passengerAssociationList;
    }

    public void setPassengerAssociation(String passengerAssociation)
    {
        m_passengerAssociationList.add(passengerAssociation);
    }

    // Infants keep "INF", every other traveller type becomes "PAX"
    public void setTravellerType(String travType)
    {
        // A null type is ignored and keeps any earlier value; the match is case-insensitive, so
        // "inf" is stored as "INF".
        if (travType != null ) {
            if ( travType.equalsIgnoreCase("INF") ) {
                m_travellerType = "INF";
    		} else {
    			m_travellerType = "PAX";
    		}
    	}
    }    
    
    @Override
    public String getTravellerType()
    {
        return m_travellerType;
    }    
    
}
