package com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput;

/**
* Class allowing to check a time limit previously saved in a DataMap.
*
*/
public class TicketingTimeLimitCheck extends FareDataFieldCheck
{
	
	/**
	 * Constructor
	 * @param is_mandatory     If the field is mandatory or not
	 */
	public TicketingTimeLimitCheck(boolean is_mandatory) 
	{
		// The key is fixed and only the mandatory flag varies.
		super("TICKETING_TIME_LIMIT", is_mandatory);
	}

}
