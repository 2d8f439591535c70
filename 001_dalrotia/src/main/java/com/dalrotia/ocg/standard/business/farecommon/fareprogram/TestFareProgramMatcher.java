/*
 * Tests FareProgramMatcher against one program, "LH PAF", which applies to fares on supplier LH
 * whose basis fits "^.PAF.*". setUp builds two nested recommendation objects and two trips, one of
 * each that should match and one that should not. The first test calls the plain matcher with a
 * supplier and a fare basis. The other tests run the matcher over a recommendation or a trip and
 * check both the returned program list and what is recorded on the object itself. They expect
 * null, with nothing recorded, when no program applies.
 */
package com.dalrotia.ocg.standard.business.farecommon.fareprogram;

import com.dalrotia.ocg.objectmodel.air.pricing.AirFareGlobalPricingInfo;
import com.dalrotia.ocg.objectmodel.air.pricing.AirFareSegmentPricingInfo;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilitySegmentInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.FareDrivenAvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.journey.availability.SingleAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.ticket.PNRTicketGroup;
import com.dalrotia.ocg.objectmodel.common.ticket.Ticket;
import com.dalrotia.ocg.objectmodel.common.ticket.TicketFareSegmentInfo;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareProgram;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareProgramOperationEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelection;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.util.AbstractAirShopperTestCase;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class TestFareProgramMatcher extends AbstractAirShopperTestCase {

	final String PAF_KEY = "LH PAF";
	/**
	 * As a regular expression, "^.PAF.*" needs any one character followed by PAF at the start. So
	 * "YPAFTOTO" and "YPAF12OW" fit, while "YPIFTOTO" and "YIF" do not.
	 */
	final String PAF_PATTERN = "^.PAF.*";
	final String PAF_AIRLINE = "LH";

	// Objects for PAF program
	FareDrivenAvailabilityProposal recommendationMatching;
	FareDrivenAvailabilityProposal recommendationNotMatching;
	Trip tripMatching;
	Trip tripNotMatching;
	List<FareProgram> programList;
	
	
	@Override
	@Before
	public void setUp()
	{
		// FareSelection creation
		FareSelection pafCriterion = new FareSelection();
		pafCriterion.addFareCode(PAF_PATTERN);
		pafCriterion.addSupplier(PAF_AIRLINE);
		
		// FareProgram creation
		programList = new ArrayList<FareProgram>();
		FareProgram pafProgram = new FareProgram();
		pafProgram.setKey(PAF_KEY);
		// This program, with its FLAG operation, is the only entry in programList, so
		// programList.get(0) in every test refers to it.
		pafProgram.addOperation(FareProgramOperationEnum.FLAG);
		pafProgram.addCriteria(pafCriterion);
		programList.add(pafProgram);
		
		// Create a recommendation for main matching tests
		recommendationMatching = new FareDrivenAvailabilityProposal();
		AvailabilitySolution solution = new SingleAvailabilitySolution();
		recommendationMatching.setSolution(solution);
		AvailabilityElementInfo elementInfo = new AvailabilityElementInfo();
		((SingleAvailabilitySolution)solution).addElement(elementInfo); 
		// Matching element has segment with supplier LH
		AvailabilitySegmentInfo segmentInfo = new AvailabilitySegmentInfo();
		elementInfo.addSegment(segmentInfo);
		TransportationSegment segment = new TransportationSegment();
		segmentInfo.setSegment(segment);
		CodeDescriptor marketingSupplier = new CodeDescriptor();
		segment.setMarketingSupplier(marketingSupplier);
		marketingSupplier.setCode(PAF_AIRLINE);
		// Add fare basis which matches
		PricingSolution pricingSolution = new PricingSolution();
		recommendationMatching.addPricing(pricingSolution);
		PNRTicketGroup breakdown = new PNRTicketGroup();
		pricingSolution.addPricingBreakdown(breakdown);
		Ticket ticket = new Ticket();
	    breakdown.addTravellerPricing(ticket);
		TicketFareSegmentInfo segInfo = new TicketFareSegmentInfo();
		ticket.addFareSegmentInfo(segInfo);
		AirFareSegmentPricingInfo segmentFare = new AirFareSegmentPricingInfo();
		segInfo.setPricingInfo(segmentFare);
		// YPAFTOTO together with supplier LH fits both conditions of the program.
		segmentFare.setFareBasis("YPAFTOTO");
		
		// Create a recommendation that does not match
		recommendationNotMatching = new FareDrivenAvailabilityProposal();
		solution = new SingleAvailabilitySolution();
		recommendationNotMatching.setSolution(solution);
		elementInfo = new AvailabilityElementInfo();
		((SingleAvailabilitySolution)solution).addElement(elementInfo); 
		// Not matching element has segment with supplier AF
		segmentInfo = new AvailabilitySegmentInfo();
		elementInfo.addSegment(segmentInfo);
		segment = new TransportationSegment();
		segmentInfo.setSegment(segment);
		marketingSupplier = new CodeDescriptor();
		segment.setMarketingSupplier(marketingSupplier);
		marketingSupplier.setCode("AF");
		// Add fare basis which does not match
		pricingSolution = new PricingSolution();
		recommendationNotMatching.addPricing(pricingSolution);
		breakdown = new PNRTicketGroup();
		pricingSolution.addPricingBreakdown(breakdown);
		ticket = new Ticket();
	    breakdown.addTravellerPricing(ticket);
		segInfo = new TicketFareSegmentInfo();
		ticket.addFareSegmentInfo(segInfo);
		segmentFare = new AirFareSegmentPricingInfo();
		segInfo.setPricingInfo(segmentFare);
		segmentFare.setFareBasis("YIF");
		
		// Create a trip for main matching tests
		tripMatching = new Trip();
		tripMatching.setValidatingCarrier("LH");
		PnrTickets pnrTickets = new PnrTickets();
		tripMatching.addPnrTickets(pnrTickets);
		com.dalrotia.ocg.standard.business.farecommon.entity.Ticket femticket =
			                  new com.dalrotia.ocg.standard.business.farecommon.entity.Ticket();
	    pnrTickets.addTicket(femticket);
	    TicketSegmentData ticketSegmentData = new TicketSegmentData();
	    femticket.createTicketSegmentDatas();
	    femticket.addTicketSegmentData(ticketSegmentData);
	    // YPAF12OW is Y, then PAF, then anything, so with carrier LH the trip fits the program.
	    ticketSegmentData.setFareBasis("YPAF12OW");
	    
	    // Create a trip that does not match
		tripNotMatching = new Trip();
		// Validating carrier AF and fare basis YIF both fail the program's conditions.
		tripNotMatching.setValidatingCarrier("AF");
		PnrTickets pnrTickets2 = new PnrTickets();
		tripNotMatching.addPnrTickets(pnrTickets2);
		com.dalrotia.ocg.standard.business.farecommon.entity.Ticket femticket2 =
			                  new com.dalrotia.ocg.standard.business.farecommon.entity.Ticket();
	    pnrTickets2.addTicket(femticket2);
	    TicketSegmentData ticketSegmentData2 = new TicketSegmentData();
	    femticket2.createTicketSegmentDatas();
	    femticket2.addTicketSegmentData(ticketSegmentData2);
	    ticketSegmentData2.setFareBasis("YIF");
	}

	@Test
	// Test that fare program matching methods match the PAF fare conditions:
	// "^.PAF.*" fare pattern and "LH" supplier
    public void testCheckFareProgramMatching() {
		boolean r1;
		// Check fare + supplier matching
		r1 = FareProgramMatcher.checkFareProgramMatching("LH", "YPAFTOTO", programList.get(0));
		assertTrue(r1);
		// Check not matching patterns
		r1 = FareProgramMatcher.checkFareProgramMatching("LH", "YPIFTOTO", programList.get(0));
		assertFalse(r1);
		// Check not matching supplier
		r1 = FareProgramMatcher.checkFareProgramMatching("AF", "YPAFTOTO", programList.get(0));
		assertFalse(r1);
    }	
	
	@Test
	// Test that a fare program is correctly flagged in a recommendation
    public void testCheckAndUpdateRecommendationWithFareProgram() {
		List<FareProgram> progList;
		PricingSolution pricingSolution;
		AirFareGlobalPricingInfo pricingInfo;
		// Check not matching recommendation does not set any program in pricing, and returns null
		progList = FareProgramMatcher.checkAndUpdateRecommendationWithFareProgram(recommendationNotMatching, 
						programList);
		assertTrue(progList == null);
		pricingSolution = (PricingSolution)recommendationNotMatching.getPricingAt(0);
		pricingInfo = (AirFareGlobalPricingInfo)pricingSolution.getPricingInfo();
		assertTrue(pricingInfo == null || pricingInfo.getApplicableFareProgramsSize() == 0);
		// Check matching recommendation adds the program in its pricing
		progList = FareProgramMatcher.checkAndUpdateRecommendationWithFareProgram(recommendationMatching, 
								programList);
		// For a match, the returned list holds the program. The first pricing solution must also
		// now carry global pricing info listing it, so the matcher writes onto the recommendation
		// as well as returning the list.
		assertTrue(progList.contains(programList.get(0)));
		pricingSolution = (PricingSolution)recommendationMatching.getPricingAt(0);
		pricingInfo = (AirFareGlobalPricingInfo)pricingSolution.getPricingInfo();
		assertTrue(pricingInfo != null && pricingInfo.containsApplicableFareProgram(programList.get(0)));
    }	
	
	@Test
    public void testCheckAndUpdateTripWithFareProgram() {
		List<FareProgram> progList;
		// Check not matching trip does not get any program, and returns null
		progList = FareProgramMatcher.checkAndUpdateTripWithFareProgram(tripNotMatching, programList);
		assertTrue(progList == null);
		assertFalse(tripNotMatching.hasApplicableFarePrograms());
		// Check matching trip gets the program
		progList = FareProgramMatcher.checkAndUpdateTripWithFareProgram(tripMatching, programList);
		assertTrue(progList.contains(programList.get(0)));
		assertTrue(tripMatching.hasApplicableFarePrograms());
		// The program is stored on the trip itself, and index 0 holds the only applicable program
		// expected.
		assertEquals(tripMatching.getApplicableFareProgramAt(0), programList.get(0));
    }	
}
