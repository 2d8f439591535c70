/*
 * Adds to the common informative pricing request the values only best pricing reads: split
 * breakdown permission, cabins and customer identifier.
 */
package com.dalrotia.ocg.standard.access.interfaces.informativepricing;

/**
 * Informative best pricing: the lowest fares of the given itineraries, in the requested cabins.
 */
public interface InformativeBestPricingRequestInterface extends InformativePricingRequestCommonInterface {

	/**
	 * Boxed, so it may return null for no value.
	 */
	public Boolean getAllowPricingSolutionBreakdownSplit();

	public String getBECabins();

	public String getCustomerIdentifier();
}
