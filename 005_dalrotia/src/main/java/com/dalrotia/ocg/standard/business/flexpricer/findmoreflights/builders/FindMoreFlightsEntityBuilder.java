package com.dalrotia.ocg.standard.business.flexpricer.findmoreflights.builders;

import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.decode.SimpleLocationDecoder;
import com.dalrotia.ocg.standard.business.farecommon.entity.CommercialFareFamilySet;
import com.dalrotia.ocg.standard.business.farecommon.entity.DateRange;
import com.dalrotia.ocg.standard.business.farecommon.entity.DayProposal;
import com.dalrotia.ocg.standard.business.farecommon.entity.Destination;
import com.dalrotia.ocg.standard.business.farecommon.entity.DisplayPreference;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.FlightGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.Location;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.PanelPricingType;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.RecommendationFlightGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.entity.ServiceLevel;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.util.ServiceLevelResolver;
import com.dalrotia.ocg.standard.business.flexpricer.FlexPricerMessages;
import com.dalrotia.ocg.standard.business.flexpricer.Queries;
import com.dalrotia.ocg.standard.business.flexpricer.builders.CommercialFareFamilySetFlexPricerInitImpl;
import com.dalrotia.ocg.standard.business.flexpricer.builders.EntityBuilder;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.standard.business.flexpricer.recommendationextractor.Selection;
import com.dalrotia.ocg.standard.business.flexpricer.util.FlexPricerUtils;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Date;
import java.util.List;

/**
 * Turns a find-more-flights request into one panel of type 1, built from a recommendation and
 * flights picked from the entity's current panel or from the stored previous or initial panel. It
 * replaces the entity's panels with that panel and registers it in m_queries.
 */
public class FindMoreFlightsEntityBuilder implements EntityBuilder {

	private FlexPricerContext m_flexPricerContext = null;
	private Queries m_queries = null;

	/**
	 * FIND MORE FLIGHT BUILDER CONSTRUCTOR
	 */
	public FindMoreFlightsEntityBuilder( FlexPricerContext ctx, Queries queries ) {
		this.m_flexPricerContext = ctx ;
		this.m_queries = queries;
	}
	
	/*
	 *  (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.flexpricer.builders.EntityBuilder#addListCFFSetOnAllPanels(java.util.List, com.dalrotia.ocg.standard.business.farecommon.entity.CommercialFareFamilySet)
	 */
	@Override
	public void addListCFFSetOnAllPanels(List calendarCFFSets,
			CommercialFareFamilySet upsellCFFSet) throws FareFunctionalException {

		
		// Adds the same set object to the search of every panel registered in m_queries.
		Queries.PanelIterator it = m_queries.panelIterator();


		while(it.hasNext()){
			Panel panel = it.next();
			Search FMFSearch = panel.getSearchInfo();
			FMFSearch.addCommercialFareFamilySet(upsellCFFSet);
			
		}
	
	}

