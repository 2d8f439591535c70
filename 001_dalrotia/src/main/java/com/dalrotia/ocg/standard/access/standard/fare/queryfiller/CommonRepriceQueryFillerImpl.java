/*
 * Makes CommonRepriceQueryFiller concrete with a specific-override hook that writes nothing into
 * overrideInfo and reports success, so only the base class logic shapes the result.
 */
package com.dalrotia.ocg.standard.access.standard.fare.queryfiller;

import com.dalrotia.ocg.standard.access.interfaces.fare.CommonPriceItineraryRequestInterface;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.OverrideInformation;

// Minimal concrete subclass of CommonRepriceQueryFiller
class CommonRepriceQueryFillerImpl extends CommonRepriceQueryFiller {

	protected boolean processSpecificOverrideInformation(
			CommonPriceItineraryRequestInterface request,
			OverrideInformation overrideInfo) {
		// Default implementation 
		return true;
	}

}
