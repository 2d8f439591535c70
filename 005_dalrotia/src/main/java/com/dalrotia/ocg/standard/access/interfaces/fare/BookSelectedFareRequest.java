/*
 * Names the fare line to book and says whether to create a TST.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.Request;

public interface BookSelectedFareRequest extends Request
{
	String getLineNumber();
	boolean createTST();
}
