/*
 * Builds a PricingRequest preset with the provider code, recommendation and office currency passed
 * to its constructor.
 */
package com.dalrotia.cdp.domain.airfare;

public class MPPricingRequest extends PricingRequest {

    public MPPricingRequest(String providerCode, Recommendation objReco, String objOfficeCurrency){
        super();
        setProviderCode(providerCode);
        setRecommendation(objReco);
        setOfficeCurrency(objOfficeCurrency);
    }
}
