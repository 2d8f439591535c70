package com.dalrotia.ocg.standard.business.farecommon.access;

import java.util.HashMap;
import java.util.Map;

public class ProviderMapper {
	
	private static Map s_providerMap;
	
	
	static {
		// Holds the same binding as the middleware map in ProviderBinding.
		s_providerMap = new HashMap(1);
		s_providerMap.put(Provider.AmadeusGDS, "1A");
	}
	
	private ProviderMapper() {
		
	}

	/**
	 * Get the corresponding 2 character (short) Provider Name for the Provider.
	 * 
	 * @param provider
	 *            the Provider (GDS)
	 * @return 2 Character Provider Name If the Provider is not found then null
	 *         is returned
	 */
	public static String getProviderShortName(Provider provider) {
		// Only the 1A provider is present, so every other provider returns null.
		return (String) s_providerMap.get(provider);
	}

}
