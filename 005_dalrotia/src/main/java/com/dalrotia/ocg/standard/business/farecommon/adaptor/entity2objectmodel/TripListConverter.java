/*
 * Converts fare-search entity trips into object-model recommendations and day proposals.
 * createRecommendation turns each itinerary element into a PricingElementInfo, converts the trip
 * amount, adds one PNR-level fee per distinct resident discount code, and converts each PNR ticket
 * set into a PNRTicketGroup carrying the validating carrier, fare families and pricing key; it
 * then totals the service fees. createValuePricerDayProposal calls createRecommendation once per
 * trip and adds corporate rates, per-segment availability classes and element groups to the
 * result. The AdapterContext is shared state: segment associations that convertElement registers
 * are read back when the context says no new output segment is needed.
 */
package com.dalrotia.ocg.standard.business.farecommon.adaptor.entity2objectmodel;

import com.dalrotia.ocg.objectmodel.air.AirElementAvailabilityContext;
import com.dalrotia.ocg.objectmodel.air.pricing.AirFareSegmentPricingInfo;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilitySegmentInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.CombiningAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.ElementAvailabilityContext;
import com.dalrotia.ocg.objectmodel.common.journey.availability.FareDrivenAvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.journey.availability.ProposedElementGroup;
import com.dalrotia.ocg.objectmodel.common.journey.pricing.PricingElementInfo;
import com.dalrotia.ocg.objectmodel.common.price.ApplicationLevelEnum;
import com.dalrotia.ocg.objectmodel.common.price.Fee;
import com.dalrotia.ocg.objectmodel.common.price.FeeValue;
import com.dalrotia.ocg.objectmodel.common.price.FeeValueInfo;
import com.dalrotia.ocg.objectmodel.common.price.Price;
import com.dalrotia.ocg.objectmodel.common.price.PriceAmount;
import com.dalrotia.ocg.objectmodel.common.ticket.FareElementInfo;
import com.dalrotia.ocg.objectmodel.common.ticket.PNRTicketGroup;
import com.dalrotia.ocg.objectmodel.common.ticket.PricingSolutionBreakdown;
import com.dalrotia.ocg.objectmodel.common.ticket.Ticket;
import com.dalrotia.ocg.objectmodel.common.ticket.TicketFareSegmentInfo;
import com.dalrotia.ocg.objectmodel.helper.common.CodeDescriptorFactory;
import com.dalrotia.ocg.objectmodel.helper.common.price.PriceObjectHelper;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.AirPricingKey;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CorporateRate;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CorporateRateTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.response.DayProposal;
import com.dalrotia.ocg.objectmodel.middleware.response.PricedElement;
import com.dalrotia.ocg.objectmodel.middleware.response.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.adaptor.context.AdapterContext;
import com.dalrotia.ocg.standard.business.farecommon.adaptor.util.ConversionUtils;
import com.dalrotia.ocg.standard.business.farecommon.entity.DiscountCredentials;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareFamilyCS;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.util.CurrencyFormat;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Holds static conversion methods only; the private constructor prevents instantiation.
 */
public class TripListConverter {
	private TripListConverter() {

	}

