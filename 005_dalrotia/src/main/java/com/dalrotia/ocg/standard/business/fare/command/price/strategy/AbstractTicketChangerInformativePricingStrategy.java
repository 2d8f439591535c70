/*
 * Shared base for ticket-changer informative strategies. Before pricing, it enters virtual mode
 * and retrieves the booked PNR, and it skips both once m_pricingPreparationDone is set.
 * CommonInformativePricingStrategy.execute calls prepareInformativePricing before the inherited
 * execute, so virtual mode is entered first. The requester it builds comes from getATCRequest.
 */
package com.dalrotia.ocg.standard.business.fare.command.price.strategy;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.command.retrieve.RetrievePnr;
import com.dalrotia.ocg.standard.business.fare.command.virtualmode.EnterVirtualMode;
import com.dalrotia.ocg.standard.business.fare.factory.FareFactory;
import com.dalrotia.ocg.standard.business.fare.request.PriceRequest;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.request.CommonPricingRequest;

/* package */abstract class AbstractTicketChangerInformativePricingStrategy
		extends CommonInformativePricingStrategy {
	/**
	 * prepareInformativePricing - enter virtual mode
	 */
	@Override
	public void prepareInformativePricing(final FareContext fareContext,
			final FareFactory fareFactory, final TripList tripList,
			final PriceRequest priceRequest) throws FareBaseException {
		// The inherited flag marks preparation as already done; when it is true, no virtual-mode
		// call is made again.
		if(!m_pricingPreparationDone){
			EnterVirtualMode enterVirtualMode = EnterVirtualMode.getInstanceOf();
			// Virtual mode is entered with only the context; no extra data is passed.
			enterVirtualMode.process(fareContext, null);
		}
	}
	/**
	 * preparePricing
	 */
	@Override
	public void preparePricing(final FareContext fareContext,
			final FareFactory fareFactory, final TripList tripList,
			final PriceRequest priceRequest) throws FareBaseException {
		getLogger().info("preparePricing");
		// The same flag also suppresses a repeat PNR retrieval.
		if(!m_pricingPreparationDone){
			RetrievePnr retrievePnrProcess = RetrievePnr.getInstanceOf();
			// Requires the trip list to hold a booked trip list; its PNR info identifies what to
			// retrieve.
			retrievePnrProcess.process(fareContext, tripList.getBookedTripList().getPnrInfo());
		}
	}
	/**
	 * createAirPricingRequester
	 */
	@Override
	public CommonPricingRequest createAirPricingRequester(
			final FareContext fareContext, final PriceRequest priceRequest) {
		// The choice between booking-class and lowest-fare repricing depends on the fare command
		// currently set on the request.
		return getATCRequest(fareContext, priceRequest);
	}

}
