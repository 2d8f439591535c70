/*
 * Maps integer element ids to seat availability data in a HashMap built by the constructor. Ids
 * become Integer keys, setting an id again replaces its entry, and an unknown id returns null.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

import java.util.HashMap;
import java.util.Map;

public class RecommendationElementData extends Entity
{
	private Map seatAvailabilityData = null;
	
	public RecommendationElementData(){
		seatAvailabilityData = new HashMap();
	}
	
	public SeatAvailabilityData getSeatAvailabilityData (int elementId){
		return (SeatAvailabilityData)seatAvailabilityData.get(elementId);
	}
	
	public void setSeatAvailabilityData (int elementId, SeatAvailabilityData seatAvailabilityData)
	{
		this.seatAvailabilityData.put(elementId, seatAvailabilityData);
	}
}
