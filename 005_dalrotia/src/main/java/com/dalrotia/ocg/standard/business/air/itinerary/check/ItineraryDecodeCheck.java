package com.dalrotia.ocg.standard.business.air.itinerary.check;

import com.dalrotia.ocg.framework.datacheck.SimpleDataChecking;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.air.availability.check.SegmentDecodeCheck;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * This class is decode object for checking the DataMap Object to get the required field.
 */
public class ItineraryDecodeCheck
	implements SimpleDataChecking
{

	/**
	 * Decodes the required inputs from the itinerary DataMap which has been sent to the bean
	 * @param dm0 Datamap representing the element 
	 * @param el error list
	 * @param ctx site context
	 * @param odm output datamap
	 * @return the result of the segment decode check on the element
	 *
	 **/
	public boolean doCheck(DataMap dm0, ErrorList el, SiteContext ctx, DataMap odm)
	{
		// This unwraps ELEMENT and delegates. The result is whatever SegmentDecodeCheck returns.
		DataMap element = dm0.getDataMap("ELEMENT");
		// A new SegmentDecodeCheck is created per element, so no state carries from one element to
		// the next.
		SegmentDecodeCheck check = new SegmentDecodeCheck();
		// SegmentDecodeCheck is given a null output map.
		return check.doCheck(element,el,ctx,null);
	} // end of the method doCheck

	/**
	 * Implements the startCheck method as required by the interface.
	 * NOP for this class.
	 * */
	public void startCheck()
	{
		// NOP
	}

	/**
	 * Implements the endCheck method as required by the interface
	 * NOP for this class
	 * */
	public void endCheck()
	{
		// NOP
	}
}// End of the class ItineraryDecodeCheck.java
