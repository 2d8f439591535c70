package com.dalrotia.ocg.standard.access.interfaces.pnr;

/**
 * Codes in each group start at zero and run without gaps. The groups share values, for example
 * RATE_TYPE_WEEKEND and RATE_CATEGORY_ASSOCIATION are both 1, so an int alone does not tell which
 * group it belongs to. LOCATION_CATEGORY_DEFAULT is 11, the last location code, and
 * RATE_CATEGORY_NEGOTIATED is 12, the last rate category.
 */
public interface PNRConstant {
	
	/**Airport*/
	public final static int LOCATION_CATEGORY_AIRPORT = 0;
	/**Off airport*/
	public final static int LOCATION_CATEGORY_OFF_AIRPORT = 1;
	/**City*/
	public final static int LOCATION_CATEGORY_CITY = 2;
	/**Port*/
	public final static int LOCATION_CATEGORY_PORT = 3;
	/**Rail*/
	public final static int LOCATION_CATEGORY_RAIL = 4;
	/**North Suburban*/
	public final static int LOCATION_CATEGORY_NORTH_SUBURBAN = 5;
	/**East Suburban*/
	public final static int LOCATION_CATEGORY_EAST_SUBURBAN = 6;
	/**South Suburban*/
	public final static int LOCATION_CATEGORY_SOUTH_SUBURBAN = 7;
	/**West Suburban*/
	public final static int LOCATION_CATEGORY_WEST_SUBURBAN = 8;
	/**All Suburban*/
	public final static int LOCATION_CATEGORY_ALL_SUBURBAN = 9;
	/**Resort*/
	public final static int LOCATION_CATEGORY_RESORT = 10;
	/**Default*/
	public final static int LOCATION_CATEGORY_DEFAULT = 11;

	/**Daily rate*/
	public final static int RATE_TYPE_DAILY = 0;
	/**Weekend rate*/
	public final static int RATE_TYPE_WEEKEND = 1;
	/**Weekly rate*/
	public final static int RATE_TYPE_WEEKLY = 2;
	/**Monthly rate*/
	public final static int RATE_TYPE_MONTHLY = 3;
	/**Hourly rate*/
	public final static int RATE_TYPE_HOURLY = 4;
	/**No rate, package*/
	public final static int RATE_TYPE_PACKAGE = 5;

	/**Standard Rate*/
	public final static int RATE_CATEGORY_STANDARD = 0;
	/**Association Rate*/
	public final static int RATE_CATEGORY_ASSOCIATION = 1;
	/**Business Standard Rate*/
	public final static int RATE_CATEGORY_BUSINESS_STANDARD = 2;
	/**Corporate Rate*/
	public final static int RATE_CATEGORY_CORPORATE = 3;
	/**Government Rate*/
	public final static int RATE_CATEGORY_GOVERNMENT = 4;
	/**Travel Industry Rate*/
	public final static int RATE_CATEGORY_TRAVEL_INDUSTRY = 5;
	/**Package Rate*/
	public final static int RATE_CATEGORY_PACKAGE = 6;
	/**Inclusive Rate*/
	public final static int RATE_CATEGORY_INCLUSIVE = 7;
	/**Promotional Rate*/
	public final static int RATE_CATEGORY_PROMOTIONAL = 8;
	/**Credential Rate*/
	public final static int RATE_CATEGORY_CREDENTIAL = 9;
	/**Consortium Rate*/
	public final static int RATE_CATEGORY_CONSORTIUM = 10;
	/**Convention Rate*/
	public final static int RATE_CATEGORY_CONVENTION = 11;
	/**Negociated Rate*/
	public final static int RATE_CATEGORY_NEGOTIATED = 12;


}
