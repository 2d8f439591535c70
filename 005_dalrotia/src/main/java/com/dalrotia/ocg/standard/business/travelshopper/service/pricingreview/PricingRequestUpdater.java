package com.dalrotia.ocg.standard.business.travelshopper.service.pricingreview;

import com.dalrotia.ocg.objectmodel.air.AirElementAvailabilityContext;
import com.dalrotia.ocg.objectmodel.air.AirProductClass;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.Element;
import com.dalrotia.ocg.objectmodel.common.journey.Journey;
import com.dalrotia.ocg.objectmodel.common.journey.JourneyInterface;
import com.dalrotia.ocg.objectmodel.common.journey.JourneyReference;
import com.dalrotia.ocg.objectmodel.common.journey.Segment;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilitySegmentInfo;
import com.dalrotia.ocg.objectmodel.common.price.ApplicableFee;
import com.dalrotia.ocg.objectmodel.common.ticket.FareComponent;
import com.dalrotia.ocg.objectmodel.common.ticket.PNRTicketGroup;
import com.dalrotia.ocg.objectmodel.common.ticket.Ticket;
import com.dalrotia.ocg.objectmodel.common.ticket.TicketFareSegmentInfo;
import com.dalrotia.ocg.objectmodel.common.ticket.TicketSegmentInfo;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.helper.travelshopper.request.AvailabilityInputHelper;
import com.dalrotia.ocg.objectmodel.middleware.request.PricingRequest;
import com.dalrotia.ocg.objectmodel.middleware.request.RequestedPNRTicketGroup;
import com.dalrotia.ocg.objectmodel.middleware.request.RequestedPNRTicketGroupSegmentInfo;
import com.dalrotia.ocg.objectmodel.middleware.request.RequestedTicket;
import com.dalrotia.ocg.objectmodel.middleware.request.TripTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CorporateRate;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscount;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscountTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelection;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCommandAndOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCustomerOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedRateTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.util.DeepCloneException;
import com.dalrotia.ocg.standard.business.middleware.util.Pair;
import com.dalrotia.ocg.standard.business.travelshopper.AssertionFailedHandler;
import com.dalrotia.ocg.standard.business.travelshopper.config.Configuration;
import com.dalrotia.ocg.standard.business.travelshopper.service.RecommendationFinder;
import com.dalrotia.ocg.util.log.FunctionalLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * The PricingRequestUpdater performs :
 * - injection of the traveler information from the availability request into the pricing request
 * - injection of the information from the Recommendation computed after the availability into the pricing request
 */
public abstract class PricingRequestUpdater {

	/**
	 * Copies the travellers of the availability request into the pricing request when the pricing request has none,
	 * and replaces the fake travellers of the customer discounts with the ones of the availability request.
	 * 
	 * @param pricingRequest
	 *            the request to update.
	 * @param availabilityInput
	 *            the initial input received from the availability request.
	 */
	public static void injectTravellersIntoPricingRequest(PricingRequest pricingRequest,
			AvailabilityInput availabilityInput) {

		// Travellers are copied only when the request has neither travellers nor ticket groups, so
		// ones already in the pricing request are kept.
		if (pricingRequest.isTravellersEmpty() && pricingRequest.isRequestedPNRTicketGroupsEmpty()
				&& !availabilityInput.getCommon().isTravellersEmpty()) {
			for (Iterator itTravellers = availabilityInput.getCommon().getTravellersIterator(); itTravellers.hasNext();) {
				pricingRequest.addTraveller((Traveller) itTravellers.next());
			}
		}

		PricingPreference pricingPreference = pricingRequest.getPricingPreference();
		if (pricingPreference != null && !pricingPreference.isPricingCommandAndOptionListEmpty()) {
			for (Iterator itPricingCommand = pricingPreference.getPricingCommandAndOptionListIterator(); itPricingCommand
					.hasNext();) {
				PricingCommandAndOption pricingCommand = (PricingCommandAndOption) itPricingCommand.next();
				if (pricingCommand.getPricingOption() != null
						&& pricingCommand.getPricingOption().getPricingCustomerOption() != null
						&& !pricingCommand.getPricingOption().getPricingCustomerOption().isCustomerDiscountsEmpty()) {
					for (Iterator itCustomerDiscount = pricingCommand.getPricingOption().getPricingCustomerOption()
							.getCustomerDiscountsIterator(); itCustomerDiscount.hasNext();) {
						CustomerDiscount customerDiscount = (CustomerDiscount) itCustomerDiscount.next();
						boolean useTravellersFromAvailRequest = customerDiscountContainsFakeTravellers(customerDiscount);
						if (useTravellersFromAvailRequest) {
							updateCustomerDiscountWithAvailRequestTravellers(customerDiscount, availabilityInput);
						}
					}
				}
			}
		}
	}

	/**
	 * Returns true if the first customer of the discount has no type.
	 */
	static boolean customerDiscountContainsFakeTravellers(CustomerDiscount customerDiscount) {

		boolean containsFakeTravellers = false;
		// Only the first customer is checked; an empty customer list counts as having no fake
		// travellers.
		if (!customerDiscount.isCustomersEmpty()) {
			Traveller traveller = (Traveller) customerDiscount.getCustomersIterator().next();
			containsFakeTravellers = traveller.getType() == null;
		}
		return containsFakeTravellers;
	}