	public static Recommendation createRecommendation(final Trip trip, final AdapterContext adapterContext,
			final Integer fareCommand, final CurrencyFormat decimalFormat, final boolean garOffOn) {

		// Internal ids follow itinerary order, so a three-element itinerary gets ids 0, 1 and 2.
		int id = 0;

		Recommendation newRecommendation = new Recommendation();

		// The itinerary must have at least one element, because element 0 is read below to decide
		// whether to create the fare family list.
		Itinerary itinerary = trip.getItinerary();

		// List of all FareElementInfos added to the PNRTicketGroups in the recommendation object model
		List listFareElementInfo = null;

		// Create fareFamilies elements
		if (itinerary.getElement(0).getFareFamilyCS() != null) {
			// The list is created once an element has a fare family. The same
			// FareElementInfo instances are then shared by every ticket group below.
			listFareElementInfo = new ArrayList(itinerary.size());
		}

		Iterator elementIterator = itinerary.elementIterator();
		while (elementIterator.hasNext()) {
			Element element = (Element) elementIterator.next();

			com.dalrotia.ocg.objectmodel.common.journey.Element elementShared = convertElement(element, adapterContext);
			PricingElementInfo pricingElementInfo = new PricingElementInfo();
			pricingElementInfo.setInternalId(id);
			++id;

			// Records which entity element produced this PricingElementInfo in the adapter
			// context, which is later passed to the PNR ticket converter.
			adapterContext.addElementAssociation(element, pricingElementInfo);

			pricingElementInfo.setElement(elementShared);
			for (int avlCtxIdx = 0; avlCtxIdx < element.getAvailContextsSize(); ++avlCtxIdx) {
				pricingElementInfo.addAvailabilityContext(convertAvailContext(element.getAvailContextAt(avlCtxIdx),
						adapterContext));
			}

			// Creates the list lazily if element 0 had no fare family but a later element does.
			// This keeps the list non-null whenever addFareElementInfos receives a fare family.
			if (listFareElementInfo == null && element.getFareFamilyCS() != null) {
				listFareElementInfo = new ArrayList(itinerary.size());
			}
			// When the element has no fare family, this does nothing. The list may then still be
			// null, which is safe because the list is not touched in that case.
			addFareElementInfos(listFareElementInfo, element.getFareFamilyCS(), pricingElementInfo);

			newRecommendation.addPricedElement(pricingElementInfo);
		}

		// The price must be set here, before the resident discount fees and
		// consolidateServiceFeeInfo add fees to it.
		newRecommendation.setPrice(AmountConverter.convertAmount(trip.getAmount(), decimalFormat, 0, garOffOn,
				adapterContext));

		// The set removes duplicate codes. Two travellers with the same resident discount code
		// produce one fee, not two.
		Set<String> residentDiscounts = new HashSet<String>();
		for (Iterator travellersIter = trip.getTravellerGroup().getTravellers().iterator(); travellersIter.hasNext();) {
			Traveller currTraveller = (Traveller) travellersIter.next();

			DiscountCredentials residentDiscountCredentials = currTraveller
					.getDiscountCredentialsByName("SPANISH_RESIDENT");
			if (residentDiscountCredentials != null && residentDiscountCredentials.getDiscountCode() != null) {
				residentDiscounts.add(residentDiscountCredentials.getDiscountCode());
			}
		}

		if (residentDiscounts.size() > 0) {
			for (Iterator discIterator = residentDiscounts.iterator(); discIterator.hasNext();) {
				String currentDiscountCode = (String) discIterator.next();
				// Each distinct code becomes a PNR-level fee of type "7" named SPANISH_RESIDENT.
				// Its value is marked as already included in the price amount and carries no
				// amount of its own, only the discount code as the sub type.
				Fee currentResidentDiscount = new Fee();
				currentResidentDiscount.setApplicationLevel(ApplicationLevelEnum.PNR);
				FeeValue discountValue = new FeeValue();
				discountValue.setIsIncludedInPriceAmount(true);
				CodeDescriptor discountCodeDescriptor = new CodeDescriptor();
				discountCodeDescriptor.setCode(currentDiscountCode);
				FeeValueInfo feeValueInfo = new FeeValueInfo();
				feeValueInfo.setSubTypeCode(discountCodeDescriptor);
				discountValue.setFeeValueInfo(feeValueInfo);
				currentResidentDiscount.addValue(discountValue);
				CodeDescriptor feeTypeResidentDiscount = new CodeDescriptor();
				feeTypeResidentDiscount.setCode("7");
				feeTypeResidentDiscount.setName("SPANISH_RESIDENT");
				currentResidentDiscount.setType(feeTypeResidentDiscount);
				newRecommendation.getPrice().addFee(currentResidentDiscount);
			}
		}

		com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation.PnrTicketsIterator pnrTicketsIterator = trip
				.pnrTicketsIterator();
		while (pnrTicketsIterator.hasNext()) {
			PnrTickets pnrTicket = pnrTicketsIterator.next();

			// Create pricing breakdowns
			PNRTicketGroup pnrTicketGroup = PnrTicketsConverter.convertPnrTickets(pnrTicket, adapterContext);

			// Each ticket group gets its own CodeDescriptor for the same validating carrier code.
			if (trip.getValidatingCarrier() != null) {
				CodeDescriptor codeDescriptorCarrier = new CodeDescriptor();
				codeDescriptorCarrier.setCode(trip.getValidatingCarrier());
				pnrTicketGroup.addValidatingSupplier(codeDescriptorCarrier);
			}

			// Add the FareElementInfos to each PNRTicketGroup
			if (listFareElementInfo != null) {
				// The same FareElementInfo instances are added to every group, so a change made
				// through one group is seen by all of them.
				for (Iterator fareElementInfoIterator = listFareElementInfo.iterator(); fareElementInfoIterator
						.hasNext();) {
					pnrTicketGroup.addFareElementInfo((FareElementInfo) fareElementInfoIterator.next());
				}
			}

			// Each group gets a new pricing key whose cabin type id is the fare command passed in.
			AirPricingKey airPricingKey = new AirPricingKey();
			airPricingKey.setCabinTypeId(fareCommand);
			pnrTicketGroup.setPricingKey(airPricingKey);

			newRecommendation.addPricingBreakdown(pnrTicketGroup);
		}

		// This must run after all breakdowns have been added and the price has been set, because
		// it iterates the breakdowns and adds fees to the recommendation price.
		consolidateServiceFeeInfo(newRecommendation);

		newRecommendation.setProductPreferenceId(adapterContext.getProductPreferenceId());
		newRecommendation.setPricingOptionId(adapterContext.getProductPreferenceId());

		return newRecommendation;
	}

