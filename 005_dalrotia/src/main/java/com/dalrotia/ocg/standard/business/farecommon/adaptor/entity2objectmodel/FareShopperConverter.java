/*
 * Turns a fare shopper entity into an availability output holding one provider output with one
 * panel per entity panel. Each panel's flight groups are converted first, and while that happens a
 * map per flight group is filled from element internal id to the converted availability element.
 * Day proposals are converted afterwards, and their recommendations look up these same element
 * objects by flight-group index and id, so recommendation groups share element instances with the
 * panel instead of copying them. For that reason the flight groups must be converted before the
 * day proposals.
 */
package com.dalrotia.ocg.standard.business.farecommon.adaptor.entity2objectmodel;

import com.dalrotia.ocg.objectmodel.air.FareFamily;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilitySegmentInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.CombiningAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.FareDrivenAvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.journey.availability.ProposedElementGroup;
import com.dalrotia.ocg.objectmodel.common.ticket.FareDivision;
import com.dalrotia.ocg.objectmodel.common.ticket.PNRTicketGroup;
import com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityOutput;
import com.dalrotia.ocg.objectmodel.middleware.response.DayProposal;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.objectmodel.middleware.response.PanelTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;
import com.dalrotia.ocg.objectmodel.middleware.response.ProviderAvailabilityOutput;
import com.dalrotia.ocg.standard.business.farecommon.adaptor.context.AdapterContext;
import com.dalrotia.ocg.standard.business.farecommon.adaptor.util.ConversionUtils;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareFamilyCS;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.FlightGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;

import java.util.HashMap;
import java.util.Map;

public class FareShopperConverter {

	private FareShopperConverter() {
		super();
	}

	/**
	 * All panels go into a single provider output, which becomes the only response added to the
	 * output.
	 */
	public static AvailabilityOutput convertFareShopper(FareShopper fareShopper, AdapterContext adapterContext) {
		AvailabilityOutput output = new AvailabilityOutput();

		ProviderAvailabilityOutput providerOutput = new ProviderAvailabilityOutput();

		FareShopper.PanelIterator panelIterator = fareShopper.iterator();
		while (panelIterator.hasNext()) {
			com.dalrotia.ocg.standard.business.farecommon.entity.Panel oldPanel = panelIterator.next();
			Panel newPanel = convertPanel(oldPanel, adapterContext);
			providerOutput.addPanel(newPanel);
		}
		output.addResponse(providerOutput);
		return output;
	}

	/**
	 * Flight groups are converted before the day proposals, because convertRecommendation reads
	 * the maps built here; with no flight groups the array stays null.
	 */
	private static Panel convertPanel(com.dalrotia.ocg.standard.business.farecommon.entity.Panel oldPanel, AdapterContext adapterContext) {
		Panel newPanel = new Panel();
		newPanel.setType(convertPanelType(oldPanel));

		// A bound id of -1 leaves the element index unset. Any other value is narrowed to a byte,
		// so 3 gives 3, but 200 wraps to -56.
		int boundIndex = oldPanel.getBoundId();
		if (boundIndex != -1) {
			newPanel.setElementIndex((byte) boundIndex);
		}

		Map[] proposedElementArray = null;
		if (oldPanel.hasFlightGroup()) {
			com.dalrotia.ocg.standard.business.farecommon.entity.Panel.FlightGroupIterator flightGroupIterator = oldPanel.flightGroupIterator();
			// To create the mapping between the old OCG element/segment and the new OM
			// element/segment
			// We will keep the <element internalId> -> <AvailabilityElement> mapping
			proposedElementArray = new HashMap[oldPanel.getNumberOfFlightGroups()];
			int flightGroupIndex = 0;
			while (flightGroupIterator.hasNext()) {
				FlightGroup flightgroup = flightGroupIterator.next();
				proposedElementArray[flightGroupIndex] = new HashMap();
				ProposedElementGroup proposedElementGroup = convertFlightGroup(flightgroup, proposedElementArray[flightGroupIndex], adapterContext);
				newPanel.addElement(proposedElementGroup);
				flightGroupIndex++;
			}
		}

		com.dalrotia.ocg.standard.business.farecommon.entity.Panel.DayProposalIterator dayProposalIterator = oldPanel.dayProposalIterator();
		while (dayProposalIterator.hasNext()) {
			com.dalrotia.ocg.standard.business.farecommon.entity.DayProposal dayProposal = dayProposalIterator.next();
			DayProposal newDayProposal = convertDayProposal(dayProposal, proposedElementArray, adapterContext);
			newPanel.addTab(newDayProposal);
		}

		return newPanel;
	}

