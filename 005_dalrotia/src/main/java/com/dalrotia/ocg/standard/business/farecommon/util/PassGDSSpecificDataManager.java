/*
 * Implements GDSSpecificDataManager by always returning one fixed multi-airport stored procedure
 * name.
 */
package com.dalrotia.ocg.standard.business.farecommon.util;

public class PassGDSSpecificDataManager implements GDSSpecificDataManager {

	@Override
	public String getMultiAirportStoredProc() {
		return "NO_SL_MULTI_AIRPORT_CITY";
	}

}
