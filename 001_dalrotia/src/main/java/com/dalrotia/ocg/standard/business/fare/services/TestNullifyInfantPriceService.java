/*
 * Tests NullifyInfantPriceService.postProcessTrip on a trip split across two PNRs that share one
 * traveller group. The first PNR holds an adult ticket, and that adult carries an infant. The
 * second PNR holds a child ticket. After processing with the INF type, the test expects an infant
 * ticket to be added only to the adult's PNR, while both original tickets stay in place.
 */
package com.dalrotia.ocg.standard.business.fare.services;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.MockFareContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.Infant;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import org.junit.Test;

public class TestNullifyInfantPriceService extends ExtendedTestCase {

	@Test
	public void testPostProcessTrip_SplitPnrs_PTR4766873() {
		TravellerGroup tg = new TravellerGroup();
		NonInfant ninf = new NonInfant();
		tg.add(ninf);
		ninf.setReferenceNumber(1);
		ninf.setType("ADT");

		// The adult and the infant are linked both ways, through the Infant constructor and
		// setInfant, so the infant can be traced to the adult's PNR.
		Infant inf = new Infant(ninf);
		ninf.setInfant(inf);
		tg.add(inf);
		
		NonInfant chd = new NonInfant();
		tg.add(chd);
		chd.setType("CHD");
		chd.setReferenceNumber(2);
		
		Trip trip = new Trip();
		trip.setTravellerGroup(tg);
		PnrTickets pnr1 = new PnrTickets();
		trip.addPnrTickets(pnr1);
		pnr1.setTravellerGroup(tg);
		
		PnrTickets pnr2 = new PnrTickets();
		trip.addPnrTickets(pnr2);
		// Both PNRs reference the same group that contains the infant, so the group alone cannot
		// tell the service which PNR the infant belongs to.
		pnr2.setTravellerGroup(tg);
		
		Ticket t1 = new Ticket();
		pnr1.addTicket(t1);
		t1.addTraveler(ninf);
		t1.setTravellerGroup(tg);
		// A single currency descriptor is shared by both ticket amounts.
		CodeDescriptor cd = new CodeDescriptor("EUR");
		Amount a1 = new Amount();
		t1.setAmount(a1);
		a1.setCurrencyAttribute(cd);
		t1.setTravellerType("ADT");
		
		
		// Unlike t1, this ticket is given no traveller group.
		Ticket t2 = new Ticket();
		pnr2.addTicket(t2);
		t2.addTraveler(chd);
		Amount a2 = new Amount();
		t2.setAmount(a2);
		a2.setCurrencyAttribute(cd);
		t2.setTravellerType("CHD");
		
		
		NullifyInfantPriceService nips = new NullifyInfantPriceService();
		FareContext mfc = new MockFareContext();
		
		CodeDescriptor type = new CodeDescriptor("INF");
		
		nips.postProcessTrip(trip, mfc, type);
		
		// Two tickets in pnr1 means exactly one ticket was added there, and one ticket in pnr2
		// means nothing was added to the child's PNR.
		assertEquals(2, pnr1.getNumberOfTickets());
		assertEquals(1, pnr2.getNumberOfTickets());
		assertNotNull(pnr1.getTicket(inf));
		assertNull(pnr2.getTicket(inf));
		
		assertNotNull(pnr1.getTicket(ninf));
		assertNotNull(pnr2.getTicket(chd));
		
	}

}
