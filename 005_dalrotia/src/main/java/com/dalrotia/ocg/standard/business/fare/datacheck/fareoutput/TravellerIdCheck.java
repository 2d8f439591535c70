package com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput;

/**
* Class allowing to check a traveller id previously saved in a DataMap.
*/
public class TravellerIdCheck extends FareDataFieldCheck
{
	/**
     * Constructor
     */
	public TravellerIdCheck()
	{
		// The field is always mandatory, whatever the caller wants.
		super("TRAVELLER_ID", true);
	}
	
	
}
