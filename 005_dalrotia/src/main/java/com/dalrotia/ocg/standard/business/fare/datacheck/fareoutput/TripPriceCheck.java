package com.dalrotia.ocg.standard.business.fare.datacheck.fareoutput;

/**
 * Trip price structure check<br> 
 * This class allows to check PRICE structure fields<br>
 * <li>Put the structure checks<br> 
 */
public class TripPriceCheck extends PriceCheck {
	/**
	 * Trip price constructor<br>
	 */
	public TripPriceCheck() {
		super();
		// Same checks as PriceCheck, plus an optional OldPriceCheck.
		addCheck(new OldPriceCheck(false));
	}
	
}
