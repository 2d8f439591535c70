/*
 * Builds the top level of the family-pricer dictionary for one trip. Every PNR of the trip is
 * converted by the PNR builder into LIST_PNR, and the trip total goes through the shared amount
 * builder into LIST_TRIP_PRICE. Together with the PNR and ticket builders it yields trip, then
 * PNR, then ticket maps nested through lists.
 */
package com.dalrotia.ocg.standard.business.familypricer.todictionary;

import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.AmountDataMapBuilder;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderInterface;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.TripDataMapBuilder;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class TripFamilyPricerDataMapBuilder  extends TripDataMapBuilder
{
    private static final TripFamilyPricerDataMapBuilder m_instance = new TripFamilyPricerDataMapBuilder();
    private TripFamilyPricerDataMapBuilder() {}
    
    public static DataMapBuilderInterface<Trip> getInstanceOf()
    {
        return m_instance;
    }
    
    @Override
    public DataMap build(Trip trip, DataMapBuilderContext context)
    {
        // A fresh map is used instead of super.build, so the result carries none of the parent
        // builder's keys, only the two lists set below.
        DataMap tripDataMap = new DataMap();

        // list PNR
        DataList listPNR = new DataList();
        
        PnrTicketsFamilyPricerDataMapBuilder pnrTicketsDataMapBuilder =
            PnrTicketsFamilyPricerDataMapBuilder.getInstanceOf();

        // PNR maps are appended in iterator order, so a trip without PNRs still gets an empty
        // LIST_PNR.
        Recommendation.PnrTicketsIterator i = trip.pnrTicketsIterator();
        while(i.hasNext())
        {
            PnrTickets pnrTickets = i.next();
            listPNR.add(pnrTicketsDataMapBuilder.build(pnrTickets, context));
        }
        
        tripDataMap.put("LIST_PNR", listPNR);
        
        // trip price amount
        DataList listTripPrice = new DataList();
        
        DataMapBuilderInterface<Amount> amountDataMapBuilder =
            AmountDataMapBuilder.getInstanceOf();
            
        DataMap tripAmountDM = amountDataMapBuilder.build(trip.getAmount(), context);
        // Single-element list, the same shape as the PNR and ticket price lists.
        listTripPrice.add(tripAmountDM);
        
        tripDataMap.put("LIST_TRIP_PRICE", listTripPrice);
        
        return tripDataMap;
    }

}
