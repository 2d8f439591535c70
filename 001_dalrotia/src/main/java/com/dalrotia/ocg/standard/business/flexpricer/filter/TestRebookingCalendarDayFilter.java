/*
 * Checks through JUnit when RebookingCalendarDayFilter drops a day proposal from a rebooking
 * calendar. Each test builds a booked itinerary of bounds and a set of element updates naming the
 * changed bounds, hands both to the filter's constructor, and calls filterDayProposalOut with a
 * one-date proposal, the 1-based element number and a search type. The asserts pin down the date
 * window for each changed element, and how consecutive changed elements share one window. The
 * helpers at the end build bounds, proposals and dates; java.util.Calendar months count from zero,
 * so month 5 is June and month 6 is July.
 */
package com.dalrotia.ocg.standard.business.flexpricer.filter;

import com.dalrotia.ocg.standard.business.farecommon.entity.BasicDestination;
import com.dalrotia.ocg.standard.business.farecommon.entity.BookedItinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.DayProposal;
import com.dalrotia.ocg.standard.business.farecommon.entity.Destination;
import com.dalrotia.ocg.standard.business.farecommon.entity.ElementUpdate;
import com.dalrotia.ocg.standard.business.farecommon.entity.ElementsToUpdate;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.Location;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.junit.Assert;
import org.junit.Test;

/**
 * Test Case for {@link RebookingCalendarDayFilter}
 */
public class TestRebookingCalendarDayFilter {
	/**
	 * Shared fixture for the multi-bound tests: createComplexBookedDestinations and the
	 * three-bound tests replace it at their start, so no test depends on another's state.
	 */
	private FareShopper	m_fareShopper = null;
	/**
	 * Passed as the last argument of filterDayProposalOut; under this type the outbound test
	 * expects a date past the next bound to be kept.
	 */
	private final int UPSELL_TYPE = 1;
	/**
	 * Passed as the last argument of filterDayProposalOut; under this type the date window around
	 * the changed bound is enforced.
	 */
	private final int CALENDAR_TYPE = 2;
	

	/**
	 * With no booked itinerary and no element updates, the filter has nothing to bound a date by,
	 * so even an empty proposal must be kept.
	 */
	@Test
	public void testFilterDayProposalOut_NoBookedItinerary() throws Exception {
		FareShopper fareShopper = new FareShopper();
		fareShopper.setBookedDestinations(null);
		RebookingCalendarDayFilter tested = new RebookingCalendarDayFilter(fareShopper.getBookedDestinations(), fareShopper.getElementsToUpdate());

		// filterDayProposalOut returns true when the proposal is dropped, so each assert on a kept
		// date negates the result.
		Assert.assertTrue(!tested.filterDayProposalOut(new DayProposal(),null, 1, 2));
	}
	
	/**
	 * A single-bound itinerary with element 1 updated: with no other bound to limit it, an empty
	 * proposal for that element is kept.
	 */
	@Test
	public void testFilterDayProposalOut_Oneway() throws Exception {
		FareShopper fareShopper = new FareShopper();

		ElementsToUpdate elementsToUpdate = new ElementsToUpdate();
		ElementUpdate elementUpdate1 = new ElementUpdate(1,null);
		elementsToUpdate.addElementUpdate(elementUpdate1);
		fareShopper.setElementsToUpdate(elementsToUpdate);
				
		BookedItinerary bookedItinerary = new BookedItinerary();
		bookedItinerary.addBookedDestination(createBound("SYD", "AKL", 2008, 6, 11, TimeZone.getTimeZone("Australia/Sydney")));
		fareShopper.setBookedDestinations(bookedItinerary);
		RebookingCalendarDayFilter tested = new RebookingCalendarDayFilter(fareShopper.getBookedDestinations(), fareShopper.getElementsToUpdate());

		// The proposal carries no dates, so this checks only that a one-way search drops nothing
		// by default.
		Assert.assertTrue(!tested.filterDayProposalOut(new DayProposal(),null, 1, 2));
	}

