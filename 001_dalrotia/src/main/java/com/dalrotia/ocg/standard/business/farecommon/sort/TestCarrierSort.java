/*
 * Checks CarrierSort, built over an ElementHelper, on Elements whose segments get a marketing
 * airline through setAirline and an operating airline through setOtherAirline. The fixtures differ
 * in how many segments carry the same code in both places. Equal counts are expected to compare as
 * 0, three such segments against two as negative, and none against three as positive. Only the
 * sign is asserted in the unequal cases.
 */
package com.dalrotia.ocg.standard.business.farecommon.sort;

import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;

import junit.framework.TestCase;

public class TestCarrierSort extends TestCase {

	private CarrierSort sort;

	protected void setUp() throws Exception {
		super.setUp();
		sort = new CarrierSort(new ElementHelper());
	}

	/**
	 * Both elements have two segments with the same code twice: AA/AA and LH/LH in the first, and
	 * the two LH/LH segments in the second.
	 */
	public void testShouldEqualWhenTheSameNumberOfPureCarriers() {
		Element element1 = new Element();
		element1.addSegment(createSegment("AA", "AA"));
		element1.addSegment(createSegment("LH", "XX"));
		element1.addSegment(createSegment("LH", "LH"));
		element1.addSegment(createSegment("LH", "XX"));

		Element element2 = new Element();
		element2.addSegment(createSegment("AA", "XX"));
		element2.addSegment(createSegment("LH", "LH"));
		element2.addSegment(createSegment("LH", "XX"));
		element2.addSegment(createSegment("LH", "LH"));

		int compare = sort.compare(element1, element2);
		assertEquals(0, compare);
	}

	/**
	 * Three segments with matching codes (AA, LH, UA) against two, so a negative result is
	 * expected even though the second element has seven segments to the first's four.
	 */
	public void testShouldBeLesserWhenMorePureCarriers() {
		Element element1 = new Element();
		element1.addSegment(createSegment("AA", "AA"));
		element1.addSegment(createSegment("LH", "LH"));
		element1.addSegment(createSegment("UA", "UA"));
		element1.addSegment(createSegment("LH", "XX"));

		Element element2 = new Element();
		element2.addSegment(createSegment("AA", "XX"));
		element2.addSegment(createSegment("LH", "LH"));
		element2.addSegment(createSegment("LH", "XX"));
		element2.addSegment(createSegment("LH", "LH"));
		element2.addSegment(createSegment("XX", "ZZ"));
		element2.addSegment(createSegment("ZZ", "YY"));
		element2.addSegment(createSegment("YY", "XX"));

		int compare = sort.compare(element1, element2);
		assertTrue(compare < 0);
	}

	/**
	 * Mirror of the previous case: no segment with matching codes against three, so the result
	 * must be positive.
	 */
	public void testShouldBeGraterWhenLessPureCarriers() {
		Element element1 = new Element();
		element1.addSegment(createSegment("AA", "XX"));
		element1.addSegment(createSegment("LH", "XX"));
		element1.addSegment(createSegment("LH", "XX"));
		element1.addSegment(createSegment("LH", "UA"));
		element1.addSegment(createSegment("XX", "ZZ"));
		element1.addSegment(createSegment("ZZ", "YY"));
		element1.addSegment(createSegment("YY", "XX"));

		Element element2 = new Element();
		element2.addSegment(createSegment("AA", "AA"));
		element2.addSegment(createSegment("LH", "LH"));
		element2.addSegment(createSegment("UA", "UA"));
		element2.addSegment(createSegment("LH", "XX"));

		int compare = sort.compare(element1, element2);
		assertTrue(compare > 0);
	}

	/**
	 * The first argument is the marketing airline and the second the operating one; passing the
	 * same code twice makes a segment whose carriers agree.
	 */
	private Segment createSegment(String marketingAirline, String operatingAirline) {
		Segment segment = new Segment();
		segment.setAirline(marketingAirline);
		segment.setOtherAirline(operatingAirline);
		return segment;
	}

}