	/**
	 * Type 1 maps to DETAILED and type 2 to SUMMARY; any other value leaves the panel type null.
	 */
	private static PanelTypeEnum convertPanelType(com.dalrotia.ocg.standard.business.farecommon.entity.Panel oldPanel) {
		PanelTypeEnum result = null;
		int panelType = oldPanel.getType();
		if (panelType == 1) {
			result = PanelTypeEnum.DETAILED;
		} else if (panelType == 2) {
			result = PanelTypeEnum.SUMMARY;
		}
		return result;
	}

	/**
	 * @param flightGroup Old OCG version, it is basically a group of elements/segments
	 * @param proposedElementMap To keep the <element internalId> -> <AvailabilityElement> mapping
	 * @return
	 */
	private static ProposedElementGroup convertFlightGroup(FlightGroup flightGroup, Map proposedElementMap, AdapterContext adapterContext) {
		// Every element is converted once, added to the group and registered in the map under its
		// internal id, which is the entity element id set in convertElement.
		ProposedElementGroup proposedElementGroup = new ProposedElementGroup();
		FlightGroup.FlightIterator flightIterator = flightGroup.flightIterator();
		while (flightIterator.hasNext()) {
			Element element = flightIterator.next();
			AvailabilityElementInfo availabilityElementInfo = convertElement(element, adapterContext);
			proposedElementGroup.addProposedElement(availabilityElementInfo);

			// keep this here for a future use
			proposedElementMap.put(availabilityElementInfo.getInternalId(), availabilityElementInfo);
		}

		return proposedElementGroup;
	}

	public static AvailabilityElementInfo convertElement(Element proposedElement, AdapterContext adapterContext) {
		return convertElement(proposedElement, adapterContext, false);
	}

	/**
	 * Builds an element whose duration comes from the flight time and attaches each converted
	 * segment both to the info and to the inner element. The two-argument overload passes false,
	 * so the flight time is used unchanged.
	 */
	public static AvailabilityElementInfo convertElement(Element proposedElement, AdapterContext adapterContext, boolean isVPConversion) {
		AvailabilityElementInfo availabilityElementInfo = new AvailabilityElementInfo();

		com.dalrotia.ocg.objectmodel.common.journey.Element newElement = new com.dalrotia.ocg.objectmodel.common.journey.Element();
		if (isVPConversion) {
			// flight time is in milliseconds here, duration is in minutes
			newElement.setDuration(proposedElement.getFlightTime() / 60000);
		} else {
			newElement.setDuration(proposedElement.getFlightTime());
		}
		availabilityElementInfo.setElement(newElement);

		Element.SegmentIterator segmentIterator = proposedElement.segmentIterator();
		while (segmentIterator.hasNext()) {
			AvailabilitySegmentInfo availabilitySegmentInfo = SegmentConverter.convertSegment(segmentIterator.next(), adapterContext);
			availabilityElementInfo.addSegment(availabilitySegmentInfo);

			newElement.addSegment(availabilitySegmentInfo.getSegment());
		}
		// The internal id is the entity element id, and the flight-group maps and later lookups
		// are keyed by it.
		availabilityElementInfo.setInternalId(proposedElement.getId());

		return availabilityElementInfo;
	}

	/**
	 * 
	 * @param dayProposal
	 * @param proposedElementArray to keep the <element internalId> -> <AvailabilityElement> mapping
	 * @return
	 */
	private static DayProposal convertDayProposal(com.dalrotia.ocg.standard.business.farecommon.entity.DayProposal dayProposal, Map[] proposedElementArray, AdapterContext adapterContext) {
		// All dates are copied first, then each recommendation becomes a proposal in iteration
		// order.
		DayProposal newDayProposal = new DayProposal();

		com.dalrotia.ocg.standard.business.farecommon.entity.DayProposal.DateIterator dateIterator = dayProposal.dateIterator();
		while (dateIterator.hasNext()) {
			newDayProposal.addDate(dateIterator.next());
		}

		com.dalrotia.ocg.standard.business.farecommon.entity.DayProposal.RecommendationIterator recommendationGroupIterator = dayProposal.recommendationIterator();
		while (recommendationGroupIterator.hasNext()) {
			Recommendation recommendation = recommendationGroupIterator.next();
			FareDrivenAvailabilityProposal proposal = convertRecommendation(recommendation, proposedElementArray, adapterContext);
			newDayProposal.addProposal(proposal);
		}
		return newDayProposal;
	}