	/**
	 * When both bounds of a return trip are updated, no unchanged bound is left to limit either
	 * element, so empty proposals for elements 1 and 2 are both kept.
	 */
	@Test
	public void testFilterDayProposalOut_BothBoundsModification() throws Exception {
		FareShopper fareShopper = new FareShopper();
		ElementsToUpdate elementsToUpdate = new ElementsToUpdate();
		ElementUpdate elementUpdate1 = new ElementUpdate(1,null);
		ElementUpdate elementUpdate2 = new ElementUpdate(2,null);
		elementsToUpdate.addElementUpdate(elementUpdate1);
		elementsToUpdate.addElementUpdate(elementUpdate2);		
		fareShopper.setElementsToUpdate(elementsToUpdate);	
		
		BookedItinerary bookedItinerary = new BookedItinerary();
		bookedItinerary.addBookedDestination(createBound("SYD", "AKL", 2008, 6, 11, TimeZone.getTimeZone("Australia/Sydney")));
		bookedItinerary.addBookedDestination(createBound("AKL", "SYD", 2008, 6, 13, TimeZone.getTimeZone("Australia/Sydney")));
		fareShopper.setBookedDestinations(bookedItinerary);
		
		RebookingCalendarDayFilter tested = new RebookingCalendarDayFilter(fareShopper.getBookedDestinations(), fareShopper.getElementsToUpdate());

		// Element 1 and element 2 are checked against the same filter instance, so the filter must
		// answer per element number rather than from one stored window.
		Assert.assertTrue(!tested.filterDayProposalOut(new DayProposal(),null, 1, 2));
		Assert.assertTrue(!tested.filterDayProposalOut(new DayProposal(),null, 2, 2));
	}

	/**
	 * Only the outbound of a 11 July to 13 July return changes: the expected window for element 1
	 * ends on the unchanged inbound date, inclusive.
	 */
	@Test
	public void testFilterDayProposalOut_OutboundModification() throws Exception {
		FareShopper fareShopper = new FareShopper();
		ElementsToUpdate elementsToUpdate = new ElementsToUpdate();
		ElementUpdate elementUpdate1 = new ElementUpdate(1,"C");
		elementsToUpdate.addElementUpdate(elementUpdate1);
		fareShopper.setElementsToUpdate(elementsToUpdate);	
		
		BookedItinerary bookedItinerary = new BookedItinerary();
		bookedItinerary.addBookedDestination(createBound("SYD", "AKL", 2008, 6, 11, TimeZone.getTimeZone("Australia/Sydney")));
		bookedItinerary.addBookedDestination(createBound("AKL", "SYD", 2008, 6, 13, TimeZone.getTimeZone("Australia/Sydney")));
		// The tests pair element 1 with modified bound index 0, so setModifiedBound takes a
		// 0-based index while ElementUpdate numbers elements from 1.
		bookedItinerary.setModifiedBound(0);
		fareShopper.setBookedDestinations(bookedItinerary);
		
		RebookingCalendarDayFilter tested = new RebookingCalendarDayFilter(fareShopper.getBookedDestinations(), fareShopper.getElementsToUpdate());

		DayProposal date12proposal = createDayProposal(2008, 6, 12, TimeZone.getTimeZone("Australia/Sydney"));
		// 12 July lies between the booked outbound and inbound dates, so it is kept.
		Assert.assertTrue(!tested.filterDayProposalOut(date12proposal,null, 1, CALENDAR_TYPE));

		DayProposal date13proposal = createDayProposal(2008, 6, 13, TimeZone.getTimeZone("Australia/Sydney"));
		// 13 July equals the inbound date and is still kept, so the upper limit is inclusive.
		Assert.assertTrue(!tested.filterDayProposalOut(date13proposal,null, 1, CALENDAR_TYPE));

		DayProposal date14proposal = createDayProposal(2008, 6, 14, TimeZone.getTimeZone("Australia/Sydney"));
		// 14 July falls after the unchanged inbound of 13 July, so under the calendar type it is
		// dropped.
		Assert.assertTrue(tested.filterDayProposalOut(date14proposal,null, 1, CALENDAR_TYPE));

		// The same 14 July proposal is kept under the upsell type, so the date window only applies
		// to calendar searches.
		Assert.assertTrue(!tested.filterDayProposalOut(date14proposal,null, 1, UPSELL_TYPE));
		
	}
	
