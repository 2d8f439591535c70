package com.dalrotia.ocg.standard.access.interfaces.pnr.gdsfeed;

import com.dalrotia.ocg.standard.access.Response;

/**
 * Not deprecated, unlike the display command and request that produce it. Every field, including
 * amounts, currencies and dates, is a String, and callers parse amounts themselves. Only the stops
 * come back as an array.
 */
public interface UnusedTicketDisplayResponse extends Response {
	
	/**
	 * Ticket number 
	 */
	public String getTicketNumber();
	
	/**
	 * Date of issue for ticket
	 */
	public String getDateOfIssue();

	/**
	 * airline Code 
	 */
	public String getAirlineCode();
	
	/**
	 * Record Locator associated with the unused ticket 
	 */
	public String getRecordLocator();
		
	/**
	 * Base currency amount. 
	 */ 
	public String getBaseFareAmount();
	
	/**
	 * Base currency code applied. 
	 */ 
	public String getBaseFareCurrencyCode();
	
	/**
	 * Tax Amount. 
	 */ 
	public String getTaxAmount();
	
	/**
	 * Total Amount. 
	 */ 
	public String getTotalAmount();
	
	/**
	 * Total currency code. 
	 */ 
	public String getTotalAmountCurrencyCode();
	
	/**
	 * Expiration date 
	 */
	public String getExpirationDate();
	
	/**
	 * Applied To book status 
	 */
	public String getAppliedToBook();
	
	/**
	 * Import To Source status 
	 */
	public String getImportToSource();
	
	/**
	 * Ticket Validation status 
	 */
	public String getValid();
	
	/**
	 * Last name associated with the ticket 
	 */
	public String getTravelerLName();
	
	/**
	 * First name associated with the ticket 
	 */
	public String getTravelerFName();
	
	/**
	 * US Tax associated with the ticket 
	 */
	public String getUSTax();
	
	/**
	 * Non-US Tax associated with the ticket 
	 */
	public String getNonUSTax();
	
	/**
	 * Airport Tax Break down 
	 */
	public String getAirportTaxBreakdown();
	
	/**
	 * AllStops 
	 */
	public String[] getAllStops();
}
