package com.dalrotia.ocg.standard.business.tripplan.helper.pnr;

/**
 * Fares here are Float, while the fare data amounts are Strings.
 */
public interface IPNRTicketHelper
{
	/**
	 * It returns fare basic data helper 
	 */
	IPNRTicketFareDataHelper getFareDataHelper();

	/** The method returns the fare equivalent base amount. */
	public Float getEquivalentBaseFare();
	
	/** The method returns the fare base amount. */
	public Float getBaseFare();

}
