/*
 * Supplies the fare-based pricing context strategy: it picks a fare notes pricing strategy for the
 * current request and site, then wraps it so the purchase conditions flow can drive it.
 */
package com.dalrotia.ocg.standard.business.purchaseconditions.strategy;

import com.dalrotia.ocg.standard.business.farenotes.factory.FareNotesContextPricingFactory;
import com.dalrotia.ocg.standard.business.farenotes.strategy.FareNotesContextPricingStrategy;
import com.dalrotia.ocg.standard.business.purchaseconditions.process.PurchaseConditionsPricingContextStrategy;
import com.dalrotia.ocg.standard.business.purchaseconditions.process.PurchaseConditionsStrategyFactory;

public class PurchaseConditionsStrategyFactoryFare extends PurchaseConditionsStrategyFactory {
	
	@Override
	public PurchaseConditionsPricingContextStrategy getPricingContextStrategy() {
		// The fare notes factory chooses the concrete strategy class from the request data, and
		// that class later selects the mini-rules input path.
		FareNotesContextPricingStrategy adaptedStrategy = FareNotesContextPricingFactory.getFareNotesContextPricingStrategy(getRequest().getRequestData(), getSiteContext()); 
		return new FaringContextStrategy(getRequest(),adaptedStrategy);
	}
}