	private static void addFareElementInfos(final List listFareElementInfo, final FareFamilyCS fareFamily,
			final PricingElementInfo pricingElementInfo) {
		if (fareFamily != null) {
			FareElementInfo fareElementInfo = new FareElementInfo();

			fareElementInfo.setFareDivision(DivisionConverter.convertFareFamily(fareFamily));

			fareElementInfo.setElementInfo(pricingElementInfo);
			listFareElementInfo.add(fareElementInfo);
		}
	}

	/**
	 * Sums up the service fees (fee code 8) found on the pricing breakdowns. The per traveller service fees of each
	 * PNRTicketGroup are added as a PAX level fee to that PNRTicketGroup; the grand totals are added to the
	 * recommendation price as a PAX level fee and a PNR level fee.
	 * 
	 * @param newRecommendation
	 *            The recommendation to complete.
	 */
	static private void consolidateServiceFeeInfo(final Recommendation newRecommendation) {

		float paxLevelServiceFeeGrandTotal = 0;
		float pnrLevelServiceFeeGrandTotal = 0;
		Iterator pnrTicketGroupIterator = newRecommendation.getPricingBreakdownsIterator();
		while (pnrTicketGroupIterator.hasNext()) {
			PNRTicketGroup pnrTicketGroup = (PNRTicketGroup) pnrTicketGroupIterator.next();
			// The group-level code-8 fee is read before the PAX total is added to the same price
			// below. If these steps were reordered, the newly added fee would be found by
			// extractFeeAmount, which keeps the last match, and would be counted again.
			Float pnrServiceFee = extractFeeAmount(pnrTicketGroup.getPrice(), Integer.toString(8));
			if (pnrServiceFee != null) {
				pnrLevelServiceFeeGrandTotal += pnrServiceFee.floatValue();
			}

			float paxServiceFeeTotalForPnr = 0;
			Iterator ticketIterator = pnrTicketGroup.getTravellerPricingsIterator();
			while (ticketIterator.hasNext()) {
				Ticket aTicket_SEM = (Ticket) ticketIterator.next();

				Float perPaxServiceFee = extractFeeAmount(aTicket_SEM.getPricePerTraveller(),
						Integer.toString(8));
				if (perPaxServiceFee != null) {
					// The ticket price is per traveller, so it is multiplied by the number of
					// travellers on the ticket. For example, a fee of 10.0 on a ticket for 3
					// travellers adds 30.0.
					int numberOfTravellers = aTicket_SEM.getTravellersSize();
					paxServiceFeeTotalForPnr += perPaxServiceFee.floatValue() * numberOfTravellers;
				}
			}

			// A zero total adds no fee. A group whose tickets carry no service fee therefore gets
			// no PAX fee.
			if (paxServiceFeeTotalForPnr != 0) {
				Fee serviceFee = createFee(ApplicationLevelEnum.PAX, Integer.toString(8),
						paxServiceFeeTotalForPnr, pnrTicketGroup.getPrice().getAmount().getCurrency());
				pnrTicketGroup.getPrice().addFee(serviceFee);
				paxLevelServiceFeeGrandTotal += paxServiceFeeTotalForPnr;
			}
		}

		// Each grand total is added to the recommendation in the recommendation's own currency,
		// while each group fee uses the group's currency. No conversion takes place, so the totals
		// mix group currencies as they are.
		if (paxLevelServiceFeeGrandTotal != 0) {
			newRecommendation.getPrice().addFee(
					createFee(ApplicationLevelEnum.PAX, Integer.toString(8),
							paxLevelServiceFeeGrandTotal, newRecommendation.getPrice().getAmount().getCurrency()));
		}

		if (pnrLevelServiceFeeGrandTotal != 0) {
			newRecommendation.getPrice().addFee(
					createFee(ApplicationLevelEnum.PNR, Integer.toString(8),
							pnrLevelServiceFeeGrandTotal, newRecommendation.getPrice().getAmount().getCurrency()));
		}

	}