	/**
	 * Only the inbound changes: the expected window for element 2 starts on the unchanged outbound
	 * date of 11 July, inclusive, with no upper limit checked.
	 */
	@Test
	public void testFilterDayProposalOut_InboundModification() throws Exception {
		FareShopper fareShopper = new FareShopper();
		ElementsToUpdate elementsToUpdate = new ElementsToUpdate();
		ElementUpdate elementUpdate1 = new ElementUpdate(2,"C");
		elementsToUpdate.addElementUpdate(elementUpdate1);
		fareShopper.setElementsToUpdate(elementsToUpdate);	
		
		BookedItinerary bookedItinerary = new BookedItinerary();
		bookedItinerary.addBookedDestination(createBound("SYD", "AKL", 2008, 6, 11, TimeZone.getTimeZone("Australia/Sydney")));
		bookedItinerary.addBookedDestination(createBound("AKL", "SYD", 2008, 6, 13, TimeZone.getTimeZone("Australia/Sydney")));
		bookedItinerary.setModifiedBound(1);
		fareShopper.setBookedDestinations(bookedItinerary);
		
		RebookingCalendarDayFilter tested = new RebookingCalendarDayFilter(fareShopper.getBookedDestinations(), fareShopper.getElementsToUpdate());

		DayProposal date12proposal = createDayProposal(2008, 6, 12, TimeZone.getTimeZone("Australia/Sydney"));
		Assert.assertTrue(!tested.filterDayProposalOut(date12proposal, null, 2, 2));

		DayProposal date11proposal = createDayProposal(2008, 6, 11, TimeZone.getTimeZone("Australia/Sydney"));
		// 11 July equals the outbound date and is kept, so the lower limit is inclusive as well.
		Assert.assertTrue(!tested.filterDayProposalOut(date11proposal,null, 2 ,2));
		
		DayProposal date10proposal = createDayProposal(2008, 6, 10, TimeZone.getTimeZone("Australia/Sydney"));
		// 10 July falls before the outbound, so it is dropped.
		Assert.assertTrue(tested.filterDayProposalOut(date10proposal,null, 2 ,2 ));
	}	

	///////////////////////////////////////////////////////////////////////////
	/////////////// Common Methods Related to Complex ODs   ///////////////////
	/////////////////////////////////////////////////////////////////////////////
	protected void createComplexBookedDestinations() {
		// Builds a five-bound itinerary on 11, 13, 17, 21 and 27 July (month 6 is July) into
		// m_fareShopper; callers must then set element updates on the same instance before
		// creating the filter.
		m_fareShopper = new FareShopper();

		BookedItinerary bookedItinerary = new BookedItinerary();
		bookedItinerary.addBookedDestination(createBound("SYD", "AKL", 2009, 6,
				11, TimeZone.getTimeZone("Australia/Sydney")));
		bookedItinerary.addBookedDestination(createBound("AKL", "MEL", 2009, 6,
				13, TimeZone.getTimeZone("Australia/Sydney")));
		bookedItinerary.addBookedDestination(createBound("MEL", "ADL", 2009, 6,
				17, TimeZone.getTimeZone("Australia/Sydney")));
		// Bound 4 repeats the route of bound 1, so the expected windows in TestCase1 and TestCase3
		// follow from bound order and dates rather than from the airports.
		bookedItinerary.addBookedDestination(createBound("SYD", "AKL", 2009, 6,
				21, TimeZone.getTimeZone("Australia/Sydney")));
		bookedItinerary.addBookedDestination(createBound("ADL", "MEL", 2009, 6,
				27, TimeZone.getTimeZone("Australia/Sydney")));

		// Element updates are left unset here, so each caller adds its own before the filter is
		// built.
		m_fareShopper.setBookedDestinations(bookedItinerary);
	}

