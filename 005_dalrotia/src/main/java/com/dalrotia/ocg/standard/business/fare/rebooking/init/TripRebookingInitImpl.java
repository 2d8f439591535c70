/*
 * Fills one Trip from a trip DataMap. An optional TRIP_PRICE becomes the Trip's Amount, an
 * optional LIST_TRAVELLER_TYPE becomes one PnrTickets holding a Ticket per entry, and an optional
 * ITEM_ID is copied onto the Trip. The caller must set the Trip's traveller group and itinerary
 * before init, since both are read from it. Amount and ticket parsers come from protected factory
 * methods that subclasses can replace.
 */
package com.dalrotia.ocg.standard.business.fare.rebooking.init;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.onewaydisplay.init.AmountOneWayDisplayInitImpl;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.init.AmountInitImpl;
import com.dalrotia.ocg.standard.business.farecommon.init.InitInterface;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

public class TripRebookingInitImpl implements InitInterface<Trip> {

    private DataMap m_input;

    public TripRebookingInitImpl(DataMap trip) {
        m_input = trip;
    }

    @Override
    /** reads the trip entity */
    public void init(FareContext fareContext, Trip trip) throws FareBaseException {
        Log.info(this, "init(FareContext fareContext, Entity tripEntity)");

        // Retrieving TravellerGroup from the trip
        TravellerGroup travellerGroup = trip.getTravellerGroup();

        // Retrieving Amount
        Amount tripAmount = null;
        DataMap tripPrice = m_input.getDataMap("TRIP_PRICE");

        // If Amount data doesn't exist, Amount stays null
        if (tripPrice != null) {
            // The faring flag is true only when the flow's transaction code equals
            // TRANSACTION_FARING, compared as int values.
            InitInterface<Amount> amountInitImpl = getAmountInitImpl(tripPrice, fareContext.getFlowSignature()
                    .getTransaction().intValue() == FlowSignature.TRANSACTION_FARING.intValue());

            tripAmount = new Amount();
            tripAmount.init(amountInitImpl, fareContext);

            trip.setAmount(tripAmount);
        }

        // Retrieving tickets
        DataList listTicket = m_input.getAsDataList("LIST_TRAVELLER_TYPE");

        if (listTicket != null) {
            PnrTickets aPnrTickets = new PnrTickets();
            aPnrTickets.setTravellerGroup(travellerGroup);
            // If TRIP_PRICE was absent, tripAmount is still null here, so the PnrTickets gets no
            // amount. Otherwise it shares the same Amount instance as the Trip.
            aPnrTickets.setAmount(tripAmount);

            for (int ticketIndex = 0; ticketIndex < listTicket.size(); ticketIndex++) {
                DataMap ticketDataMap = listTicket.getDataMapAt(ticketIndex);
                InitInterface<Ticket> ticketInitImpl = this.getTicketRebookingInitImpl(ticketDataMap);

                Ticket ticket = new Ticket();
                // Itinerary and traveller group are set before init so the ticket parser can read
                // them from the ticket.
                ticket.setItinerary(trip.getItinerary());
                ticket.setTravellerGroup(travellerGroup);
                ticket.init(ticketInitImpl, fareContext);

                aPnrTickets.addTicket(ticket);
            }

            // All tickets go into a single PnrTickets, which is added to the trip once, after the
            // loop.
            trip.addPnrTickets(aPnrTickets);
        }

        // Setting reference ITEM_ID if exists
        Integer itemId = m_input.getInteger("ITEM_ID");
        // Without ITEM_ID the trip's item id is left unchanged.
        if (itemId != null) {
            trip.setItemId(itemId);
        }
    }

    /**
     * Subclasses can override this to change how each traveller-type entry is parsed into a
     * Ticket.
     */
    protected InitInterface<Ticket> getTicketRebookingInitImpl(DataMap ticketDataMap) {
        return new TicketRebookingInitImpl(ticketDataMap);
    }

    /**
     * This is the default amount parser, used for every transaction except faring.
     */
    protected InitInterface<Amount> getAmountInitImpl(DataMap tripPrice) {
        return new AmountInitImpl(tripPrice);
    }

    /**
     * Uses the one-way display amount parser during the faring step, the default one otherwise.
     */
    protected InitInterface<Amount> getAmountInitImpl(DataMap tripPrice, boolean faringStep) {
        // For example, a faring transaction gets AmountOneWayDisplayInitImpl, while any other
        // transaction falls through to the one-argument overload.
        if (faringStep) {
            return new AmountOneWayDisplayInitImpl(tripPrice);
        }
        return getAmountInitImpl(tripPrice);
    }
}
