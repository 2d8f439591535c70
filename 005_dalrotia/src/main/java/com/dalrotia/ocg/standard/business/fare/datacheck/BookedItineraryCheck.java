package com.dalrotia.ocg.standard.business.fare.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataFieldCheck;
import com.dalrotia.ocg.framework.datacheck.DataListCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Verifies the booked_itinerary element of the booked_trip datamap. 
 * 
 *
 */
public class BookedItineraryCheck extends DataFieldCheck
{
    /**
     * Indicates if the booked itinerary is valid. 
     * @return boolean indicating if the booked itinerary is valid
     */
    @Override
    public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap)
    {
        boolean returnValue = true;
        // The segments are read from the ELEMENT map, not from the itinerary map itself.
        DataMap bookedElementDM = dataMap.getDataMap("ELEMENT");
        
        if (bookedElementDM != null)
        {
            //The element data map was found, check the booked list segment
            DataListCheck bookedListSegmentCheck = new DataListCheck("LIST_SEGMENT", new BookedSegmentCheck(), true, false, FareMessages.ERROR_INVALID_BOOKED_TRIP_PROVIDED.intValue(), FareMessages.ERROR_INVALID_BOOKED_TRIP_PROVIDED.intValue());
            // On failure, checkBookedListSegment adds its own message after any messages the list
            // check reported.
            if (!checkBookedListSegment(bookedListSegmentCheck, bookedElementDM, errorList, ctx, outputDataMap))
            {
                returnValue = false;                
            }
            return returnValue;
        }
        else
        {
            //The element datamap is missing
            ListMessageHandler.addUserMessage(FareMessages.ERROR_INVALID_BOOKED_TRIP_PROVIDED,
                                      "The element datamap is missing in the booked_trip datamap provided", 
                                      errorList);
        }
        // Reached only when ELEMENT is missing; the message is already added.
        return false;
    }

    /**
     * Indicates if the booked_list_segment in the booked_trip datamap provided is correct (contains at least one booked segment).
     * @return boolean indicating if the booked_list_segment in the booked_trip datamap provided is correct
     */
    protected boolean checkBookedListSegment(DataListCheck listSegmentCheck, DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap)
    {
        // Any failure adds a generic message on top of the list check's own messages, so one bad
        // segment yields at least two entries.
        if (listSegmentCheck.doCheck(dataMap, errorList, ctx, outputDataMap))
        {
            return true;
        }
        else
        {
            ListMessageHandler.addUserMessage(FareMessages.ERROR_INVALID_BOOKED_TRIP_PROVIDED,
                                      "At least a valid element to change must be provided in the booked_trip datamap",
                                      errorList);
        }

        return false;
    }
}
