package com.dalrotia.ocg.standard.business.familypricer.concurrent;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.concurrent.Request;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.io.Serializable;

public class AirRequest implements Request {

    /**
     * On which destination the request is sent 
     */
    protected String m_destination;
    
    /**
     * Contain the availability parameters 
     */
    private DataMap m_availabilityInput;
    
    /**
     * Contain the segment number to which this request belongs
     */
    private int m_segmentNumber = 0;
    
    /**
     * Contain the current site context
     */
    private SiteContext m_siteContext;

    /**
     * Constructor
     */
    public AirRequest() {
    }
    
    /**
     * Constructor
     * @param destination The destination on which the request should be send
     * @param segmentNum Contain the segment number which is handled by this request
     * @param availabilityInput The availability parameters
     * @param siteContext The current site context
     */
    public AirRequest(String destination, 
                      int segmentNum, 
                      DataMap availabilityInput, 
                      SiteContext siteContext) {
        // With a DataMap argument the private setRequest(DataMap) overload is chosen directly, so
        // the input is stored even when it is null.
        setDestination(destination);
        setRequest(availabilityInput);
        setSegmentNumber(segmentNum);
        m_siteContext = siteContext;
    }
    
    /**
     * Values that are not a DataMap, including null, are ignored, and whatever input was stored
     * before is kept.
     */
    public void setRequest(Serializable obj) {
        if (obj instanceof DataMap) {
            setRequest((DataMap) obj);
        }
    }

    private void setRequest(DataMap obj) {
        m_availabilityInput = obj;        
    }

    public Object getRequest() {
        return m_availabilityInput;
    }

    public void setDestination(String destination) {
        m_destination = destination;
    }

    public String getDestination() {
        return m_destination;
    }

    public SiteContext getSiteContext() {
        return m_siteContext;
    }

    /**
     * The segment number is only stored here, and defaults to 0 when the no-argument constructor
     * is used.
     */
    public void setSegmentNumber(int num) {
        m_segmentNumber = num;        
    }

    public int getSegmentNumber() {
        return m_segmentNumber;
    }

    /**
     * Every air request has the same fixed priority of 1.
     */
    public int getPriority() {
        return 1;
    }

}
