/*
 * Builds minimal Ticket objects and runs FareComparator with one check strategy at a time,
 * asserting only the report's similarity status. createTicket gives a ticket one fare segment
 * whose air pricing info holds the given tour code, fare basis and ticket designator.
 * getTicketWithFareFamily instead puts a fare family code in trip-level pricing info. Each test
 * builds two tickets, picks a check through its getInstance() accessor and compares the first
 * ticket against the second, so argument order matters.
 */
package com.dalrotia.ocg.standard.business.fare.pricing;

import com.dalrotia.ocg.objectmodel.air.AirProductClass;
import com.dalrotia.ocg.objectmodel.air.pricing.AirFareSegmentPricingInfo;
import com.dalrotia.ocg.objectmodel.air.pricing.AirFareTripPricingInfo;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.price.Price;
import com.dalrotia.ocg.objectmodel.common.ticket.FareDivision;
import com.dalrotia.ocg.objectmodel.common.ticket.Ticket;
import com.dalrotia.ocg.objectmodel.common.ticket.TicketFareSegmentInfo;
import com.dalrotia.ocg.objectmodel.common.ticket.TicketSegmentInfo;
import com.dalrotia.ocg.objectmodel.helper.common.CodeDescriptorFactory;
import com.dalrotia.ocg.objectmodel.helper.common.price.PriceObjectHelper;
import com.dalrotia.ocg.standard.business.fare.pricing.service.FareComparator;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import org.junit.Test;

public class TestFareComparator extends ExtendedTestCase {

    
    /**
     * Only the tour code differs here, yet TicketTourCodeCheck is expected to report the tickets
     * as similar.
     */
    @Test
    public void testCompareFaresDifferentTourCodes() {
    	
    	Ticket ticket = createTicket("tourCode1", "", "");
    	
    	Ticket ticketTwo = createTicket("tourCode2", "", "");
    	
    	FareComparator fareComparator = new FareComparator(FareComparator.TicketTourCodeCheck.getInstance());
    	
    	FareComparator.Report report = fareComparator.compareFares(ticket, ticketTwo);
    	
    	assertTrue(report.getSimilarityStatus());
    }
    
    @Test
    public void testCompareFaresEmptyFareBasisAndTicketDesignatorForCXAward() {
    	//test not referencial code case
    	Ticket ticket = createTicket("", "AAA", "BBB");
    	
    	// The first ticket carries fare basis "AAA" and designator "BBB" while the second has null
    	// for both, and the result is expected to be similar.
    	Ticket ticketTwo = createTicket("", null, null);
    	
    	FareComparator fareComparator = new FareComparator(FareComparator.TicketSegmentsPricingInfo.getInstance());
    	
    	FareComparator.Report report = fareComparator.compareFares(ticket, ticketTwo);
    	
    	assertTrue(report.getSimilarityStatus());
    }
    
    @Test
    public void testCompareFaresEmptyFareBasisAndTicketDesignatorIllegalCase() {

    	// Same tickets as the previous test but swapped: nulls first, values second. The expected
    	// result flips to not similar, so TicketSegmentsPricingInfo does not treat its two
    	// arguments symmetrically.
    	Ticket ticket = createTicket("", null, null);
    	
    	Ticket ticketTwo = createTicket("", "AAA", "BBB");
    	
    	FareComparator fareComparator = new FareComparator(FareComparator.TicketSegmentsPricingInfo.getInstance());
    	
    	FareComparator.Report report = fareComparator.compareFares(ticket, ticketTwo);
    	
    	assertFalse(report.getSimilarityStatus());
    }
    
    @Test
    public void testCompareFaresDifferentTicketDesignators() {
    	
    	Ticket ticket = createTicket("", "AAA", "BBB");
    	
    	// Fare basis matches ("AAA") but designator "BBB" against "BB" differs, which is enough
    	// for a not-similar report.
    	Ticket ticketTwo = createTicket("", "AAA", "BB");
    	
    	FareComparator fareComparator = new FareComparator(FareComparator.TicketSegmentsPricingInfo.getInstance());
    	
    	FareComparator.Report report = fareComparator.compareFares(ticket, ticketTwo);
    	
    	assertFalse(report.getSimilarityStatus());
    }

    
    @Test
    public void testCompareFaresDifferentTourCodeNull() {

    	Ticket ticket = createTicket("AAAA", "AAA", "BBB");
    	
    	Ticket ticketTwo = createTicket(null, "AAA", null);
    	
    	// Remove pricing info in first ticket to verify that comparison done fine informative of Tour Code
    	TicketFareSegmentInfo fareSegmentInfo1 = ticket.getFareSegmentInfoAt(0);
    	// createTicket adds exactly one fare segment, so index 0 is that segment. Nulling its
    	// pricing info leaves the first ticket with no tour code to compare, and the test expects
    	// a similar status despite the differing second ticket.
    	fareSegmentInfo1.setPricingInfo(null);
    	
    	FareComparator fareComparator = new FareComparator(FareComparator.TicketTourCodeCheck.getInstance());
    	
    	// first pricing info is null -> ignore comparison -> aligning
    	FareComparator.Report report = fareComparator.compareFares(ticket, ticketTwo);
    	
    	assertTrue(report.getSimilarityStatus());
    }

