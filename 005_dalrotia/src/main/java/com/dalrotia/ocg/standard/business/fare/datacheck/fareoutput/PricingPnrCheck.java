package com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput;

/**
* 
* Class allowing to check an entity PNR previously saved in a DataMap.
* Mandatory attributes : LIST_TRAVELLER_TYPE, LIST_FARE_HOST_COMMAND and LIST_PNR_PRICE 
* 
*/
public class PricingPnrCheck  extends FareDataMapCheck
{
	/**
     * Constructor for the pricing entity
     * Used to check the list of traveller types, the list of host command and the list of price 
     * they should be checked.
     */
	public PricingPnrCheck()
	{
		// All three lists are mandatory. Each PriceCheck instance given here is one object used
		// for every element, so its slot counter carries over between elements.
		addCheck(new FareDataListCheck("LIST_TRAVELLER_TYPE", 
				new PricingTravellerTypeCheck(), true, false, 0, 0 ));
		addCheck(new FareDataListCheck("LIST_FARE_HOST_COMMAND", 
	            new FareHostCommandCheck(true), true, false, 0, 0 ));
		addCheck(new FareDataListCheck("LIST_PNR_PRICE", 
				new PriceCheck(), true, false, 0, 0 ));
	}

	
}
