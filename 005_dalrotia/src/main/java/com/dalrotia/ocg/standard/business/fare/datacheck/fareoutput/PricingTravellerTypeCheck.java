package com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput;

/**
* 
* Class allowing to check an entity PRICING_TRAVELLER_TYPE previously saved in a DataMap.
* Not Mandatory attributes : TICKET_INDICATOR 
* 
*/
public class PricingTravellerTypeCheck extends FareDataMapCheck 
{
	/**
     * Constructor for the pricing entity
     * Used to check the list of traveller, the traveller type ,the traveller number 
     * the fare's type, the list of traveller's price and the list of traveller type's price
     * they should be checked.
     * The ticket indicator is not mandatory .
     */
	public PricingTravellerTypeCheck()
	{
		addCheck(new FareDataListCheck("LIST_TRAVELLER", new PricingTravellerCheck(), true, false , 
				0, 0));
		addCheck(new TravellerTypeCodeNameCheck("TRAVELLER_TYPE" , true));
		addCheck(new TravellerNumberCheck(true));
		// TICKET_INDICATOR may be absent, but when present its CODE is required.
		addCheck(new TicketIndicatorCheck("TICKET_INDICATOR", false));
		addCheck(new FareTypeCheck("FARE_TYPE",true));
		// Separate PriceCheck instances keep traveller prices and traveller type prices in
		// separate slots and counters.
		addCheck(new FareDataListCheck("LIST_TRAVELLER_PRICE", new PriceCheck(), true, false , 
				0, 0));
		addCheck(new FareDataListCheck("LIST_TRAVELLER_TYPE_PRICE", new PriceCheck(), true, false , 
				0, 0));
	}
}
