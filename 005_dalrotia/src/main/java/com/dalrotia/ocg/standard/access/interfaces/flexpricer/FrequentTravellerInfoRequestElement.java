/*
 * Holds frequent traveller data: award program airline, customer reference, and tier level with
 * its description, alongside a presence flag.
 */
package com.dalrotia.ocg.standard.access.interfaces.flexpricer;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.RequestElement;

public interface FrequentTravellerInfoRequestElement extends RequestElement
{
	boolean hasFrequentTravellerInfo();

	String getAwardProgramAirline();

	String getCustomerReference();

	String getTierLevel();

	String getTierDescription();
}
