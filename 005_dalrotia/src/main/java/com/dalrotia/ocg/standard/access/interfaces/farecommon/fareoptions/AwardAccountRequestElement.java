package com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.AwardAccount;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.RequestElement;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.RequestedSegmentTravellerAssociation;

/**
 * Request side of an award account: pairs the account with the segment and traveller association
 * it applies to.
 */
public interface AwardAccountRequestElement extends RequestElement {

	/**
	 * Gets the AwardAccount associated with the traveler account
	 */
	AwardAccount getAwardAccount();

	/**
	 * Gets the RequestedSegmentTravellerAssociation associated with the Award Account
	 */
	RequestedSegmentTravellerAssociation getSegmentTravellerAssociation();
}
