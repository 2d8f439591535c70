/*
 * Tests FareBasisMilesSetCommand.getValidFareBasisForTicket against three values of the
 * SITE_FB_MILES_PROCES_MODE site parameter, with the award flow setting both off and on. setUp
 * builds a MockFareContext whose Settings are initialised from a MockSiteContext carrying the
 * miles parameters. Each test method then sets the mode, builds a two-segment ticket and calls
 * validation helpers in a fixed order. Some helpers do not set the award flow themselves and rely
 * on the value left by the helper called before them. Segments added midway stay on the ticket for
 * the later checks.
 */
package com.dalrotia.ocg.standard.business.farecommon.miles;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.business.fare.MockFareContext;
import com.dalrotia.ocg.standard.business.farecommon.AbstractTestMilesSetter;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * @see FareBasisMilesSetCommand
 */
public class TestFareBasisMilesSetCommand extends AbstractTestMilesSetter {

	MockFareContext m_mockFareContext = null;
	/**
	 * Replaced in setUp by the prefix length, so SITE_REDEM_FB_INDEX points at the character right
	 * after the prefix, index 3 for "XYZ".
	 */
	private int milesIndexInFareBasis = 3;
	private static final int MILES_LENGTH_IN_FARE_BASIS = 5;
	private int milesCoefForFareBasis = 1;
	private String m_adultFareBasisSeg_025T;
	private String m_adultFareBasisSeg_010T;
	private String m_adultFareBasisSeg_002T;
	private String m_adultFareBasisSeg_005T;

	@Before
	public void setUp() throws Exception {
		String prefix = "XYZ";
		// This must run before createSiteContext below, since the index is boxed into the site
		// parameter at that point.
		milesIndexInFareBasis = prefix.length();
		m_adultFareBasisSeg_025T = prefix + "025T";
		m_adultFareBasisSeg_010T = prefix + "010T";
		m_adultFareBasisSeg_002T = prefix + "002T";
		m_adultFareBasisSeg_005T = prefix + "005T";

		m_mockFareContext = new MockFareContext();

		// Settings must be attached first because the call below reaches them through settings().
		m_mockFareContext.setSettings(new Settings());

		MockSiteContext mockSiteContext = createSiteContext();

		m_mockFareContext.settings().standardInit(-1, null, mockSiteContext);

	}

	@Test
	public void testGetValidFareBasisForTicketInModeFirstBound() {
		((MockSiteContext) m_mockFareContext.getSiteContext()).putParameter("SITE_FB_MILES_PROCES_MODE",
				"FIRST BOUND");

		Ticket ticket = createTicket(m_adultFareBasisSeg_025T, m_adultFareBasisSeg_010T, "ADT");
		validationTestFirstBoundWithDisabledAwardFlowWithModeFirstBound(ticket);

		// Added with elementId 0 like the two initial segments; the next segment uses elementId 1,
		// and the following check expects three fare bases, leaving out the elementId 1 segment.
		addSegment(ticket, m_adultFareBasisSeg_002T, 0);
		addSegment(ticket, m_adultFareBasisSeg_005T, 1);

		// Award flow is not reset here, so this check runs with the false value set by the
		// previous helper; the next one switches it on and expects only the first fare basis.
		validationTestFirstAndSecondBoundWithDisabledAwardFlowWithModeFirstBound(ticket);
		validationTestFirstAndSecondBoundWithEnabledAwardFlowWithModeFirstBound(ticket);
	}

	private void validationTestFirstBoundWithDisabledAwardFlowWithModeFirstBound(Ticket p_ticket) {
		m_mockFareContext.settings().setAwardFlow(false);
		String[] arrayFareBasis = FareBasisMilesSetCommand.getValidFareBasisForTicket(p_ticket, m_mockFareContext);
		Assert.assertEquals(2, arrayFareBasis.length);
		Assert.assertEquals(m_adultFareBasisSeg_025T, arrayFareBasis[0]);
		Assert.assertEquals(m_adultFareBasisSeg_010T, arrayFareBasis[1]);
	}

