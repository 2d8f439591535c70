/*
 * Rebuilds departure and arrival timestamps for the segments of an element. process takes the
 * first segment's departure day as origin. computeTimeZones fills one time-difference value per
 * segment, computeElapsedTimes turns the real dates into flight and ground durations, and
 * computeDates lays those durations out again starting at 00:10 on the origin day. Results live in
 * m_travelDates, two slots per segment, and the getters only read them, so process must run before
 * any getter.
 */
package com.dalrotia.ocg.standard.business.fare.util;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.business.fare.CommonMessages;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.util.toolsManager.LocalToGMTDateService;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Recomputes departure and arrival dates of the segments of an element, in reverse order,
 * from the elapsed times between segments and the time zone differences between their points.
 */
public class DateConverterForFakeSegments {
    private static Logger s_logger = LoggerFactory.getLogger(DateConverterForFakeSegments.class);
    /**
     * Added as minutes in computeDates, so the first rebuilt departure is at 00:10.
     */
    private static final int s_defaultTimeOfDeparture = 10;
    
    /**
     * Departure of output segment i sits at 2*i and its arrival at 2*i+1; output segment i comes
     * from input segment size-1-i.
     */
    private Date m_travelDates[] = null; //send out as such to the fareRequest
    private Calendar m_calendar = null;
    private Date m_originDate = null;
    
    
    /**
     * process local cities/airports code to compute GMT time differences for full list of segments.
     * @param element
     * @throws FareTechnicalException
     */
    public void process(Element element)     throws FareTechnicalException {
        int numSegments = element.size();
        int[] timezones = null;
        int[] elapsed = null;
        
        m_originDate = element.getSegment(0).getDepartureDate();

        timezones = new int[numSegments];
        // Time differences must be computed first, since computeElapsedTimes adds them to the
        // flight durations.
        computeTimeZones(timezones, element, numSegments);

        elapsed = new int[2 * numSegments];
        computeElapsedTimes(elapsed, timezones, element, numSegments);

        computeDates(elapsed, timezones, numSegments);
   
    }
    
    private void computeDates(int[] elapsed, int[] timezones, int seg) {
        m_travelDates = new Date[2 * seg];
        m_calendar = Calendar.getInstance();
        // first departure date in m_originDate
        int timezoneref = 0;
        int timeOffset = s_defaultTimeOfDeparture;

        for (int i = 0; i < seg; i++) {
            int timezoneIndex = seg - i - 1;
            int dateInMinutes = 0;

            // Adds the ground time that followed input segment seg-i-1 in the real chain; for i=0
            // this reads the last slot, which is always 0.
            timeOffset += elapsed[2 * (seg - i) - 1];
            dateInMinutes = timeOffset + timezoneref;
            setDepartureDate(i, dateInMinutes);

            // Adds the flight duration of input segment seg-i-1, which already includes its time
            // difference; that difference is also added to timezoneref, which carries into every
            // later date. Example, one segment of 120 minutes with difference 60: departure at 10
            // (00:10), then timeOffset 190 and timezoneref 60, so arrival at 250 (04:10).
            timeOffset += elapsed[2 * (seg - i) - 2];
            timezoneref += timezones[timezoneIndex];
            dateInMinutes = timeOffset + timezoneref;
            setArrivalDate(i, dateInMinutes);
        }
    }
        
    
    private static void computeElapsedTimes(int[] elapsed, int[] timezones, Element element, int numSegments) 
            throws FareTechnicalException {
        int elapsedTime;

        // last is dummy
        elapsed[2 * numSegments - 1] = 0;
        // Slot 2n-1 would hold ground time after the last segment, so it stays 0; computeDates
        // reads it first.
        for (int i = 0; i < numSegments; i++) {
            Date departureDate = element.getSegment(i).getDepartureDate();
            Date arrivalDate = element.getSegment(i).getArrivalDate();

            elapsedTime = getMinutesBetweenDates(departureDate, arrivalDate);
            elapsedTime += timezones[i];
            // Even slots hold the flight minutes of segment i plus its time difference; odd slots
            // hold the minutes on the ground before segment i+1.
            elapsed[2 * i] = elapsedTime;

            if (i < numSegments - 1) {
                departureDate = element.getSegment(i + 1).getDepartureDate();

                elapsedTime = getMinutesBetweenDates(arrivalDate, departureDate);
                elapsed[2 * i + 1] = elapsedTime;
            }
        }
        if (s_logger.isInfoEnabled()) {
            StringBuffer sb = new StringBuffer("ComputeElapsedTime::\n");

            sb.append("\nnew constructed itinerary\n");
            for (int i = 0; i < 2 * numSegments; i++) {
            	sb.append("elapsed time at index ").append(i).append(" is ").append(elapsed[i]).append("\n");
            }
            s_logger.info(sb.toString());
        }
    }

