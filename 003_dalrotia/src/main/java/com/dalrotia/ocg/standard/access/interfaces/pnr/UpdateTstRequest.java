/*
 * Carries the data for a TST update as strings: a TST number, a sale indicator, an issue
 * identificator, a fare basis, and base, equivalent and total fares, each with its own currency.
 */
package com.dalrotia.ocg.standard.access.interfaces.pnr;

import com.dalrotia.ocg.standard.access.Request;

public interface UpdateTstRequest extends Request {

	/**
	 * Get TST number for pricing
	 * @return TST Number
	 */

	public String getTSTNumber();
	


	public String getSaleIndicator();
	
	public String getBaseFare();
	
	public String getEquivalentFare();
	
	public String getTotalFare();
	
	public String getBaseFareCurrency();
	
	public String getEquivalentFareCurrency();
	
	public String getTotalFareCurrency();
	
	public String getIssueIdentificator();

	public String getFareBasis();

}
