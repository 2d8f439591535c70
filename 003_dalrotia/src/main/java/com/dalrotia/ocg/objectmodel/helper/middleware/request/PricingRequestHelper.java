/*
 * Reads nested pricing settings out of a PricingRequest by position in its command-and-option
 * list. Each accessor builds on the one before it: first the command-and-option entry, then its
 * pricing option, then that option's customer option. Whenever a link in the chain is missing, the
 * result is null rather than an exception.
 */
package com.dalrotia.ocg.objectmodel.helper.middleware.request;

import com.dalrotia.ocg.objectmodel.middleware.request.PricingRequest;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCommandAndOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCustomerOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;

public final class PricingRequestHelper {
	
	public static PricingCommandAndOption getPricingCommandAndOptionAt(PricingRequest pricingRequest, int pricingCommandAndOptionIndex) {
		PricingCommandAndOption pricingCommandAndOption = null;
		// The pricing preference may be absent, and only an index below the list size is fetched.
		// For example, with two entries, index 1 returns the second entry and index 2 returns
		// null.
		if (pricingRequest.getPricingPreference() != null && pricingRequest.getPricingPreference().getPricingCommandAndOptionListSize() > pricingCommandAndOptionIndex){
			pricingCommandAndOption = pricingRequest.getPricingPreference().getPricingCommandAndOptionAt(pricingCommandAndOptionIndex);	 
		}
		return pricingCommandAndOption;
	} 
	
	
	public static PricingOption getPricingOptionAt(PricingRequest pricingRequest, int pricingCommandAndOptionIndex) {
		PricingOption pricingOption = null;
		PricingCommandAndOption pricingCommandAndOption = getPricingCommandAndOptionAt(pricingRequest, pricingCommandAndOptionIndex);
		if (pricingCommandAndOption != null){
			pricingOption = pricingCommandAndOption.getPricingOption();	 
		}
		return pricingOption;
	}
	
	public static PricingCustomerOption getPricingCustomerOptionAt(PricingRequest pricingRequest, int pricingCommandAndOptionIndex) {
		PricingCustomerOption pricingCustomerOption = null;
		// A null here covers both an out-of-range index and an entry that has no pricing option.
		PricingOption pricingOption = getPricingOptionAt(pricingRequest, pricingCommandAndOptionIndex); 
		if (pricingOption != null) {
			pricingCustomerOption = pricingOption.getPricingCustomerOption();
		}
		return pricingCustomerOption;
	} 	
}