	/*
	 *  (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.flexpricer.builders.EntityBuilder#buildFromRequest(com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper, com.dalrotia.ocg.util.dictionary.DataMap)
	 */
	@Override
	public FareShopper buildFromRequest(FareShopper entity, DataMap request)
			throws FareBaseException {
		
		//check if panel exist into the entity
		FareShopper.PanelIterator Pit = entity.iterator();
		// Only the first panel of the entity is used as the source.
		if ( !Pit.hasNext()) {
			throw new RuntimeException ( "No Panel in the Entity !");
		}
		
		Panel panel = Pit.next();
		
		//the requested panel
		Panel FMFPanel = new Panel();
		
		//a panel that "contains" the selection if not the previous one or the initial one.
		Panel previousPanel = new Panel();
		// The search is created before the selection because the -1 and -2 paths pass it to
		// getSelectionFromAPreviousPanel.
		Search FMFSearch = createFMFUpsellBaseSearch() ;
		
		//start: direct non stop handling
		Boolean directNonStop = request.getBoolean("DIRECT_NON_STOP");
		// Without DIRECT_NON_STOP the search keeps its own default.
		if (directNonStop!=null) {
			FMFSearch.setDirectNonStop(directNonStop);
		}
		//end: direct non stop handling
		
		
		FMFPanel.setSearchInfo(FMFSearch); //register a minimum search info.
		
		/*
		 * Retrieve the recommendation ID
		 * check if the recommendation id is the previous recommendation or the initial one.
		 * else get it from the given entity and name it requestedSelection 
		 */
		DataList recommendationIdList = request.getAsDataList("LIST_RECOMMENDATION_ID");
		// Only the first recommendation entry of the request is used.
		DataMap recoDM = recommendationIdList.getFirstDataMap();
		int recoID = recoDM.getInteger("RECOMMENDATION_ID");
		
		// RECOMMENDATION_ID has two reserved values. -1 reuses the selection held in the stored
		// previous panel, and -2 reuses the one in the stored initial panel. Any other value is
		// looked up as an ID in the entity's first panel.
		boolean previousRecommendationRequested = -1 == recoID;
		boolean initialRecommendationRequested = -2 == recoID;
		
		Selection requestedSelection;

		if (previousRecommendationRequested || initialRecommendationRequested) {
			if (previousRecommendationRequested) {
				// get the selection from the "findMore PreviousPanel" that was previously built from the more flights entity.
				requestedSelection = FlexPricerUtils.getSelectionFromAPreviousPanel(entity.getFindMoreFlightsPreviousPanel(), FMFSearch); 
			} else {
				//get the selection from the "findMore Initial Panel" that was previously built from the more flights entity.
				requestedSelection = FlexPricerUtils.getSelectionFromAPreviousPanel(entity.getFindMoreFlightsInitialPanel(), FMFSearch);
			}
		} else {
			//get the selection for the requested recommendation and elements.
			requestedSelection = getSelectionFromEntity(panel, request);
		}

		// Check if we are NOT in the -1 case
		if ( !previousRecommendationRequested ) {
            
			//we create a new previousPanel, this panel will contains the requested selection.				
            panel.shallowCloneOptionsOnly(previousPanel);	//clone all options from the actual panel.
			// Not reached for -1, so going back keeps the stored previous panel as it is.
			// Otherwise that panel is rebuilt to hold only the selection: one day proposal with
			// one recommendation, and one flight group per selected element.
			previousPanel.createDayProposals(1);			//crete only one DayProposal
			DayProposal dp = new DayProposal();				//create the Day proposal
			dp.createRecommendationsList(1);				//create only One Recommendation
			Recommendation rec = requestedSelection.getRecommendation();//get the recommendation from the selection.
			rec.createFlightGroups();						//create the "recoFlightGroup"
			dp.addRecommendation(rec);						//add the recomendation to the dayproposal.
			previousPanel.addDayProposal(dp);				//add this day proposal
			
			//we add the same number of flight group that has the selection.
			previousPanel.createFlightGroups(requestedSelection.getNumberOfElements()); //create the number of flightGroup expected.
			
			//we create the list that will contains all the requested 
			//selected elements (flights) from the requestedSelection
			List listFlightElements = requestedSelection.getListOfElements();
		
			for ( int i=0 ; i<listFlightElements.size() ; i++) {
				//create a flight group
				FlightGroup fg = new FlightGroup();
				//create the reco flight group.
				RecommendationFlightGroup rfg = new RecommendationFlightGroup();
				// Each element goes into both the panel flight group and the recommendation flight
				// group at the same position i. For example, a two-element selection gives two
				// panel groups and two recommendation groups of one flight each.
				rfg.createFlightList(1);	//one flight by recommendation flight group
				fg.createFlightList(1);		//one flight by flight group
				previousPanel.addFlightGroup(fg);	//add the flight group to the panel
				rec.addFlightGroup(rfg);	//add the flight group to the  recommendation.
				
				//fill the flight group with the element from the selection.
				Element element = (Element) listFlightElements.get(i);
				
				fg.addFlight(element);
				rfg.addFlight(element);
			}
			
			//set this panel as a previousPanel into the entity.
			entity.setFindMoreFlightsPreviousPanel(previousPanel);	
		}
		
		// if we do not have an Initial Panel yet, use the PreviousPanel as the Initial one.
		if (entity.getFindMoreFlightsInitialPanel() == null) {
			// The initial panel is set only on the first request that reaches this point and is
			// never replaced afterwards. That is what lets -2 return to the first selection.
			Panel initialPanel = previousPanel.shallowClone();
			entity.setFindMoreFlightsInitialPanel(initialPanel);
		}
				
		//now we build the new panel that will be give to the MacPro
		panel.shallowCloneOptionsOnly(FMFPanel);	//clone the properties/option of the panel
		// Type 1 panels are read in getSelectionFromEntity through day proposal 0 only.
		FMFPanel.setType( 1 );
		FMFPanel.createRequestedFlightGroups(requestedSelection.getNumberOfElements());
		
		//create the list that will contains all the requested 
		//selected elements (flights) from the requestedSelection
		List listFlightElements = requestedSelection.getListOfElements();
		FMFPanel.createFlightGroups(requestedSelection.getNumberOfElements()); 
		for ( int i=0 ; i<listFlightElements.size() ; i++) {
			//create a requested flight group
			FlightGroup fg = new FlightGroup();
			fg.createFlightList(1);		//one flight by flight group
			FMFPanel.addRequestedFlightGroup(fg);	//add the flight group to the panel


			// A null element leaves its requested flight group empty. The group is still added, so
			// index i keeps matching the selection.
			if (  listFlightElements.get(i) != null ) {
				//fill the flight group with the element from the selection.
				FMFPanel.getRequestedFlightGroupAt(i).addFlight(	(Element) listFlightElements.get(i) );	
			}		
		}
		
		// After this the entity holds exactly one panel. The old panel survives only through the
		// previous and initial panels.
		entity.clearPanels(); //clear all panels => there was only one panel.
		entity.createListPanel(1); //create a panel list
		entity.addPanel(FMFPanel); // add the new requested panel.

		
		//Put the entity into the query for availability
		m_queries.createPanelList(1);	//create list
		m_queries.registerPanel(FMFPanel); //register the different panels
		m_queries.setTravellerGroup(entity.getTravellerGroup());	//register the traveller group
		
		Search itinerarySearchData = entity.getItinerarySearchData();
		
		
		// Get the segments to change
		DataList segments = request.getAsDataList("LIST_REQ_SEGMENTS_TO_CHANGE");
		// SEGMENT_NUMBER values are zero-based destination indexes. With 2 destinations, 0 and 1
		// are accepted and 2 is rejected.
		for (int i = 0; i < segments.size(); i++) {
			DataMap segmentNumberDM = (DataMap) segments.get(i);
			Integer segmentNumber = segmentNumberDM.getInteger("SEGMENT_NUMBER").intValue();
			if( segmentNumber >= itinerarySearchData.getNbDestination() ) {
				throw new FareFunctionalException(FlexPricerMessages.ERROR_FMF_INVALID_SEGMENT_TO_CHANGE_ID,  
						"The provided segment number to change ("+ segmentNumber + ") is too big for the total number of segments.", 
						new EventLogItem(10, "FLEXPRICER_CONSISTENCY_CHECK") );
			}
			// Every segment to change must be set before the destination loop, because that loop
			// reads isSegmentToChange.
			FMFSearch.setSegmentToChange(segmentNumber);
		}
	

		if (itinerarySearchData != null) {
			// ------------------------------------------
			// set the destination for the search
			// (origins, destinations, num stops, serviceLevels)
			// -------------------------------------------

			if(itinerarySearchData.hasDestination()) {
				FMFSearch.createDestination(itinerarySearchData.getNbDestination());
				Search.DestinationIterator dIt = itinerarySearchData.destinationIterator();
				int n=0;
				while (dIt.hasNext()){
					FMFSearch.addDestination(n,dIt.next());
					
					// reset the 'anyTime' if the segment is NOT to be changed
					if (!FMFSearch.isSegmentToChange(n)) {
						FMFSearch.getDestinationAt(n).setAnyTime(true);
					}
					
					n++;
				}
				
				// Only the first entry of LIST_REQ_SEGMENT_SERVICE_LEVELS is read. Its i-th
				// SERVICE_LEVEL is set at search index i.
				DataList dlReqSegments = request.getAsDataList("LIST_REQ_SEGMENT_SERVICE_LEVELS");
				DataMap dmReqSegments = dlReqSegments.getDataMapAt(0);
				DataList inputServiceLevels = dmReqSegments.getAsDataList("SERVICE_LEVEL");
			
				
				
				for ( int i=0 ; i < inputServiceLevels.size() ; i++) {
					
					DataMap serviceLevelDM = inputServiceLevels.getDataMapAt( i );
					
					String ranking = serviceLevelDM.getString( "RANKING");
					String shortName = serviceLevelDM.getString( "SERVICE_LEVEL_SHORT_NAME");
					
					if ( ranking != null && ranking.length() !=0)
					{
						// A non-numeric RANKING throws NumberFormatException. The parsed value
						// must lie in the stored service level's hierarchy range.
						int hierarchy = Integer.parseInt(ranking);
						
						// Get the service level in database to control its content.
						ServiceLevel serviceLevelFromShortName = ServiceLevelResolver.getServiceLevelFromShortName(shortName, m_flexPricerContext.getSiteContext()) ;
						
						if (serviceLevelFromShortName == null) {
							throw new FareFunctionalException(FareMessages.ERROR_FMF_INVALID_SERVICE_LEVEL,  
									"One of the requested Service Levels is not defined in the database.", new EventLogItem(10, "FLEXPRICER_CONSISTENCY_CHECK"));
						}
						
						// Check if the service level matches
						if (serviceLevelFromShortName.isHierarchyIncludedInServiceLevel( hierarchy) == false )
						{
							throw new FareFunctionalException(FlexPricerMessages.ERROR_FMF_HIERARCHY_NOT_IN_SL_RANGE,  
									"The provided hierarchy does not match the Service Level in the request.", new EventLogItem(10, "FLEXPRICER_CONSISTENCY_CHECK"));
						}
						
						// Create it a second time, with the requested hierarchy
						ServiceLevel serviceLevelToRequest = new ServiceLevel(serviceLevelFromShortName.getServiceLevelShortName() , hierarchy);
						FMFSearch.setServiceLevel( i , serviceLevelToRequest);	
					} else {
						// Without a ranking the resolved level is used as is. An unknown short
						// name is rejected.
						ServiceLevel serviceLevel = ServiceLevelResolver.getServiceLevelFromShortName(shortName, m_flexPricerContext.getSiteContext()) ;
						if (serviceLevel != null) {
							FMFSearch.setServiceLevel( i , serviceLevel);
						} else {
							throw new FareFunctionalException(FareMessages.ERROR_FMF_INVALID_SERVICE_LEVEL,  
									"One of the requested Service Levels is not defined in the database.", new EventLogItem(10, "FLEXPRICER_CONSISTENCY_CHECK"));
						}
					}
				}
				
				//Get the commercial family set	
				initCommercialFareFamilies(request);
				
				//add list of connecting points
				fillConnectingPoints(request, FMFSearch);
					
				//prepare the results for display in order to give some additional details
				//Check for some display preference
				DisplayPreference displayPreference = entity.getDisplayPreference();
				// An existing display preference is kept. Currency and arrange-by replace its
				// values only when non-empty.
				if (displayPreference==null) {
					displayPreference = new DisplayPreference();
				}
				
				String preferredCurrencyCode = request.getString("USER_CURRENCY");
				if (preferredCurrencyCode != null && preferredCurrencyCode.length() > 0) {
					displayPreference.setPreferredCurrencyCode(preferredCurrencyCode);
				}
				String arrangeBy = request.getString("ARRANGE_BY");
				if (arrangeBy != null && arrangeBy.length() > 0) {
					displayPreference.setArrangeBy(arrangeBy);
				}
				entity.setDisplayPreference(displayPreference);

			} else {
								
				throw new RuntimeException ( "Itinerary Search Data does not contain any destination elements !");
			}
		} else {
			throw new RuntimeException ( "Itinerary Search Data is NULL !");
		}

		return entity;

	}
	
