package com.dalrotia.ocg.standard.business.riogrande.implementation;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Date;
import java.util.GregorianCalendar;

/** Due to the wide date range shifting approach, the original date and time in the master pricer reply &
 * the next request need to be checked such that they belong to the entered date and time window range in the first request.
 * Class for checker dates for purpose of wide date and time window range in Rio Grande : comparing
 * dates of calculated replies with dates of a request.
 */
public class DateChecker
{
	
	/** Driver method: for each segment check that the dates and time are in the given ranges.
	 * @param deepRequestSearchData search data used for the current calculation (for incremented dates & times)
	 * @param wideRequestSearchData search data used for the initial request (same for all calculations)
	 * @return true if the segments dates and times from the search data used for the current calculation
	 * are within predefined range with a reference to the initial request.
	 */
	public static boolean areDatesInRange(DataMap deepRequestSearchData, DataMap wideRequestSearchData)
	{
		DataMap wideRequestSegmentSearchData; // search data for the initial request
		DataMap deepRequestSegmentSearchData; // search data used for the current calculation
		DataList wideRequestSearchDataAllSegments; // search data for all segments of initial request
		DataList deepRequestSearchDataAllSegments; // search data for all segments of current calculation

		int wideRequestSegmentPlusDateRange;
		int wideRequestSegmentMinusDateRange;
		boolean dateInRange = true;

		// Segments of both requests are paired by position. The deep list needs at least as many
		// entries as the wide one. An empty or missing wide list returns true.
		wideRequestSearchDataAllSegments = wideRequestSearchData.getDataList("LIST_DESTINATION_EJB");
		deepRequestSearchDataAllSegments = deepRequestSearchData.getDataList("LIST_DESTINATION_EJB");

		if (wideRequestSearchDataAllSegments != null && !wideRequestSearchDataAllSegments.isEmpty())
		{
			for(int i = 0; i < wideRequestSearchDataAllSegments.size(); i++)
			{
				wideRequestSegmentSearchData = wideRequestSearchDataAllSegments.getDataMapAt(i);
				deepRequestSegmentSearchData = deepRequestSearchDataAllSegments.getDataMapAt(i);
	
				Boolean isAnyTime = wideRequestSegmentSearchData.getBoolean("B_ANYTIME");
				Date wideRequestSegmentDate = wideRequestSegmentSearchData.getDate("B_DATE");
				Date deepRequestSegmentDate = deepRequestSegmentSearchData.getDate("B_DATE");
				// A missing range defaults to 0 days on that side.
				wideRequestSegmentPlusDateRange = 0;
				wideRequestSegmentMinusDateRange = 0;
	
				if (wideRequestSegmentSearchData.isThere("PLUS_DATE_RANGE")) // could be missing in request
				{
					wideRequestSegmentPlusDateRange = wideRequestSegmentSearchData.getInteger("PLUS_DATE_RANGE");
				}
	
				if (wideRequestSegmentSearchData.isThere("MINUS_DATE_RANGE")) // could be missing in request
				{
					wideRequestSegmentMinusDateRange = wideRequestSegmentSearchData.getInteger("MINUS_DATE_RANGE");
				}
	
				long milliseconds_in_hour = 3600000L;
				// Days are fixed 24-hour steps in milliseconds, not calendar days.
				long milliseconds_in_day = 24L * milliseconds_in_hour;
	
				// For example, with a minus range of 2 and a plus range of 3, the window runs from
				// 2 days before B_DATE to 3 days after.
				Date wideRequestSegmentRangeBeginDate = new Date(wideRequestSegmentDate.getTime() - wideRequestSegmentMinusDateRange * milliseconds_in_day);
				Date wideRequestSegmentRangeEndDate = new Date(wideRequestSegmentDate.getTime() + wideRequestSegmentPlusDateRange * milliseconds_in_day);
				
				// new GregorianCalendar() uses the default time zone, so midnight below is local
				// midnight.
				GregorianCalendar wideRequestSegmentRangeBeginCalendar = new GregorianCalendar(); // shifted earliest date boundary
				wideRequestSegmentRangeBeginCalendar.setTime(wideRequestSegmentRangeBeginDate);
				GregorianCalendar wideRequestSegmentRangeEndCalendar = new GregorianCalendar(); // shifted as late date boundary
				wideRequestSegmentRangeEndCalendar.setTime(wideRequestSegmentRangeEndDate);
				GregorianCalendar deepRequestSegmentDateCalendar = new GregorianCalendar(); //current search date boundary
						deepRequestSegmentDateCalendar.setTime(deepRequestSegmentDate);
	
				// All three dates are cut to midnight, so only the day counts. The bounds are
				// inclusive.
				if (isAnyTime) // if anytime, no time window is given. Time - 00:00 so feedback should be in the day range
				{
					wideRequestSegmentRangeBeginCalendar.set(GregorianCalendar.MILLISECOND, 0);
					wideRequestSegmentRangeBeginCalendar.set(GregorianCalendar.SECOND, 0);
					wideRequestSegmentRangeBeginCalendar.set(GregorianCalendar.MINUTE, 0); 
					wideRequestSegmentRangeBeginCalendar.set(GregorianCalendar.HOUR_OF_DAY, 0);
					wideRequestSegmentRangeEndCalendar.set(GregorianCalendar.MILLISECOND, 0);
					wideRequestSegmentRangeEndCalendar.set(GregorianCalendar.SECOND, 0);
					wideRequestSegmentRangeEndCalendar.set(GregorianCalendar.MINUTE, 0); 
					wideRequestSegmentRangeEndCalendar.set(GregorianCalendar.HOUR_OF_DAY, 0);
					deepRequestSegmentDateCalendar.set(GregorianCalendar.MILLISECOND, 0);
					deepRequestSegmentDateCalendar.set(GregorianCalendar.SECOND, 0);
					deepRequestSegmentDateCalendar.set(GregorianCalendar.MINUTE, 0); 
					deepRequestSegmentDateCalendar.set(GregorianCalendar.HOUR_OF_DAY, 0);
	
					if (deepRequestSegmentDateCalendar.getTime().getTime() < wideRequestSegmentRangeBeginCalendar.getTime().getTime() || deepRequestSegmentDateCalendar.getTime().getTime() > wideRequestSegmentRangeEndCalendar.getTime().getTime())
		            {
						dateInRange = false;
		            }
				}
				else // check that feedback date-time come within "allowed" range. Some calculated item should come within selected time window 
				{
					Integer timeWindow = wideRequestSegmentSearchData.getInteger("B_TIME_WINDOW"); // in hours
					// There is one centre per day in the range. For example, 2 + 3 + 1 = 6 days,
					// each checked at B_DATE's time of day ± B_TIME_WINDOW hours.
					int number_of_iterations = wideRequestSegmentPlusDateRange + wideRequestSegmentMinusDateRange + 1;
	
					//iterate on all dates included into the date range.
					for (int index = 0; index < number_of_iterations; index++)
					{
						// reference shifted date
						long dayInTimeRange = wideRequestSegmentRangeBeginDate.getTime() + index * milliseconds_in_day;
						long deepRequestSegmentTime = deepRequestSegmentDate.getTime();
						long dayInTimeRangeMinusTimeWindow = dayInTimeRange - timeWindow.intValue() * milliseconds_in_hour;
						long dayInTimeRangePlusTimeWindow = dayInTimeRange + timeWindow.intValue() * milliseconds_in_hour;
	
						if (deepRequestSegmentTime >= dayInTimeRangeMinusTimeWindow && deepRequestSegmentTime <= dayInTimeRangePlusTimeWindow) // At least one is true
						{
							dateInRange = true;
							// Setting index past the end leaves the loop, so one matching day is
							// enough. If no day matches, the last iteration leaves false.
							index = number_of_iterations;
						}
						else // at least one is not true, and should be true
			            {
							dateInRange = false;
			            }
					}
				} // timewindow or anytime check

				// one segment out of range is enough to reject the whole request
				if (!dateInRange)
				{
					break;
				}
			} // segments loop
		} // non-empty list check

		return dateInRange;
	} // end check for fixed dates within given boundaries (range & time window)
} // end class DateChecker
