/*
 * Builds availability and pricing object trees from fixed inputs for tests, ranging from single
 * segments up to a complete travel-shopper availability output. Arrays of segment strings become
 * AvailabilityElementInfo objects, which are grouped into outbound and inbound
 * ProposedElementGroups. buildFullyCombinableCombinations crosses those two groups into journeys,
 * and createRecoGroupWithAvailInfo wraps the result together with a PricingSolution.
 * createMockRoundTripDayProposal prices two such groups and puts them in a DayProposal, which
 * createAvailabilityOutput nests through Panel and ProductAvailability into an AvailabilityOutput.
 * visit walks that same nesting back down and hands each proposal to a Visitor.
 */
package com.dalrotia.ocg.standard.business.farecommon.util;

import com.dalrotia.ocg.objectmodel.air.AirProductClass;
import com.dalrotia.ocg.objectmodel.air.pricing.AirFareSegmentPricingInfo;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilitySegmentInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.CombiningAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.FareDrivenAvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.journey.availability.ProposedElementGroup;
import com.dalrotia.ocg.objectmodel.common.journey.availability.SingleAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.common.location.TerminalLocation;
import com.dalrotia.ocg.objectmodel.common.price.Price;
import com.dalrotia.ocg.objectmodel.common.ticket.PNRTicketGroup;
import com.dalrotia.ocg.objectmodel.common.ticket.Ticket;
import com.dalrotia.ocg.objectmodel.common.ticket.TicketFareSegmentInfo;
import com.dalrotia.ocg.objectmodel.common.ticket.TicketSegmentInfo;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.helper.common.CodeDescriptorFactory;
import com.dalrotia.ocg.objectmodel.helper.common.price.PriceObjectHelper;
import com.dalrotia.ocg.objectmodel.helper.middleware.response.PanelHelper;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.response.DayProposal;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.objectmodel.middleware.response.PanelTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;
import com.dalrotia.ocg.objectmodel.middleware.response.ProviderAvailabilityOutput;
import com.dalrotia.ocg.objectmodel.travelshopper.ProductAvailability;
import com.dalrotia.ocg.objectmodel.util.Visitor;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.AvailabilityOutput;

import java.util.Date;
import java.util.Iterator;

/**
 * Utility/helper class for SEM testing.
 */

public class SEMTestingUtility {
	/**
	 * Dates and proposals are added in array order, so tab contents keep the caller's ordering; a
	 * null array for either argument throws NullPointerException when its length is read.
	 */
	public static DayProposal createDayProposalWithDates(Date[] dates, FareDrivenAvailabilityProposal[] recoGroups ) {
		DayProposal dayProposal = new DayProposal();
		for(int dateIndex=0; dateIndex<dates.length; dateIndex++ ) {
			dayProposal.addDate(dates[dateIndex]);
		}

		for(int recoGroupIndex=0; recoGroupIndex<recoGroups.length; recoGroupIndex++ ) {
			dayProposal.addProposal(recoGroups[recoGroupIndex]);
		}
		return dayProposal;
	}

	/**
	 * The recoId becomes the internal id of the pricing solution, not of the proposal itself; the
	 * proposal receives the fully crossed outbound × inbound combinations built below.
	 */
	public static FareDrivenAvailabilityProposal createRecoGroupWithAvailInfo(ProposedElementGroup outboundProposedElementGroup, ProposedElementGroup inboundProposedElementGroup, int recoId ) {
		FareDrivenAvailabilityProposal recoGroup = new FareDrivenAvailabilityProposal();

		// Always create a pricing solution...
		PricingSolution pricingSolution = new PricingSolution();
		// This solution is added before any other pricing, so callers can reach it with
		// getPricingAt(0), which createMockRoundTripDayProposal does to attach the price and
		// ticket breakdown.
		recoGroup.addPricing(pricingSolution);
		pricingSolution.setInternalId(new Integer(recoId));

		CombiningAvailabilitySolution comboRestriction =
			buildFullyCombinableCombinations(outboundProposedElementGroup, inboundProposedElementGroup );

		recoGroup.setSolution(comboRestriction);
		return recoGroup;
	}

