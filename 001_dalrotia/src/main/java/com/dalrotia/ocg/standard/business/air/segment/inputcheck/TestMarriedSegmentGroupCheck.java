/*
 * Checks MarriedSegmentGroupCheck, which validates one married segment group against the itinerary
 * segment list given to its constructor. Each test fills m_listSegments with segment DataMaps,
 * puts the married identifiers under LIST_SEGMENT_IDENTIFIER in a DataMap, wraps that map alone in
 * a DataList and calls doCheck with index 0. A passing group returns true with no errors. Each
 * failing case returns false with exactly one error whose sub-error number names the rule broken:
 * unknown identifier, too many identifiers, wrong order, or an empty group.
 */
package com.dalrotia.ocg.standard.business.air.segment.inputcheck;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.business.fare.datacheck.DatacheckErrors;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * Test case for the married segment constraints defined in the input XML data structure. Tests that
 * the information is consistent : that for every married segment id, there is a matching segment id
 * in the full itinerary. Moreover, the group must neither be empty nor contain too many married
 * segments. Also tests the integrity of the married segments group.
 */
public class TestMarriedSegmentGroupCheck{
	
	/**
	 * Married identifiers of the group under test; setUp leaves it empty and each test adds to it.
	 */
	private DataList m_listMarriedSegmentIds;
	/**
	 * Itinerary segments to match against; each entry is a DataMap keyed by SEGMENT_IDENTIFIER.
	 */
	private DataList m_listSegments;
	private DataMap m_segmentOne;
	private DataMap m_segmentTwo;
	private DataMap m_segmentThree;
	private DataMap m_segmentFour;
	private DataMap m_segmentFive;
	private MarriedSegmentGroupCheck m_checker;
	private ErrorList m_errorList;
	
	/**
	 * Sets up the testing environment.
	 */
	@Before
	public void setUp(){
		this.m_listMarriedSegmentIds = new DataList();
		this.m_listSegments = new DataList();
		this.m_segmentOne = new DataMap();
		this.m_segmentTwo = new DataMap();
		this.m_segmentThree = new DataMap();
		this.m_segmentFour = new DataMap();
		this.m_segmentFive = new DataMap();
		// The checker receives the segment list while it is still empty; tests add segments to it
		// afterwards, before calling doCheck.
		this.m_checker = new MarriedSegmentGroupCheck(this.m_listSegments);
		// Tests add the first three segments in the order One, Two, Three, so the itinerary
		// identifiers read 10, 12, 11.
		this.m_segmentOne.put("SEGMENT_IDENTIFIER", "10");
		this.m_segmentTwo.put("SEGMENT_IDENTIFIER", "12");
		this.m_segmentThree.put("SEGMENT_IDENTIFIER", "11");
		this.m_segmentFour.put("SEGMENT_IDENTIFIER", "19");
		this.m_segmentFive.put("SEGMENT_IDENTIFIER", "Toto");
		// A fresh ErrorList per test, so getElementCount counts only the errors of that test.
		this.m_errorList = new ErrorList();
	}

	/**
	 * Tears down the testing environment.
	 */
	@After
	public void tearDown(){
		this.m_listMarriedSegmentIds = null;
		this.m_listSegments = null;
		this.m_segmentOne = null;
		this.m_segmentTwo = null;
		this.m_segmentThree = null;
		this.m_segmentFour = null;
		this.m_segmentFive = null;
		this.m_checker = null;
		this.m_errorList = null;
	}
	
	/**
	 * Tests the "doCheck" when everything is fine.
	 */
	@Test
	public void testDoCheckNoError(){
		// The group lists 10, 12, 11, matching the itinerary order exactly with every identifier
		// present, so the group passes.
		this.m_listMarriedSegmentIds.add("10");
		this.m_listMarriedSegmentIds.add("12");
		this.m_listMarriedSegmentIds.add("11");
		DataMap dmListMarriage = new DataMap();
		DataList dmMSFullItinerary;
		dmListMarriage.put("LIST_SEGMENT_IDENTIFIER",this.m_listMarriedSegmentIds);
		dmMSFullItinerary = new DataList();
		dmMSFullItinerary.add(dmListMarriage);
		this.m_listSegments.add(this.m_segmentOne);
		this.m_listSegments.add(this.m_segmentTwo);
		this.m_listSegments.add(this.m_segmentThree);
		// Index 0 selects the only group in the list; the final output argument is passed as null.
		Assert.assertTrue(this.m_checker.doCheck(dmMSFullItinerary, 0, this.m_errorList, new MockSiteContext(), null));
		Assert.assertEquals(0L, this.m_errorList.getElementCount());
	}
	
