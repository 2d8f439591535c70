package com.dalrotia.ocg.standard.access.interfaces.air;

import java.util.Date;

/**
 * One leg of a FlightResponse, followed by its per-RBD availability. getRBD(i) and getRBDstatus(i)
 * are indexed together, so the status at a given i belongs to the RBD at that same i;
 * getNumberOfRBD gives how many pairs there are.
 */
public interface SegmentResponse 
{
  /**
   * Access level codes for getAccessLevel. Each is two characters, so a value of another length
   * matches none of them.
   */
  public static final String ACCESS_STANDARD               = "OA";
  public static final String ACCESS_DIRECT                 = "DA";
  public static final String ACCESS_AMADEUS_SELL           = "AS";
  public static final String ACCESS_AMADEUS_UPDATE         = "AU";
  public static final String ACCESS_AMADEUS_SELL_AND_UPDATE = "1A";
  public static final String ACCESS_AMADEUS_SELL_WITHIN_3_MINUTES = "LK";
  /**
   * Days of operation, numbered 1 for Monday to 7 for Sunday as in ISO 8601. java.util.Calendar
   * numbers Sunday as 1, so converting needs a shift: Calendar.SUNDAY (1) maps to "7" and
   * Calendar.MONDAY (2) to "1". The same digits also appear among the ONTIME_ and STATUS_ codes,
   * so a digit only has meaning in the field it came from.
   */
  public static final String OPERATIONAL_ON_MONDAY         = "1";
  public static final String OPERATIONAL_ON_TUESDAY        = "2";
  public static final String OPERATIONAL_ON_WEDNESDAY      = "3";
  public static final String OPERATIONAL_ON_THURSDAY       = "4";
  public static final String OPERATIONAL_ON_FRIDAY         = "5";
  public static final String OPERATIONAL_ON_SATURDAY       = "6";
  public static final String OPERATIONAL_ON_SUNDAY         = "7";
  /**
   * The only three-letter code in this interface; every other constant is one or two characters.
   */
  public static final String EQUIPMENT_CHANGE              = "EQV"; //Aircraft change or equipment change
  /**
   * Meal codes for getMeal, which may hold several of them at once, so test for a code with
   * contains rather than equals. The getMeal javadoc ties this field to isMeal being true.
   */
  public static final String MEAL_BREAKFEST                = "B";
  public static final String MEAL_CONTINENTAL              = "K";
  public static final String MEAL_LUNCH                    = "L";
  public static final String MEAL_DINNER                   = "D";
  public static final String MEAL_SNACK_BRANCH             = "S";
  public static final String MEAL_COLD                     = "O";
  public static final String MEAL_HOT                      = "H";
  public static final String MEAL_NON_SPECIFIC             = "M";
  public static final String MEAL_REFRESHMENT              = "R";
  public static final String MEAL_ALCOHOLIC_COMPLIMENTARY  = "C";
  public static final String MEAL_FOOD_FOR_PURCHASE        = "F";
  public static final String MEAL_ALCOHOL_FOR_PURCHASE     = "P";
  public static final String MEAL_DUTY_FREE_SALES          = "Y";
  public static final String MEAL_LIGHT_LUNCH              = "G";
  /**
   * On-time codes for getOnTimeInfo. Only the digits rank performance, 0 low to 9 high; N, U and X
   * carry no rank, so rule them out before parsing, since Integer.parseInt("X") throws
   * NumberFormatException.
   */
  public static final String ONTIME_9                      = "9";
  public static final String ONTIME_8                      = "8";
  public static final String ONTIME_7                      = "7";
  public static final String ONTIME_6                      = "6";
  public static final String ONTIME_5                      = "5";
  public static final String ONTIME_4                      = "4";
  public static final String ONTIME_3                      = "3";
  public static final String ONTIME_2                      = "2";
  public static final String ONTIME_1                      = "1";
  public static final String ONTIME_0                      = "0";
  public static final String ONTIME_NEW_FLIGHT             = "N";
  public static final String ONTIME_UNKNOWN                = "U";
  public static final String ONTIME_NODATA                 = "X";
  /**
   * Traffic restriction codes for getTrafficRestriction. The letters D to G and Z have no constant
   * here, so a lookup must handle a value that matches none of them.
   */
  public static final String TR_NO_TRAFFIC                 = "A";
  public static final String TR_NO_CNXX                    = "B";
  public static final String TR_NO_INT_CNXX                = "C";
  public static final String TR_MARKET_RESTRICTED          = "H";
  public static final String TR_TECHNICAL_STOP             = "I";
  public static final String TR_CONDITIONAL                = "J";
  public static final String TR_CNXX_TRAFFIC               = "K";
  public static final String TR_ONLINE_CNXX_TRAFFIC        = "L";
  public static final String TR_INT_ONLINE_STOP            = "M";
  public static final String TR_INT_ONLINE_TRAFFIC         = "N";
  public static final String TR_INT_ONLINE_CNXX            = "O";
  public static final String TR_GOV_APPROVAL               = "P";
  public static final String TR_INT_ONLINE_STOP_CNXX       = "Q";
  public static final String TR_PERMANENT_REQUEST          = "R";
  public static final String TR_STOPOVER_ONLY              = "S";
  public static final String TR_ONLINE_STOP                = "T";
  public static final String TR_INT_STOPOVER_ONLY          = "U";
  public static final String TR_STOP_CNXX                  = "V";
  public static final String TR_INT_STOP_CNXX              = "W";
  public static final String TR_ONLINE_STOP_CNXX           = "X";
  public static final String TR_ONLINE_CNXX                = "Y";
  /**
   * Status codes for getRBDstatus. L, C and R are not numbers, so exclude them before treating a
   * status as a digit. "R" here means on request, unlike TR_PERMANENT_REQUEST and
   * CABIN_ECONOMY_RESTRICTED, which use the same letter.
   */
  public static final String STATUS_9                      = "9";
  public static final String STATUS_8                      = "8";
  public static final String STATUS_7                      = "7";
  public static final String STATUS_6                      = "6";
  public static final String STATUS_5                      = "5";
  public static final String STATUS_4                      = "4";
  public static final String STATUS_3                      = "3";
  public static final String STATUS_2                      = "2";
  public static final String STATUS_1                      = "1";
  public static final String STATUS_0                      = "0";
  public static final String STATUS_WAITLIST               = "L";
  public static final String STATUS_CLOSED                 = "C";
  public static final String STATUS_ON_REQUEST             = "R";



