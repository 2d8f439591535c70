package com.dalrotia.ocg.standard.business.tripplan.helper.pnr;

/**
 * Amounts are Strings and need parsing before arithmetic; the currency is an untyped Object and
 * needs a cast.
 */
public interface IPNRTicketFareDataHelper
{
	/**
	 * It Returns fare command. 
	 */
	public String getPricingCommand();

	/**
	 * It Returns list of segment helpers that belong to @IPNRTicketFareDataHelper
	 */
	public IPNRTicketSegmentHelper[] getListSegmentHelper();

	/**
	 * It Returns total fee amount. 
	 */
	public String getTotalFeeAmount();

	/**
	 * It Returns other tax amount. 
	 */
	public String getOtherTaxAmount();

	/**
	 * It Returns GST tax amount. 
	 */
	public String getGSTTaxAmount();

	/**
	 * It returns the ticket´s currency
	 */
	public Object getTicketCurrency(); 

}
