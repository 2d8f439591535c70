/*
 * Holds the strings IOValidator uses to name flows, map central system input tags to those names,
 * and find its logging setting.
 */
package com.dalrotia.ocg.standard.iovalidation;

public class Constants {
	public final static String FLEXPRICER_CALENDAR_FLOW = "FLEXPRICER_CALENDAR";
	public final static String FLEXPRICER_UPSELL_FLOW = "FLEXPRICER_UPSELL";
	public final static String FLEXPRICER_AWARD_CALENDAR_FLOW = "FLEXPRICER_AWARD_CALENDAR";
	public final static String FLEXPRICER_AWARD_UPSELL_FLOW = "FLEXPRICER_AWARD_UPSELL";
	public final static String FLEXPRICER_FIND_MORE_FLIGHTS_FLOW = "FLEXPRICER_FIND_MORE_FLIGHTS";
	public final static String AFFINITY_FLOW = "AFFINITY";
	/**
	 * Flow type kept when the first input tag has no mapping.
	 */
	public final static String UNRESOLVED_FLOW = "Unresolved flow";

	/**
	 * Tag keys; for example, an input starting "<Fare_FlexPricerUpsell>" resolves to
	 * FLEXPRICER_UPSELL.
	 */
	public final static String FLEXPRICER_CALENDAR_TAG = "Fare_FlexPricerCalendar";
	public final static String FLEXPRICER_UPSELL_TAG = "Fare_FlexPricerUpsell";
	public final static String FLEXPRICER_AWARD_CALENDAR_TAG = "Fare_FlexPricerCalendarByCityPair";
	public final static String FLEXPRICER_AWARD_UPSELL_TAG = "Fare_FlexPricerUpsellByCityPair";
	public final static String FLEXPRICER_FIND_MORE_FLIGHTS_TAG = "PoweredUpsell_SearchMoreFlights";
	public final static String AFFINITY_FLOW_TAG = "???";

	/**
	 * Input data map key for the comma-separated logging list; it takes priority over the site
	 * parameter below.
	 */
	public final static String IO_VALIDATION = "IO_VALIDATION";
	public final static String SITE_IO_VALIDATION = "SITE_IO_VALIDATION";
}
