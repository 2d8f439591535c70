package com.dalrotia.jcp.business.datetime;

import com.dalrotia.jcp.business.datetime.data.DateTimeItem;
import com.dalrotia.jcp.business.datetime.data.DateTimeType;

import java.util.ArrayList;
import java.util.List;

public class DateTimeRequest {

    List<DateTimeItem> m_listDateTime;
    
    /**
     * Constructor for simple requests
     * @param listDateTime simple DateTimeItems as input
     */
    public DateTimeRequest(List<DateTimeItem> listDateTime) {
        // The list is kept by reference, not copied, so later changes by the caller show through;
        // null is accepted.
        m_listDateTime = listDateTime;
    }

    /**
     * The number of items in requests
     * @return number of items in requests
     */
    public int getNumberOfDate() {
        // A null list counts as zero dates, so callers can loop up to this count without a null
        // check.
        return m_listDateTime == null ? 0 : m_listDateTime.size();
    }

    /**
     * Gets the dateTimeItem at a specific index
     * @param index the position of the item
     * @return the dateTimeItem located at this index
     */
    public DateTimeItem getDateTimeAt(int index) {
        // check for integrity, avoiding exceptions
        if (m_listDateTime != null) {
            // Negative or too-large indexes give null; for example, index 2 on a two-item list
            // returns null.
            if ((index >= 0) && (index < m_listDateTime.size())) {
                return m_listDateTime.get(index);
            }
        }   
        return null;
        
    }
    
    /**
     * Generates a DateTimeRequest for a City at NowInGMT
     * @param location the city name
     * @return the DateTimeRequest as requested, with NowInGMT and this location
     */
    static public DateTimeRequest getDateTimeRequestForNowInCity(String location) {
        List<DateTimeItem> listDateTime = new ArrayList<DateTimeItem>();

        DateTimeItem dateTimeSearch = new DateTimeItem();
        dateTimeSearch.setLocation(location);
        // Only location and type LOCAL are set; the item gets no date.
        dateTimeSearch.setType(DateTimeType.LOCAL);
        listDateTime.add(dateTimeSearch);
        
        return new DateTimeRequest(listDateTime);
    }
    
    
}
