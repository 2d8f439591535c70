package com.dalrotia.ocg.standard.business.farecommon.access;

import java.util.HashMap;
import java.util.Map;

/**
 * this class does the mapping functions between the GDS fee type codes and the
 * Fare Products Database codes.
 */
public class FeeTypeMapper {
	/**
	 * Only the "OB" fee code has a business equivalent; every other code yields null.
	 */
	private static final Map s_1A_accessFeeTypeCodeToBusinessFeeTypeCode;
	static {
		s_1A_accessFeeTypeCodeToBusinessFeeTypeCode = new HashMap(1); // maximum
																		// upper
																		// bound
																		// on
																		// the
																		// number
																		// of
																		// fee
																		// types
		s_1A_accessFeeTypeCodeToBusinessFeeTypeCode.put("OB", "12");
	}

	private static final Map s_mappers;
	static {
		s_mappers = new HashMap(1);
		s_mappers.put(Provider.AmadeusGDS,
				new FeeTypeMapper(s_1A_accessFeeTypeCodeToBusinessFeeTypeCode));
	}

	/**
	 * Return the Fee Type mapper for a specific Provider (GDS).
	 * 
	 * @param provider
	 *            the Provider (GDS)
	 * @return the Fee Type mapper for the specified Provider(GDS)
	 */
	public static FeeTypeMapper getInstance(Provider provider) {
		// Only the 1A provider is registered, so any other provider gives null here.
		return (FeeTypeMapper) s_mappers.get(provider);
	}

	private Map mapping;

	private FeeTypeMapper(Map mapping) {
		this.mapping = mapping;
	}

	/**
	 * The method used to retrieve the business FeeType from the Gds FeeTypeCode
	 * 
	 * @param feeTypeCode
	 *            the GDS FeeTypeCode
	 * @return the business FeeType
	 */
	public final String getFeeTypeCode(String feeTypeCode) {

		// Null for an unknown or null fee code.
		return (String) s_1A_accessFeeTypeCodeToBusinessFeeTypeCode.get(feeTypeCode);
	}
}
