/*
 * Carries the requested commercial fare families as a count plus indexed codes, with flags for
 * combining families only within the same one, targeting partner flights, and CFF and FF
 * distribution.
 */
package com.dalrotia.ocg.standard.access.interfaces.flexpricer;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.RequestElement;

public interface FareFamiliesRequestElement
	extends RequestElement
{
	int getNumberOfCommercialFareFamily();

	String getCommercialFareFamily(int ffIndex);
	
	boolean isFareFamiliesCombinedOnlyWithinSameCff();
	
	boolean isTargetPartnerFlights();
	
	boolean isCFFDistribution();
	
	boolean isFFDistribution();
}