	private void validationTestFirstAndSecondBoundWithDisabledAwardFlowWithModeFirstBound(Ticket p_ticket) {
		String[] arrayFareBasis = FareBasisMilesSetCommand.getValidFareBasisForTicket(p_ticket, m_mockFareContext);
		Assert.assertEquals(3, arrayFareBasis.length);
		Assert.assertEquals(m_adultFareBasisSeg_025T, arrayFareBasis[0]);
		Assert.assertEquals(m_adultFareBasisSeg_010T, arrayFareBasis[1]);
		Assert.assertEquals(m_adultFareBasisSeg_002T, arrayFareBasis[2]);
	}

	private void validationTestFirstAndSecondBoundWithEnabledAwardFlowWithModeFirstBound(Ticket p_ticket) {
		m_mockFareContext.settings().setAwardFlow(true);
		String[] arrayFareBasis = FareBasisMilesSetCommand.getValidFareBasisForTicket(p_ticket, m_mockFareContext);
		Assert.assertEquals(1, arrayFareBasis.length);
		Assert.assertEquals(m_adultFareBasisSeg_025T, arrayFareBasis[0]);
	}

	@Test
	public void testGetValidFareBasisForTicketInModeFirstSegmentOnly() {
		((MockSiteContext) m_mockFareContext.getSiteContext()).putParameter("SITE_FB_MILES_PROCES_MODE",
				"FIRST SEGMENT ONLY");

		Ticket ticket = createTicket(m_adultFareBasisSeg_025T, m_adultFareBasisSeg_010T, "ADT");
		// With only two segments, "FIRST SEGMENT ONLY" is expected to yield just the first fare
		// basis whether award flow is off here or on in the last call.
		vaildationTestFirstBoundWithEnabledAwardFlowModeFirstSegmentOnly(ticket, false);

		// Runs with award flow still false from the call above.
		vaildationTestFirstAndSecondBoundWithDisabledAwardFlowInModeFirstSegmentOnly(ticket);
		vaildationTestFirstBoundWithEnabledAwardFlowModeFirstSegmentOnly(ticket, true);
	}

	private void vaildationTestFirstBoundWithEnabledAwardFlowModeFirstSegmentOnly(Ticket p_ticket, boolean p_enableAwardFlow) {
		m_mockFareContext.settings().setAwardFlow(p_enableAwardFlow);
		String[] arrayFareBasis = FareBasisMilesSetCommand.getValidFareBasisForTicket(p_ticket, m_mockFareContext);
		Assert.assertEquals(1, arrayFareBasis.length);
		Assert.assertEquals(m_adultFareBasisSeg_025T, arrayFareBasis[0]);
	}

	private void vaildationTestFirstAndSecondBoundWithDisabledAwardFlowInModeFirstSegmentOnly(Ticket p_ticket) {
		String[] arrayFareBasis = FareBasisMilesSetCommand.getValidFareBasisForTicket(p_ticket, m_mockFareContext);
		Assert.assertEquals(1, arrayFareBasis.length);
		Assert.assertEquals(m_adultFareBasisSeg_025T, arrayFareBasis[0]);
	}

	@Test
	public void testGetValidFareBasisForTicketInModeAllSegments() {
		((MockSiteContext) m_mockFareContext.getSiteContext()).putParameter("SITE_FB_MILES_PROCES_MODE",
				"ALL SEGMENTS");

		Ticket ticket = createTicket(m_adultFareBasisSeg_025T, m_adultFareBasisSeg_010T, "ADT");
		vaildationTestFirstBoundWithDisabledAwardFlowInModeAllSegments(ticket);
		addSegment(ticket, m_adultFareBasisSeg_002T, 0);
		addSegment(ticket, m_adultFareBasisSeg_005T, 1);
		// In "ALL SEGMENTS" mode with award flow off, all four fare bases are expected in
		// insertion order, including the elementId 1 segment that FIRST BOUND left out.
		vaildationTestFirstBoundWithDisabledAwardFlowModeAllSegments(ticket);
		vaildationTestFirstBoundWithEnabledAwardFlowModeAllSegments(ticket);
	}

