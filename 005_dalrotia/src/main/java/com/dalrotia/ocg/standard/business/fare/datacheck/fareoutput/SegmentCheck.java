package com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput;

/**
* 
* Class allowing to check an entity SEGMENT previously saved in a DataMap.
* Mandatory attributes : SEGMENT_ID
* Not mandatory attributes : BAGAGE_ALLOWANCE AND FARE_BASIS
* 
*/
public class SegmentCheck extends FareDataMapCheck 
{
	/**
     * Default constructor for the segment entity
     */
	public SegmentCheck()
	{
		// Only SEGMENT_ID is required, while baggage allowance and fare basis may be absent.
		addCheck(new SegmentIdCheck(true));
		addCheck(new BagageAllowanceCheck(false));
		addCheck(new FareBasisCheck(false));
	}
}
