package com.dalrotia.ocg.standard.business.air.availability.util;

/**
 * Class to hold the variable or tags used across the multiple classes of this
 * package<br/>
 */
public interface Tags {
    /**
     * The tag VERB_HANDLER
     */
    final String VERB_HANDLER = "VERB_HANDLER";
    /**
     * The tag indicating transaction execution status
     */
    final String TX_STATUS = "TX_STATUS";
    /**
     * The tag holding the Office ID
     */
    final String OFFICE_ID = "OFFICE_ID";
    /**
     * The tag holding the Amadeus Office ID
     */
    final String AMADEUS_OFFICE_ID = "AMADEUS_OFFICE_ID";
    /**
     * The success message to be returned in case of success
     */
    final String SUCCESS = "SUCCESS";
    /**
     * The tag to the list container for list of warning or errors
     */
    final String LIST_MSG = "LIST_MSG";
    /**
     * The error message to be returned in case of error
     */
    final String LIST_FIELD_ERROR = "LIST_FIELD_ERROR";
    /**
     * The tag to the group container for search related data
     */
    final String SEARCH_DATA = "SEARCH_DATA";
    /**
     * The tag to the group container for the item to be processed
     */
    final String ITEM_TO_PROCESS = "ITEM_TO_PROCESS";
    /**
     * The tag for the trip type
     */
    final String TRIP_TYPE = "TRIP_TYPE";
    /**
     * The container holding to the information about the destination
     */
    final String LIST_DESTINATION = "LIST_DESTINATION";
    /**
     * The group container holding to the information about the begin location
     */
    final String B_LOCATION = "B_LOCATION";
    /**
     * The group container holding to the information about the end location
     */
    final String E_LOCATION = "E_LOCATION";
    /**
     * The group container holding to the information about the via location
     */
    final String VIA_LOCATION = "VIA_LOCATION";
    /**
     * The container holding to the information about the via location list
     */
    final String LIST_VIA_LOCATION = "LIST_VIA_LOCATION";
    /**
     * The group container holding to the information about the begin date
     */
    final String B_DATE = "B_DATE";
    /**
     * The group container holding to the information about the new date
     */
    final String NEW_DATE = "NEW_DATE";
    /**
     * The tag for the number of flights needed
     */
    final String NUMBER_OF_FLIGHTS_REQUESTED = "FLIGHTS_NEEDED";
    /**
     * The tag for the minus date range
     */
    final String MINUS_DATE_RANGE = "MINUS_DATE_RANGE";
    /**
     * The tag for the plus date range
     */
    final String PLUS_DATE_RANGE = "PLUS_DATE_RANGE";
    /**
     * The tag for the lookup strategy
     */
    final String LOOKUP_STRATEGY = "LOOKUP_STRATEGY";
    /**
     * The tag for the b location type
     */
    final String B_LOCATION_TYPE = "B_LOCATION_TYPE";
    /**
     * The tag for the e location type
     */
    final String E_LOCATION_TYPE = "E_LOCATION_TYPE";
    /**
     * The tag for the airline code
     */
    final String AIRLINE_CODE = "AIRLINE_CODE";
    /**
     * The tag to the group container of the desired airline
     */
    final String AIRLINE = "AIRLINE";
    /**
     * The tag for the desired airline code
     */
    final String CODE = "CODE";
    /**
     * The tag for the name
     */
    final String NAME = "NAME";
    /**
     * The tag for the boolean value indicating the search should only include
     * flights on the other airline
     */
    final String OTHER_AIRLINE = "OTHER_AIRLINE";
    /**
     * The tag for the RBD
     */
    final String RBD = "RBD";
    /**
     * The tag for the flight number
     */
    final String FLIGHT_NUMBER = "FLIGHT_NUMBER";
    /**
     * The tag for allowing alternate availability
     */
    final String ALLOW_ALTERNATE_AVAILABILITY = "ALLOW_ALTERNATE_AVAILABILITY";
    /**
     * The container holding to the information about the allowed cabin list
     */
    final String LIST_ALLOWED_CABIN = "LIST_ALLOWED_CABIN";
    /**
     * The tag for the airline bias
     */
    final String AIRLINE_BIAS = "AIRLINE_BIAS";
    /**
     * The tag for the shuttle flight indicator
     */
    final String SHUTTLE_FLIGHTS = "SHUTTLE_FLIGHTS";
    /**
     * The tag for the train flight indicator
     */
    final String TR_FLIGHTS = "TR_FLIGHTS";
    /**
     * The tag for the allowed airlines
     */
    final String ALLOWED_AIRLINES = "ALLOWED_AIRLINES";
    /**
     * The tag for the b time window indicator
     */
    final String B_TIME_WINDOW = "B_TIME_WINDOW";
    /**
     * The tag for the seven day search indicator
     */
    final String SEVEN_DAY_SEARCH = "SEVEN_DAY_SEARCH";
    /**
     * The tag for the arrange by indicator
     */
    final String ARRANGE_BY = "ARRANGE_BY";
    /**
     * The tag for the cabin
     */
    final String CABIN = "CABIN";
    /**
     * The tag for the fare family indicator
     */
    final String FAMILY = "FAMILY";
    /**
     * The tag for the direct non stop indicator
     */
    final String DIRECT_NON_STOP = "DIRECT_NON_STOP";
    /**
     * The tag for the Online Connection indicator
     */
    final String ONLINE_CONNECTION = "ONLINE_CONNECTION";
    /**
     * The tag for the b any time indicator
     */
    final String B_ANY_TIME = "B_ANY_TIME";
    /**
     * The group container holding to the information about the end date
     */
    final String E_DATE = "E_DATE";
    /**
     * The tag for the schedule
     */
    final String SCHEDULE = "SCHEDULE";
    /**
     * The tag for the begin time
     */
    final String B_TIME = "B_TIME";
    /**
     * The tag for the end time
     */
    final String E_TIME = "E_TIME";
    /**
     * The group container holding to the information destination terminals
     */
    final String TERMINAL = "TERMINAL";
    /**
     * The tag for the begin terminal
     */
    final String B_TERMINAL = "B_TERMINAL";
    /**
     * The tag for the end terminal
     */
    final String E_TERMINAL = "E_TERMINAL";
    /**
     * The tag for the number of stops
     */
    final String NUMBER_OF_STOPS = "NUMBER_OF_STOPS";
    /**
     * The tag for the flight time
     */
    final String FLIGHT_TIME = "FLIGHT_TIME";

