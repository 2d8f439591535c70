/*
 * Converts time-of-day strings between the HH:mm and HHmm layouts, computes milliseconds from an
 * hour-minute string, and parses such strings into Date objects. The input layout is chosen by
 * string length alone: four characters mean HHmm and five mean HH:mm. The conversion methods pass
 * the string, with the matching input pattern and the target output pattern, to FDateTool.date.
 * Strings of any other length are returned unchanged after an error log.
 */
package com.dalrotia.ocg.standard.access.mgds.util;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FTimeTool {
    private static final Logger s_logger = LoggerFactory.getLogger(FTimeTool.class);

    private static final String UNKNOWN_FORMAT = "Unknown format:";

    public final static String HH_mm = "HH:mm";
    public final static String HHmm = "HHmm";

    /**
     * Converts a time : HH:mm or HHmm to HHmm
     * 
     * @param aTimeMGDS e.g.: 06:00
     * @return e.g.: 0600
     */
    public static String formatForAPI(String aTimeMGDS) {
        if (aTimeMGDS == null)
            return null;
        if (aTimeMGDS.length() == HHmm.length()) {
            return FDateTool.date(aTimeMGDS, HHmm, HHmm);
        } else if (aTimeMGDS.length() == HH_mm.length()) {
            return FDateTool.date(aTimeMGDS, HH_mm, HHmm);
        }
        if (s_logger.isErrorEnabled()){
            s_logger.error(UNKNOWN_FORMAT + aTimeMGDS);
        }
        return aTimeMGDS;
    }

    public static String formatFromAPI(String aTimeAPI) {
        if (aTimeAPI == null)
            return null;
        if (aTimeAPI.length() == HHmm.length()) {
            return FDateTool.date(aTimeAPI, HHmm, HH_mm);
        } else if (aTimeAPI.length() == HH_mm.length()) {
            return FDateTool.date(aTimeAPI, HH_mm, HH_mm);
        }
        if (s_logger.isErrorEnabled()){
            s_logger.error(UNKNOWN_FORMAT + aTimeAPI);
        }
        return aTimeAPI;
    }

    /**
     * Returns the number of milliseconds from midnight
     * 
     * @param aTime format:HH:mm or HHmm
     * @return -1 if wrong format
     */
    public static int formatDurationForAPI(String aTime) {
        // Hours come from the first two characters before the length is checked, and minutes from
        // positions 2-3 or 3-4: "0130" gives (3600 + 1800) * 1000 = 5,400,000. Null, short or
        // non-numeric input throws inside the try and ends in -1.
        int hours, minutes;
        try {
            hours = Integer.parseInt(aTime.substring(0, 2));
            minutes = 0;
            if (aTime.length() == HHmm.length()) {
                minutes = Integer.parseInt(aTime.substring(2, 4));
            } else if (aTime.length() == HH_mm.length()) {
                minutes = Integer.parseInt(aTime.substring(3, 5));
            } else {
                if (s_logger.isErrorEnabled()){
                    s_logger.error(UNKNOWN_FORMAT + aTime);
                }
                return -1;
            }
        } catch (Exception e) {
            if (s_logger.isErrorEnabled()){
                s_logger.error(UNKNOWN_FORMAT + aTime, e);
            }
            return -1;
        }
        return (hours * 60 * 60 + minutes * 60) * 1000;
    }

    public static Date format(String time){
        try {
            if (time == null) return null;
            // Any length other than four falls back to HH:mm, so a malformed string still reaches
            // the parser, which logs it and returns null. Only the time-of-day fields are taken
            // from the input.
            String format = HH_mm;
            if (time.length() == HHmm.length()){
                format = HHmm;
            }
            return new SimpleDateFormat(format).parse(time);
        }catch(Exception ex){
            if (s_logger.isErrorEnabled()){
                s_logger.error(ex.getMessage(), ex);
            }
            return null;
        }
    }
}
