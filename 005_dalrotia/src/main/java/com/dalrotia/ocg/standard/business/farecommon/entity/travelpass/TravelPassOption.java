package com.dalrotia.ocg.standard.business.farecommon.entity.travelpass;

import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class TravelPassOption extends Entity
{
    /** serialVersionUID */
    private static final long serialVersionUID = 1L;

    /** Record Locator */
    private String recordLocator;

    /**
     * HashMap, so traveller ids come back in no defined order.
     */
    private Map<Integer, UserTravelPassInfo> m_mapUserTravelPassInfo = null;

    /**
     * TreeMap, so segment ids come back in ascending order. A null segment id makes put throw
     * NullPointerException.
     */
    private Map<Integer, TravelPassCardInfo> m_mapSegmentTravelPassCardInfo = null;

    /**
     * Defines the travel pass information identified by the travel passes card information.
     * 
     * @param recordLocator record locator of the traveler
     * @param mapUserTravelPassInfo contains the travel information for a single traveller
     */
    public TravelPassOption(String recordLocator, Map<Integer, UserTravelPassInfo> mapUserTravelPassInfo)
    {
        // this() first creates both empty maps. The traveller map is then replaced by the caller's
        // map, stored by reference, so later additions also change the caller's map. A null map
        // makes the traveller methods throw NullPointerException.
        this();
        this.recordLocator = recordLocator;
        this.m_mapUserTravelPassInfo = mapUserTravelPassInfo;
    }

    /**
     * Creates an option with empty traveller and segment maps.
     */
    public TravelPassOption()
    {
        // Both fields are still null here, so both maps are always created.
        if (m_mapUserTravelPassInfo == null)
        {
            m_mapUserTravelPassInfo = new HashMap<Integer, UserTravelPassInfo>();
        }
        if (m_mapSegmentTravelPassCardInfo == null)
        {
            m_mapSegmentTravelPassCardInfo = new TreeMap<Integer, TravelPassCardInfo>();
        }
    }

    /**
     * @return the recordLocator
     */
    public String getRecordLocator()
    {
        return recordLocator;
    }

    /**
     * @param recordLocator the recordLocator to set
     */
    public void setRecordLocator(String recordLocator)
    {
        this.recordLocator = recordLocator;
    }

    /**
     * @param travelID
     * @param userTravelPassInfo
     */
    public void addUserTravelPassInfo(Integer travelID, UserTravelPassInfo userTravelPassInfo)
    {
        // A second call with the same travel id replaces the earlier entry.
        m_mapUserTravelPassInfo.put(travelID, userTravelPassInfo);
    }

    /**
     * @param travelID
     * @return userTravelPassInfo
     */
    public UserTravelPassInfo getUserTravelPassInfo(Integer travelID)
    {
        return m_mapUserTravelPassInfo.get(travelID);
    }

    /**
     * @return the userTravelPassKeySet
     */
    public Set<Integer> getUserTravelPassKeySet()
    {
        // Returns the live key set, so removing a key here also removes that traveller.
        return m_mapUserTravelPassInfo.keySet();
    }

    /**
     * @param segmentID
     * @param travelPassCardInfo
     */
    public void addTravelPassCardInfo(Integer segmentID, TravelPassCardInfo travelPassCardInfo)
    {
        m_mapSegmentTravelPassCardInfo.put(segmentID, travelPassCardInfo);
    }

    /**
     * @param segmentID
     * @return travelPassCardInfo
     */
    public TravelPassCardInfo getTravelPassCardInfo(Integer segmentID)
    {
        return m_mapSegmentTravelPassCardInfo.get(segmentID);
    }

    /**
     * @return the segmentTravelPassCardInfoKeySet
     */
    public Set<Integer> getSegmentTravelPassCardInfoKeySet()
    {
        // Keys come back in ascending segment id order.
        return m_mapSegmentTravelPassCardInfo.keySet();
    }

    /**
     * Get the number of travellers.
     * 
     * @return the number of travellers
     */
    public int getNumberOfTravellers()
    {
        // Counts distinct travel ids, not calls to addUserTravelPassInfo.
        return m_mapUserTravelPassInfo.size();
    }
    
    /**
     * Get the number of segments.
     * 
     * @return the number of segments
     */
    public int getNumberOfSegments()
    {
        return m_mapSegmentTravelPassCardInfo.size();
    }
}
