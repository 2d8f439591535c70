package com.dalrotia.ocg.standard.business.air.itinerary.check;

import com.dalrotia.ocg.framework.datacheck.DataListCheck;
import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * This class gives the itinerary check list to be used by check for both single and return availability
 */
public class ItineraryConsistancyCheck
    extends DataMapCheck
{
	/**
	 * No arguments constructor setting the checks to be applied to itinerary to make sure
	 * the consistancy of the same.
	 * */
	public ItineraryConsistancyCheck()
	{
	    // Order matters. The count, city, circular and date checks see the itinerary before
	    // surface elements are inserted.
	    this.addCheck(new DataListCheck("LIST_ITINERARY", new FlightCountCheck()));
	    this.addCheck(new DataListCheck("LIST_ITINERARY", new SegmentCountCheck()));
	    this.addCheck(new DataListCheck("LIST_ITINERARY", new DifferentCitiesCheck()));
		this.addCheck(new DataListCheck("LIST_ITINERARY", new CircularItineraryCheck()));
		this.addCheck(new DataListCheck("LIST_ITINERARY", new ItineraryDateSequenceCheck()));
            // AddSurfaceSegments replaces LIST_ITINERARY in the datamap, so it must stay after the
            // checks above and before SurfaceSegmentCountCheck.
            this.addCheck(new AddSurfaceSegments());

		// after segments are added to the itinerary by a specialised check
		this.addCheck(new DataListCheck("LIST_ITINERARY", new SurfaceSegmentCountCheck()));
	} // end of the constructor ItineraryConsistancyCheck

    /**
     * Applies the validation to the inputDatamap for a datamap containing itineraryType
     * @param itinerary datamap containing the itinerary
     * @param el error list
     * @param ctx site context
     * @return the boolean value after validation,true if validation is successful,false if it is not
     */
    public static boolean check(DataMap itinerary, ErrorList el, SiteContext ctx)
    {
        // A new instance per call keeps the counters and sets inside the checks from being shared
        // between calls.
        ItineraryConsistancyCheck check = new ItineraryConsistancyCheck();
        return check.doCheck(itinerary, el, ctx, null);
    }
	/**
	 * Helper Method not part of the check framework to return true if the element if of type flight
	 * @param element DataMap describing an element whose type needs to be determine
	 * @return true if this element is a flight segment
	 * */
	public static boolean isFlight(DataMap element)
	{
		// Missing ELEMENT or TYPE gives false. TYPE is matched as "F" in any case, the same rule
		// FlightCountCheck uses.
		if(element.isThere("ELEMENT"))
		{
			if(element.getDataMap("ELEMENT").isThere("TYPE"))
			{
				if(element.getDataMap("ELEMENT").getString("TYPE").
								equalsIgnoreCase("F"))
					return true;
				else
					return false;
			}
			else
				return false;
		}
		else
			return false;
	}

} // end of the class ItineraryConsistancyCheck
