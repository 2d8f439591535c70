package com.dalrotia.ocg.objectmodel.helper.common.journey;

import com.dalrotia.ocg.objectmodel.common.journey.LookupStrategyEnum;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedAsymmetricTimeWindow;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedDate;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedDateInfo;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTime;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTimeInfo;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTimeRange;
import com.dalrotia.ocg.objectmodel.common.journey.Time;
import com.dalrotia.ocg.objectmodel.common.time.Duration;
import com.dalrotia.ocg.objectmodel.common.time.DurationUnitEnum;
import com.dalrotia.ocg.standard.util.toolsManager.LocalToGMTDateService;

import java.util.Calendar;
import java.util.Date;

/**
 * This class contains helper methods to manipulate the JOURNEY RequestedDate model.
 * 
 */
public abstract class RequestedDateHelper {

    /**
     * SITE_MP_SAMEDAY_MGMT_VER
     */
    public static final String SAME_DAY_RULES = "SITE_MP_SAMEDAY_MGMT_VER";

    /**
     * -1: null same day major version
     */
    public static final byte   NO_SAMEDAY_RULES = -1;

    /**
     * 0: default same day major version
     */
    public static final byte   DEFAULT_SAMEDAY_RULES = 0;
    
    /**
     * 1: alternative same day major version
     */
    public static final byte   OPODO_SAMEDAY_RULES = 1;

    /**
     * 2: specific time handling same day major version
     */
    public static final byte   SPECIFIC_TIME_SAMEDAY_RULES = 2;

    /**
     * SITE_MP_SAMEDAY_BUSNS_GAP
     */
    public static final String SPECIFIC_TIME_SAMEDAY_BUSINESS_GAP = "SITE_MP_SAMEDAY_BUSNS_GAP";
        
    /**
     * Hours of the day. Adjacent slots share a boundary, so one slot's end equals the next one's
     * start. Morning spans early and late morning. The day ends at 24, not 23.
     */
    public static final byte TIME_RANGE_DAY_START            = 0;
    public static final byte TIME_RANGE_EARLY_MORNING_START  = 0;
    public static final byte TIME_RANGE_EARLY_MORNING_END    = 8;
    public static final byte TIME_RANGE_LATE_MORNING_START   = 8;  
    public static final byte TIME_RANGE_LATE_MORNING_END     = 12; 
    public static final byte TIME_RANGE_MORNING_START        = 0;      
    public static final byte TIME_RANGE_MORNING_END          = 12; 
    public static final byte TIME_RANGE_AFTERNOON_START      = 12;     
    public static final byte TIME_RANGE_AFTERNOON_END        = 18; 
    public static final byte TIME_RANGE_EVENING_START        = 18;   
    public static final byte TIME_RANGE_EVENING_END          = 24;  
    public static final byte TIME_RANGE_DAY_END              = 24;         
                         
    /**
     * Default threshold in milliseconds (12 hours) under which two requested times are considered near.
     */
    public static final long MP_NEAR_REQUESTED_TIMES_THRESHOLD_MILLIS = 12 * 60 * 60 * 1000;

    /**
     * In the requested date, get the date. The date is extracted from the dateInfo field.
     * 
     * @param requestedDate
     * @return Date The date can be null.
     */
    public static Date convertRequestedDateToDate(RequestedDate requestedDate) {
        // Returns null for a null request or a null dateInfo.
        Date date = null;
        if (requestedDate != null && requestedDate.getDateInfo() != null) {
            date = requestedDate.getDateInfo().getDate();
        }
        return date;
    }

    /**
     * The only builder here that sets the ALL_RESULTS lookup strategy. The time window is left
     * unset.
     */
    public static RequestedDate createRequestedDate(Date date, int hour, int minute) {
        RequestedDate requestedDate = new RequestedDate();
        RequestedDateInfo requestedDateInfo = new RequestedDateInfo();
        requestedDateInfo.setDate(date);
        requestedDateInfo.setLookupStrategy(LookupStrategyEnum.ALL_RESULTS);
        requestedDate.setDateInfo(requestedDateInfo);
        RequestedTimeInfo requestedTimeInfo = new RequestedTimeInfo();
        Time time = new Time();
        // Values are cast to byte, so callers pass an hour of 0-23 and a minute of 0-59. 200 would
        // become -56.
        time.setHour((byte) hour);
        time.setMinute((byte) minute);
        requestedTimeInfo.setTime(time);
        requestedDate.setTimeInfo(requestedTimeInfo);
        return requestedDate;
    }

    /**
     * Build a RequestedDate instance.
     * When isAnyTime is set, the time info is a whole day time range, otherwise it is a time info with the given time window.
     * 
     * @param requestedTime
     * @param isAnyTime
     * @param timeWindow
     * @return
     */
    public static RequestedDate createRequestedDate(Date requestedTime, boolean isAnyTime, byte timeWindow) {
        RequestedDate firstRequestedDate = new RequestedDate();

        if (isAnyTime) {
            RequestedTimeRange timeRange = new RequestedTimeRange();
            Time timeStart = new Time();
            Time timeEnd = new Time();

            // A range from hour 0 to hour 24 is exactly what isAnytime treats as the whole day.
            timeStart.setHour(TIME_RANGE_DAY_START);
            timeEnd.setHour(TIME_RANGE_DAY_END);

            timeRange.setTimeStart(timeStart);
            timeRange.setTimeEnd(timeEnd);

            RequestedDateInfo dateInfo = new RequestedDateInfo();
            dateInfo.setDate(requestedTime);
            firstRequestedDate.setDateInfo(dateInfo);
            firstRequestedDate.setTimeInfo(timeRange);
        } else {
            // Only the window is set. This RequestedTimeInfo carries no Time.
            RequestedTimeInfo timeInfo = new RequestedTimeInfo();
            timeInfo.setTimeWindow(timeWindow);

            RequestedDateInfo dateInfo = new RequestedDateInfo();
            dateInfo.setDate(requestedTime);
            firstRequestedDate.setDateInfo(dateInfo);
            firstRequestedDate.setTimeInfo(timeInfo);
        }
        
        return firstRequestedDate;
    }
    /**
     * M means minus only, P means plus only, C means both sides.
     */
    private static String DATE_RANGE_MINUS = "M";
    private static String DATE_RANGE_PLUS = "P";
    private static String DATE_RANGE_PLUS_MINUS = "C";

    private static Date getEarliestDateInGMT(RequestedDate requestedDate, String cityCode, boolean includeTimeWindow, boolean includeDateRange, LocalToGMTDateService localToGMTDateService) {
        Date earliestDate = getEarliestDate(requestedDate, includeTimeWindow, includeDateRange);
        return localToGMTDateService.getLocalDateInGMT(earliestDate, cityCode);
    }

    private static Date getLatestDateInGMT(RequestedDate requestedDate, String cityCode, boolean includeTimeWindow, boolean includeDateRange, LocalToGMTDateService localToGMTDateService) {
        Date latestDate = getLatestDate(requestedDate, includeTimeWindow, includeDateRange);
        return localToGMTDateService.getLocalDateInGMT(latestDate, cityCode);
    }
    
