package com.dalrotia.ocg.standard.business.fare.filler;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsAndOptionsSiteMockingUtils;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.ElementAvailabilityContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import java.util.ArrayList;
import java.util.List;

public class TestTripListPriceRequestFiller extends ExtendedTestCase
{
	private MockSiteContext m_mockSiteContext;

	/**
	 * Sets up the site context for the entity to be created.
	 */
	@Override
	public void setUp()
	{
		// setUp runs before each test, so every test starts from a fresh MockSiteContext.
		// FareCommandsAndOptionsSiteMockingUtils configures it before any filler code is called.
		m_mockSiteContext = new MockSiteContext("WhateverSiteCode", "WhateverLanguageCode");
		FareCommandsAndOptionsSiteMockingUtils.setUpSiteContext(m_mockSiteContext);
	}

	/**
	 * Unit test for updatePnrTicketWithAvailContextInformation method.
	 * Create appropriate test Featured Entity objects and populate them appropriately.
	 * Call the updatePnrTicketWithAvailContextInformation method on the test PnrTicket
	 * object and check whether the isAvailabilityContextUsed map is set correctly.   
	 */
	public void testUpdatePnrTicketWithAvailContextInformationNoRbdChange()
	{
		// The four letters line up with the segment RBDs given below (X, Y for outbound, then A, B
		// for inbound). With no difference, both elements are expected to use the availability
		// context.
		final PnrTickets pnrTicket = new PnrTickets("XYAB");
		
		final List outboundAvailContext = new ArrayList();
		outboundAvailContext.add("LA");
		outboundAvailContext.add("LA");
		final List outboundRBD = new ArrayList();
		outboundRBD.add("X");
		outboundRBD.add("Y");
		final List inboundAvailContext = new ArrayList();
		inboundAvailContext.add("LA");
		inboundAvailContext.add("LA");
		final List inboundRBD = new ArrayList();
		inboundRBD.add("A");
		inboundRBD.add("B");



		initializeFEMObjects(pnrTicket, inboundAvailContext, outboundAvailContext, inboundRBD, outboundRBD);
		TripListPriceRequestFiller.updatePnrTicketWithAvailContextInformation(pnrTicket);

		// The map is keyed by the Element instances of the itinerary. A missing entry would come
		// back null and make booleanValue throw a NullPointerException.
		Boolean test = (Boolean) pnrTicket.getIsAvailabilityContextUsed().get(pnrTicket.getItinerary().getElement(0));
		assertTrue("The boolean isAvailabilityContext should be set to true", test.booleanValue());

		test = (Boolean) pnrTicket.getIsAvailabilityContextUsed().get(pnrTicket.getItinerary().getElement(1));
		assertTrue("The boolean isAvailabilityContext should be set to true", test.booleanValue());
	}

	/**
	 * Unit test for updatePnrTicketWithAvailContextInformation method.
	 * Create appropriate test Featured Entity objects and populate them appropriately.
	 * Call the updatePnrTicketWithAvailContextInformation method on the test PnrTicket
	 * object and check whether the isAvailabilityContextUsed map is set correctly.   
	 */
	public void testUpdatePnrTicketWithAvailContextInformationWithRbdChange()
	{
		// "XZAB" differs only at the second outbound letter (Z against RBD Y). So only element 0,
		// the outbound one, is expected to stop using the availability context.
		final PnrTickets pnrTicket = new PnrTickets("XZAB");
		
		final List outboundAvailContext = new ArrayList();
		outboundAvailContext.add("LA");
		outboundAvailContext.add("LA");
		final List outboundRBD = new ArrayList();
		outboundRBD.add("X");
		outboundRBD.add("Y");
		final List inboundAvailContext = new ArrayList();
		inboundAvailContext.add("LA");
		inboundAvailContext.add("LA");
		final List inboundRBD = new ArrayList();
		inboundRBD.add("A");
		inboundRBD.add("B");



		initializeFEMObjects(pnrTicket, inboundAvailContext, outboundAvailContext, inboundRBD, outboundRBD);
		TripListPriceRequestFiller.updatePnrTicketWithAvailContextInformation(pnrTicket);

		Boolean test = (Boolean) pnrTicket.getIsAvailabilityContextUsed().get(pnrTicket.getItinerary().getElement(0));
		assertFalse("The boolean isAvailabilityContext should be set to false", test.booleanValue());

		test = (Boolean) pnrTicket.getIsAvailabilityContextUsed().get(pnrTicket.getItinerary().getElement(1));
		assertTrue("The boolean isAvailabilityContext should be set to True", test.booleanValue());
	}
	
