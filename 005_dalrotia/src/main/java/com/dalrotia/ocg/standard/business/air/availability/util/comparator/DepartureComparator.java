/*
 * Orders flight DataMaps by departure time, read from the B_DATE string of the first entry in each
 * flight's LIST_SEGMENT list. Each string is parsed into epoch milliseconds with the same pattern
 * used for arrivals, and the earlier departure sorts first. A value that does not parse ends the
 * comparison with an IllegalArgumentException carrying the ParseException.
 */
package com.dalrotia.ocg.standard.business.air.availability.util.comparator;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Locale;

/**
 * Departure comparator for <code>DataMap</code> of type flights.
 */
public class DepartureComparator implements Comparator {

	/** date formatter. */
	private final SimpleDateFormat m_simpleDateFormat;

	/**
	 * Constructs a <code>DepartureComparator</code> object.
	 */
	public DepartureComparator() {
		// Uses the same pattern as ArrivalComparator, with day and month names read in the English
		// locale.
		super();
		m_simpleDateFormat = new SimpleDateFormat(
				"EEE MMM dd HH:mm:ss zzz yyyy", Locale.ENGLISH);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
	 */
	public int compare(final Object flightObj1, final Object flightObj2) {
		if ((!(flightObj1 instanceof DataMap))
				&& (!(flightObj2 instanceof DataMap))) {
			return 0;
		} else {
			// get date on flights
			long departureTimeFlight1 = 0l;
			long departureTimeFlight2 = 0l;

			final DataMap flight1 = (DataMap) flightObj1;
			final DataMap flight2 = (DataMap) flightObj2;

			final DataList listSegmentsFlight1 = flight1.getDataList(
					"LIST_SEGMENT");
			final DataList listSegmentsFlight2 = flight2.getDataList(
					"LIST_SEGMENT");

			// Departure comes from the first segment, while arrival comes from the last, so a
			// flight with several segments is ordered by where its whole journey starts.
			String bDateFlight1 = listSegmentsFlight1.getFirstDataMap()
					.getString("B_DATE");
			try {
				departureTimeFlight1 = m_simpleDateFormat.parse(bDateFlight1)
						.getTime();
			} catch (final ParseException e) {
				final StringBuffer errorString = new StringBuffer();
				errorString.append("invalid departure TimeFlight");
				// Wrapping is needed because compare cannot throw a checked exception. The message
				// text is the same for both flights, so only the cause's message shows which
				// string failed to parse.
				throw new IllegalArgumentException(
				    errorString.toString(), e);
			}

			String bDateFlight2 = listSegmentsFlight2.getFirstDataMap()
					.getString("B_DATE");
			try {
				departureTimeFlight2 = m_simpleDateFormat.parse(bDateFlight2)
						.getTime();
			} catch (final ParseException e) {
				final StringBuffer errorString = new StringBuffer();
				errorString.append("invalid departure TimeFlight");
				throw new IllegalArgumentException(
				    errorString.toString(), e);
			}

			// compare the departure Time
			if (departureTimeFlight1 == departureTimeFlight2) {
				// Equal times give 0, so a stable sort such as Collections.sort keeps those
				// flights in their input order.
				return 0;
			} else if (departureTimeFlight1 < departureTimeFlight2) {
				return -1;
			} else {
				return 1;
			}
		}
	}
}