	/**
	 * Every ticket gets the same per-traveller price (700 with 50 total taxes, in EUR), cabin "E"
	 * and fare type "RP", so tests built from it differ only in the three given fields.
	 */
	public Ticket createTicket(String tourCode, String fareBasis, String ticketDesignator) {
		    	
		Ticket ticket = new Ticket();
    	CodeDescriptor currEUR = CodeDescriptorFactory.getCodeDescriptor("EUR");
		Price price = PriceObjectHelper.createPrice(
				PriceObjectHelper.createPriceAmountWithTotalTaxes(
						new Float(700),
						new Float(50),
						currEUR
				)
		);
		ticket.setPricePerTraveller(price);
		
		TicketFareSegmentInfo ticketFareSegmentInfo = new TicketFareSegmentInfo();
		// The segment is attached before its contents are filled in; the later setters still reach
		// it because the ticket holds the same object.
		ticket.addFareSegmentInfo(ticketFareSegmentInfo);
		
		TicketSegmentInfo ticketSegmentInfo = new TicketSegmentInfo();
		ticketFareSegmentInfo.setSegmentInfo(ticketSegmentInfo);
		
		AirProductClass cabin = new AirProductClass();
		ticketSegmentInfo.setTargetedProductClass(cabin);
		
		CodeDescriptor cabinCD = new CodeDescriptor();
		cabinCD.setCode("E");
		cabin.setCabin(cabinCD);

		AirFareSegmentPricingInfo airFareInfo = new AirFareSegmentPricingInfo();

		airFareInfo.setTourCode(tourCode);
		airFareInfo.setFareBasis(fareBasis);
		airFareInfo.setTicketDesignator(ticketDesignator);
		
		ticketFareSegmentInfo.setPricingInfo(airFareInfo);
		
		CodeDescriptor fareTypeCD = new CodeDescriptor();
		fareTypeCD.setCode("RP");
		airFareInfo.setFareType(fareTypeCD);

		return ticket;
	}
	
	/**
	 * When includePricingInfo is false the FareDivision is built but never attached, so the ticket
	 * has no pricing info at all.
	 */
	private Ticket getTicketWithFareFamily(String fareFamilyCode, boolean includePricingInfo) {
		Ticket ticket = new Ticket();
		CodeDescriptor codeDescriptor = new CodeDescriptor();
		codeDescriptor.setCode(fareFamilyCode);
		FareDivision fareDivision = new FareDivision();
		fareDivision.setIdentifier(codeDescriptor);
		if (includePricingInfo) {
			AirFareTripPricingInfo airFareTripPricingInfo = new AirFareTripPricingInfo();
			airFareTripPricingInfo.setFareDivision(fareDivision);
			ticket.setPricingInfo(airFareTripPricingInfo);
		}
		return ticket;
	}
	
	@Test
    public void testFareFamilyCheck() {
		FareComparator fareComparator = new FareComparator(FareComparator.FareFamilyCheck.getInstance());
		Ticket ticket1 = getTicketWithFareFamily("BASIC", true); 
		Ticket ticket2 = getTicketWithFareFamily("BASIC", true);
		FareComparator.Report report = fareComparator.compareFares(ticket1, ticket2);
		assertTrue(report.getSimilarityStatus());
		
		ticket1 = getTicketWithFareFamily("VALUE", true); 
		ticket2 = getTicketWithFareFamily("BASIC", true);
		report = fareComparator.compareFares(ticket1, ticket2);
		assertFalse(report.getSimilarityStatus());	
		
		// Both fare family codes are null, and FareFamilyCheck is expected to treat that as a
		// match.
		ticket1 = getTicketWithFareFamily(null, true); 
		ticket2 = getTicketWithFareFamily(null, true);
		report = fareComparator.compareFares(ticket1, ticket2);
		assertTrue(report.getSimilarityStatus());
		
		// Neither ticket has pricing info, and the check is expected to report them as similar
		// rather than fail.
		ticket1 = getTicketWithFareFamily("VALUE", false); 
		ticket2 = getTicketWithFareFamily("VALUE", false);
		report = fareComparator.compareFares(ticket1, ticket2);
		assertTrue(report.getSimilarityStatus());
	}
}