	/**
	 * This method creates all combinations of journeys - fully combinable. <br>
	 * //NICE>> This cannot create triple combinations yet...
	 */
	public static CombiningAvailabilitySolution buildFullyCombinableCombinations(ProposedElementGroup outboundProposedElementGroup, ProposedElementGroup inboundProposedElementGroup ) {

		// The group-level element lists are stored as well as the individual journeys, and the
		// combinations are flagged inclusive, meaning the listed crosses are the allowed pairings.
		CombiningAvailabilitySolution comboList = new CombiningAvailabilitySolution();
		comboList.addElement(outboundProposedElementGroup);
		comboList.addElement(inboundProposedElementGroup);
		comboList.setAreCombinationsInclusive(true);

		/**
		 * Assuming the elements in the elementlists are already ordered
		 * This makes a cross assuming each element in the elementlist is combinable
		 * This cannot create triple combinations yet
		 */
		Iterator outboundIter = outboundProposedElementGroup.getProposedElementsIterator();
		// Outbound is the outer loop, so journeys come out grouped by outbound element; for
		// example, 4 outbound and 2 inbound elements give 8 journeys ordered
		// (o1,i1),(o1,i2),(o2,i1) and so on.
		while (outboundIter.hasNext()){
			AvailabilityElementInfo  outboundElement = (AvailabilityElementInfo )outboundIter.next();
			// A fresh inbound iterator is needed for each outbound element, because an iterator
			// from the previous pass would already be exhausted.
			Iterator inboundIter = inboundProposedElementGroup.getProposedElementsIterator();
			while (inboundIter.hasNext()){
				AvailabilityElementInfo  inboundElement = (AvailabilityElementInfo )inboundIter.next();
				// The same element objects are shared by every journey that uses them; nothing is
				// copied here.
				SingleAvailabilitySolution journey = createJourney(new AvailabilityElementInfo[]{outboundElement,inboundElement});
				comboList.addCombination(journey);
			}
		}

		return comboList;
	}

	/**
	 * Create 1 combination of journey (outbound + inbound).
	 */
	public static SingleAvailabilitySolution createJourney(AvailabilityElementInfo[] combinationElem) {
		// Elements are added in array order, so index 0 becomes the first bound of the journey; an
		// empty array yields a journey with no elements.
		SingleAvailabilitySolution journey = new SingleAvailabilitySolution();
		for (int boundIndex=0; boundIndex<combinationElem.length;boundIndex++){
			journey.addElement(combinationElem[boundIndex]);
		}
		return journey;
	}

	/**
	 * Create a mock up terminal location object for checking purposes.
	 */
	public static TerminalLocation createMockTerminalLocation(String cityCode, String countryCode, String locationCode) {

		// Setup Location information
		Location location = new Location();
		// Each of the three codes goes through CodeDescriptorFactory separately; only the nested
		// Location is filled, and no other TerminalLocation field is set.
		location.setCity(CodeDescriptorFactory.getCodeDescriptor(cityCode));
		location.setCountry(CodeDescriptorFactory.getCodeDescriptor(countryCode));
		location.setLocation(CodeDescriptorFactory.getCodeDescriptor(locationCode));

		// Setup the TerminalLocation object for return
		TerminalLocation terminalLocation = new TerminalLocation ();
		terminalLocation.setLocation(location);

		return terminalLocation ;

	}

	/**
	 * Create and return a ProviderAvailabilityOutput root object given a panel object.
	 */
	public static ProviderAvailabilityOutput createAvailabilityOutputRoot(Panel aSinglePanel) {

		ProviderAvailabilityOutput availabilityOutput = new ProviderAvailabilityOutput();
		availabilityOutput.addPanel(aSinglePanel);

		return availabilityOutput;
	}

	/**
	 * Create and return a ProviderAvailabilityOutput root object given a day proposal object.
	 */
	public static ProviderAvailabilityOutput createAvailabilityOutputRoot(DayProposal aSingleDayProposal) {

		// Wraps the day proposal as the only tab of a new DETAILED panel; createAvailabilityOutput
		// later reads that panel back as panel 0.
		Panel aSinglePanel = PanelHelper.createPanel(PanelTypeEnum.DETAILED);
		aSinglePanel.addTab(aSingleDayProposal);
		return SEMTestingUtility.createAvailabilityOutputRoot(aSinglePanel);
	}

