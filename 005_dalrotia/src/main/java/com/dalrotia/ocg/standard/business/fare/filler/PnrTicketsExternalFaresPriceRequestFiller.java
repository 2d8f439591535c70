package com.dalrotia.ocg.standard.business.fare.filler;

import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareSystemException;
import com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.util.log.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

/**
 * For the current recommendation, creates one ticket per traveller type among the travellers that
 * share the ticket signature. Extra travellers of a type that already has a ticket increase
 * that ticket's count.
 */
public class PnrTicketsExternalFaresPriceRequestFiller extends PnrTicketsPriceRequestFiller
{
    /** The PnrTicketsExternalFaresPriceRequestFiller object  */
    private static final PnrTicketsExternalFaresPriceRequestFiller m_instance = new PnrTicketsExternalFaresPriceRequestFiller();

    /**
     * Constructs the PnrTicketsExternalFaresPriceRequestFiller object
     */
    private PnrTicketsExternalFaresPriceRequestFiller()
    {
    }

    /**
     * Return a unique instance of this class.
     *
     * @return the instance
     */
    public static PnrTicketsPriceRequestFiller getInstanceOf()
    {
        return m_instance;
    }

    /**
     * @see com.dalrotia.ocg.standard.business.fare.filler.PnrTicketsPriceRequestFiller#updateFromResponse(com.dalrotia.ocg.standard.business.fare.FareContext, Response, Entity)
     */
    public void updateFromResponse(FareContext fareContext, Response response, Entity entity) throws FareBaseException
    {
        Log.info(this, "updateFromResponse()");
        PnrTickets pnrTickets = (PnrTickets) entity;
        TripListResponse tripListResponse = (TripListResponse) response;
        String travellerType = getCurrentTravellerType(tripListResponse);

        if (travellerType == null)
        {
            if (Log.getLogLevel() <= 20000)
            {
                Log.info(this, "Traveller Type is null from API !");
            }

            // fall back on the traveller group to find a type
            TravellerGroup travellerGroup = pnrTickets.getTravellerGroup();
            // The fallback takes the type of the group's first traveller, so the group must not be
            // empty.
            ArrayList travellers = (ArrayList) travellerGroup.getTravellers();

            //we can take the first traveller
            Traveller theTraveller = (Traveller) travellers.get(0);

            //and then consider his type
            travellerType = theTraveller.getType();
        }
        // If a ticket for this type already exists, nothing is done, so repeated calls for the
        // same type change nothing.
        Ticket ticket = pnrTickets.getTicket(travellerType);
        if (ticket == null)
        {
            StringBuffer ticketSignature = new StringBuffer();
            // Built as recommendation index, type and PNR signature with no separator, matching
            // the signatures stored per traveller by NonInfantExternalFaresPriceRequestFiller.
            ticketSignature.append(tripListResponse.getCurrentRecommendationIndex());
            ticketSignature.append(travellerType);
            ticketSignature.append(pnrTickets.getPnrSignature());

            Iterator ticketSignatureIterator = pnrTickets.getTravellerGroup().ticketSignatureIterator(ticketSignature.toString());
            boolean foundATraveller = false;
            // Holds the types for which a ticket was created in this call. Later travellers of
            // such a type increment that ticket.
            HashSet setCreatedTravellerTypesTickets = new HashSet();

            // Signature of the ticket to create for the current traveller
            StringBuffer requestedTicketSignature = new StringBuffer();

            while (ticketSignatureIterator.hasNext())
            {
                foundATraveller = true;
                Traveller traveller = (Traveller) ticketSignatureIterator.next();
                String requestedTravellerType = traveller.getType();

                // If a ticket has already been created for this kind of faredType
                if (setCreatedTravellerTypesTickets.contains(requestedTravellerType))
                {
                    Ticket ticketAlreadyExisting = pnrTickets.getTicket(requestedTravellerType);
                    ticketAlreadyExisting.incrementNumberOfSuchTickets();
                    if (requestedTravellerType.compareToIgnoreCase(travellerType) != 0)
                    {
                        ArrayList listTicketSignature = traveller.getListTicketSignature();
                        listTicketSignature.remove(ticketSignature.toString());
                        listTicketSignature.add(String.valueOf(tripListResponse.getCurrentRecommendationIndex()) + requestedTravellerType + pnrTickets.getPnrSignature());
                    }
                    continue;
                }

                // If the requested faredType is different, have to retrieve new ticketSignature regarding kind of faredType
                if (requestedTravellerType.compareToIgnoreCase(travellerType) != 0)
                {
                    // Build the requestedTicketSignature
                    requestedTicketSignature = new StringBuffer();
                    // A traveller whose own type differs from the searched type has its signature
                    // replaced, so it points to a ticket for its own type. For example, "0ADTS1"
                    // becomes "0CHDS1".
                    requestedTicketSignature.append(tripListResponse.getCurrentRecommendationIndex());
                    requestedTicketSignature.append(requestedTravellerType);
                    requestedTicketSignature.append(pnrTickets.getPnrSignature());

                    // Found the old ticketSignature in the travellers' list signatures, remove it, and add the new
                    ArrayList listTicketSignature = traveller.getListTicketSignature();
                    listTicketSignature.remove(ticketSignature.toString());
                    listTicketSignature.add(requestedTicketSignature.toString());
                }
                else
                {
                    requestedTicketSignature = new StringBuffer();
                    // Same type: the searched signature is reused as is.
                    requestedTicketSignature.append(ticketSignature);
                }

                // Create a new ticket
                if (Log.getLogLevel() <= 20000)
                {
                    Log.info(this, "Create Ticket with ticketSignature : " + requestedTicketSignature.toString() + " and travellerType : " + requestedTravellerType);
                }

                // The ticket's type descriptor is decoded from the traveller's own type, not from
                // the type in the response.
                CodeDescriptor requestedTravellerTypeCD = fareContext.getDecodeCache().getTravellerType(requestedTravellerType);
                ticket = new Ticket(requestedTicketSignature.toString(), requestedTravellerTypeCD);
                ticket.setTravellerGroup(pnrTickets.getTravellerGroup());

                if (pnrTickets.getItinerary() != null)
                {
                    ticket.setItinerary(pnrTickets.getItinerary());
                }

                // Updates the new ticket
                TicketExternalFaresPriceRequestFiller filler = TicketExternalFaresPriceRequestFiller.getInstanceOf();
                // The new ticket is filled from the same response, so for the same recommendation,
                // before it is added to pnrTickets.
                filler.updateFromResponse(fareContext, response, ticket);

                // Associates this new ticket to the pnrTickets
                pnrTickets.addTicket(ticket);
                setCreatedTravellerTypesTickets.add(requestedTravellerType);
            }
            // An empty iterator means no traveller holds this signature, which is reported as a
            // system error.
            if (!foundATraveller)
            {
                throw new FareSystemException("No traveller found with this ticketSignature");
            }
        }
    }
}
