/*
 * Tests that MilesAndCashPostProcessorService.postProcess fills converted cash miles on a trip, on
 * its PNR, and on each traveller's ticket, and leaves them null when the request carries no miles.
 * setUp reloads two request data maps from XML and creates one mock fare context before every
 * test. Each test builds the same fixture through buildTrip, which calls buildPnrTicket, which
 * calls buildTicket, which calls buildNonInfant or buildInfant. The fixture is one trip holding
 * one PNR with an adult ticket for two travellers, a child ticket and a zero-priced infant ticket.
 * Each test then runs the service once and reads the results back by traveller lookups.
 */
package com.dalrotia.ocg.standard.business.fare.services;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.MockFareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Infant;
import com.dalrotia.ocg.standard.business.farecommon.entity.Miles;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.List;

public class TestMilesAndCashPostProcessorService extends ExtendedTestCase {

	/**
	 * Request for testPostProcess, where converted cash miles are expected at every level.
	 */
	DataMap dmFareRequest;
	/**
	 * Request for testPostProcessWithoutMiles, where the post-processor is expected to leave
	 * converted cash miles null at every level.
	 */
	DataMap dmFareRequestWithoutMiles;
	FareContext mockFareContext;
	
	/**
	 * Each constant selects a branch in buildTicket, and its name() becomes both the ticket's
	 * traveller type and the traveller's type string.
	 */
	public enum TravellerType {ADT, CHD, INF};
	
	/*
	 * (non-Javadoc)
	 * @see junit.framework.TestCase#setUp()
	 */
	@Override
	protected final void setUp() throws Exception {
		super.setUp();
		// Both requests and the context are recreated before every test, so a test that mutates
		// one cannot affect the other.
		dmFareRequest = readDataMapFromXmlPackageFile("dmFareRequest.xml");
		dmFareRequestWithoutMiles = readDataMapFromXmlPackageFile("dmFareRequestNoMiles.xml");
		mockFareContext = new MockFareContext("QFQFQFBD", "GB");
		
	}
	
	
	/**
	 * Test method for: public void postProcess(FareContext fareContext, TripList tripList)
	 * @throws FareBaseException 
	 */
	public void testPostProcess() throws  FareBaseException {
		//--- Arrange ---------------------------------------------------------
		MilesAndCashPostProcessorService milesAndCash = new MilesAndCashPostProcessorService(this.dmFareRequest);
		TripList tripList = new TripList();
		Trip trip = this.buildTrip(1867.98f, "AUD");
		tripList.addTrip(trip);
		//--- Act --------------------------------------------------------------
		milesAndCash.postProcess(this.mockFareContext, tripList);
		//--- Assert -----------------------------------------------------------
		assertEquals(Float.valueOf(1867.98f), Float.valueOf(tripList.getTripAt(0).getAmount().getAmount()));
		// Trip and PNR amounts are both built from 1867.98, so the same converted quantity is
		// expected on each.
		assertEquals(203742, tripList.getTripAt(0).getAmount().getMiles().getConvertedCashMiles().getQuantity());
		assertEquals(203742, tripList.getTripAt(0).getPnrTicketsAt(0).getAmount().getMiles().getConvertedCashMiles().getQuantity());
		
		// A fresh probe object with the same type and internal id as the second adult built in
		// buildTicket; it is not the instance stored in the ticket.
		NonInfant travellerAdt = new NonInfant();
		travellerAdt.setType("ADT");
		travellerAdt.setInternalId(1);
		assertEquals(67914, tripList.getTripAt(0).getPnrTicketsAt(0).getTicket(travellerAdt).getAmount().getMiles().getConvertedCashMiles().getQuantity());
		
		// Id 2 matches the fixed id that buildTicket gives every child traveller.
		NonInfant travellerChd = new NonInfant();
		travellerChd.setType("CHD");
		travellerChd.setInternalId(2);
		assertEquals(67914, tripList.getTripAt(0).getPnrTicketsAt(0).getTicket(travellerChd).getAmount().getMiles().getConvertedCashMiles().getQuantity());
		
		Infant infant= new Infant();
		infant.setType("INF");
		infant.setInternalId(3);
		
		// The infant ticket is priced at 0, and here a converted quantity of 0 is expected, not
		// null as in the test without miles.
		assertEquals(0, tripList.getTripAt(0).getPnrTicketsAt(0).getTicket(infant).getAmount().getMiles().getConvertedCashMiles().getQuantity());
		
	}
	
	/**
	 * Test method for: public void postProcess(FareContext fareContext, TripList tripList)
	 * @throws FareBaseException 
	 */
	public void testPostProcessWithoutMiles() throws  FareBaseException {
		//--- Arrange ---------------------------------------------------------
		MilesAndCashPostProcessorService milesAndCash = new MilesAndCashPostProcessorService(this.dmFareRequestWithoutMiles);
		TripList tripList = new TripList();
		Trip trip = this.buildTrip(1867.98f, "AUD");
		tripList.addTrip(trip);
		//--- Act --------------------------------------------------------------
		milesAndCash.postProcess(this.mockFareContext, tripList);
		//--- Assert -----------------------------------------------------------
		assertEquals(Float.valueOf(1867.98f), Float.valueOf(tripList.getTripAt(0).getAmount().getAmount()));
		// getMiles() is still non-null here because buildAmount attaches an empty Miles; only its
		// converted cash miles stay unset.
		assertNull(tripList.getTripAt(0).getAmount().getMiles().getConvertedCashMiles());
		
		NonInfant travellerAdt = new NonInfant();
		travellerAdt.setType("ADT");
		travellerAdt.setInternalId(1);
		assertNull(tripList.getTripAt(0).getPnrTicketsAt(0).getTicket(travellerAdt).getAmount().getMiles().getConvertedCashMiles());
		
		NonInfant travellerChd = new NonInfant();
		travellerChd.setType("CHD");
		travellerChd.setInternalId(2);
		assertNull(tripList.getTripAt(0).getPnrTicketsAt(0).getTicket(travellerChd).getAmount().getMiles().getConvertedCashMiles());
		
		Infant infant= new Infant();
		infant.setType("INF");
		infant.setInternalId(3);
		
		assertNull(tripList.getTripAt(0).getPnrTicketsAt(0).getTicket(infant).getAmount().getMiles().getConvertedCashMiles());
	}

