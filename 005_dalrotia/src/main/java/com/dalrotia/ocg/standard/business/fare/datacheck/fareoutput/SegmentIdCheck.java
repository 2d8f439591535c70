package com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput;

/**
* Class allowing to check a segment id previously saved in a DataMap.
*
*/
public class SegmentIdCheck extends FareDataFieldCheck 
{
	
	/**
	 * Constructor
	 * @param is_mandatory     If the field is mandatory or not
	 */
	public SegmentIdCheck(boolean is_mandatory) 
	{
		// The key is fixed and only the mandatory flag varies.
		super("SEGMENT_ID", is_mandatory);
	}
}
