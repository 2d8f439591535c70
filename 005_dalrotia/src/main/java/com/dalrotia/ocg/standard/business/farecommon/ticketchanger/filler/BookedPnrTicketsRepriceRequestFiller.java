/*
 * Groups the current traveller's booked fare into the tickets of a PnrTickets entity. A temporary
 * Ticket is built for the group's current traveller, and its TravellerInfo is filled from the
 * response by a BookedTravellerInfoRepriceRequestFiller. The lookup then searches for an existing
 * ticket with the same amount, compared with the context's amount comparator, and the same
 * traveller type. If one exists, the TravellerInfo is appended to it; otherwise the temporary
 * ticket is added. Repeated calls with different current travellers therefore accumulate
 * travellers with equal fares on one ticket.
 */
package com.dalrotia.ocg.standard.business.farecommon.ticketchanger.filler;

import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerInfo;
import com.dalrotia.ocg.standard.business.farecommon.factory.AmountComparatorFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills an entity with data from booked tickets
 */
public class BookedPnrTicketsRepriceRequestFiller extends RequestFiller {

    /**
     * No request-side work; this filler only reads responses.
     */
    public void fillRequest(FareContext ctxt, Request request, Entity entity) {
    }

    public void updateFromResponse(FareContext ctxt, Response response, Entity entity) throws FareBaseException {
        if (entity instanceof PnrTickets) {
            PnrTickets pnrTickets = (PnrTickets) entity;

            TravellerGroup travellerGroup = pnrTickets.getTravellerGroup();

            // The group must have a current traveller; its type is used both to decode the
            // ticket's traveller type and to match existing tickets.
            Traveller currentTraveller = travellerGroup.getCurrentTraveller();
            String requestedTravellerType = currentTraveller.getType();

            Ticket temporaryTicket = new Ticket();
            temporaryTicket.setTravellerTypeAttribute(ctxt.getDecodeCache().getTravellerType(requestedTravellerType));
            temporaryTicket.addTraveler(currentTraveller);
            temporaryTicket.setTravellerGroup(travellerGroup);
            // The TravellerInfo is taken from the temporary ticket after the traveller is added,
            // so the filler below writes into the object that ticket holds.
            TravellerInfo travellerInfo = temporaryTicket.findTravellerInfo(currentTraveller);

            BookedTravellerInfoRepriceRequestFiller travellerInfoFiller = new BookedTravellerInfoRepriceRequestFiller();
            travellerInfoFiller.updateFromResponse(ctxt, response, travellerInfo);

            // Copying the filled amount onto the temporary ticket means that, if it becomes a new
            // ticket, it carries the traveller's fare.
            temporaryTicket.setAmount(travellerInfo.getAmount());

            Ticket ticket = pnrTickets.getTicket(travellerInfo.getAmount(), requestedTravellerType, AmountComparatorFactory
                    .getAmountComparatorInstance(ctxt));

            // No match adds the temporary ticket itself; a match appends only the TravellerInfo
            // and drops the temporary ticket.
            if (ticket == null) {
                pnrTickets.addTicket(temporaryTicket);
            } else {
                this.addTravellerInfoToTicket(travellerInfo, ticket);
            }
        } else {
            throw new FareTechnicalException(Integer.valueOf(-1), "Invalid class cast. ");
        }
    }

    /**
     * Creates the ticket's TravellerInfo list when it is null, then appends, so a ticket may hold
     * several travellers sharing one fare.
     */
    private void addTravellerInfoToTicket(TravellerInfo travellerInfo, Ticket ticket) {
        List<TravellerInfo> travellerInfos = ticket.getListTravellerInfo();
        if (travellerInfos == null) {
            travellerInfos = new ArrayList<TravellerInfo>();
            ticket.setListTravellerInfo(travellerInfos);
        }
        travellerInfos.add(travellerInfo);
    }
}
