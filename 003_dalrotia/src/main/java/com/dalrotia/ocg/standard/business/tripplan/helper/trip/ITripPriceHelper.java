/*
 * Adds a String exchange rate to a total trip price.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.trip;

public interface ITripPriceHelper extends ITotalTripPriceHelper {

	public String getExchangeRate();
}
