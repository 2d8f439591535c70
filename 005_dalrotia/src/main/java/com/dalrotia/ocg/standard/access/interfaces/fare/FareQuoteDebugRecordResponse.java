/*
 * Debug record result giving the server that holds the record and its id.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.Response;

public interface FareQuoteDebugRecordResponse extends Response{

	String getServer();
	
	String getId();
	
}
