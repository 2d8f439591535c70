package com.dalrotia.ocg.standard.business.fare.services;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.fare.util.FareCalculationWalker;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareCalculation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.service.BusinessPostProcessingService;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Build the Trip Element for HostProcessor Business Service.
 */
public class BuildTripElementService implements BusinessPostProcessingService {

	/** The Constant DO_PERFECT_SUM. */
	private static final boolean DO_PERFECT_SUM = true;
	private Map m_walkerMap = null;
	private TripElementMandrake mandrake = null;

	/**
	 * Instantiates a new builds the trip element service.
	 */
	public BuildTripElementService() {
		m_walkerMap = new IdentityHashMap();
	}

	/**
	 * Builds one trip element per requested bound from the first trip.
	 * 
	 * @param fareContext
	 *            The application context
	 * @param tripList
	 *            The TripList to process
	 * 
	 */
	public void postProcess(final FareContext fareContext, final TripList tripList) throws FareBaseException {
		// Trip elements are built only for a requested itinerary with at least two bounds.
		// Otherwise the list is left unchanged.
		if (tripList.getRequestedItinerary() == null)
			return; // nothing is requested.

		final int numberOfBounds = tripList.getRequestedItinerary().size();
		if (numberOfBounds < 2)
			return; // only one segment, nothing to do. The main Trip List
					// contains the fare

		mandrake = TripElementMandrake.newInstance(numberOfBounds, fareContext
				.getSiteContext());

		// the indexing scheme relies on same ordering of segments across all
		// fare components
		for (int requestedSegmentNumber = 0; requestedSegmentNumber < numberOfBounds; requestedSegmentNumber++) { // using
																													// requested
			// itinerary to obey
			// index schemes
			// prescribed by User
			// Interface
			Trip aTrip = new Trip();
			// Each trip element holds a copy of the requested itinerary reduced to one element,
			// bound N. It is stored at index N with that element's item id, so element indexes
			// follow the requested order.
			aTrip.setTravellerGroup(tripList.getTravellerGroup());
			final Itinerary pricedItinerary = tripList.getRequestedItinerary()
					.shallowClone();

			// Build itinerary from this one element only first priced itinerary
			// is used
			final ArrayList elements = new ArrayList(1);
			elements.add(pricedItinerary.getElement(requestedSegmentNumber));
			pricedItinerary.setElements(elements);

			aTrip.setItinerary(pricedItinerary);

			// Build all elements for this trip
			determinePnrTickets(tripList.getFirstTrip(), aTrip, fareContext);
			// Without mandrake, amounts are rolled up as each element is built. With it, roll-up
			// waits until castSpell has run.
			if (null == mandrake) {
                aTrip.determineTripAmount(fareContext);
            }

			// Set item id for this trip element from the requested element
			final int itemId = tripList.getRequestedItinerary().getElement(
					requestedSegmentNumber).getItemId();
			aTrip.setItemId(itemId);

			tripList.addTripElement(requestedSegmentNumber, aTrip);
		}

		if (mandrake != null) {
			mandrake.castSpell();
			// The roll-up order is PNR amounts first, then the trip amount, because the trip
			// amount is determined from its PNR tickets.
			for (int tripElementIndex = 0; tripElementIndex < tripList
					.getNumberOfTripElements(); tripElementIndex++) {
				Trip aTrip = tripList.getTripElementAt(tripElementIndex);
				Recommendation.PnrTicketsIterator pnrTicketIter = aTrip
						.pnrTicketsIterator();
				while (pnrTicketIter.hasNext()) {
					PnrTickets aPnrTicket = pnrTicketIter.next();
					aPnrTicket.determinePnrAmount(fareContext);
				}
				aTrip.determineTripAmount(fareContext);
			}

		}
	}

