package com.dalrotia.ocg.standard.business.mgdspricer;

/**
 * The Interface Constants.
 * 
 * Mgds pricer contextual constants
 */
public interface Constants extends com.dalrotia.ocg.standard.business.fare.Constants {
	
	/** The algorithm fdo. */
	public static final String ALGORITHM_FDO = "FDO";
	
	/** The algorithm fdp. */
	public static final String ALGORITHM_FDP = "FDP";
	
	/** The algorithm pro. */
	public static final String ALGORITHM_PRO = "PRO";
	
	/** The algorithm mkt. */
	public static final String ALGORITHM_MKT = "MKT";
	
	/** The back up algorithm disabled. */
	public static final String BACKUP_ALGORITHM_DISABLED = "DISABLED";

	/** The priority flying time. */
	public static final String PRIORITY_FLYING_TIME = "EFT";
	
	/** The priority departure time. */
	public static final String PRIORITY_DEPARTURE_TIME = "DEP";
	
	/** The priority departure time relative. */
	public static final String PRIORITY_DEPARTURE_TIME_RELATIVE = "DEPR";
	
	/** The priority neutral. */
	public static final String PRIORITY_NEUTRAL = "ANY";
	
	/** The log submodule mgdspricer initialization. */
	public static final String LOG_SUBMODULE_MGDSPRICER_INITIALIZATION = "Single View Shopper initialization";
	
	/** The log submodule mgdspricer algorithm determination. */
	public static final String LOG_SUBMODULE_MGDSPRICER_ALGORITHM_DETERMINATION = "SingleView Shopper determination";
	
	/** The log submodule mgdspricer availability step. */
	public static final String LOG_SUBMODULE_MGDSPRICER_AVAILABILITY_STEP = "SingleView Shopper availability step";
	
	/** The log submodule mgdspricer fare display step. */
	public static final String LOG_SUBMODULE_MGDSPRICER_FAREDISPLAY_STEP = "SingleView Shopper fare display step";
	
	/** The log submodule mgdspricer pricing step. */
	public static final String LOG_SUBMODULE_MGDSPRICER_PRICING_STEP = "SingleView Shopper pricing step";
	
	
}
