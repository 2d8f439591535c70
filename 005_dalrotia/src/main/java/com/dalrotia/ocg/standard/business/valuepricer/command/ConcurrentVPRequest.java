/*
 * Serializable carrier handed to ConcurrentVPReceiver. It bundles a ValuePricerRequest with the
 * API configuration map, the GDS type and the fare command factory that process reads back. The
 * destination is not set by the constructor and is supplied separately through setDestination.
 * Priority is a constant 1.
 */
package com.dalrotia.ocg.standard.business.valuepricer.command;

import com.dalrotia.ocg.standard.business.fare.request.ValuePricerRequest;
import com.dalrotia.ocg.standard.business.farecommon.FareCommandFactoryInterface;
import com.dalrotia.ocg.util.concurrent.Request;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.io.Serializable;

/**
 * Request executed concurrently by {@link ConcurrentVPReceiver}.
 */
public class ConcurrentVPRequest implements Request, Serializable
{
    /**
     * Set by the constructor and may be replaced later through setRequest.
     */
    private ValuePricerRequest m_vpRequest = null;
    private DataMap m_APIParam = null;
    private String m_GDSType = null;
    /**
     * Stays null until setDestination is called.
     */
    private String m_destination = null;
    /**
     * Read back by ConcurrentVPReceiver.process to execute the request.
     */
    private FareCommandFactoryInterface m_fareCommandFactoryInterface = null;
    
    /**
     * Contructor
     * @param vpRequest ValuePricer request
     * @param APIParam API configuration DataMap
     * @param GDSType GDS type
     * @param fareCommandFactoryInterface fare command factory
     */
    public ConcurrentVPRequest(ValuePricerRequest vpRequest,  DataMap APIParam, String GDSType, FareCommandFactoryInterface fareCommandFactoryInterface)
    {
        m_vpRequest = vpRequest;
        m_APIParam = APIParam;
        m_GDSType = GDSType;
        m_fareCommandFactoryInterface = fareCommandFactoryInterface;
    }
	
    
    public DataMap getAPIParam()
    {
        return m_APIParam;
    }
    
    public String getGDSType()
    {
        return m_GDSType;
    }
    
    public FareCommandFactoryInterface getFareCommandFactoryInterface()
    {
        return m_fareCommandFactoryInterface;
    }

     /* (non-Javadoc)
     * @see com.dalrotia.ocg.util.concurrent.Request#setRequest(java.io.Serializable)
     */
    public void setRequest(Serializable obj)
    {
         // Any Serializable that is not a ValuePricerRequest fails this cast with a
         // ClassCastException.
         m_vpRequest = (ValuePricerRequest) obj;
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.util.concurrent.Request#getRequest()
     */
    public Object getRequest()
    {
         return m_vpRequest;
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.util.concurrent.Request#setDestination(java.lang.String)
     */
    public void setDestination(String destination)
    {
         m_destination = destination;
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.util.concurrent.Request#getDestination()
     */
    public String getDestination()
    {
         return m_destination;
    }
    
    
    public int getPriority() {
        // Every request reports the same priority, whatever its content.
        return 1;
    }

}
