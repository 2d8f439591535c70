/*
 * Wraps a map holding a traveller map and, optionally, a passenger map added later through
 * addPassenger.
 */
package com.dalrotia.ocg.standard.access.standard.fare.input.poweredpnr;

import com.dalrotia.ocg.standard.access.standard.fare.util.DataHashMap;
import com.dalrotia.ocg.util.api.VerbHandler;

/**
 * Create an TravellerInformation for input dataMap "PoweredPNR_AddMultiElements".
 */
public class TravellerInformation extends DataHashMap {
	
	//Traveller.
	private static String TRAVELLER ="traveller";
	//Passenger details.
	private static String PASSENGER = "passenger";
	
	public TravellerInformation(){
		super(VerbHandler.buildDataMap());
	}
	/**
	 * Needs a traveller and returns null without one.
	 */
	public static TravellerInformation newTravellerInformation(Traveller traveller){
		if(traveller == null)
			return null;
		TravellerInformation travellerInformation = new TravellerInformation();
		travellerInformation.add(TRAVELLER, traveller.getDataMap());
		return travellerInformation;
	}
	/**
	 * Adds passenger details and returns this for chaining. Null input returns null and changes
	 * nothing.
	 */
	public TravellerInformation addPassenger(Passenger passenger){
		if(passenger==null)
			return null;
		this.add(PASSENGER, passenger.getDataMap());
		return this;
	}
	
}
