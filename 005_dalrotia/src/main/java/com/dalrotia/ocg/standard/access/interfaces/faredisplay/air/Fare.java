/*
 * Adds to the common fare contract the fare group this fare belongs to, both as an object and as
 * an index.
 */
package com.dalrotia.ocg.standard.access.interfaces.faredisplay.air;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareGroup;

public interface Fare
	extends com.dalrotia.ocg.standard.access.interfaces.farecommon.Fare
{
	FareGroup getFareGroup();
	
	int getFareGroupIndex();
}
