/*
 * Informative pricing strategy that builds the request locally, with no virtual mode and no PNR
 * retrieval. updatePricingRequest tags the request with an inverted origin/destination fake
 * pricing method, then refills the traveller group and segment display numbers through the
 * informative traveller filler. createAirPricingRequester chooses the best-pricing or plain
 * informative requester from the fare command. The prepare and finish hooks do nothing beyond
 * logging.
 */
package com.dalrotia.ocg.standard.business.fare.command.price.strategy;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.factory.FareFactory;
import com.dalrotia.ocg.standard.business.fare.filler.TripListPriceRequestFiller;
import com.dalrotia.ocg.standard.business.fare.filler.informativepricing.TravellerGroupInformativePricingRequestFiller;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.AbstractInformativePricingItineraryPricingRequester;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.InformativeBestPricingItineraryPricingRequester;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.InformativePricingItineraryPricingRequester;
import com.dalrotia.ocg.standard.business.fare.request.PriceRequest;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.FakePricingMethod;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.request.CommonPricingRequest;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.List;

public class NonIntegratedInformativePricingStrategy extends	CommonInformativePricingStrategy {
	/**
	 * Logger
	 */
	private static Logger s_logger = LoggerFactory.getLogger(NonIntegratedInformativePricingStrategy.class);
	/**
	 * Gives the inherited execute and the hooks this class's logger.
	 */
	@Override
	protected Logger getLogger()
	{
		return s_logger;
	}
	
	/**
	 * c'tor
	 */
	public NonIntegratedInformativePricingStrategy(){
		super();
	}
	/**
	 * Update the pricing request
	 * @throws FareBaseException 
	 */
	@Override
	protected void updatePricingRequest(FareContext fareContext, TripList tripList, RequestFiller priceRequestFiller, 
			                           PriceRequest priceRequest, List listRequestedSegment, int requestedSegmentIndex) throws FareBaseException {
		// Marks the request so it is priced with inverted origin and destination.
		priceRequest.setFakePricingMethod(FakePricingMethod.INVERSE_ORIGIN_AND_DESTINATION);
		// The filler must be a TripListPriceRequestFiller; any other filler type fails here with
		// ClassCastException.
		TripListPriceRequestFiller tripListPriceRequestFiller= (TripListPriceRequestFiller)priceRequestFiller;
		// Replaces the traveller group filler on the caller's filler object, so later uses of that
		// filler also fill the informative way. It must happen before the next line refills the
		// traveller group.
		tripListPriceRequestFiller.setTravellerGroupFiller(TravellerGroupInformativePricingRequestFiller.getInstanceOf());
		tripListPriceRequestFiller.updatePriceRequestTravellerGroup(priceRequest, tripList.getTravellerGroup());
		DataMap fareInputDataMap = tripList.getProcessInputDataMap();
		// The filler's stored segment list is used only when the caller passed null; an explicit
		// list, even an empty one, is kept.
		if((listRequestedSegment == null) && (tripListPriceRequestFiller.getListRequestedSegment() != null))
			listRequestedSegment = tripListPriceRequestFiller.getListRequestedSegment();
		// Segment display numbers are recomputed from the process input data map using the chosen
		// segment list and index.
		tripListPriceRequestFiller.updatePriceRequestSegmentDisplayNumber(fareContext, fareInputDataMap, priceRequest, tripList, listRequestedSegment, requestedSegmentIndex, true);
	}
	/**
	 * do nothing here
	 */
	@Override
	public void prepareInformativePricing(final FareContext fareContext,
			final FareFactory fareFactory, final TripList tripList,
			final PriceRequest priceRequest) throws FareBaseException {
		// Overrides the base no-op only to log; nothing is entered or retrieved.
		getLogger().info("prepareInformativePricing - do nothing");
	}
	/**
	 * nothing to prepare here, only logs
	 */
	@Override
	public void preparePricing(final FareContext fareContext,
			final FareFactory fareFactory, final TripList tripList,
			final PriceRequest priceRequest) throws FareBaseException {
		// No preparation runs; the line is logged only.
		getLogger().info("preparePricing - check only Direct Pricing options");
	}

	/**
	 * Fare command 1 uses the best pricing requester, any other the informative pricing requester
	 */
	@Override
	public CommonPricingRequest createAirPricingRequester(
			final FareContext fareContext, final PriceRequest priceRequest) {

		AbstractInformativePricingItineraryPricingRequester pricingRequest;
		// For example, fare command 1 yields InformativeBestPricingItineraryPricingRequester.
		// Command 0 or any other value takes the default branch.
		switch (priceRequest.getFareCommandImplementation().getFareCommand()) {
		case 1:
			pricingRequest = new InformativeBestPricingItineraryPricingRequester(
					fareContext,
					m_pricingPreparationDone);
			break;
		default:
			pricingRequest = new InformativePricingItineraryPricingRequester(
					fareContext,
					m_pricingPreparationDone);
			((InformativePricingItineraryPricingRequester) pricingRequest)
	        .setBoundLastSegmentFlagNeededOnRequest(FareDatabaseHandler
			   	.getBooleanParameter(fareContext.getSiteContext(),
					"SITE_PNR_PRIC_BOUND_LIMIT"));
			break;
		}
		return pricingRequest;
	}

	/**
	 * @param fareContext
	 * @param tripList
	 * @throws FareBaseException 
	 */
	@Override
	public void finishPricing(FareContext fareContext, TripList tripList)
	throws FareBaseException {
		
	}

}
