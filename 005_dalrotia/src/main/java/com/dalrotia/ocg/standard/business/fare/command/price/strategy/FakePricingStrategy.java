package com.dalrotia.ocg.standard.business.fare.command.price.strategy;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.factory.FareFactory;
import com.dalrotia.ocg.standard.business.fare.request.FakeItineraryPricingRequest;
import com.dalrotia.ocg.standard.business.fare.request.PriceRequest;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.command.price.strategy.CommonPricingStrategy;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.request.CommonPricingRequest;

public class FakePricingStrategy extends CommonPricingStrategy {
	/**
	 * Logger
	 */
	private static Logger s_logger = LoggerFactory.getLogger(FakePricingStrategy.class);

	/**
	 * Logger
	 */
	@Override
	protected Logger getLogger() {
		// Returning this class's logger makes the inherited flow log under FakePricingStrategy.
		return s_logger;
	}

	/**
	 * default c'tor
	 */
	public FakePricingStrategy() {
		super();
	}

	/**
	 * No trace record is stored; the call only logs.
	 */
	@Override
	public void saveTraceRecord(final FareContext fareContext) {
		getLogger().info("saveTraceRecord - fake");
	}

	@Override
	public CommonPricingRequest createAirPricingRequester(final FareContext fareContext,
			final PriceRequest priceRequest) {
		// A fresh requester is built on every call, and both arguments are ignored.
		return new FakeItineraryPricingRequest();
	}

	/**
	 * No PNR retrieval or other preparation happens; the call only logs.
	 */
	@Override
	public void preparePricing(final FareContext fareContext, final FareFactory fareFactory, final TripList tripList,
			final PriceRequest priceRequest) throws FareBaseException {
		getLogger().info("preparePricing - fake");
	}

	/**
	 * Pricing is not finalized beyond a log line.
	 */
	@Override
	public void finishPricing(final FareContext fareContext, final TripList tripList) throws FareBaseException {
		getLogger().info("finishPricing - fake");
	}
}