    /**
     * The container holding to the information about the flight preferences
     */
    final String LIST_FLIGHT_PREFERENCE = "LIST_FLIGHT_PREFERENCE";
    /**
     * The container holding to the information about the travellers details
     */
    final String LIST_TRAVELLER = "LIST_TRAVELLER";
    /**
     * The tag for the infant indicator
     */
    final String INFANT = "INFANT";
    /**
     * The tag for the type
     */
    final String TYPE = "TYPE";
    /**
     * The tag for the traveller type
     */
    final String TRAVELLER_TYPE = "TRAVELLER_TYPE";
    /**
     * The tag for the individual traveller last name
     */
    final String LAST_NAME = "LAST_NAME";
    /**
     * The container holding to the information about the list of frequent flyer
     * discount card used in other discount computation
     */
    final String LIST_FREQUENT_FLYER_DISCOUNT_CARD = "LIST_FREQUENT_FLYER_DISCOUNT_CARD";
    /**
     * The tag for the frequent flyer number
     */
    final String FREQUENT_FLYER_DISCOUNT_CARD_INDEX = "FREQUENT_FLYER_DISCOUNT_CARD_INDEX";
    /**
     * The tag for the frequent flyer tier level
     */
    final String TIER_LEVEL = "TIER_LEVEL";
    /**
     * The tag for the ATC OD Change requested
     */
    final String ATC_OD_CHANGE_REQUESTED = "ATC_OD_CHANGE_REQUESTED";
    /**
     * The tag for the ATC SSR In Modified Bounds
     */
    final String ATC_SSR_IN_MODIFIED_BOUNDS = "ATC_SSR_IN_MODIFIED_BOUNDS";
    /**
     * The tag for the type of discount used in the discount computation
     */
    final String DISCOUNT = "DISCOUNT";
    /**
     * The tag for the discount card index
     */
    final String DISCOUNT_CARD_INDEX = "DISCOUNT_CARD_INDEX";
    /**
     * The container holding to the information about list of discount cards
     * used in other discount computation
     */
    final String LIST_DISCOUNT_CARD = "LIST_DISCOUNT_CARD";
    /**
     * The container holding to the information about single discount card used
     * in other discount computation
     */
    final String LIST_CARD = "LIST_CARD";
    /**
     * The tag for the company
     */
    final String COMPANY_CODE = "COMPANY";
    /**
     * The tag for the expiration date
     */
    final String EXPIRATION_DATE = "EXPIRATION_DATE";
    /**
     * The tag for the card number
     */
    final String NUMBER = "NUMBER";
    /**
     * The tag for the number of traveller indicator
     */
    final String USE_NUMBER_OF_TRAVELLERS = "USE_NUMBER_OF_TRAVELLERS";
    /**
     * The tag for the number of travellers
     */
    final String TRAVELLER_COUNT = "TRAVELLER_COUNT";
    /**
     * The tag for the waitlist indicator
     */
    final String ALLOW_WAITLIST = "ALLOW_WAITLIST";
    /**
     * The tag for the coupon/ticket less connection waitlist request indicator
     */
    final String ENABLE_CS_WAITLIST = "ENABLE_CS_WAITLIST";
    /**
     * The container holding to the information about the list of available
     * flights
     */
    final String LIST_AVAILABILITY = "LIST_AVAILABILITY";
    /**
     * The container holding to the information about the list of flights
     */
    final String LIST_FLIGHT = "LIST_FLIGHT";
    /**
     * The tag for the selectable indicator
     */
    final String SELECTABLE = "SELECTABLE";
    /**
     * The container holding to the information about the list of segments
     */
    final String LIST_SEGMENT = "LIST_SEGMENT";
    /**
     * The container holding to the information about the list of cabins
     */
    final String LIST_CABIN = "LIST_CABIN";
    /**
     * The container holding to the information about the list of fare families
     */
    final String LIST_FARE_FAMILY = "LIST_FARE_FAMILY";
    /**
     * The container holding to the information about the list of RBD
     */
    final String LIST_RBD = "LIST_RBD";
    /**
     * The tag for the waitlist indicator
     */
    final String WAITLISTED = "WAITLISTED";
    /**
     * The tag for the equipment
     */
    final String EQUIPMENT = "EQUIPMENT";
    /**
     * The tag for the traffic restriction indicator
     */
    final String TRAFFIC_RESTRICTION = "TRAFFIC_RESTRICTION";
    /**
     * The tag for the e-ticketing certified
     */
    final String E_TICKETING = "E_TICKETING";
    /**
     * The tag for the charter flight indicator
     */
    final String CHARTER = "CHARTER";
    /**
     * The tag for the operating flag
     */
    final String OP_FLAG = "OP_FLAG";
    /**
     * The tag for the on time performance
     */
    final String ON_TIME_PERFORMANCE = "ON_TIME_PERFORMANCE";
    /**
     * The tag for the meal service
     */
    final String MEAL = "MEAL";
    /**
     * The tag for the entertainment
     */
    final String ENTERTAINMENT = "ENTERTAINMENT";
    /**
     * The tag for the irregularity
     */
    final String IRREGULARITY = "IRREGULARITY";
    /**
     * The tag for the time change indicator
     */
    final String TIME_CHANGE = "TIME_CHANGE";
    /**
     * The tag for the new flight indicator
     */
    final String NEW_FLIGHT = "NEW_FLIGHT";
    /**
     * The tag for the last seat availability
     */
    final String LAST_SEAT_AVAILABILITY = "LAST_SEAT_AVAILABILITY";
    /**
     * The tag for the equipment change
     */
    final String EQUIPMENT_CHANGE = "EQUIPMENT_CHANGE";
    /**
     * The tag for the access level
     */
    final String ACCESS_LEVEL = "ACCESS_LEVEL";
    /**
     * The tag for list of access level
     */
    final String LIST_ACCESS_LEVEL = "LIST_ACCESS_LEVEL";
    /**
     * The tag for the supersonic flight indicator
     */
    final String SUPERSONIC = "SUPERSONIC";
    /**
     * The tag for the shuttle indicator
     */
    final String SHUTTLE = "SHUTTLE";
    /**
     * The tag for the cancelled indicator
     */
    final String CANCELLED = "CANCELLED";
    /**
     * The tag containing to the information about equipment change lines
     */
    final String CHANGE_OF_GAUGE_LINES = "CHANGE_OF_GAUGE_LINES";
    /**
     * The first group container for the change of gauge details
     */
    final String FIRST_CHANGE_OF_GAUGE = "FIRST_CHANGE_OF_GAUGE";
    /**
     * The second group container for the change of gauge details
     */
    final String SECOND_CHANGE_OF_GAUGE = "SECOND_CHANGE_OF_GAUGE";
    /**
     * The third group container for the change of gauge details
     */
    final String THIRD_CHANGE_OF_GAUGE = "THIRD_CHANGE_OF_GAUGE";
    /**
     * The tag for the status indicator
     */
    final String STATUS = "STATUS";
    /**
     * The tag for the bookable indicator
     */
    final String BOOKABLE = "BOOKABLE";
    /**
     * The tag for the start range text
     */
    final String START_RANGE_TEXT = "START_RANGE_TEXT";
    /**
     * The tag for the start range number
     */
    final String START_RANGE_NUM = "START_RANGE_NUM";
    /**
     * The tag for the end range text
     */
    final String END_RANGE_TEXT = "END_RANGE_TEXT";
    /**
     * The tag for the end range number
     */
    final String END_RANGE_NUM = "END_RANGE_NUM";
    /**
     * The container holding to the information about the begin locations list
     */
    final String LIST_B_LOCATION = "LIST_B_LOCATION";
    /**
     * The container holding to the information about the end locations list
     */
    final String LIST_E_LOCATION = "LIST_E_LOCATION";
    /**
     * The tag for the city code
     */
    final String CITY_CODE = "CITY_CODE";
    /**
     * The tag for the city name
     */
    final String CITY_NAME = "CITY_NAME";
    /**
     * The tag for the location code
     */
    final String LOCATION_CODE = "LOCATION_CODE";
    /**
     * The tag for the location name
     */
    final String LOCATION_NAME = "LOCATION_NAME";
    /**
     * The tag for the state code
     */
    final String STATE_CODE = "STATE_CODE";
    /**
     * The tag for the state name
     */
    final String STATE_NAME = "STATE_NAME";
    /**
     * The tag for the country code
     */
    final String COUNTRY_CODE = "COUNTRY_CODE";
    /**
     * The tag for the country name
     */
    final String COUNTRY_NAME = "COUNTRY_NAME";
    /**
     * The tag for the facility code
     */
    final String FACILITY_CODE = "FACILITY_CODE";
    /**
     * The tag for the point of commencement override
     */
    final String POC_OVERRIDE = "POC_OVERRIDE";
    /**
     * The group container holding to the information about the point of
     * commencement
     */
    final String POINT_OF_COMMENCEMENT = "POINT_OF_COMMENCEMENT";
    /**
     * The container holding to the information about the list of booked element
     */
    final String LIST_BOOKED_ELEMENT = "LIST_BOOKED_ELEMENT";
    /**
     * The container holding to the information about the list of link segment
     */
    final String LIST_LINK_SEGMENT = "LIST_LINK_SEGMENT";
    /**
     * The group container holding to the information about the destination
     */
    final String DESTINATION = "DESTINATION";
    /**
     * The container holding to the information about the booked element
     */
    final String BOOKED_ELEMENT = "BOOKED_ELEMENT";
    /**
     * The tag or container holding to the information about the segment number
     */
    final String BOOKED_SEGMENT = "BOOKED_SEGMENT";

