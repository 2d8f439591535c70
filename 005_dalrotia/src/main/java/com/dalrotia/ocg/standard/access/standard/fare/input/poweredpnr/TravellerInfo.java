/*
 * Wraps a map that joins an ElementManagementPassenger and a PassengerData under two keys.
 */
package com.dalrotia.ocg.standard.access.standard.fare.input.poweredpnr;

import com.dalrotia.ocg.standard.access.standard.fare.util.DataHashMap;
import com.dalrotia.ocg.util.api.VerbHandler;

/**
 * Create a Traveller Info for input dataMap "PoweredPNR_AddMultiElements".
 */
public class TravellerInfo extends DataHashMap{
	private static final String ELEMENT_MANAGEMENT_PASSENGER = "elementManagementPassenger";
	private static final String PASSENGER_DATA = "passengerData";
	
	/**
	 * Constructor
	 */
	public TravellerInfo(){
		super(VerbHandler.buildDataMap());
	}
	
	/**
	 * Both parts are required. If either is null it returns null, so nothing is built from half
	 * the data.
	 */
	public static TravellerInfo newTravellerInfo(ElementManagementPassenger elementManagementPassenger, 
			PassengerData passengerData){
		if(elementManagementPassenger==null)
			return null;
		if(passengerData==null)
			return null;
		TravellerInfo travellerInfo = new TravellerInfo();
		travellerInfo.add(ELEMENT_MANAGEMENT_PASSENGER, elementManagementPassenger.getDataMap());
		travellerInfo.add(PASSENGER_DATA, passengerData.getDataMap());
		return travellerInfo;
		
	}
}
