/*
 * Request carrying a price scheme reference number that a caller can read and replace.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.Request;

public interface PriceSchemeReferenceOverrideRequestInterface extends Request {
	String getPsrNumber();
    void setPsrNumber(String psrNumber);
}
