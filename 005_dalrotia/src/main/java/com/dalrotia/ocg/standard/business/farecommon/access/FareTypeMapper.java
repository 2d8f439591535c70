package com.dalrotia.ocg.standard.business.farecommon.access;

import java.util.HashMap;
import java.util.Map;

/**
 * this class does the mapping functions between the GDS codes and the Fare
 * Products Database codes.
 */
public final class FareTypeMapper {
	/**
	 * The 1A codes map to themselves, so a known code comes back unchanged and any other code
	 * gives null.
	 */
	private static final Map s_1A_accessFareTypeCodeToBusinessFareTypeCode;
	static {
		s_1A_accessFareTypeCodeToBusinessFareTypeCode = new HashMap(13); // maximum
																			// upper
		// bound on the
		// number of fare
		// types
		s_1A_accessFareTypeCodeToBusinessFareTypeCode.put("RB", "RB");
		s_1A_accessFareTypeCodeToBusinessFareTypeCode.put("RW", "RW");
		s_1A_accessFareTypeCodeToBusinessFareTypeCode.put("RA", "RA");
		s_1A_accessFareTypeCodeToBusinessFareTypeCode.put("RC", "RC");
		s_1A_accessFareTypeCodeToBusinessFareTypeCode.put("RZ", "RZ");
		s_1A_accessFareTypeCodeToBusinessFareTypeCode.put("DF", "DF");
		s_1A_accessFareTypeCodeToBusinessFareTypeCode.put("RU", "RU");
		s_1A_accessFareTypeCodeToBusinessFareTypeCode.put("RD", "RD");
		s_1A_accessFareTypeCodeToBusinessFareTypeCode.put("RN", "RN");
		s_1A_accessFareTypeCodeToBusinessFareTypeCode.put("RV", "RV");
		s_1A_accessFareTypeCodeToBusinessFareTypeCode.put("RX", "RX");
		s_1A_accessFareTypeCodeToBusinessFareTypeCode.put("RP", "RP");
		s_1A_accessFareTypeCodeToBusinessFareTypeCode.put("RR", "RR");
	}

	/**
	 * Three text codes are reduced to the two-letter business codes that the 1A table also uses.
	 */
	private static final Map s_XX1_accessFareTypeCodeToBusinessFareTypeCode;
	static {
		s_XX1_accessFareTypeCodeToBusinessFareTypeCode = new HashMap(2);
		s_XX1_accessFareTypeCodeToBusinessFareTypeCode.put("NEGO", "RN");
		s_XX1_accessFareTypeCodeToBusinessFareTypeCode.put("PUBL", "RP");
		s_XX1_accessFareTypeCodeToBusinessFareTypeCode.put("NEGO_CORP", "RC");
	}

	private static final Map s_mappers;
	static {
		s_mappers = new HashMap(4);
		s_mappers.put(Provider.AmadeusGDS,
				new FareTypeMapper(s_1A_accessFareTypeCodeToBusinessFareTypeCode));
		// These two providers share one map instance, so they always translate alike.
		s_mappers.put(Provider.GalileoGDS,
				new FareTypeMapper(s_XX1_accessFareTypeCodeToBusinessFareTypeCode));
		s_mappers.put(Provider.SabreGDS,
				new FareTypeMapper(s_XX1_accessFareTypeCodeToBusinessFareTypeCode));
	}

	/**
	 * Return the Fare Type mapper for a specific Provider (GDS).
	 * 
	 * @param provider
	 *            the Provider (GDS)
	 * @return the Fare Type mapper for the specified Provider(GDS)
	 */
	public static FareTypeMapper getInstance(Provider provider) {
		// Null for a provider with no registered mapper; callers must check before calling
		// getFareTypeCode.
		return (FareTypeMapper) s_mappers.get(provider);
	}

	private Map mapping;

	private FareTypeMapper(Map mapping) {
		this.mapping = mapping;
	}

	/**
	 * The method used to retrieve the business FareType from the Gds
	 * FareTypeCode
	 * 
	 * @param fareTypeCode
	 *            the GDS FareTypeCode
	 * @return the business FareType
	 */
	public final String getFareTypeCode(String fareTypeCode) {

		// Null when the code has no entry, including a null code, since HashMap accepts null keys.
		return (String) mapping.get(fareTypeCode);
	}
}
