/*
 * Holds the master pricer's limits and option values: caps on included, preferred and excluded
 * airlines and on recommendations, plus the strings used for the process type, calendar same-day
 * and split options.
 */
package com.dalrotia.ocg.standard.business.masterpricer;

import com.dalrotia.ocg.standard.business.faredriven.FareDrivenConstants;

public class MasterPricerConstants extends FareDrivenConstants {

	public static final int MASTER_PRICER_MAX_INCLUDED_AIRLINES = 99;
	public static final int MASTER_PRICER_MAX_PREFERRED_AIRLINES = 3;
	public static final int MASTER_PRICER_MAX_EXCLUDED_AIRLINES = 99;
	public static final int MASTER_PRICER_MAX_NUMBER_PRODUCT_CLASSES = Integer.MAX_VALUE;
	public static final int MASTER_PRICER_MAX_NUMBER_SERVICE_LEVELS = Integer.MAX_VALUE;
	public static final String MP_PROCESS_TYPE_STANDARD = "STANDARD";
	public static final String MP_PROCESS_TYPE_PARALLEL = "PARALLEL";
	public static final int MP_REQUESTED_RECOS_MAX_NUMBER = 250;

	/**
	 * The default equals the requested maximum, so a search without its own count asks for 250
	 * recommendations.
	 */
	public static final int MP_DEFAULT_NUM_RECOMMENDATIONS = MP_REQUESTED_RECOS_MAX_NUMBER;

	public static final String CALENDAR_SAMEDAY_OPT_UPDATE = "UPDATE";
	public static final String CALENDAR_SAMEDAY_OPT_KEEP = "KEEP";
	public static final String SPLIT_OPTION_SPLIT = "SPLIT";
	public static final String SPLIT_OPTION_NOSPLIT = "NOSPLIT";
	public static final int MPTB_MPE_MAX_NUM_OF_CLIDS = 9;

	/**
	 * The private constructor keeps the class from being instantiated or subclassed, so its values
	 * are read statically.
	 */
	private MasterPricerConstants() {
	}

}
