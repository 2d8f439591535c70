/*
 * Builds fixed fare-shopping test data: one panel with a single day proposal whose recommendations
 * come from comma-separated outbound and inbound flight ID strings. createUpsellOneDayProposal
 * fills the panel's search info and chooses the itinerary or one-way recommendation set by pricing
 * type. It then derives the panel's flight groups from those recommendations. Each
 * recommendation's flight groups are the cross product of its outbound and inbound IDs, and
 * createRecommendation attaches one adult ticket and one shared segment to each recommendation.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * MockFareShopper. Data in here are generic data for Unit Testing purpose.
 * 
 */
 public class MockFareShopper extends FareShopper 
{
	/**
	 * Pricing type "I" loads the twelve itinerary recommendations and "O" the four one-way ones,
	 * matched case-insensitively. Any other value adds none, and createFlightGroups then has no
	 * first recommendation to read, so callers must pass one of the two. The same Search object is
	 * given to both the panel and setItinerarySearchData.
	 */
	public void createUpsellOneDayProposal(String p_pricingType)
	{
		createListPanel(1);
		
	
		MockPanel panel =new MockPanel();
		//Add SearchInfo
		panel.createDayProposals(1);
		panel.setType (1);
		Search search = new Search ();
		search.setPricingType(p_pricingType);
		search.setTripType("R");
		search.createDestination(2);	

		Destination destination = new Destination();
		destination.setFrom(new Location());
		destination.setTo(new Location());
		// GregorianCalendar months are zero-based, hence the "8-1"; the second destination is left
		// without a departure date.
		destination.setDepartureDate(new GregorianCalendar(2011, (8-1), 27, 10, 5).getTime());

		Destination destination2 = new Destination();
		destination2.setFrom(new Location());
		destination2.setTo(new Location());
		
		search.addDestination(0, destination);
		search.addDestination(1, destination2);
		
		panel.setSearchInfo (search);
		
		// Search data in Itinerary
		setItinerarySearchData(search);

		
	    panel.createDayProposals(1);
		// The argument 12 matches the number of recommendations the itinerary set adds; the
		// one-way set adds four.
		DayProposal tab = new DayProposal();
		tab.createRecommendationsList(12);									
		if ("I".equalsIgnoreCase(p_pricingType)) {
			createRecommendationsItinerary(tab);
		}
		
		if ("O".equalsIgnoreCase(p_pricingType)) {
			createRecommendationsOneWayDisplay(tab);
		}			
		panel.addDayProposal(tab);
		// Must come after addDayProposal, because createFlightGroups reads day proposal 0 of the
		// panel.
		createFlightGroups(panel);
		addPanel(panel);
	}
	
	
	/**
	 * Runs the same recommendation and flight-group steps as the end of
	 * createUpsellOneDayProposal, but on a panel the caller supplies; search info and adding the
	 * panel stay with the caller. Only "I" or "O" gives createFlightGroups a recommendation to
	 * read.
	 */
	public void addRecommendationsAndFlightsToPanel(Panel panel, String p_pricingType)
	{
		panel.createDayProposals(1);
		DayProposal tab = new DayProposal();
		tab.createRecommendationsList(12);
									
		if ("I".equalsIgnoreCase(p_pricingType)) {
			createRecommendationsItinerary(tab);
		}
		
		if ("O".equalsIgnoreCase(p_pricingType)) {
			createRecommendationsOneWayDisplay(tab);
		}			
		panel.addDayProposal(tab);
		createFlightGroups(panel);
		
	}
	
	
	/**
	 * Fills panel flight group i, for i from 0 to nbrElems-1, with the distinct elements found at
	 * position i of every recommendation flight group. buildRecommendationFlightGroup puts the
	 * outbound element first and the inbound second, so there are two positions. For example, the
	 * first itinerary recommendation, built from "5,1" and "0,2", puts elements 5 and 1 into group
	 * 0 and elements 0 and 2 into group 1.
	 */
	private void createFlightGroups(Panel panel)
	{		
		DayProposal dayProposal = panel.getDayProposalAt(0);

		Recommendation firstReco = dayProposal.getRecommendationAt(0);
		RecommendationFlightGroup firstRFG = firstReco.getFlightGroupAt(0);
		// The count is taken from the first recommendation's first flight group, and every other
		// recommendation flight group is read by index up to it, so each must hold at least this
		// many flights.
		int nbrElems = firstRFG.getNumberOfFlights();
		
		panel.createFlightGroups(nbrElems);
		
		for (int i=0; i < nbrElems; i++) {
			FlightGroup fg = new FlightGroup();
			fg.createFlightList(nbrElems);
			panel.addFlightGroup(fg);
		}
		
		DayProposal.RecommendationIterator Rit = dayProposal.recommendationIterator();
		
		while (Rit.hasNext()) {
			Recommendation r = Rit.next();
			Recommendation.FlightGroupIterator FGit = r.flightGroupIterator();
			while (FGit.hasNext()) {
				RecommendationFlightGroup rfg = FGit.next();
				for (int i=0; i < nbrElems; i++) {
					FlightGroup fg = panel.getFlightGroupAt(i); 
					Element ele = rfg.getFlightAt(i);
					
					// Deduplication is by element ID only: the first element seen for an ID stays,
					// and later elements with that ID are skipped even though they are separate
					// objects.
					if (fg.getFlightByID(ele.getId()) == null) 
						fg.addFlight(ele);
				}
			}
			
		}
		
	}
	
	
	/**
	 * Returns the cross product of the two ID lists, outbound in the outer loop, with one
	 * two-flight group per pair. For "5,1" and "0,2" the pairs are (5,0), (5,2), (1,0), (1,2).
	 * String.split reads the delimiter as a regular expression, and every token must parse as an
	 * int.
	 */
	ArrayList getListRecommendationFlightGroup(String p_strFlightIdOutBound,String p_strFlightIdInBound, String p_delimitor){
		//Split the flight IDs
		ArrayList listRecommendationFlighGroup = new ArrayList();  
		String[] outboundFlightIDs = p_strFlightIdOutBound.split(p_delimitor);
		String[] inboundFlightIDs = p_strFlightIdInBound.split(p_delimitor);
		for(int i=0; i<outboundFlightIDs.length; i++) {
			for (int j=0; j<inboundFlightIDs.length; j++) {
			//Build recommendationFlightGroup object
			RecommendationFlightGroup recommendationFlightGroup = buildRecommendationFlightGroup(outboundFlightIDs[i],inboundFlightIDs[j]);
			listRecommendationFlighGroup.add(recommendationFlightGroup);
			}
		}
	    return listRecommendationFlighGroup;
	}
	
	
	/**
	 * Index 0 holds the outbound flight and index 1 the inbound one, and createFlightGroups groups
	 * flights by these positions.
	 */
	private RecommendationFlightGroup buildRecommendationFlightGroup(String p_strOutboundFlightID, String p_strInboundFlightID){
		List listFGroudBound = new ArrayList();
		Element outboundFlight = new Element();
		outboundFlight.setId(Integer.parseInt(p_strOutboundFlightID));
		Element inboundFlight = new Element();
		inboundFlight.setId(Integer.parseInt(p_strInboundFlightID));
	    listFGroudBound.add(outboundFlight);
		listFGroudBound.add(inboundFlight);
		return createRecommendationFlightGroup(listFGroudBound);
	}
	
	
	
	
	/**
	 * Create a Recommendation with recommendationFlightGroup, and recommendationBoundFareFamily
	 * @param p_iD
	 * @param p_amount
	 * @param p_taxes
	 * @param p_swap
	 * @param p_listRecommendationFlightGroup
	 * @param p_fareFamilyCS
	 * @param p_boundFarefamily
	 * @return Recommendation
	 */
	Recommendation createRecommendation(	int	 						p_iD,
			 								double 						p_amount, 
			 								double 						p_taxes, 
			 								boolean 					p_swap,
			 								List 						p_listRecommendationFlightGroup,
			 								FareFamilyCS				p_fareFamilyCS,
			 								List   						p_boundFarefamily){
    	
		Recommendation recommendation = new Recommendation();
		recommendation.setAmount(new Amount (p_amount, p_taxes, p_swap));
		recommendation.setFareFamily(p_fareFamilyCS);
		recommendation.setId(p_iD);
		recommendation.createFlightGroups();
		// A null flight-group list or bound-fare-family list is skipped by the loop condition; the
		// itinerary set passes null for bound fare families.
		for (int i=0; p_listRecommendationFlightGroup !=null && i<p_listRecommendationFlightGroup.size(); i++ ) 
			recommendation.addFlightGroup((RecommendationFlightGroup) p_listRecommendationFlightGroup.get(i));
		for (int i=0; p_boundFarefamily !=null && i<p_boundFarefamily.size(); i++ ) {
			FareFamilyCS fareFamily = (FareFamilyCS) p_boundFarefamily.get(i);
			recommendation.addBoundFareFamily(fareFamily);
		}
		
		// Every recommendation gets the same pricing layout: one PNR ticket for one adult
		// traveller, with an empty amount and two segment entries, both in RBD Y and neither
		// marked as a fare break point.
		recommendation.createPnrTickets();
		Ticket ticket = new Ticket();
		ticket.setTravellerType("ADT");
		ticket.setAmount(new Amount());
		Traveller t = new NonInfant();
		t.setType("ADT");
		ticket.addTraveler(t);
		ticket.setTravellerGroup(new TravellerGroup());
		ticket.createTicketSegmentDatas();
		TicketSegmentData segData = new TicketSegmentData(0, -1);
		segData.setRbd("Y");
		segData.setFareBreakPoint(new Boolean (false));
		ticket.addTicketSegmentData(segData);
		// The second entry is the inbound element's (element id 1); setSegment at the end updates
		// both.
		TicketSegmentData segData1 = new TicketSegmentData(1, -1);
		segData1.setRbd("Y");
		segData1.setFareBreakPoint(new Boolean (false));
		ticket.addTicketSegmentData(segData1);
		PnrTickets pnr = new PnrTickets();
		pnr.addTicket(ticket);
		recommendation.addPnrTickets(pnr);
		
		// One Segment instance, PAR to Muc with arrival the day after departure, is shared by both
		// ticket segment entries and by every flight element below. A change made through any of
		// them therefore shows in all of them. "2-1" is needed because months are zero-based.
		Segment segment = new Segment();
		Departure departure = new Departure();
		Arrival arrival = new Arrival();
		Location loc = new Location();
		loc.setLocationDecoded("PAR");
		Location locA = new Location();
		locA.setLocationDecoded("Muc");
		departure.setFullLocation(loc);
		arrival.setFullLocation(locA);
		arrival.setDate(new GregorianCalendar(2011, 2-1, 11).getTime());
		departure.setDate(new GregorianCalendar(2011, 2-1, 10).getTime());
		segment.setDeparture(departure);
		segment.setArrival(arrival);
		segment.setFareFamilyCS(p_fareFamilyCS);
		segData.setSegment(segment);
		segData1.setSegment(segment);
		
		recommendation.setFarePtcUsed("ADT");

        // Runs after the flight groups are added, so that each element of this recommendation gets
        // the shared segment and the main fare family.
        Recommendation.FlightGroupIterator it = recommendation.flightGroupIterator();
        while(it.hasNext()){
        	FlightGroup fg = it.next();
        	FlightGroup.FlightIterator fi = fg.flightIterator();
        	while (fi.hasNext()){
        		Element f = fi.next();
        		f.addSegment(segment);
        		f.setFareFamilyCS(p_fareFamilyCS);
        	}
        }
		
		return recommendation;
	}
	

	
	
