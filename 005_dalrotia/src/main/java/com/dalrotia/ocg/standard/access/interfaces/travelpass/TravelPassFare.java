/*
 * Fare amounts for TravelPass. Each amount is a boxed Double paired with its currency string, and
 * tax details are read by index.
 */
package com.dalrotia.ocg.standard.access.interfaces.travelpass;

public interface TravelPassFare {
	
	Double getBaseFareAmount();
	String getBaseFareCurrency();

	int getNumberOfTaxDetails();
	
	public TPTPCTaxDetailResponseElement getTaxDetail(int pos);
	
	Double getTotalFareAmount();
	String getTotalFareCurrency();
	
	
	Double getEquivalentFareAmount();
	String getEquivalentFareCurrency();
	
		
}