    /**
     * The container holding to the information about the list of user request
     */
    final String LIST_REQUEST = "LIST_REQUEST";
    /**
     * The tag or container holding to the information about informative
     * message.
     */
    final String INFORMATIVE = "INFORMATIVE";
    /**
     * The tag or container holding to the information about poc disable service
     * message.
     */
    final String POC_DISABLE_SERVICE = "DISABLE_SERVICE";

    /**
     * The tag or container holding the location type for advanced location
     * XPOINTS
     */
    final String LOCATION_TYPE = "LOCATION_TYPE";

    /**
     * The tag or container holding Region for advanced location XPOINTS
     */
    final String REGION = "REGION";

    /**
     * The tag or container holding custom regions for advanced location XPOINTS
     */
    final String CUSTOM_REGIONS = "CUSTOM_REGIONS";
    /**
     * Indicator tag
     */
    final String INDICATOR = "INDICATOR";
    /**
     * The tag for the list of indicator
     */
    final String LIST_INDICATOR = "LIST_INDICATOR";
    /**
     * The tag for list of facilities
     */
    final String LIST_FACILITIES = "LIST_FACILITIES";
    /**
     * The tag for the item associated
     */
    final String ITEM_ID = "ITEM_ID";
    /**
     * The tag for the list of free flow by API
     */
    final String LIST_API_FREE_FLOW = "LIST_API_FREE_FLOW";
    /**
     * The tag for the qualification data
     */
    final String QUALIFICATION = "QUALIFICATION";
    /**
     * The tag for the type of information associated to qualification
     */
    final String TYPE_OF_INFO = "TYPE_OF_INFO";
    /**
     * The tag for the coded indicator
     */
    final String CODED_INDICATOR = "CODED_INDICATOR";
    /**
     * The tag for free Text
     */
    final String FREE_TEXT = "FREE_TEXT";
    /**
     * The tag for list of API Message
     */
    final String LIST_API_MESSAGE = "LIST_API_MESSAGE";
    /**
     * The tag for Response Type
     */
    final String RESPONSE_TYPE = "RESPONSE_TYPE";
    /**
     * The tag for Function Detail
     */
    final String FUNCTION_DETAIL = "FUNCTION_DETAIL";
    /**
     * The tag for Action Code
     */
    final String ACTION_CODE = "ACTION_CODE";
    /**
     * The tag for List of Traffic Restriction
     */
    final String LIST_TRAFFIC_RESTRICTION = "LIST_TRAFFIC_RESTRICTION";
    /**
     * The tag for List of API Error
     */
    final String LIST_API_ERROR = "LIST_API_ERROR";
    /**
     * The tag for API Error
     */
    final String ERROR = "ERROR";
    /**
     * The tag for Responsible
     */
    final String RESPONSIBLE = "RESPONSIBLE";
    /**
     * The tag for the direct access.
     */
    final String DIRECT_ACCESS = "DIRECT_ACCESS";
    /**
     * The tag for the list of direct access airlines.
     */
    final String LIST_DIRECT_ACCESS_AIRLINE = "LIST_DIRECT_ACCESS_AIRLINE";
    /**
     * The tag for the integrated direct access.
     */
    final String INTEGRATED_DIRECT_ACCESS = "INTEGRATED_DIRECT_ACCESS";
    /**
     * The data associated to the time table
     */
    final String TIME_TABLE = "TIME_TABLE";
    /**
     * The effective time period for the time table
     */
    final String EFFECTIVE_PERIOD = "EFFECTIVE_PERIOD";
    /**
     * The operational days for the time table
     */
    final String OPERATIONAL_DAYS = "OPERATIONAL_DAYS";
    /**
     * The availability line number
     */
    final String AVAILABILITY_LINE_NUMBER = "AVAILABILITY_LINE_NUMBER";
    /**
     * The fare driven process indicator.
     */
    final String FARE_DRIVEN_PROCESS = "FARE_DRIVEN_PROCESS";
    /**
     * The fare driven move down count
     */
    final String MAXIMUM_MOVE_DOWN_COUNT = "MAXIMUM_MOVE_DOWN_COUNT";
    /**
     * The tag to the fare family tag
     */
    final String FARE_FAMILY = "FARE_FAMILY";
    /**
     * The indicator for the fare driven up sell indicator
     */
    final String FARE_DRIVEN_UP_SELL = "FARE_DRIVEN_UP_SELL";
    /**
     * The contained have the default cabin of the traveler
     */
    final String DEFAULT_CABIN = "DEFAULT_CABIN";
    /**
     * The container have the alternate flag
     */
    final String IS_ALTERNATE_AVAILABILITY = "IS_ALTERNATE_AVAILABILITY";
    /**
     * The tag for the list of excluded airlines
     */
    final String EXCLUDED_AIRLINES_LIST = "EXCLUDED_AIRLINES_LIST";
    /**
     * The tag indicate the error or warning
     */
    final String ERROR_OR_WARNING = "ERROR_OR_WARNING";
    /**
     * The tag indicate the free text section
     */
    final String FREE_TEXT_SECTION = "FREE_TEXT_SECTION";
    /**
     * The tag indicate the error or warning information
     */
    final String ERROR_OR_WARNING_INFO = "ERROR_OR_WARNING_INFO";
    /**
     * Indicates if the engine should take care of the RBD filtering
     */
    final String ENGINE_RBD_FILTERING = "ENGINE_RBD_FILTERING";
    /**
     * Indicate if RBD should be forced in compute
     */
    final String FORCE_RBD = "FORCE_RBD";
    /**
     * The redemption availability
     */
    final String REDEMPTION_AVAILABILITY = "REDEMPTION_AVAILABILITY";
    /**
     * The availability for award booking
     */
    final String AWARD_AVAILABILITY = "AWARD_AVAILABILITY";
    /**
     * The availability for sale information for the FK service code
     * (SD_AVAIL_BY_FF)
     */
    final String SD_AVAIL_BY_FF_INFO = "SD_AVAIL_BY_FF_INFO";
    /**
     * The tag for list of cabin priority
     */
    final String LIST_CABIN_PRIORITY = "LIST_CABIN_PRIORITY";
    /**
     * The tag for cabin priority
     */
    final String CABIN_PRIORITY = "CABIN_PRIORITY";
    /**
     * The indicator for cabin filtering
     */
    final String CABIN_FILTERING = "CABIN_FILTERING";
    /**
     * The indicator for alternative cabin
     */
    final String ALTERNATIVE_CABIN = "ALTERNATIVE_CABIN";
    /**
     * The container holding to the information about the list of search filter
     * (include/exclude)
     */
    final String LIST_FLIGHT_FILTER = "LIST_FLIGHT_FILTER";
    /**
     * The tag for the filter type
     */
    final String FILTER_TYPE = "FILTER_TYPE";