	/**
	 * Replaces each customer of the discount with the availability request traveller having the same id, if any.
	 */
	static void updateCustomerDiscountWithAvailRequestTravellers(CustomerDiscount customerDiscount,
			AvailabilityInput availabilityInput) {

		// The customers are copied out first because the list is cleared and refilled below,
		// keeping their order.
		List<Traveller> initialTravellersList = new ArrayList<Traveller>();
		for (Iterator<Traveller> itTravellers = customerDiscount.getCustomersIterator(); itTravellers.hasNext();) {
			initialTravellersList.add(itTravellers.next());
		}
		customerDiscount.clearCustomers();

		for (Traveller currentCustomer : initialTravellersList) {
			Traveller correctCustomer = currentCustomer;
			if (currentCustomer.getId() != null) {
				Integer customerIndex = currentCustomer.getId();
				// The traveller id serves both as a bound on the availability traveller count and
				// as the match key. An id equal to or above that count keeps the original
				// customer.
				if (!availabilityInput.getCommon().isTravellersEmpty()
						&& availabilityInput.getCommon().getTravellersSize() > customerIndex.intValue()) {
					for (Iterator itTravellerCustomers = availabilityInput.getCommon().getTravellersIterator(); itTravellerCustomers
							.hasNext();) {
						Traveller travellerCustomer = (Traveller) itTravellerCustomers.next();
						// Availability travellers must have non-null ids; if several match, the
						// last one is used.
						if (travellerCustomer.getId().equals(customerIndex)) {
							correctCustomer = travellerCustomer;
						}
					}
				}
			}
			// Customers with no id or no match are kept as they were.
			customerDiscount.addCustomer(correctCustomer);
		}
	}

	/**
	 * Performs the update of all the pricing requests that will be send to pricing server.
	 * 
	 * @param pricingRequests
	 *            the requests to update.
	 * @param availabilityInput
	 *            the initial input received from the availability request as a back up if information needs to be
	 *            retrieved
	 * @param recoSearchResults
	 *            the result of the search of the recommendations on availability per pricing request.
	 * @param configuration
	 *            the configuration used to choose the level of the update to apply.
	 */
	public static void updatePricingRequests(List<PricingRequest> pricingRequests, AvailabilityInput availabilityInput,
			List<RecommendationFinder.Result> recoSearchResults, Configuration configuration) {

		TripTypeEnum initialTripType = availabilityInput.getCommon().getTripType();
		List<PricingRequest> contextualPricingRequests = new LinkedList<PricingRequest>();
		List<PricingRecommendationIdentifier> recommendationIdentifiers = new LinkedList<PricingRecommendationIdentifier>();
		for (Iterator<PricingRequest> itPricingRequests = pricingRequests.iterator(); itPricingRequests.hasNext();) {
			PricingRequest pricingRequest = itPricingRequests.next();
			// Air Flow: for every pricing request, copy the trip type from the AvailabilityInput
			pricingRequest.setTripType(initialTripType);

			// Select the requests that need to be updated with some information from availability
			if (isContextualPricingRequest(pricingRequest)) {
				contextualPricingRequests.add(pricingRequest);
				recommendationIdentifiers.add(new PricingRecommendationIdentifier(pricingRequest));
			}
		}

		// recoSearchResults is indexed by position among the contextual requests only, not among
		// all pricingRequests, so it must hold one result per contextual request in the same
		// order.
		for (int i = 0; i < contextualPricingRequests.size(); i++) {
			RecommendationFinder.Result searchResult = recoSearchResults.get(i);
			PricingRequest pricingRequest = contextualPricingRequests.get(i);
			updatePricingRequest(pricingRequest, searchResult.recoFound, availabilityInput, configuration);
		}
	}

	private static boolean isContextualPricingRequest(PricingRequest pricingRequest) {

		// Only requests whose journey is a JourneyReference are updated from availability;
		// getJourney() must not return null here.
		if (JourneyReference.class.isAssignableFrom(pricingRequest.getJourney().getClass())) {
			return true;
		}

		return false;
	}

