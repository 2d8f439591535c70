package com.dalrotia.ocg.standard.access.interfaces.air;

/**
 * This interface container for holding error codes for <code>Air Common</code> Package.
 */
public interface Errors
{
  /**
   * The bracket in each trailing comment gives severity: [W] is a warning, [F] a failure.
   * INFO_NO_MORE_FLIGHTS is the only warning in this list.
   */
  static final public int INFO_NO_MORE_FLIGHTS                                    = 5100;  // [W] NO MORE FLIGHTS
  static final public int ERROR_AIR_AVAILABILITY_FAILURE                          = 5101;  // [F] AVAILABILITY FAILURE
  static final public int ERROR_UNABLE_TO_PROCESS_INTERNALLY                      = 5102;  // [F] UNABLE TO PROCESS - INTERNAL ERROR
  static final public int ERROR_AVAILABILITY_AIRLINE_INVALID                      = 5106;  // [F] AVAILABILITY - AIRLINE INVALID
  static final public int ERROR_AVAILABILITY_CITY_INVALID                         = 5107;  // [F] AVAILABILITY - CITY INVALID
  static final public int ERROR_NO_AIR_AVALABILITY_DATA_FOUND                     = 5111;  // [F] NO AIR AVAILABILITY DATA FOUND
  static final public int ERROR_B_DATE_TOO_LATE                                   = 10032; // [F] B-DATE IS TOO LATE
  static final public int INVALID_DATES                                           = 12014; // [F] DATES ENTERED ARE INVALID
  
 
  /* Award Calendar */
  static final public int AWARD_CALENDAR_TECHNICAL_ERROR      	= -1; 
  /**
   * Award calendar codes are negative, so they cannot collide with the positive codes above; the
   * next free value in this range is -5.
   */
  static final public int AWARD_CALENDAR_FUNCTIONAL_ERROR     	= -2;
  static final public int AWARD_CALENDAR_NOT_AUTHORIZED       	= -3;
  static final public int AWARD_CALENDAR_INVALID_DATE         	= -4;
  
}
