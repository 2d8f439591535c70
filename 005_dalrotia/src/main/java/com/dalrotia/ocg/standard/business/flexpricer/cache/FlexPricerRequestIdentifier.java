package com.dalrotia.ocg.standard.business.flexpricer.cache;

import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.flexpricer.api.RequestOptions;
import com.dalrotia.ocg.standard.business.flexpricer.api.RequestSpecificOptions;
import com.dalrotia.ocg.standard.util.SerializationTools;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Class which contains all the fields of a Flex Pricer request which are relevant to identify it
 * in the cache.
 * 
 */
public final class FlexPricerRequestIdentifier implements Serializable
{
    
    // These elements are required for the construction of the Flex Pricer request which will be
    //   useful to launch the request.
    private TravellerGroup m_travellerGroup; 
    private Search m_search;
    private RequestOptions m_requestOptions;
    private RequestSpecificOptions m_specificOptions; 
    
    
    // This integer represents the type of flex pricer request: calendar, upsell...
    private int m_panelType;

    // This array contains the serialized request, it's a protection against the change of inner
    //   elements of the request.
    private byte[] m_serializedFlexPricerRequest;
    

    /**
     * Constructor of the request identifier.
     */
    public FlexPricerRequestIdentifier(TravellerGroup travellerGroup, Search search,
    		RequestOptions requestOptions, RequestSpecificOptions specificOptions,
    											int panelType)
    {
        m_travellerGroup = travellerGroup;
        m_search = search;
        m_requestOptions = requestOptions;
        m_specificOptions = specificOptions;
        // Every field must be set before the serialization below. That snapshot is taken while the
        // byte array is still null, so it holds the four request parts and the panel type. Changes
        // made to those objects later do not change this key's equals or hashCode.
        m_panelType = panelType;
        
        // Here, we serialize the object to be sure that we don't have effects due to
        //   modification of inner elements.
        
        m_serializedFlexPricerRequest = SerializationTools.serialize(this);
    }
    
    /**
     * Method to get the flex pricer request type.
     * 
     * @return an integer representing the flex pricer request type (calendar, upsell...)
     */
    public int getFlexPricerRequestType()
    {
        return m_panelType;
    }

    
    /**
     * Uses the same two fields as equals. This keeps the two consistent for use as an LRUMap key.
     */
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + m_panelType;
        result = prime * result + Arrays.hashCode(m_serializedFlexPricerRequest);
        return result;
    }

    /*
     * This method is use to determine the equality between two requests. In order to
     *   do so, we first check if the types of the requests are different. If not,
     *   we then compare the serialized forms of the requests.
     */
    @Override
    public boolean equals(final Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
        {
            return false;
        }
        FlexPricerRequestIdentifier other = (FlexPricerRequestIdentifier) obj;
        // A cheap early exit. The panel type is also part of the serialized bytes.
        if (m_panelType != other.m_panelType)
        {
            return false;
        }
        // The comparison is byte for byte, so two requests match only when their serialized forms
        // are identical.
        if (!Arrays.equals(m_serializedFlexPricerRequest, other.m_serializedFlexPricerRequest))
        {
            return false;
        }
        return true;
    }
}