	/**
	 * Performs the update of a given pricing request.
	 */
	private static void updatePricingRequest(PricingRequest pricingRequest,
			RecommendationFinder.Result.RecommendationFound recoFound, AvailabilityInput availabilityInput,
			Configuration configuration) {

		List<Pair> candidateSegments = new LinkedList<Pair>();
		byte[] candidateElementsSegmentCursor = null;
		Map<String, List<CodeDescriptor>>[] candidateElementsAvailContextMapping = null;
		boolean isAvailContextUsed = false;
		// Segment positions and element cursors are bytes, so this code relies on fewer than 128
		// candidate segments and elements; larger counts wrap to negative values.
		byte segmentIndex = 0;

		// Update the journey with the information.
		// In case of a JourneyReference, it needs firstly to be replaced with a full journey to be sent to the pricing
		// server
		JourneyInterface journeyGen = pricingRequest.getJourney();
		if (journeyGen instanceof JourneyReference) {
			Journey journey = new Journey();
			boolean isJourneyFullyProviderSupported = true;
			AvailabilityElementInfo availElement = null;

			// Copies the elements in the full Journey from the input referenced Recommendation.
			candidateElementsSegmentCursor = new byte[recoFound.m_recoElements.length];
			candidateElementsAvailContextMapping = new Map[recoFound.m_recoElements.length];
			for (int iElem = 0; iElem < recoFound.m_recoElements.length; iElem++) {
				// The cursor of element i is the position in candidateSegments of its first
				// segment. A null recommendation element adds no segments and shares the next
				// element's cursor: elements with 2, none and 3 segments give {0, 2, 2} and five
				// candidate segments.
				candidateElementsSegmentCursor[iElem] = segmentIndex;
				if (null != recoFound.m_recoElements[iElem]) {
					availElement = recoFound.m_recoElements[iElem].m_availElement;
					journey.addElement(availElement.getElement());
					// One element explicitly flagged false makes the whole journey not fully
					// provider supported; a null flag leaves it supported.
					if (isJourneyFullyProviderSupported && Boolean.FALSE.equals(availElement.getFullyProviderSupported())) {
						isJourneyFullyProviderSupported = false;
					}
					candidateElementsAvailContextMapping[iElem] = getAvailContextMapping(availElement);
					if (!availElement.isSegmentsEmpty()) {
						for (Iterator<AvailabilitySegmentInfo> itSegments = availElement.getSegmentsIterator(); itSegments.hasNext();) {
							AvailabilitySegmentInfo availabilitySegmentInfo = itSegments.next();
							// The first of the pair holds the availability segment info, read
							// later for posting levels. The second holds the segment copied into
							// each segment option.
							Pair pair = new Pair(availabilitySegmentInfo, availabilitySegmentInfo.getSegment());
							candidateSegments.add(pair);
							segmentIndex++;
						}
					}
				}
			}
			// set the journey in the pricing request
			pricingRequest.setJourney(journey);
			// set the fullyProviderSupported flag, based on the information from the recommendations
			pricingRequest.setFullyProviderSupported(isJourneyFullyProviderSupported);
			// check if there is at least one entry in the mapping
			isAvailContextUsed = containsMapping(candidateElementsAvailContextMapping);

		} else if (journeyGen instanceof Journey) {
			Journey journey = (Journey) journeyGen;
			candidateElementsSegmentCursor = new byte[journey.getElementsSize()];
			for (int iElem = 0; iElem < journey.getElementsSize(); iElem++) {
				candidateElementsSegmentCursor[iElem] = segmentIndex;
				Element element = journey.getElementAt(iElem);
				if (!element.isSegmentsEmpty()) {
					for (Iterator<Segment> itSegments = element.getSegmentsIterator(); itSegments.hasNext();) {
						// Plain journeys carry no availability info, so the first of each pair is
						// null here.
						Pair pair = new Pair(null, itSegments.next());
						candidateSegments.add(pair);
						segmentIndex++;
					}
				}
			}
		}

		// Update the Travellers + product preferences
		PricingSolution pricingSolution = null;
		byte candidateSegmentCursor = 0; // offset in candidateSegments where the first segment of the current solution
		// is
		byte candidateSegmentIndex = 0;

		for (Iterator<RecommendationFinder.Result.RecommendationPricingFound> itPricingSolutions = recoFound.m_recoPricings
				.iterator(); itPricingSolutions.hasNext();) {
			pricingSolution = itPricingSolutions.next().m_pricingSolution;

			if (pricingSolution != null && !pricingSolution.isPricingBreakdownsEmpty()) {

				// This runs once per pricing solution against the same request. Since single
				// values are only filled when absent, the first solution's product preference wins
				// for them, while PTC discounts are appended again on every pass.
				if (configuration.isPriceByInput() || configuration.forwardAvailPTCDiscounts()) {
					Integer productPreferenceId = pricingSolution.getProductPreferenceId();
					ProductPreference productPreference = AvailabilityInputHelper.getProductPreferenceById(availabilityInput,
							productPreferenceId);

					if (configuration.isPriceByInput()) {
						// Forward the pricing preferences from Availability (PricingOption).
						forwardAvailPricingOptions(pricingRequest, productPreference);
					}

					if (configuration.forwardAvailPTCDiscounts()) {
						// Forward the PTC discounts from Availability for passenger type
						// matching
						forwardPTCDiscountsFromAvailabilityRequest(pricingRequest, productPreference, pricingSolution);
					}
				}

				// Get the offset in candidateSegments where the first segment of the current solution is
				candidateSegmentCursor = getPricingSolutionCandidateSegmentCursor(pricingSolution, candidateElementsSegmentCursor);
				// The pricing options and PTC discounts above are forwarded before this check, so
				// a skipped solution still leaves them on the request.
				if (candidateSegmentCursor == -1) {
					// The pricing solution does not match the searched recommendation.
					// Simply forget this faulty Pricing solution for the requests that will be send to Pricing.

					continue;
				}

				// Loop on pnrTickerGroups of the current pricing solution, and create one RequestedPNRTickerGroup per
				// instance in the pricing request.
				for (Iterator<PNRTicketGroup> itPNRTicketGroups = pricingSolution.getPricingBreakdownsIterator(); itPNRTicketGroups
						.hasNext();) {
					PNRTicketGroup pnrTicketGroup = itPNRTicketGroups.next();
					RequestedPNRTicketGroup requestedPNRTicketGroup = new RequestedPNRTicketGroup();
					// A requested group is added for every breakdown, even a null or ticketless
					// one, which then stays empty.
					pricingRequest.addRequestedPNRTicketGroup(requestedPNRTicketGroup);
					if (pnrTicketGroup != null && !pnrTicketGroup.isTravellerPricingsEmpty()) {
						// Loop on the Tickets instances and create one RequestedTicket per instance
						for (Iterator<Ticket> itTickets = pnrTicketGroup.getTravellerPricingsIterator(); itTickets.hasNext();) {
							// Save the offset of candidateSegments at the beginning of the ticket.
							candidateSegmentIndex = candidateSegmentCursor;
							Ticket ticket = itTickets.next();
							StringBuffer elemRbdSignature = new StringBuffer();
							List<CodeDescriptor> ticketConnectionTypes = new ArrayList<CodeDescriptor>();
							// Segment options accumulate across the tickets of a group, so this
							// offset marks where this ticket's options start; the connection types
							// below are applied from it.
							int requestedPNRTicketGroupSegmentInfoStartIndex = requestedPNRTicketGroup.getSegmentOptionsSize();

							RequestedTicket requestedTicket = new RequestedTicket();
							requestedPNRTicketGroup.addTicket(requestedTicket);

							if (!ticket.isApplicableFeesEmpty()) {
								for (Iterator<ApplicableFee> itApplicableFees = ticket.getApplicableFeesIterator(); itApplicableFees
										.hasNext();) {
									requestedTicket.addApplicableFee(itApplicableFees.next());
								}
							}
							if (!ticket.isTravellersEmpty()) {
								for (Iterator<Traveller> itTravellers = ticket.getTravellersIterator(); itTravellers.hasNext();) {
									requestedTicket.addTraveller(itTravellers.next());
								}
							}

							if (!ticket.isValidatingSuppliersEmpty()) {
								// Only the first validating supplier is forwarded.
								requestedTicket.setValidatingSupplier(ticket.getValidatingSupplierAt(0));
							}

							// Loop on the ticket segment infos (aka segment options in Price terminology)
							if (!ticket.isFareSegmentInfosEmpty()) {
								for (Iterator<TicketFareSegmentInfo> itTicketFareSegmentInfos = ticket.getFareSegmentInfosIterator(); itTicketFareSegmentInfos
										.hasNext();) {
									TicketFareSegmentInfo ticketFareSegmentInfo = itTicketFareSegmentInfos.next();

									RequestedPNRTicketGroupSegmentInfo requestedPNRTicketGroupSegmentInfo = new RequestedPNRTicketGroupSegmentInfo();
									requestedPNRTicketGroup.addSegmentOption(requestedPNRTicketGroupSegmentInfo);

									if (ticketFareSegmentInfo.getPricingInfo() != null) {
										requestedPNRTicketGroupSegmentInfo.setPricingInfo(ticketFareSegmentInfo.getPricingInfo());
									}
									AirProductClass airProductClass = (AirProductClass) ticketFareSegmentInfo.getSegmentInfo()
											.getTargetedProductClass();
									// A posting level of -1 means none was set. It is then taken
									// from the first availability of the matching candidate
									// segment, falling back to 9 when that is also -1. The
									// AirProductClass of the pricing solution itself is modified.
									if (airProductClass.getClassOfServiceAt(0).getPostingLevel() == -1) {
										if (candidateSegmentIndex < candidateSegments.size()) {
											AvailabilitySegmentInfo segInfo = (AvailabilitySegmentInfo) candidateSegments
													.get(candidateSegmentIndex).getOne();
											AirProductClass aProductClass = (AirProductClass) segInfo.getAvailabilityAt(0);
											if (aProductClass.getClassOfServiceAt(0).getPostingLevel() != -1) {
												airProductClass.getClassOfServiceAt(0).setPostingLevel(
														aProductClass.getClassOfServiceAt(0).getPostingLevel());
											} else {
												airProductClass.getClassOfServiceAt(0).setPostingLevel((byte) 9);
											}
										}
									}
									requestedPNRTicketGroupSegmentInfo.addTargetedProductClass(airProductClass);

									// During the update, copy in the new structure the segment information retrieved
									// in the pricing solution input of the Recommendation found...
									if (candidateSegmentIndex < candidateSegments.size()) {
										requestedPNRTicketGroupSegmentInfo.setSegment((Segment) candidateSegments
												.get(candidateSegmentIndex).getSecond());
									}

									if (isAvailContextUsed) {
										elemRbdSignature.append(
												((AirProductClass) ticketFareSegmentInfo.getSegmentInfo().getTargetedProductClass())
														.getClassOfServiceAt(0).getRbdCode());
										byte currentElementIndex = getElementIndexForSegment(candidateSegmentIndex,
												candidateElementsSegmentCursor);
										boolean isLastSegmentOfElement = false;
										if (currentElementIndex < candidateElementsSegmentCursor.length - 1) {
											// Element i owns the candidate positions from its
											// cursor up to one before the next element's cursor,
											// so the current segment closes its element when it
											// sits just before the next cursor. With cursors {0,
											// 2}, segment 1 closes element 0. For the last
											// element, the end of the ticket's segment infos
											// closes it instead.
											isLastSegmentOfElement = candidateSegmentIndex == candidateElementsSegmentCursor[currentElementIndex + 1] - 1;
										} else {
											isLastSegmentOfElement = !itTicketFareSegmentInfos.hasNext();
										}
										if (isLastSegmentOfElement) {

											List<CodeDescriptor> connectionTypes = null;

											if (currentElementIndex < candidateElementsAvailContextMapping.length
													&& candidateElementsAvailContextMapping[currentElementIndex] != null) {
												// The key is the RBD codes of the element's segments
												// concatenated in order, built the same way as in
												// getAvailContextMapping. Segments Y then M give the
												// key "YM" and a list of two connection types.
												connectionTypes = candidateElementsAvailContextMapping[currentElementIndex].get(elemRbdSignature
														.toString());
											}
											if (connectionTypes != null && connectionTypes.size() > 0) {
												ticketConnectionTypes.addAll(connectionTypes);
											} else {
												// On a missed lookup, one null is added per
												// signature character to keep ticketConnectionTypes
												// aligned with this ticket's segment options. That
												// count equals the element's segment count only when
												// every RBD code is one character long.
												addNullEntries(ticketConnectionTypes, elemRbdSignature.length());
											}
											elemRbdSignature = new StringBuffer();
										}
									}
									// The cursor advances once per segment info, so the ticket's
									// segment infos must follow the journey's segment order,
									// starting at the solution's first element.
									candidateSegmentIndex++;
								}
							} else {
								// Without fare segment infos, the segment options come from the
								// fare components' segment infos, each taking its component's
								// pricing info. Connection types are not computed on this path.
								if (ticket.getFareCalculation() != null && !ticket.getFareCalculation().isFareComponentsEmpty()) {

									for (Iterator<FareComponent> itFareComponents = ticket.getFareCalculation()
											.getFareComponentsIterator(); itFareComponents.hasNext();) {
										FareComponent fareComponent = itFareComponents.next();
										if (!fareComponent.isSegmentInfosEmpty()) {
											for (Iterator<TicketFareSegmentInfo> itTicketSegmentInfos = fareComponent
													.getSegmentInfosIterator(); itTicketSegmentInfos.hasNext();) {

												RequestedPNRTicketGroupSegmentInfo requestedPNRTicketGroupSegmentInfo = new RequestedPNRTicketGroupSegmentInfo();
												requestedPNRTicketGroup.addSegmentOption(requestedPNRTicketGroupSegmentInfo);

												if (fareComponent.getPricingInfo() != null) {
													requestedPNRTicketGroupSegmentInfo.setPricingInfo(fareComponent.getPricingInfo());
												}

												TicketFareSegmentInfo ticketFareSegmentInfo = itTicketSegmentInfos.next();
												TicketSegmentInfo ticketSegmentInfo = ticketFareSegmentInfo.getSegmentInfo();
												// An option with no segment info gets no product
												// class, but still takes the candidate segment, and
												// the cursor still advances.
												if (ticketSegmentInfo != null) {
													AirProductClass airProductClass = (AirProductClass) ticketFareSegmentInfo
															.getSegmentInfo().getTargetedProductClass();
													// In this path the availability posting level is
													// copied as is, with no fallback to 9.
													if (airProductClass.getClassOfServiceAt(0).getPostingLevel() == -1) {
														if (candidateSegmentIndex < candidateSegments.size()) {
															AvailabilitySegmentInfo segInfo = (AvailabilitySegmentInfo) candidateSegments
																	.get(candidateSegmentIndex).getOne();
															AirProductClass aProductClass = (AirProductClass) segInfo.getAvailabilityAt(0);
															airProductClass.getClassOfServiceAt(0).setPostingLevel(
																	aProductClass.getClassOfServiceAt(0).getPostingLevel());
														}
													}
													requestedPNRTicketGroupSegmentInfo.addTargetedProductClass(airProductClass);
												}

												// During the update, copy in the new structure the segment information
												// retrieved
												// in the pricing solution input of the Recommendation found...
												if (candidateSegmentIndex < candidateSegments.size()) {
													requestedPNRTicketGroupSegmentInfo.setSegment((Segment) candidateSegments
															.get(candidateSegmentIndex).getSecond());
												}
												candidateSegmentIndex++;
											}
										}
									}
								}
							}
							if (ticketConnectionTypes.size() > 0) {
								updateRequestedPNRTicketGroupWithAvailConnectionTypes(requestedPNRTicketGroup, ticketConnectionTypes,
										requestedPNRTicketGroupSegmentInfoStartIndex);
							}
						}
					}

					if (pnrTicketGroup != null && !pnrTicketGroup.isValidatingSuppliersEmpty()) {
						requestedPNRTicketGroup.setValidatingSupplier(pnrTicketGroup.getValidatingSupplierAt(0));
					}
				}
			}
		}
	}

