package com.dalrotia.ocg.standard.business.fare.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataFieldCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Verifies the booked_segment element of the booked_trip datamap. 
 * 
 */
public class BookedSegmentCheck extends DataFieldCheck
{
    /**
     * Indicates if the booked segment is valid (i.e - that it has a flown indicator and a segment tattoo).
     * @return boolean indicating if the booked segment is valid
     */
    @Override
    public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap)
    {
        // Checks stop at the first missing tag, so at most one message is added per segment.
        // FLOWN_INDICATOR is checked first.
        if (!dataMap.isThere("FLOWN_INDICATOR"))
        {
            //The flown indicator is missing in the booked segment
            ListMessageHandler.addUserMessage(FareMessages.ERROR_INVALID_BOOKED_TRIP_PROVIDED,
                                      "The flown indicator tag is missing in the booked_trip datamap provided",
                                      errorList);
            return false;
        }
        if (!dataMap.isThere("SEGMENT_TATTOO"))
        {
            //The segment tattoo is missing in the booked segment
            ListMessageHandler.addUserMessage(FareMessages.ERROR_INVALID_BOOKED_TRIP_PROVIDED,
                                      "The segment tattoo tag is missing in the booked_trip datamap provided",
                                      errorList);
            return false;
        }

        // Only presence is checked; the tag values are not validated.
        return true;
    }
}
