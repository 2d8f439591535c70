/*
 * Requires DESTINATION and BOOKED_ELEMENT to hold integer strings and allows BOOKED_SEGMENT to be
 * absent. Each field is checked by its own NumberChecker. A failing field adds error 10003 naming
 * its tag.
 */
package com.dalrotia.ocg.standard.business.air.availability.input.avail;

import com.dalrotia.ocg.framework.datacheck.DataFieldCheck;
import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class LinkSegmentCheck extends DataMapCheck
{
	/**
	 * Constructs a new LinkSegment check.
	 */
	public LinkSegmentCheck()
	{
		addCheck(new NumberChecker("DESTINATION", true));
		addCheck(new NumberChecker("BOOKED_ELEMENT", true));
		addCheck(new NumberChecker("BOOKED_SEGMENT", false));
	}
	
	public static class NumberChecker extends DataFieldCheck
	{
	
		public NumberChecker(String tag, boolean mandatory)
		{
			super(tag, mandatory);
		}

		public boolean doCheck(DataMap datamap, ErrorList errorlist, SiteContext sitecontext, DataMap outputDataMap)
		{
			boolean ret = true;
			// A present but non-numeric value fails. An absent mandatory tag fails. An absent
			// optional tag passes.
			if (datamap.isThere(getTag()))
			{
				String result = datamap.getString(getTag());			
				ret &= isValid(result);
			}
			else if(isMandatory())
			{
				ret = false;
			}
			
			if(!ret){
				errorlist.add(10003, getTag()); // the field is missing or invalid
			}
			
			return ret;
		}
		
		private boolean isValid(String result)
		{
			boolean ret = true;
			try{
				// Integer.parseInt accepts "-4" and "+4". It rejects "1.5", "3000000000", which is
				// beyond the int range, and null.
				Integer.parseInt(result);
			} catch (NumberFormatException e){
				ret = false;
			}
			return ret;
		}
	}
}
