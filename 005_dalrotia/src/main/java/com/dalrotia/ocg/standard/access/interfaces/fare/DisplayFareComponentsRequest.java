/*
 * Identifies the fare to display by a line number held as a string.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.Request;

public interface DisplayFareComponentsRequest extends Request
{
	String getLineNumber();
}
