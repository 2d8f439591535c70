/*
 * Contract for supplying SSR types by key, a fare Amount and an array of Fees.
 */
package com.dalrotia.ocg.standard.business.fare.oths;

import java.util.Map;

public interface ISSRFareService {
	Map<String, SSRType> getSSRTypes();

	Amount getFare();

	Fee[] getFees();
}