	/**
	 * Builds a Trip Object. (Customized method)
	 * @param amount
	 * @param currencyCode
	 * @return
	 */
	private Trip buildTrip(float amount, String currencyCode) {
		Trip trip = new Trip();
		// The trip amount uses the same value as the PNR amount, so the assertions can compare
		// both against one figure.
		trip.setAmount(buildAmount(amount, "AUD"));
		trip.createPnrTickets(1);
		trip.addPnrTickets(this.buildPnrTicket(amount, currencyCode));
		return trip;
	}
	
	
	/**
	 * Builds an PnrTicket object
	 * @param amount
	 * @param currencyCode
	 * @return
	 */
	private PnrTickets buildPnrTicket(float amount, String currencyCode) {
				
		PnrTickets pnrTicket = new PnrTickets();
		pnrTicket.setAmount(buildAmount(amount, currencyCode));
		
		// Two adults share one ticket at 622.66; buildTicket gives them internal ids 0 and 1.
		Ticket ticket2ADT = buildTicket(622.66f, 2, TravellerType.ADT, currencyCode);
		pnrTicket.addTicket(ticket2ADT);
		
		Ticket ticketCDH = buildTicket(622.66f, 1, TravellerType.CHD, currencyCode);
		pnrTicket.addTicket(ticketCDH);

		// The infant ticket is priced at zero, which drives the expected 0 converted miles.
		Ticket ticketINF = buildTicket(0f, 1, TravellerType.INF, currencyCode);
		pnrTicket.addTicket(ticketINF);
		
		return pnrTicket;
	}
	

	/**
	 * Builds a Ticket object
	 * @param amountValue
	 * @param nbTravellers
	 * @param travellerType
	 * @param currencyCode
	 * @return
	 */
	private Ticket buildTicket(float amountValue, int nbTravellers, TravellerType travellerType, String currencyCode) {
		Ticket ticket = new Ticket();
		Amount amount = this.buildAmount(amountValue, currencyCode);
		ticket.setAmount(amount);
		ticket.setTravellerType(travellerType.name());

        List<TravellerInfo> listTravellerInfo = new ArrayList<TravellerInfo>();
		// Builds one TravellerInfo per traveller, so the adult ticket gets two entries and the
		// others one each.
		for (int i = 0; i < nbTravellers; i++) {
            TravellerInfo travellerInfo = new TravellerInfo();
			switch(travellerType) {
			
            case ADT:
			    // Adults take the loop index as internal id: 0, then 1.
			    NonInfant nonInfantAdt = buildNonInfant(travellerType.name(), i);
                travellerInfo.setTraveller(nonInfantAdt);
				break;
			case CHD:
			    // Children always get id 2 whatever the loop index, so a count above 1 would
			    // produce duplicate ids.
			    NonInfant nonInfantChd = buildNonInfant(travellerType.name(), 2);
                travellerInfo.setTraveller(nonInfantChd);
				break;
			case INF:
                // Infants always get id 3, matching the probe infant in both tests.
                Infant infant = buildInfant(3);
                travellerInfo.setTraveller(infant);
				break;
			default:
				break;
			}
			listTravellerInfo.add(travellerInfo);
		}
        ticket.setListTravellerInfo(listTravellerInfo);
		return ticket;
	}
	
	
	/**
	 * Builds an Amount object
	 * @param amountValue
	 * @param currencyCode
	 * @return Amount
	 */
	private Amount buildAmount(float amountValue, String currencyCode) {
		Amount amount = new Amount();
		amount.setAmount(amountValue);
		amount.setCurrency(currencyCode);
		// An empty Miles is attached to every amount, so the chained
		// getMiles().getConvertedCashMiles() calls in the assertions do not hit a null Miles.
		amount.setMiles(new Miles());
		return amount;
	}
	
	
	/**
	 * Builds a NonInfant Object
	 * @param travellerType
	 * @param id
	 * @return
	 */
	private NonInfant buildNonInfant(String travellerType, int id) {
		NonInfant traveller = new NonInfant();

		traveller.setInternalId(id);
		traveller.setFirstName("Test" + travellerType);
		traveller.setLastName("LastName" + travellerType);
		traveller.setType(travellerType);

		return traveller;
	}
	
	
	/**
	 * Builds an Infant Object
	 * @param id
	 * @return
	 */
	private Infant buildInfant(int id) {
		Infant infant = new Infant();
		
		infant.setInternalId(id);
		infant.setFirstName("TestINF");
		infant.setLastName("LastNameINF");
		infant.setType("INF");
		// The parent is a new adult with id 1, equal in type and id to the second adult on the
		// adult ticket but a separate object.
		infant.setParent(this.buildNonInfant("ADT", 1));
				
		return infant;
	}
	

}
