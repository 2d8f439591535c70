package com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput;

/**
* Class allowing to check a requested traveller type previously saved in a DataMap.
* Mandatory attributes called : associated codes and associated names.
* 
*/
public class RequestedTravellerTypeCheck extends FareDataMapCheck 
{
	/**
     * Default Constructor for the requested traveller type entity
     * Used to check the traveller type code and the traveller type name
     */
	public RequestedTravellerTypeCheck()
	{
		addChecks();
	}
	
	/**
	 * Constructor
	 * @param tag        Key of the DataMap to check
	 * @param mandatory     If the field is mandatory or not
	 */
	public RequestedTravellerTypeCheck(String tag, boolean mandatory)
	{
		// Both constructors register the same two mandatory checks. This form also sets the key of
		// the nested map.
		super(tag, mandatory);
		addChecks();
	}

	private void addChecks()
	{
		addCheck(new TravellerTypeCodeCheck(true));
		addCheck(new TravellerTypeNameCheck(true));
	}

}