	/**
	 * In a three-bound itinerary on 15, 16 and 17 June with the middle bound changed, element 2 is
	 * expected to accept only 15 to 17 June, the dates of its unchanged neighbours inclusive.
	 */
	@Test
	public void testFilterDayProposalOut_3bounds_Change2ndBound() throws Exception {
		m_fareShopper = new FareShopper();
		
		BookedItinerary bookedItinerary = new BookedItinerary();
		bookedItinerary.addBookedDestination(createBound("SYD", "AKL", 2009, 5, 15, TimeZone.getTimeZone("Australia/Sydney")));
		bookedItinerary.addBookedDestination(createBound("AKL", "MEL", 2009, 5, 16, TimeZone.getTimeZone("Australia/Sydney")));
		bookedItinerary.addBookedDestination(createBound("MEL", "ADL", 2009, 5, 17, TimeZone.getTimeZone("Australia/Sydney")));
		m_fareShopper.setBookedDestinations(bookedItinerary);
		
		// It will Cherry Pick to 2s bound.
		ElementsToUpdate elementsToUpdate = new ElementsToUpdate();
		// Element 2 is the middle bound, so it has an unchanged neighbour on each side and both
		// limits of the window apply.
		ElementUpdate elementUpdate1 = new ElementUpdate(2,"C");
		elementsToUpdate.addElementUpdate(elementUpdate1);
		m_fareShopper.setElementsToUpdate(elementsToUpdate);
		
		RebookingCalendarDayFilter tested = new RebookingCalendarDayFilter(m_fareShopper.getBookedDestinations(), m_fareShopper.getElementsToUpdate());

		DayProposal date12proposal = createDayProposal(2009, 5, 13, TimeZone.getTimeZone("Australia/Sydney"));
		// 13 June lies before the previous bound's 15 June, so it is dropped.
		Assert.assertTrue("Date 13JUNE should be filtered.", tested.filterDayProposalOut(date12proposal, null, 2, 2));

		DayProposal date13proposal = createDayProposal(2009, 5, 14, TimeZone.getTimeZone("Australia/Sydney"));
		Assert.assertTrue("Date 14JUNE should be filtered.", tested.filterDayProposalOut(date13proposal, null, 2, 2));

		DayProposal date14proposal = createDayProposal(2009, 5, 15, TimeZone.getTimeZone("Australia/Sydney"));
		// 15 June equals the previous bound's date and is kept.
		Assert.assertTrue("Date 15JUNE should not be filtered.", !tested.filterDayProposalOut(date14proposal, null, 2, 2));

		DayProposal date15proposal = createDayProposal(2009, 5, 16, TimeZone.getTimeZone("Australia/Sydney"));
		Assert.assertTrue("Date 16JUNE should not be filtered.", !tested.filterDayProposalOut(date15proposal, null, 2, 2));

		DayProposal date16proposal = createDayProposal(2009, 5, 17, TimeZone.getTimeZone("Australia/Sydney"));
		Assert.assertTrue("Date 17JUNE should not be filtered.", !tested.filterDayProposalOut(date16proposal, null, 2, 2));

		DayProposal date17proposal = createDayProposal(2009, 5, 18, TimeZone.getTimeZone("Australia/Sydney"));
		// 18 June lies after the next bound's 17 June, so it is dropped.
		Assert.assertTrue("Date 18JUNE should be filtered.", tested.filterDayProposalOut(date17proposal, null, 2, 2));

		DayProposal date18proposal = createDayProposal(2009, 5, 19, TimeZone.getTimeZone("Australia/Sydney"));
		Assert.assertTrue("Date 19JUNE should be filtered.", tested.filterDayProposalOut(date18proposal, null, 2, 2));
	}
	
