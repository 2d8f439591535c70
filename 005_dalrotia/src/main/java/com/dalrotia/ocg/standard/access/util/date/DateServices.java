/*
 * Extends the shared check date helpers with parsing of reservation system reply dates, folding an
 * optional time into one pattern.
 */
package com.dalrotia.ocg.standard.access.util.date;

/**
 * Date helpers of the access layer: those of the checks, and the dates of the reservation system
 * replies (ddMMyy, with an optional HHmm time).
 */
public class DateServices extends com.dalrotia.ocg.framework.datacheck.common.DateServices
{
    /**
     * @param date A date of the reservation system, ddMMyy
     * @param time Its time, HHmm, or null
     * @return the date (and time), or null if the text is no such date
     */
    public static java.util.Date formatDateFromAPI(String date, String time)
    {
        // Without a time only the six-character date is parsed; with one the two texts are joined
        // and parsed as ddMMyyHHmm, unless the date is null.
        if (time == null)
        {
            return formatDateFromString(date, "ddMMyy");
        }
        return date == null ? null : formatDateFromString(date + time, "ddMMyyHHmm");
    }
}
