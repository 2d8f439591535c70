package com.dalrotia.ocg.standard.action.rulesdriven.travelshopper;

/**
 * Interface that defines constants related to the search functionality.
 * <p>
 */
public interface Tags {

    /**
     * Describes whether product is modifiable or not. SUCCESS in case of
     * modification is allowed, CONFLICT otherwise.
     */
    public static final String ALLOW_MODIF = "ALLOW_MODIF";

    /**
     * Describes whether product is allowed to create or not. SUCCESS in case of
     * creation is allowed, CONFLICT otherwise.
     */
    public static final String ALLOW_CREATE = "ALLOW_CREATE";

    /**
     * Describes whether product is cancellable or not. SUCCESS in case of
     * cancellation is allow, CONFLICT otherwise.
     */
    public static final String ALLOW_CANCEL = "ALLOW_CANCEL";

    /**
     * Describes whether at least one flight is LCC or not.
     */
    public static final String LCC_FLIGHT = "LCC_FLIGHT";

    /**
     * Describes whether product is already booked or not.
     */
    public static final String ALREADY_BOOKED = "ALREADY_BOOKED";

    /**
     * Describes if too much passengers are in SC.
     */
    public static final String TOO_MUCH_PAX = "TOO_MUCH_PAX";

    /**
     * Describes status information.
     */
    public static final String STATUS = "STATUS";

    /**
     * Describes whether search option is for rail or air or both.
     */
    public static final String MIXED_SEARCH_OPTION = "MIXED_SEARCH_OPTION";

    /**
     * Describes whether rail search option is disabled or not. TRUE if yes FALSE
     * otherwise.
     */
    public static final String MIXED_SEARCH_RAIL_DISABLE = "MIXED_SEARCH_RAIL_DISABLE";

    /**
     * Describes whether air search option is disabled or not. TRUE if yes FALSE
     * otherwise.
     */
    public static final String MIXED_SEARCH_AIR_DISABLE = "MIXED_SEARCH_AIR_DISABLE";

    /**
     * Tells whether the user can modify the rail passengers. TRUE if the user
     * can modify the rail passengers
     */
    public static final String MIXED_MULTIPAX_READ_ONLY = "MIXED_MULTIPAX_READ_ONLY";

    /**
     * Describes the type of the trip. (OW, RT, DOUBLE_OW, 3AS, 4AS ...).
     */
    public static final String TRIP_TYPE = "TRIP_TYPE";

    /**
     * Describes origin city/station, can be either b_location_1 or b_location_2.
     */
    public static final String B_LOCATION = "B_LOCATION";

    /**
     * Describes destination city/station, can be either e_location_1 or
     * e_location_2.
     */
    public static final String E_LOCATION = "E_LOCATION";

    /**
     * Describes origin city/station typed by user.
     */
    public static final String USER_B_LOCATION = "USER_B_LOCATION";

    /**
     * Describes destination city/station typed by user.
     */
    public static final String USER_E_LOCATION = "USER_E_LOCATION";

    /**
     * Describes origin city/station typed by user on first OD (when using
     * 1MX_LowFare search for instance).
     */
    public static final String USER_B_LOCATION_1 = "USER_B_LOCATION_1";

    /**
     * Describes destination city/station typed by user on first OD (when using
     * 1MX_LowFare search for instance).
     */
    public static final String USER_E_LOCATION_1 = "USER_E_LOCATION_1";

    /**
     * Describes begin date in format ddMMyy.
     */
    public static final String B_DATE_1 = "B_DATE_1";

    /**
     * Describes end date in format ddMMyy.
     */
    public static final String B_DATE_2 = "B_DATE_2";

    /**
     * Describes the number of travelers.
     */
    public static final String NUMBER_OF_TRAVELERS = "NUMBER_OF_TRAVELERS";

    /**
     * Describes the maximum of Passengers allowed for the search.
     */
    public static final String MAX_PASSENGERS_ALLOWED = "MAX_PASSENGERS_ALLOWED";

