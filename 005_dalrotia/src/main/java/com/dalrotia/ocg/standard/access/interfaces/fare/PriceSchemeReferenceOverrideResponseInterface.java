/*
 * Result of a price scheme reference override, given as a message text, with fixed success text
 * plus an error id and description for a failed update.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.Response;

public interface PriceSchemeReferenceOverrideResponseInterface extends Response {
	
	public static final String OK_PSR_UPDATED = "OK - PSR UPDATED";
	public static final int PSR_UPDATE_ERROR_ID = 1;
	public static final String PSR_UPDATE_ERROR_DESC = "PRS UPDATE FAILED";
	
	String getMessageResponse ();
}
