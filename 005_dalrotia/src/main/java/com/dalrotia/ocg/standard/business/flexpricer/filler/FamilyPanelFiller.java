package com.dalrotia.ocg.standard.business.flexpricer.filler;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse;
import com.dalrotia.ocg.standard.access.interfaces.flexpricer.FlexPricerRequest;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.DayProposal;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareFamilyCS;
import com.dalrotia.ocg.standard.business.farecommon.entity.FlightGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.RecommendationFlightGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.ServiceLevel;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.util.HomogenousSet;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.ServiceLevelResolver;
import com.dalrotia.ocg.standard.business.flexpricer.FlexPricerMessages;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Implementation of the Panel Filler, handling Fare Family Responses.
 */
class FamilyPanelFiller extends FlexPricerPanelCommonFiller {
	
	private Logger log;

	/**
	 * The default constructor.
	 * 
	 * @param travellerGroup
	 *            The Traveller Group this panel relates to.
	 * @param cache
	 *            Where to retrieve information about decodings.
	 */
	FamilyPanelFiller(TravellerGroup travellerGroup, DecodeCache cache) {
		super(travellerGroup, cache);
		this.log = LoggerFactory.getLogger(this.getClass());
	}

	@Override
	public void updateFromResponse(FlexPricerContext flexPricerContext,
			FareDrivenResponse flexPricerResponse, Panel panel,
			FlexPricerCache flexPricerCache, FlexPricerRequest flexPricerRequest)
			throws FareBaseException {

		// The common panel data is filled first, and the family-specific data is built on top of
		// it.
		super.updateFromResponse(flexPricerContext, flexPricerResponse, panel,
				flexPricerCache, flexPricerRequest);

		log.info("updateFromResponse");
		boolean isOneWayDisplay = flexPricerRequest.isOneWayDisplay();
		boolean serviceLevelChanged = false;

		
		
		// Flight groups are filled before recommendations because the journey and LSA steps below
		// look flights up in the panel's flight groups.
		updatePanelFlightGroupInformation(panel, flexPricerRequest,
				flexPricerResponse, flexPricerCache, flexPricerContext);

		boolean isEasyRoundTripMode = flexPricerContext.settings()
				.isEasyRoundTripActivated()
				&& (panel
						.getSearchInfo()
						.getPricingType()
						.equalsIgnoreCase(
								"I") || panel
						.getSearchInfo()
						.getPricingType()
						.equalsIgnoreCase(
								"O"));

		// Get the response view for the panel.
		Map familyMap = createFlexPricerResponseView(flexPricerRequest,
				flexPricerResponse, flexPricerContext, panel.getPbiErt());

		if (familyMap != null) {

			boolean applyRecommendationFiltering = applyFareFamilyRecommendationFiltering();

			// Retrieve the currency
			List listCurrency = (List) familyMap
					.get("CURRENCY");
			CodeDescriptor currency = null;
			if (listCurrency != null) {
				// Only the first currency entry is used. It fills trip amounts that have no
				// currency and is always set on issue amounts.
				currency = (CodeDescriptor) listCurrency.get(0);
			}

			// Update the total trip issue amount.
			List listIssueAmounts = (List) familyMap
					.get("LIST_ISSUE_TOTAL_TRIP_AMOUNT");

			if (listIssueAmounts != null) {
				panel.setIssueAmount((Amount) listIssueAmounts.get(0));
			}

			List listDayProposal = (List) familyMap
					.get("LIST_TAB");

			if (listDayProposal != null) {

				// This sizes the list for every proposal, but only proposals that keep at least
				// one recommendation are added below.
				panel.createDayProposals(listDayProposal.size());

				// If we retrieve the mark-up information from the 'rules'
				// in the response,
				// both for the panel and the dayproposal, get this information
				boolean collectFarePartitionData = flexPricerContext.settings()
						.isMarkupAndDiscountFromRules();

				if (collectFarePartitionData) {
					panel.createFarePartitionsHomogenousSet();
				}

				// Get the dayProposals
				Iterator iter = listDayProposal.iterator();

				while (iter.hasNext()) {

					Map listDayProposalMap = (Map) iter.next();
					DayProposal dayProposal = new DayProposal();

					// Update dates of the dayProposal.
					updateDateCombinationForDayProposal(dayProposal,
							listDayProposalMap);

					List listReco = (List) listDayProposalMap
							.get("LIST_RECOMMENDATION_GROUP");

					// Update corresponding recommendations.
					if (listReco != null) {

						int nbReco = listReco.size();
						dayProposal.createRecommendationsList(nbReco);
						if (collectFarePartitionData) {
							dayProposal.createFarePartitionsHomogenousSet();
						}

						// There is one itinerary map per day proposal, so excluded itineraries are
						// worked out only among recommendations of the same day.
						ItineraryMap itineraryMap = new ItineraryMap();

						for (int i = 0; i < nbReco; i++) {

							Recommendation recommendation = new Recommendation();
							Map reco = (Map) listReco.get(i);

							// A filtered recommendation is skipped entirely and draws no id, so
							// kept recommendations get consecutive ids.
							if (!applyRecommendationFiltering
									|| !recommendationNeedsFiltering(reco)) {

								recommendation
										.setId(flexPricerContext.getState()
												.getNextRecommendationId());

								// Set the fare family at reco level.
								FareFamilyCS fareFamily = (FareFamilyCS) reco
										.get("FARE_FAMILY");

								recommendation.setFareFamily(fareFamily);

								// Set the service level information at reco
								// level (for Find More Flights only).
								if (flexPricerContext.settings()
										.isFindMoreFlightsActivated()
										&& "M"
												.equals(panel.getSearchInfo()
														.getTripType())) {
									FareFamilyCS resultingFareFamily = (FareFamilyCS) reco
											.get("RESULTING_RECO_FARE_FAMILY");
									recommendation
											.setResultingFareFamily(resultingFareFamily);
									if (resultingFareFamily != null) {
										ServiceLevel recSL = ServiceLevelResolver
												.getServiceLevelFromHierarchy(
														resultingFareFamily
																.getHierarchicalOrder(),
														flexPricerContext
																.getSiteContext());
										// A hierarchy with no configured service level aborts the
										// whole panel.
										if (recSL == null) {
											throw new FareFunctionalException(
													FlexPricerMessages.ERROR_FMF_INVALID_SITE_CONFIG,
													"One of the Service Levels returned by CS is not defined in the SEP database.",
													new EventLogItem(
															10,
															"INVALID CONFIG"));
										}
										recommendation.setServiceLevel(recSL);
									}

									// Set the service level information at
									// element level for each segment (for Find
									// More Flights only).
									Search search = panel.getSearchInfo();
									List resultingElementFareFamilies = (List) reco
											.get("LIST_ELEMENT_FARE_FAMILY");

									// j is the segment position. A null family leaves that
									// segment's flags and service level unset.
									for (int j = 0; j < resultingElementFareFamilies
											.size(); j++) {
										FareFamilyCS elementFareFamily = (FareFamilyCS) resultingElementFareFamilies
												.get(j);
										if (elementFareFamily != null) {
											ServiceLevel eleSL = ServiceLevelResolver
													.getServiceLevelFromHierarchy(
															elementFareFamily
																	.getHierarchicalOrder(),
															flexPricerContext
																	.getSiteContext());

											// The short name is also required here because it is
											// compared with the searched level below.
											if (eleSL == null
													|| eleSL.getServiceLevelShortName() == null) {
												throw new FareFunctionalException(
														FlexPricerMessages.ERROR_FMF_INVALID_SITE_CONFIG,
														"One of the Service Levels returned by CS is not defined in the SEP database.",
														new EventLogItem(
																10,
																"INVALID CONFIG"));
											}

											if (flexPricerContext.settings()
													.isFindMoreFlights()) {

												// A segment counts as changed only when the search
												// has a level at j and the short names differ. A
												// missing search level gives FALSE.
												if (search
														.getServiceLevel(j) != null
														&& !eleSL
																.getServiceLevelShortName()
																.equals(search
																		.getServiceLevel(
																				j)
																		.getServiceLevelShortName())) {

													recommendation
															.setSegmentServiceLevelChanged(
																	j,
																	Boolean.TRUE);

													// The warning is added at most once per call,
													// however many segments change.
													if (!serviceLevelChanged) {
														serviceLevelChanged = true;
														ListMessageHandler
																.addUserMessage(
																		FlexPricerMessages.WARNING_FMF_SERVICE_LEVEL_CHANGED,

																		"The service level has changed for at least one other segment.",
																		flexPricerContext
																				.getErrorList());
													}
												} else {
													recommendation
															.setSegmentServiceLevelChanged(
																	j,
																	Boolean.FALSE);
												}

											}

											// Set the service level information
											// to the segment in reco level.
											recommendation
													.setProposedSegmentFareFamily(
															j,
															elementFareFamily);
											recommendation
													.setProposedSegmentServiceLevel(
															j, eleSL);
										}
									}
								}

								// If necessary, store the fare partition in the
								// current set.
								if (collectFarePartitionData) {
									// When partitions are collected, each kept recommendation must
									// carry a fare family with a code descriptor.
									HomogenousSet dayProposalSet = dayProposal
											.getFarePartitionsHomogenousSet();
									dayProposalSet.add(fareFamily
											.getCodeDescriptor().getCode());
								}

								// Set the price of the trip.
								Amount tripAmount = (Amount) reco
										.get("LIST_TRIP_PRICE");

								// An existing trip currency is kept. Only a missing one is filled.
								if (currency != null
										&& tripAmount.getCurrencyAttribute() == null) {
									tripAmount.setCurrencyAttribute(currency);
								}
								recommendation.setAmount(tripAmount);

								// Set the issuance price of the trip.
								Amount issueAmountFromMap = (Amount) reco
										.get("LIST_TRIP_ISSUE_PRICE");
								if (issueAmountFromMap != null) {
									Amount issueTripAmount = createAmount(issueAmountFromMap);
									if (currency != null) {
										issueTripAmount
												.setCurrencyAttribute(currency);
									}
									recommendation
											.setIssueAmount(issueTripAmount);
								}

								// Update the flight information.

								List listBound = (List) reco
										.get("LIST_BOUND");

								if (listBound != null) {
									// Get information for each flight.
									updateRecommendationFlightGroupInformation(
											recommendation, listBound, panel);

									// Mark the first flight of the segment to
									// change as previously selected.
									if (isInitialJourneyReco((List) reco
											.get("LIST_PRICE_TYPES"))) {

										// Only the lowest segment flagged for change is used. The
										// first flight of that group is marked as previously
										// selected.
										int requestedSegment = getRequestedForChangeSegment(panel);

										if (requestedSegment > -1) {
											recommendation
													.getFlightGroupAt(
															requestedSegment)
													.getFlightAt(0)
													.setPreviousSelected(true);
										}
									}

									if (isEasyRoundTripMode
											&& panel.getSearchInfo()
													.getTripType()
													.equals("R")) {

										// A missing flow signature means this is not a redemption
										// flow.
										boolean isRedemptionFlow = flexPricerContext
												.getFlowSignature() != null ? flexPricerContext
												.getFlowSignature()
												.containsFeature(
														FlowSignature.FEATURE_AWARD_WITH_PUBLISHED_MILES)
												: false;

										List listTravellerType = (List) reco
												.get("LIST_TRAVELLER_TYPE");
										// Only the first traveller type is read. Excluded
										// itineraries are computed only when both outbound and
										// inbound families are found.
										Map firstTravellerType = (HashMap) listTravellerType
												.get(0);

										FareFamilyCS outBoundFareFamily = FareFamilyRetriever
												.getOutboundFFFromFirstTraveller(firstTravellerType);
										FareFamilyCS inBoundFareFamily = FareFamilyRetriever
												.getInboundFFFromFirstTraveller(firstTravellerType);

										if (outBoundFareFamily != null
												&& inBoundFareFamily != null) {

											itineraryMap
													.calculateExcludedItinerary(
															isRedemptionFlow,
															recommendation,
															panel,
															listBound,
															outBoundFareFamily,
															inBoundFareFamily,
															tripAmount,
															getApiToEntityFlightIdsMap());
										}
									}

								} else {

									// Get information for each flight from
									// the journey list.
									ArrayList listJourney = (ArrayList) reco
											.get("LIST_JOURNEY");

									if (listJourney != null) {
										updateJourneyInformation(panel,
												recommendation, listJourney);
									}
								}

								// Add Dynamic waiver-derived information.
								addDynamicWaiverInformation(
										recommendation,
										(List) reco.get("LIST_PRICE_TYPES"));

								// Set the PNR requests/FF combinations.
								updateRecommendationPnrTickets(recommendation,
										reco, tripAmount, currency,
										isOneWayDisplay, flexPricerContext);

								dayProposal.addRecommendation(recommendation);

								addRecoAvlStatus(
										recommendation,
										(List) reco.get("LIST_PRICE_TYPES"));

								List LSAmappingList = (List) reco
										.get("LSA_MAPPING");
								if (LSAmappingList != null) {
									addLSAFlightStatus(panel, recommendation,
											LSAmappingList);
								}

								String farePtcUsed = (String) reco
										.get("FARE_PTC_USED");
								recommendation.setFarePtcUsed(farePtcUsed);

								nullifyInfantsOnPurelyDomesticItinerary(
										recommendation, flexPricerContext);
							}
						}
					}

					// Empty day proposals are dropped, so the panel's partition set only gathers
					// data from kept proposals.
					if (dayProposal.getNumberOfRecommendations() > 0) {
						panel.addDayProposal(dayProposal);

						// add the dayProposals set to the panel set
						if (collectFarePartitionData) {
							HomogenousSet panelSet = panel
									.getPartitionsHomogenousSet();
							panelSet.addAll(dayProposal
									.getFarePartitionsHomogenousSet());
						}
					}
				}
			}
		}
	}