    /**
     * Describes the train cabin travel type.
     */
    public static final String TRAIN_CABIN = "TRAIN_CABIN";

    /**
     * Describes the default train cabin travel type.
     */
    public static final String TRAIN_DEFAULT_CABIN = "TRAIN_DEFAULT_CABIN";

    /**
     * Describes list of cabins allowed.
     */
    public static final String LIST_TRAIN_ALLOWED_CABIN = "LIST_TRAIN_ALLOWED_CABIN";

    /**
     * Describes list of discount card options (TICKETLESS, BAHNTRAVEL_CARD...).
     */
    public static final String LIST_TRAIN_DISCOUNT_CARD = "LIST_TRAIN_DISCOUNT_CARD";

    /**
     * Describes the list of discount types allowed for each traveler.
     */
    public static final String LIST_TRAIN_ALLOWED_DISCOUNT_TYPE = "LIST_TRAIN_ALLOWED_DISCOUNT_TYPE";

    /**
     * Describes origin airport/city or station, can be either
     * b_location_rail_1 or b_location_rail_2.
     */
    public static final String B_LOCATION_RAIL = "B_LOCATION_RAIL";

    /**
     * Describes destination airport/city or station, can be either
     * e_location_rail_1 or e_location_rail_2.
     */
    public static final String E_LOCATION_RAIL = "E_LOCATION_RAIL";

    /**
     * Describes origin airport/city/station typed by user on first OD (when
     * using 1MX_LowFare search for instance).
     */
    public static final String B_LOCATION_RAIL_FOR_FREE_ENTRY = "B_LOCATION_RAIL_FOR_FREE_ENTRY";

    /**
     * Describes destination airport/city/station typed by user on first OD (when
     * using 1MX_LowFare search for instance).
     */
    public static final String E_LOCATION_RAIL_FOR_FREE_ENTRY = "E_LOCATION_RAIL_FOR_FREE_ENTRY";

    /**
     * Describes a list of external id.
     */
    public static final String LIST_EXTERNAL_ID = "LIST_EXTERNAL_ID";

    /**
     * Describes the list of error messages.
     */
    public static final String LIST_MSG = "LIST_MSG";

    /**
     * Describes the number of the message.
     */
    public static final String NUMBER = "NUMBER";

    /**
     * Describes the type of message.
     */
    public static final String TYPE = "TYPE";

    /**
     * Describes the list of error fields.
     */
    public static final String LIST_FIELD_ERROR = "LIST_FIELD_ERROR";

    /**
     * Describes the list of allowed cabin.
     */
    public static final String LIST_ALLOWED_CABIN = "LIST_ALLOWED_CABIN";

    /**
     * Describes the list of flight preference.
     */
    public static final String LIST_FLIGHT_PREFERENCE = "LIST_FLIGHT_PREFERENCE";

    /**
     * Describes the airline 1st preference.
     */
    public static final String AIRLINE_1 = "AIRLINE_1";

    /**
     * Describes the airline 2nd preference.
     */
    public static final String AIRLINE_2 = "AIRLINE_2";

    /**
     * Describes the airline 3rd preference.
     */
    public static final String AIRLINE_3 = "AIRLINE_3";

    /**
     * Describes the any airline preference.
     */
    public static final String AIRLINE = "AIRLINE";

    /**
     * Describes the default cabin.
     */
    public static final String DEFAULT_CABIN = "DEFAULT_CABIN";

    /**
     * Describes the list of traveller.
     */
    public static final String LIST_TRAVELLER = "LIST_TRAVELLER";

    /**
     * Describes the traveller type.
     */
    public static final String TRAVELLER_TYPE = "TRAVELLER_TYPE";

    /**
     * Describes the list of b_locations (for rail).
     */
    public static final String LIST_B_LOCATION_RAIL = "LIST_B_LOCATION_RAIL";