    /**
     * The container holding to the information about the list of restricted
     * airlines
     */
    final String LIST_DB_RESTRICTED_AIRLINE = "LIST_DB_RESTRICTED_AIRLINE";
    /**
     * The container holding to the information about the first flight in range
     */
    final String FIRST_FLIGHT_IN_RANGE = "FIRST_FLIGHT_IN_RANGE";
    /**
     * The container holding to the information about the last flight in range
     */
    final String LAST_FLIGHT_IN_RANGE = "LAST_FLIGHT_IN_RANGE";
    /**
     * The container holding to the information about the code share type:
     * (Excluded, included, only)
     */
    final String CODE_SHARE_TYPE = "CODE_SHARE_TYPE";
    /**
     * The tag to input if external filter should be used
     */
    final String EXTERNAL_FILTER = "EXTERNAL_FILTER";
    /**
     * Present in response if the flight has departed
     */
    final String DEPARTED = "DEPARTED";
    /**
     * Indicator to show only bookable flights
     */
    final String SHOW_ONLY_BOOKABLE = "SHOW_ONLY_BOOKABLE";
    /**
     * Indicator to differentiate agent bookable cabin filtered because full and
     * cabin filtered because of the selected cabin
     */
    final String CABIN_CHANGED_OR_FULL = "CABIN_CHANGED_OR_FULL";
    /**
     * Container of a departing date.
     */
    final String DEPARTING_DATE = "DEPARTING_DATE";
    /**
     * Indicates that the missing B_ANY_TIME in input should not be handled as
     * an error
     */
    public final static String IGNORE_B_ANY_TIME = "IGNORE_B_ANY_TIME";
    /**
     * Present in response as a clue to compute the availability span
     */
    final String MIN_AVAIL_DATE_SPAN = "MIN_AVAIL_DATE_SPAN";
    /**
     * The tag for the ticketless access indicator
     */
    final String TICKETLESS_ACCESS = "TICKETLESS_ACCESS";
    /**
     * The tag for the GDS CODE
     */
    final String GDS_CODE = "GDS_CODE";
    /**
     * The container holding to the information related to the minimum date of
     * all the booking window date for a list if B_Date
     */
    final String MIN_B_DATE = "MIN_B_DATE";
    /**
     * The container holding to the information related to the last date of all
     * the booking window date for a list if B_Date
     */
    final String MAX_B_DATE = "MAX_B_DATE";
    /**
     * The container holding the previous end date
     */
    final String PREVIOUS_E_DATE = "PREVIOUS_E_DATE";
    /**
     * The tag to the AF redemption value
     */
    final String AF_REDEMPTION = "AF_REDEMPTION";
    /**
     * The tag for the pendulum sorting
     */
    public final static String PENDULUM_SORTING = "PENDULUM_SORTING";
    /**
     * The tag to the minimum boundary point
     */
    final String MIN_BOUND = "MIN_BOUND";
    /**
     * The tag to the maximum boundary point
     */
    final String MAX_BOUND = "MAX_BOUND";
    /**
     * The Container to the itinerary cabin
     */
    final String ITINERARY_CABIN = "ITINERARY_CABIN";
    /**
     * The container to the total itinerary miles cost
     */
    final String ITINERARY_MILES_COST = "ITINERARY_MILES_COST";
    /**
     * The container to the total itinerary miles cost per adult
     */
    final String ITINERARY_MILES_COST_PER_ADULT = "ITINERARY_MILES_COST_PER_ADULT";
    /**
     * The container to the list of bound miles cost
     */
    final String LIST_BOUND_MILES_COST = "LIST_BOUND_MILES_COST";
    /**
     * The container to the bound miles cost
     */
    final String BOUND_MILES_COST = "BOUND_MILES_COST";
    /**
     * The container to the bound miles cost per adult
     */
    final String BOUND_MILES_COST_PER_ADULT = "BOUND_MILES_COST_PER_ADULT";
    /**
     * The container to the tag to the begin location code
     */
    final String B_LOCATION_CODE = "B_LOCATION_CODE";
    /**
     * The container to the tag to the end location code
     */
    final String E_LOCATION_CODE = "E_LOCATION_CODE";
    /**
     * The container to the boolean to indicate that the itinerary contains at
     * least one infant
     */
    final String HAS_INFANT = "HAS_INFANT";
    /**
     * The list container to the list of itinerary miles cost
     */
    final String LIST_ITINERARY_MILES_COST = "LIST_ITINERARY_MILES_COST";
    /**
     * The tag for the XPATH to the Begin Location in the decoded itinerary
     */
    final String DECODED_B_LOCATION_PATH = "/B_LOCATION/LOCATION_CODE";
    /**
     * The tag for the XPATH to the Begin Location name in the decoded itinerary
     */
    final String DECODED_B_LOCATION_NAME_PATH = "/B_LOCATION/LOCATION_NAME";
    /**
     * The tag for the XPATH to the end Location in the decoded itinerary
     */
    final String DECODED_E_LOCATION_PATH = "/E_LOCATION/LOCATION_CODE";
    /**
     * The tag for the XPATH to the end Location name in the decoded itinerary
     */
    final String DECODED_E_LOCATION_NAME_PATH = "/E_LOCATION/LOCATION_NAME";
    /**
     * The tag for the XPATH to the airline in the decoded itinerary
     */
    final String DECODED_AIRLINE_CODE_PATH = "/AIRLINE/CODE";
    /**
     * The tag for the XPATH to the airline name in the decoded itinerary
     */
    final String DECODED_AIRLINE_NAME_PATH = "/AIRLINE/NAME";
    /**
     * The tag to the code share indicator
     */
    final String CODE_SHARE_INDICATOR = "CODE_SHARE_INDICATOR";
    /**
     * The tag indicating that the location is a city
     */
    final String IS_CITY = "IS_CITY";
    /**
     * Path for the error qualification.
     */
    final String ERROR_FREE_TEXT = "/ERROR_OR_WARNING/FREE_TEXT_SECTION/FREE_TEXT";
    /**
     * The tag for an Amadeus GDS physical code
     */
    final String AMADEUS_GDS = "1A";
    /**
     * The tag for the container to hold the flight information
     */
    final String FLIGHT = "FLIGHT";
    /**
     * The tag for the generic element
     */
    final String ELEMENT = "ELEMENT";
    /**
     * The shuttle status code.
     */
    final String SHUTTLE_STATUS = "9";
    /**
     * The tag for the forward list of itinerary miles cost
     */
    final String FORWARD_LIST_ITINERARY_MILES_COST = "FORWARD_LIST_ITINERARY_MILES_COST";
    /**
     * The tag for the container to hold the list of Avail details for the SD_AV
     * output
     */
    final String LIST_DATE_FLIGHT = "LIST_DATE_FLIGHT";
    /**
     * The tag for the container to inform on Date case by date of Avail
     * available or not
     */
    final String DATE = "DATE";
    /**
     * The tag for the container to inform on flight existence
     */
    final String NO_FLIGHT_AT_ALL = "NO_FLIGHT_AT_ALL";
    /**
     * The tag for the container to inform if the date has been processed
     */
    final String DATE_NOT_PROCESSED = "DATE_NOT_PROCESSED";
    /**
     * The tag for the container to give back Cabin Status
     */
    final String LIST_CABIN_STATUS = "LIST_CABIN_STATUS";
    /**
     * The tag for the flight duration
     */
    final String DURATION = "DURATION";
    /**
     * The tag for the container to Ext ID
     */
    final String LIST_EXTERNAL_ID = "LIST_EXTERNAL_ID";
    /**
     * The tag for the container to request Proposed Discount
     */
    final String TAG_LIST_PROPOSE_FARE_DISCOUNT = "LIST_PROPOSE_FARE_DISCOUNT";
    /**
     * The tag for the begin day indicator
     */
    final String B_DAY_INDICATOR = "B_DAY_INDICATOR";
    /**
     * The tag for the end day indicator
     */
    final String E_DAY_INDICATOR = "E_DAY_INDICATOR";
    /**
     * The tag to represent the NoValidation tag
     */
    final String NO_VALIDATION = "NO_VALIDATION";
    /**
     * The reference to the requested bound.
     */
    final String REQUESTED_BOUND_REF = "REQUESTED_BOUND_REF";
    /**
     * Indicator to enable expert cabin feature in avail engine
     */
    final String EXPAND_CABIN_REQUEST = "EXPAND_CABIN_REQUEST";
    /**
     * boolean to allow Change of cabin to be seperate bound
     */
    final String CREATE_CABIN = "CREATE_CABIN";
    /**
     * The tag for the blacklisted booking class indicator.
     */
    final String BLACKLISTED = "BLACKLISTED";
    /**
     * Deferred move down is requested
     */
    final String DEFERRED_MOVE_DOWN = "DEFERRED_MOVE_DOWN";
    /**
     * List of transactional context
     */
    final String LIST_TRANSACTIONAL_CONTEXT = "LIST_TRANSACTIONAL_CONTEXT";
    /**
     * List of contextual data
     */
    final String CONTEXTUAL_DATA = "CONTEXTUAL_DATA";
    /**
     * Name of the last pipeline step executed before the polling
     */
    final String LAST_STEP_EXECUTED = "LAST_STEP_EXECUTED";
    /**
     * Value of the remaining moveDownCount
     */
    final String REMAINING_MOVE_DOWN_COUNT = "REMAINING_MOVE_DOWN_COUNT";
    /**
     * Identifier of the provider context
     */
    final String PROVIDER_CONTEXT_ID = "PROVIDER_CONTEXT_ID";
    /**
     * The tag indicating if polling is needed
     */
    final String POLLING_NEEDED = "POLLING_NEEDED";
    /**
     * Booking File Context
     */
    final String BOOKING_FILE_CONTEXT = "BOOKING_FILE_CONTEXT";
    /**
     * Supported poweredAirmultiAvailability request
     */
    final String PoweredAir_MultiAvailability = "PoweredAir_MultiAvailability";
    /**
     * Supported Air multiAvailability request
     */
    final String Air_MultiAvailability = "Air_MultiAvailability";
    /**
     * Supported FullORGLogin request
     */
    final String FullORGLogin = "FullORGLogin";
    /**
     * The start offset of the time table.
     */
    final String TIME_TABLE_START_OFFSET = "TIME_TABLE_START_OFFSET";

