package com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput;

/**
* Class allowing to check a ticket indicator code previously saved in a DataMap.
*
*/
public class TicketIndicatorCodeCheck extends FareDataFieldCheck
{

	/**
	 * Constructor
	 * @param is_mandatory     If the field is mandatory or not
	 */
	public TicketIndicatorCodeCheck(boolean is_mandatory) 
	{
		// Reads the key CODE inside the ticket indicator map.
		super("CODE", is_mandatory);
	}

}
