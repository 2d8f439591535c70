/*
 * Holds, in final fields, the traveller type counts, frequent flyer id and external ids shared by
 * miles requests, and leaves building the generated request parameter to subclasses through
 * toVerbHandlerParameter.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare.miles;

import com.dalrotia.ocg.standard.access.Request;

import java.lang.reflect.InvocationTargetException;

/**
 * Request class for a request
 */
abstract class MilesRequest implements Request
{
    private final ExternalSystemTravellerTypeCount[] m_TravellerTypes;
    private final String m_FrequentFlyerID;
    private final String[] m_externalIds;
    
    abstract public Object toVerbHandlerParameter() throws IllegalAccessException, InvocationTargetException;
    
    /**
     * Create a MilesRequest
     * 
     * @param travellerTypesCount
     * @param frequentFlyerID A <code>null</code> <code>frequentFlyerID</code> will be replaced by <code>""</code>.
     */
    protected MilesRequest(ExternalSystemTravellerTypeCount[] travellerTypesCount, String frequentFlyerID,
        String[] externalIds)
    {
        // The arrays are kept by reference, not copied, so later changes the caller makes to them
        // are visible through the getters.
        m_TravellerTypes = travellerTypesCount;

        // A null or empty id is normalised to "", so getFrequentFlyerID never returns null.
        if (frequentFlyerID != null && frequentFlyerID.length() > 0)
            m_FrequentFlyerID = frequentFlyerID;
        else
            m_FrequentFlyerID = "";
        
        m_externalIds = externalIds;
    }

    protected ExternalSystemTravellerTypeCount[] getTravellerTypes()
    {
        return m_TravellerTypes;
    }

    protected String getFrequentFlyerID()
    {
        return m_FrequentFlyerID;
    }

	protected String[] getExternalIds() {
		return m_externalIds;
	}
}
