package com.dalrotia.ocg.standard.access.powered.air.awardcalendar.concurrent;

import com.dalrotia.ocg.standard.access.interfaces.air.award.AwardCalendarRequest;
import com.dalrotia.ocg.util.concurrent.Request;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.io.Serializable;

/**
 *	AwardCalendar Concurrent Request
 */
public class AwardCalendarConcurrentRequest implements Request, Serializable {

    private DataMap m_dmVerbHandlerConfiguration;
    private String  m_strDestination;
    private AwardCalendarRequest m_awardRequest;

    /**
     * Constructor
     */
    public AwardCalendarConcurrentRequest() {
    }

    /**
     * Set Request, ignored unless it is an AwardCalendarRequest
     *
     * @param obj The request object
     */
    public void setRequest( Serializable obj ) {
        // Null or any type other than AwardCalendarRequest leaves the stored request unchanged, so
        // getRequest can still return null.
        if ( obj instanceof AwardCalendarRequest ) {
            m_awardRequest = (AwardCalendarRequest) obj;
        }
    }

    /**
     * Get Request
     *
     * @return Request object
     */
    public Object getRequest() {
        // Returned as Object, so callers cast it back to AwardCalendarRequest before reading the
        // cabin.
        return m_awardRequest;
    }

    /**
     * Set the verb handler configuration
     *
     * @param dmConfiguration The configuration to use for creating the verb handler
     */
    public void setVerbHandlerConfiguration( DataMap dmConfiguration ) {
        m_dmVerbHandlerConfiguration = dmConfiguration;
    }

    /**
     * Get the verb handler configuration
     *
     * @return The configuration to use for creating the verb handler
     */
    public DataMap getVerbHandlerConfiguration() {
        return m_dmVerbHandlerConfiguration;
    }

    /**
     * Set the destination
     *
     * @param strDestination The destination
     */
    public void setDestination( String strDestination ) {
        m_strDestination = strDestination;
    }

    /**
     * Get the destination
     *
     * @return The destination
     */
    public String getDestination() {
        return m_strDestination;
    }

    /**
     * Get the priority of the request
     *
     * @return The priority
     */
    public int getPriority() {
        // Every award calendar request gets the same fixed priority of 1, so none of the parallel
        // cabin requests is favoured over another.
        return 1;
    }
}