	/**
	 * Create a mock up PNRTicketGroup object for checking purposes.
	 */
	public static PNRTicketGroup createMockPNRTicketGroup(String[] cabins, String[] travellers, Price price){
		// One Ticket carries every traveller, and the same Price instance serves as both the group
		// total and the per-traveller price.
		PNRTicketGroup pnrTicketGroup = new PNRTicketGroup();
		pnrTicketGroup.setPrice( price );
		Ticket ticket = new Ticket();
		pnrTicketGroup.addTravellerPricing(ticket);
		ticket.setPricePerTraveller(price);
		// Each cabin code produces one fare segment info, each with its own segment and pricing
		// info; for example {"E"} gives a single fare segment whose cabin code is E.
		for(int i=0;i<cabins.length; i++) {
			//Add fare segment info
			TicketFareSegmentInfo ticketFareSegmentInfo = new TicketFareSegmentInfo();
			ticket.addFareSegmentInfo(ticketFareSegmentInfo);

			//Add segment info
			TicketSegmentInfo ticketSegmentInfo = new TicketSegmentInfo();
			ticketFareSegmentInfo.setSegmentInfo(ticketSegmentInfo);
			AirProductClass cabin = new AirProductClass();
			ticketSegmentInfo.setTargetedProductClass(cabin);
			CodeDescriptor cabinCD = new CodeDescriptor();
			cabinCD.setCode(cabins[i]);
			cabin.setCabin(cabinCD);

			//Add air fare info
			AirFareSegmentPricingInfo airFareInfo = new AirFareSegmentPricingInfo();
			ticketFareSegmentInfo.setPricingInfo(airFareInfo);
			CodeDescriptor fareTypeCD = new CodeDescriptor();
			// Every fare segment gets this same fare type code, whatever its cabin.
			fareTypeCD.setCode("RP");
			airFareInfo.setFareType(fareTypeCD);
		}
		//Add travellers
		for(int i=0;i<travellers.length;i++) {
			Traveller traveller = new Traveller();
			CodeDescriptor travellerCD = new CodeDescriptor();
			travellerCD.setCode(travellers[i]);
			traveller.setType(travellerCD);
			ticket.addTraveller(traveller);
		}
		return pnrTicketGroup;
	}

	/**
	 * Descends through the response proposal groupings, each treated as ProductAvailability, then
	 * its Panels, tabs, and proposals, and calls accept on every FareDrivenAvailabilityProposal;
	 * an object of any other type at one of these levels fails the cast with ClassCastException.
	 */
	public static void visit(AvailabilityOutput availabilityOutput, Visitor visitor) {
		com.dalrotia.ocg.objectmodel.travelshopper.response.AvailabilityOutput availabilityOutputResp = availabilityOutput.getAvailabilityOutput();

		//Start visiting each solution
		for(int i=0; i<availabilityOutputResp.getProposalGroupingsSize(); i++ ) {
			ProductAvailability productAvailability = (ProductAvailability)availabilityOutputResp.getProposalGroupingAt(i);
			for(int j=0; j<productAvailability.getProposalGroupingsSize(); j++ ) {
				Panel panel = (Panel)productAvailability.getProposalGroupingAt(j);
				for(int k=0; k<panel.getTabsSize(); k++ ) {
					DayProposal dayProposal = panel.getTabAt(k);
					for(int l=0; l<dayProposal.getProposalsSize(); l++ ) {
						FareDrivenAvailabilityProposal availabilityProposal = (FareDrivenAvailabilityProposal)dayProposal.getProposalAt(l);
						//Apply the visitor
						availabilityProposal.accept(visitor);
					}
				}
			}
		}
	}

	/**
	 * Delegates with a null error list.
	 */
	public static AvailabilityOutput createAvailabilityOutput (ProductTypeEnum ProductType)
	{
	    return createAvailabilityOutput(ProductType, null);
	}

