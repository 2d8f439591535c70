package com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput;

/**
* Class allowing to check a ticket indicator name previously saved in a DataMap.
*
*/
public class TicketIndicatorNameCheck extends FareDataFieldCheck
{

	/**
	 * Constructor
	 * @param is_mandatory     If the field is mandatory or not
	 */
	public TicketIndicatorNameCheck(boolean is_mandatory) 
	{
		// Reads the key NAME inside the ticket indicator map.
		super("NAME", is_mandatory);
	}

}
