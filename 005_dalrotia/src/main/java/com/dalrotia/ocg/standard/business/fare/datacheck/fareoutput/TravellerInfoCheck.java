package com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput;

/**
* Class allowing to check an entity TRAVELLER_INFO previously saved in a DataMap.
* Mandatory attributes : TRAVELLER_ID
* 
*/
public class TravellerInfoCheck extends FareDataMapCheck
{
	/**
     * Constructor for the traveller info entity
     */
	public TravellerInfoCheck()
	{
		// TRAVELLER_ID is the only field checked.
		addCheck(new TravellerIdCheck());
	}
	
	
}
