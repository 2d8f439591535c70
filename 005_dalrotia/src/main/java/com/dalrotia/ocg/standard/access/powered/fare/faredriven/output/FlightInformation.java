/*
 * Holds one flight's schedule, endpoints, carriers and product details, copied out of a nested
 * DataMap tree. The map constructor reads the productDateTime, companyId, productDetail and
 * addProductDetail sub-maps and skips any that are absent, so their fields stay null. It takes the
 * first two entries of the location list as departure and arrival. A no-argument constructor and
 * package-visible fields let streaming handlers such as LocationHandler fill an instance field by
 * field instead.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.io.Serializable;

class FlightInformation extends ResponseElement {
	
	String dateOfDeparture = null;
	String timeOfDeparture = null;
	String dateOfArrival = null;
	String timeOfArrival = null;
	String dateVariation = null;
	Location departure = null;
	Location arrival = null;
	String marketingCarrier = null;
	String operatingCarrier = null;
	String flightNumber = null;
	String equipmentType = null;
	String operatingDay = null;
	String techStopNumber = null;
	int numberOfLocationIds = 0;
	String[] locationId = null;
	String electronicTicketing = null;
	String operationalSuffix = null;
	String productDetailQualifier = null;
	
	/**
	 * Each optional block is guarded on its own, so a reply with only flightNumber and locations
	 * still yields an object with those fields set and the rest null.
	 */
	FlightInformation(DataMap dataMap) {
		if (dataMap != null) {
			DataMap productdt = dataMap.getDataMap("productDateTime");
			if (productdt != null) {
				dateOfDeparture = productdt.getString("dateOfDeparture");
				timeOfDeparture = productdt.getString("timeOfDeparture");
				dateOfArrival = productdt.getString("dateOfArrival");
				timeOfArrival = productdt.getString("timeOfArrival");
				dateVariation  = productdt.getString("dateVariation");
			}
	
			// Position decides the role: index 0 becomes departure and index 1 arrival.
			DataList locationL = dataMap.getAsDataList("location");
			departure = new Location(locationL.getDataMapAt(0));
			arrival = new Location(locationL.getDataMapAt(1));
			
			DataMap cid = dataMap.getDataMap("companyId");
			if (cid != null) {
				marketingCarrier = cid.getString("marketingCarrier");
				operatingCarrier = cid.getString("operatingCarrier");
			}
			flightNumber = dataMap.getString("flightNumber");
			
			DataMap pd = dataMap.getDataMap("productDetail");
			if (pd != null) {
				equipmentType = pd.getString("equipmentType");
				operatingDay = pd.getString("operatingDay");
				techStopNumber = pd.getString("techStopNumber");	
				locationId = buildStringArray(pd, "locationId");
				// The count is derived from the array just built, so the two stay consistent.
				numberOfLocationIds = size(locationId);
			}
			
			DataMap apd = dataMap.getDataMap("addProductDetail");
			if (apd != null) {
				electronicTicketing = apd.getString("electronicTicketing");
				operationalSuffix = apd.getString("operationalSuffix");
				productDetailQualifier = apd.getString("productDetailQualifier");
			}
		}
	}
	
	FlightInformation() {	
	}
	
	/**
	 * One flight endpoint. It is filled either from a DataMap here or directly by LocationHandler
	 * through the no-argument constructor.
	 */
	static class Location implements Serializable {
		
		String locationId = null;
		String airportCityQualifier = null;
		String terminal = null;
		
		/**
		 * A null map leaves all three fields null rather than failing.
		 */
		private Location(DataMap dataMap) {
			if(dataMap != null){
				locationId = dataMap.getString("locationId");
				airportCityQualifier = dataMap.getString("airportCityQualifier");
				terminal = dataMap.getString("terminal");
			}
		}
		
		Location() {}
		
	}
}
