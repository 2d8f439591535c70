package com.dalrotia.ocg.standard.business.itineraryinformativequotation.air.response.objectmodel.builder;

import com.dalrotia.ocg.objectmodel.common.journey.Segment;
import com.dalrotia.ocg.objectmodel.common.pricing.PricingProposalList;
import com.dalrotia.ocg.objectmodel.common.ticket.Ticket;
import com.dalrotia.ocg.objectmodel.common.ticket.TicketFareSegmentInfo;
import com.dalrotia.ocg.objectmodel.helper.common.journey.RequestedElementHelper;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.itineraryinformativequotation.ItineraryInformativeQuotationInput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.itineraryinformativequotation.ItineraryInformativeQuotationOutput;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.interfaces.itineraryinformativequotation.air.ItineraryInformativeQuotationResponse;
import com.dalrotia.ocg.standard.business.farecommon.access.Provider;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodeCache;

/**
 * Maps the access response into the business output: one ticket per fare, and inside each ticket
 * one fare segment info per requested element of the input.
 */
public class ItineraryInformativeQuotationOutputBuilder
{
	/** Private Constructor since this is a mapper */
	private ItineraryInformativeQuotationOutputBuilder()
	{
		super();
	}
	
	public static ItineraryInformativeQuotationOutput buildItineraryInformativeQuotationOutput(
		ItineraryInformativeQuotationInput businessInput,
		ItineraryInformativeQuotationResponse accessItineraryInformativeQuotationResponse,
		DecodeCache pool,
		Provider provider)
		throws FunctionalException
	{
		// A null response gives null rather than an empty output, and checkConsistency is not
		// reached.
		if (null == accessItineraryInformativeQuotationResponse)
		{
			return null;
		}
		
		// Make sure response is consistent
		accessItineraryInformativeQuotationResponse.checkConsistency();
		
		// Business response
		ItineraryInformativeQuotationOutput businessItineraryInformativeQuotationOutput = new ItineraryInformativeQuotationOutput();
		
		// Fill the ticketQuotationInfo global currency, get it from the output response
		String globalCurrency = accessItineraryInformativeQuotationResponse.getCurrency();
		
		if (globalCurrency != null)
		{
			// The global currency is set only when the response has one. The per-ticket price then
			// passes a null currency whenever this one is present.
			businessItineraryInformativeQuotationOutput.setGlobalCurrency(pool.getCurrency(globalCurrency));
		}
		
		// Create entity pricingProposal grouping and add it to business response
		final int numberOfTicketPricingProposal = accessItineraryInformativeQuotationResponse.getNumberOfFares();
		
		// Only one proposal list groups all the tickets
		PricingProposalList pricingProposalList = null;
		
		// The list is created and attached only when there is at least one fare, so zero fares
		// give an output with no grouping. The loop below runs only in that case and so always
		// finds the list non-null.
		if (numberOfTicketPricingProposal > 0)
		{
			pricingProposalList = new PricingProposalList();
			
			businessItineraryInformativeQuotationOutput.addPricingProposalGrouping(pricingProposalList);
		}
		
		// TODO A raising should happen here if no matching segment filed in this pricing proposal
		// Fill the pricingProposal
		Ticket ticket = null;
		
		for (int pricingProposalIndex = 0; pricingProposalIndex < numberOfTicketPricingProposal; pricingProposalIndex++)
		{
			// Create entity ticket and add it to business ticket quotation group
			ticket = new Ticket();
			
			// Every ticket goes into the same single list, in response order.
			pricingProposalList.addPricingProposal(ticket);
			
			// Fill in the provider context from the response
			ticket.setProviderContext(ProviderContextFiller.fillProviderContext(
				ticket.getProviderContext(),
				accessItineraryInformativeQuotationResponse,
				pricingProposalIndex,
				provider));
			
			// Fill Ticket's TravellerPricingSolution Information
			TravellerGroupPricingSolutionFiller.fillTravellerGroupPricingSolution(
				ticket,
				businessInput,
				accessItineraryInformativeQuotationResponse,
				pricingProposalIndex,
				globalCurrency,
				pool,
				provider);
			
			// Extract TicketFareSegmentInfo
			// Get the number of requested segments
			final int nbOfRequestedSegment = businessInput.getCoreTripInput().getRequestedElementsSize();
			TicketFareSegmentInfo ticketFareSegmentInfo;
			Segment segment;
			
			// The requested element index is also used as the segment index into the response, so
			// the response segments must follow the order of the input's requested elements. For
			// example, 2 fares and 3 requested elements give 2 tickets with 3 fare segment infos
			// each.
			for (int requestedSegmentIndex = 0; requestedSegmentIndex < nbOfRequestedSegment; requestedSegmentIndex++)
			{
				// Create ticketFareSegmentInfo object
				ticketFareSegmentInfo = TicketFareSegmentInfoFiller.fillTicketFareSegmentInfo(
					null,
					accessItineraryInformativeQuotationResponse,
					pricingProposalIndex,
					requestedSegmentIndex);
				
				// The Segment is taken from the requested element of the input and converted to a segment
				segment = RequestedElementHelper.convertRequestElementToSegment(businessInput.getCoreTripInput().getRequestedElementAt(requestedSegmentIndex));
				
				// Add the ticketFareSegmentInfoObject
				ticketFareSegmentInfo = TicketFareSegmentInfoFiller.fillTicketSegmentInfo(
					ticketFareSegmentInfo,
					segment);
				// This is never null here, because fillTicketFareSegmentInfo always returns an
				// object.
				ticket.addFareSegmentInfo(ticketFareSegmentInfo);
			}
		}
		
		return businessItineraryInformativeQuotationOutput;
	}
	
	
}
