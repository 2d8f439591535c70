package com.dalrotia.ocg.standard.business.fare.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataListCheck;
import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.farecommon.util.FareTools;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Verifies the booked_trip datamap. Ensures that the ticket number list holds one ticket number per traveller and infant.
 * 
 */
public class BookedTripCheck extends DataMapCheck
{
    /**
     * Indicates if the booked trip is valid. 
     * @return boolean indicating if the booked trip is valid
     */
    @Override
    public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap)
    {
        DataMap bookedTripDM = dataMap.getDataMap("BOOKED_TRIP");
        boolean returnValue = true;
        if (bookedTripDM != null)
        {
            // The booked_trip was found
            DataListCheck bookedListItineraryCheck = new DataListCheck("LIST_ITINERARY", new BookedItineraryCheck(), true, false, FareMessages.ERROR_INVALID_BOOKED_TRIP_PROVIDED.intValue(), FareMessages.ERROR_INVALID_BOOKED_TRIP_PROVIDED.intValue());
            // Travellers are read from the outer map, while the documents come from BOOKED_TRIP.
            DataList listTravellerDL = dataMap.getAsDataList("LIST_TRAVELLER");
            // Each infant needs its own ticket, e.g. 2 travellers carrying 1 infant give 2 + 1 = 3
            // documents expected.
            int numberOfTravellers = listTravellerDL.size() + FareTools.getNumberOfInfants(listTravellerDL);
            // Both checks always run, even when the first fails, so one call reports every error
            // found.
            if (!checkListDocument(numberOfTravellers, bookedTripDM, errorList, ctx, outputDataMap))
            {
                returnValue = false;
            }
            if (!checkBookedListItinerary(bookedListItineraryCheck, bookedTripDM, errorList, ctx, outputDataMap))
            {
                returnValue = false;                
            }
            // True only when the document count and the itinerary list are both valid.
            return returnValue;
        }
        else
        {
            //The booked_trip datamap is missing
            ListMessageHandler.addUserMessage(FareMessages.ERROR_INVALID_BOOKED_TRIP_PROVIDED,
                                      "The booked_trip datamap is missing",
                                      errorList);
        }
        // Reached only when BOOKED_TRIP is missing; the message is already added.
        return false;
    }

    /**
     * Indicates if the booked trip datamap provided contains enough ticket number
     * @param  numberOfTravellers
     * @return boolean indicating if the booked trip datamap provided contains enough ticket number
     */
    protected boolean checkListDocument(int numberOfTravellers, DataMap bookedTripDM, ErrorList errorList, SiteContext ctx, DataMap outputDataMap)
    {
        boolean returnValue = false;
        DataMap pnrInfoDM = bookedTripDM.getDataMap("PNR_INFO");
        // A missing PNR_INFO or LIST_DOCUMENT is treated as a wrong count.
        if (pnrInfoDM != null)
        {
            if (pnrInfoDM.isThere("LIST_DOCUMENT"))
            {
                DataList listDocument = pnrInfoDM.getAsDataList("LIST_DOCUMENT");
                // The count must match exactly: both too few and too many documents fail.
                if (listDocument.size() == numberOfTravellers)
                {
                    returnValue = true;
                }
            }
        }
        if (!returnValue)
        {
            //The list of ticket number is not valid
            ListMessageHandler.addUserMessage(FareMessages.ERROR_INVALID_TICKET_NUMBER_LIST,
                                      "The list of ticket number for the travelers is not valid",
                                      errorList);
        }
        return returnValue;    
    }

    /**
     * Indicates if the booked itinerary in the booked_trip datamap provided is correct.
     * @return boolean indicating if the booked itinerary in the booked_trip datamap provided is correct.
     */
    protected boolean checkBookedListItinerary(DataListCheck bookedListItineraryCheck, DataMap BookedTripDM, ErrorList errorList, SiteContext ctx, DataMap outputDataMap)
    {
        // On failure, a generic itinerary message is added after the list check's own messages.
        if (bookedListItineraryCheck.doCheck(BookedTripDM, errorList, ctx, outputDataMap))
        {
            return true;
        }
        else
        {
            ListMessageHandler.addUserMessage(FareMessages.ERROR_INVALID_BOOKED_TRIP_PROVIDED,
                                      "The itinerary info in the booked_trip datamap is invalid",
                                      errorList);
        }

        return false;
    }

}
