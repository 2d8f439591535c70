package com.dalrotia.ocg.standard.business.riogrande.datacheck.input;

import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.util.Calendar;
import java.util.Date;

/**
 * Static helpers that read and write one bound's keys (B_DATE, B_TIME_WINDOW, B_ANYTIME, ARRIVE_BY
 * and the availability limits). All state lives in the map passed in.
 */
public class AbstractSameDayHandler 
{


	    /**
	     * Extract B_DATE as Date
	     * @param boundInfo
	     * @return date, or null if illformated.
	     */
	    protected static Date getDate(DataMap boundInfo)
	    {
	        return getDate(boundInfo, "B_DATE");
	    }
	    
	    /**
	     * Extract the date stored under the given tag as Date
	     * @param boundInfo
	     * @param tag
	     * @return date, or null if illformated.
	     */
	    protected static Date getDate(DataMap boundInfo, String tag)
	    {
	        Date result = null;
	        // Only a value of the wrong type under the tag is caught. It is logged and returned as
	        // null, so callers see a malformed date the same way as a missing one.
	        try
	        {
	            result = boundInfo.getDate(tag);
	        }
	        catch (ClassCastException ce)
	        {
	            Log.info(AbstractSameDayHandler.class,
	                    "Detect a wrong format of date " + boundInfo.getString(tag));
	        }
	        return result;
	    }
	    
	    /**
	     * Extract hour part of the departure or arrival
	     * @param boundInfo
	     * @return The hour part in "hh" format i.e. -1 if illformated.
	     */
	    protected static int getHour(DataMap boundInfo)
	    {
	        // -1 marks a missing or malformed date and lies outside the 0..23 range that
	        // HOUR_OF_DAY returns.
	        int result = -1;
	        Date date = getDate(boundInfo);
	        if (date != null)
	        {
	            // Calendar.getInstance uses the default time zone, so the hour is read in the JVM
	            // zone.
	            Calendar cal = Calendar.getInstance();
	            cal.setTime(date);
	            result = cal.get(Calendar.HOUR_OF_DAY);
	        }
	        return result;
	    }
	
	    /**
	     * Extract minute part of the departure or arrival
	     * @param boundInfo
	     * @return The minute part in "mm" format i.e. -1 if illformated.
	     */
	    protected static int getMinutes(DataMap boundInfo)
	    {
	        // -1 marks a missing or malformed date; valid minutes are 0..59.
	        int result = -1;
	        Date date = getDate(boundInfo);
	        if (date != null)
	        {
	            Calendar cal = Calendar.getInstance();
	            cal.setTime(date);
	            result = cal.get(Calendar.MINUTE);
	        }
	        return result;
	    }
	
	    /**
	     *  Time Window of the departure or arrival
	     * @param boundInfo
	     * @return The time window
	     */
	    protected static int getTimeWindow(DataMap boundInfo)
	    {
	        // An absent window reads as 0, the same as an explicit zero window.
	        int result = 0;
	        Integer tw = boundInfo.getInteger("B_TIME_WINDOW");
	        if (tw != null)
	        {
	            result = tw;
	        }
	        return result;
	    }
	    
	    /**
	     * Latest date for the limit of departure and arrival 
	     * @param boundInfo
	     * @return The maximum date to check the available flights
	     */
	    protected static Date getMaxAvailDate(DataMap boundInfo)
	    {
	        return getDate(boundInfo, "MAX_B_DATE");
	    }
	    
	    /**
	     * Earliest date for the limit of departure and arrival  
	     * @param boundInfo
	     * @return The minimum date to check the available flights
	     */
	    protected static Date getMinAvailDate(DataMap boundInfo)
	    {
	        return getDate(boundInfo, "MIN_B_DATE");
	    }
	    
	    /**
	     * If the bound is flagged as any time
	     * @param boundInfo
	     * @return true/false
	     */
	    protected static boolean isAnytime(DataMap boundInfo)
	    {
	        // isThere is tested first, so a missing flag reads as false without calling
	        // getBoolean.
	        return boundInfo.isThere("B_ANYTIME") &&
	               boundInfo.getBoolean("B_ANYTIME").equals(Boolean.TRUE);
	    }
	    
	    /**
	     * Set the hour and minute for the arrival or departure
	     * @param boundInfo
	     * @param hour
	     * @param minute
	     */
	    protected static void setTime(DataMap boundInfo, int hour, int minute)
	    {
	        Calendar cal = Calendar.getInstance();
	        // Only hour and minute are replaced; the day, seconds and milliseconds of B_DATE stay.
	        // For example, 10:42:30 with (8, 15) gives 08:15:30.
	        cal.setTime(getDate(boundInfo));
	        cal.set(Calendar.HOUR_OF_DAY, hour);
	        cal.set(Calendar.MINUTE, minute);
	        setDate(boundInfo, cal.getTime());
	    }
	    
	    /**
	     * Set the hour for the arrival or departure
	     * @param boundInfo
	     * @param hour
	     */
	    protected static void setTime(DataMap boundInfo, int hour)
	    {
	        Calendar cal = Calendar.getInstance();
	        // Only the hour changes and the minutes keep their value. For example, 10:42 with 8
	        // gives 08:42.
	        cal.setTime(getDate(boundInfo));
	        cal.set(Calendar.HOUR_OF_DAY, hour);
	        setDate(boundInfo, cal.getTime());
	    }
	    
	    /**
	     * Set complete date i.e the hour, minute, day etc.
	     * @param boundInfo
	     * @param date
	     */
	    protected static void setDate(DataMap boundInfo, Date date)
	    {
	        // Always writes B_DATE, even when the date came from MIN_B_DATE or MAX_B_DATE.
	        boundInfo.put("B_DATE", date);
	    }
	
	    /**
	     * ARRIVE_BY parameter to true 
	     * @param boundInfo
	     */
	    protected static void forceTA(DataMap boundInfo)
	    {
	        boundInfo.put("ARRIVE_BY", new Boolean(true));
	    }
	    
	    /**
	     * ARRIVE_BY parameter to false
	     * @param boundInfo
	     */
	    protected static void forceTD(DataMap boundInfo)
	    {
	        boundInfo.put("ARRIVE_BY", new Boolean(false));
	    }
	    
	    /**
	     * Removing the key makes getTimeWindow read 0 from then on.
	     */
	    protected static void removeTimeWindow(DataMap boundInfo)
	    {
	        boundInfo.remove("B_TIME_WINDOW");
	    }
	
	    /**
	     * Set time window
	     * @param boundInfo
	     * @param timeWindow
	     */
	    protected static void setTimeWindow(DataMap boundInfo, int timeWindow)
	    {
	        boundInfo.put("B_TIME_WINDOW", Integer.valueOf(timeWindow));
	    }
	    
	    /**
	     * Set any time boolean
	     * @param boundInfo
	     * @param anyTimeValue 
	     */
	    protected static void setAnyTime(DataMap boundInfo, boolean anyTimeValue)
	    {
	        boundInfo.put("B_ANYTIME", new Boolean(anyTimeValue));
	    }
	
	    /**
	     * Flag the bound so that the availability range is checked after the search.
	     * 
	     * @param boundInfo
	     */
	    public static void markAsPostFilteringNeeded(DataMap boundInfo)
	    {
	        // This method is public, unlike the other setters, so it can be called outside this
	        // class hierarchy.
	        boundInfo.put("AVAIL_RANGE_POST_CHECK", new Boolean(true));
	    }

	
	
}
