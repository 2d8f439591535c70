package com.dalrotia.ocg.standard.business.farenotes.entity;

import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.Infant;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Static helpers that group tickets into FareID entries keyed by ticket image. The class cannot be
 * instantiated.
 */
public final class FareIdHelper {
    private FareIdHelper() {
        // Do nothing default ctor
    }

    /**
     * This method builds fare ID list form Ticket Image Information. These
     * informations are retrieved from TicketPricePnrResponse
     * 
     * @param tripList
     * @return new list of fare IDs
     */
    public static List<FareID> buildFareIdsFromTicketImagePricingResponse(TripList tripList) {
        // Returns a new list; the overload below extends a list supplied by the caller.
        List<FareID> fareIds = new ArrayList<FareID>();
        buildFareIdsFromTicketImagePricingResponse(tripList, fareIds);
        return fareIds;
    }

    /**
     * This method builds fare ID list form Ticket Image Information. These
     * informations are retrieved from TicketPricePnrResponse
     * 
     * @param tripList
     * @param fareIds list of fare IDs passed by reference
     */
    public static List<FareID> buildFareIdsFromTicketImagePricingResponse(TripList tripList, List<FareID> fareIds) {
        // We start by looping on each trip
        for (int indexTrip = 0; indexTrip < tripList.getNumberOfTrips(); indexTrip++) {
            Trip trip = tripList.getTripAt(indexTrip);
            // loop on each PNR
            for (int indexPnrTickets = 0; indexPnrTickets < trip.getNumberOfPnrTickets(); indexPnrTickets++) {
                PnrTickets pnrTickets = trip.getPnrTicketsAt(indexPnrTickets);
                // loop on each Ticket
                for (int indexTicket = 0; indexTicket < pnrTickets.getNumberOfTickets(); indexTicket++) {
                    Ticket ticket = pnrTickets.getTicketAt(indexTicket);
                    CodeDescriptor travellerType = ticket.getTravellerTypeAttribute();
                    // Tickets that share a ticket image end up in one FareID. Example: images 0, 0
                    // and 1 give FareID 1 with two types and FareID 2 with one.
                    addFareID(travellerType, getTicketImage(ticket, travellerType), fareIds);
                }
            }
        }
        // This is the list passed in. Entries already there are reused when an index matches.
        return fareIds;
    }

    /**
     * This method gets the ticket image needed generating request for Tax
     * Flows.
     * 
     * @param ticket
     * @param travellerType
     * @return ticket image index plus one
     */
    static int getTicketImage(Ticket ticket, CodeDescriptor travellerType) {
        int ticketImage = -2;

        Traveller travellerForTheTicket = null;

        // if there is no travellerInfo we get traveller pricing from the ticket
        // signature
        int numberOfTravellerInfo = ticket.getNumberOfTravellerInfos();
        // Without traveller infos, the ticket signature is expected to match at least one
        // traveller, and the first match is used.
        if (numberOfTravellerInfo <= 0) {
            String ticketSignature = ticket.getTicketSignature();
            Iterator<Traveller> ticketSignatureIterator = ticket.getTravellerGroup().ticketSignatureIterator(
                    ticketSignature);
            travellerForTheTicket = ticketSignatureIterator.next();
        } else { // we will use the first traveller for the ticket
            Ticket.TravellerInfoIterator itTravellerInfo = ticket.travellerInfoIterator();
            // A ticket with traveller infos must yield at least one here, otherwise the traveller
            // stays null.
            if (itTravellerInfo.hasNext()) {
                TravellerInfo travellerInfo = itTravellerInfo.next();
                travellerForTheTicket = travellerInfo.getTraveller();
            }
        }
        // We have the validating Traveller, we get the ticket Image from it
        ticketImage = getTicketImage(travellerForTheTicket);

        // Shifts to one-based numbering: ticket image index 0 gives fare ID 1.
        return ticketImage + 1;
    }

    /**
     * Returns the Ticket Image for the current Traveller
     * 
     * @param traveller
     * @return ticketImage int representation
     */
    static int getTicketImage(Traveller traveller) {
        int ticketImage = 0;
        // Any traveller that is not a NonInfant is cast to Infant, so another subtype throws
        // ClassCastException.
        if (traveller instanceof NonInfant) {
            NonInfant nonInfant = (NonInfant) traveller;
            ticketImage = nonInfant.getTicketImageIndex();
        } else {
            Infant infant = (Infant) traveller;
            ticketImage = infant.getTicketImageIndex();
        }
        return ticketImage;
    }

    /**
     * @param travellerTypeCd
     * @param fareIDindex
     * @param fareIDList
     */
    protected static void addFareID(CodeDescriptor travellerTypeCd, int fareIDindex, List<FareID> fareIDList) {
        // Need to check whether fareIDindex is already existing
        // If so then add travellerTypeCd to the fareIDtravellerTypeCD list
        FareID fareID = getFareID(fareIDindex, fareIDList);
        if (fareID == null) {
            // If not this is the first passenger with this fare ID
            // We add a new FareID with travellerTypeCd
            fareID = new FareID();
            fareID.setFareIDindex(fareIDindex);
            fareIDList.add(fareID);
        }
        fareID.addPassengerTypeCD(travellerTypeCd);
    }

    /**
     * Returns the fare ID with the given index from the list
     * 
     * @return matching FareID, or null if none
     */
    private static FareID getFareID(int fareIDIndex, List<FareID> fareIDList) {
        FareID fareIDFound = null;
        // Scans the whole list and keeps the last match. addFareID keeps indexes unique, so that
        // is the only match.
        for (FareID fareID : fareIDList) {
            if (fareID.getFareIDindex().intValue() == fareIDIndex) {
                fareIDFound = fareID;
            }
        }

        return fareIDFound;
    }
}
