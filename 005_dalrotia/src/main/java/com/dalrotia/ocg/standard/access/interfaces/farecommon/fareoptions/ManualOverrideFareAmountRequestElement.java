package com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.RequestElement;

/**
 * Request element for a fare amount entered by hand, which overrides the priced amount.
 */
public interface ManualOverrideFareAmountRequestElement extends RequestElement {

	/**
	 * @return the fare amount that overrides the priced one, or null
	 */
	Float getManualOverrideFareAmount();

	/**
	 * @return the currency of the overriding amount, or null
	 */
	String getManualOverrideCurrency();
}
