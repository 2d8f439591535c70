package com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput;

/**
* Class allowing to check a Title name previously saved in a DataMap.
* 
*/
public class TitleCheck extends FareDataFieldCheck
{

	/**
	 * Constructor
	 * @param is_mandatory     If the field is mandatory or not
	 */
	public TitleCheck(boolean is_mandatory)
	{
		// The key is fixed and only the mandatory flag varies.
		super("TITLE", is_mandatory);
	}

}