	/**
	 * With the first of three bounds changed, element 1 has no lower limit and its upper limit is
	 * the second bound's 16 June, inclusive.
	 */
	@Test
	public void testFilterDayProposalOut_3bounds_Change1stBound() throws Exception {
		m_fareShopper = new FareShopper();
		
		BookedItinerary bookedItinerary = new BookedItinerary();
		bookedItinerary.addBookedDestination(createBound("SYD", "AKL", 2009, 5, 15, TimeZone.getTimeZone("Australia/Sydney")));
		bookedItinerary.addBookedDestination(createBound("AKL", "MEL", 2009, 5, 16, TimeZone.getTimeZone("Australia/Sydney")));
		bookedItinerary.addBookedDestination(createBound("MEL", "ADL", 2009, 5, 17, TimeZone.getTimeZone("Australia/Sydney")));
		m_fareShopper.setBookedDestinations(bookedItinerary);
		
		ElementsToUpdate elementsToUpdate = new ElementsToUpdate();
		ElementUpdate elementUpdate1 = new ElementUpdate(1,"C");
		elementsToUpdate.addElementUpdate(elementUpdate1);
		m_fareShopper.setElementsToUpdate(elementsToUpdate);

		RebookingCalendarDayFilter tested = new RebookingCalendarDayFilter(m_fareShopper.getBookedDestinations(), m_fareShopper.getElementsToUpdate());

		DayProposal date12proposal = createDayProposal(2009, 5, 12, TimeZone.getTimeZone("Australia/Sydney"));
		// 12 June lies before the changed bound's own 15 June and is still kept, because no
		// earlier bound limits the first element.
		Assert.assertTrue("Date 12JUNE should not be filtered.", !tested.filterDayProposalOut(date12proposal, null, 1, 2));

		DayProposal date13proposal = createDayProposal(2009, 5, 13, TimeZone.getTimeZone("Australia/Sydney"));
		Assert.assertTrue("Date 13JUNE should not be filtered.", !tested.filterDayProposalOut(date13proposal, null, 1, 2));

		DayProposal date14proposal = createDayProposal(2009, 5, 14, TimeZone.getTimeZone("Australia/Sydney"));
		Assert.assertTrue("Date 14JUNE should not be filtered.", !tested.filterDayProposalOut(date14proposal, null, 1, 2));

		DayProposal date15proposal = createDayProposal(2009, 5, 15, TimeZone.getTimeZone("Australia/Sydney"));
		Assert.assertTrue("Date 15JUNE should not be filtered.", !tested.filterDayProposalOut(date15proposal, null, 1, 2));

		DayProposal date16proposal = createDayProposal(2009, 5, 16, TimeZone.getTimeZone("Australia/Sydney"));
		Assert.assertTrue("Date 16JUNE should not be filtered.", !tested.filterDayProposalOut(date16proposal, null, 1, 2));

		DayProposal date17proposal = createDayProposal(2009, 5, 17, TimeZone.getTimeZone("Australia/Sydney"));
		// 17 June lies after the second bound's 16 June, so it is dropped.
		Assert.assertTrue("Date 17JUNE should be filtered.", tested.filterDayProposalOut(date17proposal, null, 1, 2));

		DayProposal date18proposal = createDayProposal(2009, 5, 18, TimeZone.getTimeZone("Australia/Sydney"));
		Assert.assertTrue("Date 18JUNE should be filtered.", tested.filterDayProposalOut(date18proposal, null, 1, 2));
	}	
	
	/**
	 * With the last of three bounds changed, element 3's lower limit is the second bound's 16
	 * June, inclusive, and no upper limit applies.
	 */
	@Test
	public void testFilterDayProposalOut_3bounds_Change3rdBound() throws Exception {
		m_fareShopper = new FareShopper();
		
		BookedItinerary bookedItinerary = new BookedItinerary();
		bookedItinerary.addBookedDestination(createBound("SYD", "AKL", 2009, 5, 15, TimeZone.getTimeZone("Australia/Sydney")));
		bookedItinerary.addBookedDestination(createBound("AKL", "MEL", 2009, 5, 16, TimeZone.getTimeZone("Australia/Sydney")));
		bookedItinerary.addBookedDestination(createBound("MEL", "ADL", 2009, 5, 17, TimeZone.getTimeZone("Australia/Sydney")));
		m_fareShopper.setBookedDestinations(bookedItinerary);
		
		ElementsToUpdate elementsToUpdate = new ElementsToUpdate();
		ElementUpdate elementUpdate1 = new ElementUpdate(3,"C");
		elementsToUpdate.addElementUpdate(elementUpdate1);
		m_fareShopper.setElementsToUpdate(elementsToUpdate);
		
		RebookingCalendarDayFilter tested = new RebookingCalendarDayFilter(m_fareShopper.getBookedDestinations(), m_fareShopper.getElementsToUpdate());

		DayProposal date12proposal = createDayProposal(2009, 5, 14, TimeZone.getTimeZone("Australia/Sydney"));
		// 14 June lies before the second bound's date, so it is dropped.
		Assert.assertTrue("Date 14JUNE should be filtered.", tested.filterDayProposalOut(date12proposal, null, 3, 2));

		DayProposal date13proposal = createDayProposal(2009, 5, 15, TimeZone.getTimeZone("Australia/Sydney"));
		// 15 June is the first bound's date but still before the second bound's 16 June, so only
		// the immediately preceding bound sets the limit.
		Assert.assertTrue("Date 15JUNE should be filtered.", tested.filterDayProposalOut(date13proposal, null, 3, 2));

		DayProposal date14proposal = createDayProposal(2009, 5, 16, TimeZone.getTimeZone("Australia/Sydney"));
		Assert.assertTrue("Date 16JUNE should not be filtered.", !tested.filterDayProposalOut(date14proposal, null, 3, 2));

		DayProposal date15proposal = createDayProposal(2009, 5, 17, TimeZone.getTimeZone("Australia/Sydney"));
		Assert.assertTrue("Date 17JUNE should not be filtered.", !tested.filterDayProposalOut(date15proposal, null, 3, 2));

		DayProposal date16proposal = createDayProposal(2009, 5, 18, TimeZone.getTimeZone("Australia/Sydney"));
		Assert.assertTrue("Date 18JUNE should not be filtered.", !tested.filterDayProposalOut(date16proposal, null, 3, 2));

		DayProposal date17proposal = createDayProposal(2009, 5, 19, TimeZone.getTimeZone("Australia/Sydney"));
		// 19 and 20 June are kept, since no later bound limits the last element.
		Assert.assertTrue("Date 19JUNE should not be filtered.", !tested.filterDayProposalOut(date17proposal, null, 3, 2));

		DayProposal date18proposal = createDayProposal(2009, 5, 20, TimeZone.getTimeZone("Australia/Sydney"));
		Assert.assertTrue("Date 20JUNE should not be filtered.", !tested.filterDayProposalOut(date18proposal, null, 3, 2));
	}		
	
