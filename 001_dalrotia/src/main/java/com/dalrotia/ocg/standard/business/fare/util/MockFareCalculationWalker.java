package com.dalrotia.ocg.standard.business.fare.util;

import com.dalrotia.ocg.standard.business.farecommon.entity.FareCalculation;

/**
 * The Class MockFareCalculationWalker.
 */
public class MockFareCalculationWalker extends FareCalculationWalker {
	
	/**
	 * Instantiates a new mock fare calculation walker.
	 * 
	 * @param fareCalculation the fare calculation
	 */
	public MockFareCalculationWalker(FareCalculation fareCalculation) {
		super(fareCalculation);
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.fare.util.FareCalculationWalker#getCityFromAirport(java.lang.String)
	 */
	protected String getCityFromAirport(String airport) {
		// Any airport maps to the same city. The walker therefore needs no location lookup, and
		// tests set segment cities to this value where they need a match.
		return "EAP";
	}

	

}
