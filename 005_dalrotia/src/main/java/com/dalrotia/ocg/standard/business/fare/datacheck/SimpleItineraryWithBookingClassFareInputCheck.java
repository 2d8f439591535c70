/*
 * Specialises the fare input check by overriding two hooks. Currency entries in LIST_CURRENCY are
 * validated by the simplefare CurrencyCodeCheck, and an AllowedCabinCheck is registered for
 * cabins.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataListCheck;
import com.dalrotia.ocg.util.dictionary.DataList;

public class SimpleItineraryWithBookingClassFareInputCheck extends FareInputCheck {

	/**
	 * @param validateItinerary
	 */
	public SimpleItineraryWithBookingClassFareInputCheck(
			boolean validateItinerary, DataList itineraryList) {
		super(validateItinerary, itineraryList);
	}

	@Override
	protected void addCurrencyCheck() {
        // The class is named with its full simplefare package, which decides which
        // CurrencyCodeCheck runs.
        this.addCheck(new DataListCheck("LIST_CURRENCY", 
                                        new com.dalrotia.ocg.standard.business.fare.datacheck.simplefare.CurrencyCodeCheck("CURRENCY", false)));
	}
	
	/**
	 * Add more check to doCheck
	 */
	@Override
	protected void addAllowedCabinCheck() {
		this.addCheck(new AllowedCabinCheck());
	}

}