	/**
	 * p_listElement must not be null, because its size is read before the loop; elements are added
	 * in list order.
	 */
	RecommendationFlightGroup createRecommendationFlightGroup(List p_listElement ) {
    	RecommendationFlightGroup recommendationFlightGroup = new RecommendationFlightGroup(false);
    	recommendationFlightGroup.createFlightList(p_listElement.size());
    	for (int i=0; p_listElement!=null && i<p_listElement.size(); i++) 
    		recommendationFlightGroup.addFlight((Element) p_listElement.get(i));
		return recommendationFlightGroup;
	}
	
	
	FareFamilyCS createFareFamilyCS(int p_hierarchy, String p_shortName) {
		FareFamilyCS fareFamilyCS = new FareFamilyCS();
		fareFamilyCS.setHierarchicalOrder(p_hierarchy);
		fareFamilyCS.setShortName(p_shortName);
		return fareFamilyCS;
	}
	

   /**
    * Returns null when the panel or its search info is null.
    */
   String getPricingType(Panel panel) {
	   String pricingType = null;
	   if (panel != null &&  panel.getSearchInfo() != null) 
		   pricingType = panel.getSearchInfo().getPricingType();
	   return pricingType;
}		
	
	/**
	 * Same null handling as getPricingType.
	 */
	String getTripType(Panel panel) {
		String tripType = null;
		   if (panel != null &&  panel.getSearchInfo() != null) 
			   tripType = panel.getSearchInfo().getTripType();
		return tripType;
	}		
	
	
	
