/*
 * Orders flight DataMaps by how many entries their LIST_SEGMENT list holds, so flights with fewer
 * segments sort first.
 */
package com.dalrotia.ocg.standard.business.air.availability.util.comparator;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Comparator;

/**
 * Total number of connection comparator for <code>DataMap</code> of type
 * flights.
 */
public class NumberOfCnxComparator implements Comparator {

	/**
	 * Constructs a <code>NumberOfCnxComparator</code> object.
	 */
	public NumberOfCnxComparator() {
		super();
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
			final DataMap flight1 = (DataMap) flightObj1;
			final DataMap flight2 = (DataMap) flightObj2;

			final DataList listSegmentsFlight1 = flight1.getDataList(
					"LIST_SEGMENT");
			final DataList listSegmentsFlight2 = flight2.getDataList(
					"LIST_SEGMENT");

			// The value is the segment count itself, not segments minus one. A direct flight
			// counts 1 and a one-stop flight counts 2, so comparing them gives -1. Equal counts
			// return 0 and keep their relative order under a stable sort.
			int nbConnxFlight1 = listSegmentsFlight1.getElementCount();
			int nbConnxFlight2 = listSegmentsFlight2.getElementCount();

			if (nbConnxFlight1 == nbConnxFlight2) {
				return 0;
			} else if (nbConnxFlight1 < nbConnxFlight2) {
				return -1;
			} else {
				return 1;
			}
		}
	}
}
