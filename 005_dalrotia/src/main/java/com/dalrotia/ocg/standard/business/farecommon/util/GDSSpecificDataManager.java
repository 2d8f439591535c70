/*
 * Declares a single lookup that returns the name of a stored procedure for multi-airport handling,
 * which varies by GDS.
 */
package com.dalrotia.ocg.standard.business.farecommon.util;

public interface GDSSpecificDataManager {
	
	public String getMultiAirportStoredProc();
}
