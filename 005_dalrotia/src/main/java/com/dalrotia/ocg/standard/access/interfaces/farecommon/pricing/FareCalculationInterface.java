package com.dalrotia.ocg.standard.access.interfaces.farecommon.pricing;

/**
 * The fare calculation of a pricing proposal.
 */
public interface FareCalculationInterface {

	/**
	 * @return the raw fare calculation text, or null
	 */
	String getRawFareCalculation();
}
