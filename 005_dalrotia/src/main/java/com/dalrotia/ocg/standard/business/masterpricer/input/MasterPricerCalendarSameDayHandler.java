/*
 * Reconciles the arrival and departure times of a round-trip request with the flight that the
 * previous calendar transaction proposed. The entry point reads two times from that proposal into
 * fields: the outbound's last arrival and the inbound's first departure. It then tests whether the
 * requested times, with or without time windows, still admit them, and if not it overwrites both
 * requested times in place. Same-day requests get one shared time, chosen by comparing the two
 * calendar times with a configurable noon hour. Consecutive-day requests get a late arrival and a
 * midnight departure.
 */
package com.dalrotia.ocg.standard.business.masterpricer.input;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedDate;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTimeInfo;
import com.dalrotia.ocg.objectmodel.common.journey.Segment;
import com.dalrotia.ocg.objectmodel.common.journey.Time;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.journey.availability.CombiningAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.helper.common.journey.RequestedDateHelper;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.util.HasLog;
import com.dalrotia.ocg.standard.business.masterpricer.SubsequentPreProcessor;

import java.util.Calendar;
import java.util.Date;

/**
 * This class is responsible for adjusting Arrival and Departure time parameters if they are conflicting with calendar availability solution 
 */
public class MasterPricerCalendarSameDayHandler extends HasLog {
	/**
	 * Calendar result from the earlier transaction; its solution is cast to a combining solution,
	 * so any other solution type fails with ClassCastException on each request.
	 */
	private final AvailabilityProposal m_PreviousTransactionProposal;
	private static final int DEFAULT_TIME_FOR_NOON = 13;
	/**
	 * Outbound's last-segment arrival and inbound's first-segment departure, filled by
	 * calculateCalendarTAAndTD on every request and read by the inclusion test, the
	 * morning/afternoon checks and the midpoint; both are null before the first request.
	 */
	private Date m_CalTA;
	private Date m_CalTD;
	private static final Logger s_logger = LoggerFactory.getLogger (SubsequentPreProcessor.class);

	/**
	 * Hour that splits morning from afternoon in the same-day cases; it starts at 13 and can be
	 * replaced through setNoonTime.
	 */
	private int m_Noon;

	public MasterPricerCalendarSameDayHandler (AvailabilityProposal calendarProposal) {
		super (s_logger, 11, "");
		setNoonTime (DEFAULT_TIME_FOR_NOON);
		m_PreviousTransactionProposal = calendarProposal;
	}

	/**
	 * Validates the calendar solution and captures its times first, because the inclusion test and
	 * both forcing paths read m_CalTA and m_CalTD. Requested times are left untouched when they
	 * already admit the calendar flight; otherwise isSameDay picks which forcing rule runs.
	 */
	public void handleSameDayConsecutiveDaysRequest (RequestedDate dateTA, RequestedDate dateTD, boolean isSameDay) throws FareFunctionalException {
		CombiningAvailabilitySolution availabilitySolution = getProposedAvailabilitySolution ();
		// Must run before the lookups below, since an empty segment list would make the
		// last-segment index -1.
		sanityCheckOfAvailabilitySolution (availabilitySolution);
		calculateCalendarTAAndTD (availabilitySolution);

		if (!isIncludedInAdjustedTimeParameters (dateTA, dateTD)) {
			if (isSameDay) {
				forceInclusionOfCalendarAvailSolutionSameDay (dateTA, dateTD);
			} else {
				forceInclusionOfCalendarAvailSolutionConsecutiveDay (dateTA, dateTD);
			}
		}
	}

	/**
	 * Widens the request to the outer limits of a day: the outbound may arrive up to 23:59 and the
	 * inbound may leave from 00:00.
	 */
	private void forceInclusionOfCalendarAvailSolutionConsecutiveDay (RequestedDate dateTA, RequestedDate dateTD) {

		functional("The flight proposed in calendar [" + m_CalTA + ":" + m_CalTD + "] is not compatible with the new Arrival and Departure times (consecutive days)");
		RequestedTimeInfo arrivalTimeInfo = (RequestedTimeInfo)dateTA.getTimeInfo ();
		arrivalTimeInfo.setTime (createTime (23, 59));

		RequestedTimeInfo departureTimeInfo = (RequestedTimeInfo)dateTD.getTimeInfo ();
		departureTimeInfo.setTime (createTime (0, 0));
	}

