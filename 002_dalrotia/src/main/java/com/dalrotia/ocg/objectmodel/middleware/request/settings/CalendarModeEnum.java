/*
 * Enumerates calendar modes as fixed instances of the project's Enum base type, with ordinals 0 to
 * 2 in declaration order: calendar and all dates, calendar and one date, calendar only.
 */
package com.dalrotia.ocg.objectmodel.middleware.request.settings;

public final class CalendarModeEnum extends com.dalrotia.ocg.objectmodel.lang.Enum {

  public static final CalendarModeEnum CALENDAR_AND_ALL_DATES;

  public static final CalendarModeEnum CALENDAR_AND_ONE_DATE;

  public static final CalendarModeEnum CALENDAR_ONLY;

  static {
    CALENDAR_AND_ALL_DATES = new CalendarModeEnum("CALENDAR_AND_ALL_DATES", 0); //$NON-NLS-1$
    CALENDAR_AND_ONE_DATE = new CalendarModeEnum("CALENDAR_AND_ONE_DATE", 1); //$NON-NLS-1$
    CALENDAR_ONLY = new CalendarModeEnum("CALENDAR_ONLY", 2); //$NON-NLS-1$
  }

  /**
   * The order matches the ordinals set in the static block, so values() returns the constants by
   * ordinal.
   */
  private static final CalendarModeEnum[] $VALUES = {CALENDAR_AND_ALL_DATES, CALENDAR_AND_ONE_DATE, CALENDAR_ONLY};

  private CalendarModeEnum(String name, int ordinal) {
    super(name, ordinal);
  }

  public static final CalendarModeEnum[] values() {
    // A copy is returned so callers cannot alter the shared array.
    return $VALUES.clone();
  }

  public static final CalendarModeEnum valueOf(String name) {
    return (CalendarModeEnum) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(CalendarModeEnum.class, name);
  }

}