    /**
     * Describes the list of e_locations (for rail).
     */
    public static final String LIST_E_LOCATION_RAIL = "LIST_E_LOCATION_RAIL";

    /**
     * Describes the b_location_rail_1.
     */
    public static final String B_LOCATION_RAIL_1 = "B_LOCATION_RAIL_1";
    
    /**
     * Describes the b_location_rail_2.
     */
    public static final String B_LOCATION_RAIL_2 = "B_LOCATION_RAIL_2";
    
    /**
     * Describes the e_location_rail_1.
     */
    public static final String E_LOCATION_RAIL_1 = "E_LOCATION_RAIL_1";

    /**
     * Describes the e_location_rail_2.
     */
    public static final String E_LOCATION_RAIL_2 = "E_LOCATION_RAIL_2";
        
    /**
     * Describes the b_location_1.
     */
    public static final String B_LOCATION_1 = "B_LOCATION_1";
    
    /**
     * Describes the b_location_2.
     */
    public static final String B_LOCATION_2 = "B_LOCATION_2";

    /**
     * Describes the e_location_1.
     */
    public static final String E_LOCATION_1 = "E_LOCATION_1";

    /**
     * Describes the e_location_2.
     */
    public static final String E_LOCATION_2 = "E_LOCATION_2";

    /**
     * Indicates if the location for Rail is decoded.
     */
    public static final String RAIL_LOCATION_NOT_DECODED = "RAIL_LOCATION_NOT_DECODED";

    /**
     * Describes the list of b_locations.
     */
    public static final String LIST_B_LOCATION = "LIST_B_LOCATION";

    /**
     * Describes the list of e_locations.
     */
    public static final String LIST_E_LOCATION = "LIST_E_LOCATION";

    /**
     * Describes the code of location.
     */
    public static final String LOCATION_CODE = "LOCATION_CODE";
    
    /**
     * Describes the name of location.
     */
    public static final String LOCATION_NAME = "LOCATION_NAME";

    /**
     * Describes the code of city.
     */
    public static final String CITY_CODE = "CITY_CODE";

    /**
     * Describes the name of city.
     */
    public static final String CITY_NAME = "CITY_NAME";

    /**
     * Describes the code of country.
     */
    public static final String COUNTRY_CODE = "COUNTRY_CODE";

    /**
     * Describes the name of country.
     */
    public static final String COUNTRY_NAME = "COUNTRY_NAME";

    /**
     * Indicates that the flight departure time is Any Time or not.
     */
    public static final String B_ANY_TIME = "B_ANY_TIME";

    /**
     * Value of string_b_location_1 fill by user.
     */
    public static final String B_LOCATION_FROM_USER_1 = "B_LOCATION_FROM_USER_1";

    /**
     * Value of string_e_location_1 fill by user.
     */
    public static final String E_LOCATION_FROM_USER_1 = "E_LOCATION_FROM_USER_1";

    /**
     * Input decoding for alternate station search ('RAIL_ONLY' or 'AIR_ONLY').
     */
    public static final String INPUT_DECODING_FOR_MIXED = "INPUT_DECODING_FOR_MIXED";

    /**
     * Indicates if the mixed search is made from world page or not.
     */
    public static final String BOOL_FROM_FREE_ENTRY_PAGE = "BOOL_FROM_FREE_ENTRY_PAGE";

    /**
     * Indicates if the mixed search is made from mixed search page or not.
     */
    public static final String BOOL_FROM_MIXED_SEARCH_PAGE = "BOOL_FROM_MIXED_SEARCH_PAGE";

    /**
     * Describes list of availability.
     */
    public static final String LIST_AVAILABILITY = "LIST_AVAILABILITY";

    /**
     * Describes list of flight.
     */
    public static final String LIST_FLIGHT = "LIST_FLIGHT";

    /**
     * Describes list of train.
     */
    public static final String LIST_TRAIN = "LIST_TRAIN";

    /**
     * Describes list of segment.
     */
    public static final String LIST_SEGMENT = "LIST_SEGMENT";

