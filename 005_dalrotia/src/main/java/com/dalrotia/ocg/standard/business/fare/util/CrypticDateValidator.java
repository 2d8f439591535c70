package com.dalrotia.ocg.standard.business.fare.util;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Checks the site backpricing date against the flow and the itinerary. It reads the
 * SITE_BACKPRICING_DATE site parameter, rejects it in a rebooking flow, parses it as ddMMMyy, and
 * requires it to fall strictly before the B_DATE of the first segment in the first LIST_ITINERARY
 * entry. Each failure throws a FareFunctionalException, and every path that returns gives true.
 */
public class CrypticDateValidator {

    public static boolean validateBackpricingDate(SiteContext siteContext, FareContext fareContext, DataMap pricingInputDataMap) throws FareFunctionalException {
        
        String date = FareDatabaseHandler.getStringParameter(siteContext, "SITE_BACKPRICING_DATE");

        // This return comes before the rebooking check, so with no parameter a rebooking flow
        // passes too.
        if (date == null)
        {
        	return true;
        }
        
        // Backpricing date is not accepted in rebooking
        if (fareContext != null)
        {
	        FlowSignature flowSignature = fareContext.getFlowSignature();
	        // A null fare context or flow signature skips the rebooking rule.
	        if ((flowSignature != null) && FlowSignature.BOOKING_TYPE_REBOOKING.equals(flowSignature.getBookingType()))
	        {
	            throw new FareFunctionalException(FareMessages.ERROR_BACKPRICING_USED_AT_REBOOKING, "The Backpricing is not allowed at rebooking."
	                    , new EventLogItem(7, "BACKPRICING AT REBOOKING"));
	        }
        }

        Date backpricingDate = null;
    	try
    	{
    		// Parsed at midnight using the default locale for the month abbreviation;
    		// SimpleDateFormat places the two-digit year in a window around the current date.
    		SimpleDateFormat dateTimeFormat = new SimpleDateFormat("ddMMMyy");
    		backpricingDate = dateTimeFormat.parse(date);
    	}
    	catch(Exception e)
    	{
    		throw new FareFunctionalException(FareMessages.ERROR_INVALID_BACKPRICING_DATE_FORMAT, "The Backpricing date is not correctly formatted"
    				, new EventLogItem(7, "BACKPRICING DATE FORMAT"));
    	}

    	if (backpricingDate == null)
    	{
    		throw new FareFunctionalException(FareMessages.ERROR_INVALID_BACKPRICING_DATE_FORMAT, "The Backpricing date is not correctly formatted"
    				, new EventLogItem(7, "BACKPRICING DATE FORMAT"));
    	}

        Date departureDate = null;
        
    	// Departure date path: first LIST_ITINERARY entry, its ELEMENT map, first LIST_SEGMENT
    	// entry, B_DATE; a missing level leaves it null and the check passes.
    	if (pricingInputDataMap.isThere("LIST_ITINERARY"))
    	{
    		DataMap firstBound = pricingInputDataMap.getAsDataList("LIST_ITINERARY").getFirstDataMap();
    		
    		if (firstBound.isThere("ELEMENT"))
    		{
    			firstBound = firstBound.getDataMap("ELEMENT");
    		
    			DataList segments = firstBound.getAsDataList("LIST_SEGMENT");
    			
    			if (segments != null)
    			{
    				departureDate = segments.getFirstDataMap().getDate("B_DATE");
    				
    			}
    		}
    		
    	}
    	
    	if (departureDate == null)
    	{
    		return true;
    	}
    	
    	
    	// The Backpricing date has to be earlier than the departure date
    	if (!backpricingDate.before(departureDate))
    	{
	        // before is strict and compares full timestamps. If B_DATE carries a time, a
	        // backpricing midnight passes against a same-day departure at 09:30 but fails against
	        // one at exactly 00:00 that day.
	        throw new FareFunctionalException(FareMessages.ERROR_INVALID_BACKPRICING_DATE, "The Backpricing date is too late"
	        		, new EventLogItem(7, "BACKPRICING DATE"));
    	}
    	
        return true;
    }
}
