package com.dalrotia.ocg.standard.action.ui;

/**
 * Holds only constants: site parameter names, component names, event names, input parameter names
 * and action names for the select start action. Several values differ from their constant names,
 * so trace a key by its value rather than by the constant name.
 */
public interface ISelectStartAction {

	// Site catalog containing The value of the parameter
	public static final String SITE_CAR = "SITE_CAR";

	/**
	 * Site catalog parameter for the hotel product, alongside SITE_CAR, SITE_AIR and SITE_RAIL.
	 */
	public static final String SITE_HOTEL = "SITE_HOTEL";

	public static final String SITE_AIR = "SITE_AIR";

	public static final String SITE_RAIL = "SITE_RAIL";

	// used to indicate whether External Providers should be used or not
	public static final String SITE_EXTERNAL_PROVIDER = "SITE_ENABLE_EXTERNAL_PROV";

	// used to store value when you jump to a booking page other than flow manager
	public static final String SITE_DEFAULT_BOOKING_PAGE = "SITE_DEFAULT_BOOKING_PAGE";

	// used to indicate how pages are displayed within a booking flow
	public static final String SITE_PARAMETER_BOOKING_FLOW_SPLIT = "SITE_BOOKING_FLOW_SPLIT";

	// variable on the top of the page (home)
	public static final String COMPONENT_AIR = "Air";

	/**
	 * Component values are capitalised product names, unlike the upper-case SITE_* keys above.
	 */
	public static final String COMPONENT_CAR = "Car";

	public static final String COMPONENT_HOTEL = "Hotel";

	/**
	 * Site parameter that pairs with the EVENT_START_QUICKSHOPPER event.
	 */
	public static final String SITE_ENABLE_QUICKSHOPPER = "SITE_ENABLE_QUICKSHOPPER";

	// used to indicate whether start external provider state is included
	public static final String COMPONENT_EXTERNAL_PROVIDER = "ExternalProvider";

	// Event Names
	public static final String EVENT_START_AIR = "startAir";

	/**
	 * Rail, combined air and rail, and light rail each have their own start event.
	 */
	public static final String EVENT_START_RAIL = "startRail";

	public static final String EVENT_START_AIR_RAIL = "startAirRail";

	public static final String EVENT_START_LIGHT_RAIL = "startLightRail";

	// Car Event
	public static final String EVENT_START_CAR = "startCar";

	// Hotel event
	public static final String EVENT_START_HOTEL = "startHotel";

	// external Service Event
	public static final String EVENT_START_EXTERNAL_SERVICES = "startExternalServices";

	// modif Event
	public static final String EVENT_START_MODIF = "startModif";

	// Error state

	public static final String EVENT_ERROR = "error";

	public static final String EVENT_START_QUICKSHOPPER = "startQuickShopper";

	// Schedule Event
	public static final String EVENT_START_AIR_AVAIL_SCHEDULE = "startAirAvailSchedule";

	// Simple Fare Event
	public static final String EVENT_START_AIR_AVAIL_FARE = "startAirAvailFare";

	// Complex Schedule Event
	public static final String EVENT_START_AIR_AVAIL_COMPLEX_SCHEDULE = "startAirAvailComplexSchedule";

	// Complex Fare Event
	public static final String EVENT_START_AIR_AVAIL_COMPLEX_FARE = "startAirAvailComplexFare";

	/**
	 * Rail availability events, each with a matching INPUT_* value in the same wording, for
	 * example startRailAvailSchedule and RAIL_AVAIL_SCHEDULE.
	 */
	public static final String EVENT_START_RAIL_AVAIL_SCHEDULE = "startRailAvailSchedule";

	public static final String EVENT_START_RAIL_AVAIL_FARE = "startRailAvailFare";

	public static final String EVENT_START_AIR_RAIL_AVAIL_SCHEDULE = "startAirRailAvailSchedule";

	// Simple Fare Event
	public static final String EVENT_START_AIR_RAIL_AVAIL_FARE = "startAirRailAvailFare";

	// Complex Schedule Event
	public static final String EVENT_START_AIR_RAIL_AVAIL_COMPLEX_SCHEDULE = "startAirRailAvailComplexSchedule";

