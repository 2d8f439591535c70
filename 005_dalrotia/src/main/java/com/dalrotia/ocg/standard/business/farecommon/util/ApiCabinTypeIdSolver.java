package com.dalrotia.ocg.standard.business.farecommon.util;

/**
 * helper to solve the api code of a requested cabin
 */
public final class ApiCabinTypeIdSolver {

	/** unique INSTANCE */
	private static final ApiCabinTypeIdSolver INSTANCE = new ApiCabinTypeIdSolver();

	/**
	 * private constructor, to avoid being instanciated. Only one instance exists, and its made
	 * available with getInstance()
	 */
	private ApiCabinTypeIdSolver() {
		// do nothing
	}

	/**
	 * returns the unique INSTANCE of this helper class
	 */
	public static ApiCabinTypeIdSolver getInstance() {
		// The helper has no fields, so one shared instance serves every caller.
		return INSTANCE;
	}

	/**
	 * deduces requested cabin api code from fare requested cabin
	 *
	 * @param requestedCabin cabin code (F, C, Y, W or M, case ignored)
	 * @return the api code from 1 to 5, or null if the cabin is null or unknown
	 */
	public Integer getRequestedCabinApiCode(String requestedCabin) {
		// Codes follow cabin rank: F=1, C=2, Y=3, W=4, M=5. Any other string, such as "FC", gives
		// null.
		Integer cabinApiCode = null;
		if (requestedCabin != null) {
			if (requestedCabin.equalsIgnoreCase("F")) {
				cabinApiCode = 1;
			} else if (requestedCabin.equalsIgnoreCase("C")) {
				cabinApiCode = 2;
			} else if (requestedCabin.equalsIgnoreCase("Y")) {
				cabinApiCode = 3;
			} else if (requestedCabin.equalsIgnoreCase("W")) {
				cabinApiCode = 4;
			} else if (requestedCabin.equalsIgnoreCase("M")) {
				cabinApiCode = 5;
			}
		}

		return cabinApiCode;
	}

}
