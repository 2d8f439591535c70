/*
 * Tests FlexPricerServiceFeesFiller against a hand-built tree: one panel, one day proposal and one
 * recommendation with fare family TESTFF. The recommendation has three PnrTickets groups, each
 * holding a single ticket (ADT, CHD, INF) worth 10. Each test gets the filler's
 * ServiceFeeInputIterator from ServiceFeeFactory, calls hasNext before reading
 * getCurrentRecommendation, and applies a fee of 10 at one level: recommendation, PNR group or
 * ticket. It then checks that fee slot 8 is set at that level and not at the others. The last test
 * calls applySegmentPaxSegmentServiceFee directly with a PAX_SEGMENT fee and a traveller group of
 * two non-infants.
 */
package com.dalrotia.ocg.standard.business.flexpricer.feemanagement;

import com.dalrotia.ocg.standard.business.common.servicefee.ServiceFee;
import com.dalrotia.ocg.standard.business.common.servicefee.factory.ServiceFeeFactory;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.DayProposal;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareFamilyCS;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.flexpricer.context.MockFlexPricerContext;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * This Junit Test class is for use with the {@link FlexPricerServiceFeesFiller} Class
 * Tests the application of the service fees to an Empty Structure of Entity Model
 */
public class TestFlexPricerServiceFeesFiller {
	
	/**
	 * The test environment
	 */
	FareShopper m_fareShopper = null;
	/**
	 * Built with the same two codes as the site context in the markup tests and passed to the
	 * filler in setUp.
	 */
	MockFlexPricerContext m_flexPricerContext = null;
	FlexPricerServiceFeesFiller m_filler = null;

	@Before
	public void setUp() throws Exception {
		
		m_fareShopper = new FareShopper();

		Panel panel = new Panel();
		// Each list is created before the first add to it. The same create-then-add order is kept
		// for day proposals, recommendations and PNR tickets below.
		m_fareShopper.createListPanel();
		m_fareShopper.addPanel(panel);

		DayProposal tab = new DayProposal();
		panel.createDayProposals();
		panel.addDayProposal(tab);

		Recommendation reco = new Recommendation();
		tab.createRecommendationsList();
		tab.addRecommendation(reco);
	    
	    FareFamilyCS ff = new FareFamilyCS();
	    ff.setShortName("TESTFF");
	    reco.setFareFamily(ff);
	    
	    reco.createPnrTickets();
	    
	    // Every ticket gets the same Amount(10., 0., false) and sits alone in its own PnrTickets,
	    // so differences between traveller types in the assertions come from the filler, not from
	    // the data.
	    Ticket ticket1 = new Ticket();
	    ticket1.setTravellerType("ADT");
	    ticket1.setAmount(new Amount(10., 0., false));
	    PnrTickets pnrTickets1 = new PnrTickets();
	    pnrTickets1.addTicket(ticket1);
	    reco.addPnrTickets(pnrTickets1);
	    
	    Ticket ticket2 = new Ticket();
	    ticket2.setTravellerType("CHD");
	    ticket2.setAmount(new Amount(10., 0., false));
	    PnrTickets pnrTickets2 = new PnrTickets();
	    pnrTickets2.addTicket(ticket2);
	    reco.addPnrTickets(pnrTickets2);
	    
	    // The infant ticket is in the third group, index 2, which the ticket test's switch leaves
	    // unchecked.
	    Ticket ticket3 = new Ticket();
	    ticket3.setTravellerType("INF");
	    ticket3.setAmount(new Amount(10., 0., false));
	    PnrTickets pnrTickets3 = new PnrTickets();
	    pnrTickets3.addTicket(ticket3);
	    reco.addPnrTickets(pnrTickets3);

	    m_flexPricerContext = new MockFlexPricerContext("QFD","GB");
	    // The filler's currency is "AUD", the same as the ServiceFee built in the last test.
	    m_filler = new FlexPricerServiceFeesFiller("AUD", 0, m_fareShopper, m_flexPricerContext);
	}

	/**
	 * Tests the application of a service fee to a recommendation via the filler of service fees
	 */
	@Test
	public void testApplyServiceFeesToToEntityModelStructureRecommendationServiceFee() {
		
		// The cast to the inner ServiceFeeInputIterator type is needed for
		// getCurrentRecommendation, which the tests use after hasNext.
		FlexPricerServiceFeesFiller.ServiceFeeInputIterator inputIterator = (FlexPricerServiceFeesFiller.ServiceFeeInputIterator) m_filler.getServiceFeeInputIterator(ServiceFeeFactory.getInstance());
		if (inputIterator.hasNext()) {
			// After the first four ints come three flag/amount pairs for recommendation, PNR group
			// and ticket, as the three tests show by switching each on in turn. Here only the
			// first is on, with 10.
			m_filler.applyServiceFeesToToEntityModelStructure(inputIterator, -1, 1, 0, true, 10., false, 0., false, 0.);
			Recommendation currentReco = inputIterator.getCurrentRecommendation();
			// A fee of 10 is expected in slot 8 of the recommendation's amount, within 0.5.
			Assert.assertEquals(10., currentReco.getAmount().getFeeAmount(8), 0.5);
			for (int pnrTicketIndex = 0; pnrTicketIndex < currentReco.getNumberOfPnrTickets(); pnrTicketIndex++) {
				PnrTickets currentPnrTickets = currentReco.getPnrTicketsAt(pnrTicketIndex);
				for (int ticketIndex = 0; ticketIndex < currentPnrTickets.getNumberOfTickets(); ticketIndex++) {
					Ticket currentTicket = currentPnrTickets.getTicketAt(ticketIndex);
					// With the fee at recommendation level, no ticket may have slot 8 defined.
					Assert.assertTrue(!currentTicket.getAmount().hasDefinedFee(8));
				}
				Assert.assertTrue(!currentPnrTickets.getAmount().hasDefinedFee(8));
			}
	    } else {
	    	Assert.fail("Filler is not initialized properly : Wrong iterator position");
	    }
	}
	
