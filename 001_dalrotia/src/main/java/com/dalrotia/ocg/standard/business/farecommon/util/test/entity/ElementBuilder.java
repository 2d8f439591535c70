/*
 * Builds test Elements made of two or three chained Segments whose dates are day offsets from the
 * current moment, so a positive startInNbDays keeps every segment in the future. Each segment
 * comes from SegmentBuilder with dates from DateTestUtility and is added to the element in travel
 * order, and the id is set last.
 */
package com.dalrotia.ocg.standard.business.farecommon.util.test.entity;

import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.util.test.time.DateTestUtility;

import java.util.Date;

public final class ElementBuilder {
	private ElementBuilder() {
		// hide the constructor
	}

	/**
	 * Legs LON-PAR, PAR-BTS and BTS-MAD each last one day, and each next leg departs four days
	 * after the previous arrival; for startInNbDays 2, departures fall 2, 7 and 12 days from now
	 * and arrivals 3, 8 and 13.
	 */
	public static Element buildTestElementWithThreeSegments(
			final int elementId, final int startInNbDays) {
		final Element element = new Element();

		// Each nowPlusNDays call reads the clock again, so beyond the day offsets the times can
		// differ by a few milliseconds.
		final Date inSeg1DepartureDate = DateTestUtility
				.nowPlusNDays(startInNbDays);
		final Date inSeg1ArrivalDate = DateTestUtility
				.nowPlusNDays(startInNbDays + 1);

		final Date inSeg2DepartureDate = DateTestUtility
				.nowPlusNDays(startInNbDays + 5);
		final Date inSeg2ArrivalDate = DateTestUtility
				.nowPlusNDays(startInNbDays + 6);

		final Date inSeg3DepartureDate = DateTestUtility
				.nowPlusNDays(startInNbDays + 10);
		final Date inSeg3ArrivalDate = DateTestUtility
				.nowPlusNDays(startInNbDays + 11);

		// Outbound journey
		final Segment outSegment1 = SegmentBuilder.buildSegment("LON", "PAR",
				inSeg1DepartureDate, inSeg1ArrivalDate);
		final Segment outSegment2 = SegmentBuilder.buildSegment("PAR", "BTS",
				inSeg2DepartureDate, inSeg2ArrivalDate);
		final Segment outSegment3 = SegmentBuilder.buildSegment("BTS", "MAD",
				inSeg3DepartureDate, inSeg3ArrivalDate);
		// Added in travel order, so each leg's arrival city is the next leg's departure city.
		element.addSegment(outSegment1);
		element.addSegment(outSegment2);
		element.addSegment(outSegment3);

		element.setId(elementId);
		return element;
	}

	/**
	 * Legs MAD-MAN and MAN-LON; for startInNbDays 0, departures are now and in 5 days, and
	 * arrivals are 1 and 6 days from now.
	 */
	public static Element buildTestElementWithTwoSegments(final int elementId,
			final int startInNbDays) {
		final Element element = new Element();

		final Date outSeg1DepartureDate = DateTestUtility
				.nowPlusNDays(startInNbDays);
		final Date outSeg1ArrivalDate = DateTestUtility
				.nowPlusNDays(startInNbDays + 1);
		final Date outSeg2DepartureDate = DateTestUtility
				.nowPlusNDays(startInNbDays + 5);
		final Date outSeg2ArrivalDate = DateTestUtility
				.nowPlusNDays(startInNbDays + 6);

		// Outbound journey
		final Segment outSegment1 = SegmentBuilder.buildSegment("MAD", "MAN",
				outSeg1DepartureDate, outSeg1ArrivalDate);
		final Segment outSegment2 = SegmentBuilder.buildSegment("MAN", "LON",
				outSeg2DepartureDate, outSeg2ArrivalDate);
		element.addSegment(outSegment1);
		element.addSegment(outSegment2);

		element.setId(elementId);
		return element;
	}
}