	/**
	 * Elements 1 and 4 change while 2, 3 and 5 stay, so each changed element gets its own window
	 * from its unchanged neighbours: up to 13 July for element 1, and 17 to 27 July for element 4.
	 */
	@Test
	public void testFilterDayProposalOut_TestCase1() throws Exception {
		createComplexBookedDestinations();

		ElementsToUpdate elementsToUpdate = new ElementsToUpdate();
		ElementUpdate elementUpdate1 = new ElementUpdate(1, "C");
		ElementUpdate elementUpdate2 = new ElementUpdate(4, "C");
		elementsToUpdate.addElementUpdate(elementUpdate1);
		elementsToUpdate.addElementUpdate(elementUpdate2);
		m_fareShopper.setElementsToUpdate(elementsToUpdate);

		RebookingCalendarDayFilter tested = new RebookingCalendarDayFilter(m_fareShopper.getBookedDestinations(), m_fareShopper.getElementsToUpdate());
		
		DayProposal date_6_8_proposal_bound0 = createDayProposal(2009, 6, 8, TimeZone.getTimeZone("Australia/Sydney"));
		// 8 July is before every bound and kept, since element 1 has no earlier bound.
		Assert.assertTrue(!tested.filterDayProposalOut(date_6_8_proposal_bound0, null, 1, 2));

		DayProposal date_6_13_proposal_bound0 = createDayProposal(2009, 6, 13, TimeZone.getTimeZone("Australia/Sydney"));
		Assert.assertTrue(!tested.filterDayProposalOut(date_6_13_proposal_bound0, null, 1, 2));

		DayProposal date_6_14_proposal_bound0 = createDayProposal(2009, 6, 14, TimeZone.getTimeZone("Australia/Sydney"));
		// 14 July passes the unchanged second bound of 13 July, so element 1 drops it.
		Assert.assertTrue(tested.filterDayProposalOut(date_6_14_proposal_bound0, null, 1, 2));
		
		DayProposal date_6_16_proposal_bound3 = createDayProposal(2009, 6, 16, TimeZone.getTimeZone("Australia/Sydney"));
		// For element 4, 16 July lies before the unchanged third bound's 17 July, so it is
		// dropped.
		Assert.assertTrue(tested.filterDayProposalOut(date_6_16_proposal_bound3, null, 4, 2));

		DayProposal date_6_17_proposal_bound3 = createDayProposal(2009, 6, 17, TimeZone.getTimeZone("Australia/Sydney"));
		Assert.assertTrue(!tested.filterDayProposalOut(date_6_17_proposal_bound3, null, 4, 2));

		DayProposal date_6_19_proposal_bound3 = createDayProposal(2009, 6, 19, TimeZone.getTimeZone("Australia/Sydney"));
		Assert.assertTrue(!tested.filterDayProposalOut(date_6_19_proposal_bound3, null, 4, 2));

		DayProposal date_6_27_proposal_bound3 = createDayProposal(2009, 6, 27, TimeZone.getTimeZone("Australia/Sydney"));
		// 27 July equals the unchanged fifth bound's date and is kept.
		Assert.assertTrue(!tested.filterDayProposalOut(date_6_27_proposal_bound3, null, 4, 2));

		DayProposal date_6_28_proposal_bound3 = createDayProposal(2009, 6, 28, TimeZone.getTimeZone("Australia/Sydney"));
		// 28 July lies after the fifth bound, so element 4 drops it.
		Assert.assertTrue(tested.filterDayProposalOut(date_6_28_proposal_bound3, null, 4, 2));
		
	}
	
