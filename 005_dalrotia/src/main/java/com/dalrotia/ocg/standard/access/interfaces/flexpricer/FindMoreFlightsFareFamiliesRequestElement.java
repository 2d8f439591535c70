/*
 * Gives a service level hierarchy value for each fare family index of a find-more-flights request.
 */
package com.dalrotia.ocg.standard.access.interfaces.flexpricer;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.RequestElement;

public interface FindMoreFlightsFareFamiliesRequestElement
	extends RequestElement
{
	int getServiceLevelHierarchy(int ffIndex);
}