	/**
	 * Produces exactly the nesting that visit walks: one ProductAvailability holding one Panel
	 * whose single tab is the round-trip day proposal.
	 */
	public static AvailabilityOutput createAvailabilityOutput (ProductTypeEnum ProductType, ErrorList errorList)
	{
        DayProposal mockDayProposal = SEMTestingUtility.createMockRoundTripDayProposal();
	    
        ProviderAvailabilityOutput availOutputRoot = SEMTestingUtility.createAvailabilityOutputRoot( mockDayProposal  );
        // Panel 0 is the DETAILED panel created by createAvailabilityOutputRoot(DayProposal); it
        // is taken back out so it can be placed under a ProductAvailability rather than the
        // provider root.
        Panel panel = availOutputRoot.getPanelAt( 0 );
        
        ProductAvailability productAvailability_1 = new ProductAvailability();
        productAvailability_1.addProposalGrouping (panel);
        productAvailability_1.setProductType (ProductType);
        
        com.dalrotia.ocg.objectmodel.travelshopper.response.AvailabilityOutput availabilityOutputResp = new com.dalrotia.ocg.objectmodel.travelshopper.response.AvailabilityOutput ();
        availabilityOutputResp.addProposalGrouping (productAvailability_1);
                
        // The error list is passed through unchanged, and may be null.
        return new AvailabilityOutput (availabilityOutputResp, errorList);
	}
	
	/**
	 * Builds two proposals on one day proposal: the first crosses 4 outbound by 2 inbound elements
	 * into 8 journeys, the second crosses 2 by 1 into 2 journeys.
	 */
	static DayProposal createMockRoundTripDayProposal() {
		//TODO: do i need to bother about currency stuff here (just use a const)
		CodeDescriptor currEUR = CodeDescriptorFactory.getCodeDescriptor("EUR");
		// Each inner array is one segment of {carrier, from city, from country, from location, to
		// city, to country, to location}; the fourth element has two segments, making it a
		// connection.
		ProposedElementGroup outboundProposedElementGroup1
		= SEMTestingUtility.createProposedElementGroup(new String[][][]{ {{"U2", "NCE","FR","NCE","PAR","FR","CDG"}},
			{{"AF", "BCN","ES","BCN","PAR","FR","CDG"}},
			{{"FR", "LON","UK","LHR","NCE","FR","NCE"}},
			{{"AF", "NCE","FR","NCE","PAR","FR","CDG"},{"LH","PAR","FR","CDG","LON","UK","LHR"}}}, 0);

		ProposedElementGroup inboundProposedElementGroup1
		= SEMTestingUtility.createProposedElementGroup(new String[][][]{ {{"AF", "PAR","FR","CDG","NCE","FR","NCE"}},
			{{"IB", "PAR","FR","CDG","BCN","ES","BCN"}}}, 0);

		// getPricingAt(0) below relies on the single PricingSolution added by
		// createRecoGroupWithAvailInfo.
		FareDrivenAvailabilityProposal recoGroup1 = SEMTestingUtility.createRecoGroupWithAvailInfo (outboundProposedElementGroup1,inboundProposedElementGroup1, 1);

		Price price1 =
			PriceObjectHelper.createPrice(
					PriceObjectHelper.createPriceAmountWithTotalTaxes(new Float(700), new Float(50), currEUR));
		// One cabin and three traveller codes give a ticket with one fare segment and three
		// travellers.
		PNRTicketGroup pnrTicketGroup1 = createMockPNRTicketGroup(new String[]{"E"}, new String[]{"ADT", "ADT", "CHD"}, price1) ;

		((PricingSolution)recoGroup1.getPricingAt(0)).setPrice(price1);
		((PricingSolution)recoGroup1.getPricingAt(0)).addPricingBreakdown(pnrTicketGroup1);

		ProposedElementGroup outboundProposedElementGroup2
		= SEMTestingUtility.createProposedElementGroup(new String[][][]{ {{"AA", "SFO","US","SFO","BOS","US","BOS"}},
			{{"UA", "LAX","US","LAX","NYC","US","JFK"}}}, 4);

		ProposedElementGroup inboundProposedElementGroup2
		= SEMTestingUtility.createProposedElementGroup(new String[][][]{ {{"AA", "BOS","US","BOS","SFO","US","SFO"}} }, 3);

		// This group is also given pricing internal id 1, like the first group.
		FareDrivenAvailabilityProposal recoGroup2 = SEMTestingUtility.createRecoGroupWithAvailInfo (outboundProposedElementGroup2,inboundProposedElementGroup2, 1);

		Price price2 =
			PriceObjectHelper.createPrice(
					PriceObjectHelper.createPriceAmountWithTotalTaxes(new Float(700), new Float(50), currEUR));
		// Two traveller codes with cabin B give a ticket with one fare segment and two travellers.
		PNRTicketGroup pnrTicketGroup2 = createMockPNRTicketGroup(new String[]{"B"}, new String[]{"ADT", "INF"}, price2);

		((PricingSolution)recoGroup2.getPricingAt(0)).setPrice(price2);
		((PricingSolution)recoGroup2.getPricingAt(0)).addPricingBreakdown(pnrTicketGroup2);

		// Both dates are added to the same day proposal, ahead of the two proposals, in the order
		// recoGroup1 then recoGroup2.
		return SEMTestingUtility.createDayProposalWithDates(new Date[]{new Date(2007,3,10), new Date(2007,3,20)}, new FareDrivenAvailabilityProposal[]{recoGroup1,recoGroup2});
	}
	