    /**
     * Describes the flight/train begin date.
     */
    public static final String B_DATE = "B_DATE";

    /**
     * Describes the flight/train duration.
     */
    public static final String DURATION = "DURATION";

    /**
     * Describes the number of segment to take into consideration for sort.
     */
    public static final String SORTKEY_NUMBER_OF_SEGMENT = "SORTKEY_NUMBER_OF_SEGMENT";

    /**
     * Describes the current begin date to take into consideration for sort.
     */
    public static final String SORTKEY_BEGIN_DATE = "SORTKEY_BEGIN_DATE";

    /**
     * Indicates if alternate station search provider should search for AIR_ONLY
     * on Other Alternatives Filter.
     */
    public static final String OTHER_ALTERNATIVES_AIR = "OTHER_ALTERNATIVES_AIR";

    /**
     * Indicates if alternate station search provider should search for RAIL_ONLY
     * on Other Alternatives Filter.
     */
    public static final String OTHER_ALTERNATIVES_RAIL = "OTHER_ALTERNATIVES_RAIL";

    /**
     * Indicates the source provider (AIR/RAIL/NONE/CONFLICT) for the result.
     */
    public static final String SYSTEM_PROVIDER = "SYSTEM_PROVIDER";

    /**
     * The list of combinations allowed.
     */
    public static final String LIST_ALLOWED_COMBINATION = "LIST_ALLOWED_COMBINATION";

    /**
     * The list of fare information.
     */
    public static final String LIST_FARE_INFORMATION = "LIST_FARE_INFORMATION";

    /**
     * The list of combinations..
     */
    public static final String LIST_COMBINATION = "LIST_COMBINATION";

    /**
     * The string used on free entry input field.
     */
    public static final String OUTPUT = "OUTPUT";

    /**
     * The list of destination.
     */
    public static final String LIST_DESTINATION = "LIST_DESTINATION";

    /**
     * The rail search data.
     */
    public static final String RAIL_SEARCH_DATA = "RAIL_SEARCH_DATA";

    /**
     * Indicates if the itinerary is out of policy or not.
     */
    public static final String BOOL_IS_OUT_OF_POLICY = "BOOL_IS_OUT_OF_POLICY";

    /**
     * The list of train preference set up by user in profilling.
     */
    public static final String LIST_TRAIN_PREFERENCE = "LIST_TRAIN_PREFERENCE";

    /**
     * Flight time set up by user in profilling.
     */
    public static final String FLIGHT_TIME = "FLIGHT_TIME";

    /**
     * Train time set up by user in profilling.
     */
    public static final String TRAIN_TIME = "TRAIN_TIME";

    /**
     * The page of the ticket property.
     */
    public static final String PAGE_TICKET = "PAGE_TICKET";

    /**
     * Up sell or not Up sell property.
     */
    public static final String TX_STATUS = "TX_STATUS";

    /**
     * Transportation type, air is AIR.
     */
    public static final String AIR = "AIR";

    /**
     * Transportation type, rail is RAIL.
     */
    public static final String RAIL = "RAIL";

    /**
     * If transport type is ambiguous, type returned has this value (case, 0
     * pass, no enter field...).
     */
    public static final String NONE = "NONE";

    /**
     * If transport type is ambiguous, type returned has this value (case, rail
     * and air transp at the same time).
     */
    public static final String CONFLICT = "CONFLICT";

    /**
     * Status value, not a key. The existing comments on ALLOW_MODIF, ALLOW_CREATE and ALLOW_CANCEL
     * say that SUCCESS means the action is allowed and CONFLICT means it is not. The text matches
     * the constant name, as it does for AIR, RAIL, NONE and CONFLICT. Code that compares against
     * the literal "SUCCESS" instead of this constant must change if the text ever changes. A
     * String constant in an interface is a compile-time constant, so Java copies its value into
     * every class that uses it. Changing the text therefore needs a rebuild of all those classes,
     * or they keep comparing against the old value.
     */
    public static final String SUCCESS = "SUCCESS";