	/**
	 * Constructs and returns a Map of the avail context allowed for an element contained in a Recommendation. In the
	 * returned Map, the key to get the connection type used by the recommendation element is the sequence of RBDs used
	 * the corresponding segments set into a recommendation element.
	 */
	private static Map<String, List<CodeDescriptor>> getAvailContextMapping(AvailabilityElementInfo availElement) {
		Map<String, List<CodeDescriptor>> availContextMapping = null;
		if (!availElement.isAvailabilityContextsEmpty()) {
			availContextMapping = new HashMap<String, List<CodeDescriptor>>(availElement.getAvailabilityContextsSize());
			for (int ctxIdx = 0; ctxIdx < availElement.getAvailabilityContextsSize(); ctxIdx++) {
				AirElementAvailabilityContext availContext = (AirElementAvailabilityContext) availElement.getAvailabilityContextAt(ctxIdx);
				// Contexts without RBDs, or with a different number of connection types than RBDs,
				// are skipped. A context with the same RBD sequence as an earlier one overwrites
				// it. Returns null when the element has no contexts, and may return an empty map
				// when all are skipped.
				if (availContext.getRbdCodesSize() == 0
						|| availContext.getRbdCodesSize() != availContext.getConnectionTypesSize()) {
					continue; // the availability context is inconsistent, cannot be used.
				}
				StringBuffer rbdSignature = new StringBuffer();
				List<CodeDescriptor> connectionTypes = new ArrayList<CodeDescriptor>(availContext.getConnectionTypesSize());
				for (int rbdIdx = 0; rbdIdx < availContext.getRbdCodesSize(); rbdIdx++) {
					rbdSignature.append(availContext.getRbdCodeAt(rbdIdx));
					connectionTypes.add(availContext.getConnectionTypeAt(rbdIdx));
				}
				availContextMapping.put(rbdSignature.toString(), connectionTypes);

			}
		}
		return availContextMapping;
	}

