/*
 * Computes rebooking fees as a post-processing step over a trip list. postProcess stores the fare
 * context in the inherited m_fareContext and gets the booked element ids to handle from
 * resolveFareFamily. It then calls determineApplicableRebookingFee on the first trip once per id.
 * resolveFareFamily maps each booked element's ITEM_ID to a fare family code, then drops the
 * elements that the requested itinerary leaves unchanged.
 */
package com.dalrotia.ocg.standard.business.fare.rebooking.services;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.service.BusinessPostProcessingService;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Simple fee service calculates the fee based on the fee + difference of fares.
 * If there is a difference of fare it is added to the fee OR it is retained
 * from the refund.
 * 
 * 
 */
public class SimpleRebookFeeService extends FixedRebookFeeService implements
                BusinessPostProcessingService
{

    @Override
    public void postProcess(FareContext context, TripList tripList) throws FareFunctionalException
    {
        Log.info(this, "process(FareContext context, TripList tripList)");

        m_fareContext = context;

        List applicableRebookFee = null;
        Trip trip = tripList.getFirstTrip();
        List<Object> rebookFeeList = new LinkedList<Object>();

        // Only the keys are used below; HashMap iteration order is unspecified, so elements are
        // not handled in booking order.
        Map<String, String> elememtIdFFMap = resolveFareFamily(tripList);

        Iterator<Map.Entry<String, String>> it = elememtIdFFMap.entrySet().iterator();

        while (it.hasNext())
        {
            Map.Entry<String, String> entry = it.next();
            String elementId = entry.getKey();

            // ITEM_ID strings are parsed back to int, so a missing or non-numeric id makes
            // parseInt throw NumberFormatException.
            applicableRebookFee = determineApplicableRebookingFee(trip,
                                                                  Integer.parseInt(elementId));
            rebookFeeList.add(applicableRebookFee);
        }

    }


    protected Map<String, String> resolveFareFamily(@SuppressWarnings("rawtypes") TripList tripList)
    {
        Map<String, String> map = new HashMap<String, String>();
        DataList listElement = tripList.getProcessInputDataMap().getAsDataList("LIST_BOOKED_ITINERARY");

        for (Iterator<DataMap> iterator = listElement.iterator(); iterator.hasNext();)
        {
            DataMap itinerary = iterator.next();
            DataMap element =  itinerary.getDataMap("ELEMENT");
            String fareFamily = element.getDataMap("FARE_FAMILY").getString("CODE");
            if (fareFamily == null)
            {
                // Without an element-level fare family, the code takes the first cabin of the
                // first segment and assumes both lists are non-empty.
                fareFamily = element.getAsDataList("LIST_SEGMENT").getDataMapAt(0)
                        .getAsDataList("LIST_CABIN").getDataMapAt(0).getDataMap("FARE_FAMILY")
                        .getString("CODE");
            }
            // If two booked itineraries share an ITEM_ID, the later one overwrites the earlier
            // entry.
            map.put(element.getString("ITEM_ID"), fareFamily);

        }
        
        Itinerary iti = tripList.getRequestedItinerary();
        for(int k = 0; k < iti.size(); k++)
        {
        	Element elem = iti.getElement(k);
        	// A null status marks a requested element as unchanged, so it is dropped. With booked
        	// ids 1, 2, 3, where requested 1 is unchanged and 2 is modified, ids 2 and 3 remain.
        	if (elem.getModificationStatus() == null)
        	{
        		map.remove(String.valueOf(elem.getItemId()));
        	}
        }
        return map;
    }
    
}
