/*
 * Rejects a ticket-change request when a bound that is being changed holds a segment with both
 * BOOL_FLOWN and FLOWN_INDICATOR set to true. The inherited checks run first. The booked trip is
 * only walked when FLOW_SIGNATURE and BOOKED_TRIP are both present and isATCflow accepts the flow
 * signature. For each itinerary element, isBoundBeingModified compares the element's ITEM_ID
 * against LIST_ELEMENT_UPDATE, and the segments of a changed bound are then tested. The first
 * segment that qualifies adds one user message to errorList and ends the check.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck.ticketchanger;

import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.datacheck.DatacheckErrors;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Iterator;

public class FlownCheck extends DataMapCheck
{
    public FlownCheck()
    {
    }

    @Override
    public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap)
    {
        // The base result is returned unless a flown segment in a changed bound is found; in that
        // case false is returned whatever the base checks decided.
        boolean isValid = super.doCheck(dataMap, errorList, ctx, outputDataMap);
        
        if (dataMap.isThere("FLOW_SIGNATURE") && dataMap.isThere("BOOKED_TRIP")) 
        {
            /*
             *  reject if any of ATC segment is in the past
             */
            
            FlowSignature fs = new FlowSignature(dataMap.getDataMap("FLOW_SIGNATURE"));

            // This list may be null, and isBoundBeingModified then treats every bound as modified.
            DataList dlElementUpdate = dataMap.getAsDataList("LIST_ELEMENT_UPDATE");
            
            // Outside the flows that isATCflow accepts, the booked trip is not inspected at all.
            if (isATCflow(fs))
            {
                DataMap dmBookedTrip = dataMap.getDataMap("BOOKED_TRIP");
                if (dmBookedTrip != null)
                {
                    DataList dlItinerary = dmBookedTrip.getAsDataList("LIST_ITINERARY");
                    if (dlItinerary != null)
                    {
                        Iterator<DataMap> itDmItinerary = dlItinerary.iterator();
                        while(itDmItinerary.hasNext())
                        {
                            DataMap dmElement = itDmItinerary.next().getDataMap("ELEMENT");
                            if(dmElement!=null)
                            {
                                Integer itemId = dmElement.getInteger("ITEM_ID");
                                // This is worked out once per element and reused for every segment
                                // of that element.
                                boolean boundIsModified = isBoundBeingModified(dlElementUpdate, itemId);

                                DataList dlSegment = dmElement.getAsDataList("LIST_SEGMENT");
                                if (dlSegment!=null)
                                {
                                    Iterator<DataMap> itSegment = dlSegment.iterator();
                                    while(itSegment.hasNext())
                                    {
                                        DataMap dmSegment = itSegment.next();
                                        Boolean boolPastDate = dmSegment.getBoolean("BOOL_FLOWN");
                                        Boolean flownIndicator = dmSegment.getBoolean("FLOWN_INDICATOR");

                                        // Both flags must be non-null and true, so a segment that
                                        // lacks either key never triggers the rejection.
                                        if (boundIsModified && boolPastDate!=null && boolPastDate && flownIndicator !=null && flownIndicator)
                                        {
                                            ListMessageHandler.addUserMessage(
                                                    DatacheckErrors.FLOWN_CANNOT_BE_CHANGED, 
                                                    "Flown segment cannot be changed in ATC or equivalent", 
                                                    errorList);
                                            // The check returns at the first offending segment, so
                                            // only one message is added even when several segments
                                            // qualify.
                                            return false;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        return isValid;
    }

    private boolean isATCflow(FlowSignature fs) 
    {
        // The flow is accepted when the booking is a rebooking whose initial product is the
        // schedule, or when the ticket-changer feature is present; either condition alone is
        // enough.
        boolean isATCSchedule = FlowSignature.BOOKING_TYPE_REBOOKING.equals(fs.getBookingType())
                && FlowSignature.INITIAL_PRODUCT_SCHEDULE.equals(fs.getInitialProduct());
        boolean isOtherATCflow = fs.containsFeature(FlowSignature.FEATURE_TICKET_CHANGER);
        return isATCSchedule || isOtherATCflow;
    }
    
    /*
     * is the bound being modified
     */
    boolean isBoundBeingModified(DataList dlElementUpdate, Integer itemId) 
    {
        // The result is true when there is no update list. Otherwise it is true only if some
        // update has TYPE "C" or "U" and an ITEM_ID equal to itemId. For example, an update
        // {ITEM_ID 2, TYPE "U"} with itemId 2 gives true, while TYPE "D" or a null itemId gives
        // false.
        boolean boundIsModified = false;

        if (dlElementUpdate == null) 
        {
            // by default flown segment is not allowed to be modified
            boundIsModified = true;
        }
        else 
        {
            Iterator<DataMap> itElementUpdate = dlElementUpdate.iterator();
            while (itElementUpdate.hasNext()) 
            {
                DataMap dmElementUpdate = itElementUpdate.next();
                Integer changedItemId = dmElementUpdate.getInteger("ITEM_ID");
                String type = dmElementUpdate.getString("TYPE");

                // only check modified bound is the same with flown bound
                if (("C".equals(type) || "U".equals(type)) && changedItemId != null && itemId != null
                        && changedItemId.intValue() == itemId.intValue()) 
                {
                    // The ids are compared with intValue so that equal values held in different
                    // Integer objects still match. The loop keeps going after a match, and the
                    // flag never turns back to false.
                    boundIsModified = true;
                }
            }
        }
        return boundIsModified;
    }
}