	/**
	 * Returns true if the input list of mapping between the avail context (RBD sequence) and their corresponding
	 * connection types contains at <em>least one</em> mapping.
	 */
	private static boolean containsMapping(Map[] mappings) {
		boolean containsMappings = false;
		if (mappings != null) {
			for (int i = 0; i < mappings.length; i++) {
				if (mappings[i] != null && mappings[i].size() > 0) {
					containsMappings = true;
					break;
				}
			}
		}
		return containsMappings;
	}

	/**
	 * Returns the index of the element containing the given segment index, based on the first segment index of each
	 * element.
	 */
	private static byte getElementIndexForSegment(byte segmentIndex, byte[] elementsSegmentCursor) {
		byte elemIdx = 0;
		// Returns the last element whose cursor is not above the segment index, so among elements
		// sharing a cursor the later one wins. With cursors {0, 2, 2, 5}, segment 3 maps to
		// element 2 and segment 1 to element 0. Returns -1 only if the index is below the first
		// cursor.
		for (; elemIdx < elementsSegmentCursor.length; elemIdx++) {
			if (segmentIndex < elementsSegmentCursor[elemIdx]) {
				break;
			}
		}
		return (byte) (elemIdx - 1);
	}

	/**
	 * Add numberOfEntries null entries in the input list.
	 */
	private static void addNullEntries(List list, int numberOfEntries) {
		if (list == null) {
			return;
		}
		for (int i = 0; i < numberOfEntries; i++) {
			list.add(null);
		}
	}