    private static void computeTimeZones(int[] timezones, Element element, int numSegments) {
        Date startElementDateInGMT = null;
        Date departureDate = null;
        Calendar cal = null;
        LocalToGMTDateService localToGMTDateService = new LocalToGMTDateService();

        // get the departure date of the element and convert it to GMT date
        startElementDateInGMT = localToGMTDateService.getLocalDateInGMT(element.getDepartureDate(), element.getDeparturePoint());

        // Every difference is taken at the element's GMT start instant, not at each segment's own
        // date.
        for (int i = numSegments - 1; i >= 0; i--) {
            String departureCity = element.getSegment(i).getDeparturePoint();
            String arrivalCity = element.getSegment(i).getArrivalPoint();
            int lag = 0;

            lag = localToGMTDateService.getDatesDifferenceInMinutes(departureCity, arrivalCity, startElementDateInGMT);

            if (s_logger.isInfoEnabled()) {
                s_logger.info("computeTimeZones:: between " + departureCity + " and " + arrivalCity + " is " + lag);
            }

            if (i > 0) {
                int reverseIndex = numSegments - i - 1;

                // start dates for next segment
                departureDate = element.getSegment(reverseIndex + 1).getDepartureDate();
                cal = Calendar.getInstance();
                cal.setTime(departureDate);
                // shift the departure date back by the time difference
                cal.add(Calendar.MINUTE, -1 * lag);
            }
            timezones[i] = lag;
        }
    }

    private void setDepartureDate(int index, int date) 
    {
        updateDate(2 * index, date);
    }

    private void setArrivalDate(int index, int date) {
        updateDate(2 * index + 1, date);
    }

    private void updateDate(int index, int date) {
        initializeCalendar();
        m_calendar.add(Calendar.MINUTE, date);
        
        m_travelDates[index] = m_calendar.getTime();        
    }

    /** Initialize the calendar for the next date. */
    private void initializeCalendar() {      
        // Resets to midnight of the origin day before each date, so every stored date is that day
        // plus an absolute minute count; seconds and milliseconds of the origin date are kept.
        m_calendar.setTime(m_originDate);
        m_calendar.set(Calendar.HOUR_OF_DAY, 0);
        m_calendar.set(Calendar.MINUTE, 0);
    }

    private static int getMinutesBetweenDates(Date ref, Date date) throws FareTechnicalException {
        long timeOfDate = date.getTime();
        long timeOfRef = ref.getTime();
        long diff = timeOfDate - timeOfRef;
        // Integer division truncates toward zero: 90 seconds gives 1, minus 90 seconds gives -1.
        diff /= (60 * 1000L);

        // Fails only when the span in minutes exceeds the int range, which is about 4,000 years.
        if (diff > Integer.MAX_VALUE || diff < Integer.MIN_VALUE) {
            throw new FareTechnicalException(CommonMessages.BUSINESS_ERROR, "cannot compute time between " + date + " and " + ref);
        }
        if (s_logger.isInfoEnabled()) {
            s_logger.info("number of minutes between " + date + " and " + ref + " is " + diff);
        }

        return (int) diff;        
    }

    private static String formatDate(Date date, String pattern) 
    {
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		return sdf.format(date);
    }

    // get routines
    public String getDepartureTimeOfSegment(int index) {
        // Formatted as HHmm in the default time zone, so 04:10 gives 0410.
        return formatDate(m_travelDates[2 * index], "HHmm");
    }

    public String getArrivalTimeOfSegment(int index) {
        return formatDate(m_travelDates[2 * index + 1], "HHmm");
    }

    public Date getDepartureDateOfSegment(int index) {
        return m_travelDates[2 * index];
    }

    public Date getArrivalDateOfSegment(int index) {
        return m_travelDates[2 * index + 1];
    }
}
