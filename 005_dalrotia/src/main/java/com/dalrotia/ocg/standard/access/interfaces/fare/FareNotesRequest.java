/*
 * Request for fare notes that names the fare line to read, the note categories to return and a
 * move-down flag, with two-letter codes for the categories a caller can ask for.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.Request;

public interface FareNotesRequest extends Request {

	/**
	 * Each constant holds the two-letter code for the category its name gives; these are the
	 * values a caller places in the array returned by getListCategory.
	 */
	public static final String CATEGORY_ACCOMPANYING_TRAVEL = "AC";
	public static final String CATEGORY_AGENT_DISCOUNTS = "AD";
	public static final String CATEGORY_ADD_ONS = "AO";
	public static final String CATEGORY_ADVANCE_PURCHASE_RESERVATIONS_AND_TICKETING = "AP";
	public static final String CATEGORY_BLACKOUT_DATES = "BO";
	public static final String CATEGORY_CHILD_DISCOUNTS = "CD";
	public static final String CATEGORY_COMBINABILITY = "CO";
	public static final String CATEGORY_CIRCLE_TRIP_COMBINABILITY = "CT";
	public static final String CATEGORY_DAY_TIME_APPLICATION = "DA";
	public static final String CATEGORY_DEPOSITS = "DE";
	public static final String CATEGORY_END_ON_END_COMBINABILITY = "EE";
	public static final String CATEGORY_ELIGIBILITY = "EL";
	public static final String CATEGORY_FLIGHT_APPLICATION = "FL";
	public static final String CATEGORY_GROUPS = "GP";
	public static final String CATEGORY_HIGHER_INTERMEDIATE_POINT = "HI";
	public static final String CATEGORY_LIST_ALL_RESTRICTIONS = "LI";
	public static final String CATEGORY_MINIMUM_STAY = "MN";
	public static final String CATEGORY_MAXIMUM_STAY = "MX";
	public static final String CATEGORY_OTHER_DISCOUNTS = "OD";
	public static final String CATEGORY_OPEN_JAW_COMBINABILITY = "OJ";
	public static final String CATEGORY_PENALTIES = "PE";
	public static final String CATEGORY_RULE_APPLICATION = "RU";
	public static final String CATEGORY_SEASONALITY = "SE";
	public static final String CATEGORY_STOPOVERS = "SO";
	public static final String CATEGORY_SALES_RESTRICTIONS = "SR";
	public static final String CATEGORY_SURCHARGES = "SU";
	public static final String CATEGORY_TOUR_CONDUCTOR_DISCOUNTS = "TC";
	public static final String CATEGORY_TICKET_ENDORSEMENT = "TE";
	public static final String CATEGORY_TRANSFERS = "TF";
	public static final String CATEGORY_TOURS = "TO";
	/**
	 * The code TR here is the same text as the foreign resident passenger category in
	 * FareDiscountCommand, so a bare string compare cannot tell the two apart outside their
	 * context.
	 */
	public static final String CATEGORY_TRAVEL_RESTRICTIONS = "TR";
	public static final String CATEGORY_VISIT_ANOTHER_COUNTRY = "VI";

	/**
	 * The fare line is returned as text, not as a number.
	 */
	String getLineNumber();

	/**
	 * Returns an array, so one request can ask for several categories at once, each drawn from the
	 * codes above.
	 */
	String[] getListCategory();
	
	/**
	 * Plain boolean flag; its effect rests with the command that reads the request.
	 */
	boolean getMoveDownIndicator();
    
}