	/**
	 * Update the information carried at segment association level on the supplier connection types. For the input
	 * <em>pnrTicketGroup</em>, this method add the input <em>availConnectionTypes</em> entries with the same index.
	 */
	private static void updateRequestedPNRTicketGroupWithAvailConnectionTypes(RequestedPNRTicketGroup pnrTicketGroup,
			List availConnectionTypes, int segmentInfoIdxOffset) {
		// Connection types are matched by position to the segment options from the offset on;
		// options beyond the list keep their value.
		for (int segIdx = 0; segIdx + segmentInfoIdxOffset < pnrTicketGroup.getSegmentOptionsSize(); segIdx++) {
			if (segIdx < availConnectionTypes.size()) {
				pnrTicketGroup.getSegmentOptionAt(segIdx + segmentInfoIdxOffset).setAvailabilityConnectionType(
						(CodeDescriptor) availConnectionTypes.get(segIdx));
			}
		}
	}

	/**
	 * Forward customer discount in the pricing request from the availability request.
	 * 
	 * This method forwards only PTC customer discount based on passenger type.
	 * 
	 * @param pricingRequest
	 * @param productPreference
	 */
	static void forwardPTCDiscountsFromAvailabilityRequest(PricingRequest pricingRequest, ProductPreference productPreference,
			PricingSolution pricingSolution) {

		List<CustomerDiscount> discountToForwardList = new ArrayList<CustomerDiscount>();

		if (productPreference != null && productPreference.getPricingOption() != null
				&& productPreference.getPricingOption().getPricingCustomerOption() != null) {
			// If some discounts are defined, we use them.
			PricingCustomerOption pricingCustomerOption = productPreference.getPricingOption().getPricingCustomerOption();
			for (Iterator<CustomerDiscount> customerDiscountIterator = pricingCustomerOption.getCustomerDiscountsIterator(); customerDiscountIterator
					.hasNext();) {
				CustomerDiscount customerDiscount = customerDiscountIterator.next();
				if (CustomerDiscountTypeEnum.PTC.equals(customerDiscount.getType())) {
					// the customer list of the discount is mapped on the recommendation travellers
					CustomerDiscount mappedCustomerDis = mapTravellers(pricingSolution, customerDiscount);
					discountToForwardList.add(mappedCustomerDis);
				}

			}

			// update the PTC discounts on the pricing request
			updatePricingRequestWithPTCDiscounts(pricingRequest, discountToForwardList);
		} else {
			// Only logged; the request keeps whatever discounts it already has.
			String logEntry = "Unable to retrieve the PTC discounts used at availability time from the"
					+ " ProductPreference - product preference ";
			FunctionalLogger
					.log(PricingRequestUpdater.class, 23, "TRAVELSHOPPER_PRICING_REVIEW", -1, logEntry);
		}
	}

