/*
 * Checks two helpers of TripPricingRequestFiller on hand-built fare entities. One helper sums
 * traveller amounts into a PNR total; the other prunes a trip's corporate-number list. Each test
 * gets a fresh filler from setUp, builds its own Trip, PnrTickets and DataMap, and calls one
 * helper. Assertions then read the mutated objects directly, so every check concerns in-place
 * changes rather than returned values. The filtering cases cover a mixed list, a single surviving
 * code, no surviving code, a missing list, an empty list and an empty trip.
 */
package com.dalrotia.ocg.standard.business.farecommon.filler;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderTestHelper;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class TestTripPricingRequestFiller
{
	/**
	 * PHIL01 and PHIL03 appear both in the priceByInput list and on tickets; PHIL02 sits only in
	 * the list, so it is the entry that filtering must drop.
	 */
	private static final String CORP1 = "PHIL01";
	private static final String CORP2 = "PHIL02";
	private static final String CORP3 = "PHIL03";
	
	/**
	 * Replaced before every test, so no state carries over between them.
	 */
	private TripPricingRequestFiller m_filler;


    @Before
    public void setUp()
    {
        // The anonymous subclass lets the filler be created while fixing the two overridden
        // methods: fillRequest does nothing and getTicketImageIndex always returns 0. Only the
        // inherited helpers under test do real work.
        m_filler = new TripPricingRequestFiller()
        {
            @Override
            public void fillRequest(FareContext fareContext,
                    Request request, Entity entity) throws FareBaseException
            {

            }

            @Override
            protected int getTicketImageIndex(TripListResponse response,
                    int currentIndex, Traveller traveller)
            {
                return 0;
            }
        };
    }

	@Test
	public void testAddPnrTickets()
	{
		// One Amount object is attached to every traveller info of both tickets, so the expected
		// totals are exactly twice each fee.
		Amount amount = new Amount();
		Amount noShowFee = new Amount();
		noShowFee.setAmount(1234.12f);
		
		Amount rebookFee = new Amount();
		rebookFee.setAmount(4321.21f);
		
		amount.setNoShowFee(noShowFee);
		amount.setRebookFee(rebookFee);
		
		// The helper supplies the rest of the ticket content; only the traveller amounts are
		// overwritten here.
		Ticket ticket = DataMapBuilderTestHelper.createTicket();
		Ticket.TravellerInfoIterator travellerInfoIterator = ticket.travellerInfoIterator();
		while(travellerInfoIterator.hasNext())
		{
			TravellerInfo travInfo = travellerInfoIterator.next();
			travInfo.setAmount(amount);
		}
		
		Ticket ticket2 = DataMapBuilderTestHelper.createTicket();
		Ticket.TravellerInfoIterator travellerInfoIterator2 = ticket2.travellerInfoIterator();
		while(travellerInfoIterator2.hasNext())
		{
			TravellerInfo travInfo = travellerInfoIterator2.next();
			travInfo.setAmount(amount);
		}
		
		
		PnrTickets pnrTickets = new PnrTickets();
		pnrTickets.addTicket(ticket);
		pnrTickets.addTicket(ticket2);
		
		// The total is expected on pnrTickets itself. Worked number: 1234.12f is stored as
		// 1234.1199951171875 and doubles to 2468.239990234375.
		m_filler.addPnrBalances(pnrTickets);
		
		
		// assertion
		Assert.assertEquals("", 2468.239990234375, pnrTickets.getAmount().getNoShowFee().getAmount(), 0.0);
		// The delta of 0.0 demands the exact float sum: 4321.21f is stored as 4321.2099609375 and
		// doubles to 8642.419921875.
		Assert.assertEquals("", 8642.419921875, pnrTickets.getAmount().getRebookFee().getAmount(), 0.0);
	}
	
	@Test
	public void testFilterCorporateCodes()
	{
		DataMap priceByInput = createPriceByInputSeveralCorporateCodes();

		// Tickets carry PHIL03 then PHIL01, each in its own PnrTickets. The expected result keeps
		// PHIL01 at index 0 and PHIL03 at index 1, which follows the list's order rather than the
		// ticket order.
		Trip trip = createTripCorporate1and3();
		trip.setPriceByInput(priceByInput);
		m_filler.filterCorporateCodes(trip);
		
		Assert.assertTrue(priceByInput.containsXPathKey("LIST_CORPORATE_NUMBER/CORPORATE_NUMBER"));
		Assert.assertEquals(CORP1, priceByInput.getStringByXPath("LIST_CORPORATE_NUMBER[0]/CORPORATE_NUMBER"));
		Assert.assertEquals(CORP3, priceByInput.getStringByXPath("LIST_CORPORATE_NUMBER[1]/CORPORATE_NUMBER"));
	}
	
	@Test
	public void testFilterCorporateCodesKeepOne()
	{
		DataMap priceByInput = createPriceByInputSeveralCorporateCodes();

		// Both tickets carry PHIL03, so exactly one entry is expected at index 0 and none at index
		// 1, with no duplicate.
		Trip trip = createTripCorporate3();
		trip.setPriceByInput(priceByInput);
		m_filler.filterCorporateCodes(trip);
		
		Assert.assertTrue(priceByInput.containsXPathKey("LIST_CORPORATE_NUMBER/CORPORATE_NUMBER"));
		Assert.assertEquals(CORP3, priceByInput.getStringByXPath("LIST_CORPORATE_NUMBER[0]/CORPORATE_NUMBER"));
		Assert.assertFalse(priceByInput.containsXPathKey("LIST_CORPORATE_NUMBER[1]/CORPORATE_NUMBER"));
	}

	@Test
	public void testFilterCorporateCodesRemoveAll()
	{
		DataMap priceByInput = createPriceByInputSeveralCorporateCodes();

		// These tickets have no corporate id, so every list entry must go.
		Trip trip = createTripNoCorporate();
		trip.setPriceByInput(priceByInput);
		m_filler.filterCorporateCodes(trip);
		
		Assert.assertFalse(priceByInput.containsXPathKey("LIST_CORPORATE_NUMBER/CORPORATE_NUMBER"));
	}

	@Test
	public void testFilterCorporateCodesDataListNull()
	{
		// There is no LIST_CORPORATE_NUMBER key at all; filtering must not throw and must not
		// create entries.
		DataMap priceByInput = new DataMap();
		Trip trip = createTripCorporate1and3();
		trip.setPriceByInput(priceByInput);
		m_filler.filterCorporateCodes(trip);
		
		Assert.assertFalse(priceByInput.containsXPathKey("LIST_CORPORATE_NUMBER/CORPORATE_NUMBER"));
	}

	@Test
	public void testFilterCorporateCodesDataListEmpty()
	{
		DataMap priceByInput = new DataMap();
		// The list is present but empty and must stay without entries.
		priceByInput.put("LIST_CORPORATE_NUMBER", new DataList());
		Trip trip = createTripCorporate1and3();
		trip.setPriceByInput(priceByInput);
		m_filler.filterCorporateCodes(trip);
		
		Assert.assertFalse(priceByInput.containsXPathKey("LIST_CORPORATE_NUMBER/CORPORATE_NUMBER"));
	}

	@Test
	public void testFilterCorporateCodesEmptyTripEmpty()
	{
		DataMap priceByInput = new DataMap();
		// A trip with no PnrTickets at all, paired with an empty map.
		Trip trip = new Trip(); 
		trip.setPriceByInput(priceByInput);
		m_filler.filterCorporateCodes(trip);
		
		Assert.assertFalse(priceByInput.containsXPathKey("LIST_CORPORATE_NUMBER/CORPORATE_NUMBER"));
	}	
	
	
	/**
	 * Built anew on every call because filterCorporateCodes changes the list in place. Entries are
	 * PHIL01, PHIL02 and PHIL03, in that order.
	 */
	private DataMap createPriceByInputSeveralCorporateCodes()
	{
		DataMap priceByInput = new DataMap();
		DataList dLCorpCodes = new DataList();
		DataMap dmCorpCode = new DataMap();
		dmCorpCode.put("CORPORATE_NUMBER", CORP1);
		dLCorpCodes.add(dmCorpCode);
		DataMap dmCorpCode2 = new DataMap();
		dmCorpCode2.put("CORPORATE_NUMBER", CORP2);
		dLCorpCodes.add(dmCorpCode2);
		DataMap dmCorpCode3 = new DataMap();
		dmCorpCode3.put("CORPORATE_NUMBER", CORP3);
		dLCorpCodes.add(dmCorpCode3);
		priceByInput.put("LIST_CORPORATE_NUMBER", dLCorpCodes);
		return priceByInput;
	}
	
	/**
	 * Two separate PnrTickets, so matching must look across every PNR of the trip.
	 */
	private Trip createTripCorporate1and3()
	{
		Trip trip = new Trip();
		PnrTickets pnrTickets1 = new PnrTickets();
		PnrTickets pnrTickets2 = new PnrTickets();
		Ticket ticket1 = new Ticket();
		ticket1.setCorporateId(CORP3);
		Ticket ticket2 = new Ticket();
		ticket2.setCorporateId(CORP1);
		pnrTickets1.addTicket(ticket1);
		pnrTickets2.addTicket(ticket2);
		trip.addPnrTickets(pnrTickets1);
		trip.addPnrTickets(pnrTickets2);
		return trip;
	}
	
	/**
	 * The same code on two tickets of one PNR.
	 */
	private Trip createTripCorporate3()
	{
		Trip trip = new Trip();
		PnrTickets pnrTickets = new PnrTickets();
		Ticket ticket1 = new Ticket();
		ticket1.setCorporateId(CORP3);
		Ticket ticket2 = new Ticket();
		ticket2.setCorporateId(CORP3);
		pnrTickets.addTicket(ticket1);
		pnrTickets.addTicket(ticket2);
		trip.addPnrTickets(pnrTickets);
		return trip;
	}
	

	/**
	 * Tickets left without a corporate id.
	 */
	private Trip createTripNoCorporate()
	{
		Trip trip = new Trip();
		PnrTickets pnrTickets = new PnrTickets();
		Ticket ticket1 = new Ticket();
		Ticket ticket2 = new Ticket();
		pnrTickets.addTicket(ticket1);
		pnrTickets.addTicket(ticket2);
		trip.addPnrTickets(pnrTickets);
		return trip;
	}
}