	/**
	 * Consecutive elements 1 and 2 both change, so they share one window: nothing earlier limits
	 * it, and it ends at the unchanged third bound of 17 July for both elements.
	 */
	@Test
	public void testFilterDayProposalOut_TestCase2() throws Exception {
		createComplexBookedDestinations();
		
		ElementsToUpdate elementsToUpdate = new ElementsToUpdate();
		ElementUpdate elementUpdate1 = new ElementUpdate(1,"C");
		ElementUpdate elementUpdate2 = new ElementUpdate(2,"C");
		elementsToUpdate.addElementUpdate(elementUpdate1);
		elementsToUpdate.addElementUpdate(elementUpdate2);
		m_fareShopper.setElementsToUpdate(elementsToUpdate);

		RebookingCalendarDayFilter tested = new RebookingCalendarDayFilter(m_fareShopper.getBookedDestinations(), m_fareShopper.getElementsToUpdate());
		
		DayProposal date_6_8_proposal_bound0 = createDayProposal(2009, 6, 8, TimeZone.getTimeZone("Australia/Sydney"));
		Assert.assertTrue(!tested.filterDayProposalOut(date_6_8_proposal_bound0, null, 1, 2));

		DayProposal date_6_17_proposal_bound0 = createDayProposal(2009, 6, 17, TimeZone.getTimeZone("Australia/Sydney"));
		Assert.assertTrue(!tested.filterDayProposalOut(date_6_17_proposal_bound0, null, 1, 2));

		DayProposal date_6_18_proposal_bound0 = createDayProposal(2009, 6, 18, TimeZone.getTimeZone("Australia/Sydney"));
		// For element 1, 18 July is dropped because of bound 3, not because of the changed bound
		// 2's 13 July, so a changed neighbour does not set a limit.
		Assert.assertTrue(tested.filterDayProposalOut(date_6_18_proposal_bound0, null, 1, 2));

		DayProposal date_6_8_proposal_bound1 = createDayProposal(2009, 6, 8, TimeZone.getTimeZone("Australia/Sydney"));
		Assert.assertTrue(!tested.filterDayProposalOut(date_6_8_proposal_bound1, null, 2, 2));

		DayProposal date_6_17_proposal_bound1 = createDayProposal(2009, 6, 17, TimeZone.getTimeZone("Australia/Sydney"));
		Assert.assertTrue(!tested.filterDayProposalOut(date_6_17_proposal_bound1, null, 2, 2));

		DayProposal date_6_18_proposal_bound1 = createDayProposal(2009, 6, 18, TimeZone.getTimeZone("Australia/Sydney"));
		// Element 2 gets the same 17 July upper limit as element 1.
		Assert.assertTrue(tested.filterDayProposalOut(date_6_18_proposal_bound1, null, 2, 2));		
	}	
	