	/**
	 * This method works with the version where the FlightGroup entity contains the proposed element reference
	 * 
	 * @param flightGroup Old OCG entity, it is basically a group of element references
	 * @return
	 */
	private static ProposedElementGroup convertFlightGroupUsingProposedElementReferences(FlightGroup flightGroup, Map proposedElementMap) {
		// Builds no new elements: each flight's id is looked up in the map, so the group holds the
		// same instances the panel already holds. An id with no entry gives null, which is added
		// as is.
		ProposedElementGroup proposedElementGroup = new ProposedElementGroup();
		FlightGroup.FlightIterator flightIterator = flightGroup.flightIterator();
		while (flightIterator.hasNext()) {
			Element element = flightIterator.next();
			int flightId = element.getId();
			AvailabilityElementInfo proposedElement = (AvailabilityElementInfo) proposedElementMap.get(flightId);
			proposedElementGroup.addProposedElement(proposedElement);
		}

		return proposedElementGroup;
	}

	/**
	 * Returned as a FareDivision for the pricing solution; the fields set are the same as in
	 * DivisionConverter.convertFareFamily.
	 */
	private static FareDivision convertFareFamily(FareFamilyCS fareFamily) {
		FareFamily newFareFamily = new FareFamily();

		newFareFamily.setIdentifier(ConversionUtils.convertToObjectModelCodeDescriptor(fareFamily.getCodeDescriptor()));
		newFareFamily.setColor(fareFamily.getColor());
		newFareFamily.setHierarchy(fareFamily.getHierarchicalOrder());
		return newFareFamily;
	}

	/**
	 * @param recommendation
	 * @param proposedElementArray
	 *            this mapping between old element id and new availability element is keep from the
	 *            convertFlight Group methods. This is not really good, it relies on external code calling this.
	 * @return
	 */
	private static FareDrivenAvailabilityProposal convertRecommendation(Recommendation recommendation, Map[] proposedElementArray, AdapterContext adapterContext) {
		// Each proposal gets exactly one pricing solution and one combining solution, both filled
		// in below.
		FareDrivenAvailabilityProposal proposal = new FareDrivenAvailabilityProposal();

		PricingSolution pricing = new PricingSolution();
		CombiningAvailabilitySolution recoGroup = new CombiningAvailabilitySolution();

		proposal.addPricing(pricing);
		proposal.setSolution(recoGroup);

		// pricing
		pricing.setInternalId(recommendation.getId());
		// The recommendation amount is converted with the context's currency format through
		// AmountConverter.
		pricing.setPrice(AmountConverter.convertAmount(recommendation.getAmount(), adapterContext.getCurrencyFormat(),
				0, false, adapterContext));
		pricing.setFareDivision(convertFareFamily(recommendation.getFareFamily()));

		// booking/recoGroup
		if (recommendation.hasFlightGroup()) {
			// The i-th recommendation flight group is resolved against the i-th panel map, so
			// recommendations must list their flight groups in the same order as the panel, and
			// the panel must have flight groups whenever a recommendation does.
			Recommendation.FlightGroupIterator flightGroupIterator = recommendation.flightGroupIterator();
			int flightGroupIndex = 0;
			while (flightGroupIterator.hasNext()) {
				FlightGroup flightGroup = (FlightGroup) flightGroupIterator.next();

				ProposedElementGroup proposedElementGroup = convertFlightGroupUsingProposedElementReferences(flightGroup, proposedElementArray[flightGroupIndex]);
				recoGroup.addElement(proposedElementGroup);

				flightGroupIndex++;
			}
		}

		//pnrTickets
		Recommendation.PnrTicketsIterator pnrTicketIterator = recommendation.pnrTicketsIterator();
		while (pnrTicketIterator.hasNext()) {
			PNRTicketGroup pnrTicketGroup = PnrTicketsConverter.convertPnrTickets(pnrTicketIterator.next(), adapterContext);
			pricing.addPricingBreakdown(pnrTicketGroup);
		}

		return proposal;
	}
}
