/*
 * Implements GDSSpecificDataManager by returning a fixed stored-procedure name for multi-airport
 * lookups.
 */
package com.dalrotia.ocg.standard.business.farecommon.util;

public class WorldSpanGDSSpecificDataManager implements GDSSpecificDataManager {

	@Override
	public String getMultiAirportStoredProc()
    {
        return "NO_SL_MULTI_AIRPORT_CITY";
    }
	
}