    /**
     * Returns a boolean telling if the returnRequestedDate is not before the departureRequestedDate, in chronological order :  <br>
     * <ul>
     * <li> -    departureRequestedDate := outboundDate.latest()</li>
     * <li> -    returnRequestedDate := inboundDate.earliest()</li>
     * </ul>
     * Note "the latest" in the departure and "the earliest" in the return means that you want to avoid having a flight on the first leg that arrives
     * simultaneously of departing the second leg
     *
     * @param outboundDate
     * @param departureCity
     * @param inboundDate
     * @param arrivalCity
     * @param includeTimeWindow if <code>true</code> the time window will be included in the calculation
     * @param includeDateRange  if <code>true</code> the date range will be included in the calculation
     * @param localToGMTDateService
     * @return
     */
    public static boolean areDatesInChronologicalOrder(RequestedDate outboundDate, String departureCity, RequestedDate inboundDate, String arrivalCity, boolean includeTimeWindow, boolean includeDateRange, LocalToGMTDateService localToGMTDateService) {
         // Equal instants count as ordered, so the test is latest outbound <= earliest inbound.
         Date outboundDateGMT = getLatestDateInGMT(outboundDate, departureCity, includeTimeWindow, includeDateRange, localToGMTDateService);
         Date inboundDateGMT = getEarliestDateInGMT(inboundDate, arrivalCity, includeTimeWindow, includeDateRange, localToGMTDateService);
         return outboundDateGMT.before(inboundDateGMT)
                  || outboundDateGMT.equals(inboundDateGMT);
    }
    
    /**
     * Returns true when the outboundDate and the inboundDate are on the same or consecutive days, or in chronological order,
     * without flexibility, but are no longer in chronological order once time windows and date ranges are included.
     *
     * @param outboundDate
     * @param departureCity
     * @param inboundDate
     * @param arrivalCity
     * @return
     */
    public static boolean isLeadingToAnOverlapConsideringFlexibility (RequestedDate outboundDate, String departureCity, RequestedDate inboundDate, String arrivalCity, LocalToGMTDateService localToGMTDateService) {
            // Example: outbound 10:00 with window 3, inbound 12:00 with window 3. Without
            // flexibility 10:00 <= 12:00, so the dates are ordered. With windows, the latest
            // outbound is 13:00 and the earliest inbound is 09:00, so they are not ordered, and
            // the result is true.
            return (isSameDayConsecutiveDaysRequest(outboundDate, departureCity, inboundDate, arrivalCity, false, false, localToGMTDateService) ||
                            areDatesInChronologicalOrder(outboundDate, departureCity, inboundDate, arrivalCity, false, false, localToGMTDateService)) &&
                     !areDatesInChronologicalOrder(outboundDate, departureCity, inboundDate, arrivalCity, true, true, localToGMTDateService);
    }
    
    public static boolean isSameDay(RequestedDate outboundDate, String departureCity, RequestedDate inboundDate, String arrivalCity, boolean includeTimeWindow, boolean includeDateRange, LocalToGMTDateService localToGMTDateService){
        Date outDate = getLatestDate(outboundDate, includeTimeWindow, includeDateRange); 
        Date inDate = getEarliestDate(inboundDate, includeTimeWindow, includeDateRange);
        // Calendar.getInstance uses the JVM default time zone, so day boundaries follow that zone.
        Calendar calendarDate = Calendar.getInstance();
              
        calendarDate.setTime(outDate);
        int outboundDay = calendarDate.get(Calendar.DAY_OF_YEAR);
        int outboundYear = calendarDate.get(Calendar.YEAR);
        
        calendarDate.setTime(inDate);
        int inboundDay = calendarDate.get(Calendar.DAY_OF_YEAR);
        int inboundYear = calendarDate.get(Calendar.YEAR);
        
        return outboundYear == inboundYear && outboundDay == inboundDay;
    }

    public static boolean isConsecutiveDays(RequestedDate outboundDate, String departureCity, RequestedDate inboundDate, String arrivalCity, boolean includeTimeWindow, boolean includeDateRange, LocalToGMTDateService localToGMTDateService){
           Date outDate = getLatestDate(outboundDate, includeTimeWindow, includeDateRange); 
           Date inDate = getEarliestDate(inboundDate, includeTimeWindow, includeDateRange);
           Calendar calendarDate = Calendar.getInstance();
                     
           calendarDate.setTime(outDate);
           int outboundDay = calendarDate.get(Calendar.DAY_OF_MONTH);
           int outboundDayOfYear = calendarDate.get(Calendar.DAY_OF_YEAR);
           int outboundMonth = calendarDate.get(Calendar.MONTH);
           int outboundYear = calendarDate.get(Calendar.YEAR);
           
           calendarDate.setTime(inDate);
           int inboundDayOfYear = calendarDate.get(Calendar.DAY_OF_YEAR);
           int inboundYear = calendarDate.get(Calendar.YEAR);
           boolean result = false;
           // Within one year, only inbound exactly one day-of-year later matches. Inbound the day
           // before gives -1 and false.
           if (outboundYear == inboundYear) {
               result = (inboundDayOfYear - outboundDayOfYear) == 1;
           } else if (inboundYear - outboundYear == 1) {
               // Across a year change, only 31 December to 1 January counts. Day-of-year alone
               // cannot express that step.
               result = (outboundMonth == Calendar.DECEMBER && outboundDay == 31 && inboundDayOfYear == 1);
           }
           return result;
    }
    
    /**
     * This method considers the requested dates of the trip as same or consecutive days only.
     * The latest outbound date and the earliest inbound date are compared, optionally
     * including time windows and date ranges.
     *
     * @param outboundDate
     * @param departureCity
     * @param inboundDate
     * @param arrivalCity
     * @param includeTimeWindow
     * @param includeDateRange
     * @param localToGMTDateService
     * @return
     */
    public static boolean isSameDayConsecutiveDaysRequest(RequestedDate outboundDate, String departureCity,
          RequestedDate inboundDate, String arrivalCity, boolean includeTimeWindow, boolean includeDateRange,
          LocalToGMTDateService localToGMTDateService) {

      // check for simple same day
      if (isSameDay(outboundDate, departureCity, inboundDate, arrivalCity, includeTimeWindow, includeDateRange, localToGMTDateService)) {
         return true;
      }
      // check for consecutive days
      if (isConsecutiveDays(outboundDate, departureCity, inboundDate, arrivalCity, includeTimeWindow, includeDateRange, localToGMTDateService)) {
         return true;
      }

      return false;
   }
    
    /**
     * Finds out whether the requested dates for two cities are near enough to
     * warrant a special treatment by either checking whether
     * the dates (dep of city 1 and arr of city 2) are the same day or
     * whether the requested times in GMT are closer than the given threshold.
     * 
     * 
     * @param outboundDate
     *            the departure of city1
     * @param departureCity
     *            city1
     * @param inboundDate
     *            the arrival of city 2
     * @param arrivalCity
     *            city2
     * @param nearRequestedTimesThreshold
     *            threshold in milliseconds
     * @return true if the dates or times lie in the minimum time interval
     */
    public static boolean isNearRequestedDates(RequestedDate outboundDate, String departureCity, RequestedDate inboundDate, String arrivalCity, LocalToGMTDateService localToGMTDateService, long nearRequestedTimesThreshold) {
        // Short-circuits: the GMT time comparison runs only when the same-day test fails.
        return isSameDay(outboundDate, departureCity, inboundDate, arrivalCity, true, true, localToGMTDateService) || 
        isNearRequestedTimes(outboundDate, departureCity, inboundDate, arrivalCity, localToGMTDateService,nearRequestedTimesThreshold);
    }    

