/*
 * Wraps a map holding one travellerInformation entry, which is the map of a TravellerInformation
 * object.
 */
package com.dalrotia.ocg.standard.access.standard.fare.input.poweredpnr;

import com.dalrotia.ocg.standard.access.standard.fare.util.DataHashMap;
import com.dalrotia.ocg.util.api.VerbHandler;

/**
 * Create an passengerData section for input dataMap "PoweredPNR_AddMultiElements".
 */
public class PassengerData extends DataHashMap{
	
	//Traveller Information
	private static String TRAVELLER_INFORMATION ="travellerInformation";
	
	/**
	 * Constructor
	 */
	public PassengerData(){
		super(VerbHandler.buildDataMap());
	}
	
	/**
	 * Returns null for a null argument, so callers must check the result before nesting it.
	 */
	public static PassengerData newPassengerData(TravellerInformation travellerInformation){
	if(travellerInformation == null)
		return null;
	PassengerData passengerData = new PassengerData();
	passengerData.add(TRAVELLER_INFORMATION, travellerInformation.getDataMap());
	return passengerData;
	}
}
