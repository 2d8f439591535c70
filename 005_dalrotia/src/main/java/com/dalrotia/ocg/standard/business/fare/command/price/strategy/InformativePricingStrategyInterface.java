package com.dalrotia.ocg.standard.business.fare.command.price.strategy;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.factory.FareFactory;
import com.dalrotia.ocg.standard.business.fare.request.PriceRequest;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.command.price.strategy.PricingStrategyInterface;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;

/**
 * Adds the informative steps to a pricing strategy. CommonInformativePricingStrategy calls
 * prepareInformativePricing at the start of execute. It leaves postProcessPricing empty, so only
 * an override gives it an effect.
 */
public interface InformativePricingStrategyInterface extends PricingStrategyInterface {

	/**
	 * Prepare informative pricing (by example enter in VM)
	 * @param fareContext
	 * @param fareFactory
	 * @param tripList
	 * @param priceRequest
	 * @throws FareBaseException
	 */
	public void prepareInformativePricing(final FareContext fareContext, final FareFactory fareFactory,
			final TripList tripList, final PriceRequest priceRequest) throws FareBaseException;

	/**
	 * Post process pricing
	 * @param fareContext
	 * @param tripList
	 * @param forePostProcess
	 * @throws FareBaseException
	 */
	public void postProcessPricing(final FareContext fareContext, final TripList tripList,
			final boolean forePostProcess) throws FareBaseException;
}
