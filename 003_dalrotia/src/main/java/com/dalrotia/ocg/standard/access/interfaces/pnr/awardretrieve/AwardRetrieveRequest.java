/*
 * Request contract for award retrieval, keyed by a record locator and a frequent traveler id.
 */
package com.dalrotia.ocg.standard.access.interfaces.pnr.awardretrieve;

import com.dalrotia.ocg.standard.access.Request;

public interface AwardRetrieveRequest extends Request {
	public String getRecordLocator();
	public String getFrequentTravelerId();
	
}