	/**
	 * Hour and minute are narrowed to byte, which holds 0 to 59 without loss; other fields of the
	 * Time stay as a new Time leaves them.
	 */
	private Time createTime (int hour, int minute) {
		Time time = new Time ();
		time.setHour ((byte)hour);
		time.setMinute ((byte)minute);
		return time;
	}

	/**
	 * Accepts exactly two bounds and requires at least one segment in the first proposed element
	 * of each. Every failure here is an IllegalArgumentException, not the FareFunctionalException
	 * that the public method declares.
	 */
	private void sanityCheckOfAvailabilitySolution (CombiningAvailabilitySolution availabilitySolution) {
		if (availabilitySolution.getElementsSize () != 2) {
			throw new IllegalArgumentException ("Only round trip itinerary is handled:" + availabilitySolution.getElementsSize ());
		}
		if (availabilitySolution.getElementAt (0).getProposedElementAt (0).getElement ().getSegmentsSize () == 0) {
			throw new IllegalArgumentException ("Segment information is not available for first bound");
		}
		if (availabilitySolution.getElementAt (1).getProposedElementAt (0).getElement ().getSegmentsSize () == 0) {
			throw new IllegalArgumentException ("Segment information is not available for second bound");
		}
	}

	private void forceInclusionOfCalendarAvailSolutionSameDay (RequestedDate dateTA, RequestedDate dateTD) {
		RequestedTimeInfo arrivalTimeInfo = (RequestedTimeInfo)dateTA.getTimeInfo ();
		RequestedTimeInfo departureTimeInfo = (RequestedTimeInfo)dateTD.getTimeInfo ();

		functional("The flight proposed in calendar is not compatible with the new Arrival and Departure times (sameday)");
		Time newTime;

		// The branch follows the helper's before and atOrAfter checks of each calendar time
		// against the noon hour. A calendar arrival on the atOrAfter side combined with a
		// departure on the before side matches no branch and throws.
		if (outboundAndInboundInTheMorning ()) {
			newTime = calculateMidTimeOfCalendarTAAndTD ();
		} else if (ouboundInTheMorningAndInboundInTheAfternoon ()) {
			newTime = createTime (getNoonTime (), 0);
		} else if (outboundAndInboundInTheAfternoon ()) {
			newTime = calculateMidTimeOfCalendarTAAndTD ();
		} else {
			throw new IllegalArgumentException ("Invalid flight information returned by calendar: time of arrival = " + m_CalTA + "time of departure =" + m_CalTD);
		}
		arrivalTimeInfo.setTime (newTime);
		departureTimeInfo.setTime (newTime);
	}

	private boolean ouboundInTheMorningAndInboundInTheAfternoon () {
		return RequestedDateHelper.before (m_CalTA, getNoonTime ()) && RequestedDateHelper.atOrAfter (m_CalTD, getNoonTime ());
	}

	private boolean outboundAndInboundInTheAfternoon () {
		return RequestedDateHelper.atOrAfter (m_CalTA, getNoonTime ()) && RequestedDateHelper.atOrAfter (m_CalTD, getNoonTime ());
	}

	private boolean outboundAndInboundInTheMorning () {
		return RequestedDateHelper.before (m_CalTA, getNoonTime ()) && RequestedDateHelper.before (m_CalTD, getNoonTime ());
	}

	/**
	 * Midpoint hour between the arrival rounded up and the departure rounded down, using integer
	 * division. Arrival 08:20 gives 9 and departure 11:45 gives 11, so the hour is 10; 14:00 and
	 * 17:30 give (14+17)/2 = 15. Only the hour is set on the new Time.
	 */
	private Time calculateMidTimeOfCalendarTAAndTD () {
		int newHour = (roundUpHours (m_CalTA) + roundDownHours (m_CalTD)) / 2;
		Time newTime = new Time ();
		newTime.setHour ((byte)newHour);
		return newTime;
	}

	/**
	 * Hour of day in the JVM default time zone with the minutes dropped: 11:45 gives 11.
	 */
	private static int roundDownHours (Date time) {
		Calendar cal = Calendar.getInstance ();
		cal.setTime (time);
		return cal.get (Calendar.HOUR_OF_DAY);
	}