	/**
	 * this method is used to map the travellers from the availability request customer discount for PTC type to the
	 * customer discount of the found recommendation pricing request
	 * 
	 * 
	 * @param pricingSolution
	 * @param customerDiscount
	 * @return the discount object with the ticketPricings mapped on the travellers
	 */
	private static CustomerDiscount mapTravellers(PricingSolution pricingSolution, CustomerDiscount customerDiscount) {

		// The clone is emptied and refilled only with recommendation travellers whose id matches
		// an input customer; customers without a match are dropped. Ids must be non-null on both
		// sides.
		CustomerDiscount clonedCustomerDis = (CustomerDiscount) customerDiscount.shallowClone();
		clonedCustomerDis.clearCustomers();

		for (Iterator<Traveller> itTravellerInputCustDis = customerDiscount.getCustomersIterator(); itTravellerInputCustDis.hasNext();) {
			Traveller inputTraveller = itTravellerInputCustDis.next();

			boolean travellerFound = false;

			for (Iterator<PNRTicketGroup> itPnrTicketGroup = pricingSolution.getPricingBreakdownsIterator(); itPnrTicketGroup
					.hasNext() && !travellerFound;) {
				PNRTicketGroup pnrTicketGroup = itPnrTicketGroup.next();

				// Loop on the Tickets instances to find the traveller with the same id
				if (pnrTicketGroup != null && !pnrTicketGroup.isTravellerPricingsEmpty()) {

					for (Iterator<Ticket> itTickets = pnrTicketGroup.getTravellerPricingsIterator(); itTickets.hasNext()
							&& !travellerFound;) {
						Ticket ticket = itTickets.next();
						if (!ticket.isTravellersEmpty()) {
							for (Iterator<Traveller> itRecoTravellers = ticket.getTravellersIterator(); itRecoTravellers.hasNext()
									&& !travellerFound;) {
								Traveller recoTraveller = itRecoTravellers.next();
								// The first match across all groups and tickets is used, then the
								// search stops for this customer.
								if (recoTraveller.getId().intValue() == inputTraveller.getId().intValue()) {

									// we make the mapping with the new traveller with its id
									clonedCustomerDis.addCustomer(recoTraveller);
									travellerFound = true;

								}

							}
						}

					}

				}
			}

		}

		return clonedCustomerDis;
	}

	/**
	 * Update the PricingRequest with the PTC discounts given as parameter
	 * 
	 * @param pricingRequest
	 *            the pricing request to be updated
	 * @param customerDiscountList
	 *            the PTC discount list to forward on the pricing request
	 */
	private static void updatePricingRequestWithPTCDiscounts(PricingRequest pricingRequest, List<CustomerDiscount> customerDiscountList) {

		// An empty list leaves the request untouched; otherwise missing levels are created down to
		// the customer option.
		if (!customerDiscountList.isEmpty()) {
			PricingPreference pricingPreference = pricingRequest.getPricingPreference();
			if (pricingPreference == null) {
				pricingPreference = new PricingPreference();
				pricingRequest.setPricingPreference(pricingPreference);
			}

			PricingCommandAndOption pricingCommandAndOption = null;
			if (!pricingPreference.isPricingCommandAndOptionListEmpty()) {
				// Discounts always go to the first pricing command and option.
				pricingCommandAndOption = pricingPreference.getPricingCommandAndOptionAt(0);
			}

			if (pricingCommandAndOption == null) {
				pricingCommandAndOption = new PricingCommandAndOption();
				pricingPreference.addPricingCommandAndOption(pricingCommandAndOption);
			}

			PricingOption pricingOption = pricingCommandAndOption.getPricingOption();
			if (pricingOption == null) {
				pricingOption = new PricingOption();
				pricingCommandAndOption.setPricingOption(pricingOption);
			}

			PricingCustomerOption pricingCustomerOption = pricingOption.getPricingCustomerOption();
			if (pricingCustomerOption == null) {
				pricingCustomerOption = new PricingCustomerOption();
				pricingOption.setPricingCustomerOption(pricingCustomerOption);
			}

			for (CustomerDiscount customerDiscount : customerDiscountList) {

				// Discounts are appended without any duplicate check.
				pricingCustomerOption.addCustomerDiscount(customerDiscount);
			}
		}

	}

	/**
	 * Compute the offset in candidateSegments where the first segment of the current solution is
	 */
	private static byte getPricingSolutionCandidateSegmentCursor(PricingSolution pricingSolution,
			byte[] candidateElementsSegmentCursor) {
		if (pricingSolution.isElementsEmpty()) {
			// A solution with no elements starts at candidate segment 0.
			return 0;
		} else {
			byte firstElementIndex = pricingSolution.getElementAt(0).getElementIndex();
			// the first element index can exceed the number of candidate elements; in this case
			// candidateElementsSegmentCursor can not be used to identify the pricing solution candidate segment cursor
			if (firstElementIndex < candidateElementsSegmentCursor.length) {
				return candidateElementsSegmentCursor[firstElementIndex];
			} else {
				return -1;
			}
		}
	}

	private static void forwardAvailPricingOptions(PricingRequest pricingRequest, ProductPreference productPreference) {

		// productPreference is null when it is not found in the availability input.
		PricingOption travelShopperPricingOption = productPreference != null ? productPreference.getPricingOption() : null;
		PricingCommandAndOption faringPricingCommandAndOption = getPricingCommandAndOption(pricingRequest);
		PricingOption faringPricingOption = faringPricingCommandAndOption.getPricingOption();
		// Existing faring options take precedence and availability values only fill gaps. With no
		// faring option, a copy of the availability option is set, or an empty one when there is
		// none, so that what is set or forwarded on the request stays off the availability request.
		if (faringPricingOption != null) {
			if (travelShopperPricingOption != null) {
				updatePricingOption(travelShopperPricingOption, faringPricingOption);
			}
		} else {
			PricingOption pricingOption = new PricingOption();
			if (travelShopperPricingOption != null) {
				try {
					pricingOption = (PricingOption) travelShopperPricingOption.deepClone();
				} catch (DeepCloneException e) {
					AssertionFailedHandler.shouldNeverHappen(PricingRequestUpdater.class, e);
				}
			}
			faringPricingCommandAndOption.setPricingOption(pricingOption);
		}

		// Runs after the merge, so these values override both sources. Requires the command to
		// hold a pricing option.
		updateHardCodedValue(faringPricingCommandAndOption);
	}