	/**
	 * Give me the full Trip so I can extract the relevant parts in order to
	 * know what each currentSegment pays.
	 * 
	 * @param wholeTrip
	 *            The full Trip
	 * @param partialTrip
	 *            The working Trip for a Segment.
	 * @param ctx
	 * @throws FareBaseException
	 *             in case of problem
	 */
	private void determinePnrTickets(Trip wholeTrip, Trip partialTrip,
			FareContext ctx) throws FareBaseException {
		// Each partial PNR and ticket keeps the whole trip's counts and travellers. Only the
		// itinerary and the amounts are cut down to one bound.
		partialTrip.createPnrTickets(wholeTrip.getNumberOfPnrTickets());
		Recommendation.PnrTicketsIterator pnrTicketIter = wholeTrip
				.pnrTicketsIterator();
		while (pnrTicketIter.hasNext()) {
			PnrTickets wholePnrTicket = pnrTicketIter.next();
			PnrTickets pnrTicket = new PnrTickets();
			pnrTicket.setItinerary(partialTrip.getItinerary());
			pnrTicket.setTravellerGroup(partialTrip.getTravellerGroup());
			pnrTicket.createListTickets(wholePnrTicket.getNumberOfTickets());

			// determine the contents as per filling of contract
			determineTickets(wholePnrTicket, pnrTicket, ctx);

			if (null == mandrake) {
                pnrTicket.determinePnrAmount(ctx);
            }

			partialTrip.addPnrTickets(pnrTicket);
		}

	}

	/**
	 * Fills the contract by determining the Tickets within the dissected trip
	 * 
	 * @param wholePnrTicket
	 * @param partialPnrTicket
	 * @param ctx
	 * @throws FareBaseException
	 */
	private void determineTickets(PnrTickets wholePnrTicket,
			PnrTickets partialPnrTicket, FareContext ctx)
			throws FareBaseException {
		PnrTickets.TicketIterator ticketIter = wholePnrTicket
				.ticketIterator();
		while (ticketIter.hasNext()) {
			Ticket wholeTicket = ticketIter.next();
			Ticket partialTicket = new Ticket();
			partialTicket.setItinerary(partialPnrTicket.getItinerary());
			partialTicket.setTravellerGroup(partialPnrTicket
					.getTravellerGroup());
			partialTicket.setFareType(wholeTicket.getFareType());
			partialTicket.setTravellerTypeAttribute(wholeTicket
					.getTravellerTypeAttribute());
			partialTicket.createListTravelers(wholeTicket
					.getNumberOfSuchTickets());
			partialTicket.createTicketSegmentDatas(wholeTicket
					.getNumberOfTicketSegmentData());
			Ticket.TravellerIterator travIter = wholeTicket
					.travellerIterator();
			while (travIter.hasNext()) {
				partialTicket.addTraveler(travIter.next());
			}

			// the partial amounts are determined from the whole ticket
			determineAmountInTicket(wholeTicket, partialTicket, ctx);

			partialPnrTicket.addTicket(partialTicket);
		}
	}