	// Complex Fare Event
	public static final String EVENT_START_AIR_RAIL_AVAIL_COMPLEX_FARE = "startAirRailAvailComplexFare";

	// Induvidual avail
	public static final String EVENT_START_LIGHT_RAIL_AVAIL = "startLightRailAvail";

	public static final String EVENT_START_CAR_AVAIL = "startCarAvail";

	public static final String EVENT_START_HOTEL_AVAIL = "startHotelAvail";

	// Input Parameter
	public static final String INPUT_AIR_AVAIL_SCHEDULE = "AIR_AVAIL_SCHEDULE";

	/**
	 * Input parameter values repeat the availability event names in upper case, for example
	 * startAirAvailFare and AIR_AVAIL_FARE.
	 */
	public static final String INPUT_AIR_AVAIL_FARE = "AIR_AVAIL_FARE";

	public static final String INPUT_AIR_AVAIL_COMPLEX_SCHEDULE = "AIR_AVAIL_COMPLEX_SCHEDULE";

	public static final String INPUT_AIR_AVAIL_COMPLEX_FARE = "AIR_AVAIL_COMPLEX_FARE";

	public static final String INPUT_RAIL_AVAIL_SCHEDULE = "RAIL_AVAIL_SCHEDULE";

	public static final String INPUT_RAIL_AVAIL_FARE = "RAIL_AVAIL_FARE";

	public static final String INPUT_AIR_RAIL_AVAIL_SCHEDULE = "AIR_RAIL_AVAIL_SCHEDULE";

	public static final String INPUT_AIR_RAIL_AVAIL_FARE = "AIR_RAIL_AVAIL_FARE";

	public static final String INPUT_AIR_RAIL_AVAIL_COMPLEX_SCHEDULE = "AIR_RAIL_AVAIL_COMPLEX_SCHEDULE";

	public static final String INPUT_AIR_RAIL_AVAIL_COMPLEX_FARE = "AIR_RAIL_AVAIL_COMPLEX_FARE";

	public static final String INPUT_LIGHT_RAIL_AVAIL = "LIGHT_RAIL_AVAIL";

	public static final String INPUT_CAR_AVAIL = "CAR_AVAIL";

	public static final String INPUT_HOTEL_AVAIL = "HOTEL_AVAIL";

	/**
	 * value for a parameter returned by the SSO Service: it is recommended to use the parameter name on the back-end
	 * side in order to get XSS protection
	 */
	public static final String SSO_RECORD_LOCATOR = "RECORD_LOCATOR";

	/**
	 * value for a parameter returned by the SSO Service: it is recommended to use the parameter name on the back-end
	 * side in order to get XSS protection
	 */
	public static final String SSO_BOOKING_FLOW_TYPE = "BOOKING_FLOW_TYPE";

	/**
	 * value for a parameter returned by the SSO Service: it is recommended to use the parameter name on the back-end
	 * side in order to get XSS protection
	 */
	public static final String SSO_BOOKING_FLOW_TYPE_MODIFY = "MODIFY";

	// Action Name
	public static final String RETREIVE_PNR_ACTION = "RetrievePNR";

	/**
	 * Input parameter containing the entry point
	 */
	public static final String INPUT_ENTRY_POINT = "ENTRY_POINT";

	public static final String SITE_SSO_SITE = "SITE_SSO_SITE";

	public static final String INPUT_TA_MODE = "TRAVEL_ARRANGER_MODE";

	public static final String SELECT_TRAVELER_ACTION = "SelectTraveler";

	/**
	 * The profile field is not defined for the selectStartFn but used for popin state using same Js
	 */
	public static final String DISPLAY_PROFILE = "PROFILE";

	/**
	 * Profile start event, used with DISPLAY_PROFILE for the popin state.
	 */
	public static final String EVENT_START_PROFILE = "startProfile";

	/**
	 * The value differs from the complex fare event only by its SSO suffix, so the two stay
	 * separate events.
	 */
	public static final String EVENT_START_AIR_AVAIL_COMPLEX_FARE_ENHACED_SSO = "startAirAvailComplexFareSSO";
}
