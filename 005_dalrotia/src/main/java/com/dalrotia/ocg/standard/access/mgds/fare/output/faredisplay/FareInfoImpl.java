package com.dalrotia.ocg.standard.access.mgds.fare.output.faredisplay;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareInfo;

/**
 * Holds only the airline, the currency and the maximum permitted mileage. FareDisplayResponseImpl
 * creates one instance per fare and one per group, and the routing and via point queries report
 * none.
 */
public class FareInfoImpl
                implements FareInfo
{
    private String m_Airline;
    /**
     * The currency comes from the response header, so it is the same for all fares and groups of
     * one response.
     */
    private String m_Currency;
    /**
     * An Integer, so null can stand for no value. Every fare and group of a response gets the same
     * header value.
     */
    private Integer m_MaximumPermittedMileage;
    
    /**
     * Default Constructor
     */
    public FareInfoImpl()
    {
        // empty
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareInfo#getAirline()
     */
    public String getAirline()
    {
        return m_Airline;
    }

    public void setAirline( String airline )
    {
        m_Airline = airline;
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareInfo#getCurrency()
     */
    public String getCurrency()
    {
        return m_Currency;
    }

    public void setCurrency( String currency )
    {
        m_Currency = currency;
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareInfo#getFreeTextNotification(int, int)
     */
    public String getFreeTextNotification( int routingInfoIndex, int freeTextNotificationIndex )
    {
        // mapping to be confirmed yet
        return null;
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareInfo#getMandatoryViaPoint(int, int)
     */
    public String getMandatoryViaPoint( int routingInfoIndex, int mandatoryViaPointIndex )
    {
        // mapping to be confirmed yet
        return null;
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareInfo#getMaximumPermittedMileage()
     */
    public Integer getMaximumPermittedMileage()
    {
        return m_MaximumPermittedMileage;
    }

    public void setMaximumPermittedMileage( Integer maximumPermittedMileage ) {
        m_MaximumPermittedMileage = maximumPermittedMileage;
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareInfo#getNumberOfFreeTextNotifications(int)
     */
    public int getNumberOfFreeTextNotifications( int fareIndex )
    {
        return 0;
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareInfo#getNumberOfMandatoryViaPoints(int)
     */
    public int getNumberOfMandatoryViaPoints( int fareIndex )
    {
        return 0;
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareInfo#getNumberOfPermittedViaPoints(int)
     */
    public int getNumberOfPermittedViaPoints( int fareIndex )
    {
        return 0;
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareInfo#getNumberOfRoutingInfos()
     */
    public int getNumberOfRoutingInfos()
    {
        // Routing counts are all 0, so a caller looping up to these counts never reaches the index
        // getters, which return null or false.
        return 0;
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareInfo#getPermittedViaPoint(int, int)
     */
    public String getPermittedViaPoint( int routingInfoIndex, int permittedViaPointIndex )
    {
        return null;
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareInfo#getRoutingId(int)
     */
    public String getRoutingId( int routingInfoIndex )
    {
        // mapping to be confirmed yet
        return null;
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareInfo#getTicketedPointMileage()
     */
    public Integer getTicketedPointMileage()
    {
        // No ticketed point mileage is held here; only the maximum permitted mileage is.
        return null;
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareInfo#hasDetailedRoutingInfo(int)
     */
    public boolean hasDetailedRoutingInfo( int routingInfoIndex )
    {
        // mapping to be confirmed yet
        return false;
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareInfo#hasMoreRoutingInfo()
     */
    public boolean hasMoreRoutingInfo()
    {
        // mapping to be confirmed yet
        return false;
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareInfo#isRoutingNonStop(int)
     */
    public boolean isRoutingNonStop( int routingInfoIndex )
    {
        // mapping to be confirmed yet
        return false;
    }
    
} // class FareInfoImpl
