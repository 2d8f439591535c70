package com.dalrotia.ocg.standard.business.availthenfare;

/**
 * This interface contains all tags used in the availthenfare component and its associated components 
 *
 */
public interface Tags extends com.dalrotia.ocg.standard.business.fare.Tags {
 ///////////////////////////// getDailyFare() parameters
/**B  Site Code **/
    String TAG_SITE_CODE = "SITE";
/** Language Code (ISO) **/
    String TAG_LANGUAGE_CODE = "LANGUAGE";

/** DataMap TimeSpan wit FLIGHT_TIME Enum:
 * CHECK_OPTION
 <UL>
 <LI> 1 - Possibly no stop and segment invariant (strict definition)</LI>
 <LI> 2 - Impossible no stop and segment variant (strict definition)</LI>
 <LI> 3 - Possibly no stop and segment invariant (loose definition)</LI>
 <LI> 4 - Impossible no stop and segment variant (loose definition)</LI>
 </UL>
 ARRANGE_BY
 <UL>
 <LI> 1 - All Itineraries: Departure Time</LI>
 <LI> 2 - All Itineraries: Arrival Time</LI>
 <LI> 3 - All Elapses: Elapse Time</LI>
 <LI> 4 - All Itineraries: Stop Text</LI>
 <LI> 5 - All Segments: Cabin, Booking Code</LI>
 <LI> 20 - B1: Departure Time, Arrival Time <LI>
 <LI> 21 - B1: Arrival Ttime, Departure Time<LI>
 <LI> 22 - B2: Departure Time, Arrival Time <LI>
 <LI> 23 - B2: Arrival Ttime, Departure Time<LI>
 <LI> 24 - B1: Departure Time<LI>
 <LI> 25 - B1: Arrival Time<LI>
 <LI> 26 - B2: Departure Time<LI>
 <LI> 27 - B2: Arrival Time<LI>
 </UL>
    */
    String TAG_FLIGHT_TIME = "FLIGHT_TIME";
/**B Agent's office identifier <BR> **/
    String TAG_OFFICE_ID = "OFFICE_ID";
/**M type of trip 1=one way 2=return itineraries 3=circle trip, Mandatory if no trip structure (TAG_LIST_DESTINATION) defined **/
    String TAG_TRIP_TYPE = "TRIP_TYPE";
/**M Departure location from where the search is done. UN/Location In the case of a one way fare search this field is mandatory **/
    String TAG_B_LOCATION = "B_LOCATION";
/** arrival location. UN/Location **/
    String TAG_E_LOCATION = "E_LOCATION";
   /**the outbound date: mandatory**/
    String TAG_B_DATE = "B_DATE";
    /*
    * B Specific start time constraint, 0 = no exclusion, 1=early, 2=morning, 3 afternoon
    * 4=evening, 5=midnight, 6=night, Send 0 if no start time elements provided
    */
    String TAG_B_ANY_TIME = "B_ANY_TIME";
    /** B Flag used for start and arrival time constraint:<BR>
     * B_TIME_WINDOW
     * <UL>
     * <LI>•0 -> no constraint<LI>
     * <LI>•1 -> departure time in [B_START_T,E_START_T]  single start time search<LI>
     * <LI>•2 -> arrival time in [B_ARRIVAL_T,E_ARRIVAL_T] single arrival time search<LI>
     * <LI>•3 -> departure time in [B_START_T,E_START_T] and<LI>
     * <LI>- arrival time in [B_ARRIVAL_T,E_ARRIVAL_T]<LI>
     * </UL)
     *
     * Send 0 if no start and/or arrival time elements provided **/
    String TAG_B_TIME_WINDOW = "B_TIME_WINDOW";

    /* Tags for stopover and direct flight */
    String TAG_DIRECT_NON_STOP = "DIRECT_NON_STOP";
    /**
     * Values are listed under FLIGHT_TIME above.
     */
    String TAG_ARRANGE_BY = "ARRANGE_BY";
    
