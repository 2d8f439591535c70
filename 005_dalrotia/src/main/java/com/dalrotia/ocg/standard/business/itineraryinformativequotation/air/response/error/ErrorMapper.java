/*
 * Holds a fixed table from generic fare access errors to a business error number and severity,
 * filled once when the class loads and only read afterwards through getBusinessError.
 */
package com.dalrotia.ocg.standard.business.itineraryinformativequotation.air.response.error;

import com.dalrotia.ocg.standard.access.AccessGenericError;
import com.dalrotia.ocg.standard.access.AccessGenericFareError;
import com.dalrotia.ocg.standard.business.middleware.util.Pair;

import java.util.HashMap;
import java.util.Map;

/**
 * Map the kernel errors to business errors.
 */
public class ErrorMapper {

	/**
	 * Default constructor
	 */
	private ErrorMapper() {
		super();
	}

	/**
	 * Mapping of access generic errors to business errors (error number and
	 * severity).
	 */
	private static final Map s_errorMapping = new HashMap(7);
	static {
		// Each value is a Pair of an Integer error number and a severity string; every entry is E
		// except NO_FARE_ON_MARKET, which maps to W.
		s_errorMapping.put(AccessGenericFareError.CONFLICTING_FARE_RESTRICTIONS, new Pair(new Integer(26102), "E"));
		s_errorMapping.put(AccessGenericFareError.NO_FARE_MATCHING_FARE_RESTRICTION, new Pair(new Integer(26104), "E"));
		s_errorMapping.put(AccessGenericFareError.GLOBAL_INDICATOR_REJECTED, new Pair(new Integer(26105), "E"));
		s_errorMapping.put(AccessGenericFareError.INVALID_DISCOUNT_COMBINATION, new Pair(new Integer(26106), "E"));
		s_errorMapping.put(AccessGenericFareError.NO_FARE_RBD_CARRIER_PAX, new Pair(new Integer(26107), "E"));
		s_errorMapping.put(AccessGenericFareError.INVALID_CORPORATE_CODE, new Pair(new Integer(26108), "E"));
		s_errorMapping.put(AccessGenericFareError.INVALID_PAST_TKT_DATE, new Pair(new Integer(26116), "E"));
		s_errorMapping.put(AccessGenericFareError.NO_FARE_ON_MARKET, new Pair(new Integer(26110), "W"));
	}

	/**
	 * @param accessGenericError
	 * @return business error if there is one
	 */
	public static final Pair getBusinessError(AccessGenericError accessGenericError) {
		// Returns null for any error not in the table, which ErrorBuilder treats as unmapped and
		// grades by message type instead.
		return (Pair) s_errorMapping.get(accessGenericError);
	}

}
