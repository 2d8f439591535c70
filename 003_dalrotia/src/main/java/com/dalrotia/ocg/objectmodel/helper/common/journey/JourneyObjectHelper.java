package com.dalrotia.ocg.objectmodel.helper.common.journey;

import com.dalrotia.ocg.objectmodel.common.journey.RequestedDate;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedDateInfo;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedLocation;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTimeInfo;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTimeRange;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.journey.Time;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.SingleAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.helper.common.location.LocationObjectHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

/**
 * This abstract class is a set of helper methods to build journey objects.
 * 
 */
public abstract class JourneyObjectHelper {

    /**
     * Create and return a new {@link RequestedTransportationElement} instance initialized with the supplied
     * parameters.
     * 
     * @param destinationFrom
     * @param destinationTo
     * @param requestedDate
     * @param isDateOnDeparture
     * @return
     */
    public static RequestedTransportationElement createRequestedTransportationElement(RequestedLocation destinationFrom,
                                                                                      RequestedLocation destinationTo,
                                                                                      RequestedDate requestedDate,
                                                                                      boolean isDateOnDeparture) {
        RequestedTransportationElement requestedElement = new RequestedTransportationElement();
        requestedElement.setFrom(destinationFrom);
        requestedElement.setTo(destinationTo);
        requestedElement.setDate(requestedDate);
        requestedElement.setIsDepartureDate(isDateOnDeparture);
        return requestedElement;
    }
    
    /**
     * Create and return a new {@link RequestedTransportationElement} instance initialized with the supplied
     * parameters, the date being a departure date.
     * 
     * @param destinationFrom
     * @param destinationTo
     * @param year
     * @param month
     * @param day
     * @return
     */
    public static RequestedTransportationElement createRequestedTransportationElement(
    		RequestedLocation destinationFrom,
            RequestedLocation destinationTo,
            int year, int month, int day) {
        RequestedTransportationElement requestedElement = new RequestedTransportationElement();
        requestedElement.setFrom(destinationFrom);
        requestedElement.setTo(destinationTo);
        // The month is 1-based here, as in createRequestedDateInfo. The date has no day range, and
        // the time is hour 0 with a zero window.
        requestedElement.setDate(createRequestedDateWithTimeWindow(year, month, day, 0, 0, 0, 0));
        requestedElement.setIsDepartureDate(true);
        return requestedElement;
    }    

    /**
     * Create and return a new {@link RequestedTransportationElement} instance initialized with the supplied
     * parameters.
     * 
     * @param locationFrom
     * @param radiusFrom
     * @param locationTo
     * @param radiusTo
     * @param requestedDate
     * @param isDateOnDeparture
     * @return
     */
    public static RequestedTransportationElement createRequestedTransportationElement(Location[] locationFrom,
                                                                                      Integer radiusFrom,
                                                                                      Location[] locationTo,
                                                                                      Integer radiusTo,
                                                                                      RequestedDate requestedDate,
                                                                                      boolean isDateOnDeparture) {

        // A null radius is passed on as is.
        RequestedLocation destinationFrom = LocationObjectHelper.createRequestedLocation(locationFrom, radiusFrom);
        RequestedLocation destinationTo = LocationObjectHelper.createRequestedLocation(locationTo, radiusTo);
        return createRequestedTransportationElement(destinationFrom, destinationTo, requestedDate, isDateOnDeparture);
    }

    /**
     * Create and return a new {@link RequestedTransportationElement} instance initialized with the supplied parameters.
     * 
     * @param cityFrom
     *            an {@link String} of the from airport (departure)
     * @param cityTo
     *            an {@link String} of the to airport (destination)
     * @param requestedDate
     * @param isDateOnDeparture
     * @return
     */
    public static RequestedTransportationElement createRequestedTransportationElement(String cityFrom,
                                                                                      String cityTo,
                                                                                      RequestedDate requestedDate,
                                                                                      boolean isDateOnDeparture) {

        // Each side holds a single city with no radius.
        RequestedLocation destinationFrom = LocationObjectHelper.createRequestedLocationWithCitySet(new String[] { cityFrom }, null);
        RequestedLocation destinationTo = LocationObjectHelper.createRequestedLocationWithCitySet(new String[] { cityTo }, null);
        return createRequestedTransportationElement(destinationFrom, destinationTo, requestedDate, isDateOnDeparture);
    }

    /**
     * @param from
     * @param to
     * @param year
     * @param month
     * @param day
     * @return
     */
    public static RequestedTransportationElement createNewDestination(String from, String to, int year, int month, int day) {

        // The date is a departure date at 00:00 with a zero time window.
        return createRequestedTransportationElement(from, to, createRequestedDate(year, month, day), true);
    }

    /**
     * Create a requested date info instance for the given day
     * 
     * @param year
     * @param month
     * @param day
     * @return
     */
    public static RequestedDateInfo createRequestedDateInfo(int year, int month, int day) {
        // Only year, month and day are set. Hour, minute, second and millisecond keep the values
        // of the moment of the call.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        // Callers pass 1..12. For example, 3 becomes 2, which is Calendar.MARCH.
        cal.set(Calendar.MONTH, month - 1); // month is zero index based
        // Calendar is lenient by default, so an out-of-range day rolls over. For example, day 32
        // of month 1 gives 1 February.
        cal.set(Calendar.DAY_OF_MONTH, day);

        RequestedDateInfo dateInfo = new RequestedDateInfo();
        dateInfo.setDate(cal.getTime());
        return dateInfo;
    }

