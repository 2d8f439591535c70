/*
 * Maps a GDS code to the manager that supplies GDS-specific data, giving a default manager for any
 * code it does not recognise.
 */
package com.dalrotia.ocg.standard.business.farecommon.util;

public class GDSSpecificDataManagerFactory {

	public static GDSSpecificDataManager getGDSSpecificDataManager(String Gds) {

		// Codes are compared ignoring case, so "1w" and "1W" pick the same manager; a null code
		// throws NullPointerException here.
		if (Gds.equalsIgnoreCase("1A"))
			return new AmadeusGDSSpecificDataManager();
		else if (Gds.equalsIgnoreCase("1W"))
			return new SabreGDSSpecificDataManager();
		else if (Gds.equalsIgnoreCase("1G"))
			return new GalileoGDSSpecificDataManager();
		else if (Gds.equalsIgnoreCase("1P"))
			return new WorldSpanGDSSpecificDataManager();
		else if (Gds.equalsIgnoreCase("1V"))
			return new ApolloGDSSpecificDataManager();
		else 
			return new PassGDSSpecificDataManager();
			
	}
}
