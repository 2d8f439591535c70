/*
 * Post-processes fare shopper results for a rebooking in which one bound is kept and a preferred
 * flight is fixed on it. The constructor builds the preferred flight and an optional list of
 * element updates from the parameters; both are then only read. postProcessFareShopper acts only
 * when there are exactly two updates. When one side is "C" and the other "K", it asks
 * FilterElement to take the preferred flight and warns the user if it cannot. When one side is "C"
 * and the other "INT", it injects the preferred flight into every panel: it sets the trip type,
 * rebuilds the destinations, prunes flights or day proposals by date, then adds flight groups,
 * dates, fare families and ticket segment data.
 */
package com.dalrotia.ocg.standard.business.flexpricer.postprocessor.tptpc;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.rebooking.init.ElementsToUpdateInitImpl;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.DayProposal;
import com.dalrotia.ocg.standard.business.farecommon.entity.Destination;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.ElementsToUpdate;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareFamilyCS;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.FlightGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.RecommendationFlightGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;
import com.dalrotia.ocg.standard.business.farecommon.init.ElementInitImpl;
import com.dalrotia.ocg.standard.business.farecommon.init.InitInterface;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.flexpricer.FareShopperPostProcessor;
import com.dalrotia.ocg.standard.business.flexpricer.FlexPricerMessages;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class TravelPassPostProcess implements FareShopperPostProcessor {

	/**
	 * Bound positions, used both in the two-entry update list and in the flight group and
	 * destination slots of panels, searches and recommendations.
	 */
	private static final int INDEX_OUTBOUND = 0;
	private static final int INDEX_INBOUND = 1;

	private static final long serialVersionUID = 7739121659985612026L;

	/**
	 * A single instance shared as-is by every injected flight group and recommendation flight
	 * group.
	 */
	private Element m_preferredFlight;

	/**
	 * Stays null when LIST_ELEMENT_UPDATE is absent or empty; postProcessFareShopper then does
	 * nothing.
	 */
	private ElementsToUpdate elementsToUpdate;

	public TravelPassPostProcess(FareContext ctx, DataMap parameters) throws FareBaseException {
		// Only the first map of PREFERRED_FLIGHT is used, and it is required.
		DataMap elementDM = parameters.getAsDataList("PREFERRED_FLIGHT").getFirstDataMap();

		DataList listElementUpdate = parameters.getDataList("LIST_ELEMENT_UPDATE");
		if (listElementUpdate != null && !listElementUpdate.isEmpty()) {
			InitInterface<ElementsToUpdate> init = new ElementsToUpdateInitImpl(listElementUpdate);
			this.elementsToUpdate = new ElementsToUpdate();
			init.init(ctx, elementsToUpdate);
		}

		ElementInitImpl flightElementInit = new ElementInitImpl(elementDM);
		Element element = new Element();
		flightElementInit.init(ctx, element);
		m_preferredFlight = element;

		// The whole journey spans the first segment's departure to the last segment's arrival, so
		// segments X->A, A->B, B->Y give X->Y.
		Segment firstSegment = element.getSegment(0);
		Segment lastSegment = element.getSegment(element.getNumberOfSegments() - 1);

		m_preferredFlight.setDeparture(firstSegment.getDeparture()); // m_preferredFlight X --> Y
		m_preferredFlight.setArrival(lastSegment.getArrival());

		// Only the fare family code is copied; the descriptor carries no other data.
		if (elementDM.isThere("FARE_FAMILY")) {
			FareFamilyCS fareFamily = new FareFamilyCS();
			fareFamily.setCodeDescriptor(new CodeDescriptor(elementDM.getDataMap("FARE_FAMILY").getString("CODE")));
			m_preferredFlight.setFareFamilyCS(fareFamily);
		}

		// Checked after the flight is built: exactly one update, for example, throws, while zero
		// or two are accepted.
		if (elementsToUpdate != null && elementsToUpdate.getElementUpdateNumber() != 0 && elementsToUpdate.getElementUpdateNumber() != 2) {
			throw new IllegalArgumentException("Unexpected element update number");
		}

	}

	/**
	 * Accepts every fare shopper, so postProcessFareShopper always decides on its own.
	 */
	@Override
	public boolean filter(FareShopper entity, FlexPricerContext flexPricerContext) {
		return true;
	}

	@Override
	public void postProcessFareShopper(FareShopper entity, FlexPricerContext flexPricerContext) throws FareBaseException {

		// Any pairing other than the four below, such as "C" with "C", leaves the fare shopper
		// unchanged.
		if (elementsToUpdate != null && elementsToUpdate.getElementUpdateNumber() == 2) {
			String typeOutbound = elementsToUpdate.getElementUpdateAt(INDEX_OUTBOUND).getUpdateType();
			String typeInbound = elementsToUpdate.getElementUpdateAt(INDEX_INBOUND).getUpdateType();
			// The bound that is not "C" is the one passed on, so a "K" inbound is checked at index
			// 1.
			if ("C".equals(typeOutbound) && "K".equals(typeInbound)) {
				FilterElement filter = new FilterElement();
				boolean taken = filter.takeFlight(entity, m_preferredFlight, INDEX_INBOUND);
				if (!taken) {
					warningOnOriginalFlight(m_preferredFlight, flexPricerContext, INDEX_INBOUND);
				}

			} else if ("K".equals(typeOutbound) && "C".equals(typeInbound)) {
				FilterElement filter = new FilterElement();
				boolean taken = filter.takeFlight(entity, m_preferredFlight, INDEX_OUTBOUND);
				if (!taken) {
					warningOnOriginalFlight(m_preferredFlight, flexPricerContext, INDEX_OUTBOUND);
				}
			} else if ("C".equals(typeOutbound) && "INT".equals(typeInbound)) {
				integrateFlightsToPanel(entity, m_preferredFlight, INDEX_INBOUND);
			} else if ("INT".equals(typeOutbound) && "C".equals(typeInbound)) {
				integrateFlightsToPanel(entity, m_preferredFlight, INDEX_OUTBOUND);
			}
		}
	}

	/**
	 * Errors need no extra handling here.
	 */
	@Override
	public void postProcessOnError(FareShopper entity, FlexPricerContext flexPricerContext) throws FareBaseException {
	}

	/**
	 * Any boundId other than 0 produces the inbound message; the message is added to the context's
	 * error list.
	 */
	private void warningOnOriginalFlight(Element preferredFlight, FlexPricerContext context, int boundId) {
		if (boundId == INDEX_OUTBOUND) {
			ListMessageHandler.addUserMessage(FlexPricerMessages.NO_INITIAL_RECO_FOUND_OUTBOUND,
					"The expected outbound flight is not available at the rebooking time: " + preferredFlight, context.getErrorList());
		} else {
			ListMessageHandler.addUserMessage(FlexPricerMessages.NO_INITIAL_RECO_FOUND_INBOUND,
					"The expected inbound flight is not available at the rebooking time:" + preferredFlight, context.getErrorList());
		}
	}

	/**
	 * Integrate the preferred flight as the given bound into every panel of the fare shopper.
	 * 
	 * @param fareShopper
	 * @param element
	 * @param boundId
	 */
	private void integrateFlightsToPanel(FareShopper fareShopper, Element element, int boundId) {

		// The dates are read once, before any panel is changed, and drive the date pruning of
		// every panel.
		Date keptDepartureDate = element.getDepartureDate();
		Date keptArrivalDare = element.getArrivalDate();
		// set TripType
		String trypType = getTripTypeFromItinerary(fareShopper);
		fareShopper.getItinerarySearchData().setTripType(trypType);
		// The itinerary search is rebuilt once here, and each panel's own search info is rebuilt
		// inside the loop.
		reorderDestinations(fareShopper.getItinerarySearchData(),element,boundId);
		for (int i = 0; i < fareShopper.getNumberOfPanels(); i++) {

			Panel panel = fareShopper.getPanelAt(i);
			// Pruning runs before the injected group is added, so the preferred flight itself is
			// never filtered out.
			removeNotSelectableFlight(panel, keptDepartureDate, keptArrivalDare, boundId);
			panel.getSearchInfo().setTripType(trypType);
			reorderDestinations(panel.getSearchInfo(), element, boundId);

			FlightGroup fg = new FlightGroup();
			fg.createFlightList();
			fg.addFlight(m_preferredFlight);
			// The new group sits at the bound position, beside the searched bound's group.
			panel.addFlightGroupAt(boundId, fg); // Add flight group to panel.

			// /////////////////////////////////
			// Day Proposals
			// /////////////////////////////////
			for (int j = 0; j < panel.getNumberOfDayProposals(); j++) {

				DayProposal day = panel.getDayProposalAt(j);
				// Every day proposal gets the preferred flight's departure date for the injected
				// bound.
				day.addDateAt(boundId, element.getDepartureDate()); // keep origianl date

				for (int k = 0; k < day.getNumberOfRecommendations(); k++) {

					Recommendation rec = day.getRecommendationAt(k);
					// Fare families are set before the flight group is added; see
					// assignBoundFareFamily for their order.
					assignBoundFareFamily(boundId, rec);
					RecommendationFlightGroup rfg = new RecommendationFlightGroup();
					rfg.createFlightList();
					rfg.addFlight(m_preferredFlight);
					rec.addFlightGroupAt(boundId, rfg);

					// Rebuilds ticket 0 of the recommendation so its segment data covers both
					// bounds in bound order.
					addTicketSegmentData(boundId, rec, m_preferredFlight);
				}
			}
		}
	}

	/**
	 * Return the trip type.
	 * @param fareShopper
	 */
	private String getTripTypeFromItinerary(FareShopper fareShopper) {
		// Two bounds give "R" when the second reverses the first (PAR->NYC then NYC->PAR) and "M"
		// otherwise (PAR->NYC then BOS->PAR); more than two give "C"; fewer give null.
		String tripType = null;
		if (fareShopper.getBookedDestinations().getBookedDestinationsNumber() == 2) {
			Destination outbound = (Destination) fareShopper.getBookedDestinations().getBookedDestinationAt(0);
			Destination inbound = (Destination) fareShopper.getBookedDestinations().getBookedDestinationAt(1);
			String departureCityCodeFirstBound = outbound.getFrom().getCity();
			String arrivalCityCodeFirstBound = outbound.getTo().getCity();
			String departureCityCodeSecondBound = inbound.getFrom().getCity();
			String arrivalCityCodeSecondBound = inbound.getTo().getCity();
			if (departureCityCodeFirstBound.equals(arrivalCityCodeSecondBound)
					&& arrivalCityCodeFirstBound.equals(departureCityCodeSecondBound)) {
				tripType = "R";
			} else {
				tripType = "M";
			}
		} else if (fareShopper.getBookedDestinations().getBookedDestinationsNumber() > 2) {
			tripType = "C";// ""complex" (Multicity)
		}
		return tripType;
	}

	/**
	 * Rebuild the destinations of the search with the preferred flight at the given bound.
	 * 
	 * @param search
	 * @param element
	 * @param boundId
	 */
	private void reorderDestinations(Search search, Element element, int boundId) {

		// Only the first searched destination is kept. It is read before createDestination and
		// then placed on the side opposite the injected one: boundId 0 gives [injected, searched],
		// and 1 gives [searched, injected].
		Destination searchedDestination = search.getDestinationAt(0);
		Destination injectedDestination = toDestination(element);
		search.createDestination();
		if (boundId == 0) {
			search.addDestination(0, injectedDestination);
			search.addDestination(1, searchedDestination);
		} else {
			search.addDestination(0, searchedDestination);
			search.addDestination(1, injectedDestination);
		}

	}

	/**
	 * Remove the flight not selectable: the flights and day proposals that are before/after the kept
	 * flight are removed.
	 * 
	 * @param panel
	 * @param keptDepartureDate
	 * @param keptArrivalDate
	 * @param boundId
	 */
	private void removeNotSelectableFlight(Panel panel, Date keptDepartureDate, Date keptArrivalDate, int boundId) {
		// One day proposal means date mode, where single flights are filtered; more than one means
		// calendar mode, where whole days are filtered.
		if (panel.getNumberOfDayProposals() == 1) {// DATE MODE
			for (int i = 0; i < panel.getNumberOfFlightGroups(); i++) {
				FlightGroup flightGroupValid = new FlightGroup();
				flightGroupValid.createFlightList();
				FlightGroup flightGroup = panel.getFlightGroupAt(i);
				for (int j = 0; j < flightGroup.getNumberOfFlights(); j++) {
					// A flight is kept only if it fits around the fixed flight. If the fixed
					// flight is inbound and departs 10 June 14:00, an outbound flight arriving
					// 09:00 that day is kept, and one arriving 16:00 is dropped.
					if (((boundId == 1) && (flightGroup.getFlightAt(j).getArrivalDate().before(keptDepartureDate)))
							|| ((boundId == 0) && (flightGroup.getFlightAt(j).getDepartureDate().after(keptArrivalDate)))) {
						Element flightElement = flightGroup.getFlightAt(j);
						flightGroupValid.addFlight(flightElement);
					} else {
						// remove the recommendation with flight already break
						DayProposal dp = panel.getDayProposalAt(0);
						for (int r = 0; r < dp.getNumberOfRecommendations(); r++) {
							RecommendationFlightGroup fg = dp.getRecommendationAt(r).getFlightGroupAt(0);
							for (int f = 0; f < fg.getNumberOfFlights(); f++) {
								if (fg.getFlightAt(f).getId() == flightGroup.getFlightAt(j).getId()) {
									fg.removeFlightById(fg.getFlightAt(f).getId());
								}
							}
						}
					}
				}
				// Replaces the group with the filtered one, so a group whose flights were all
				// dropped becomes empty.
				panel.setFlightGroupAt(i, flightGroupValid);
			}
		} else if (panel.getNumberOfDayProposals() > 1) { // CALENDAR MODE
			// Proposals are removed from the list returned by dayProposals, and the loop bound is
			// read again on each pass.
			List<DayProposal> dayProp = panel.dayProposals();
			for (int d = 0; d < panel.getNumberOfDayProposals(); d++) {
				// Only whole days are compared. With boundId 0 and a kept arrival of 12 June
				// 20:00, the 11 June proposal is removed and the 12 June one stays.
				Date date = takeOnlyDay(panel.getDayProposalAt(d).getDateAt(0));
				Date keptArrivaDayDate = takeOnlyDay(keptArrivalDate);
				Date keptDepartureDayDate = takeOnlyDay(keptDepartureDate);

				if (// remove the available dayproposal that are already performed by
					// the original flight.
				((boundId == 1) && date.after(keptDepartureDayDate))
						|| ((boundId == 0) && (date.before(keptArrivaDayDate)))) {
					// remove booked dayproposal
					dayProp.remove(d);
					// Steps back so the proposal that has shifted into index d is checked too.
					d--;
				}
			}
		}

	}
	
	/**
	 * set all the fields to zero except day, month and year.
	 * @param date
	 * @return
	 */
	private Date takeOnlyDay(Date date) {
		// Uses the default time zone, so the result is midnight local time for the given date.
		Calendar tmpDate = new GregorianCalendar();
		tmpDate.setTime(date);
		tmpDate.set(Calendar.HOUR_OF_DAY, 0);
		tmpDate.set(Calendar.MINUTE, 0);
		tmpDate.set(Calendar.SECOND, 0);
		tmpDate.set(Calendar.MILLISECOND, 0);
		return tmpDate.getTime();
	}

	/**
	 * Add all the related ticketSegmentData at the Recommendation.
	 * 
	 * @param boundId
	 * @param rec
	 * @param preferredFlight
	 */
	private void addTicketSegmentData(int boundId, Recommendation rec, Element preferredFlight) {

		// Builds fresh entries for the injected bound, then merges them with the recommendation's
		// existing entries in bound order.
		List<TicketSegmentData> integratedSegmentsData = ticketSegmentDataFromElement(preferredFlight, boundId);

		int otherBound = (boundId == 0) ? 1 : 0;

		// The existing entries must be collected before createTicketSegmentDatas below, or they
		// would not be carried over.
		List<TicketSegmentData> newSegmentsData = getTicketSegmentData(rec, otherBound);

		List<TicketSegmentData> ticketSegmentData = new ArrayList<TicketSegmentData>();

		if (boundId == 0) {
			ticketSegmentData.addAll(integratedSegmentsData);
			ticketSegmentData.addAll(newSegmentsData);
		} else {
			ticketSegmentData.addAll(newSegmentsData);
			ticketSegmentData.addAll(integratedSegmentsData);
		}

		// Only the first ticket of the first PNR ticket list is rebuilt.
		rec.getPnrTicketsAt(0).getTicketAt(0).createTicketSegmentDatas();

		for (TicketSegmentData tsd : ticketSegmentData)
			rec.getPnrTicketsAt(0).getTicketAt(0).addTicketSegmentData(tsd);
	}

	private List<TicketSegmentData> getTicketSegmentData(Recommendation rec, int boundIndex) {
		List<TicketSegmentData> newSegmentsData = new ArrayList<TicketSegmentData>();
		for (int i = 0; i < rec.getPnrTicketsAt(0).getTicketAt(0).getNumberOfTicketSegmentData(); i++) {
			TicketSegmentData tsd = rec.getPnrTicketsAt(0).getTicketAt(0).getTicketSegmentDataAt(i);
			// Changes the existing entries in place so that they point at the other bound.
			tsd.setElementId(boundIndex);
			newSegmentsData.add(tsd);
		}
		return newSegmentsData;
	}

	private List<TicketSegmentData> ticketSegmentDataFromElement(Element preferredFlight, int index) {
		List<TicketSegmentData> oldSegmentsData = new ArrayList<TicketSegmentData>();
		for (int i = 0; i < preferredFlight.getNumberOfSegments(); i++) {
			// Each entry is keyed by bound and segment index. The booking class comes from the
			// first class of service of the segment's first input cabin, and no entry is a fare
			// break point.
			TicketSegmentData tsd = new TicketSegmentData(index, i);
			tsd.setFareFamily(preferredFlight.getFareFamilyCS());
			tsd.setRbd(preferredFlight.getSegment(i).getInputCabinAt(0).getClassOfServiceAt(0).getRbdCode());
			tsd.setFareBreakPoint(false);
			tsd.setCabin(preferredFlight.getSegment(i).getInputCabinAt(0));
			oldSegmentsData.add(tsd);
		}
		return oldSegmentsData;
	}

	/**
	 * Bound fare families are appended in bound order. With boundId 1 the list becomes
	 * [recommendation family, preferred flight family], and with boundId 0 it is reversed.
	 */
	private void assignBoundFareFamily(int boundId, Recommendation rec) {
		if (boundId == 1) {

			rec.addBoundFareFamily(rec.getFareFamily());
			rec.addBoundFareFamily(m_preferredFlight.getFareFamilyCS());
		} else {
			rec.addBoundFareFamily(m_preferredFlight.getFareFamilyCS());
			rec.addBoundFareFamily(rec.getFareFamily());
		}
	}

	/**
	 * Uses the full locations of the departure and arrival set in the constructor, with the
	 * flight's departure date.
	 */
	private Destination toDestination(Element element) {
		Destination destination = new Destination();
		destination.setDepartureDate(element.getDepartureDate());
		destination.setFrom(element.getDeparture().getFullLocation());
		destination.setTo(element.getArrival().getFullLocation());
		return destination;
	}

}