	/**
	 * LSA_MAPPING holds one map per panel flight group, in group order. Each map is keyed by
	 * element id and gives per-segment statuses in segment order. Only the first ticket of the
	 * first PNR tickets supplies the RBDs.
	 */
	private void addLSAFlightStatus(Panel panel,
			Recommendation recommendation, List LSAmappingList) {

		Ticket currentTicket = recommendation.getPnrTicketsAt(0).getTicketAt(0);

		for (int flightGroupIndex = 0; flightGroupIndex < panel
				.getNumberOfFlightGroups(); flightGroupIndex++) {

			FlightGroup boundFlightGroup = panel
					.getFlightGroupAt(flightGroupIndex);

			Map elementMap = (Map) LSAmappingList.get(flightGroupIndex);

			FlightGroup.FlightIterator flightIterator = boundFlightGroup
					.flightIterator();
			while (flightIterator.hasNext()) {

				Element currentFlight = flightIterator.next();
				int currentFlightID = currentFlight.getId();

				// The int id is boxed to Integer for the lookup, so the map keys must be Integer.
				List currentAvailabilities = (List) elementMap
						.get(currentFlightID);

				int numSegments = currentFlight.getNumberOfSegments();

				if (currentAvailabilities != null
						&& currentAvailabilities.size() != 0) {

					Ticket.TicketSegmentDataIterator tickSegDataIterator = currentTicket
							.getTicketSegmentDataIteratorByElementID(flightGroupIndex);

					for (int segmentIndex = 0; segmentIndex < numSegments; segmentIndex++) {

						Segment currentSegment = currentFlight
								.getSegment(segmentIndex);
						// The RBD iterator advances once per segment, pairing each RBD with the
						// status at the same position.
						String currentRBD = tickSegDataIterator.next()
								.getRbd();

						String currentStatus = (String) currentAvailabilities
								.get(segmentIndex);
						currentSegment.setClassOfServiceStatus(currentRBD,
								currentStatus);

					}
				}
			}
		}

	}

