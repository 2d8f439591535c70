package com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput;

/**
* 
* Class allowing to check an entity PRICING_TRIP previously saved in a DataMap.
* Mandatory attributes : LIST_PNR.
* Not mandatory attributes : TICKETING_TIME_LIMIT.
* 
*/
public class PricingTripCheck extends FareDataMapCheck
{
	/**
     * Default Constructor for the pricing entity
     * Used to check the list of pnr and the ticket limit. They should be 
     * checked.
     */
	public PricingTripCheck()
	{
		addChecks();
	}
	
	/**
	 * Constructor
	 * @param tag        Key of the DataMap to check
	 * @param mandatory     If the field is mandatory or not
	 */
	public PricingTripCheck(String tag, boolean mandatory)
	{
		// Both constructors register the same checks. This form also sets the key, as used for
		// TRIP_PRICING.
		super(tag, mandatory);
		addChecks();
	}

	private void addChecks()
	{
		addCheck(new FareDataListCheck("LIST_PNR", 
				new PricingPnrCheck(), true, false, 0, 0 ));
		// LIST_PNR is required, while TICKETING_TIME_LIMIT may be absent.
		addCheck(new TicketingTimeLimitCheck(false));
	}
}
