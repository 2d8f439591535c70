package com.dalrotia.cdp.domain.airfare;

/**
 * Represents an airfare pricing request to Ypsilon provider.
 * 
 */
public class YpsilonPricingRequest extends PricingRequest {

	/**
	 * Constructor
	 * 
	 * @param providerCode
	 *            Selected provider
	 * @param objReco
	 *            Airfare Recommendation object to be priced
	 * @param objOfficeCurrency
	 *            Office currency
	 */
	public YpsilonPricingRequest(String providerCode, Recommendation objReco, String objOfficeCurrency) {
		// Arguments are passed to the inherited setters without any check here.
		setProviderCode(providerCode);
		setRecommendation(objReco);
		setOfficeCurrency(objOfficeCurrency);
	}

}
