package com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput;

/**
* 
* Class allowing to check an entity TICKET_INDICATOR previously saved in a DataMap.
* Mandatory attributes : CODE 
* Not mandatory attributes : NAME.
* 
*/
public class TicketIndicatorCheck extends FareDataMapCheck
{
	/**
     * Default Constructor for the ticket indicator entity
     * Used to check the code and name of ticket indicator.
     * The NAME is optional.
     * The CODE is mandatory
     */
	public TicketIndicatorCheck()
	{
		addChecks();
	}
	
	/**
	 * Constructor
	 * @param tag        Key of the DataMap to check
	 * @param mandatory     If the field is mandatory or not
	 */
	public TicketIndicatorCheck(String tag, boolean mandatory)
	{
		// Both constructors register the same checks, with CODE required and NAME optional.
		super(tag, mandatory);
		addChecks();
	}

	private void addChecks()
	{
		addCheck(new TicketIndicatorCodeCheck(true));
		addCheck(new TicketIndicatorNameCheck(false));
	}

}
