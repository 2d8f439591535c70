package com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput;

import com.dalrotia.ocg.util.dictionary.DataMap;

/**
* Class allowing to check the traveller number previously saved in a DataMap.
* 
*
*/
public class TravellerNumberCheck extends FareDataFieldCheck
{
	/**
     * Constructor
	 * @param is_mandatory     Not used, the field is always mandatory
     */
	public TravellerNumberCheck(boolean is_mandatory) 
	{
		// is_mandatory is ignored, so NUMBER is always required.
		super("NUMBER", true);
	}
	
	/**
	 * Get the traveller number
	 * @param dataMap    DataMap containing the traveller number
	 * @return the traveller number
	 */
	public int getNumber(DataMap dataMap)
	{
		// Reads NUMBER as an integer from the given map.
		return dataMap.getInteger(m_tag);
	}
}
