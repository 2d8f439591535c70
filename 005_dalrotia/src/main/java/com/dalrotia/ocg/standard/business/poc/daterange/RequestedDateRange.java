package com.dalrotia.ocg.standard.business.poc.daterange;

import com.dalrotia.ocg.objectmodel.common.journey.RequestedDate;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTime;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTimeInfo;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTimeRange;

import java.util.Calendar;
import java.util.Date;

/**
 * Class that extends DateRange. It is used to contain specific requested date
 * info such as requested time info (any, X hours before, after, or start and
 * stop time)
 * 
 */
public class RequestedDateRange extends DateRange {

    /**
     * The requested time.
     */
    private Date requestedTime;

    /**
     * The time window.
     */
    private byte timeWindow;

    /**
     * To indicate whether any time was selected or not.
     */
    private boolean isAnyTime;

    /**
     * Creates the Date Range object.
     * 
     * <p>
     * RequestedTimeRange will produce AnyTime
     * <p>
     * RequestedTimeInfo with timeWindow will produce Start and Stop Time
     * <p>
     * RequestedTimeInfo without timeWindow will produce a range up to the end
     * of day
     * <p>
     * 
     * @param requestedDate
     *            Requested Date
     * @param product
     *            Product
     */
    public RequestedDateRange(RequestedDate requestedDate,
            RequestedDateRangeFactory.ProductEnum product) {
        // This one calendar uses the default time zone and is mutated by every helper below. Each
        // step resets it with setTime before changing fields.
        Calendar cal = Calendar.getInstance();
        cal.setTime(requestedDate.getDateInfo().getDate());
        // Save the requested time in variable
        requestedTime = cal.getTime();
        // Set default start and end to the requested date
        setStart(cal.getTime());
        // Start and end both begin at the requested date and time. The helpers widen or replace
        // them from there.
        setEnd(cal.getTime());

        RequestedTime timeInfo = requestedDate.getTimeInfo();

        // A null time info matches neither instanceof test and ends in the
        // IllegalArgumentException below.
        if (timeInfo instanceof RequestedTimeRange) {

            this.setAnyTime(true);

            createRequestedRangeWithAnyTime(cal, timeInfo);

        } else if (timeInfo instanceof RequestedTimeInfo) {
            this.setAnyTime(false);

            RequestedTimeInfo newTimeInfo = (RequestedTimeInfo) timeInfo;
            this.setTimeWindow(newTimeInfo.getTimeWindow());

            // A window of zero means no window. The byte field limits windows to -128..127.
            boolean hasTimeWindow = (timeWindow != 0);

            if (hasTimeWindow) {

                // if there is a time window
                createRequestedRangeWithTimeWindow(cal, newTimeInfo,
                        product);

            } else {

                // Create range with no time window
                createRequestedRangeWithoutTimeWindow(cal, product);
            }

        } else {
            throw new IllegalArgumentException(
                    "Only RequestedTimeRange/RequestedTimeInfo is expected.");
        }
    }

    /**
     * Method that takes in start and end time range and set this info into
     * Date Range.
     * 
     * @param cal
     *            Calendar
     * @param timeInfo
     *            Time Info
     */
    protected void createRequestedRangeWithAnyTime(Calendar cal,
            RequestedTime timeInfo) {
        // This cast relies on the constructor's instanceof check. Other callers must pass a
        // RequestedTimeRange.
        RequestedTimeRange timeRange = (RequestedTimeRange) timeInfo;
        // Set the time start in calendar
        cal.set(Calendar.MINUTE, timeRange.getTimeStart().getMinute());
        // Only hour and minute are replaced. Date, seconds and milliseconds are kept from the
        // requested date.
        cal.set(Calendar.HOUR_OF_DAY, timeRange.getTimeStart().getHour());
        // Set start
        setStart(cal.getTime());

        // Set the time end in cal
        cal.setTime(requestedTime);
        // The calendar now holds the start, so it is reset to the requested date before the end
        // time is applied.
        cal.set(Calendar.MINUTE, timeRange.getTimeEnd().getMinute());
        cal.set(Calendar.HOUR_OF_DAY, timeRange.getTimeEnd().getHour());
        // Set end
        setEnd(cal.getTime());

        // Set time window to 0
        setTimeWindow((byte) 0);

    }