	/**
	 * Returns null when the price has no fees or no fee type matches. When several fees match, the
	 * last one wins, and only the base amount of its first value is read.
	 */
	private static Float extractFeeAmount(final Price priceStructureWithPotentialFeeList, final String feeIdentifier) {

		if (priceStructureWithPotentialFeeList.isFeesEmpty()) {
			return null;
		}

		Float serviceFeeAmount = null;
		Iterator feeIterator = priceStructureWithPotentialFeeList.getFeesIterator();
		while (feeIterator.hasNext()) {
			Fee pnrFee = (Fee) feeIterator.next();

			// The code comparison ignores case. Every fee must have a type with a code, or this
			// call fails.
			if (pnrFee.getType().getCode().equalsIgnoreCase(feeIdentifier)) {
				serviceFeeAmount = pnrFee.getValueAt(0).getAmount().getBaseAmount();
			}
		}
		return serviceFeeAmount;
	}

	/**
	 * Builds a fee with a single value from the code, the application level, the amount and the
	 * currency, using the object-model helpers.
	 */
	static private Fee createFee(final ApplicationLevelEnum applicationLevel, final String code, final float baseAmount,
			final CodeDescriptor currency) {
		CodeDescriptor feeIdDescriptor = CodeDescriptorFactory.getCodeDescriptor(code);
		PriceAmount serviceFeePriceAmount = PriceObjectHelper.createPriceAmount(new Float(baseAmount), currency);
		FeeValue feeValue = PriceObjectHelper.createFeeValue(serviceFeePriceAmount);
		return PriceObjectHelper.createFee(feeIdDescriptor, applicationLevel, feeValue);
	}

	/**
	 * Builds an object-model element whose segments follow the entity element's segment order.
	 */
	private static com.dalrotia.ocg.objectmodel.common.journey.Element convertElement(final Element element,
			final AdapterContext adapterContext) {

		com.dalrotia.ocg.objectmodel.common.journey.Element newElement = new com.dalrotia.ocg.objectmodel.common.journey.Element();

		for (Element.SegmentIterator segmentIterator = element.segmentIterator(); segmentIterator.hasNext();) {
			Segment segment = segmentIterator.next();

			com.dalrotia.ocg.objectmodel.common.journey.Segment newSegment;

			/*
			 * Either create a new output segment and register it in the context, or reuse the segment already
			 * associated with the entity segment in the context.
			 */
			if (adapterContext.needOutputSegmentCreation()) {
				newSegment = SegmentConverter.convertSegmentToTransportationSegment(segment, adapterContext);
				adapterContext.addSegmentAssociation(segment, newSegment);
			} else {
				// In this branch, the segment must already have been registered by an earlier
				// conversion with the same context.
				newSegment = adapterContext.getObjectModelSegmentFromEntitySegment(segment);
			}

			newElement.addSegment(newSegment);
		}

		int duration = element.getFlightTime();
		// A flight time of zero or less leaves the duration unset.
		if (duration > 0) {
			newElement.setDuration(duration);
		}

		return newElement;
	}

