/*
 * Builds a PricingRequest from a provider code, a recommendation and an office currency, each
 * passed to the inherited setter.
 */
package com.dalrotia.cdp.domain.airfare;

public class ComtecPricingRequest extends PricingRequest
{
	
	public ComtecPricingRequest (String providerCode, Recommendation objReco, String objOfficeCurrency) {
		setProviderCode( providerCode );
		setRecommendation(objReco);
		setOfficeCurrency(objOfficeCurrency);
	}
	
}