	/*
	 *  (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.flexpricer.builders.EntityBuilder#buildPanels(com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper, com.dalrotia.ocg.standard.business.farecommon.entity.Search, com.dalrotia.ocg.standard.business.farecommon.entity.Destination[], com.dalrotia.ocg.standard.business.farecommon.entity.Location[], com.dalrotia.ocg.standard.business.farecommon.entity.PanelPricingType)
	 */
	@Override
	public void buildPanels(FareShopper f, Search s, Destination[] d, Location[] l, PanelPricingType panelPricingType) {

		// dummy method. Not used in the FMF context 		
		
	}
	
	/*
	 *  (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.flexpricer.builders.EntityBuilder#initDestinationAndLocation(java.lang.String, java.lang.String, java.util.Date, java.util.Date, com.dalrotia.ocg.standard.business.farecommon.entity.DateRange, java.lang.Byte, java.lang.String, com.dalrotia.ocg.util.dictionary.DataList, com.dalrotia.ocg.util.dictionary.DataList, com.dalrotia.ocg.util.dictionary.DataList, com.dalrotia.ocg.util.dictionary.DataList, java.lang.String, com.dalrotia.ocg.standard.business.farecommon.entity.Destination[], com.dalrotia.ocg.standard.business.farecommon.entity.Location[], int, com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup)
	 */
	@Override
	public void initDestinationAndLocation(String locationIn, String locationIn2,
			Date date, Date originalDate, DateRange dateRange, Byte timeWindow, String anyTime,
			DataList listBLocation, DataList listELocation, DataList listIncludeConnection,
			DataList listPriceToReach, String globalPriceToReach, Destination[] destinationArray, Location[] locationArray,
			int index, TravellerGroup travellerGroup) {
		
		// dummy method. Not used in the FMF context 
	}
	
	
	