	/**
	 * Consecutive elements 4 and 5 both change at the end of the itinerary, so they share a window
	 * that starts at the unchanged third bound of 17 July and has no upper limit.
	 */
	@Test
	public void testFilterDayProposalOut_TestCase3() throws Exception {
		createComplexBookedDestinations();
		
		ElementsToUpdate elementsToUpdate = new ElementsToUpdate();
		ElementUpdate elementUpdate1 = new ElementUpdate(4,"C");
		ElementUpdate elementUpdate2 = new ElementUpdate(5,"C");
		elementsToUpdate.addElementUpdate(elementUpdate1);
		elementsToUpdate.addElementUpdate(elementUpdate2);
		m_fareShopper.setElementsToUpdate(elementsToUpdate);

		RebookingCalendarDayFilter tested = new RebookingCalendarDayFilter(m_fareShopper.getBookedDestinations(), m_fareShopper.getElementsToUpdate());
		
		DayProposal date_6_8_proposal_bound3 = createDayProposal(2009, 6, 8, TimeZone.getTimeZone("Australia/Sydney"));
		// For element 4, 8 July lies before the third bound, so it is dropped.
		Assert.assertTrue(tested.filterDayProposalOut(date_6_8_proposal_bound3, null, 4, 2));

		DayProposal date_6_17_proposal_bound3 = createDayProposal(2009, 6, 17, TimeZone.getTimeZone("Australia/Sydney"));
		Assert.assertTrue(!tested.filterDayProposalOut(date_6_17_proposal_bound3, null, 4, 2));

		DayProposal date_6_18_proposal_bound3 = createDayProposal(2009, 6, 18, TimeZone.getTimeZone("Australia/Sydney"));
		// 18 July is kept for element 4 even though it is after 17 July; the changed fifth bound
		// sets no upper limit.
		Assert.assertTrue(!tested.filterDayProposalOut(date_6_18_proposal_bound3, null, 4, 2));
	
		DayProposal date_6_8_proposal_bound4 = createDayProposal(2009, 6, 8, TimeZone.getTimeZone("Australia/Sydney"));
		// Element 5 takes the same lower limit from bound 3, skipping the changed bound 4 before
		// it.
		Assert.assertTrue(tested.filterDayProposalOut(date_6_8_proposal_bound4, null, 5, 2));

		DayProposal date_6_17_proposal_bound4 = createDayProposal(2009, 6, 17, TimeZone.getTimeZone("Australia/Sydney"));
		Assert.assertTrue(!tested.filterDayProposalOut(date_6_17_proposal_bound4, null, 5, 2));

		DayProposal date_6_18_proposal_bound4 = createDayProposal(2009, 6, 18, TimeZone.getTimeZone("Australia/Sydney"));
		Assert.assertTrue(!tested.filterDayProposalOut(date_6_18_proposal_bound4, null, 5, 2));		
	}	
	
	
	//////////////////////////////////////////////////////////////////////
	////////////////////         Utilities         //////////////////////////////
	//////////////////////////////////////////////////////////////////////
	
	
	protected DayProposal createDayProposal(int year, int month, int day, TimeZone timezone) {
		// Builds a proposal holding exactly one date; the dates list is created first, before
		// addDate is called.
		DayProposal proposal = new DayProposal();
		proposal.createDatesList(); 
		proposal.addDate(createDate(year, month, day, timezone));
		return proposal;
	}
	
	/**
	 * Builds a Destination, typed as BasicDestination, with a departure date and origin and
	 * destination locations from the given codes.
	 */
	protected BasicDestination createBound(String from, String to, int year, int month, int day, TimeZone timezone) {
		BasicDestination boundA = new Destination();
		boundA.setDepartureDate(createDate(year, month, day, timezone));
		boundA.setFrom(createLocation(from));
		boundA.setTo(createLocation(to));		
		return boundA;				
	}

	/**
	 * Builds a Date from a zero-based month, so month 5 gives June and month 6 gives July;
	 * minutes, seconds and milliseconds are zeroed so only the calendar day changes between calls.
	 */
	protected static Date createDate(int year, int month, int day, TimeZone timezone) {
		// Starts from the current instant in the default zone; fields not set below keep their
		// current values.
		Calendar boundDate = Calendar.getInstance();
		boundDate.set(Calendar.YEAR, year);
		boundDate.set(Calendar.MONTH, month);
		boundDate.set(Calendar.DAY_OF_MONTH, day);
		// Calendar.HOUR is the 12-hour field, so whether this is morning or evening follows the
		// AM_PM value kept from the current time.
		boundDate.set(Calendar.HOUR, 9);
		boundDate.set(Calendar.MINUTE, 0);
		boundDate.set(Calendar.SECOND, 0);
		boundDate.set(Calendar.MILLISECOND, 0);
		// The zone is replaced after the fields are set, and getTime then computes the instant
		// from the fields.
		boundDate.setTimeZone(timezone);
		return boundDate.getTime();
	}

	/**
	 * Wraps a location code in a Location for use as a bound's origin or destination.
	 */
	protected static Location createLocation(String location) {
		Location locationA = new Location();
		locationA.setLocation(location);
		return locationA;
	}
}
