/*
 * Unit tests for ProcessPartialRefundFare. Each test feeds the processor through
 * setBookedItinerary and setDelta, then calls buildRequestedItinerary, checkPartialRefundItinerary
 * or setSoldCabin, and asserts either the result or the error id of a PartialRefundFareException.
 * Every test passes null to buildRequestedItinerary, so the booked itinerary and the delta set
 * beforehand are the only inputs it gets here. Helper builders make in-memory itineraries of one
 * or two elements dated in the future, optionally with segments and input cabins, plus a two-entry
 * delta. A delta parsed from an XML resource drives the single end-to-end case.
 */
package com.dalrotia.ocg.standard.business.ticketchanger.partialrefund;

import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Cabin;
import com.dalrotia.ocg.standard.business.farecommon.entity.Departure;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.faredriven.FareDrivenMessages;
import com.dalrotia.ocg.standard.business.ticketchanger.model.TicketChangerElement;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.xml.XML2DMParser;
import com.dalrotia.ocg.util.xml.XmlToDataMapParser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class TestProcessPartialRefundFare extends ExtendedTestCase {
	/**
	 * Parsed "RESPONSE" map from dmin.xml, rebuilt by setUp before each test; only
	 * testNoErrorUseCase reads it.
	 */
	private DataMap dmIn;

	/**
	 * Values set through the setters stay on this instance for the rest of the test that set them.
	 */
	private ProcessPartialRefundFare prf = new ProcessPartialRefundFare();

	@Override
	@Before
	public final void setUp() throws Exception {
		super.setUp();
		final XML2DMParser xml2DataMap = new XmlToDataMapParser(true, false, false, false, true, true, false);
		// The XML text of dmin.xml is parsed, and only its RESPONSE map is kept as test input.
		final String response = readContentFromPackageFile("dmin.xml");
		this.dmIn = xml2DataMap.parser(response).getDataMap("RESPONSE");
	}

	/**
	 * Two delta entries with item ids 1 and 2, both sourced from LIST_ITINERARY and typed "D" and
	 * "K". testBuildRequestedItinerary7 expects this pair to reduce a two-element booking to one
	 * element, while tests 5 and 6 change the types to provoke errors.
	 */
	List<TicketChangerElement> buildDelta() {
		List<TicketChangerElement> delta = new ArrayList<TicketChangerElement>();

		TicketChangerElement e1 = new TicketChangerElement(1);
		e1.setType("D");
		e1.setItemIdSource("LIST_ITINERARY");
		delta.add(e1);

		TicketChangerElement e2 = new TicketChangerElement(2);
		e2.setType("K");
		e2.setItemIdSource("LIST_ITINERARY");
		delta.add(e2);
		return delta;
	}

	/**
	 * One element with item id 1, departing one month from the current time, so its date is in the
	 * future whenever the test runs.
	 */
	Itinerary build1BoundItinerary() {
		Itinerary i = new Itinerary();
		Element e = new Element();
		e.setItemId(1);
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.MONTH, 1);
		e.setDeparture(new Departure());
		e.setDepartureDate(calendar.getTime());
		i.addElement(e);
		return i;
	}

	Itinerary build2BoundItinerary() {
		Itinerary i = new Itinerary();
		Calendar calendar = Calendar.getInstance();
		Element e1 = new Element();
		e1.setItemId(1);
		calendar.add(Calendar.MONTH, 1);
		e1.setDeparture(new Departure());
		e1.setDepartureDate(calendar.getTime());
		i.addElement(e1);

		Element e2 = new Element();
		e2.setItemId(2);
		// The calendar was already moved one month for e1, so adding two more puts e2 at now plus
		// three months and keeps the two bounds in order.
		calendar.add(Calendar.MONTH, 2);
		e2.setDeparture(new Departure());
		e2.setDepartureDate(calendar.getTime());
		i.addElement(e2);
		return i;
	}

	/**
	 * Element 0 gets segment tattoo 1, and element 1 gets tattoos 3 and 4, all with input cabin A.
	 * testSetSoldCabin1 expects this uniform cabin to give sold cabin A.
	 */
	Itinerary build2BoundItineraryWithSegments() {
		Itinerary i = this.build2BoundItinerary();
		Segment s = new Segment();
		s.setTattooNumber("1");
		s.addInputCabin(new Cabin("A"));
		i.getElement(0).addSegment(s);
		s = new Segment();
		s.setTattooNumber("3");
		s.addInputCabin(new Cabin("A"));
		i.getElement(1).addSegment(s);
		s = new Segment();
		s.setTattooNumber("4");
		s.addInputCabin(new Cabin("A"));
		i.getElement(1).addSegment(s);
		return i;
	}

	/**
	 * With no booked itinerary, building the requested itinerary must fail with the one-way error
	 * id.
	 */
	@Test
	public void testBuildRequestedItinerary1() {
		Itinerary i1 = null;
		this.prf.setBookedItinerary(i1);
		try {
			this.prf.buildRequestedItinerary(null);
			fail("Was expecting an exception");
		} catch (FareBaseException e) {
			assertTrue(e instanceof PartialRefundFareException);
			assertEquals(FareDrivenMessages.ERROR_CANNOT_REMOVE_AN_OW_ITINERARY, e.getErrorId());
		}

	}

	/**
	 * A single-bound booking, with no delta set, is also expected to raise the one-way error id.
	 */
	@Test
	public void testBuildRequestedItinerary2() {
		Itinerary i1 = null;
		i1 = this.build1BoundItinerary();
		this.prf.setBookedItinerary(i1);
		try {
			this.prf.buildRequestedItinerary(null);
			fail("Was expecting an exception");
		} catch (FareBaseException e) {
			assertTrue(e instanceof PartialRefundFareException);
			assertEquals(FareDrivenMessages.ERROR_CANNOT_REMOVE_AN_OW_ITINERARY, e.getErrorId());
		}
	}

	/**
	 * The booking has two bounds but the delta is null, and the expected error is still the
	 * one-way id, not the round-trip one.
	 */
	@Test
	public void testBuildRequestedItinerary3() {
		Itinerary i1 = this.build2BoundItinerary();
		this.prf.setBookedItinerary(i1);
		try {
			this.prf.setDelta(null);
			this.prf.buildRequestedItinerary(null);
			fail("Was expecting an exception");
		} catch (FareBaseException e) {
			assertTrue(e instanceof PartialRefundFareException);
			assertEquals(FareDrivenMessages.ERROR_CANNOT_REMOVE_AN_OW_ITINERARY, e.getErrorId());
		}
	}

	@Test
	public void testBuildRequestedItinerary4() {
		Itinerary i1 = this.build2BoundItinerary();
		this.prf.setBookedItinerary(i1);
		try {
			this.prf.setDelta(new ArrayList<TicketChangerElement>());
			this.prf.buildRequestedItinerary(null);
			fail("Was expecting an exception");
		} catch (FareBaseException e) {
			assertTrue(e instanceof PartialRefundFareException);
			assertEquals(FareDrivenMessages.ERROR_CANNOT_REMOVE_AN_OW_ITINERARY, e.getErrorId());
		}
	}

	/**
	 * A null type on the first delta entry switches the expected error to the round-trip id.
	 */
	@Test
	public void testBuildRequestedItinerary5() {
		Itinerary i1 = this.build2BoundItinerary();
		this.prf.setBookedItinerary(i1);
		List<TicketChangerElement> delta = this.buildDelta();
		try {
			delta.get(0).setType(null);
			this.prf.setDelta(delta);
			this.prf.buildRequestedItinerary(null);
			fail("Was expecting an exception");
		} catch (FareBaseException e) {
			assertTrue(e instanceof PartialRefundFareException);
			assertEquals(FareDrivenMessages.ERROR_CANNOT_REMOVE_A_RT_ITINERARY, e.getErrorId());
		}
	}

	/**
	 * Marking both bounds "D" is expected to fail with the round-trip error id.
	 */
	@Test
	public void testBuildRequestedItinerary6() {
		Itinerary i1 = this.build2BoundItinerary();
		this.prf.setBookedItinerary(i1);
		List<TicketChangerElement> delta = this.buildDelta();
		try {
			delta.get(0).setType("D");
			delta.get(1).setType("D");
			this.prf.setDelta(delta);
			this.prf.buildRequestedItinerary(null);
			fail("Was expecting an exception");
		} catch (FareBaseException e) {
			assertTrue(e instanceof PartialRefundFareException);
			assertEquals(FareDrivenMessages.ERROR_CANNOT_REMOVE_A_RT_ITINERARY, e.getErrorId());
		}
	}

	/**
	 * The unmodified delta from buildDelta must leave exactly one of the two elements.
	 */
	@Test
	public void testBuildRequestedItinerary7() {
		Itinerary i1 = this.build2BoundItinerary();
		List<TicketChangerElement> delta = this.buildDelta();
		this.prf.setBookedItinerary(i1);
		this.prf.setDelta(delta);
		try {
			Itinerary result = this.prf.buildRequestedItinerary(null);
			assertEquals(1, result.getNumberOfElements());
		} catch (FareBaseException e) {
			fail("Was not expecting an exception");
		}
	}

	@Test
	public void testCheckPartialRefundItinerary1() {
		Itinerary i = null;
		try {
			this.prf.checkPartialRefundItinerary(i);
			fail("Was expecting an exception");
		} catch (FareBaseException e) {
			assertTrue(e instanceof PartialRefundFareException);
			assertEquals(FareDrivenMessages.ERROR_CANNOT_REMOVE_AN_OW_ITINERARY, e.getErrorId());
		}
	}

	@Test
	public void testCheckPartialRefundItinerary2() {
		Itinerary i = null;
		try {
			i = new Itinerary();
			this.prf.checkPartialRefundItinerary(i);
			fail("Was expecting an exception");
		} catch (FareBaseException e) {
			assertTrue(e instanceof PartialRefundFareException);
			assertEquals(FareDrivenMessages.ERROR_CANNOT_REMOVE_AN_OW_ITINERARY, e.getErrorId());
		}
	}

	/**
	 * The check rejects a two-element itinerary with the same one-way id it gives for null and
	 * empty input, while testNoErrorUseCase shows it accepts the itinerary built from a delta.
	 */
	@Test
	public void testCheckPartialRefundItinerary3() {
		Itinerary i = null;
		try {
			i = this.build2BoundItinerary();

			this.prf.checkPartialRefundItinerary(i);
			fail("Was expecting an exception");
		} catch (FareBaseException e) {
			assertTrue(e instanceof PartialRefundFareException);
			assertEquals(FareDrivenMessages.ERROR_CANNOT_REMOVE_AN_OW_ITINERARY, e.getErrorId());
		}
	}

	@Test
	public void testNoErrorUseCase() {
		Itinerary i1 = this.build2BoundItinerary();
		this.prf.setBookedItinerary(i1);
		// The delta comes from the LIST_ELEMENT_UPDATE list in dmin.xml, and the itinerary built
		// from it must pass the check without an exception.
		List<TicketChangerElement> delta = TicketChangerElement.fromDataList(this.dmIn.getAsDataList("LIST_ELEMENT_UPDATE"));
		this.prf.setDelta(delta);
		try {
			this.prf.checkPartialRefundItinerary(this.prf.buildRequestedItinerary(null));
		} catch (FareBaseException e) {
			fail("Was not expecting an exception");
		}
	}

	@Test
	public void testSetSoldCabin1() {
		Itinerary i = this.build2BoundItineraryWithSegments();
		i = this.prf.setSoldCabin(i);
		assertEquals("A", i.getSoldCabin());
	}

	@Test
	public void testSetSoldCabin2() {
		Itinerary i = this.build2BoundItineraryWithSegments();
		// A segment with tattoo 2 and no cabin is added to element 0, and the second segment of
		// element 1 switches to cabin B. With the cabins no longer all A, the expected sold cabin
		// is "M".
		Segment s = new Segment();
		s.setTattooNumber("2");
		i.getElement(0).addSegment(s);
		i.getElement(1).getSegment(1).getInputCabinAt(0).setCabinCode("B");
		i = this.prf.setSoldCabin(i);
		assertEquals("M", i.getSoldCabin());
	}

}
