/*
 * Turns one PNR's tickets into a nested dictionary for the family pricer. Each ticket is handed to
 * the family-pricer ticket builder, and the PNR total goes to the shared amount builder; both
 * results are wrapped in lists. The trip builder calls this once for each PNR of a trip.
 */
package com.dalrotia.ocg.standard.business.familypricer.todictionary;

import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.AmountDataMapBuilder;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderInterface;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class PnrTicketsFamilyPricerDataMapBuilder implements DataMapBuilderInterface<PnrTickets>
{
    /**
     * Eagerly created stateless singleton; the private constructor forces callers through
     * getInstanceOf.
     */
    private static final PnrTicketsFamilyPricerDataMapBuilder m_instance = new PnrTicketsFamilyPricerDataMapBuilder();
    private PnrTicketsFamilyPricerDataMapBuilder() {}
    
    public static PnrTicketsFamilyPricerDataMapBuilder getInstanceOf()
    {
        return m_instance;
    }
    
    @Override
    public DataMap build(PnrTickets pnrTickets, DataMapBuilderContext context)
    {
        DataMap aPNR = new DataMap();

        // list traveler type
        DataList listTravellerType = new DataList();

        DataMapBuilderInterface<Ticket> ticketDataMapBuilder = TicketFamilyPricerDataMapBuilder.getInstanceOf();

        // One map is added per ticket, in iterator order, so a PNR with no tickets still yields an
        // empty LIST_TRAVELLER_TYPE list.
        PnrTickets.TicketIterator ticketIter = pnrTickets.ticketIterator();
        while(ticketIter.hasNext())
        {
            Ticket ticket = ticketIter.next();
            listTravellerType.add(ticketDataMapBuilder.build(ticket, context));
        }

        
        aPNR.put("LIST_TRAVELLER_TYPE", listTravellerType);
        
        
        // pnr price amount
        DataList listPnrPrice = new DataList();

        DataMapBuilderInterface<Amount> amountDataMapBuilder = AmountDataMapBuilder.getInstanceOf();

        DataMap pnrTicketsAmount = amountDataMapBuilder.build(pnrTickets.getAmount(), context);
        // The PNR total is wrapped in a one-element list, matching the list-of-prices shape used
        // at trip and ticket level.
        listPnrPrice.add(pnrTicketsAmount);
        
        aPNR.put("LIST_PNR_PRICE", listPnrPrice);
        
        return aPNR;
    }
}