    /**
     * Method that sets the start and the end of day to Date Range.
     * <p>
     * This method is used to create DateRange when there is no time window
     * given from the requesting system.
     * 
     * @param cal
     *            Calendar
     * @param product
     *            Product
     */
    protected void createRequestedRangeWithoutTimeWindow(Calendar cal,
            RequestedDateRangeFactory.ProductEnum product) {
        // For OneA, include 1 hour before the start
        cal.setTime(getStart());
        // Only ONEA_SCHEDULE moves the start one hour earlier, clamped at midnight. For example,
        // 09:30 becomes 08:30, and 00:45 becomes 00:00.
        if (RequestedDateRangeFactory.ProductEnum.ONEA_SCHEDULE.equals(product)) {
            if (cal.get(Calendar.HOUR_OF_DAY) >= 1) {
                // If the hour is greater than or equal to 1, subtract one
                // hour
                cal.set(Calendar.HOUR_OF_DAY,
                        cal.get(Calendar.HOUR_OF_DAY) - 1);
            } else {
                // If the hour is less than 01, set the time to beginning of
                // the day
                cal.set(Calendar.HOUR_OF_DAY, 0);
                // Minutes are cleared only when clamping. After a plain one-hour subtraction they
                // are kept.
                cal.set(Calendar.MINUTE, 0);
            }
        }

        // Set the range start
        setStart(cal.getTime());

        // End of day
        cal.setTime(getEnd());
        // With the default lenient Calendar, hour 24 rolls over to midnight at the start of the
        // next day. That makes the end the close of the requested day.
        cal.set(Calendar.HOUR_OF_DAY, 24);
        cal.set(Calendar.MINUTE, 0);
        setEnd(cal.getTime());

    }

    /**
     * Method that widens the Date Range by the time window before and after
     * the requested time.
     * <p>
     * This method is used to create DateRange when a time window is given
     * from the requesting system.
     * 
     * @param cal
     *            Calendar
     * @param newTimeInfo
     *            Time Info
     * @param product
     *            Product
     */
    protected void createRequestedRangeWithTimeWindow(Calendar cal,
            RequestedTimeInfo newTimeInfo,
            RequestedDateRangeFactory.ProductEnum product) {

        // Only ONEA_SCHEDULE is widened. For any other product, start and end stay at the
        // requested time.
        if (RequestedDateRangeFactory.ProductEnum.ONEA_SCHEDULE.equals(product)) {
            cal.setTime(getStart());
            // Example with a window of 3: 10:15 becomes 07:15, and 02:15 is clamped to 00:00.
            if (cal.get(Calendar.HOUR_OF_DAY) >= newTimeInfo.getTimeWindow()) {
                // If the hour is greater than or equal to the time
                // window,
                // subtract the time window
                cal.set(Calendar.HOUR_OF_DAY, cal.get(Calendar.HOUR_OF_DAY)
                        - newTimeInfo.getTimeWindow());
            } else {
                // If the hour is less than time window, set the time to
                // beginning of
                // the day
                cal.set(Calendar.HOUR_OF_DAY, 0);
                cal.set(Calendar.MINUTE, 0);
            }

            // Set the new start
            setStart(cal.getTime());

            // Set the end at most at the end of day
            cal.setTime(getEnd());
            // Example with a window of 3: 20:15 becomes 23:15. 21:15 gives 24, which takes the
            // else branch and rolls to next-day midnight.
            if (cal.get(Calendar.HOUR_OF_DAY) + newTimeInfo.getTimeWindow() < 24) {
                // If the hour + time window is less than 24, add the time
                // window
                cal.set(Calendar.HOUR_OF_DAY, cal.get(Calendar.HOUR_OF_DAY)
                        + newTimeInfo.getTimeWindow());
            } else {
                // If the hour is more than or equal to 24, set the time to
                // end of
                // the day
                cal.set(Calendar.HOUR_OF_DAY, 24);
                cal.set(Calendar.MINUTE, 0);
            }
            // Set the new end
            setEnd(cal.getTime());

        }

    }
    
    /**
     * Empty constructor.
     */
    public RequestedDateRange() {

    }

    /**
     * Returns the requested time.
     * @return Date
     */
    public Date getRequestedTime() {
        return requestedTime;
    }

    /**
     * Sets the requested time.
     * @param requestedTime  Requested time
     */
    public void setRequestedTime(Date requestedTime) {
        this.requestedTime = requestedTime;
    }

    /**
     * Returns the time window.
     * @return byte
     */
    public byte getTimeWindow() {
        return timeWindow;
    }

    /**
     * Sets the time window.
     * @param timeWindow  the time window
     */
    public void setTimeWindow(byte timeWindow) {
        this.timeWindow = timeWindow;
    }

    /**
     * Returns the isAnyTime.
     * 
     * @return true if the time info is AnyTime
     */
    public boolean isAnyTime() {
        return isAnyTime;
    }

    /**
     * Sets the isAnyTime.
     * 
     * @param isAnyTime time not known
     */
    public void setAnyTime(boolean isAnyTime) {
        this.isAnyTime = isAnyTime;
    }

}