    /**
     * Tag for biasing point of sale.
     */
    final String TAG_BIASING_POINT_OF_SALE_CODE = "BIASING_POINT_OF_SALE_CODE";

    /**
     * Tag for biasing pos supplier.
     */
    final String TAG_BIASING_POS_SUPPLIER_CODE = "BIASING_POS_SUPPLIER_CODE";
    /**
     * Tag for webservice option Info type.
     */
    final String TAG_WEBSVC_OPTION_INFO_TYPE = "type";
    /**
     * Tag for webservice option Info arguments.
     */
    final String TAG_WEBSVC_OPTION_INFO_ARGUMENTS = "arguments";

    /**
     * Tag for biasing airpoint of sale code.
     */
    final String TAG_FLAT_BIASING_POINT_OF_SALE_CODE = "AIR_BIASING_POINT_OF_SALE_CODE";
    
    /**
     * Tag for CO2 air activation.
     */
    final String CO2_AIR_ACTIVATED = "CO2_AIR_ACTIVATED";

    /**
     * Tag for CO2 id
     */
    final String CO2_ID = "CO2_ID";
    
    /**
     * Tag for CO2 Amount
     */
    final String CO2_AMOUNT = "AMOUNT";

    /**
     * Tag for CO2 amount id
     */
    final String ID = "ID";
    