	@Override
	protected int getPanelFlightGroupNextFlightIndex(Panel panel, int boundIndex) {
		return 0; // The next flight index is always 0.
	}

	/**
	 * Update the provided Recommendation with the data from the provided JOURNEY
	 * map.
	 * 
	 * @param panel
	 *            The panel the recommendation relates to.
	 * @param recommendation
	 *            The recommendation to update.
	 * @param listJourney
	 *            JOURNEY map to retrieve data from.
	 */
	protected final void updateJourneyInformation(Panel panel,
			Recommendation recommendation, List listJourney) {

		// Each journey becomes one flight group. The bound position inside the journey picks the
		// panel flight group. API flight ids are converted to entity ids before lookup.
		recommendation.createFlightGroups();

		for (int journey = 0; journey < listJourney.size(); journey++) {
			// Create a flight group and add it to the reco
			RecommendationFlightGroup recoFlightGroup = new RecommendationFlightGroup(
					false);
			recommendation.addFlightGroup(recoFlightGroup);

			// Get the content of the current JOURNEY
			HashMap boundsInJourneyMap = (HashMap) listJourney.get(journey);

			// Now, retrieve the content of each bound in the JOURNEY.
			ArrayList listBound = (ArrayList) boundsInJourneyMap
					.get("LIST_BOUND");
			recoFlightGroup.createFlightList(listBound.size());

			// For this bound, now iterate through the flights.
			for (int bound = 0; bound < listBound.size(); bound++) {

				HashMap flightsInBoundMap = (HashMap) listBound.get(bound);
				// The bound position indexes the panel's flight groups, so a journey cannot list
				// more bounds than the panel has.
				FlightGroup panelFlightGroup = panel.getFlightGroupAt(bound);

				ArrayList listflights = (ArrayList) flightsInBoundMap
						.get("LIST_FLIGHT");

				// Retrieve information for each flight.
				for (int flight = 0; flight < listflights.size(); flight++) {

					// Get the map containing the flight data
					HashMap flightsIDSInFlightInBoundMap = (HashMap) listflights
							.get(flight);

					// Get the flightID.
					Integer apiFlightId = (Integer) flightsIDSInFlightInBoundMap
							.get("FLIGHT_ID");

					Integer entityFlightId = getEntityFlightId(bound,
							apiFlightId);

					// Copy the data referenced at this ID in the panel.
					Element currentFlight = panelFlightGroup
							.getFlightByID(entityFlightId);
					recoFlightGroup.addFlight(currentFlight);
				}
			}
		}
	}

