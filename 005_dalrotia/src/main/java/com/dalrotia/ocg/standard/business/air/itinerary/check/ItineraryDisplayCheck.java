package com.dalrotia.ocg.standard.business.air.itinerary.check;

import com.dalrotia.ocg.framework.datacheck.DataListCheck;
import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataMap;

/** This class is check list for segment to be sent back to master bean
 * consisting of the validation control over it.
 */
public class ItineraryDisplayCheck
	extends DataMapCheck
{
	/**
	 * Construct the set of checks to be executed on the itinerary.
	 * */
	public ItineraryDisplayCheck()
	{
	    // ItineraryDecodeCheck runs on every entry of LIST_ITINERARY.
	    this.addCheck(new DataListCheck("LIST_ITINERARY", new ItineraryDecodeCheck()));		
	}	

    /**
     * Applies the validation to the output datamap containing itineraryType
     * @param inDataMap input datamap
     * @param el error list
     * @param ctx site context
     * @param outDataMap datamap the checks are applied to
     * @return the boolean value after validation,true if validation is successful,false if it is not
     */
    public static boolean check(DataMap inDataMap, ErrorList el, SiteContext ctx, DataMap outDataMap)
    {
        ItineraryDisplayCheck check = new ItineraryDisplayCheck();
        // The checks are applied to outDataMap, and the framework is given a null output map.
        return check.doCheck(outDataMap, el, ctx, null);
    }
}// End of the class ItineraryDisplayCheck.java