    /**
     * Tag for CO2 List
     */
    final String LIST_CO2 = "LIST_CO2";

    /**
     * Tag for CO2 Dictionary
     */
    final String CO2_DICTIONARY = "DICTIONARY";
    /**
     * The tag for the operating flight indicator
     */
    final String OPERATED_BY = "OPERATED BY";

    /**
     * The tag for the error warning flight
     */
    final String FLIGHT_ERROR_WARNING = "FLIGHT_ERROR_WARNING";
    /**
     * The tag for the error warning flight text
     */
    final String FLIGHT_ERROR_WARNING_TEXT = "FLIGHT_ERROR_WARNING_TEXT";
    /**
     * The tag for the error warning flight information
     */
    final String FLIGHT_ERROR_WARNING_INFO = "FLIGHT_ERROR_WARNING_INFO";
    /**
     * The tag for the free text qualification.
     */
    final String FREE_TEXT_QUALIFICATION = "FREE_TEXT_QUALIFICATION";
    /**
     * The tag for the global continuous processing.
     */
    final String GLOBAL_CONTINUOUS_PROCESSING = "GLOBAL_CONTINUOUS_PROCESSING";
    /**
     * Customer identifier information.
     */
    final String CUSTOMER_IDENTIFIER = "CUSTOMER_IDENTIFIER";
    /**
     * Group availability information.
     */
    final String GROUP_AVAILABILITY = "GROUP_AVAILABILITY";
    
