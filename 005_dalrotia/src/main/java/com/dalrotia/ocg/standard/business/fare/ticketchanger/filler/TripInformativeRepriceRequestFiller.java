/*
 * Fills and reads back the trip part of an informative reprice request. After the parent has
 * updated a trip from the response, the trip's revalidation indicator is set. It comes from the
 * response for the current recommendation and traveller indices or, in the ATC flow, from the
 * traveller infos already on the trip. Each PNR ticket group also gets its balances added through
 * the extra-processing hook.
 */
package com.dalrotia.ocg.standard.business.fare.ticketchanger.filler;

import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.filler.TripPriceRequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.access.RebookTripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;

public class TripInformativeRepriceRequestFiller extends TripPriceRequestFiller {

	private static final TripInformativeRepriceRequestFiller m_instance = new TripInformativeRepriceRequestFiller();

	private TripInformativeRepriceRequestFiller() {
		super();
	}

	public static TripPriceRequestFiller getInstanceOf() {
		return m_instance;
	}

	protected void pnrTicketsExtraProcess(FareContext fareContext, Trip trip,
			PnrTickets pnrTicket) {
		// Adds the balances of this PNR ticket group; the context and trip are not used.
		addPnrBalances(pnrTicket);
	}

	/**
	 * Walks every PNR ticket group, ticket and traveller info of the trip and returns true at the
	 * first traveller whose reprice revalidation flag is true; a null flag counts as false, and a
	 * trip with no traveller infos gives false.
	 */
	private boolean checkIfIsRevalidation(Trip trip) {
		Recommendation.PnrTicketsIterator pnrTicketIterator = trip
				.pnrTicketsIterator();
		while (pnrTicketIterator.hasNext()) {
			PnrTickets pnrTicket = pnrTicketIterator.next();
			PnrTickets.TicketIterator ticketIterator = pnrTicket
					.ticketIterator();
			while (ticketIterator.hasNext()) {
				Ticket ticket = ticketIterator.next();
				Ticket.TravellerInfoIterator travInfoIterator = ticket
						.travellerInfoIterator();
				while (travInfoIterator.hasNext()) {
					TravellerInfo travellerInfo = travInfoIterator.next();
					Boolean isRevalidation = travellerInfo
							.getRepriceIsRevalidation();
					if (isRevalidation != null && isRevalidation.booleanValue()) {
						return true;
					}
				}
			}
		}
		return false;
	}

	public void updateFromResponse(FareContext fareContext, Response response,
			Entity entity) throws FareBaseException {

		// The parent update runs first, so the revalidation indicator set below is applied after
		// it.
		super.updateFromResponse(fareContext, response, entity);

		// The response must be a RebookTripListResponse; any other type fails here with a
		// ClassCastException, before the entity type is checked.
		RebookTripListResponse rebookResponse = (RebookTripListResponse) response;

		int currentRecommendation = rebookResponse
				.getCurrentRecommendationIndex();
		int currentTicketIndex = rebookResponse.getCurrentTravellerIndex();

		if (entity instanceof Trip) {

			Trip trip = (Trip) entity;

			boolean revalidation = rebookResponse.isRevalidation(
					currentRecommendation, currentTicketIndex);
			// In the ATC flow the value read from the response is replaced by the flag found on
			// the trip's traveller infos.
			if (fareContext.settings().isATCFlow()) {
				revalidation = checkIfIsRevalidation(trip);
			}

			trip.setRevalidationIndicator(revalidation);

		} else {
			// Any entity that is not a Trip is rejected with code -1, after the parent update has
			// already run.
			throw new FareTechnicalException(Integer.valueOf(-1),
					"Invalid class cast. ");
		}

	}

}
