/*
 * Selects the fare to calculate by an integer fare ID.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.Request;

public interface FareCalculationRequest extends Request
{
	int getFareID();
}
