/*
 * Departure connecting point that can carry an optional DataList of locations, with
 * isLocListAvailable reporting whether one was set.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

import com.dalrotia.ocg.util.dictionary.DataList;

import java.util.Date;

public class Departure extends ConnectingPoint implements Cloneable
{
	DataList m_locations = null;
	
	public void setLocations(DataList p_locations) 
	{
		m_locations = p_locations;
	}
	
	public DataList getLocations() 
	{
		return m_locations;
	}	
	
	public boolean isLocListAvailable()
	{
		boolean status = false;
		
		if ( m_locations != null )
			status = true;
		return status;
	}

	/**
	 * Builds a fresh Departure rather than calling super.clone: location and date are cloned,
	 * terminal, day indicator and city flag are copied as they are, and the locations list stays
	 * null in the copy.
	 */
	public Object clone() throws CloneNotSupportedException 
	{
		Departure clone = new Departure();
		
		// Copies connecting point info
		if (this.getFullLocation() != null) {
			clone.setFullLocation( (Location)this.getFullLocation().clone() );
		}
		if (this.m_date != null) {
			clone.setDate( (Date)this.m_date.clone() );
		}
		clone.m_terminal =  this.m_terminal;
		clone.m_dayIndicator = this.m_dayIndicator;
		clone.m_isCity = this.m_isCity;
		
		return clone;
	}

}
