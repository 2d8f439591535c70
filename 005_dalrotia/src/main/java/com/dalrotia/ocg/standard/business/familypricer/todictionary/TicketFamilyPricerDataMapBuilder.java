/*
 * Extends the generic ticket dictionary with the prices the family pricer needs. The base
 * builder's map is taken as is, then a per-traveller-type amount and the ticket amount are added,
 * each as a one-element list, before the inherited traveller list is attached. Instances are
 * reached through getInstanceOf and are driven by the PNR builder once per ticket.
 */
package com.dalrotia.ocg.standard.business.familypricer.todictionary;

import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.AmountDataMapBuilder;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderInterface;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.TicketDataMapBuilder;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class TicketFamilyPricerDataMapBuilder extends TicketDataMapBuilder
{
    private static final TicketFamilyPricerDataMapBuilder m_instance = new TicketFamilyPricerDataMapBuilder();
    private TicketFamilyPricerDataMapBuilder() {}
    
    /**
     * Declared to return the base type so callers can hold it as a generic ticket builder, but the
     * object returned is always this subclass singleton.
     */
    public static TicketDataMapBuilder getInstanceOf()
    {
        return m_instance;
    }
    
    @Override
    public DataMap build(Ticket ticket,
                         DataMapBuilderContext context)
    {
        // The parent builds first, so every key it writes stays in the result and the entries
        // below are added to that same map.
        DataMap ticketDataMap = super.build(ticket, context);
        
        // ---------------- Creation of Data Builders -------------------------
        DataMapBuilderInterface<Amount> amountDataMapBuilder =
            AmountDataMapBuilder.getInstanceOf();



        // pnr - list travellers - list traveller type price - list price
        DataList listTravellerType = new DataList();


                // Traveller type price, price per traveller type, price
        DataMap travellerTypeAmountDM = amountDataMapBuilder.build(ticket.getTravellerTypeAmount(context.settings()),
                                                                   context);
        // Unlike the plain ticket amount below, the traveller-type amount is computed from the
        // context settings.
        listTravellerType.add(travellerTypeAmountDM);
        
        ticketDataMap.put("LIST_TRAVELLER_TYPE_PRICE", listTravellerType);
        
        // pnr - list travellers - list traveller ticket price - list price
        DataList listTicketPrice = new DataList();
        
            
        DataMap amountDM = amountDataMapBuilder.build(ticket.getAmount(), context);
        listTicketPrice.add(amountDM);
        
        ticketDataMap.put("LIST_TRAVELLER_PRICE", listTicketPrice);
        
        // pnr - list travellers - list travellers
        addListTravellerDictionary(ticketDataMap, ticket, context);
        
        return ticketDataMap;
    }
}