    /**
     * Create a time instance
     * 
     * @param hour
     * @param minute
     * @return
     */
    public static Time createTime(int hour, int minute) {
        Time timeOfDay = new Time();
        // Both values are narrowed to byte. Hour 24 fits, but anything above 127 wraps, for
        // example 200 becomes -56.
        timeOfDay.setHour((byte) hour);
        timeOfDay.setMinute((byte) minute);
        return timeOfDay;
    }

    /**
     * Create a requested time info instance
     * 
     * @param hour
     * @param minute
     * @param timeWindowInHours
     * @return
     */
    public static RequestedTimeInfo createRequestedTimeInfo(int hour, int minute, int timeWindowInHours) {
        RequestedTimeInfo timeInfo = new RequestedTimeInfo();
        timeInfo.setTime(createTime(hour, minute));
        // The window is narrowed to byte like the hour and minute, so values above 127 wrap.
        timeInfo.setTimeWindow((byte) timeWindowInHours);
        return timeInfo;
    }

    /**
     * Create a requested time range instance
     * 
     * @param timeRangeStartHour
     * @param timeRangeStartMinute
     * @param timeRangeEndHour
     * @param timeRangeEndMinute
     * @return The newly create timeRange
     */
    public static RequestedTimeRange createRequestedTimeRange(int timeRangeStartHour,
                                                              int timeRangeStartMinute,
                                                              int timeRangeEndHour,
                                                              int timeRangeEndMinute) {
        RequestedTimeRange timerange = new RequestedTimeRange();
        // Nothing checks that the start comes before the end. RequestedTimeHelper treats exactly
        // 00:00 to 24:00 as any time.
        timerange.setTimeStart(createTime(timeRangeStartHour, timeRangeStartMinute));
        timerange.setTimeEnd(createTime(timeRangeEndHour, timeRangeEndMinute));

        return timerange;
    }

    /**
     * Create a requested date info instance
     * 
     * @param year
     * @param month
     * @param day
     * @param dateRangeMinus
     * @param dateRangePlus
     * @return
     */
    public static RequestedDateInfo createRequestedDateInfo(int year, int month, int day, int dateRangeMinus, int dateRangePlus) {

        RequestedDateInfo dateInfo = createRequestedDateInfo(year, month, day);
        // Both ranges are narrowed to byte, so values above 127 wrap.
        dateInfo.setRangeMinus((byte) dateRangeMinus);
        dateInfo.setRangePlus((byte) dateRangePlus);
        return dateInfo;
    }

    /**
     * @param year
     * @param month
     * @param day
     * @return
     */
    public static RequestedDate createRequestedDate(int year, int month, int day) {
        RequestedDate destinationDate = new RequestedDate();
        destinationDate.setDateInfo(createRequestedDateInfo(year, month, day));
        // The time is 00:00 with a zero window.
        destinationDate.setTimeInfo(createRequestedTimeInfo(0, 0, 0));
        return destinationDate;
    }

    /**
     * @param year
     * @param month
     * @param day
     * @param dateRangeMinus
     * @param dateRangePlus
     * @param hour
     * @param timeWindow
     * @return
     */
    public static RequestedDate createRequestedDateWithTimeWindow(int year,
            int month,
            int day,
            int dateRangeMinus,
            int dateRangePlus,
            int hour,
            int timeWindow) {
        RequestedDate destinationDate = new RequestedDate();
        destinationDate.setDateInfo(createRequestedDateInfo(year, month, day, dateRangeMinus, dateRangePlus));
        // Only the hour can be chosen; the minute is always 0.
        destinationDate.setTimeInfo(createRequestedTimeInfo(hour, 0, timeWindow));
        return destinationDate;
    }

    /**
     * @param year
     * @param month
     * @param day
     * @param dateRangeMinus
     * @param dateRangePlus
     * @param timeRangeStartHour
     * @param timeRangeEndHour
     * @return
     */
    public static RequestedDate createRequestedDateWithTimeRange(int year,
            int month,
            int day,
            int dateRangeMinus,
            int dateRangePlus,
            int timeRangeStartHour,
            int timeRangeEndHour) {
        RequestedDate destinationDate = new RequestedDate();
        destinationDate.setDateInfo(createRequestedDateInfo(year, month, day, dateRangeMinus, dateRangePlus));
        // Both ends fall on the hour. For example, passing 0 and 24 builds the range that
        // RequestedTimeHelper.isAnyTimeRequested reports as any time.
        destinationDate.setTimeInfo(createRequestedTimeRange(timeRangeStartHour, 0, timeRangeEndHour, 0));
        return destinationDate;
    }


    /**
     * Build a list of internal ids from AvailabilityElementInfo list representing a combinationId
     * 
     * @param journey
     *            a SingleAvailabilitySolution with the associated AvailabilityElementInfo list
     * @return a new list of internal ids
     */
    public static List buildCombinationInternalIndices(SingleAvailabilitySolution journey) {
        // journey must not be null.
        return buildCombinationInternalIndices(journey.getElementsIterator());
    }

    /**
     * @param journeyElementIter
     * @return
     */
    public static List buildCombinationInternalIndices(Iterator journeyElementIter) {
        // The capacity of 3 is only a starting size, and the list grows past it.
        List idCombo = new ArrayList(3); // default size
        AvailabilityElementInfo elementForBound;
        while (journeyElementIter.hasNext()) {
            // Every element must be an AvailabilityElementInfo, otherwise ClassCastException is
            // thrown. The ids keep the iterator's order.
            elementForBound = (AvailabilityElementInfo) journeyElementIter.next();
            idCombo.add(elementForBound.getInternalId());
        }
        return idCombo;
    }
}