	/**
	 * This method transforms a TripList object in a DayProposal element with a list of recommendations (a small
	 * Recommendation and its nested elements and other infos).
	 */
	public static DayProposal createValuePricerDayProposal(final TripList theTripList,
			final AdapterContext adapterContext) {
		DayProposal theDayProposal = new DayProposal();

		// The element count comes from the first trip only. Every other trip must have at least
		// that many elements, or getElement fails. If the first trip is null, the count stays 0
		// and no dates or elements are produced.
		int elementSize = 0;
		Trip theTrip = theTripList.getTripAt(0);

		if (theTrip != null) {
			elementSize = theTrip.getItinerary().getElements().size();
		}

		// The TreeSet keeps departure dates sorted and removes duplicates, so a date shared by
		// several trips is added once.
		Set<Date> daySet = new TreeSet<Date>();

		for (Iterator i = theTripList.tripIterator(); i.hasNext();) {
			Trip trip = (Trip) i.next();

			FareDrivenAvailabilityProposal proposal = new FareDrivenAvailabilityProposal();

			for (int elementIndex = 0; elementIndex < elementSize; elementIndex++) {
				daySet.add(trip.getItinerary().getElement(elementIndex).getDepartureDate());
			}

			// The boolean flag is true when the zap-off value of the fare commands implementation
			// is non-zero.
			Recommendation reco = createRecommendation(trip, adapterContext, theTripList.getFareCommand(),
					adapterContext.getCurrencyFormat(), theTripList.getFareCommandsImplementation().getZapOffValue() != 0);

			proposal.addPricing(reco);

			// When a targeted corporate number is present, a UNIFARE corporate rate with that code
			// is added to every air fare segment pricing info of every ticket in every breakdown.
			// Segment infos without pricing info are skipped.
			if (trip.getTargetedCorporateNumber() != null) {
				for (int pricingBreakdownIndex = 0; pricingBreakdownIndex < reco.getPricingBreakdownsSize(); ++pricingBreakdownIndex) {
					PricingSolutionBreakdown currentPricingBreakdown = reco.getPricingBreakdownAt(pricingBreakdownIndex);

					for (int travellerPricingIndex = 0; travellerPricingIndex < currentPricingBreakdown
							.getTravellerPricingsSize(); ++travellerPricingIndex) {
						Ticket currentTicket = (Ticket) currentPricingBreakdown.getTravellerPricingAt(travellerPricingIndex);

						for (int fareSegmentInfoIndex = 0; fareSegmentInfoIndex < currentTicket.getFareSegmentInfosSize(); ++fareSegmentInfoIndex) {
							TicketFareSegmentInfo currentTicketFareSegmentInfo = currentTicket
									.getFareSegmentInfoAt(fareSegmentInfoIndex);

							AirFareSegmentPricingInfo currentAirFareInfo = (AirFareSegmentPricingInfo) currentTicketFareSegmentInfo
									.getPricingInfo();

							if (currentAirFareInfo != null) {
								CorporateRate corpRate = new CorporateRate();
								corpRate.setCode(trip.getTargetedCorporateNumber());
								corpRate.setType(CorporateRateTypeEnum.UNIFARE);
								currentAirFareInfo.addCorporateRate(corpRate);
							}
						}
					}
				}
			}

			Itinerary theItinerary = trip.getItinerary();

			CombiningAvailabilitySolution recoGroup = new CombiningAvailabilitySolution();

			// One empty group is created per element index up front, so getElementAt(elementIndex)
			// below always finds a group.
			for (int pegIndex = 0; pegIndex < elementSize; ++pegIndex) {
				recoGroup.addElement(new ProposedElementGroup());
			}

			// This index is not reset per element or per segment. It advances once per segment,
			// and tickets with too few infos are skipped.
			int ticketFareSegmentIdx = 0;
			// For example, with two segments in element 0 and one in element 1, the segments read
			// ticket fare segment infos 0, 1 and 2.
			for (int elementIndex = 0; elementIndex < elementSize; elementIndex++) {

				AvailabilityElementInfo proposedElement = FareShopperConverter.convertElement(theItinerary
						.getElement(elementIndex), adapterContext, true);

				for (int segmentIdx = 0; segmentIdx < proposedElement.getSegmentsSize(); ++segmentIdx, ++ticketFareSegmentIdx) {
					AvailabilitySegmentInfo availabilitySegmentInfo = proposedElement.getSegmentAt(segmentIdx);

					// Only the first pricing and its first pricing breakdown are used
					Iterator itProposal = proposal.getPricingsIterator();
					// The proposal holds only reco at this point, so this iterates reco's first
					// breakdown.
					if (itProposal.hasNext()) {
						Recommendation recommendation = (Recommendation) itProposal.next();
						Iterator itPricingBreakdowns = recommendation.getPricingBreakdownsIterator();
						if (itPricingBreakdowns.hasNext()) {
							PNRTicketGroup pnrTicket = (PNRTicketGroup) itPricingBreakdowns.next();
							for (Iterator itTravellerPricings = pnrTicket.getTravellerPricingsIterator(); itTravellerPricings
									.hasNext();) {
								Ticket ticket = (Ticket) itTravellerPricings.next();

								// Adds the targeted product class of every ticket that has enough
								// fare segment infos, so a segment can collect one availability
								// per ticket.
								if (ticket.getFareSegmentInfosSize() > ticketFareSegmentIdx) {
									TicketFareSegmentInfo ticketFaresSegment = ticket.getFareSegmentInfoAt(ticketFareSegmentIdx);
									availabilitySegmentInfo.addAvailability(ticketFaresSegment.getSegmentInfo()
											.getTargetedProductClass());
								}

							}
						}
					}
				}

				PricedElement pricedElement = new PricedElement();
				pricedElement.setElement(proposedElement);
				pricedElement.setElementIndex((byte) elementIndex);
				reco.addElement(pricedElement);

				ProposedElementGroup proposedElementGroup = recoGroup.getElementAt(elementIndex);

				// The proposed element is added to the group only if the group does not already
				// contain it.
				boolean containsProposedElement = proposedElementGroup.containsProposedElement(proposedElement);
				if (!containsProposedElement) {
					proposedElementGroup.addProposedElement(proposedElement);
				}
			}

			proposal.setSolution(recoGroup);
			theDayProposal.addProposal(proposal);
		}

		// Dates are added in ascending order because they come from the TreeSet.
		for (Iterator dateIter = daySet.iterator(); dateIter.hasNext();) {
			theDayProposal.addDate((Date) dateIter.next());
		}

		return theDayProposal;
	}

	/**
	 * RBD codes are copied as they are, while each connection type goes through ConversionUtils.
	 * The result is always the air-specific context type.
	 */
	private static ElementAvailabilityContext convertAvailContext(
			final com.dalrotia.ocg.standard.business.farecommon.entity.ElementAvailabilityContext availContext,
			final AdapterContext adapterContext) {

		AirElementAvailabilityContext newAvailContext = new AirElementAvailabilityContext();
		for (int rbdIdx = 0; rbdIdx < availContext.getRbdCodesSize(); ++rbdIdx) {
			newAvailContext.addRbdCode(availContext.getRbdCodeAt(rbdIdx));
		}
		for (int conTypeIdx = 0; conTypeIdx < availContext.getConnectionTypesSize(); ++conTypeIdx) {
			newAvailContext.addConnectionType(ConversionUtils.convertToObjectModelCodeDescriptor(availContext
					.getConnectionTypeAt(conTypeIdx)));
		}

		return newAvailContext;
	}
}