    /**
     * Finds out whether the latest requested departure of one city and the earliest
     * requested departure of the other city, both in GMT, are closer than the given threshold.
     * 
     * 
     * @param outboundDate
     *            the dep date of city 1
     * @param departureCity
     *            city 1
     * @param inboundDate
     *            the arr date of city2
     * @param arrivalCity
     *            city2
     * @param nearRequestedTimesThreshold
     *            threshold in milliseconds
     * @return true if the interval between the latest outbound date and the earliest
     *         inbound date is below the threshold
     */
    public static boolean isNearRequestedTimes(RequestedDate outboundDate, String departureCity, RequestedDate inboundDate, String arrivalCity, LocalToGMTDateService localToGMTDateService, long nearRequestedTimesThreshold) {
        Date latestDepartureDateOutbound = getLatestDateInGMT(outboundDate, departureCity, true, true, localToGMTDateService);   
        Date earliestDepartureDateInbound = getEarliestDateInGMT(inboundDate, arrivalCity, true, true, localToGMTDateService);
        // The gap is negative when the earliest inbound precedes the latest outbound, which always
        // counts as near for a non-negative threshold. Example: 14:00 to 20:00 GMT is 21,600,000
        // ms, below the 43,200,000 ms default.
        long minimumInterval = earliestDepartureDateInbound.getTime() - latestDepartureDateOutbound.getTime();
        return minimumInterval < nearRequestedTimesThreshold;
    }

    /**
     * Needs a non-null requestedDate, dateInfo and date. The day is shifted by rangeMinus first,
     * then the hour and minute are set on that shifted day, then the window is subtracted. Seconds
     * and milliseconds of the stored date are kept. Example: 10th with rangeMinus 2, time 01:00
     * and window 3 gives 8th 01:00, minus 3h, which is the 7th at 22:00.
     */
    public static Date getEarliestDate(RequestedDate requestedDate, boolean includeTimeWindow, boolean includeDateRange) {

        Calendar cal = Calendar.getInstance();
        cal.setTime(requestedDate.getDateInfo().getDate());

        if (isDateRangeUsed(requestedDate.getDateInfo()) && includeDateRange) {
            cal.add(Calendar.DAY_OF_MONTH, -requestedDate.getDateInfo().getRangeMinus());
        }

        // No time info or an anytime range both mean the start of the day, 00:00.
        if (requestedDate.getTimeInfo() != null && !isAnytime(requestedDate)) {
            if (requestedDate.getTimeInfo() instanceof RequestedTimeRange) {
                RequestedTimeRange timeRange = (RequestedTimeRange) requestedDate.getTimeInfo();
                cal.set(Calendar.HOUR_OF_DAY, timeRange.getTimeStart().getHour());
                cal.set(Calendar.MINUTE, timeRange.getTimeStart().getMinute());
            } else if (requestedDate.getTimeInfo() instanceof RequestedTimeInfo) {
                RequestedTimeInfo timeInfo = (RequestedTimeInfo) requestedDate.getTimeInfo();
                cal.set(Calendar.HOUR_OF_DAY, timeInfo.getTime().getHour());
                cal.set(Calendar.MINUTE, timeInfo.getTime().getMinute());
                if (includeTimeWindow) {
                    cal.add(Calendar.HOUR_OF_DAY, -timeInfo.getTimeWindow());
                }
            }
        } else {
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
        }

        return cal.getTime();
    }

    /**
     * Mirror of getEarliestDate. rangePlus moves the day forward, then the end time is set and the
     * window is added. Example: 22:00 with window 3 rolls to 01:00 on the next day.
     */
    public static Date getLatestDate(RequestedDate requestedDate, boolean includeTimeWindow, boolean includeDateRange) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(requestedDate.getDateInfo().getDate());

        if (isDateRangeUsed(requestedDate.getDateInfo()) && includeDateRange) {
            cal.add(Calendar.DAY_OF_MONTH, requestedDate.getDateInfo().getRangePlus());
        }

