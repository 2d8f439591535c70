/*
 * Orders flight DataMaps by the FLIGHT_TIME value of the last entry in each flight's LIST_SEGMENT
 * list, smallest first.
 */
package com.dalrotia.ocg.standard.business.air.availability.util.comparator;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Comparator;

/**
 * Elapsed time comparator for <code>DataMap</code> of type flights.
 */
public class ElapsedTimeComparator implements Comparator {

	/**
	 * Constructs a <code>ElapsedTimeComparator</code> object.
	 */
	public ElapsedTimeComparator() {
		super();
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
			final DataMap flight1 = (DataMap) flightObj1;
			final DataMap flight2 = (DataMap) flightObj2;

			final DataList listSegmentsFlight1 = flight1.getDataList(
					"LIST_SEGMENT");
			final DataList listSegmentsFlight2 = flight2.getDataList(
					"LIST_SEGMENT");

			// Only the last segment's FLIGHT_TIME is read, so the values on earlier segments do
			// not affect the order. Long.valueOf makes the ordering numeric: "90" against "120"
			// gives -1, where comparing the strings would give 1. A null or non-integer value
			// makes Long.valueOf throw NumberFormatException.
			long elapsedTimeFlight1 = Long.valueOf(
					listSegmentsFlight1.getDataMapAt(
							listSegmentsFlight1.getElementCount() - 1)
							.getString("FLIGHT_TIME"));
			long elapsedTimeFlight2 = Long.valueOf(
					listSegmentsFlight2.getDataMapAt(
							listSegmentsFlight2.getElementCount() - 1)
							.getString("FLIGHT_TIME"));

			if (elapsedTimeFlight1 == elapsedTimeFlight2) {
				return 0;
			} else if (elapsedTimeFlight1 < elapsedTimeFlight2) {
				return -1;
			} else {
				return 1;
			}
		}
	}
}
