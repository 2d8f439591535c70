/*
 * Orders flight DataMaps by arrival time. The arrival time is the E_DATE string of the last entry
 * in each flight's LIST_SEGMENT list. Both strings go through the one formatter into epoch
 * milliseconds and are compared, so earlier arrivals sort first. A date that does not parse stops
 * the sort with an IllegalArgumentException that wraps the ParseException.
 */
package com.dalrotia.ocg.standard.business.air.availability.util.comparator;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Locale;

/**
 * Arrival comparator for <code>DataMap</code> of type flights.
 */
public class ArrivalComparator implements Comparator {

	/** date formatter. */
	private final SimpleDateFormat m_simpleDateFormat;

	/**
	 * Constructs a <code>ArrivalComparator</code> object.
	 */
	public ArrivalComparator() {
		// The pattern matches the form written by java.util.Date.toString(), and day and month
		// names are parsed in English, as Date.toString() writes them.
		super();
		m_simpleDateFormat = new SimpleDateFormat(
				"EEE MMM dd HH:mm:ss zzz yyyy", Locale.US);
	}

	/**
	 * {@inheritDoc}
	 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
	 */
	public int compare(final Object flightObj1, final Object flightObj2) {
		if ((!(flightObj1 instanceof DataMap))
				&& (!(flightObj2 instanceof DataMap))) {
			return 0;
		} else {
			long arrivalTimeFlight1 = 0l;
			long arrivalTimeFlight2 = 0l;

			final DataMap flight1 = (DataMap) flightObj1;
			final DataMap flight2 = (DataMap) flightObj2;

			final DataList listSegmentsFlight1 = flight1.getDataList(
					"LIST_SEGMENT");
			final DataList listSegmentsFlight2 = flight2.getDataList(
					"LIST_SEGMENT");

			// The last segment is read at index count minus one, so each flight needs at least one
			// segment, and its E_DATE must match the constructor's pattern, zone text included.
			String eDateFlight1 = listSegmentsFlight1
					.getDataMapAt(listSegmentsFlight1.getElementCount() - 1)
					.getString("E_DATE");
			try {
				arrivalTimeFlight1 = m_simpleDateFormat.parse(eDateFlight1)
						.getTime();
			} catch (final ParseException e) {
                                final StringBuffer errorString = new StringBuffer();
                                errorString.append("invalid departure TimeFlight");
				// The ParseException is kept as the cause of an unchecked exception because
				// Comparator.compare cannot declare a checked one.
				throw new IllegalArgumentException(
				    errorString.toString(), e);
			}

			String eDateFlight2 = listSegmentsFlight2
					.getDataMapAt(listSegmentsFlight2.getElementCount() - 1)
					.getString("E_DATE");
			try {
				arrivalTimeFlight2 = m_simpleDateFormat.parse(eDateFlight2)
						.getTime();
			} catch (final ParseException e) {
                                final StringBuffer errorString = new StringBuffer();
                                errorString.append("invalid departure TimeFlight");
				throw new IllegalArgumentException(
				     errorString.toString(), e);
			}
 
			// The longs are compared directly rather than subtracted, because a difference of two
			// millisecond values could overflow an int. For example, 7200000 against 3600000 gives
			// 1.
			if (arrivalTimeFlight1 == arrivalTimeFlight2) {
				return 0;
			} else if (arrivalTimeFlight1 < arrivalTimeFlight2) {
				return -1;
			} else {
				return 1;
			}
		}
	}
}