	private static void updatePricingOption(PricingOption sourcePricingOption, PricingOption destinationPricingOption) {

		if (destinationPricingOption.getFareConversionCurrencyCode() == null) {
			destinationPricingOption.setFareConversionCurrencyCode(sourcePricingOption.getFareConversionCurrencyCode());
		}

		if (destinationPricingOption.getFareSelection() == null) {
			destinationPricingOption.setFareSelection(sourcePricingOption.getFareSelection());
		} else {
			updateFareSelection(sourcePricingOption.getFareSelection(), destinationPricingOption.getFareSelection());
		}

		if (destinationPricingOption.getPointOfSale() == null) {
			destinationPricingOption.setPointOfSale(sourcePricingOption.getPointOfSale());
		}

		if (destinationPricingOption.getPointOfTicketing() == null) {
			destinationPricingOption.setPointOfTicketing(sourcePricingOption.getPointOfTicketing());
		}

		if (destinationPricingOption.getPriceSchemeReference() == null) {
			destinationPricingOption.setPriceSchemeReference(sourcePricingOption.getPriceSchemeReference());
		}

		// Withhold options are copied only when the destination has none; they are never merged.
		if (destinationPricingOption.getWithholdOptionSize() == 0) {

			int numberOfWithold = sourcePricingOption.getWithholdOptionSize();

			for (int index = 0; index < numberOfWithold; index++) {

				destinationPricingOption.addWithholdOption(sourcePricingOption.getWithholdOptionAt(index));
			}

		}

	}

	private static void updateFareSelection(FareSelection sourceFareSelection, FareSelection destinationFareSelection) {

		if (sourceFareSelection != null) {

			int numberOfSourceRateTypes = sourceFareSelection.getRateTypesSize();

			// An empty destination takes all source rate types; otherwise only missing ones are
			// appended after the existing ones. Corporate rates below follow the same rule. A null
			// source leaves the destination unchanged.
			if (destinationFareSelection.getRateTypesSize() == 0) {

				for (int index = 0; index < numberOfSourceRateTypes; index++) {

					destinationFareSelection.addRateType(sourceFareSelection.getRateTypeAt(index));
				}
			} else {

				for (int index = 0; index < numberOfSourceRateTypes; index++) {

					RequestedRateTypeEnum rateType = sourceFareSelection.getRateTypeAt(index);

					if (!destinationFareSelection.containsRateType(rateType)) {

						destinationFareSelection.addRateType(rateType);
					}
				}
			}

			int numberOfSourceCorporateRates = sourceFareSelection.getCorporateRatesSize();

			if (destinationFareSelection.getCorporateRatesSize() == 0) {

				for (int index = 0; index < numberOfSourceCorporateRates; index++) {

					destinationFareSelection.addCorporateRate(sourceFareSelection.getCorporateRateAt(index));
				}
			} else {

				for (int index = 0; index < numberOfSourceCorporateRates; index++) {

					CorporateRate corporateRate = sourceFareSelection.getCorporateRateAt(index);

					if (!destinationFareSelection.containsCorporateRate(corporateRate)) {

						destinationFareSelection.addCorporateRate(corporateRate);
					}
				}
			}

		}

	}

	private static void updateHardCodedValue(PricingCommandAndOption faringPricingCommandAndOption) {

		faringPricingCommandAndOption.setIsPricingByInput(true);

		boolean isSpanishResidentDiscountRequested = isSpanishResidentDiscountRequested(faringPricingCommandAndOption);

		if (isSpanishResidentDiscountRequested) {
			faringPricingCommandAndOption.setCommandId(1);
		} else {
			faringPricingCommandAndOption.setCommandId(0);
		}

		// Broken solutions are not allowed in TravelShopper
		faringPricingCommandAndOption.getPricingOption().setAllowPricingSolutionBreakdownSplit(Boolean.FALSE);
	}

	private static boolean isSpanishResidentDiscountRequested(PricingCommandAndOption faringPricingCommandAndOption) {

		boolean isIbericDiscountUsed = false;

		PricingCustomerOption pricingCustomerOption = faringPricingCommandAndOption.getPricingOption().getPricingCustomerOption();

		if (pricingCustomerOption != null) {

			for (Iterator it = pricingCustomerOption.getCustomerDiscountsIterator(); it.hasNext();) {

				CustomerDiscount customerDiscount = (CustomerDiscount) it.next();

				// Each discount must have a non-null type.
				if (customerDiscount.getType().equals(CustomerDiscountTypeEnum.SpanishResident)) {

					isIbericDiscountUsed = true;

					break;
				}
			}
		}

		return isIbericDiscountUsed;
	}

	private static PricingCommandAndOption getPricingCommandAndOption(PricingRequest faringPricingRequest) {

		PricingCommandAndOption pricingCommandAndOption = null;

		PricingPreference pricingPreference = faringPricingRequest.getPricingPreference();

		if (pricingPreference == null) {

			pricingPreference = new PricingPreference();
			faringPricingRequest.setPricingPreference(pricingPreference);
		}

		int numberOfPricingCommandAndOption = pricingPreference.getPricingCommandAndOptionListSize();

		if (numberOfPricingCommandAndOption == 0) {

			pricingCommandAndOption = new PricingCommandAndOption();
			pricingPreference.addPricingCommandAndOption(pricingCommandAndOption);

		} else {

			// The forwarding methods always work on the first command and option.
			pricingCommandAndOption = pricingPreference.getPricingCommandAndOptionAt(0);
		}

		return pricingCommandAndOption;
	}

}
