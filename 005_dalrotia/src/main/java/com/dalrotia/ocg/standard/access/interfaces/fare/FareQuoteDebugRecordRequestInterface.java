/*
 * Request type for a fare quote debug record, carrying the single constant FQTSAV.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.Request;

public interface FareQuoteDebugRecordRequestInterface extends Request {

	String FQTSAV = "FQTSAV";

}
