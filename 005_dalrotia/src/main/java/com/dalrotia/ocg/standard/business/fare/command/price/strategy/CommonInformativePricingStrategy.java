/*
 * Base for informative pricing strategies. execute runs the prepareInformativePricing hook, then
 * the standard CommonPricingStrategy execute with unchanged arguments. getATCRequest chooses the
 * reprice request type from the fare command, and post-processing is a no-op.
 */
package com.dalrotia.ocg.standard.business.fare.command.price.strategy;

import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.factory.FareFactory;
import com.dalrotia.ocg.standard.business.fare.request.PriceRequest;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.fare.ticketchanger.request.RepriceWithBookingClassRequest;
import com.dalrotia.ocg.standard.business.fare.ticketchanger.request.RepriceWithLowestFareRequest;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.command.price.strategy.CommonPricingStrategy;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.request.CommonPricingRequest;

import java.util.List;

public abstract class CommonInformativePricingStrategy extends
		CommonPricingStrategy implements
		InformativePricingStrategyInterface {
	/**
	 * default c'tor
	 */
	public CommonInformativePricingStrategy() {
		super();
	}

	/**
	 * informative  pricing strategy execute
	 */
	@Override
	public Response execute(final FareContext fareContext,
			final FareFactory fareFactory, final TripList tripList,
			final RequestFiller priceRequestFiller,
			final PriceRequest priceRequest, final List listRequestedSegment,
			final int requestedSegmentIndex) throws FareBaseException {
		// Logged through getLogger, so each subclass's own logger records it.
		getLogger().info("execute");
		// Runs before the base flow, so subclasses can set up state such as virtual mode ahead of
		// the request being built.
		prepareInformativePricing(fareContext, fareFactory, tripList,
				priceRequest);
		return super.execute(fareContext, fareFactory, tripList,
				priceRequestFiller, priceRequest, listRequestedSegment,
				requestedSegmentIndex);
	}

	/**
	 * ATCRequest
	 * @param fareContext
	 * @param priceRequest
	 * @return CommonPricingRequest
	 */
	protected static CommonPricingRequest getATCRequest(
			final FareContext fareContext, final PriceRequest priceRequest) {
		CommonPricingRequest request = null;
		
		// A null request, or any fare command other than 0, falls through to the lowest-fare
		// request. For example, Reprice.setFareCommand sets 1 for a ticket-changer flow, which
		// gives RepriceWithLowestFareRequest. It sets 0 for flex-pricer or upgrade flows, which
		// gives RepriceWithBookingClassRequest.
		if ((priceRequest != null)&& (priceRequest.getFareCommandImplementation().getFareCommand() == 0)) {
			// With a per-passenger split, the request carries the one-traveller list, so only that
			// traveller is repriced.
			if (priceRequest.getListRequestedTravellers() != null) {
				request = new RepriceWithBookingClassRequest(priceRequest
						.getListRequestedTravellers());
			} else {
				// No traveller list means the booking-class request is built for all travellers.
				request = new RepriceWithBookingClassRequest();
			}
		} else {
			request = new RepriceWithLowestFareRequest();
		}
		return request;
	}

	/**
	 * no post process pricing here
	 */
	@Override
	public void postProcessPricing(final FareContext fareContext,
			final TripList tripList, final boolean forePostProcess)
			throws FareBaseException {
	}

}
