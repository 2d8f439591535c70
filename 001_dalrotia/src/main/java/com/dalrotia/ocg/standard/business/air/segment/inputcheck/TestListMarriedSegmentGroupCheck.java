/*
 * Checks ListMarriedSegmentGroupCheck, which looks across all married segment groups of a request.
 * setUp builds a request whose LIST_MARRIAGE entry is a list of two DataMaps, each holding a
 * LIST_SEGMENT_IDENTIFIER list, and wires the checker to a mocked per-group
 * MarriedSegmentGroupCheck. Each test then adds identifiers to the two group lists and calls
 * doCheck, asserting its result and the errors collected.
 */
package com.dalrotia.ocg.standard.business.air.segment.inputcheck;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.datacheck.DatacheckErrors;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.mockito.Mockito;

/**
 * Test class for <i>ListMarriedSegmentGroupCheck</i>.
 */
public class TestListMarriedSegmentGroupCheck{
	
	private DataList m_marriedSegmentGroup1;
	private DataList m_marriedSegmentGroup2;
	private ListMarriedSegmentGroupCheck m_checker;
	private ErrorList m_errorList;
	private DataMap m_request;
	private SiteContext m_ctx;
	private DataMap m_output;
	
	/**
	 * Sets up the testing environment.
	 * 
	 * @throws Exception If anything goes wrong
	 */
	@Before
	public void setUp() throws Exception {
		m_ctx = new MockSiteContext();
		m_output = new DataMap();
		this.m_marriedSegmentGroup1 = new DataList();
		DataMap m_marriedSegmentGroup1DM = new DataMap();
		m_marriedSegmentGroup1DM.put("LIST_SEGMENT_IDENTIFIER", m_marriedSegmentGroup1);
		DataMap m_marriedSegmentGroup2DM = new DataMap();
		this.m_marriedSegmentGroup2 = new DataList();
		m_marriedSegmentGroup2DM.put("LIST_SEGMENT_IDENTIFIER", m_marriedSegmentGroup2);
		DataList listMarriageDL = new DataList();
		listMarriageDL.add(m_marriedSegmentGroup1DM);
		listMarriageDL.add(m_marriedSegmentGroup2DM);
		m_errorList = new ErrorList();
		// The mock answers true for any arguments, so the per-group check never fails here and any
		// failure must come from the list-level check itself.
		MarriedSegmentGroupCheck c = Mockito.mock(MarriedSegmentGroupCheck.class);
		Mockito.when(c.doCheck(Mockito.any(DataList.class), Mockito.anyInt(), Mockito.any(ErrorList.class), Mockito.any(SiteContext.class), Mockito.any(DataMap.class))).thenReturn(true);
		Mockito.when(c.doCheck(Mockito.any(DataList.class), Mockito.anyInt(), Mockito.any(ErrorList.class), Mockito.any(SiteContext.class), Mockito.any(DataMap.class))).thenReturn(true);
		// LIST_MARRIAGE is also the key under which the group list is stored in the request at the
		// end of setUp.
		m_checker = new ListMarriedSegmentGroupCheck("LIST_MARRIAGE", c);
		m_request = new DataMap();
		m_request.put("LIST_MARRIAGE", listMarriageDL);
	}

	/**
	 * Tears down the testing environment.
	 * 
	 * @throws Exception If anything goes wrong.
	 */
	@After
	public void tearDown() throws Exception {
		this.m_marriedSegmentGroup1 = null;
		this.m_marriedSegmentGroup2 = null;
		this.m_checker = null;
		this.m_errorList = null;
		this.m_request = null;
		this.m_output = null;
		this.m_ctx = null;
	}
	
	/**
	 * Tests the "doCheck" method when everything goes fine.
	 */
	@Test
	public void testDoCheckOk(){
		// The groups hold 10, 11 and 12, 13, which share no identifier, so doCheck must return
		// true and leave the error list empty.
		this.m_marriedSegmentGroup1.add("10");
		this.m_marriedSegmentGroup1.add("11");
		this.m_marriedSegmentGroup2.add("12");
		this.m_marriedSegmentGroup2.add("13");
		Assert.assertTrue(this.m_checker.doCheck(this.m_request, this.m_errorList, this.m_ctx, this.m_output));
		Assert.assertEquals(0L, this.m_errorList.getElementCount());
	}

	/**
	 * Tests the "doCheck" method when the same segment id is in two different married segment groups.
	 */
	@Test
	public void testDoCheckRepeatedMarriedSegmentGroup(){
		// Identifier 11 is in both groups, so doCheck returns false and records exactly one error;
		// its sub-error, read from the error stored under 4000, must equal
		// ERROR_MARRIED_SEGMENT_BELONGING_TWO_GROUPS.
		this.m_marriedSegmentGroup1.add("10");
		this.m_marriedSegmentGroup1.add("11");
		this.m_marriedSegmentGroup2.add("11");
		this.m_marriedSegmentGroup2.add("13");
		Assert.assertFalse(this.m_checker.doCheck(this.m_request, this.m_errorList, this.m_ctx, this.m_output));
		Assert.assertEquals(1L, this.m_errorList.getElementCount());
		Assert.assertEquals(DatacheckErrors.ERROR_MARRIED_SEGMENT_BELONGING_TWO_GROUPS, Integer.valueOf(this.m_errorList.getError(4000).getSubError().getNumber()));
	}
	
}