    /**
     * As an interface field this is implicitly public, static and final, exactly like the fields
     * declared "public final static" elsewhere in this interface. Being a String literal it is a
     * compile-time constant, so it is copied into every class that reads it. Changing the value
     * only takes effect once those classes are recompiled too.
     */
    final String AVAIL_FILTER_TLA = "AVAIL_FILTER_TLA";
    /**
     * Staff Availability Component details in the request.
     */
    final String STAFF_AVAILABILITY = "STAFF_AVAILABILITY";
    /**
     * Dedicated container for the List of Legs in the Staff availability
     * request
     */
    final String LIST_LEG = "LIST_LEG";
    /**
     * Staff availability counters component
     */
    final String STAFF_COUNTERS = "STAFF_COUNTERS";
    /**
     * Availability for Sale in Staff availability counters.
     */
    final String AVAILABILITY_FOR_SALE = "AVAILABILITY_FOR_SALE";
    /**
     * Cabin capacity from DCS availability response.
     */
    final String CABIN_CAPACITY = "CABIN_CAPACITY";
    /**
     * Component with Number of beneficiaries in the availability response
     */
    final String NUMBER_OF_BENEFICIARIES = "NUMBER_OF_BENEFICIARIES";
    /**
     * Component with total staff bookings in the availability response
     */
    final String TOTAL_STAFF_BOOKINGS = "TOTAL_STAFF_BOOKINGS";
    /**
     * Staff Quota Details component in the availability response.
     */
    final String STAFF_QUOTA_DETAILS = "STAFF_QUOTA_DETAILS";
    /**
     * Leg cabin capacity component in the availability reponse.
     */
    final String LEG_CABIN_CAPACITY = "LEG_CABIN_CAPACITY";
    /**
     * Quota Information TLA tag
     */
    final String QUOTA_INFO = "QUOTA_INFO";

    /**
     * The key is lower camel case, unlike the upper case keys around it, so it cannot be rebuilt
     * from the constant name. An exact string comparison against CABIN_CLASS_DETAILS or
     * CABIN_CLASS_DETAILS-style text will not match it.
     */
    final String CABIN_CLASS_DETAILS = "cabinClassDetails";

    /**
     * This tag for reading the policy details from the request.
     */
    final String POLICY_INFORMATION = "POLICY_INFORMATION";
    /**
     * This tag for reading the application type used for policy.
     */
    final String APPLICATION_TYPE = "APPLICATION_TYPE";
    /**
     * This tag for reading the trip category in the policy.
     */
    final String TRIP_CATEGORY = "TRIP_CATEGORY";
    /**
     * This tag is used for reading profile information from the request.
     */
    final String PROFILE_INFORMATION = "PROFILE_INFORMATION";
    /**
     * This tag is used for reading profile type from the request.
     */
    final String PROFILE_TYPE = "PROFILE_TYPE";
    /**
     * This tag is used for reading record locator from the request.
     */
    final String RECORD_LOCATOR = "RECORD_LOCATOR";
    /**
     * This tag is used for looping through the list of policy rules.
     */
    final String LIST_POLICY_RULES = "LIST_POLICY_RULES";
    /**
     * This tag is used for the profile record locator returned in the response
     */
    final String PROFILE_RECORD_LOCATOR = "PROFILE_RECORD_LOCATOR";
    /**
     * This tag for profile type returned in the response.
     */
    final String CORRESPONDING_PROFILE_TYPE = "CORRESPONDING_PROFILE_TYPE";
    /**
     * This tag is to read/write the profile name.
     */
    final String PROFILE_NAME = "PROFILE_NAME";
    /**
     * This tag for reading the traveller profile information from the request.
     */
    final String TRAVELLER_PROFILE_INFORMATION = "TRAVELLER_PROFILE_INFORMATION";
    /**
     * This tag is for reading the last name of the traveller from the request.
     */
    final String TRAVELLER_SURNAME_INFORMATION = "SURNAME_INFORMATION";
    /**
     * This tag is for getting other information for the traveller from the
     * request.
     */
    final String TRAVELLER_OTHER_INFORMATION = "OTHER_INFORMATION";
    /**
     * This tag is for reading surname information of the traveller from the
     * request.
     */
    final String TRAVELLER_SURNAME = "NAME";
    /**
     * This tag is for reading firstname information of the traveller from the
     * request.
     */
    final String TRAVELLER_FIRST_NAME = "FIRST_NAME";
    /**
     * This tag gives the availability information returned by the policy server
     * for the corresponding profile.
     */
    final String AVAILABILITY_INFORMATION = "AVAILABILITY_INFORMATION";
    /**
     * This tag represents the message indicating the status of a profile.
     */
    final String MESSAGE = "MESSAGE";
    /**
     * This tag is for getting the location preference information from the
     * request.
     */
    final String LOCATION_PREFERENCE = "LOCATION_PREFERENCE";
    /**
     * This tag for getting preferred airport details from the request.
     */
    final String LIST_PREFERRED_AIRPORT = "LIST_PREFERRED_AIRPORT";
    /**
     * This tag for embargoed transit airport details from the request.
     */
    final String LIST_EMBARGOED_TRANSIT = "LIST_EMBARGOED_TRANSIT";
    /**
     * This tag for getting the profile information from the request.
     */
    final String LIST_PROFILE = "LIST_PROFILE";
    /**
     * This tag for getting the type of rule from the policy.
     */
    final String POLICY_RULE_TYPE = "RULE_TYPE";
    /**
     * This tag for getting the status of rule from the policy.
     */
    final String POLICY_RULE_STATUS = "RULE_STATUS";
    /**
     * This tag is for iterating through individual locations from the request.
     */
    final String LIST_LOCATION = "LIST_LOCATION";
    /**
     * This tag is for getting the airline preference in the trip.
     */
    final String SUPPLIER_PREFERENCE = "SUPPLIER_PREFERENCE";
    /**
     * This tag is for iterating through the airlines from the request.
     */
    final String LIST_SUPPLIER_PREFERENCE = "LIST_SUPPLIER_PREFERENCE";
    /**
     * This tag is for iterating through the excluded airlines from the request.
     */
    final String LIST_SUPPLIER_EXCLUSION = "LIST_SUPPLIER_EXCLUSION";
    /**
     * This tag is for getting the priority of the airline.
     */
    final String PRIORITY = "PRIORITY";
    /**
     * This tag is to get the destination of the airline.
     */
    final String DESTINATION_CODE = "DESTINATION_CODE";
    /**
     * This tag is to get the origin of the airline
     */
    final String ORIGIN_CODE = "ORIGIN_CODE";
    /**
     * This tag is for getting the traveller category of the traveller.
     */
    final String TRAVELLER_CATEGORY = "TRAVELLER_CATEGORY";
    /**
     * This tag for getting the origin of the travel.
     */
    final String ORIGIN = "ORIGIN";

