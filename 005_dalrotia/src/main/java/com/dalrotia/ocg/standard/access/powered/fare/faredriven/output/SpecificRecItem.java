/*
 * Holds one reference as a type string and an integer number. The parser fills it field by field
 * through the string setters, or the DataMap constructor fills it at once; a null map leaves both
 * fields null.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.util.dictionary.DataMap;

public class SpecificRecItem extends ResponseElement
{


	SpecificRecItem()
	{
		referenceType = null;
		refNumber = null;
	}

	SpecificRecItem(DataMap datamap)
	{
		referenceType = null;
		refNumber = null;
		if (datamap != null)
		{
			referenceType = datamap.getString("referenceType");
			refNumber = datamap.getInteger("refNumber");
		}
	}

	public void setReferenceType(String s)
	{
		referenceType = s;
	}

	public String getReferenceType()
	{
		return referenceType;
	}

	/**
	 * Integer.valueOf throws NumberFormatException for null or non-decimal text.
	 */
	public void setRefNumber(String s)
	{
		refNumber = Integer.valueOf(s);
	}

	public Integer getRefNumber()
	{
		return refNumber;
	}

	String referenceType;
	Integer refNumber;

}