	/**
	 * Every LIST_CFF_SET entry is initialised, but only the last one is kept and added to the
	 * panels. An empty list passes null, and an absent list adds nothing.
	 */
	private void initCommercialFareFamilies(DataMap request) throws FareBaseException {

		// Get the command fares families
		DataList cffSetDL = request.getAsDataList("LIST_CFF_SET");	
		CommercialFareFamilySet upsellCFFSet = null;
		if (cffSetDL != null) {
			for (int i=0; i< cffSetDL.size(); i++) {
				DataMap dm = (DataMap) cffSetDL.get(i);
				CommercialFareFamilySet cffSet = new CommercialFareFamilySet();
				
				CommercialFareFamilySetFlexPricerInitImpl cffSetInit = new CommercialFareFamilySetFlexPricerInitImpl(dm);
				cffSetInit.init(this.m_flexPricerContext, cffSet);
				upsellCFFSet = cffSet;
			}
			addListCFFSetOnAllPanels(null,upsellCFFSet);
			
		}
		
	}
	
	/**
	 * Creates the FMF basic search object.
	 * @return Search
	 */
	private Search createFMFUpsellBaseSearch() {
		// Defaults for the find-more-flights search. Calendar and upsell panels are not grouped,
		// and fare families may be combined across different sets.
		Search search = new Search();
		
		search.setTripType("M");
		search.setDisplayType(String.valueOf(1));
		search.setPricingType("I");
		
		//Set the defaults: 
		search.setGroupCalendarPanels(false);
		search.setGroupUpsellPanels(false);
		search.setFareFamiliesCombinedOnlyWithinSameCff(false);			
		
		return search;
	}
	
