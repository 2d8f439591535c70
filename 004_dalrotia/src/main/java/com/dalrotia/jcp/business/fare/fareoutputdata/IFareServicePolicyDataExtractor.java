package com.dalrotia.jcp.business.fare.fareoutputdata;

import com.dalrotia.jcp.services.interfaces.policy.PnrDataInput;

import java.util.List;

/**
 * This interface should be used to retrieve all the data needed from the PricingOutput.
 *
 */
public interface IFareServicePolicyDataExtractor {
	
	/**
	 * Retrieve the currency used for pricing.
	 * @return the pricing currency
	 */
	public String getPricingCurrency();
	
	/**
	 * Retrieve the data needed for the input of the policy.
	 * @return the list of data objects for policies
	 */
	public List<PnrDataInput> getListPnrDataInput();
}
