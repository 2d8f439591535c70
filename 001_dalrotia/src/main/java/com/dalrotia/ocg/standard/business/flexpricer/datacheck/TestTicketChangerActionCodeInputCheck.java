/*
 * Unit tests for TicketChangerActionCodeInputCheck pass doCheck a BOOKED_TRIP map and a
 * LIST_DESTINATION list, then assert the boolean result and, on failure, the single error
 * recorded. getBookedTrip builds one itinerary per array index, each with one segment whose
 * FLOWN_INDICATOR and BOOL_FLOWN keys come from the two arrays. getListDestination builds one
 * BOUND_TO_MODIFY flag per bound. setUp gives each test a new error list, mock site context, check
 * and input map, which the exact element-count assertions depend on.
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

public class TestTicketChangerActionCodeInputCheck {

	private ErrorList m_errorList;
	private SiteContext m_sc;
	private DataMap m_inputEjb;
	private TicketChangerActionCodeInputCheck m_inputCheck;

	@Before
	public void setUp() {
		m_errorList = new ErrorList();
		m_sc = new MockSiteContext();
		m_inputCheck = new TicketChangerActionCodeInputCheck();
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
	public void testNoShowChanged () {
		// One itinerary with FLOWN_INDICATOR false and BOOL_FLOWN true, with its bound marked for
		// modification, is expected to be accepted.
		m_inputEjb.put("BOOKED_TRIP", getBookedTrip(new Boolean[] {false}, new Boolean[]{true}));
		m_inputEjb.put("LIST_DESTINATION", getListDestination(new boolean[] {true}));
		
		Assert.assertTrue(m_inputCheck.doCheck(m_inputEjb, m_errorList, m_sc, null));
	}
	
	@Test
	public void testNoShowNotChanged () {
		m_inputEjb.put("BOOKED_TRIP", getBookedTrip(new Boolean[] {false}, new Boolean[]{true}));
		m_inputEjb.put("LIST_DESTINATION", getListDestination(new boolean[] {false}));
		
		// The same trip with the bound not marked for modification is expected to be rejected with
		// error 4004 carrying sub-error 9102, and with nothing else recorded.
		Assert.assertFalse(m_inputCheck.doCheck(m_inputEjb, m_errorList, m_sc, null));
		Assert.assertTrue(m_errorList.isThere(4004));
		Assert.assertEquals(9102,m_errorList.getError(4004).getSubError().getNumber());
		Assert.assertEquals(1,m_errorList.getElementCount());
	}
	
	@Test
	public void testFlownNotChanged () {
		m_inputEjb.put("BOOKED_TRIP", getBookedTrip(new Boolean[] {true}, new Boolean[]{true}));
		m_inputEjb.put("LIST_DESTINATION", getListDestination(new boolean[] {false}));
		
		Assert.assertTrue(m_inputCheck.doCheck(m_inputEjb, m_errorList, m_sc, null));
	}
	
	@Test
	public void testFlownChanged () {
		// FLOWN_INDICATOR true and BOOL_FLOWN false, with the bound marked for modification, is
		// expected to be rejected with 4004 and sub-error 9101. The previous test, with BOOL_FLOWN
		// true and the bound unmodified, expects acceptance.
		m_inputEjb.put("BOOKED_TRIP", getBookedTrip(new Boolean[] {true}, new Boolean[]{false}));
		m_inputEjb.put("LIST_DESTINATION", getListDestination(new boolean[] {true}));
		
		Assert.assertFalse(m_inputCheck.doCheck(m_inputEjb, m_errorList, m_sc, null));
		Assert.assertTrue(m_errorList.isThere(4004));
		Assert.assertEquals(9101,m_errorList.getError(4004).getSubError().getNumber());
		Assert.assertEquals(1,m_errorList.getElementCount());
	}
	
	@Test
	public void testNotNoShowNotFlownSecondChanged () {
		// There are two itineraries. The first has only FLOWN_INDICATOR false and the second only
		// BOOL_FLOWN false, because null array entries leave the key out. This test and the next
		// expect acceptance whichever one bound is modified.
		m_inputEjb.put("BOOKED_TRIP", getBookedTrip(new Boolean[] {false,null}, new Boolean[]{null,false}));
		m_inputEjb.put("LIST_DESTINATION", getListDestination(new boolean[] {false,true}));
		
		Assert.assertTrue(m_inputCheck.doCheck(m_inputEjb, m_errorList, m_sc, null));
	}
	
	@Test
	public void testNotNoShowNotFlownFirstChanged () {
		m_inputEjb.put("BOOKED_TRIP", getBookedTrip(new Boolean[] {false,null}, new Boolean[]{null,false}));
		m_inputEjb.put("LIST_DESTINATION", getListDestination(new boolean[] {true,false}));
		
		Assert.assertTrue(m_inputCheck.doCheck(m_inputEjb, m_errorList, m_sc, null));
	}
	
	private DataMap getBookedTrip(Boolean[] segFlown, Boolean[] segNoShow) {
		DataMap bookedTrip = new DataMap();
		DataList listItinerary = new DataList();
		
		bookedTrip.put("LIST_ITINERARY", listItinerary);
		// The loop runs over segFlown only, so segNoShow must be at least as long or indexing it
		// throws ArrayIndexOutOfBoundsException. Each index yields an itinerary whose ELEMENT
		// holds a one-segment LIST_SEGMENT.
		for (int i = 0 ; i < segFlown.length; i++) {
			DataMap element = new DataMap();
			DataList listSegment = new DataList();
			DataMap segment = new DataMap();
			DataMap itinerary = new DataMap();
			
			// A null entry leaves the key out instead of storing null, so a test can build a
			// segment with no indicator at all.
			if (segFlown[i] != null)
				segment.put("FLOWN_INDICATOR", segFlown[i]);
			if (segNoShow[i] != null)
				segment.put("BOOL_FLOWN", segNoShow[i]);
			
			listSegment.add(segment);
			element.put("LIST_SEGMENT", listSegment);
			itinerary.put("ELEMENT", element);
			listItinerary.add(itinerary);
		}
		
		return bookedTrip;
	}
	
	/**
	 * In these tests the flag array has the same length as the trip arrays, giving one destination
	 * per itinerary. Each entry stores the autoboxed flag under BOUND_TO_MODIFY.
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
