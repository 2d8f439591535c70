/*
 * Checks the segment-level utility against real DataMap segments through the FLOWN_INDICATOR key,
 * with no mocking. One test mixes a segment without the key and one set to false, and expects
 * false. The other sets the flag to true on the second of three segments and expects true.
 */
package com.dalrotia.ocg.standard.business.fare.util.datamap.ticketchanger;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.junit.Assert;
import org.junit.Test;

public class TestTicketChangerSegmentDataMapUtil {



	@Test 
	public void testHasFlownSegmentsNoFlownSegment () {

		DataList listSegments = new DataList();

		// seg1 never gets FLOWN_INDICATOR, so a missing key must count as not flown.
		DataMap seg1 = new DataMap();
		DataMap seg2 = new DataMap();

		seg2.put("FLOWN_INDICATOR", false);

		listSegments.add(seg1);
		listSegments.add(seg2);

		TicketChangerSegmentDataMapUtil segUtil   = TicketChangerSegmentDataMapUtil.getTicketChangerSegmentDataMapUtil(listSegments);

		Assert.assertFalse(segUtil.hasFlownSegments());

	}

	@Test 
	public void testHasFlownSegmentsFlownSegmentSecondSegment () {

		DataList listSegments = new DataList();

		DataMap seg1 = new DataMap();
		DataMap seg2 = new DataMap();
		// seg3 has no flag and follows the flown segment.
		DataMap seg3 = new DataMap();

		seg1.put("FLOWN_INDICATOR", false);
		seg2.put("FLOWN_INDICATOR", true);

		listSegments.add(seg1);
		listSegments.add(seg2);
		listSegments.add(seg3);

		TicketChangerSegmentDataMapUtil segUtil   = TicketChangerSegmentDataMapUtil.getTicketChangerSegmentDataMapUtil(listSegments);

		Assert.assertTrue(segUtil.hasFlownSegments());

	}


}
