/*
 * In the upgrade-with-miles ticket-changer flows, rejects the request when any booked segment has
 * BOOL_FLOWN true but FLOWN_INDICATOR false, which its message reports as a no-show segment. The
 * inherited checks run first. The booked trip is walked only when FLOW_SIGNATURE and BOOKED_TRIP
 * are present and the flow signature carries either upgrade feature. Every segment of every
 * element is examined, whichever bounds the request updates.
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

public class NoShowUpgradeCheck extends DataMapCheck
{
    public NoShowUpgradeCheck()
    {
    }

    @Override
    public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap)
    {
        // The base result is returned when no no-show segment is found; a hit returns false
        // whatever the base checks decided.
        boolean isValid = super.doCheck(dataMap, errorList, ctx,outputDataMap);
        
        if (dataMap.isThere("FLOW_SIGNATURE") && dataMap.isThere("BOOKED_TRIP")) 
        {
            /*
             *  reject no show segments in upgrade with miles flows
             */
            FlowSignature fs = new FlowSignature(dataMap.getDataMap("FLOW_SIGNATURE"));
            // Either of the two upgrade features is enough, and all other flows skip the walk
            // entirely.
            if(fs.containsFeature(FlowSignature.FEATURE_TICKET_CHANGER_UPGRADE_WITH_MILES) ||
                    fs.containsFeature(FlowSignature.FEATURE_TICKET_CHANGER_UPGRADE_WITH_MILES_CONFIRM_WAITLIST))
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
                                DataList dlSegment = dmElement.getAsDataList("LIST_SEGMENT");
                                if (dlSegment!=null)
                                {
                                    Iterator<DataMap> itSegment = dlSegment.iterator();
                                    while(itSegment.hasNext())
                                    {
                                        DataMap dmSegment = itSegment.next();
                                        Boolean boolPastDate = dmSegment.getBoolean("BOOL_FLOWN");
                                        Boolean flownIndicator = dmSegment.getBoolean("FLOWN_INDICATOR");

                                        // Both flags must be present. A segment with both flags
                                        // true is not a hit here, and neither is one that lacks
                                        // FLOWN_INDICATOR.
                                        if (boolPastDate!=null && boolPastDate && flownIndicator !=null && !flownIndicator)
                                        {
                                            ListMessageHandler.addUserMessage(
                                                    DatacheckErrors.NOSHOW_SEGMENT_NOT_SUPPORTED_IN_UPGRADE, 
                                                    "No show segment was found but not supported in upgrade flow", 
                                                    errorList);
                                            // The check stops at the first hit, so errorList
                                            // receives a single message.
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
}