	/**
	 * Contract filler.
	 * <p>
	 * Each partial ticket is an extract as per the segments in it, with
	 * primarily as secondary data the partial amounts, finally rolling up to an
	 * Amount on PnrTicket and ultimately on Trip
	 * </p>
	 * 
	 * @param wholeTicket
	 *            the source ticket
	 * @param partialTicket
	 *            the partial ticket to fill
	 * @param ctx
	 * @throws FareBaseException
	 */
	private void determineAmountInTicket(Ticket wholeTicket,
			Ticket partialTicket, FareContext ctx) throws FareBaseException {
		final FareCalculation fareCalc = wholeTicket.getFareCalculation();
		final String currency = wholeTicket.getAmount().getCurrency();

		final Amount amount = new Amount();

		// the plain numbers
		float bsr = 1f;
		// An empty or absent bank selling rate or rate of exchange counts as 1. Non-numeric text
		// throws NumberFormatException.
		if (fareCalc.getNumberOfBankSellingRates() > 0
				&& fareCalc.getBankSellingRateAt(0).length() > 0)
			bsr = Float.parseFloat(fareCalc.getBankSellingRateAt(0));

		float roe = 1f;
		if (fareCalc.getRateOfExchange() != null
				&& fareCalc.getRateOfExchange().length() > 0)
			roe = Float.parseFloat(fareCalc.getRateOfExchange());

		// This iterator is created once per ticket and only moves forward. Ticket segment data
		// must follow the same segment order as the itinerary, or later segments are never
		// matched.
		final Ticket.TicketSegmentDataIterator tsdIter = wholeTicket
				.ticketSegmentDataIterator();
		// Example: roe 1.5 and bsr 0.8 give 1.2. A base fare of 100 plus surcharges of 20 then
		// gives an amount of 144, of which 24 is surcharges. Tax is always 0 here.
		final float globalRoe = roe * bsr;
		float f;
		float baseFareInNUC = 0, surchargesInNUC = 0;

		final FareCalculationWalker fcw = getFareCalculationWalker(fareCalc);

		for (int elementIndex = 0; elementIndex < partialTicket.getItinerary()
				.size(); elementIndex++) {
			final Element elem = partialTicket.getItinerary().getElement(
					elementIndex);
			Segment segmentFromWholeTicket = null;
			TicketSegmentData wholeTSD = null;
			for (int segmentIndex = 0; segmentIndex < elem
					.getNumberOfSegments(); segmentIndex++) {
				final Segment segment = elem.getSegment(segmentIndex);
				// the ticket segment data is sorted in order of segments
				while (tsdIter.hasNext() && segment != segmentFromWholeTicket) {
					wholeTSD = tsdIter.next();
					segmentFromWholeTicket = wholeTSD.getSegment();
				}
				if (segmentFromWholeTicket == segment)
					partialTicket.addTicketSegmentData(wholeTSD);

				// If a segment is missing from the fare calculation, the build stops with
				// FAREBREAKPOINT_RESOLUTION_FAILURE.
				if (!fcw.seek(segment))
					throw new FareTechnicalException(
							FareMessages.FAREBREAKPOINT_RESOLUTION_FAILURE,
							"cannot find segment in fare calc");

				f = 0;
				// proportional surcharges
				if (fcw.getCurrentFareComponentSegment().hasSurcharges()) {
					for (final Iterator segmentSurchargeIterator = fcw
							.getCurrentFareComponentSegment()
							.surchargeIterator(); segmentSurchargeIterator
							.hasNext();) {
						final String segmentSurcharge = (String) segmentSurchargeIterator
								.next();
						f = f + Float.parseFloat(segmentSurcharge);
					}
				}
				// Surcharges are counted on every segment that has them.
				surchargesInNUC += f;

				// 1. fare

				// For trips with connection points, the fare
				// from previous fare components must not be included.
				// If there is a CHANGE OF FARE COMPONENT, then this is the
				// start of a new fare component => process component fare.
				if (fcw.hasChangedOfFareComponent()) {
					// The component fare is added only when a new fare component starts. A
					// component spanning three segments is counted once, not three times.
					f = 0;
					final String baseFare = fcw.getCurrentFareComponent()
							.getApplicableFare();
					if (baseFare != null && baseFare.length() > 0)
						f += Float.parseFloat(baseFare);

					baseFareInNUC += f;
				}
			}
		}

		final float fareInNUC = baseFareInNUC + surchargesInNUC;

		amount.setSurcharges(globalRoe * surchargesInNUC);
		amount.setTax(0);
		amount.setAmount(globalRoe * fareInNUC);
		final CodeDescriptor currencyCD = ctx.getDecodeCache().getCurrency(
				currency);
		amount.setCurrencyAttribute(currencyCD);
		partialTicket.setAmount(amount);
		if (mandrake != null) {
			mandrake.bewitch(wholeTicket.getAmount(), amount);
		}

	}

	/**
	 * Returns the fare calculation walker of the given fare calculation,
	 * creating and caching it on first use.
	 * <p>
	 * The walker gives the applicable fare component information for a
	 * segment in the fare calculation.
	 * </p>
	 *
	 * @param fareCalc
	 * @return the walker for the fare calculation
	 */
	private FareCalculationWalker getFareCalculationWalker(
			FareCalculation fareCalc) {
		// Walkers are keyed by object identity and kept for the life of this service. All bounds
		// of a ticket therefore share one walker and its state.
		FareCalculationWalker walker = (FareCalculationWalker) m_walkerMap
				.get(fareCalc);
		if (walker == null) {
			walker = new FareCalculationWalker(fareCalc);
			m_walkerMap.put(fareCalc, walker);
		}
		return walker;
	}

}