	/**
	 * Adds recommendations with IDs 1 to 12, grouped by fare family rather than by ID: FF3
	 * (hierarchy 12) gets 1, 3 and 5; FF4 (10) gets 2, 4 and 6; FF1 (15) gets 7 to 9; FF2 (13)
	 * gets 10 to 12. ID 1 is added first, so createFlightGroups reads it.
	 */
	private DayProposal createRecommendationsItinerary(DayProposal tab) {
						
		String shortNameFF3 = "FF3";
		//F10
		String strOutBountFlightID = "5,1";
		String strInBountFlightID  = "0,2";
		ArrayList listRecommendationFlighGroup = getListRecommendationFlightGroup(strOutBountFlightID, strInBountFlightID, ",");
		tab.addRecommendation( createRecommendation(1, 500, 100, false, listRecommendationFlighGroup, createFareFamilyCS(12, shortNameFF3) , null));
		
		//F11
        strOutBountFlightID = "0,1";
		strInBountFlightID  = "2,4"; 
		listRecommendationFlighGroup = getListRecommendationFlightGroup(strOutBountFlightID, strInBountFlightID, ",");
		tab.addRecommendation(createRecommendation(3, 500, 0, false, listRecommendationFlighGroup, createFareFamilyCS(12, shortNameFF3), null));
		
		//F12
		strOutBountFlightID = "0,5,6";
		strInBountFlightID  = "0,2,4"; 
		listRecommendationFlighGroup = getListRecommendationFlightGroup(strOutBountFlightID, strInBountFlightID, ",");
		// Three outbound IDs and three inbound IDs give nine flight groups, the most of any
		// recommendation here.
		tab.addRecommendation(createRecommendation(5, 350, 50, true, listRecommendationFlighGroup, createFareFamilyCS(12, shortNameFF3), null));
		
		//FF4
		String shortNameFF4 = "FF4";
		//F20
		strOutBountFlightID = "2,5";
		strInBountFlightID = "1";
		listRecommendationFlighGroup = getListRecommendationFlightGroup(strOutBountFlightID, strInBountFlightID, ",");
		tab.addRecommendation(createRecommendation(2, 470, 100, true, listRecommendationFlighGroup, createFareFamilyCS(10, shortNameFF4), null));
		//F21
		strOutBountFlightID = "0,6";        		
		strInBountFlightID  = "1";
		listRecommendationFlighGroup = getListRecommendationFlightGroup(strOutBountFlightID, strInBountFlightID, ",");
		tab.addRecommendation(createRecommendation(4, 500, 60, false, listRecommendationFlighGroup, createFareFamilyCS(10, shortNameFF4), null));
		//F22
		strOutBountFlightID = "7,4";
		strInBountFlightID ="4";        		
		listRecommendationFlighGroup = getListRecommendationFlightGroup(strOutBountFlightID, strInBountFlightID, ",");
		tab.addRecommendation(createRecommendation(6, 500, 50, false, listRecommendationFlighGroup, createFareFamilyCS(10, shortNameFF4), null));
		
		//FF1
		String shortNameFF1 = "FF1";		

		//F1
		strOutBountFlightID = "1,2,3";        		
		strInBountFlightID ="2,3";
		listRecommendationFlighGroup = getListRecommendationFlightGroup(strOutBountFlightID, strInBountFlightID, ",");
		// This recommendation has an amount of 0 and taxes of 100.
		tab.addRecommendation(createRecommendation(7, 0, 100, false, listRecommendationFlighGroup, createFareFamilyCS(15, shortNameFF1), null));
		
		//F2
		strOutBountFlightID = "1,3";
		strInBountFlightID ="2";
		listRecommendationFlighGroup = getListRecommendationFlightGroup(strOutBountFlightID, strInBountFlightID, ",");
		tab.addRecommendation(createRecommendation(8, 600, 100, false, listRecommendationFlighGroup, createFareFamilyCS(15, shortNameFF1), null));
				
		//F3
		strOutBountFlightID = "4,5";
		strInBountFlightID ="3";
		listRecommendationFlighGroup = getListRecommendationFlightGroup(strOutBountFlightID, strInBountFlightID, ",");
		tab.addRecommendation(createRecommendation(9, 200, 0, true, listRecommendationFlighGroup, createFareFamilyCS(15, shortNameFF1), null));
		
		
		//FF2
		String shortNameFF2 = "FF2";
		//F4
		strOutBountFlightID = "4,5,6";
		strInBountFlightID ="4";
		listRecommendationFlighGroup = getListRecommendationFlightGroup(strOutBountFlightID, strInBountFlightID, ",");
		tab.addRecommendation(createRecommendation(10, 500, 100, true, listRecommendationFlighGroup, createFareFamilyCS(13, shortNameFF2), null));
		//F5
		strOutBountFlightID = "4,6";
		strInBountFlightID ="1,2";
		listRecommendationFlighGroup = getListRecommendationFlightGroup(strOutBountFlightID, strInBountFlightID, ",");
		tab.addRecommendation(createRecommendation(11, 600, 100, true, listRecommendationFlighGroup, createFareFamilyCS(13, shortNameFF2), null));
		//F6
		strOutBountFlightID = "7,1";        		
		strInBountFlightID = "0,1";
		listRecommendationFlighGroup = getListRecommendationFlightGroup(strOutBountFlightID, strInBountFlightID, ",");
		tab.addRecommendation(createRecommendation(12, 500, 10, false, listRecommendationFlighGroup, createFareFamilyCS(13, shortNameFF2), null));
		
		return tab;	
		
	}
	
	
	/**
	 * Adds recommendations 1 to 4. Each has FF1 as its main fare family and a two-entry bound fare
	 * family list whose second entry is FF1, FF2, FF3 and FF3 in turn. The hierarchy values here
	 * (FF2 12, FF3 10) differ from those in the itinerary set.
	 */
	private DayProposal createRecommendationsOneWayDisplay(DayProposal tab) {
		
		String shortNameFF1 = "FF1";
		String shortNameFF2 = "FF2";
		String shortNameFF3 = "FF3";
		
		FareFamilyCS fareFamilyCS1 = createFareFamilyCS(15, shortNameFF1);
		FareFamilyCS fareFamilyCS2 = createFareFamilyCS(12, shortNameFF2);
		FareFamilyCS fareFamilyCS3 = createFareFamilyCS(10, shortNameFF3);

		
		
		String strOutBountFlightID = "0,1,4";
		String strInBountFlightID  = "2,4";
		List listRecommendationFlighGroup = getListRecommendationFlightGroup(strOutBountFlightID, strInBountFlightID, ",");
		List listFareFamily = new ArrayList();
		listFareFamily.add(fareFamilyCS1);
		// Adding it twice makes both bound entries the same object.
		listFareFamily.add(fareFamilyCS1);
		tab.addRecommendation( createRecommendation(1, 500, 100, false, listRecommendationFlighGroup, fareFamilyCS1 , listFareFamily));
		
		
		strOutBountFlightID = "0,1,4";
		strInBountFlightID  = "1,2,4"; 
		listRecommendationFlighGroup = getListRecommendationFlightGroup(strOutBountFlightID, strInBountFlightID, ",");
		listFareFamily = new ArrayList();
		listFareFamily.add(fareFamilyCS1);
		listFareFamily.add(fareFamilyCS2);
		tab.addRecommendation(createRecommendation(2, 400, 100, false, listRecommendationFlighGroup, fareFamilyCS1, listFareFamily));
		
		
		
		strOutBountFlightID = "0,1";
		strInBountFlightID  = "1,3,4"; 
		listRecommendationFlighGroup = getListRecommendationFlightGroup(strOutBountFlightID, strInBountFlightID, ",");
		listFareFamily = new ArrayList();
		listFareFamily.add(fareFamilyCS1);
		listFareFamily.add(fareFamilyCS3);
		tab.addRecommendation(createRecommendation(3, 310, 100, false, listRecommendationFlighGroup, fareFamilyCS1, listFareFamily));
		
		strOutBountFlightID = "1,3,4";
		strInBountFlightID = "1,2,3";
		listRecommendationFlighGroup = getListRecommendationFlightGroup(strOutBountFlightID, strInBountFlightID, ",");
		listFareFamily = new ArrayList();
		listFareFamily.add(fareFamilyCS1);
		listFareFamily.add(fareFamilyCS3);
		tab.addRecommendation(createRecommendation(4, 400, 300, false, listRecommendationFlighGroup, fareFamilyCS1, listFareFamily));

		return tab;
		
	}
	
	
}
