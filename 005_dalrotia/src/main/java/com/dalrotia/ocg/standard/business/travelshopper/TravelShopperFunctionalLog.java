package com.dalrotia.ocg.standard.business.travelshopper;

/**
 * TravelShopper log constants
 * <p>
 * This class defines string constants naming the submodules
 * of the TravelShopper framework.
 */
public class TravelShopperFunctionalLog {

	/** sub module name for TRAVELSHOPPER - Availability */
	public static final String TS_SUBMODULE_AVAILABILITY = "TRAVELSHOPPER_AVAILABILITY";
	/** sub module name for TRAVELSHOPPER - Pricing review */
	public static final String TS_SUBMODULE_PRICING_REVIEW = "TRAVELSHOPPER_PRICING_REVIEW";
}
