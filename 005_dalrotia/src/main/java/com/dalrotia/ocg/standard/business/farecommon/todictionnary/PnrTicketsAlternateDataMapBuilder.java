/*
 * Builds an alternate DataMap view of a PnrTickets. Each ticket becomes one entry of
 * LIST_TRAVELLER_TYPE through TicketAlternateDataMapBuilder, and the overall amount, built by
 * AmountAlternateDataMapBuilder, is the single entry of LIST_PNR_PRICE. Both nested builders
 * receive the same context.
 */
package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Alternate representation to PnrTicketsDataMap
 * 
 * 
 */
public class PnrTicketsAlternateDataMapBuilder implements
        DataMapBuilderInterface<PnrTickets> {

    private final static DataMapBuilderInterface<PnrTickets> m_instance = new PnrTicketsAlternateDataMapBuilder();

    protected PnrTicketsAlternateDataMapBuilder() {
    }

    public static DataMapBuilderInterface<PnrTickets> getInstanceOf() {
        return m_instance;
    }

    @Override
    public DataMap build(PnrTickets pnrTickets, DataMapBuilderContext context) {

        final DataMap aPnrTickets = new DataMap();

        // the list of all traveller types
        final DataList listTravellerType = new DataList();
        final PnrTickets.TicketIterator travellerIterator = pnrTickets.ticketIterator();

        // Entries keep the iterator's order; with no tickets the list is still put, just empty.
        while (travellerIterator.hasNext()) {
            listTravellerType.add(TicketAlternateDataMapBuilder
                    .getInstanceOf().build(travellerIterator.next(), context));
        }
        aPnrTickets.put("LIST_TRAVELLER_TYPE", listTravellerType);

        // The list is sized for its one entry, because the single amount is still wrapped in a
        // list.
        final DataList listPnrPrice = new DataList(1);
        listPnrPrice.add(AmountAlternateDataMapBuilder.getInstanceOf().build(
                pnrTickets.getAmount(), context));
        aPnrTickets.put("LIST_PNR_PRICE", listPnrPrice);
        return aPnrTickets;
    }

}