	/**
	 * Removes from the panel's flight groups the flights that are not listed
	 * in the given map.
	 * 
	 * @param p_panel
	 *            the panel the flight groups of which will be cleaned
	 * @param p_mapListFlights
	 *            a map containing the allowed flights
	 */
	public void cleanListFlight(Panel p_panel,
			Map<Integer, List<Integer>> p_mapListFlights) {

		// A null map does nothing, and entries with a null key are skipped. Groups whose index is
		// absent stay untouched.
		if (p_mapListFlights != null) {

			Iterator<Map.Entry<Integer, List<Integer>>> listFlightsEntriesIterator = p_mapListFlights
					.entrySet().iterator();

			while (listFlightsEntriesIterator.hasNext()) {
				Map.Entry<Integer, List<Integer>> listFlightsEntry = listFlightsEntriesIterator
						.next();
				if (listFlightsEntry.getKey() != null) {
					// flighID counts positions before any removal, so the allowed list refers to
					// original positions. For example, allowed [0, 2] in a group of four keeps the
					// first and third flights.
					int flighID = 0;
					FlightGroup flightGroup = p_panel
							.getFlightGroupAt((listFlightsEntry.getKey())
									.intValue());
					FlightGroup.FlightIterator flightIterator = flightGroup
							.flightIterator();
					while (flightIterator.hasNext()) {
						flightIterator.next();
						List<Integer> listFlights = listFlightsEntry.getValue();
						if (!listFlights.contains(flighID)) {
							flightIterator.remove();
						}
						flighID++;
					}
				}

			}
		}
	}

	/**
	 * Returns true if response is Initial Journey Response.
	 * 
	 * @param listPricingTypes
	 *            List of CS pricing types.
	 * @return True if response is Initial Journey Response.
	 */
	private boolean isInitialJourneyReco(List<String> listPricingTypes) {
		boolean result = false;

		// A null list gives false.
		if ((listPricingTypes != null)
				&& (listPricingTypes
						.contains("IJR"))) {
			result = true;
		}
		return result;

	}

	/**
	 * Gets the requested for-change segment.
	 * 
	 * @param panel
	 *            The panel whose search information is checked.
	 * 
	 * @return the requested for-change segment, or -1 if there is none
	 * 
	 */
	private int getRequestedForChangeSegment(Panel panel) {

		// Only segment positions 0 to 5 are checked, and the lowest flagged one wins.
		for (int i = 0; i < 6; i++) {
			if (panel.getSearchInfo().isSegmentToChange(i)) {
				return i;
			}
		}
		return -1;
	}
}