    /**
     * a list of BF_TRANSPORTATION_TYPE_RULE, to describe the rule of the data
     * processing.
     */
    public static final String LIST_TRANSPORT_TYPE_RULE = "LIST_TRANSPORT_TYPE_RULE";

    /**
     * An attribute from BF_TRANSPORTATION_TYPE_RULE.
     */
    public static final String TRANSPORT_TYPE = "TRANSPORT_TYPE";

    /**
     * An attribute from BF_TRANSPORTATION_TYPE_RULE.
     */
    public static final String TRANSPORT_TYPE_TO_APPLY = "TRANSPORT_TYPE_TO_APPLY";

    /**
     * An attribute from BF_TRANSPORTATION_TYPE_RULE.
     */
    public static final String DURATION_TO_ALLOW_OTHER_TRANSPORT_TYPE = "DURATION_TO_ALLOW_OTHER_TRANSPORT_TYPE";

    /**
     * An attribute from BF_TRANSPORTATION_TYPE_RULE.
     */
    public static final String STAY_DURATION_TO_ALLOW_OTHER_TRANSPORT_TYPE = "STAY_DURATION_TO_ALLOW_OTHER_TRANSPORT_TYPE";

    /**
     * An attribute from BF_TRANSPORTATION_TYPE_RULE.
     */
    public static final String RULE_ID = "RULE_ID";

    /**
     * An attribute from BF_ITINERARY.
     */
    public static final String FORCE_TRANSPORT_TYPE = "FORCE_TRANSPORT_TYPE";

    /**
     * An attribute for door2door, from BF_ITINERARY.
     */
    public static final String DOOR2DOOR_AIR = "DOOR2DOOR_AIR";

    /**
     * An attribute for door2door, from BF_ITINERARY.
     */
    public static final String DOOR2DOOR_RAIL = "DOOR2DOOR_RAIL";

    /**
     * The offer ID of an itinerary.
     */
    public static final String OFFER_ID = "OFFER_ID";

    /**
     * a list of BF_PRICE_TRIP_FARE.
     */
    public static final String LIST_TRIP_FARE = "LIST_TRIP_FARE";

    /**
     * A BF_PRICE_TRIP_FARE.
     */
    public static final String TRIP_FARE = "TRIP_FARE";

    /**
     * a list of BF_PRICE_PRICING_SOLUTION.
     */
    public static final String LIST_PRICING_SOLUTION = "LIST_PRICING_SOLUTION";

    /**
     * the list of Price OneWay combinables.
     */
    public static final String LIST_ONEWAY_COMBINABLE_PRICE = "LIST_ONEWAY_COMBINABLE_PRICE";

    /**
     * the list of BF_ITINERARY.
     */
    public static final String LIST_ITINERARY = "LIST_ITINERARY";

    /**
     * A list of BF_WH_RECOMMENDATION.
     */
    public static final String LIST_RECOMMENDATION = "LIST_RECOMMENDATION";

    /**
     * The BF_FARE_SPP_RULE list associated to a specific fare rule.
     */
    public static final String AIR_RULES = "AIR_RULES";

    /**
     * The list of BF_FARE_SPP_RULE (air), one element from air for each
     * LIST_FARE_RULE (ony one ?).
     */
    public static final String LIST_STANDARD_AIR_RULE = "LIST_STANDARD_AIR_RULE";

    /**
     * The list of other air rules.
     */
    public static final String OTHER_AIR_RULES = "OTHER_AIR_RULES";

    /**
     * The list of WebFares rule are also used for the webfares display.
     */
    public static final String WEBFARES_ALLOWED_RULE = "WEBFARES_ALLOWED_RULE";

    /**
     * The list of webfares that are allowed and that should be displayed.
     */
    public static final String WEBFARES_ALLOWED = "WEBFARES_ALLOWED";