	/**
	 * Creates proposedElementGroup with list of AvailabilityElementInfo built from
	 * the specified segments.
	 * @param segmentDetails[][][] - a three dimensional array of string
	 * Format is:
	 * [element index][segment index][detail index]
	 * where details are:
	 * { marketing carrier, departure city, depart loc country, depart loc, arr city, arr loc country, arr loc}
	 * @param offset not used
	 * @return ProposedElementGroup
	 */
	public static ProposedElementGroup createProposedElementGroup (String[][][] segmentDetails, int offset) {
		// The element order follows the outer array index, which fixes the combination order in
		// buildFullyCombinableCombinations.
		ProposedElementGroup proposedElementGroup = new ProposedElementGroup();

		for(int x=0; x<segmentDetails.length; x++) {
			String [] [] locationInfo = segmentDetails[x];
			// Every element built here is given internal id 3, so elements cannot be told apart by
			// that id.
			AvailabilityElementInfo proposedElement = SEMTestingUtility.createMockAvailabilityElementInfo(locationInfo, 3);
			proposedElementGroup.addProposedElement(proposedElement) ;
		}
		return proposedElementGroup;
	}

	/**
	 * Create a mock up availability element info object.
	 */
	public static AvailabilityElementInfo createMockAvailabilityElementInfo (String [][] locationInformation, int id) {
		AvailabilityElementInfo availabilityElementInfo = new AvailabilityElementInfo ();
		// An empty segment array still yields an element that has this id but no segments.
		availabilityElementInfo.setInternalId(new Integer(id));

		for(int x=0; x<locationInformation.length; x++)
		{
			// Create transportation segment
			TransportationSegment segment = new TransportationSegment ();
			// Each segment array must hold at least seven strings, at indexes 0 through 6; a
			// shorter array throws ArrayIndexOutOfBoundsException.
			segment.setMarketingSupplier(CodeDescriptorFactory.getCodeDescriptor(locationInformation[x][0]));

			// Indexes 1 to 3 describe the departure and 4 to 6 the arrival, each passed to
			// createMockTerminalLocation as city, country, location.
			segment.setFrom(SEMTestingUtility.createMockTerminalLocation(locationInformation[x][1],locationInformation[x][2],locationInformation[x][3]));
			segment.setTo(SEMTestingUtility.createMockTerminalLocation(locationInformation[x][4],locationInformation[x][5],locationInformation[x][6]));
			AvailabilitySegmentInfo segmentInfo = new AvailabilitySegmentInfo();
			segmentInfo.setSegment(segment);
			availabilityElementInfo.addSegment(segmentInfo);
		}

        return availabilityElementInfo;
    }
}
