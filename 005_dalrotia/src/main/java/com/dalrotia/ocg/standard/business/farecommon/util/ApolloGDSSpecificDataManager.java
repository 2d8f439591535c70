package com.dalrotia.ocg.standard.business.farecommon.util;

/**
 * Providing (along with {@link AmadeusGDSSpecificDataManager}) specific behaviour depending on which GDS queried FPE.
 *
 */
public class ApolloGDSSpecificDataManager implements GDSSpecificDataManager {

	public ApolloGDSSpecificDataManager() {
		super();
	}

	/**
	 * Same procedure name as the Amadeus manager, so both GDS paths query the same stored
	 * procedure.
	 */
	public String getMultiAirportStoredProc() {
		return "NO_SL_MULTI_AIRPORT_CITY";
	}

}