  /**
   * Return <b>Access Level</b>.
   *
   * @return <b>Access Level</b>
   */
  public String getAccessLevel();

  /**
   * Return <b>Departure Location</b>.
   *
   * @return <b>Departure Location</b>
   */
  public String getDeparturePoint();

  /**
   * Return <b>Departure Terminal</b>.
   *
   * @return <b>Departure Terminal</b>
   */
  public String getDepartureTerminal();

  /**
   * Return <b>Departure time</b>. Hours and minutes for the departure date. Day offsets are provided
   * in the Change Of Day field.
   *
   * @return <b>Departure time</b>
   */
  public Date getDepartureDate();

  /**
   * Return <b>Arrival Location</b>.
   *
   * @return <b>Arrival Location</b>
   */
  public String getArrivalPoint();

  /**
   * Return <b>Arrival Terminal</b>.
   *
   * @return <b>Arrival Terminal</b>
   */
  public String getArrivalTerminal();

    /**
   * Return <b>Arrival Time</b> - Computed value of Arrival date.
   *
   * @return <b>Arrival Time</b>
   */
  public Date getArrivalDate();

   /**
   * Return Change of Day Indicator - Indicates change in departure/ arrival calendar day.
   * 
   * @return Change of Day Indicator
   */
  public Integer getChangeOfDay();

  /**
   * Return Airport Change Indicator.
   * 
   * @return Airport Change Indicator
   */
  public Boolean isChangeOfAirport();