	/**
	 * Finds the requested recommendation in the panel and picks one flight per flight group from
	 * LIST_FLIGHT_ID. It reads the same first LIST_RECOMMENDATION_ID entry as buildFromRequest.
	 */
	private Selection getSelectionFromEntity(Panel panel,DataMap request) throws FareFunctionalException{
		DataList recommendationIdList = request.getAsDataList("LIST_RECOMMENDATION_ID");
		DataMap recoDM = recommendationIdList.getFirstDataMap();
		int recoID = recoDM.getInteger("RECOMMENDATION_ID");
		Recommendation reco = null;
				
		//Check the panel type, then its output structure
		if (2 == panel.getType()) {
			if ("RECOMMENDATION".equals(panel.getOutputStructure())){
				//search the Recomandation to get the flight with his ID
				boolean recoFound = false;
				for (int i=0; i < panel.getNumberOfRecommendation() && recoFound == false; i++) {
					if (panel.getRecommendationAt(i).getId() == recoID) {
						reco = panel.getRecommendationAt(i);
						recoFound= true;
					}
				}
			} else if ("DAY_PROPOSAL".equals(panel.getOutputStructure())){
				
				//search the Recomandation to get the flight with his ID
				boolean recoFound = false;
				for (int i=0; i < panel.getNumberOfDayProposals() && recoFound == false; i++) {
				
					reco = panel.getDayProposalAt(i).getRecommendationByID(recoID);
					if (reco != null) {
						recoFound= true;
					}
				}
			}
		}
		// Type 1 panels are searched only in day proposal 0. Panels of any other type never find a
		// recommendation.
		if (1 == panel.getType()) {
			reco = panel.getDayProposalAt(0).getRecommendationByID(recoID);
		}

		// If we didn't find the Recommendation
		if (reco == null) {
			throw new FareFunctionalException(FlexPricerMessages.ERROR_FMF_INVALID_RECO_OR_FLIGHT_ID,  
					"Recommendation with this ID " + recoID + " does not exist in the Entity.", new EventLogItem(10, "FLEXPRICER_CONSISTENCY_CHECK"));
		}

		//retrieve the list of IDs to be used for the find more flight request.
		DataList flightDL = recoDM.getAsDataList("LIST_FLIGHT_ID");
		int flightDL_size = flightDL.size();
	
		//A check to see if the number of flight from the requested recommendation is the same
		//as the outputed recommendation from the availability.
		if (panel.getNumberOfFlightGroups() != flightDL.size()) {
			throw new FareFunctionalException(FlexPricerMessages.ERROR_FMF_INVALID_RECO_OR_FLIGHT_ID,  
					"The number of flights (Elements) doesn't match the number of Elements in a RecommendationFlightGroup.", new EventLogItem(10, "FLEXPRICER_CONSISTENCY_CHECK"));
		}
		
			
		//create the seletion for the requested elements (could be added to the previous one => concatenation
		Selection resultSelection = new Selection(reco,panel,null);
		
		//retrieve all elements corresponding to the IDs.
		
		for ( int i=0 ; i < flightDL_size ; i++ ) {
			//get the flight group for the requested recocardenation
			FlightGroup fg = panel.getFlightGroupAt(i);
			// The i-th ID is looked up only in the i-th flight group, so the order of IDs must
			// follow the flight groups.
			int theRequestedFlightId = flightDL.getIntegerAt(i);
			Element myElement = fg.getFlightByID(theRequestedFlightId);
			if ( myElement == null?true:false) {
				throw new FareFunctionalException(FlexPricerMessages.ERROR_FMF_INVALID_RECO_OR_FLIGHT_ID,  
						"Element with this ID does not exist in the Entity.", new EventLogItem(10, "FLEXPRICER_CONSISTENCY_CHECK"));
			}
			
			//check if the given elementID corresponds to the correct flightgroup.
			//If it does not match throw an exeption.
			if ( reco.hasFlightGroup() && reco.getFlightGroupAt(0).useEasyRoundTripCompression() ) {
				FlightGroup rfg = reco.getFlightGroupAt(i);
				if (rfg.getFlightByID(theRequestedFlightId)==null) {
					throw new FareFunctionalException(FlexPricerMessages.ERROR_FMF_INVALID_RECO_OR_FLIGHT_ID,  
							"Element with this ID " + theRequestedFlightId + " is not acessible for this recommendation.", new EventLogItem(10, "FLEXPRICER_CONSISTENCY_CHECK"));
				}
			}
			resultSelection.addElement(myElement);		
		
		}
		
		return resultSelection;
	}