    /**
     * Each key from here to ARRIVAL_PREFERENCE equals its constant name, and none of them reuses a
     * value held by another constant in this interface. A key found in data therefore maps back to
     * exactly one constant. This is unlike "NAME", which both NAME and TRAVELLER_SURNAME hold.
     */
    final String CABIN_PREFERENCE = "CABIN_PREFERENCE";
    final String CABIN_GENERAL_PREFERENCE = "CABIN_GENERAL_PREFERENCE";
    /**
     * This key is a different string from LIST_SUPPLIER_EXCLUSION and EXCLUDED_AIRLINES_LIST, so
     * cabin exclusions and airline exclusions never share a key.
     */
    final String LIST_CABIN_EXCLUSION = "LIST_CABIN_EXCLUSION";
    /**
     * This key is distinct from DEFAULT_CABIN and CABIN, so a value written under one is not seen
     * by code reading the others.
     */
    final String DOMESTIC_CABIN = "DOMESTIC_CABIN";
    /**
     * This key is separate from FLIGHT_TIME and DURATION. Reading any one of the three does not
     * return data stored under the other two.
     */
    final String ELAPSED_FLYING_TIME = "ELAPSED_FLYING_TIME";
    /**
     * This key and EFT_UPGRADEABLE_CABIN below are both distinct from CABIN_PREFERENCE, even
     * though their names share a part.
     */
    final String EFT_CABIN_PREFERENCE = "EFT_CABIN_PREFERENCE";
    final String EFT_UPGRADEABLE_CABIN = "EFT_UPGRADEABLE_CABIN";
    /**
     * This key and ARRIVAL_PREFERENCE below are distinct from B_TIME, E_TIME and B_TIME_WINDOW.
     */
    final String DEPARTURE_PREFERENCE = "DEPARTURE_PREFERENCE";
    final String ARRIVAL_PREFERENCE = "ARRIVAL_PREFERENCE";
    /**
     * This tag for marketing company preferences.
     */
    final String MARK_COMPANY_PREFERENCES = "MARK_COMPANY_PREFERENCES";

    /**
     * This key is singular while MARK_COMPANY_PREFERENCES above is plural, and the trailing S is
     * part of that value too. Deriving one key from the other by swapping the prefix gives a
     * string no constant holds.
     */
    final String OPER_COMPANY_PREFERENCE = "OPER_COMPANY_PREFERENCE";

    /**
     * CLASS_PREFERENCE and CABIN_PREFERENCE are two separate keys, so neither falls back to the
     * other.
     */
    final String CLASS_PREFERENCE = "CLASS_PREFERENCE";

    /**
     * The value keeps the POLICY_ prefix, unlike POLICY_RULE_STATUS, whose key is only
     * RULE_STATUS. The two cannot be confused in data even though their Java names look alike.
     */
    final String POLICY_STATUS = "POLICY_STATUS";

    /**
     * Each of the four IS_ keys is a different string from the tag it is named after.
     * IS_B_LOCATION is not B_LOCATION or B_LOCATION_TYPE, and IS_E_LOCATION is not E_LOCATION.
     * Setting one of them leaves the other untouched.
     */
    final String IS_B_LOCATION = "IS_B_LOCATION";

    final String IS_E_LOCATION = "IS_E_LOCATION";

    /**
     * This key and IS_OPER_COMPANY below follow the MARK_/OPER_ prefixes of the two company
     * preference keys above. Each is still a separate string from them.
     */
    final String IS_MARK_COMPANY = "IS_MARK_COMPANY";

    final String IS_OPER_COMPANY = "IS_OPER_COMPANY";

    /**
     * This tag for getting the policy list from the request.
     */
    final String LIST_POLICY = "LIST_POLICY";

    /**
     * The TAG_ prefix is only in the Java name. The key string is ALLOW_EXCLUDED_ROUTE, the same
     * as with the other TAG_ constants here, for example TAG_BIASING_POINT_OF_SALE_CODE holds
     * BIASING_POINT_OF_SALE_CODE. Searching data for the constant name will therefore miss it.
     */
    final String TAG_ALLOW_EXCLUDED_ROUTE = "ALLOW_EXCLUDED_ROUTE";
    /**
     * This key is distinct from REQUESTED_BOUND_REF, so the two are read and written
     * independently.
     */
    final String BOUND_TO_MODIFY = "BOUND_TO_MODIFY";
    
    /**
     * The tag for the flight configuration
     */
    final String FLIGHT_CONFIGURATION = "FLIGHT_CONFIGURATION";
    /**
     * This key, SALEABLE_CONFIG and IS_HYBRID_CARRIER each equal their constant name. None of them
     * is nested under FLIGHT_CONFIGURATION by its string; any such nesting is decided where the
     * keys are used.
     */
    final String AIRCRAFT_CONFIG_VERSION = "AIRCRAFT_CONFIG_VERSION";
    final String SALEABLE_CONFIG = "SALEABLE_CONFIG";
    final String IS_HYBRID_CARRIER = "IS_HYBRID_CARRIER";
    
    /**
     * The value keeps the LIST_ prefix, so it differs from CLID_IDENTIFIER below.
     * LIST_CARRIER_CODE likewise differs from the singular CARRIER_CODE, so a list key and its
     * singular counterpart cannot be swapped when reading.
     */
    final String LIST_CLID = "LIST_CLID";
    final String LIST_CARRIER_CODE = "LIST_CARRIER_CODE";
    /**
     * The tag for the CLID identifier
     */
    final String CLID_IDENTIFIER = "CLID_IDENTIFIER";
    
    /**
     * The tag for the carrier code to be requested
     */
    final String CARRIER_CODE = "CARRIER_CODE";
    /**
     * This key is distinct from the other availability keys: REDEMPTION_AVAILABILITY,
     * AWARD_AVAILABILITY, GROUP_AVAILABILITY, STAFF_AVAILABILITY and ALLOW_ALTERNATE_AVAILABILITY.
     */
    final String INVOLUNTARY_AVAILABILITY = "INVOLUNTARY_AVAILABILITY";

}