	/**
	 * Tests the "doCheck" when there are non existing segments
	 */
	@Test
	public void testDoCheckNonExistingMarriedSegment(){
		this.m_listMarriedSegmentIds.add("10");
		this.m_listMarriedSegmentIds.add("12");
		// Titi matches none of the itinerary identifiers 10, 12 and 11, giving
		// ERROR_MARRIED_SEGMENT_NOT_IN_LIST_OF_SEGMENTS.
		this.m_listMarriedSegmentIds.add("Titi");
		this.m_listSegments.add(this.m_segmentOne);
		this.m_listSegments.add(this.m_segmentTwo);
		this.m_listSegments.add(this.m_segmentThree);
		DataMap dmListMarriage = new DataMap();
		DataList dmMSFullItinerary;
		dmListMarriage.put("LIST_SEGMENT_IDENTIFIER",this.m_listMarriedSegmentIds);
		dmMSFullItinerary = new DataList();
		dmMSFullItinerary.add(dmListMarriage);
		Assert.assertFalse(this.m_checker.doCheck(dmMSFullItinerary, 0, this.m_errorList, new MockSiteContext(), null));
		Assert.assertEquals(1L, this.m_errorList.getElementCount());
		// The sub-error is read from the error stored under 4000 and compared as an Integer with
		// the DatacheckErrors value.
		Assert.assertEquals(DatacheckErrors.ERROR_MARRIED_SEGMENT_NOT_IN_LIST_OF_SEGMENTS,
				Integer.valueOf(this.m_errorList.getError(4000).getSubError().getNumber()));
	}
	
	/**
	 * Tests the "doCheck" when there are too many married segments
	 */
	@Test
	public void testDoCheckTooManyMarriedSegments(){
		// Seven identifiers are added; exactly one error, ERROR_TOO_MANY_MARRIED_SEGMENTS, is
		// expected even though five of them (Titi, a, b, c, d) are also absent from the itinerary.
		this.m_listMarriedSegmentIds.add("10");
		this.m_listMarriedSegmentIds.add("12");
		this.m_listMarriedSegmentIds.add("Titi");
		this.m_listMarriedSegmentIds.add("a");
		this.m_listMarriedSegmentIds.add("b");
		this.m_listMarriedSegmentIds.add("c");
		this.m_listMarriedSegmentIds.add("d");
		this.m_listSegments.add(this.m_segmentOne);
		this.m_listSegments.add(this.m_segmentTwo);
		this.m_listSegments.add(this.m_segmentThree);
		DataMap dmListMarriage = new DataMap();
		DataList dmMSFullItinerary;
		dmListMarriage.put("LIST_SEGMENT_IDENTIFIER",this.m_listMarriedSegmentIds);
		dmMSFullItinerary = new DataList();
		dmMSFullItinerary.add(dmListMarriage);
		Assert.assertFalse(this.m_checker.doCheck(dmMSFullItinerary, 0, this.m_errorList, new MockSiteContext(), null));
		Assert.assertEquals(1L, this.m_errorList.getElementCount());
		Assert.assertEquals(DatacheckErrors.ERROR_TOO_MANY_MARRIED_SEGMENTS,
				Integer.valueOf(this.m_errorList.getError(4000).getSubError().getNumber()));
	}
	
	/**
	 * Tests the "doCheck" when there are incontinuous married segments
	 */
	@Test
	public void testDoCheckIncontinuousMarriedSegments(){
		// Same identifiers as testDoCheckNoError but ordered 10, 11, 12 against the itinerary
		// order 10, 12, 11; that change alone must yield ERROR_INCONTINUOUS_MARRIED_SEGMENTS.
		this.m_listMarriedSegmentIds.add("10");
		this.m_listMarriedSegmentIds.add("11");
		this.m_listMarriedSegmentIds.add("12");
		this.m_listSegments.add(this.m_segmentOne);
		this.m_listSegments.add(this.m_segmentTwo);
		this.m_listSegments.add(this.m_segmentThree);
		DataMap dmListMarriage = new DataMap();
		DataList dmMSFullItinerary;
		dmListMarriage.put("LIST_SEGMENT_IDENTIFIER",this.m_listMarriedSegmentIds);
		dmMSFullItinerary = new DataList();
		dmMSFullItinerary.add(dmListMarriage);
		Assert.assertFalse(this.m_checker.doCheck(dmMSFullItinerary, 0, this.m_errorList, new MockSiteContext(), null));
		Assert.assertEquals(1L, this.m_errorList.getElementCount());
		Assert.assertEquals(DatacheckErrors.ERROR_INCONTINUOUS_MARRIED_SEGMENTS,
				Integer.valueOf(this.m_errorList.getError(4000).getSubError().getNumber()));
	}
	
	/**
	 * Tests the "doCheck" when there are a married segment group without a segment list
	 */
	@Test
	public void testDoCheckNoMarriedSegment(){
		// No identifiers are added, so the LIST_SEGMENT_IDENTIFIER list of the group is empty,
		// which must give ERROR_MARRIED_SEGMENT_GROUP_WO_SEGMENT.
		this.m_listSegments.add(this.m_segmentOne);
		this.m_listSegments.add(this.m_segmentTwo);
		this.m_listSegments.add(this.m_segmentThree);
		DataMap dmListMarriage = new DataMap();
		DataList dmMSFullItinerary;
		dmListMarriage.put("LIST_SEGMENT_IDENTIFIER",this.m_listMarriedSegmentIds);
		dmMSFullItinerary = new DataList();
		dmMSFullItinerary.add(dmListMarriage);
		Assert.assertFalse(this.m_checker.doCheck(dmMSFullItinerary, 0, this.m_errorList, new MockSiteContext(), null));
		Assert.assertEquals(1L, this.m_errorList.getElementCount());
		Assert.assertEquals(DatacheckErrors.ERROR_MARRIED_SEGMENT_GROUP_WO_SEGMENT,
				Integer.valueOf(this.m_errorList.getError(4000).getSubError().getNumber()));
	}
}
