package com.dalrotia.ocg.standard.business.air.segment.inputcheck;

import com.dalrotia.ocg.framework.datacheck.DataListCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.datacheck.DatacheckErrors;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Date;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.mockito.Mockito;

/**
 * Test class for <i>ListSegmentInputCheck</i>.
 */
public class TestListSegmentInputCheck {
	
	/** Tested <i>ListSegmentInputCheck</i>*/
	private ListSegmentInputCheck m_checker;
	/** First segment*/
	private DataMap m_segment1;
	/** Second segment*/
	private DataMap m_segment2;
	/** <i>ErrorList</i>*/
	private ErrorList m_errorList;
	/** <i>Sitecontext</i>*/
	private SiteContext m_ctx;
	/** Output <i>DataMap</i>  - ignored*/
	private DataMap m_outputDataMap;
	/** List of segments*/
	private DataList m_segmentList;
	/** Input <i>DataMap</i>*/
	private DataMap m_request;

	/**
	 * Sets up the testing environment.
	 * 
	 * @throws Exception If anything goes wrong
	 */
	@Before
	public void setUp() throws Exception {
		// The mocked DataListCheck stands in for the per-segment checks, so these tests only
		// exercise the date-order rule.
		DataListCheck dlCheck = Mockito.mock(DataListCheck.class);
		this.m_segment1 = new DataMap();
		this.m_segment2 = new DataMap();
		this.m_request = new DataMap();
		this.m_errorList = new ErrorList();
		// m_ctx and m_outputDataMap are never assigned, so both the stub and the doCheck calls
		// pass null for them.
		Mockito.when(dlCheck.doCheck(m_request, m_errorList, m_ctx, m_outputDataMap)).thenReturn(true);
		this.m_checker = new ListSegmentInputCheck("LIST_SEGMENT", dlCheck);
		this.m_segmentList = new DataList();
		// The order segments are added here is the order whose B_DATE values are checked.
		this.m_segmentList.add(this.m_segment1);
		this.m_segmentList.add(this.m_segment2);
		this.m_request.put("LIST_SEGMENT", this.m_segmentList);
	}

	/**
	 * Tears down the testing environment.
	 * 
	 * @throws Exception If anything goes wrong.
	 */
	@After
	public void tearDown() throws Exception {
		this.m_checker = null;
		this.m_segment1 = null;
		this.m_segment2 = null;
		this.m_errorList = null;
		this.m_ctx = null;
		this.m_outputDataMap = null;
		this.m_segmentList = null;
		this.m_request = null;
	}
	
	/**
	 * Tests the "doCheck" method when everything goes fine
	 */
	@Test
	public void testDoCheck(){
		// new Date(n) is n milliseconds after the epoch; only the comparison matters. 10 then 20
		// is ascending and gives no error.
		this.m_segment1.put("B_DATE", new Date(10));
		this.m_segment2.put("B_DATE", new Date(20));
		Assert.assertTrue(this.m_checker.doCheck(this.m_request, this.m_errorList, this.m_ctx, this.m_outputDataMap));
		Assert.assertEquals(0L, this.m_errorList.getElementCount());
	}

	/**
	 * Tests the "doCheck" method when the segments are unordered
	 */
	@Test
	public void testDoCheckFailure(){
		this.m_segment1.put("B_DATE", new Date(10));
		// 10 then 9 is descending and gives exactly one ERROR_SEGMENTS_NOT_ORDERED_ASCENDING.
		this.m_segment2.put("B_DATE", new Date(9));
		Assert.assertFalse(this.m_checker.doCheck(this.m_request, this.m_errorList, this.m_ctx, this.m_outputDataMap));
		Assert.assertEquals(1L, this.m_errorList.getElementCount());
		Assert.assertEquals(DatacheckErrors.ERROR_SEGMENTS_NOT_ORDERED_ASCENDING, Integer.valueOf(this.m_errorList.getError(4000).getSubError().getNumber()));
	}
	
	/**
	 * Tests the "doCheck" method when the segments have the same B_DATE
	 */
	@Test
	public void testDoCheckSameDate(){
		this.m_segment1.put("B_DATE", new Date(10));
		// Equal dates are rejected too, so the order must be strictly ascending: 10 then 10 fails.
		this.m_segment2.put("B_DATE", new Date(10));
		Assert.assertFalse(this.m_checker.doCheck(this.m_request, this.m_errorList, this.m_ctx, this.m_outputDataMap));
		Assert.assertEquals(1L, this.m_errorList.getElementCount());
		Assert.assertEquals(DatacheckErrors.ERROR_SEGMENTS_NOT_ORDERED_ASCENDING, Integer.valueOf(this.m_errorList.getError(4000).getSubError().getNumber()));
	}
}
