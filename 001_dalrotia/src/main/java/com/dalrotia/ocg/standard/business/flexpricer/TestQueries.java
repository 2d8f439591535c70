/*
 * Tests Queries.getDateOtherBound on a round trip of two registered panels, SAO to BUE and back,
 * expecting each panel to resolve to the other panel's departure date. setUp runs before each test
 * and builds both panels fresh. Each panel has one destination, pricing type C and trip type R.
 * Both are registered into a MockQueries whose panel list is first sized to two.
 */
package com.dalrotia.ocg.standard.business.flexpricer;

import com.dalrotia.jcp.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.standard.business.farecommon.entity.Destination;
import com.dalrotia.ocg.standard.business.farecommon.entity.Location;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.flexpricer.context.MockFlexPricerContext;

import java.util.Date;
import java.util.GregorianCalendar;

public class TestQueries extends ExtendedTestCase
{

	private Queries m_queries;

	private Destination m_dest1;
	private Destination m_dest2;

	private Panel m_panel1;
	private Panel m_panel2;

	@Override
	protected void setUp() throws Exception
	{
		// Each location uses the same code for city and location, and the two locations swap roles
		// between the outbound and inbound destinations.
		Location l1 = new Location();
		l1.setCity("SAO");
		l1.setLocation("SAO");

		Location l2 = new Location();
		l2.setCity("BUE");
		l2.setLocation("BUE");

		// Create first panel
		m_panel1 = new Panel();
		m_dest1 = new Destination();
		m_dest1.setFrom(l1);
		m_dest1.setTo(l2);
		// The inbound leaves two days after the outbound, so the two expected dates differ and a
		// swapped result would fail the assertions.
		m_dest1.setDepartureDate(new GregorianCalendar(2009, GregorianCalendar.OCTOBER, 12)
				.getTime());
		Search search1 = new Search();
		search1.createDestination();
		search1.addDestination(0, m_dest1);
		search1.setPricingType("C");
		search1.setTripType("R");

		m_panel1.setSearchInfo(search1);

		// Create second panel
		m_panel2 = new Panel();
		m_dest2 = new Destination();
		m_dest2.setFrom(l2);
		m_dest2.setTo(l1);
		m_dest2.setDepartureDate(new GregorianCalendar(2009, GregorianCalendar.OCTOBER, 14)
				.getTime());
		Search search2 = new Search();
		search2.createDestination();
		search2.addDestination(0, m_dest2);
		search2.setPricingType("C");
		search2.setTripType("R");

		m_panel2.setSearchInfo(search2);

		// Create queries

		m_queries = new MockQueries(new MockFlexPricerContext("5CLQ", "GB"));
		// The panel list is sized before registration, and the panels are registered in order:
		// panel 1, then panel 2.
		m_queries.createPanelList(2);
		m_queries.registerPanel(m_panel1);
		m_queries.registerPanel(m_panel2);
	}

	public void testGetDateOtherBoundOutbound()
	{

		// Asking for panel 1 must return panel 2's departure date, and the inbound test checks the
		// reverse.
		final Date date = m_queries.getDateOtherBound(m_panel1);

		assertEquals(m_dest2.getDepartureDate(), date);
	}

	public void testGetDateOtherBoundInbound()
	{

		final Date date = m_queries.getDateOtherBound(m_panel2);

		assertEquals(m_dest1.getDepartureDate(), date);
	}
}
