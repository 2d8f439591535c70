/*
 * Lookup tables map short string codes to DurationUnitEnum and DayOfWeekEnum values, and a parser
 * joins separate date and time strings and their patterns into one Date. The maps are filled once
 * in static initializers and only read afterwards.
 */
package com.dalrotia.ocg.standard.util.fare;

import com.dalrotia.ocg.objectmodel.common.time.DayOfWeekEnum;
import com.dalrotia.ocg.objectmodel.common.time.DurationUnitEnum;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class DateAndTimeHelper {
    private static final Map csToDurationUnitEnumMapping = new HashMap();

    static {
        csToDurationUnitEnumMapping.put("700", DurationUnitEnum.DAY);
        csToDurationUnitEnumMapping.put("704", DurationUnitEnum.MONTH);
        csToDurationUnitEnumMapping.put("705", DurationUnitEnum.YEAR);
    }

    private static final Map csToDayOfWeekEnumMapping = new HashMap();

    static {
        csToDayOfWeekEnumMapping.put("SU", DayOfWeekEnum.SUNDAY);
        csToDayOfWeekEnumMapping.put("MO", DayOfWeekEnum.MONDAY);
        csToDayOfWeekEnumMapping.put("TU", DayOfWeekEnum.TUESDAY);
        csToDayOfWeekEnumMapping.put("WE", DayOfWeekEnum.WEDNESDAY);
        csToDayOfWeekEnumMapping.put("TH", DayOfWeekEnum.THURSDAY);
        csToDayOfWeekEnumMapping.put("FR", DayOfWeekEnum.FRIDAY);
        csToDayOfWeekEnumMapping.put("SA", DayOfWeekEnum.SATURDAY);

    }

    /**
     * Exact, case-sensitive lookup on two-letter uppercase keys; an unknown key or null gives
     * null.
     */
    public static DayOfWeekEnum getDayOfWeekEnumFromCS(String dayOfWeekInput) {
        return (DayOfWeekEnum) csToDayOfWeekEnumMapping.get(dayOfWeekInput);
    }

    public static DurationUnitEnum getDurationUnitEnumFromCS(String durationUnit) {
        return (DurationUnitEnum) csToDurationUnitEnumMapping.get(durationUnit);
    }

    public static Date convertStringsToDateAndTime(String date, String datePattern, String time, String timePattern) {
        if (date == null || datePattern == null || time == null || timePattern == null) {
            return null;
        }
        // Text and patterns are concatenated in the same order, so "ddMMyy" plus "HHmm" parses
        // against "ddMMyyHHmm", and each string must line up with its own pattern.
        String dateAndTime = date + time;
        String pattern = datePattern + timePattern;
        Date realDate = null;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        try {
            ParsePosition parsePosition = new ParsePosition(0);
            // The ParsePosition overload does not throw when parsing fails; it returns null, so
            // text that cannot be parsed also ends as null. Any trailing text after a match is
            // ignored.
            realDate = simpleDateFormat.parse(dateAndTime, parsePosition);
        } catch (Exception e) {
            return null;
        }

        return realDate;
    }
}