  /**
   * Return <b>Airline Code</b>.
   * 
   * @return <b>Airline Code</b>
   */
  public String getAirlineCode();

  /**
   * Return <b>Flight Number</b>.
   *
   * @return <b>Flight Number</b>
   */
  public String getFlightNumber();
  
  /*
   * Return <b> Flight Number Suffix</b>
   * 
   * @return Flight Number Suffix
   */
  public String getFlightNumberSuffix();

  /**
   * Return Operating carrier - true for the operating carrier, false for the marketing carrier.
   * 
   * @return Operating carrier
   */
  public boolean isOperated();

  /**
   * Return Operating Airline Code
   * 
   * @return Operating Airline Code
   */
  public String getOperatingAirlineCode();

  /**
   * Return Operating Airline Name.
   * @return Operating Airline Name.
   */
  public String getOperatingAirlineName();

  /**
   * Return the days Of Operation of the flights.
   * 
   * @return the days Of Operation of the flights
   */
  public String getDaysOfOperation();

  /**
   * Return the Operation Begin Date of the flights
   * 
   * @return Operation Begin Date of the flights
   */
  public Date getOperationBeginDate();

  /**
   * Return the Operation End Date of the flights
   * 
   * @return the Operation End Date of the flights
   */
  public Date getOperationEndDate();

  /**
   * Return number of stops if available.
   * 
   * @return number of stops if available
   */
  public Integer getNumberOfStops();

  /**
   *Return Equipment (Aircraft) Code.
   *
   * @return <b>Equipment (Aircraft) Code</b>
   */
  public String getEquipmentCode();

  /**
   * Return Equipment (Aircraft) Name.
   *  
   * @return Equipment (Aircraft) Name
   */
  public String getEquipmentName();

  /**
   * Return <b>Flight time</b>. The time in minutes associated with the flight.
   * @return <b>Flight time</b>
   */
  public Integer getFlightTime();

  /**
   * Return <b>Electronic Itinerary Ticket allowed indicator</b>. This field defines whether or not this flight
   * is allowed to use electronic tickets.
   * @return <b>Electronic Itinerary Ticket allowed indicator</b>
   */
  public Boolean isElectronicTkt();

  /**
   * Return <b>Meal Information</b>. If a meal is indicated (see meal indicator), one or more of the following
   * code values are present in this field:
   * B - Breakfast
   * K - Continental Breakfast
   * L - Lunch
   * D - Dinner
   * S - Snack
   * O - Cold meal
   * H - Hot meal
   * M - No specific meal
   * R - Refreshments
   * C - Complimentary alcoholic beverages
   * F - Food For Purchase
   * P - Alcohol For Purchase
   * Y - Duty Free Sales
   * G - Light Luncheon
   * @return <b>Meal Information</b>
   */
  public String getMeal();

  /**
   * Return Meal Indicator. See Meal Information field for type of meal.
   * 
   * @return Meal Indicator
   */
  public Boolean isMeal();

  /**
   * Return On-time performance information - Can have following values: 0-9:  low to high on-
   * time performance, N - new flight, U - unknown, X - no on-time data.
   * 
   * @return On-time performance information
   */
  public String getOnTimeInfo();

  /**
   * Return traffic restrictions if applicable - see the <code>TR_</code> constants for the valid values.
   * @return traffic restrictions
   */
  public String getTrafficRestriction();

  /**
   * Return traffic restrictions indicator if applicable.
   *
   * @return traffic restrictions indicator
   */
  public Boolean isTrafficRestriction();

  /*
   * Availability Detail starts here
   */

  /**
   * Return <b>RBD Count</b>.
   * @return <b>RBD Count</b>
   */
  public int getNumberOfRBD();
  
  /**
   * RBD
   * @return RBD
   */
  public String getRBD(int i);

  /**
   * RBD status
   * @return RBD Status
   */
  public String getRBDstatus(int i);

}