	/**
	 * Tests the application of a service fee to a PnrTicket via the filler of service fees
	 */
	@Test
	public void testApplyServiceFeesToToEntityModelStructurePnrTicketsServiceFee() {

		FlexPricerServiceFeesFiller.ServiceFeeInputIterator inputIterator = (FlexPricerServiceFeesFiller.ServiceFeeInputIterator) m_filler.getServiceFeeInputIterator(ServiceFeeFactory.getInstance());
		if (inputIterator.hasNext()) {
			// Only the second pair is on, so the fee of 10 goes to the PNR groups.
			m_filler.applyServiceFeesToToEntityModelStructure(inputIterator, -1, 1, 0, false, 0., true, 10., false, 0.);
			Recommendation currentReco = inputIterator.getCurrentRecommendation();
			Assert.assertTrue(!currentReco.getAmount().hasDefinedFee(8));
			for (int pnrTicketIndex = 0; pnrTicketIndex < currentReco.getNumberOfPnrTickets(); pnrTicketIndex++) {
				PnrTickets currentPnrTickets = currentReco.getPnrTicketsAt(pnrTicketIndex);
				for (int ticketIndex = 0; ticketIndex < currentPnrTickets.getNumberOfTickets(); ticketIndex++) {
					Ticket currentTicket = currentPnrTickets.getTicketAt(ticketIndex);
					Assert.assertTrue(!currentTicket.getAmount().hasDefinedFee(8));
				}
				// All three groups, including the infant one, are expected to hold 10 in slot 8,
				// while the recommendation and tickets hold none.
				Assert.assertEquals(10., currentPnrTickets.getAmount().getFeeAmount(8), 0.5);
			}
	    } else {
	    	Assert.fail("Filler is not initialized properly : Wrong iterator position");
	    }
	}
	
	/**
	 * Tests the application of a service fee to a Ticket via the filler of service fees
	 */
	@Test
	public void testApplyServiceFeesToToEntityModelStructureTicketsServiceFee() {

		FlexPricerServiceFeesFiller.ServiceFeeInputIterator inputIterator = (FlexPricerServiceFeesFiller.ServiceFeeInputIterator) m_filler.getServiceFeeInputIterator(ServiceFeeFactory.getInstance());
		if (inputIterator.hasNext()) {
			// Only the third pair is on, so the fee of 10 is applied per ticket.
			m_filler.applyServiceFeesToToEntityModelStructure(inputIterator, -1, 1, 0, false, 0., false, 0., true, 10.);
			Recommendation currentReco = inputIterator.getCurrentRecommendation();
			Assert.assertTrue(!currentReco.getAmount().hasDefinedFee(8));
			for (int pnrTicketIndex = 0; pnrTicketIndex < currentReco.getNumberOfPnrTickets(); pnrTicketIndex++) {
				PnrTickets currentPnrTickets = currentReco.getPnrTicketsAt(pnrTicketIndex);
				for (int ticketIndex = 0; ticketIndex < currentPnrTickets.getNumberOfTickets(); ticketIndex++) {
					Ticket currentTicket = currentPnrTickets.getTicketAt(ticketIndex);
					// Each group holds one ticket, so the group index identifies the traveller
					// type. ADT and CHD must show 10, and the INF case asserts nothing, so any
					// infant fee passes.
					switch (pnrTicketIndex) {
					case 0: // Ticket 0 : ADT
						Assert.assertEquals(10., currentTicket.getAmount().getFeeAmount(8), 0.5);
						break;
					case 1: // Ticket 1 : CHD
						Assert.assertEquals(10., currentTicket.getAmount().getFeeAmount(8), 0.5);
						break;
					case 2: // Ticket 2 : INF
						break;
					}
				}
			}
	    } else {
	    	Assert.fail("Filler is not initialized properly : Wrong iterator position");
	    }
	}

	/**
	 * A Per Pax*Segment fee of 10 applied on a segment for an adult and a child gives each ticket
	 * the fee of one passenger, 10.
	 */
	@Test
	public void testApplySegmentPaxSegmentServiceFeeGivesEachTicketTheFeeOfOnePassenger() {
		// Two NonInfant entries are added and the count is set to 2 to match. The assertion below
		// shows that the per-ticket amount does not double with them.
		TravellerGroup travellerGroup = new TravellerGroup();
		travellerGroup.add(new NonInfant());
		travellerGroup.add(new NonInfant());
		travellerGroup.setNumberOfNonInfants(2);
		m_fareShopper.setTravellerGroup(travellerGroup);
		FlexPricerServiceFeesFiller.ServiceFeeInputIterator inputIterator = (FlexPricerServiceFeesFiller.ServiceFeeInputIterator) m_filler.getServiceFeeInputIterator(ServiceFeeFactory.getInstance());
		Assert.assertTrue(inputIterator.hasNext());
		// A PAX_SEGMENT fee of 10 in AUD, applied to the current recommendation with the same
		// iterator.
		m_filler.applySegmentPaxSegmentServiceFee(inputIterator.getCurrentRecommendation(),
				new ServiceFee(ServiceFee.PAX_SEGMENT, 0, 1, 0, 10f, "AUD"), inputIterator);
		Ticket adultTicket = inputIterator.getCurrentRecommendation().getPnrTicketsAt(0).getTicketAt(0);
		// Although two passengers are in the group, the adult ticket gets the fee of one
		// passenger, 10, not 20.
		Assert.assertEquals(10., adultTicket.getAmount().getFeeAmount(8), 0.5);
	}
}
