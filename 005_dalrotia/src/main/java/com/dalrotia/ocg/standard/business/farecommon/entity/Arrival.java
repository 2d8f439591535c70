package com.dalrotia.ocg.standard.business.farecommon.entity;

import com.dalrotia.ocg.util.dictionary.DataList;

import java.util.Date;

/**
 * Represents a connecting point corresponding to the arrival of one flight used 
 * to compose a connection segment.
 */
public class Arrival extends ConnectingPoint
    implements Cloneable
{
   /** The list of locations relating to split items.
    *  Which specific locations to return  are driven by consumer 
    *  application by using of the NoSplit option.   */
    DataList m_locations = null;

    /** 
     * Sets the list of locations relating to split items.
     * 
     * @param locations of the split items.
     */
    public void setLocations( DataList locations )
    {
        m_locations = locations;
    }
    
    /**
     * Gets the list of locations relating to split items.
     * 
     * @return of the split items.  
     */
    public DataList getLocations()
    {
        return m_locations ;
    }

    /** Checks if the location for possible-splits is available in the pricing
      * By using the NoSplit option, one can limit the set of locations of the 
      * resulting fare components to the set of location of the previous fare
      * component.
      * 
      * @return true if available else false.  
      */
    public boolean isLocListAvailable()
    {
        boolean status = false;
        // Only null counts as unavailable; an empty list still gives true.
        if (m_locations != null)
        {
            status = true;
        }
        return status;
    }

    /**
     * Create a clone of current Arrival object.
     * @return Object Arrival object
     */
    @Override
    public Object clone()
        throws CloneNotSupportedException
    {
        // Builds a new Arrival instead of calling super.clone(), so only the fields copied below
        // carry over. m_locations is not copied and stays null in the clone, and any new field
        // must be added here to survive cloning.
        Arrival clone = new Arrival();
        // Location and date are cloned so the copy shares no mutable state with this object. A
        // null value stays null in the clone.
        if (getFullLocation() != null)
        {
            clone.setFullLocation(
                (Location) getFullLocation().clone());
        }
        if (m_date != null)
        {
            clone.setDate((Date) m_date.clone());
        }
        clone.m_terminal = m_terminal;
        clone.m_dayIndicator = m_dayIndicator;
        clone.m_isCity = m_isCity;
        return clone;
    }

}
