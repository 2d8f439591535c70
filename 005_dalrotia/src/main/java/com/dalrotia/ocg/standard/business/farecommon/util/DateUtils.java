package com.dalrotia.ocg.standard.business.farecommon.util;

import com.dalrotia.ocg.standard.business.farecommon.context.FareCommonContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.Arrival;
import com.dalrotia.ocg.standard.business.farecommon.entity.BaseSegment;
import com.dalrotia.ocg.standard.business.farecommon.entity.Departure;
import com.dalrotia.ocg.standard.util.toolsManager.LocalToGMTDateService;

import java.util.Calendar;
import java.util.Date;

/**
 * Some tools to deal with dates
 *
 */
public class DateUtils
{
 	/**
 	 * 
 	 * @param fContext
 	 * @param journey
 	 * @return a Integer that represent the number of miliseconds between begin and end journey
 	 */
 	public static Integer getJourneyTime(FareCommonContext fContext, BaseSegment journey)	
	{
		// Returns null when the context, the journey, either end, or any location or date is
		// missing.
		Integer ret = null;
		if((fContext != null) && (journey != null))
		{
			Arrival arrival = journey.getArrival();
			Departure departure = journey.getDeparture();
			LocalToGMTDateService gmtService = fContext.gmtDateService();
			if((arrival != null) && (departure != null)) // No validation test here
			{
				String bLocation = departure.getLocation();
				String eLocation = arrival.getLocation();
				Date bDate = departure.getDate();
				Date eDate = arrival.getDate();
				ret = getJourneyTime(gmtService, bLocation, bDate,  eLocation, eDate);
			}
		}
		return ret;
	}

	/**
     * Compute the journey time between two locations returning the value in milisecond  
     * @param gmtService 
     * @param bLocation begin location
     * @param bDate begin date
     * @param eLocation end location
     * @param eDate end date
	 * @return the journey time 
	 */
	public static Integer getJourneyTime(LocalToGMTDateService gmtService, String bLocation, Date bDate, String eLocation, Date eDate)	
	{
		Integer ret = null;
		if((gmtService != null) && (bLocation!=null) && (bDate!=null) && (eLocation!=null) && (eDate!=null))
		{
			if( gmtService != null)
				{
					// Both ends are converted to GMT so the difference is not skewed by the
					// locations' time zones.
					Date bDateInGMT = gmtService.getLocalDateInGMT(bDate, bLocation);
					Date eDateInGMT = gmtService.getLocalDateInGMT(eDate, eLocation);
					if((bDateInGMT != null) && (eDateInGMT != null))
					{
						//The time is expressed in milisecond
						long flightTime =  eDateInGMT.getTime() - bDateInGMT.getTime();
						// Milliseconds, negative if arrival in GMT precedes departure. Example:
						// 10:00 at UTC+1 to 12:00 at UTC gives 3 h = 10,800,000.
						ret = (int) flightTime;
					}
				}
		}
		return ret;
	}
    /**
	 * Keep only the ”date” part, setting hour, minute, seconds and ms to 00:00:00.000.
	 *
	 * @param date the date to process
	 * @return calendar with "date" part only     
     */
	public static Calendar setDatePart(Date date)
	{
		// Calendar.getInstance uses the JVM default time zone, so midnight is taken in that zone.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar;
	}
	
	/**
	 * Number of days between first date and second date is computed
	 * @param aDate
	 * @param bDate
	 * @return int
	 */
	public static int getDiffInDays(Date aDate, Date bDate)
    {
	    int inBetweenDays = 0;
	    Calendar startDate = null, endDate = null;
	    
	    // Argument order does not matter; the result is never negative.
	    if(aDate.before(bDate))
	    {
		    startDate = setDatePart(aDate);
		    endDate = setDatePart(bDate);
	    }
	    else
	    {
	    	startDate = setDatePart(bDate);
	    	endDate = setDatePart(aDate);
	    }
	    if(!startDate.equals(endDate)){
	    	
		    // Counts calendar days between the two midnights, not 24-hour spans. Example: 2 Jan
		    // 23:00 to 4 Jan 01:00 gives 2.
		    while(startDate.before(endDate))
		    {
		        startDate.add(Calendar.DAY_OF_MONTH, 1);
		        inBetweenDays++;
		    }
	    }
	    return inBetweenDays;
    }
	
	public static long getCurrentTimeInMs(Date date)
	{
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		long hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
		long minutes = calendar.get(Calendar.MINUTE);
		// Milliseconds since midnight, ignoring seconds and milliseconds. Example: 14:30:59 gives
		// 14*3,600,000 + 30*60,000 = 52,200,000.
		return (hourOfDay * MS_PER_HOUR + minutes * MS_PER_MINUTE); 
	}

	/** Constants to convert from minutes or hours to ms */
	public static final long MS_PER_MINUTE = 60 * 1000 ;
    public static final long MS_PER_HOUR = 60 * MS_PER_MINUTE ;
}