	/**
	 * initializeFEMObjects
	 * Initialize the Featured Entities
	 * 
	 * @param:
	 *            PnrTickets pnrTicket - The entity to be used to test
	 *            initializing the availability memory maps and sub objects.
	 *             
	 * @param:
	 * 			   List inboundAvailContext, outboundAvailContext - the availability context information
	 *             for each of the segments of the inbound and outbound Element objects.
	 * @param:
	 * 			   List inboundRBD, outboundRBD - the rbd code for each of the segments
	 *             of the inbound and outbound Element objects.
	 */
	private void initializeFEMObjects(PnrTickets pnrTicket, final List inboundAvailContext, final List outboundAvailContext, final List inboundRBD, final List outboundRBD)
	{
		// Builds a two-element itinerary with element 0 outbound and element 1 inbound. Each
		// element gets one availability context listing every RBD and connection type in segment
		// order.
		final Itinerary itinerary = new Itinerary();
		final ArrayList outboundSegmentList = new ArrayList();
		final ArrayList inboundSegmentList = new ArrayList();

		final Element outbound = new Element();
		final Element inbound = new Element();

		// Ids run on across both elements: with two segments each, outbound gets 1 and 2, inbound
		// gets 3 and 4.
		int segmentID = 1;

		for (int i = 0; i < outboundRBD.size(); i++)
		{
			final Segment segment = new Segment();
			segment.setId(segmentID);
			segmentID++;
			outboundSegmentList.add(segment);
			outbound.addSegment(segment);
			// Segments beyond the end of the availability context list get no RBD or connection
			// type entry.
			if (i < outboundAvailContext.size())
				addAvailContext(outbound, (String) outboundAvailContext.get(i), (String) outboundRBD.get(i));
		}

		for (int i = 0; i < inboundRBD.size(); i++)
		{
			final Segment segment = new Segment();
			segment.setId(segmentID);
			segmentID++;
			inboundSegmentList.add(segment);
			inbound.addSegment(segment);

			if (i < inboundAvailContext.size())
			{
				if (inboundAvailContext.size() != 0)
					addAvailContext(inbound, (String) inboundAvailContext.get(i), (String) inboundRBD.get(i));
			}
		}

		// Adding outbound first keeps getElement(0) outbound and getElement(1) inbound, as the
		// tests read them.
		itinerary.addElement(outbound);
		itinerary.addElement(inbound);
		pnrTicket.setItinerary(itinerary);

		final Ticket ticket = new Ticket();
		ticket.createTicketSegmentDatas();

		// Ticket segment data is added outbound first, then inbound, in the same order as the
		// segment ids.
		for (int i = 0; i < outboundSegmentList.size(); i++)
		{
			final TicketSegmentData ticketSegmentData = new TicketSegmentData((Segment) outboundSegmentList.get(i));
			ticket.addTicketSegmentData(ticketSegmentData);
		}

		for (int i = 0; i < inboundSegmentList.size(); i++)
		{
			final TicketSegmentData ticketSegmentData = new TicketSegmentData((Segment) inboundSegmentList.get(i));
			ticket.addTicketSegmentData(ticketSegmentData);
		}

		pnrTicket.addTicket(ticket);
	}

	
	/**
	 * addAvailContext
	 * 
	 * Add available context information and the rbd code to the element object
	 * 
	 * @param:
	 *            Element element - The element object to add to
	 * @param:
	 *            String connectionType - The availability context information to add to the element object
	 * @param:
	 *            String rbd - The rbd code associated with the corresponding 
	 *            availability context information.
	 */
	private void addAvailContext(Element element, String connectionType, String rbd)
	{
		// The first call for an element creates its single context. Later calls append to context
		// 0, so RBD entry i and connection type entry i always stay paired.
		if (element.getAvailContextsSize() == 0)
		{
			final ElementAvailabilityContext availabilityContext = new ElementAvailabilityContext();
			availabilityContext.addRbdCode(rbd);
			availabilityContext.addConnectionType(new CodeDescriptor(connectionType));
			element.addAvailContext(availabilityContext);
		}
		else
		{
			element.getAvailContextAt(0).addRbdCode(rbd);
			element.getAvailContextAt(0).addConnectionType(new CodeDescriptor(connectionType));
		}
	}
}