        if (requestedDate.getTimeInfo() != null && !isAnytime(requestedDate)) {
            if (requestedDate.getTimeInfo() instanceof RequestedTimeRange) {

                RequestedTimeRange timeRange = (RequestedTimeRange) requestedDate.getTimeInfo();

                // An end of 24:00 is mapped to 23:59 so the result stays on the same day. Setting
                // HOUR_OF_DAY to 24 on a lenient Calendar would roll over to the next midnight.
                if (timeRange.getTimeEnd().getHour() == (int)TIME_RANGE_DAY_END && timeRange.getTimeEnd().getMinute() == 0) {
                    cal.set(Calendar.HOUR_OF_DAY, 23);
                    cal.set(Calendar.MINUTE, 59);
                } else {
                    cal.set(Calendar.HOUR_OF_DAY, timeRange.getTimeEnd().getHour());
                    cal.set(Calendar.MINUTE, timeRange.getTimeEnd().getMinute());
                }
            } else if (requestedDate.getTimeInfo() instanceof RequestedTimeInfo) {
                RequestedTimeInfo timeInfo = (RequestedTimeInfo) requestedDate.getTimeInfo();

                cal.set(Calendar.HOUR_OF_DAY, timeInfo.getTime().getHour());
                cal.set(Calendar.MINUTE, timeInfo.getTime().getMinute());
                if (includeTimeWindow) {
                    cal.add(Calendar.HOUR_OF_DAY, timeInfo.getTimeWindow());
                }
            }
        } else {
            // No time info or an anytime range means the last minute of the day, 23:59.
            cal.set(Calendar.HOUR_OF_DAY, 23);
            cal.set(Calendar.MINUTE, 59);
        }
        return cal.getTime();
    }

    /**
     * Return C, M, P or null depending on the rangePlus and rangeMinus value.
     * @param rangePlus
     *            The plus date range.
     * @param rangeMinus
     *            The minus date range.
     * @return C, M, P, or null.
     */
    public static String getDateRangeQualifier(int rangePlus, int rangeMinus) {
        // Only positive values count. Zero or negative ranges are treated as absent.
        if (rangePlus > 0 && rangeMinus > 0) {
            return DATE_RANGE_PLUS_MINUS;
        } else if (rangePlus > 0) {
            return DATE_RANGE_PLUS;
        } else if (rangeMinus > 0) {
            return DATE_RANGE_MINUS;
        } else {
            return null;
        }
    }
    public static int getDateRangeValue(int rangePlus, int rangeMinus) {
        if (rangePlus > 0 && rangeMinus > 0) {
            // When both sides are set, the smaller one is reported. Example: plus 3 and minus 1
            // give 1, with qualifier C.
            return Math.min(rangePlus, rangeMinus);
        } else if (rangePlus > 0) {
            return rangePlus;
        } else if (rangeMinus > 0) {
            return rangeMinus;
        } else {
            return 0;
        }
    }

    /**
     * Checks is flexibility (date range) is used or not.
     * @param dateInfo
     * @return true : date range is used. false : date range is not used.
     */
    public static boolean isDateRangeUsed(RequestedDateInfo dateInfo) {
        // dateInfo must be non-null.
        return dateInfo.getRangeMinus() > 0 || dateInfo.getRangePlus() > 0;
    }

    /**
     * Checks is flexibility (date range) is used or not for a couple of RequestedDateInfo.
     * @param previousDateInfo
     *            The previous date info
     * @param currentDateInfo
     *            The current date info
     * @return true : date range is used. false : date range is not used.
     */
    public static boolean isDateRangeUsed(RequestedDateInfo previousDateInfo, RequestedDateInfo currentDateInfo) {
        return isDateRangeUsed(previousDateInfo) || isDateRangeUsed(currentDateInfo);
    }

    /**
     * A null time info counts as anytime. A range counts as anytime when it runs from hour 0 to
     * hour 24, minutes ignored. A RequestedTimeInfo never counts, whatever its window.
     */
    public static boolean isAnytime(RequestedDate destinationDate){
        if( destinationDate.getTimeInfo() == null ){
            return true;
        }
        if (destinationDate.getTimeInfo() instanceof RequestedTimeRange ){
               RequestedTimeRange timeRange = (RequestedTimeRange) destinationDate.getTimeInfo();
       
               if( timeRange.getTimeStart().getHour() == TIME_RANGE_DAY_START && timeRange.getTimeEnd().getHour() == TIME_RANGE_DAY_END ){
                   return true;
               }   
              
           }
        return false;
    }
  
    /**
     * Retrieves time from RequestedDate.
     * When requestedDate is null, or its timeInfo is null or anytime, it returns null.
     * When timeInfo of the parameter is RequestedTimeRange, it returns average time of timeStart and timeEnd.
     * When timeInfo of the parameter is RequestedTimeInfo, it returns its time.
     * @throws IllegalArgumentException for unknown RequestedTime implementation
     * @return time based on parameter or null
     */
    public static Time getTime(RequestedDate requestedDate) {
        if(requestedDate == null) {
            return null;
        }
        // RequestedTimeInfo is tested before the anytime check, so a single time is always
        // returned. An anytime range falls through to null.
        RequestedTime requestedTime = requestedDate.getTimeInfo();
        if(requestedTime == null) {
            return null;
        } else if(requestedTime instanceof RequestedTimeInfo) {
                RequestedTimeInfo timeInfo = (RequestedTimeInfo)requestedTime;
                return timeInfo.getTime();
        } else if(requestedTime instanceof RequestedTimeRange && ! RequestedDateHelper.isAnytime(requestedDate)) {
                RequestedTimeRange timeRange = (RequestedTimeRange)requestedTime;
                byte leftHour = timeRange.getTimeStart().getHour();
                // The end hour rounds up when the end has minutes. Start minutes are ignored.
                // Example: 08:00-12:45 gives 8 and 13, so the mid time is 10:30. 08:00-12:00 gives
                // 10:00.
                byte rightHour = (byte)(timeRange.getTimeEnd().getHour() + (timeRange.getTimeEnd().getMinute()>0?1:0));
                //The returned time has either 0 or 30 minutes.
                Time time = new Time();
                // Integer average of the hours. An odd sum yields the half hour, so the minutes
                // are only ever 0 or 30.
                time.setHour((byte)((leftHour + rightHour) / 2));
                time.setMinute((byte)(((leftHour + rightHour) % 2 == 0) ? 0 : 30));
                return time;
        } else if (RequestedDateHelper.isAnytime(requestedDate)){
            return null;
        } else if ((Object) requestedTime instanceof RequestedAsymmetricTimeWindow) {
            RequestedAsymmetricTimeWindow asymTimeWin = (RequestedAsymmetricTimeWindow)(Object)requestedTime;
            return asymTimeWin.getTime();
        } else {
            throw new IllegalArgumentException("Unexpected type of requested time:" + requestedTime.getClass().getName());
        }
    }

    
    
    public static Date addTimeOnDate(Date initialDate, Time time) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(initialDate);
        // A null time returns the same instant unchanged. Otherwise only hour and minute are
        // replaced, and seconds and milliseconds are kept.
        if (time!= null){
        cal.set(Calendar.HOUR_OF_DAY, time.getHour());
        cal.set(Calendar.MINUTE, time.getMinute());
        }
        return cal.getTime();
    }
    /**
     * Retrieves time window from RequestedDate.
     * Parameter value must not be null else method throws NullPointerException.
     * When timeInfo of the parameter is null or anytime, it returns null.
     * When timeInfo of the parameter is RequestedTimeRange longer than one hour, it returns the entire time range difference divided in half.
     * When timeInfo of the parameter is RequestedTimeInfo with a non zero time window, it returns its time window.
     * @return time window value based on parameter or null
     */
    public static Byte getTimeWindow(RequestedDate requestedDate) {
        RequestedTime requestedTimeInfo = requestedDate.getTimeInfo();
        if(requestedTimeInfo == null) {
            return null;
        } else if(requestedTimeInfo instanceof RequestedTimeInfo) {
            // A zero window is reported as null, the same as having no window.
            if( ((RequestedTimeInfo)requestedTimeInfo).getTimeWindow() != 0 ){
                return ((RequestedTimeInfo)requestedTimeInfo).getTimeWindow();
            }
           
        } else if(requestedTimeInfo instanceof RequestedTimeRange && ! RequestedDateHelper.isAnytime(requestedDate)) {
                RequestedTimeRange timeRange = (RequestedTimeRange)requestedTimeInfo;
                // Duration in hours including minutes. Above one hour, it returns half the
                // duration rounded. Example: 08:00-12:00 gives 2. 08:00-09:30 is 1.5, halved to
                // 0.75, which rounds to 1. An exact one-hour range gives null.
                float timeRangeDurationInHours = timeRange.getTimeEnd().getHour() - timeRange.getTimeStart().getHour() + 
                            (float)(timeRange.getTimeEnd().getMinute() - timeRange.getTimeStart().getMinute()) / (float)60;
                if(timeRangeDurationInHours>(float)1){
                    return (byte)Math.round(timeRangeDurationInHours/(float)2);
                }
        }
        return null;
    }

    public static void removeTimeWindow(RequestedDate requestedDate) {

        // Mutates the request in place. Ranges are left untouched.
        if (requestedDate.getTimeInfo() instanceof RequestedTimeInfo) {
            RequestedTimeInfo timeInfo = (RequestedTimeInfo) requestedDate.getTimeInfo();
            timeInfo.setTimeWindow((byte) 0);
        }
    }

    /**
     * Retrieves start time from RequestedDate.
     * Parameter value must not be null else method throws NullPointerException.
     * When timeInfo of the parameter is anytime, it returns null.
     * When timeInfo of the parameter is RequestedTimeRange, it returns its time start.
     * When timeInfo of the parameter is RequestedTimeInfo, it returns its time minus time window.
     * @return start time based on parameters or null
     */
    public static Time getTimeStart(RequestedDate requestedDate) {
        RequestedTime requestedTimeInfo = requestedDate.getTimeInfo();
        if (requestedTimeInfo == null) {
            return null;
        } else if (requestedTimeInfo instanceof RequestedTimeRange && !RequestedDateHelper.isAnytime(requestedDate)) {
            return ((RequestedTimeRange) requestedTimeInfo).getTimeStart();
        } else if (requestedTimeInfo instanceof RequestedTimeInfo) {
            Time newTime = new Time();
            int timeWindow = ((RequestedTimeInfo) requestedTimeInfo).getTimeWindow();

            Calendar cal = Calendar.getInstance();
            cal.setTime(RequestedDateHelper.addTimeOnDate(requestedDate.getDateInfo().getDate(),
                    ((RequestedTimeInfo) requestedTimeInfo).getTime()));
            // Calendar arithmetic wraps at midnight, and only hour and minute are kept. Example:
            // 01:00 with window 3 gives 22:00. This branch needs a non-null dateInfo and date.
            cal.add(Calendar.HOUR_OF_DAY, -timeWindow);
            newTime.setHour((byte) cal.get(Calendar.HOUR_OF_DAY));
            newTime.setMinute((byte) cal.get(Calendar.MINUTE));

            return newTime;
        }
        return null;
    }

    /**
     * Retrieves the end time from RequestedDate.
     * Parameter value must not be null else method throws NullPointerException.
     * When timeInfo of the parameter is anytime, it returns null.
     * When timeInfo of the parameter is RequestedTimeRange, it returns its time end.
     * When timeInfo of the parameter is RequestedTimeInfo, it returns its time plus time window.
     * @return end time based on parameters or null
     */
    public static Time getTimeEnd(RequestedDate requestedDate) {
        RequestedTime requestedTimeInfo = requestedDate.getTimeInfo();
        if (requestedTimeInfo == null) {
            return null;
        } else if (requestedTimeInfo instanceof RequestedTimeRange && !RequestedDateHelper.isAnytime(requestedDate)) {
            return ((RequestedTimeRange) requestedTimeInfo).getTimeEnd();
        } else if (requestedTimeInfo instanceof RequestedTimeInfo) {
            Time newTime = new Time();
            int timeWindow = ((RequestedTimeInfo) requestedTimeInfo).getTimeWindow();

            Calendar cal = Calendar.getInstance();
            cal.setTime(RequestedDateHelper.addTimeOnDate(requestedDate.getDateInfo().getDate(),
                    ((RequestedTimeInfo) requestedTimeInfo).getTime()));
            // Wraps past midnight. Example: 22:00 with window 3 gives 01:00.
            cal.add(Calendar.HOUR_OF_DAY, timeWindow);
            newTime.setHour((byte) cal.get(Calendar.HOUR_OF_DAY));
            newTime.setMinute((byte) cal.get(Calendar.MINUTE));

            return newTime;
        }
        return null;
    }

   
    public static boolean isTimeRangeUsed(RequestedDate destinationDate) {
        return !isAnytime(destinationDate) && destinationDate.getTimeInfo() instanceof RequestedTimeRange;
    }

    /**
     * Returns true in 2 cases:
     * <ul>
     * <li>timeInfo is a time range with a time start equal to 0h00 and a time end equal to 8h00</li>
     * <li>timeInfo is a RequestedTimeInfo and the time is between 0h00 and 8h00 (excluded)</li>
     * </ul>
     * 
     * @param requestedTime
     * @return
     */
    public static boolean isEarlyMorningTimeRange(RequestedTime requestedTime) {
        return isInTimeRange(requestedTime, TIME_RANGE_EARLY_MORNING_START, TIME_RANGE_EARLY_MORNING_END);
    }

    /**
     * Returns true in 2 cases:
     * <ul>
     * <li>timeInfo is a time range with a time start equal to 8h00 and a time end equal to 12h00</li>
     * <li>timeInfo is a RequestedTimeInfo and the time is between 8h00 and 12h00 (excluded)</li>
     * </ul>
     * 
     * @param requestedTime
     * @return
     */
    public static boolean isLateMorningTimeRange(RequestedTime requestedTime) {
        return isInTimeRange(requestedTime, TIME_RANGE_LATE_MORNING_START, TIME_RANGE_LATE_MORNING_END);
    }

    /**
     * Returns true in 2 cases:
     * <ul>
     * <li>timeInfo is a time range with a time start equal to 0h00 and a time end equal to 12h00</li>
     * <li>timeInfo is a RequestedTimeInfo and the time is between 0h00 and 12h00 (excluded)</li>
     * </ul>
     * 
     * @param requestedTime
     * @return
     */
    public static boolean isMorningTimeRange(RequestedTime requestedTime) {
        return isInTimeRange(requestedTime, TIME_RANGE_MORNING_START, TIME_RANGE_MORNING_END);
    }

    /**
     * 
     * Returns true in 2 cases:
     * <ul>
     * <li>timeInfo is a time range with a time start equals to 12h00 and a time end equals to 18h00</li>
     * <li>timeInfo is a RequestedTimeInfo and the time is between 12h00 and 18h00 (excluded)</li>
     * </ul>
     * 
     * @param requestedTime
     * @return
     */
    public static boolean isAfternoonTimeRange(RequestedTime requestedTime) {
        return isInTimeRange(requestedTime, TIME_RANGE_AFTERNOON_START, TIME_RANGE_AFTERNOON_END);
    }

    /**
     * Returns true in 2 cases:
     * <ul>
     * <li>timeInfo is a time range with a time start equals to 18h00 and a time end equals to 24h00</li>
     * <li>timeInfo is a RequestedTimeInfo and the time is greater than 18h00 (included)</li>
     * </ul>
     * 
     * @param requestedTime
     * @return
     */
    public static boolean isEveningTimeRange(RequestedTime requestedTime) {
        return isInTimeRange(requestedTime, TIME_RANGE_EVENING_START, TIME_RANGE_EVENING_END);
    }

    /**
     * A range matches only when its start and end hours equal the bounds exactly, with minutes
     * ignored. A single time matches when left <= hour < right. The window is ignored.
     */
    public static boolean isInTimeRange(RequestedTime requestedTime, byte leftHour, byte rightHour) {
        if (requestedTime == null) {
            return false;
        }
        if (requestedTime instanceof RequestedTimeRange) {
            RequestedTimeRange timeRange = (RequestedTimeRange) requestedTime;
            int timeRangeStart = timeRange.getTimeStart().getHour();
            int timeRangeEnd = timeRange.getTimeEnd().getHour();

            return (leftHour == timeRangeStart && timeRangeEnd == rightHour);
            
        } else if (requestedTime instanceof RequestedTimeInfo) {
            RequestedTimeInfo timeInfo = (RequestedTimeInfo) requestedTime;
            byte timeHour = timeInfo.getTime().getHour();
            return (leftHour <= timeHour && timeHour < rightHour);
            
        }
        return false;
    }

    /**
     * Returns whether the specified outbound and inbound times are in chronological order. <br>
     * Time ranges and time infos can be combined in any way; for a time range, its end is compared
     * on the outbound side and its start on the inbound side.
     * @param requestedTimeOut timeInfo of the outbound date
     * @param requestedTimeIn timeInfo of the inbound date
     * @param strictly <code>true</code> if only the chronological order is evaluated, <code>false</code> 
     * if identical time ranges or a time included in the other time range are also accepted as chronologically ordered
     * @return <code>true</code> if both times are null, if the types are not handled, or if the times are in chronological
     *         order depending on the given strategy, <code>false</code> otherwise
     */
    public static boolean areTimeInfosInChronologicalOrder (RequestedTime requestedTimeOut, RequestedTime requestedTimeIn, boolean strictly) {

        // this check is true when required time is not available
        if (requestedTimeOut == null && requestedTimeIn == null) {
            // Only the both-null case is decided here. One null with the other set matches no pair
            // below and also returns true.
            return true;
        }

        // take every pair
        if (requestedTimeOut instanceof RequestedTimeRange && requestedTimeIn instanceof RequestedTimeRange) {
            RequestedTimeRange timeRangeOut = (RequestedTimeRange)requestedTimeOut; 
            RequestedTimeRange timeRangeIn = (RequestedTimeRange)requestedTimeIn;
            
            // Contiguous ranges, where the outbound end equals the inbound start, count as ordered
            // even when strict.
            boolean isChronologicalOrder = timeRangeOut.getTimeEnd().equals(timeRangeIn.getTimeStart()) || // contiguous ranges
                                        areChronologicalTimes(timeRangeOut.getTimeEnd(), timeRangeIn.getTimeStart()); // chronological
            
            if(!strictly) {
                // Non-strict mode also accepts two identical ranges.
                isChronologicalOrder = isChronologicalOrder 
                                // same outbound timeStart as inbound timeStart
                                || (timeRangeOut.getTimeStart().equals(timeRangeIn.getTimeStart()) && 
                                // same outbound timeEnd as inbound timeEnd
                                timeRangeOut.getTimeEnd().equals(timeRangeIn.getTimeEnd()) ); 
            }
            
            return isChronologicalOrder;
        }
        
        if (requestedTimeOut instanceof RequestedTimeInfo && requestedTimeIn instanceof RequestedTimeInfo) {
            RequestedTimeInfo timeInfoOut = (RequestedTimeInfo)requestedTimeOut;
            RequestedTimeInfo timeInfoIn = (RequestedTimeInfo)requestedTimeIn;
            // Windows are ignored. Equal times are not ordered.
            return areChronologicalTimes(timeInfoOut.getTime(), timeInfoIn.getTime()); // chronological
        }
        
        if (requestedTimeOut instanceof RequestedTimeRange && requestedTimeIn instanceof RequestedTimeInfo) {
            RequestedTimeRange timeRangeOut = (RequestedTimeRange)requestedTimeOut; 
            RequestedTimeInfo timeInfoIn = (RequestedTimeInfo)requestedTimeIn; 
            
            boolean isChronologicalOrder = areChronologicalTimes(timeRangeOut.getTimeEnd(), timeInfoIn.getTime()); // chronological
            
            if(!strictly) {
                // Non-strict mode accepts an inbound time whose hour lies in [outbound start hour,
                // outbound end hour).
                isChronologicalOrder = isChronologicalOrder
                                // is inbound timeInfo in outbound timeRange
                                || isInTimeRange(timeInfoIn, 
                                                timeRangeOut.getTimeStart().getHour(), 
                                                timeRangeOut.getTimeEnd().getHour());
            }
            
            return isChronologicalOrder;
        }
        
        if (requestedTimeOut instanceof RequestedTimeInfo && requestedTimeIn instanceof RequestedTimeRange) {
            RequestedTimeInfo timeInfoOut = (RequestedTimeInfo)requestedTimeOut;
            RequestedTimeRange timeRangeIn = (RequestedTimeRange)requestedTimeIn; 
            
            boolean isChronologicalOrder = areChronologicalTimes(timeInfoOut.getTime(), timeRangeIn.getTimeStart()); // chronological
            
            if(!strictly) {
                isChronologicalOrder = isChronologicalOrder
                                // is outbound timeInfo in inbound timeRange
                                || isInTimeRange(timeInfoOut, 
                                                timeRangeIn.getTimeStart().getHour(), 
                                                timeRangeIn.getTimeEnd().getHour());
            }
            
            return isChronologicalOrder;
        }
        
        // unhandled combination of time types
        return true;
    }
    
    public static boolean areChronologicalTimes(Time first, Time second) {
        
        // Hour first, then minute. Equal times return false.
        return first.getHour()<second.getHour() || (first.getHour()==second.getHour() && first.getMinute()<second.getMinute()); 
    }

    public static boolean isDateRangeAfterAllowedDateRange(RequestedDate requestedDate, Date maxAvailDate) {
        // True when even the earliest instant, with range and window applied, lies after
        // maxAvailDate, so the whole flexible span is beyond it.
        Date earliestDate = RequestedDateHelper.getEarliestDate(requestedDate, true, true);
        return earliestDate.after(maxAvailDate);
    }

    public static boolean isDateRangeBeforeAllowedDateRange(RequestedDate requestedDate, Date minAvailDate) {
        // True when even the latest instant, with range and window applied, lies before
        // minAvailDate.
        Date latestDate = RequestedDateHelper.getLatestDate(requestedDate, true, true);
        return latestDate.before(minAvailDate);
    }
    
    /**
     * @param dateBefore 
     * @param referenceDate 
     * @return true if dateBefore falls on an earlier day than referenceDate, false otherwise.
     */
    public static boolean isDayBefore(Date dateBefore, Date referenceDate) {
        
        // Compares calendar days in the default time zone. The time of day is ignored.
        Calendar calendarDate = Calendar.getInstance();        
        calendarDate.setTime(dateBefore);
        int day1 = calendarDate.get(Calendar.DAY_OF_YEAR);
        int year1 = calendarDate.get(Calendar.YEAR);
        
        calendarDate.setTime(referenceDate);
        int day2 = calendarDate.get(Calendar.DAY_OF_YEAR);
        int year2 = calendarDate.get(Calendar.YEAR);
        
        return (year1 < year2) || (year1 == year2  &&  day1 <day2) ;
    }

    /**
     * @param dateAfter 
     * @param referenceDate 
     * @return true if dateAfter falls on a later day than referenceDate, false otherwise.
     */
    public static boolean isDayAfter(Date dateAfter, Date referenceDate) {
        
        Calendar calendarDate = Calendar.getInstance();     
        calendarDate.setTime(dateAfter);
        int day1 = calendarDate.get(Calendar.DAY_OF_YEAR);
        int year1 = calendarDate.get(Calendar.YEAR);
        
        calendarDate.setTime(referenceDate);
        int day2 = calendarDate.get(Calendar.DAY_OF_YEAR);
        int year2 = calendarDate.get(Calendar.YEAR);
        
        return (year1 > year2) || (year1 == year2  &&  day1 > day2) ;
    }

    /**
     * Same calendar day in the default time zone, whatever the times.
     */
    public static boolean isSameDay(Date date1, Date date2){
        Calendar calendarDate = Calendar.getInstance();        
        calendarDate.setTime(date1);
        int outboundDay = calendarDate.get(Calendar.DAY_OF_YEAR);
        int outboundYear = calendarDate.get(Calendar.YEAR);
        
        calendarDate.setTime(date2);
        int inboundDay = calendarDate.get(Calendar.DAY_OF_YEAR);
        int inboundYear = calendarDate.get(Calendar.YEAR);
        
        return outboundYear == inboundYear && outboundDay == inboundDay;
    }
    
    /**
     * Compare the time windows taken from two different dates
     * @return the time window of rDate2 minus the time window of rDate1, a missing time window counting as 0
     */
    public static int compareTimeWindow(RequestedDate rDate1, RequestedDate rDate2) {
        Byte tw1 = getTimeWindow(rDate1);
        Byte tw2 = getTimeWindow(rDate2);
        // A missing window counts as 0, so the result is positive when rDate2 is wider. Example:
        // null and 3 give 3.
        int timeWin1 = tw1 == null ? 0 : tw1.intValue();
        int timeWin2 = tw2 == null ? 0 : tw2.intValue();
        return timeWin2 - timeWin1;
    }
    
    /**
     * Get the end of business (invariant) date in the request
     * @param rd RequestedDate to verify
     * @return Date that represents the end of business for this request
     * or <code>null</code> when either rd or it's date are null
     */
    public static Date getEndDate(RequestedDate rd) {
        if(!RequestedDateHelper.isValid(rd)) {
            return null;
        }
        
        Date date = new Date(rd.getDateInfo().getDate().getTime());
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Without time info the result is 00:00 of the date, unlike getLatestDate, which gives
        // 23:59. Date ranges are not applied.
        int hour = 0;
        int minute = 0;
        
        // find the time part of the date using its time infomation component
        RequestedTime time = rd.getTimeInfo();
        
        if (time instanceof RequestedTimeInfo) {
            RequestedTimeInfo ti = (RequestedTimeInfo)time;
            Time t = ti.getTime();
            // Hour plus window can exceed 23. The lenient Calendar then rolls to the next day, so
            // 22:00 with window 3 becomes 01:00 on the next day.
            hour = t.getHour() + ti.getTimeWindow();
            minute = t.getMinute();
        } else if (time instanceof RequestedTimeRange) {
            Time t = ((RequestedTimeRange)time).getTimeEnd();
            // An end of 24:00 becomes 00:00 on the next day here, not 23:59 as in getLatestDate.
            hour = t.getHour();
            minute = t.getMinute();
        } else if ((Object) time instanceof RequestedAsymmetricTimeWindow) {
            RequestedAsymmetricTimeWindow ti = (RequestedAsymmetricTimeWindow)(Object)time;
            Time t = ti.getTime();
            // the asymmetric range is converted to hours
            hour = t.getHour() + getTimeRangeInUnits(ti.getRangePlus(), DurationUnitEnum.HOUR);
            minute = t.getMinute();
        }
        
        // inject the minutes and hours values extracted
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        
        return c.getTime();
    }
    
    
    /**
     * The method is similar to getEndDate, in that it provides End Date in retrieved
     * Request Date for in parameter. The difference is that it does not change
     * the time of the day if the time was not specifically set. 
     * Thus, dates with set day, but not hours and minutes will not have
     * time of the day changed.   
     * @param rd
     * @return the end date or <code>null</code> if <code>rd</code> request date or date is null
     */
    public static Date getUnmodifiedEndDate(RequestedDate rd) {
        if(!RequestedDateHelper.isValid(rd)) {
            return null;
        }
        
        Date date = new Date(rd.getDateInfo().getDate().getTime());
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // -1 marks "not set". With no time info, the stored time of day is kept unchanged.
        int hour = -1;
        int minute = -1;
        
        // find the time part of the date using its time infomation component
        RequestedTime time = rd.getTimeInfo();
        
        if (time instanceof RequestedTimeInfo) {
            RequestedTimeInfo ti = (RequestedTimeInfo)time;
            Time t = ti.getTime();
            hour = t.getHour() + ti.getTimeWindow();
            minute = t.getMinute();
        } else if (time instanceof RequestedTimeRange) {
            Time t = ((RequestedTimeRange)time).getTimeEnd();
            hour = t.getHour();
            minute = t.getMinute();
        } else if ((Object) time instanceof RequestedAsymmetricTimeWindow) {
            RequestedAsymmetricTimeWindow ti = (RequestedAsymmetricTimeWindow)(Object)time;
            Time t = ti.getTime();
            // the asymmetric range is converted to hours
            hour = t.getHour() +  getTimeRangeInUnits(ti.getRangePlus(), DurationUnitEnum.HOUR);
            minute = t.getMinute();
        }
        
        // inject the minutes and hours values extracted
        if(hour != -1) {
            c.set(Calendar.HOUR_OF_DAY, hour);
        }
        if(minute != -1) {
            c.set(Calendar.MINUTE, minute);
        }
        return c.getTime();
    }
    /**
     * Returns earliest time for the request, ignoring any date range, if exists.
     * 
     * @param rd the RequestedDate to check
     * @return the start of business (invariant) date in the request
     * or <code>null</code> when either rd or it's date are null
     */
    public static Date getStartDate(RequestedDate rd) {
        if(!RequestedDateHelper.isValid(rd)) {
            return null;
        }
        
        Date date = new Date(rd.getDateInfo().getDate().getTime());
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int hour = 0;
        int minute = 0;
        
        // find the time part of the date using its time infomation component
        RequestedTime time = rd.getTimeInfo();
        
        if (time instanceof RequestedTimeInfo) {
            RequestedTimeInfo ti = (RequestedTimeInfo)time;
            Time t = ti.getTime();
            // Hour minus window can go negative, and the lenient Calendar rolls back a day.
            // Example: 01:00 with window 3 gives hour -2, which is 22:00 on the previous day.
            hour = t.getHour() - ti.getTimeWindow();
            minute = t.getMinute();
        } else if (time instanceof RequestedTimeRange) {
            Time t = ((RequestedTimeRange)time).getTimeStart();
            hour = t.getHour();
            minute = t.getMinute();
        } else if ((Object) time instanceof RequestedAsymmetricTimeWindow) {
            RequestedAsymmetricTimeWindow ti = (RequestedAsymmetricTimeWindow)(Object)time;
            Time t = ti.getTime();
            // the asymmetric range is converted to hours
            hour = t.getHour() - getTimeRangeInUnits(ti.getRangeMinus(), DurationUnitEnum.HOUR);
            minute = t.getMinute();
        }
        
        // inject the minutes and hours values extracted
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        
        return c.getTime();
    }
    
    /**
     * The method is similar to getStartDate, in that it provides Start Date in retrieved
     * Request Date for in parameter. The difference is that it does not change
     * the time of the day if the time was not specifically set. 
     * Thus, dates with set day, but not hours and minutes will not have
     * time of the day changed.   
     * 
     * @param rd the RequestedDate to check
     * @return the start date or <code>null</code> if <code>rd</code> request date or date is null
     */
    public static Date getUnmodifiedStartDate(RequestedDate rd) {
        if(!RequestedDateHelper.isValid(rd)) {
            return null;
        }
        
        Date date = new Date(rd.getDateInfo().getDate().getTime());
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // -1 marks "not set". With no time info, the stored time of day is kept unchanged.
        int hour = -1;
        int minute = -1;
        
        // find the time part of the date using its time infomation component
        RequestedTime time = rd.getTimeInfo();
        
        if (time instanceof RequestedTimeInfo) {
            RequestedTimeInfo ti = (RequestedTimeInfo)time;
            Time t = ti.getTime();
            hour = t.getHour() - ti.getTimeWindow();
            minute = t.getMinute();
        } else if (time instanceof RequestedTimeRange) {
            Time t = ((RequestedTimeRange)time).getTimeStart();
            hour = t.getHour();
            minute = t.getMinute();
        } else if ((Object) time instanceof RequestedAsymmetricTimeWindow) {
            RequestedAsymmetricTimeWindow ti = (RequestedAsymmetricTimeWindow)(Object)time;
            Time t = ti.getTime();
            // the asymmetric range is converted to hours
            hour = t.getHour() - getTimeRangeInUnits(ti.getRangeMinus(), DurationUnitEnum.HOUR);
            minute = t.getMinute();
        }
        
        // inject the minutes and hours values extracted
        if(hour != -1) {
            c.set(Calendar.HOUR_OF_DAY, hour);
        }
        if(minute != -1) {
            c.set(Calendar.MINUTE, minute);
        }
        
        return c.getTime();
    }

    /**
     * Check whether a request date is valid or not.
     * @param rd RequestedDate to verify
     * @return <code>false</code> whenever rd, it's date or it's date contents are null, <code>true</code> otherwise.
     */
    public static boolean isValid(RequestedDate rd) {
        // Every date-based method above relies on this check before touching getDate().
        if(rd == null || rd.getDateInfo() == null || rd.getDateInfo().getDate() == null) {
            return false;
        }
        return true;
    }

    /**
     *  The method returns the range duration expressed in the unit provided.
     *  In case that units don't match it attempts to convert from days/hours/minutes to any the three available units.
     *  It throws an IllegalArgumentException for a malformed range or an unsupported unit.
     * @param range
     * @param unit
     * @return the range in the given unit, 0 when range is null
     */
    public static int getTimeRangeInUnits(Duration range, DurationUnitEnum unit) {
        
        // Converts between MINUTE, HOUR and DAY only. A null range gives 0. A null, infinite or
        // NaN duration throws IllegalArgumentException. The fraction is dropped before conversion,
        // so 1.5 HOUR becomes 1 hour, which is 60 minutes, not 90.
        int rangeInUnits = 0;
        
        if(range != null){
            
            Double rangeDuration = range.getDuration();
            
            if(rangeDuration != null && !rangeDuration.isInfinite() && !rangeDuration.isNaN()){
                
                // Units are listed smallest to largest. timeUnitMultipliers[i] is the factor from
                // unit i to unit i+1: 60 minutes per hour, 24 hours per day.
                final DurationUnitEnum[] convertibleTimeUnits = new DurationUnitEnum[] { DurationUnitEnum.MINUTE, DurationUnitEnum.HOUR, DurationUnitEnum.DAY };
                final int[] timeUnitMultipliers = new int[] { 60, 24} ;
                
                DurationUnitEnum rangeUnit = range.getUnit();
                boolean bRangeUnitFound = false;
                boolean bUnitFound = false;
                
                rangeInUnits = rangeDuration.intValue();
                
                // Walks up the unit chain and stops once both units have been seen. Meeting the
                // source unit first means converting upward, so it divides. Meeting the target
                // first means converting downward, so it multiplies. Example: 2 DAY to MINUTE is
                // 2*60*24 = 2880. 150 MINUTE to HOUR is 150/60 = 2, truncated.
                for(int idx=0 ; (!bRangeUnitFound || !bUnitFound) && idx<convertibleTimeUnits.length ; idx++){
                    
                    bRangeUnitFound |= convertibleTimeUnits[idx].equals(rangeUnit);
                    bUnitFound |= convertibleTimeUnits[idx].equals(unit);
                   
                    if (idx<timeUnitMultipliers.length){
                        if(bRangeUnitFound && !bUnitFound){
                            rangeInUnits = rangeInUnits / timeUnitMultipliers[idx];
                        }else if(!bRangeUnitFound && bUnitFound){
                            rangeInUnits = rangeInUnits * timeUnitMultipliers[idx];
                        }
                    }
                }
                
                // Any non-null unit outside the chain is rejected. When both units are null, the
                // duration comes back unconverted.
                if ((!bRangeUnitFound && rangeUnit != null) || (!bUnitFound && unit != null)){
                    throw new IllegalArgumentException("RequestedDateTools.getTimeRangeInUnits : illegal unit conversion requested: " + 
                                                (rangeUnit != null ? rangeUnit.toString() : "null") + "->" + (unit != null ? unit.toString() : "null") + 
                                                " Only use to convert days, hours, minutes!");
                }
                
            }else{
                throw new IllegalArgumentException("RequestedDateTools.getTimeRangeInUnits : malformed range supplied: no double duration found!");
            }
        }
        return rangeInUnits;
    }

    /**
     * @param time
     * @param hour
     * @return true if the provided time is before the provided hour, false otherwise.
     */
    public static boolean before(Date time, int hour) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(time);
        // Hour of day only, in the default zone. 09:59 is before 10, and 10:00 is not.
        return cal.get(Calendar.HOUR_OF_DAY) < hour;     
    }
    
    
    public static boolean before(RequestedDate requestedDate, Date date) {
        Calendar dateCal = Calendar.getInstance();
        dateCal.setTime(date);

        Calendar requestedDateCal = Calendar.getInstance();
        requestedDateCal.setTime(requestedDate.getDateInfo().getDate());

        // Compares the stored instant of dateInfo only. Time info and ranges are ignored.
        return requestedDateCal.before(dateCal);

    }

    public static boolean before(Date date, RequestedDate requestedDate) {
        Calendar dateCal = Calendar.getInstance();
        dateCal.setTime(date);

        Calendar requestedDateCal = Calendar.getInstance();
        requestedDateCal.setTime(requestedDate.getDateInfo().getDate());

        return dateCal.before(requestedDateCal);

    }

    /**
     * @param date
     * @param timeRangeWithDate requested date whose time info is a RequestedTimeInfo
     * @return true if date lies within the time window around the requested time, bounds included
     */
    public static boolean inTimeRange(Date date, RequestedDate timeRangeWithDate) {
        Calendar calDate = Calendar.getInstance();
        calDate.setTime(date);
        
        // Only a RequestedTimeInfo is accepted. Any other time type throws ClassCastException.
        RequestedTimeInfo timeRange = (RequestedTimeInfo)timeRangeWithDate.getTimeInfo();
        
        Calendar leftBound = Calendar.getInstance();
        // Any non-positive left hour clamps to 00:00 of the date.
        int leftHour = Math.max(-1, timeRange.getTime().getHour() - timeRange.getTimeWindow());
        leftBound.setTime(timeRangeWithDate.getDateInfo().getDate());
        if(leftHour>0){
            // Only the hour is replaced, so the minutes, seconds and milliseconds of the stored
            // date carry over to this bound.
            leftBound.set(Calendar.HOUR_OF_DAY, leftHour);
        }else{
            leftBound.set(Calendar.HOUR_OF_DAY, 0);
            leftBound.set(Calendar.MINUTE, 0);
        }
        
        // A right hour reaching 24 clamps to 23:59 so the bound stays on the requested day.
        int rightHour = Math.min(24, timeRange.getTime().getHour() + timeRange.getTimeWindow());
        Calendar rightBound = Calendar.getInstance();
        rightBound.setTime(timeRangeWithDate.getDateInfo().getDate());
        if(rightHour == 24){
        	rightBound.set(Calendar.HOUR_OF_DAY, 23);
        	rightBound.set(Calendar.MINUTE, 59);
        }else{
        	rightBound.set(Calendar.HOUR_OF_DAY, rightHour);
        }

        // Both bounds are inclusive. The Calendars all come from getInstance, so equals differs
        // only by instant.
        return (calDate.equals(leftBound) || calDate.after(leftBound)) && 
                (calDate.equals(rightBound) || calDate.before(rightBound));
    }
    
    public static boolean atOrAfter(Date time, int hour) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(time);
        // Exact complement of before(Date, int) for the same hour.
        return cal.get(Calendar.HOUR_OF_DAY) >= hour;     
    }
}
