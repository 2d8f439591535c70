/*
 * Holds the fareQualifier and rateCategory of a discountDetails element, set by
 * DiscountDetailsHandler through the setters or read from a DataMap.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.util.dictionary.DataMap;

public class DiscountDetails extends ResponseElement
{

	private static final long serialVersionUID = 1L;
	
	private String fareQualifier = null;
	private String rateCategory = null;

	public DiscountDetails()
	{
	}

	public DiscountDetails(DataMap map) {
		// A null map leaves both fields null, the same as the no-argument constructor.
		if (map != null) {
			fareQualifier = map.getString("fareQualifier");
			rateCategory = map.getString("rateCategory");
		}
	}


	public String getFareQualifier()
	{
		return fareQualifier;
	}

	public void setFareQualifier(String fareQualifier)
	{
		this.fareQualifier = fareQualifier;
	}

	public String getRateCategory()
	{
		return rateCategory;
	}

	public void setRateCategory(String rateCategory)
	{
		this.rateCategory = rateCategory;
	}

}
