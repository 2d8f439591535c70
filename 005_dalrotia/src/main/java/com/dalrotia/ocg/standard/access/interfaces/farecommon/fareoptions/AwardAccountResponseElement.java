package com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.AwardAccount;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.RequestElement;

/**
 * Response side of an award account; traveller indices come back as an int array, not a list.
 */
public interface AwardAccountResponseElement extends RequestElement {
	
/**
 * Gets the AwardAccount associated with the traveller account
 */
	public AwardAccount getAwardAccount();
/**
 * Gets the indices of the traveller that booked or should book an award ticket
 */
	public int[] getAwardTicketIndices();

}