    /**
     * The BF_FARE_FARE_RULE list associated to a specific fare rule.
     */
    public static final String WEB_FARES = "WEB_FARES";

    /**
     * Describes begin time of return in format hhmm (0000 - 2359).
     */
    public static final String B_TIME_1 = "B_TIME_1";

    /**
     * Describes begin time of departing trip in format hhmm (0000 - 2359).
     */
    public static final String B_TIME_2 = "B_TIME_2";

    /**
     * begin month of return in format MM.
     */
    public static final String B_MONTH_1 = "B_MONTH_1";

    /**
     * Describes begin month of departing trip in format MM.
     */
    public static final String B_MONTH_2 = "B_MONTH_2";

    /**
     * Describes begin day of return in format dd.
     */
    public static final String B_DAY_1 = "B_DAY_1";

    /**
     * Describes begin day of departing trip in format dd.
     */
    public static final String B_DAY_2 = "B_DAY_2";

    /**
     * Describes departing does have any preferred time or not. true if the time
     * us not specified and false otherwise.
     */
    public static final String B_ANY_TIME_1 = "B_ANY_TIME_1";

    /**
     * Describes return does have any preferred time or not. true if the time us
     * not specified and false otherwise.
     */
    public static final String B_ANY_TIME_2 = "B_ANY_TIME_2";

    /**
     * Describes element.
     */
    public static final String ELEMENT = "ELEMENT";

    /**
     * Describes carrier identifier.
     */
    public static final String CARRIER_ID = "CARRIER_ID";

    /**
     * Describes list of carrier.
     */
    public static final String LIST_CARRIER = "LIST_CARRIER";

    /**
     * Describes supplier identifier.
     */
    public static final String SUPPLIER_ID = "SUPPLIER_ID";

    /**
     * Describes list of supplier.
     */
    public static final String LIST_SUPPLIER = "LIST_SUPPLIER";

    /**
     * Describes supplier code.
     */
    public static final String CODE = "CODE";

    /**
     * Describes search information.
     */
    public static final String SEARCH_INFO = "SEARCH_INFO";

    /**
     * The input data of the search.
     */
    public static final String SEARCH_INPUT_DATA = "SEARCH_INPUT_DATA";

    /**
     * Describes a list of integrated providers.
     */
    public static final String LIST_INTEGRATED_PROVIDERS = "LIST_INTEGRATED_PROVIDERS";

    /**
     * Describes is other alternatives.
     */
    public static final String IS_OTHER_ALTERNATIVES = "IS_OTHER_ALTERNATIVES";

    /**
     * Describes is alternatives filter screen.
     */
    public static final String FROM_ALTERNATIVES = "FROM_ALTERNATIVES";

    /**
     * This tag will return the DCX supplier configuration to use with
     * disassemble /verb handler As an input for /disassemble it will be used to
     * fill supplier id attribute in HEADER If not defined we won't use DCX
     * disassemble/verb handler Will need to be defined by all api/ws which wants
     * to send request to DCX supplier nav_distributioncon.properties.
     */
    public static final String VERBHANDLER_DCX_ID = "VERBHANDLER_DCX_ID";

    /**
     * Describes whether location is an alternate station or not.
     */
    public static final String IS_ALTERNATE_STATION = "IS_ALTERNATE_STATION";

    /**
     * Describes origin airport/city or station, can be either b_location_rail_1 or b_location_rail_2.
     */
    public static final String USER_B_LOCATION_2 = "USER_B_LOCATION_2";

    /**
     * Describes destination airport/city or station, can be either e_location_rail_1 or e_location_rail_2.
     */
    public static final String USER_E_LOCATION_2 = "USER_E_LOCATION_2";

    /**
     * The maximum number of destinations.
     */
    public static final String MAX_NUM_DESTINATIONS = "MAX_NUM_DESTINATIONS";

    /**
     * The property specifying if it is a MultipPax or not.
     */
    public static final String MULTIPAX = "MULTIPAX";

}
