package com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput;

/**
* Class allowing to check a pricing traveller entity previously saved in a DataMap.
* Not mandatory attributes : INFANT .
*/
public class PricingTravellerCheck extends FareDataMapCheck
{
	/**
     * Constructor for the pricing entity
     * Used to check the traveller's first name, last name, title and requested traveller type. 
     * Infant is not mandatory.
     */
	public PricingTravellerCheck()
	{
		addCheck(new FirstNameCheck(true));
		addCheck(new LastNameCheck(true));
		addCheck(new TitleCheck(true));
		// REQUESTED_TRAVELLER_TYPE is a nested map with its own code and name checks, and INFANT
		// may be absent.
		addCheck(new RequestedTravellerTypeCheck("REQUESTED_TRAVELLER_TYPE",true));
		addCheck(new InfantCheck("INFANT",false));
	}
	
}
