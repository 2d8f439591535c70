package com.dalrotia.ocg.standard.business.minirules.converter;

import com.dalrotia.ocg.objectmodel.common.time.CalendarPrecisionEnum;

/**
 * Converter helper between in-memory and database only. Do not use this class outside of
 * converters !
 * 
 */
public class MiniRulesCalendarPrecisionBinding {

  /**
   * Convert the CalendarPrecisionEnum into the internal code used by the database
   * 
   * @param prec
   * @return the calendarPrecision used by the database
   */
  public static String fromCalendarPrecisionEnum(CalendarPrecisionEnum prec) {
    // Any value other than the four listed, including null, falls through and returns null.
    // Calling equals on the constant keeps a null argument from throwing.
    String result = null;
    if (CalendarPrecisionEnum.COMPLETE.equals(prec)) {
      result = "COMPLETE";
    } else if (CalendarPrecisionEnum.COMPLETE_TIME_ONLY.equals(prec)) {
      result = "COMPLETE_TIME_ONLY";
    } else if (CalendarPrecisionEnum.DATE_ONLY.equals(prec)) {
      result = "DATE_ONLY";
    } else if (CalendarPrecisionEnum.SIMPLE_TIME_ONLY.equals(prec)) {
      result = "SIMPLE_TIME_ONLY";
    }
    return result;
  }

  /**
   * Convert the internal code into the matching CalendarPrecisionEnum
   * 
   * @param precision
   * @return the matching CalendarPrecisionEnum
   */
  public static CalendarPrecisionEnum fromCalendarPrecisionName(String precision) {
    // This reverses fromCalendarPrecisionEnum. Matching is exact and case-sensitive, so null,
    // unknown or differently cased codes return null.
    CalendarPrecisionEnum result = null;
    if ("COMPLETE".equals(precision)) {
      result = CalendarPrecisionEnum.COMPLETE;
    } else if ("COMPLETE_TIME_ONLY".equals(precision)) {
      result = CalendarPrecisionEnum.COMPLETE_TIME_ONLY;
    } else if ("DATE_ONLY".equals(precision)) {
      result = CalendarPrecisionEnum.DATE_ONLY;
    } else if ("SIMPLE_TIME_ONLY".equals(precision)) {
      result = CalendarPrecisionEnum.SIMPLE_TIME_ONLY;
    }
    return result;
  }
}
