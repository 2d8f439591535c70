package com.dalrotia.ocg.standard.business.farecommon.util;

/**
 * Providing (along with {@link ApolloGDSSpecificDataManager}) specific behaviour depending on which GDS queried FPE.
 *
 */
public class AmadeusGDSSpecificDataManager implements GDSSpecificDataManager {

	public AmadeusGDSSpecificDataManager() {
		super();
	}

	/**
	 * Same procedure name as the Apollo manager, so both GDS paths query the same stored
	 * procedure.
	 */
	public String getMultiAirportStoredProc() {
		return "NO_SL_MULTI_AIRPORT_CITY";
	}

}