	/**
	 * Moves to the next hour when any minutes are present and keeps the hour otherwise; seconds
	 * are ignored. For example 08:20 gives 9, 08:00 gives 8 and 23:30 gives 24.
	 */
	private static int roundUpHours (Date time) {
		Calendar cal = Calendar.getInstance ();
		cal.setTime (time);
		return cal.get (Calendar.MINUTE) <= 0 ? cal.get (Calendar.HOUR_OF_DAY) : cal.get (Calendar.HOUR_OF_DAY) + 1;
	}

	private CombiningAvailabilitySolution getProposedAvailabilitySolution () {
		return (CombiningAvailabilitySolution)m_PreviousTransactionProposal.getSolution ();
	}

	/**
	 * Outbound is element 0 and inbound is element 1, each read from its first proposed element.
	 * The arrival is the end date of the outbound's last segment, and the departure is the start
	 * date of the inbound's first segment.
	 */
	private void calculateCalendarTAAndTD (CombiningAvailabilitySolution availabilitySolution) {
		m_CalTA = getTimeOfArrival (getLastSegment (getOutbound (availabilitySolution)));
		m_CalTD = getTimeOfDeparture (getFirstSegment (getInbound (availabilitySolution)));
	}

	private AvailabilityElementInfo getOutbound (CombiningAvailabilitySolution availabilitySolution) {
		return availabilitySolution.getElementAt (0).getProposedElementAt (0);
	}

	private Segment getLastSegment (AvailabilityElementInfo bound) {
		int lastSegmentIndex = bound.getSegmentsSize () - 1;
		return bound.getSegmentAt (lastSegmentIndex).getSegment ();
	}

	private Segment getFirstSegment (AvailabilityElementInfo bound) {
		return bound.getSegmentAt (0).getSegment ();
	}

	private AvailabilityElementInfo getInbound (CombiningAvailabilitySolution availabilitySolution) {
		return availabilitySolution.getElementAt (1).getProposedElementAt (0);
	}

	private Date getTimeOfArrival (Segment segment) {
		return segment.getEndDate ();
	}

	private Date getTimeOfDeparture (Segment segment) {
		return segment.getStartDate ();
	}

	/**
	 * Chooses a check for each bound by whether its time window is positive. Without a window, the
	 * calendar arrival must be before the requested arrival, and the requested departure must be
	 * before the calendar departure. With a window, the calendar time must lie in the requested
	 * range. Mixed windows combine one check of each kind.
	 */
	private boolean isIncludedInAdjustedTimeParameters (RequestedDate dateTA, RequestedDate dateTD) {
		RequestedTimeInfo arrivalTimeInfo = (RequestedTimeInfo)dateTA.getTimeInfo ();
		RequestedTimeInfo departureTimeInfo = (RequestedTimeInfo)dateTD.getTimeInfo ();
		// A bound without time info leaves nothing to adjust, so the request counts as included
		// and no forcing happens.
		if (arrivalTimeInfo == null || departureTimeInfo == null)
		{
			return true;
		}
		if (arrivalTimeInfo.getTimeWindow () <= 0 && departureTimeInfo.getTimeWindow () <= 0) {
			return RequestedDateHelper.before (m_CalTA, dateTA) && RequestedDateHelper.before (dateTD, m_CalTD);
		} else if (arrivalTimeInfo.getTimeWindow () > 0 && departureTimeInfo.getTimeWindow () > 0) {
			return RequestedDateHelper.inTimeRange (m_CalTA, dateTA) && RequestedDateHelper.inTimeRange (m_CalTD, dateTD);
		} else if (arrivalTimeInfo.getTimeWindow () > 0 && departureTimeInfo.getTimeWindow () <= 0) {
			return RequestedDateHelper.inTimeRange (m_CalTA, dateTA) && RequestedDateHelper.before (dateTD, m_CalTD);
		} else {
			return RequestedDateHelper.before (m_CalTA, dateTA) && RequestedDateHelper.inTimeRange (m_CalTD, dateTD);
		}
	}

	/**
	 * Replaces the default noon hour of 13; it must be called before
	 * handleSameDayConsecutiveDaysRequest, which reads the value in the morning/afternoon checks
	 * and in the noon branch.
	 */
	public void setNoonTime (int noon) {
		m_Noon = noon;
	}

	private int getNoonTime () {
		return m_Noon;
	}
}