    /**O class of service (a character M,W,E,B,F) This field is optional. It often comes from the state of the 
    customer who uses the browser station. **/
    String TAG_CABIN = "CABIN";
/** Data map than be mandatory if no trip structure (TAG_LIST_DESTINATION not set) **/
    String TAG_LIST_AVAILABILITY = "LIST_AVAILABILITY";
    String TAG_LIST_DESTINATION = "LIST_DESTINATION";
    /**
     * ATFFare keeps only the first flight of this list for each availability entry.
     */
    String TAG_LIST_FLIGHT = "LIST_FLIGHT";
    String TAG_LIST_CABIN = "LIST_CABIN";
    /**
     * Built by ATFFare with one entry per LIST_AVAILABILITY entry, each holding ELEMENT and
     * SEARCH_DATA.
     */
    String TAG_LIST_ITINERARY = "LIST_ITINERARY";
    /**
     * Each availability entry carries one; the CABIN in the first one is the fallback cabin for
     * fare input.
     */
    String TAG_SEARCH_DATA = "SEARCH_DATA";
    /**
     * If one or more flight available return flag indicates to the ATF component that the orignal search should be 
     * executed for the 6 next days 
       */
    String TAG_SEVEN_DAY_SEARCH = "SEVEN_DAY_SEARCH";
    /** list of flight preference objects indicating which rbds are connected to which flights. This field 
    doesn't refer to any query comming from the client system but is part of the in house selection of optimal 
    customers results. Then, it is sent the ATF component which gives an answer matching more or less what 
    the client system might expect. **/
    String TAG_LIST_FLIGHT_PREFERENCE = "LIST_FLIGHT_PREFERENCE";
    /** Flight Number */
    String TAG_FLIGHT_NUMBER = "FLIGHT_NUMBER";
    String TAG_AIRLINE = "AIRLINE";
    String TAG_OTHER_AIRLINE = "OTHER_AIRLINE";
 /** class of service **/
    String TAG_RBD = "RBD";
    String TAG_LIST_RBD = "LIST_RBD";
    String TAG_LIST_SEGMENT = "LIST_SEGMENT";
 /**traveller type code according to UN1127  : the ATF returns the number of requested passenger for this type **/
    String TAG_TRAVELLER_TYPE = "TRAVELLER_TYPE";
    /**
     * In a LIST_ITINERARY entry, holds the first flight of the matching availability entry.
     */
    String TAG_ELEMENT = "ELEMENT";
    String TAG_CODE = "CODE";
 ///////////////////////////////////////////////////////////////////
    String TAG_LIST_TRAVELLER = "LIST_TRAVELLER";
    //*****************ATF reserved Tags ***************************
    String TAG_FARE_COMMAND_ID = "FARE_COMMAND_ID";
    /**
     * Reserved tags are passed unchanged to the fare component when the request carries them;
     * absent ones are not written.
     */
    String TAG_USER_CURRENCY = "USER_CURRENCY";
    String TAG_TYPE_OF_FARE = "TYPE_OF_FARE";
    String TAG_LIST_FARE_PARAMETER = "LIST_FARE_PARAMETER";
    String TAG_BACKUP_FARE_COMMAND_ID = "BACKUP_FARE_COMMAND_ID";
    String TAG_TYPE_OF_BACKUP_FARE = "TYPE_OF_BACKUP_FARE";
    String TAG_LIST_FARE_BACKUP_PARAMETER = "LIST_FARE_BACKUP_PARAMETER";
    String TAG_FORCE_PTC = "FORCE_PTC";
    String TAG_LIST_DISCOUNT_CARD = "LIST_DISCOUNT_CARD";
    String TAG_LIST_FREQUENT_FLYER_DISCOUNT_CARD = "LIST_FREQUENT_FLYER_DISCOUNT_CARD";
    /**
     * ATFFare always sets this to true in the fare input, whatever the request says.
     */
    String TAG_COMPARE_WITH_TAX = "COMPARE_WITH_TAX";
    //*****************************************************************************************
    String TAG_RIOGRANDE_RECOMMENDATION_ID = "RECOMM_REF";
    String TAG_RIOGRANDE_EJB_HANDLE = "RIOGRANDE_HANDLE";
    /**
     * Takes TX_SUCCESS or TX_FAIL as its value.
     */
    String TX_STATUS = "TX_STATUS";
    String TX_SUCCESS = "SUCCESS";
    String TX_FAIL = "FAIL";
    /**
     * Differs from the next tag only by the final S; the two are distinct keys and not
     * interchangeable.
     */
    String TAG_NUMBER_OF_STOPS = "NUMBER_OF_STOPS";
    String TAG_NUMBER_OF_STOP = "NUMBER_OF_STOP";
///////////////////////////////OCG tags///////
    String TAG_LIST_MSG = "LIST_MSG";
    /**
     * TYPE, NUMBER and TEXT are the fields of one LIST_MSG entry; the message conversion in
     * ATFFare reads NUMBER by its literal name.
     */
    String TAG_TYPE = "TYPE";
    String TAG_NUMBER = "NUMBER";
    String TAG_TEXT = "TEXT";
}