	/**
	 * Included connections apply only to the first segment to change. This runs after the
	 * destinations are copied and the segments to change are set. An absent or empty list leaves
	 * the destination unchanged.
	 */
	protected void fillConnectingPoints(DataMap request, Search search) {
		DataList listConnections = request.getAsDataList("LIST_INCLUDE_CONNECTION");
		if (listConnections != null && !listConnections.isEmpty()) {
			int segmentToChange = search.getFirstSegmentToChange();
			Destination destination = search.getDestinationAt(segmentToChange);
			Location[] connections = new Location[listConnections.size()];
			for (int index=0; index<listConnections.size(); index++) {
				String connection = listConnections.getDataMapAt(index).getString("INCLUDE_LOCATION");
				// Each connection keeps the position it had in the request.
				Location includeConnection = decodeLocation(connection);
				connections[index] = includeConnection;				
			}
			destination.setListIncludeConnection(connections);
		}		
	}

	/**
	 * Builds a Location from the code and lets a decoder built with the site context fill it in
	 * place. A new decoder is created for each call.
	 */
	protected Location decodeLocation(String location) {
		Location includeConnection = new Location();
		includeConnection.setLocation(location);
		SimpleLocationDecoder decoder = new SimpleLocationDecoder(m_flexPricerContext.getSiteContext());
		decoder.decode(includeConnection);
		return includeConnection;
	}
}