	private void vaildationTestFirstBoundWithDisabledAwardFlowInModeAllSegments(Ticket p_ticket) {
		m_mockFareContext.settings().setAwardFlow(false);
		String[] arrayFareBasis = FareBasisMilesSetCommand.getValidFareBasisForTicket(p_ticket, m_mockFareContext);
		Assert.assertEquals(2, arrayFareBasis.length);
		Assert.assertEquals(m_adultFareBasisSeg_025T, arrayFareBasis[0]);
		Assert.assertEquals(m_adultFareBasisSeg_010T, arrayFareBasis[1]);
	}

	private void vaildationTestFirstBoundWithDisabledAwardFlowModeAllSegments(Ticket p_ticket) {
		m_mockFareContext.settings().setAwardFlow(false);
		// The fresh Settings replaces the one initialised in setUp, so the award-flow value set
		// just above is discarded and the next helper's setAwardFlow(true) acts on this new
		// object.
		m_mockFareContext.setSettings(new Settings());
		String[] arrayFareBasis = FareBasisMilesSetCommand.getValidFareBasisForTicket(p_ticket, m_mockFareContext);
		Assert.assertEquals(4, arrayFareBasis.length);
		Assert.assertEquals(m_adultFareBasisSeg_025T, arrayFareBasis[0]);
		Assert.assertEquals(m_adultFareBasisSeg_010T, arrayFareBasis[1]);
		Assert.assertEquals(m_adultFareBasisSeg_002T, arrayFareBasis[2]);
		Assert.assertEquals(m_adultFareBasisSeg_005T, arrayFareBasis[3]);
	}

	private void vaildationTestFirstBoundWithEnabledAwardFlowModeAllSegments(Ticket p_ticket) {
		m_mockFareContext.settings().setAwardFlow(true);
		String[] arrayFareBasis = FareBasisMilesSetCommand.getValidFareBasisForTicket(p_ticket, m_mockFareContext);
		Assert.assertEquals(1, arrayFareBasis.length);
		Assert.assertEquals(m_adultFareBasisSeg_025T, arrayFareBasis[0]);
	}

	/**
	 * Create a defaults site context that will have the defaults nescessary for
	 * the setup. You can change any values in the map to return values that you
	 * would like.
	 * 
	 * @return the site context with the miles parameters set
	 */
	protected MockSiteContext createSiteContext() {
		// The remaining miles parameters are built from the fields, so index, digit count and
		// coefficient follow setUp's values; SITE_FARING_REDEM_MODE is stored as the string
		// "true".
		MockSiteContext siteContext = new MockSiteContext("ADDF", "EN");
		siteContext.putParameter("SITE_MILES_OC_URL", "http://www.test.com/miles");
		siteContext.putParameter("SITE_FARING_REDEM_MODE", "true");
		siteContext.putParameter("SITE_REDEM_FB_INDEX", new Integer(milesIndexInFareBasis));
		siteContext.putParameter("SITE_REDEM_FB_DIGIT", new Integer(MILES_LENGTH_IN_FARE_BASIS));
		siteContext.putParameter("SITE_REDEM_FB_COEF", new Integer(milesCoefForFareBasis));
		return siteContext;
	}

	private Ticket createTicket(String p_fareBasis1, String p_fareBasis2, String p_travellerType) {
		Ticket t = new Ticket();
		// The segment list is created before segments are added; both initial segments share
		// elementId 0.
		t.createTicketSegmentDatas();
		TicketSegmentData tsd1 = new TicketSegmentData();
		tsd1.setFareBasis(p_fareBasis1);
		tsd1.setElementId(0);
		t.addTicketSegmentData(tsd1);
		TicketSegmentData tsd2 = new TicketSegmentData();
		tsd2.setFareBasis(p_fareBasis2);
		tsd2.setElementId(0);
		t.addTicketSegmentData(tsd2);
		t.setAmount(new Amount());
		t.setTravellerType(p_travellerType);
		return t;
	}

	/**
	 * Appends after the existing segments, so the order of addSegment calls sets the order of the
	 * returned fare bases in the assertions.
	 */
	private void addSegment(Ticket p_ticket, String p_fareBasis, int p_elementId) {
		TicketSegmentData tsd = new TicketSegmentData();
		tsd.setFareBasis(p_fareBasis);
		tsd.setElementId(p_elementId);
		p_ticket.addTicketSegmentData(tsd);
	}
}
