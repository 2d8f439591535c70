/*
 * Unit tests for TicketChangerSegmentCompatibilityCheck cover a two-bound trip in which only the
 * second bound is marked for modification. getBookedTrip always builds exactly two itineraries,
 * the first from segFlownOutbound and the second from segFlownInbound, with one segment per array
 * entry carrying FLOWN_INDICATOR. getListDestination supplies the BOUND_TO_MODIFY flags. Every
 * test passes false, true as destinations and varies only which first-bound segments are flown,
 * then asserts the result and the error count on the new ErrorList from setUp.
 */
package com.dalrotia.ocg.standard.business.flexpricer.datacheck;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class TestTicketChangerSegmentCompatibalityCheck {

	private ErrorList m_errorList;
	private SiteContext m_sc;
	private DataMap m_inputEjb;
	private TicketChangerSegmentCompatibilityCheck m_inputCheck;

	@Before
	public void setUp() {
		m_errorList = new ErrorList();
		m_sc = new MockSiteContext();
		m_inputCheck = new TicketChangerSegmentCompatibilityCheck();
		m_inputEjb = new DataMap();
	}
	
	@After
	public void tearDown() {
		m_errorList = null;
		m_sc = null;
		m_inputCheck = null;
		m_inputEjb = null;
	}
	
	@Test
	public void testChangeInboundWithOutboundFirstSegmentFlown() {
		// The first bound has segment one flown and segment two not, and the second bound is
		// unflown. Changing the second bound is expected to fail with error 4004 and sub-error
		// 9103 as the only error.
		m_inputEjb.put("BOOKED_TRIP", getBookedTrip(new Boolean[] {true,false}, new Boolean[]{false,false}));
		m_inputEjb.put("LIST_DESTINATION", getListDestination(new boolean[] {false,true}));
		
		Assert.assertFalse(m_inputCheck.doCheck(m_inputEjb, m_errorList, m_sc, null));
		Assert.assertEquals(9103,m_errorList.getError(4004).getSubError().getNumber());
		Assert.assertEquals(1,m_errorList.getElementCount());
	}
	
	@Test
	public void testChangeInboundWithOutboundSecondSegmentFlown() {
		// In the reverse order, segment two flown and segment one not, the test expects the same
		// rejection, so both orders are rejected.
		m_inputEjb.put("BOOKED_TRIP", getBookedTrip(new Boolean[] {false,true}, new Boolean[]{false,false}));
		m_inputEjb.put("LIST_DESTINATION", getListDestination(new boolean[] {false,true}));
		
		Assert.assertFalse(m_inputCheck.doCheck(m_inputEjb, m_errorList, m_sc, null));
		Assert.assertEquals(9103,m_errorList.getError(4004).getSubError().getNumber());
		Assert.assertEquals(1,m_errorList.getElementCount());
	}
	
	@Test
	public void testChangeInboundWithOutboundTwoSegmentsFlown() {
		// Three first-bound segments with two flown and one unflown are also expected to be
		// rejected. The arrays need not match in length, since each loop in getBookedTrip runs
		// over its own array.
		m_inputEjb.put("BOOKED_TRIP", getBookedTrip(new Boolean[] {true,true,false}, new Boolean[]{false,false}));
		m_inputEjb.put("LIST_DESTINATION", getListDestination(new boolean[] {false,true}));
		
		Assert.assertFalse(m_inputCheck.doCheck(m_inputEjb, m_errorList, m_sc, null));
		Assert.assertEquals(9103,m_errorList.getError(4004).getSubError().getNumber());
		Assert.assertEquals(1,m_errorList.getElementCount());
	}
	
	@Test
	public void testChangeInboundWithOutboundAllSegmentsFlown() {
		// With every first-bound segment flown, the change is expected to be accepted and no error
		// added.
		m_inputEjb.put("BOOKED_TRIP", getBookedTrip(new Boolean[] {true,true}, new Boolean[]{false,false}));
		m_inputEjb.put("LIST_DESTINATION", getListDestination(new boolean[] {false,true}));
		
		Assert.assertTrue(m_inputCheck.doCheck(m_inputEjb, m_errorList, m_sc, null));
		Assert.assertEquals(0,m_errorList.getElementCount());
	}
	
	@Test
	public void testChangeInboundWithOutboundAllSegmentsNotFlown() {
		// With no first-bound segment flown, the change is also accepted, so among these cases
		// only a mix of flown and unflown segments is expected to fail.
		m_inputEjb.put("BOOKED_TRIP", getBookedTrip(new Boolean[] {false,false}, new Boolean[]{false,false}));
		m_inputEjb.put("LIST_DESTINATION", getListDestination(new boolean[] {false,true}));
		
		Assert.assertTrue(m_inputCheck.doCheck(m_inputEjb, m_errorList, m_sc, null));
		Assert.assertEquals(0,m_errorList.getElementCount());
	}
	
	/**
	 * Returns a map whose LIST_ITINERARY has two entries, each an ELEMENT holding a LIST_SEGMENT
	 * with one map per array entry. A null entry leaves FLOWN_INDICATOR out, and an empty array
	 * yields an empty segment list.
	 */
	private DataMap getBookedTrip(Boolean[] segFlownOutbound, Boolean[] segFlownInbound) {
		DataMap bookedTrip = new DataMap();
		DataList listItinerary = new DataList();
		
		bookedTrip.put("LIST_ITINERARY", listItinerary);
		
		// Outbound
		DataMap itinerary = new DataMap();
		DataMap element = new DataMap();
		DataList listSegment = new DataList();
		for(int i = 0; i < segFlownOutbound.length; i++){
			DataMap segment = new DataMap();
			if (segFlownOutbound[i] != null)
				segment.put("FLOWN_INDICATOR", segFlownOutbound[i]);
			listSegment.add(segment);
		}
		element.put("LIST_SEGMENT", listSegment);
		itinerary.put("ELEMENT", element);
		listItinerary.add(itinerary);
		
		// Inbound
		element = new DataMap();
		// element, itinerary and listSegment are replaced with new objects instead of being
		// cleared, because listItinerary already refers to the outbound ones and clearing them
		// would empty the first bound.
		itinerary = new DataMap();
		listSegment = new DataList();
		for(int i = 0; i < segFlownInbound.length; i++){
			DataMap segment = new DataMap();
			if (segFlownInbound[i] != null)
				segment.put("FLOWN_INDICATOR", segFlownInbound[i]);
			listSegment.add(segment);
		}
		element.put("LIST_SEGMENT", listSegment);
		itinerary.put("ELEMENT", element);
		listItinerary.add(itinerary);
		
		return bookedTrip;
	}
	
	/**
	 * Returns one destination per flag, in array order, each holding the autoboxed value under
	 * BOUND_TO_MODIFY.
	 */
	private DataList getListDestination(boolean[] boundToModify) {
		DataList listDestination = new DataList();
		
		for (int i = 0; i < boundToModify.length; i++) {
			DataMap destination = new DataMap();
			destination.put("BOUND_TO_MODIFY", boundToModify[i]);
			listDestination.add(destination);
		}
		
		return listDestination;
	}
}
