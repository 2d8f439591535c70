/*
 * Returns a fixed stored procedure name as the multi-airport value for this data manager.
 */
package com.dalrotia.ocg.standard.business.farecommon.util;

/**
 * {@inheritDoc}
 *  
 */
public class SabreGDSSpecificDataManager implements GDSSpecificDataManager {

/**
 * {@inheritDoc}
 */
@Override
public String getMultiAirportStoredProc() {
	return "NO_SL_MULTI_AIRPORT_CITY_WITHOUT_CLASH";
}

}
