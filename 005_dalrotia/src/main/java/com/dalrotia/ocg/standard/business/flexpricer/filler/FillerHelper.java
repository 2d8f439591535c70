package com.dalrotia.ocg.standard.business.flexpricer.filler;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse;
import com.dalrotia.ocg.standard.access.interfaces.flexpricer.FlexPricerRequest;
import com.dalrotia.ocg.standard.access.interfaces.flexpricer.TicketChangerCalendarRequest;
import com.dalrotia.ocg.standard.access.interfaces.flexpricer.TicketChangerRequest;
import com.dalrotia.ocg.standard.access.interfaces.flexpricer.TicketChangerResponse;
import com.dalrotia.ocg.standard.access.standard.fare.StandardPassengerTypeDecoder;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.EmptyCell;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareFamilyCS;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerInfo;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.ApiPassengerTypeResolver;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.SpanishDiscountUtils;
import com.dalrotia.ocg.standard.business.flexpricer.FlexPricerMessages;
import com.dalrotia.ocg.standard.business.flexpricer.api.AbstractFlexPricerRequestImpl;
import com.dalrotia.ocg.standard.business.flexpricer.api.AbstractTicketChangerRequest;
import com.dalrotia.ocg.standard.business.flexpricer.api.LightCalendarRequest;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.standard.business.flexpricer.util.FareTypeTool;
import com.dalrotia.ocg.standard.util.fare.DispatcherTool;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.log.FunctionalLogger;
import com.dalrotia.ocg.util.log.Log;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Builds the data map used by the FlexPricer views from an API response.
 */
public class FillerHelper {
	private       Map             m_root = null;
	private boolean calendar = false; // is this response a calendar response?

	private final DecodeCache m_cache;
	
	private static final Logger LOG = LoggerFactory.getLogger(FillerHelper.class);
	
	/** The FlexPricer context. */
	private FlexPricerContext m_flexPricerContext = null;
	/** The FlexPricer request. */
	private FlexPricerRequest m_request = null;

	private boolean m_isOneWayDisplay = false; // true if x1y format
	/**
	 * "isHigherAndUpdate" method allows to know if a FF hierarchical order is higher than the current higher FF
	 * stored in this object. <br>
	 * An additional object is to keep the fare family hierarchical order with the highest value (lowest hierarchy) that was found recursively
	 * from the last time that the set method "setFareFamilyHighestHierarchy" was invoked
	 * 
	 */
	public static class FareFamilyHierarchy
	{
		
		/**
		 * This resets only the stored order; the stored reference is kept.
		 */
		public void setFareFamilyHighestHierarchy(int fareFamilyHighestHierarchy) {
			this.m_fareFamilyHighestHierarchy = fareFamilyHighestHierarchy;
		}

		/**
		 * -1 lets the first non-negative order always count as higher. The reference stays ""
		 * until then.
		 */
		private int m_fareFamilyHighestHierarchy = -1;
		private String m_fareFamilyHighestHierarchyReference = "";			          
		/**
		 * Return : 1 if higher, 0 if equal, -1 if lower 
		 * @param currentfareFamilyHierarchy unsigned interger
		 * @param currentfareFamilyHierarchyReference the reference + minus 1 to check
		 * @return int - 1 if higher, 0 if equal, -1 if lower 
		 */	
	  public int isHigherAndUpdate(int currentfareFamilyHierarchy, String currentfareFamilyHierarchyReference)
      {
		  // -1 means lower. Example: from the initial state, (2, "3") returns 1 and stores 2/"3";
		  // then (2, "5") returns 0 and keeps "3"; then (1, "4") returns -1.
		  int result = -1;
	      if(currentfareFamilyHierarchy > this.m_fareFamilyHighestHierarchy)
	      {
	      	m_fareFamilyHighestHierarchy = currentfareFamilyHierarchy;
	      	m_fareFamilyHighestHierarchyReference = currentfareFamilyHierarchyReference;
	      	result = 1;
	      }
	      else if(currentfareFamilyHierarchy == m_fareFamilyHighestHierarchy)
	      {
	      	result = 0;
	      }
	      return result;
      }
		public int getFareFamilyHighestHierarchy() {
			return m_fareFamilyHighestHierarchy;
		}
		public String getFareFamilyHighestHierarchyReference() {
			return m_fareFamilyHighestHierarchyReference;
		}
	}
	
	private	      boolean         m_PBI_ERT = true;

	/**
	 * A constructor. *
	 * @param ctx the flex pricer context (context related to an http request)
	 * @param cache the decode cache
	 * @param resp the flex pricer response from the API 
	 * @param request the flex pricer request
	 * @param pbiErt true : groups recommandations by ERT
	 * @param process true : processes the response immediately.
	 * @throws FareFunctionalException
	 */
	protected FillerHelper(final FareDrivenResponse resp, final DecodeCache cache, final FlexPricerContext ctx, FlexPricerRequest request, boolean pbiErt, boolean process) throws FareFunctionalException {

		// These fields are set before process runs because process and its helpers read them.
		m_PBI_ERT = pbiErt;
		m_cache = cache;
		m_root = new HashMap();
		m_flexPricerContext = ctx; 
		m_request = request;

		// The request must be non-null. The one-way flag is read here, before process, because
		// buildRecoAsMap depends on it.
		m_isOneWayDisplay = request.isOneWayDisplay();
				
		// With process false, the root map stays empty until process is called.
		if (process) process(resp, request);
	}
	
	/**
	 * A constructor.
	 * 
	 * @param ctx the flex pricer context (context related to an http request)
	 * @param cache the decode cache
	 * @param resp the flex pricer response from the API 
	 * @param request the flex pricer request
	 * @param pbiErt true : groups recommandations by ERT
	 * @throws FareFunctionalException
	 */
	protected FillerHelper(final FareDrivenResponse resp , final DecodeCache cache, final FlexPricerContext ctx, FlexPricerRequest request, boolean pbiErt) throws FareFunctionalException {
		this(resp, cache, ctx, request, pbiErt, true);
	}
	
	/**
	 * Returns the root map of a fully processed helper; the map is not copied.
	 */
	static Map fromResponse(final FareDrivenResponse response, final DecodeCache cache, final FlexPricerContext ctx , FlexPricerRequest request, boolean pbiERT) throws FareFunctionalException {
		Log.info(FillerHelper.class,"fromResponse(FlexPricerResponse response)" );

		return new FillerHelper(response, cache, ctx, request, pbiERT).toMap();
	}
	
    /**
     * Processes the response and fills the root map.
     * @param resp the flex pricer response from the API 
     * @param request the flex pricer request
     * @throws FareFunctionalException  
     */
	protected void process(final FareDrivenResponse resp, FlexPricerRequest request) throws FareFunctionalException {

		FareDrivenResponse response = null;

		// calendar depends on the request type alone and steers the rest of the run: FIC recos
		// become empty cells, flights are indexed per calendar cell, and LIST_BOUND is built after
		// the reco loop instead of per reco.
		calendar = (request instanceof LightCalendarRequest) || (request instanceof TicketChangerCalendarRequest);

		response = resp;

		boolean isExtendedCalendar = false;
		isExtendedCalendar = request.isExtendedCalendar();
		
	    /* ERT list used for Flight per bound - initialised for each reco */
		List[] listBound_Journey_Level = null; // listBound_Journey_Level[Journey][Bound]
	
		// B1. fill conversion information
		FlexPricerFiller conversionRateUpdater = UpdaterFactory.newConversionRateUpdater(m_flexPricerContext, m_cache);
		// A FareBaseException from the conversion filler is ignored. CURRENCY is still read below
		// from whatever the filler holds afterwards.
		try {
			conversionRateUpdater.updateFromResponse(m_flexPricerContext, resp, null, null, request);
		}
		catch (FareBaseException fbe) {}// no need to manage.
		
		// The cast expects the factory to return a FlexPricerConversionRateFiller; any other type
		// throws ClassCastException here.
		m_root.put("CURRENCY", ((FlexPricerConversionRateFiller)conversionRateUpdater).m_listOfCurrencies);
		
		// add list of issue price
		if (conversionRateUpdater instanceof TicketChangerConversionRateFiller) {
			m_root.put("LIST_ISSUE_TOTAL_TRIP_AMOUNT", ((TicketChangerConversionRateFiller)conversionRateUpdater).m_listOfAmounts);
		}
		
        // B2. construct fare families
		
		FareFamilyCS[] fareFarray = buildFF(response, request);
		
		// B2b get map of codes with an available reason (ASRT table) for calendar
		Map reasonMap = FareDatabaseHandler.getListUnavailableReason(m_flexPricerContext.getSiteContext());
		
		// B3. construct flight
				
		int numberOfBounds = response.getNumberOfRequestedSegment(); // different from proposed bound, which is sometimes used
	
		// One map per requested bound, from 0-based flight id to departure date, read back in LOOP
		// 6.
		Map[] datesByFlight = new HashMap[numberOfBounds];
		
		// One entry per requested bound. The same list instance is later shared by every LIST_TAB
		// entry.
		List listProposedBound = new ArrayList(numberOfBounds);
		
		// get each proposed flight stored in the reply - multiple bounds
		for (int i = 0 ; i < numberOfBounds ; i++) {

			datesByFlight[i] = new HashMap();
			
			int nbOfFlights = response.getNumberOfProposedSegments(i);
			Map flightDM = null;
			List listFlights = null;
			
			// default data component for proposed bound
			flightDM = new HashMap();
			listProposedBound.add(flightDM);

			listFlights = new ArrayList(nbOfFlights);
			flightDM.put("LIST_FLIGHT", listFlights);
			
			for(int j = 0 ; j < nbOfFlights ; j++) {
				int nbFlightProp = response.getNumberOfProposedSegmentDetails(i, j);

				int flightId = -1;

				for(int indexFProp = 0 ; indexFProp < nbFlightProp ; indexFProp++) {

					// when the unit qualifier is null, the flight only is unitary
					String qualifier = response.getProposedSegmentUnitQualifier(i, j, indexFProp);

					// build map for flight
					// reference(i,j) is flightId in the namespace		

					if (qualifier == null) {
						// Unitary references (null qualifier) are 1-based flight column
						// references. The minus one gives the 0-based flightId that also keys
						// datesByFlight. If several details are unitary, the last one wins; if
						// none is, flightId stays -1.
						flightId = Integer.parseInt(response.getProposedSegmentReference(i, j, indexFProp)) - 1; // in fact flightCol reference

						// add date
						
						datesByFlight[i].put(flightId, response.getFlightSegmentDateOfDeparture(i, j, 0));
					}
				}

				// keep last flightRef...
				Map flight = new HashMap();

				flight.put("FLIGHT_ID", flightId);
				
				// if available reason contains reason for present characteristic then do not add the flight to the list of proposed flights
				// for the PBI per flight
				String characteristic = response.getPropFlightGrDetailCharacteristic(i, flightId); // ASRT : but in fact we will get code that we will further on decode in the corresponding descriptor Map
				// A flight whose characteristic is a known unavailability reason code (a key of
				// reasonMap) is left out of LIST_FLIGHT. Flights with a null or empty
				// characteristic are always listed.
				if ((characteristic == null) || (characteristic.length() == 0) || !reasonMap.containsKey(characteristic))
				listFlights.add(flight);

				// The -1 case is only logged. The flight entry has already been built with
				// FLIGHT_ID -1.
				if (flightId == -1) {
					FunctionalLogger.log(this, 6, "FlexPricer", -1,
							"Unexpected value: FlightId is not correct");
				}
			}
		}
		
		if (Log.isInfoEnabled(this)) {
			Log.info(this, "dates association");
			for (int i = 0 ; i < datesByFlight.length ; i++) {
				Log.info(this, "dates at bound " + i + " are " + datesByFlight[i]);
			}
		}
		
		// posting levels (LSA) are only used if one of the site indicators allows them
		boolean lsaAllowedForSite = FareDatabaseHandler.getBooleanParameter(m_flexPricerContext.getSiteContext(), "SITE_ALLOW_LSA_INDICATOR")
		|| FareDatabaseHandler.getBooleanParameter(m_flexPricerContext.getSiteContext(), "SITE_ATC_ALLOW_LSA_INDIC")
		|| FareDatabaseHandler.getBooleanParameter(m_flexPricerContext.getSiteContext(), "SITE_GET_FP_POSTING_LEVEL");
		
		// Filled only for fictitious (FIC) recos of a calendar response; otherwise LIST_EMPTY_TAB
		// is an empty list.
		List emptyCells = new ArrayList();
		//--------------------------------------------------------- RECO Loop ---------------------------------------------------------------------------
		// B7. handling recommendations - get list of all recommendations
		// for each recommendation, we need to add the bound it references, and a map of references to travelers...
			
			int nbreco = response.getNumberOfRecommendation();

			/*
			 * associated flight / flight date with the
			 * map used:
			 * key: Flight Ref
			 * value:listDate
			 */
			Map recoByFlights = new HashMap();

			//LOOP 3 - RECO
			for(int recoIndex = 0 ; recoIndex < nbreco ; recoIndex++) {

					// B8. reco tab construction. Reco is finally stored in a Map (ID:value). 
					// Map will undergo jstl evaluation, and will be finally shown to client under the form of json

	                // B9. Construct list of travellers
	                // --------More info -------------------------------------
					// for each reco we will have a list of bound. App will either take it or retrieve it from the flight map
					// additionnally, for each bound we will have a list of traveler type. 
					// (per traveler type, both price type and list travelers are reported at the traveler level)
				String numberType = response.getRecommendationGroupItemNumberType(recoIndex);
				
				// number type FIC = fictitious reco
				// if calendar then we have empty cells -> extract from information
				// else call fictitious reco helper
				if (numberType != null && "FIC".equalsIgnoreCase(numberType)) {
					if (calendar) {
						
						// get number of segment[flights] ref
						int nbFlightRefs = response.getNumberOfRecommendationGroupSegmentFlightRef(recoIndex);
						for (int segmentFlightRef = 0; segmentFlightRef < nbFlightRefs; segmentFlightRef++) {

							// instantiate new empty cell
							try {
							// The try spans the whole cell. A date that cannot be parsed drops
							// this empty cell entirely (it is not added to emptyCells), and
							// processing goes on with the next segment flight ref.
							EmptyCell emptyCell = new EmptyCell();
							
							// get referencing details for this seg flight ref (ERT)
							int nbDetails = response.getNumberOfRecommendationGroupSegmentFlightReferencingDetails(recoIndex, segmentFlightRef);
	
							// now loop on these referencing details
							for (int referencingDetail = 0; referencingDetail < nbDetails; referencingDetail++) {
	
								int flightRef = Integer.parseInt(response.getRecommendationFlightSegmentRefNumber(recoIndex, segmentFlightRef, referencingDetail));
								
								// get characteristic from relevant PFD i.e. the flight ref that is indicated by flightRef
								String reasonCode = response.getPropFlightGrDetailCharacteristic(referencingDetail, flightRef - 1);
	
								if (reasonCode != null && reasonCode.length() > 0) {
	
									String date = response.getFlightSegmentDateOfDeparture(referencingDetail, flightRef - 1, 0);
									emptyCell.addDate(referencingDetail, m_cache.getFullDate(date, null));
									// code added to empty cell
									String description = (String)reasonMap.get(reasonCode);
									// A reason code not found in reasonMap is still recorded on
									// the cell, with an empty description.
									if (description == null) description = "";
									emptyCell.addCode(referencingDetail, reasonCode, description);
								}
							}
							
							emptyCells.add(emptyCell);
							
							}
							catch (ParseException pe) { // error parsing date
								Log.error(this, "cannot parse date", pe);
							}
							
						} // loop to next segment ref
					}
					else FictitiousRecoHelper.handleFictitiousRecommendations(recoIndex, resp);
				}
				else {

					boolean isRequestServiceLevel = false;
					isRequestServiceLevel =  request.isRequestServiceLevel();

					Map reco = buildRecoAsMap(response, recoIndex, isRequestServiceLevel, isExtendedCalendar, fareFarray);

					// data structure building of the Low Availability Indicator
					// (to be added at the end into reco)
					Map LSAMap = null;
					if (lsaAllowedForSite)
						LSAMap = getLSAMap(response, recoIndex, numberOfBounds);

					/*
					 * associated flight / flight date with the list of travelers
					 * maps used:
					 * fIndex key: Flight Ref
					 * fIndex value:listDate
					 * flightsRefDL: List of one map per bound; the map gives for each bound on key "LIST_BOUND" and value "map" the list of flightRef at this bound
				 * traveler list map - with traveler type / price as validating key
				 */

					int nbRef = response.getNumberOfRecommendationGroupSegmentFlightRef(recoIndex);

				
					Set[] flightsRefDL = null;

					FlightIndex fIndex;
					if (calendar) 
						fIndex = new FlightIndexCAL();
					else 
						fIndex = new FlightIndexFP(numberOfBounds);
				
					// flightlist list for current reco
						listBound_Journey_Level = new ArrayList[nbRef];
				

						List listBound = null; 
						if (!calendar) { // init list of bound for reco
							flightsRefDL = new Set[numberOfBounds];
							listBound	 = new ArrayList(numberOfBounds);
							// With grouping per ERT, the per-bound flight lists go into
							// LIST_BOUND. Otherwise only LIST_JOURNEY is added further down, with
							// one journey per ERT.
							if (this.m_PBI_ERT)
							reco.put("LIST_BOUND", listBound);  // reco => LIST_BOUND => LIST_FLIGHT => [LIST_FLIGHT:f1,LIST_FLIGHT:f2]
						}

					//LOOP 7  
					List refCal = null; // calendar flight reference
					for(int j = 0; j < nbRef; j++) {

						//create flightList for ERT
						if(listBound_Journey_Level[j] == null)
							listBound_Journey_Level[j] = new ArrayList();
						
						List flightsRefList_Journey_Level = null; // list of flight refs for this ERT

						//get number of flights referencing
						int nbRefDetails = response.getNumberOfRecommendationGroupSegmentFlightReferencingDetails(recoIndex, j);

						// Skip the qualifier 'A' when calculating the number of flight reference for the calendar.
						boolean seatAvailabilityRefPresent = false;
						// If several "A" references are present, only the index of the last one is
						// kept.
						int seatAvailabilityRefIndex = -1;
						int numSqualifiers = 0;
						for(int m=0; m<nbRefDetails; m++) {
							String qualifierCode = response.getRecommendationFlightSegmentRefQualifier(recoIndex, j, m);
							if(qualifierCode.equals("S")) {
								numSqualifiers++;
							}
							else if(qualifierCode.equals("A")) {
								seatAvailabilityRefPresent = true;
								seatAvailabilityRefIndex = m;
							}
						}
						// From here on only the first numSqualifiers positions are read. The "S"
						// references must therefore come before any "A" reference in the
						// referencing details, or an "A" entry would be read as a flight
						// reference.
						nbRefDetails = numSqualifiers; // only handle S qualifiers
						
						if (calendar) refCal = new ArrayList(nbRefDetails); // for calendar only

						Integer refIndex = null;
						if (seatAvailabilityRefPresent) {
							String refIndexStringBeforeConversion = response.getRecommendationFlightSegmentRefNumber(recoIndex, j, seatAvailabilityRefIndex);
							// refIndex is the key looked up in the LSA map. It has to match the
							// reference numbers that getLSAMap stores for "A" type specific rec
							// details.
							refIndex = Integer.decode(refIndexStringBeforeConversion);
						}
						//get index for references
						//LOOP 6 per ERT: we get the ref number and handle one reference -> for one bound
						for(int k=0; k<nbRefDetails; k++) {

							// -1 to avoid having Flight-index as starting pt which leads to some faulty index manipulation
							int ref = Integer.parseInt(
									response.getRecommendationFlightSegmentRefNumber(recoIndex, j, k))-1;

							Integer refInt = Integer.valueOf(ref);
							
							//it belongs only to this current bound

							if (!calendar) { // check : only needed if we want to see all flights
								// k doubles as the bound index: the position of an "S" reference
								// inside this ERT is taken as its bound. flightsRefDL and
								// datesByFlight are both sized numberOfBounds, so an ERT may hold
								// at most one "S" reference per bound, listed in bound order.
								if(flightsRefDL[k] == null)
									flightsRefDL[k] = new HashSet();
								
								flightsRefDL[k].add (refInt);
					
								//update the flightLSA mapping
								if (lsaAllowedForSite && seatAvailabilityRefPresent) {
									updateLSAMapWithFlights(LSAMap, refIndex, k, refInt);
								}
							}
							
							if(flightsRefList_Journey_Level==null) {
								flightsRefList_Journey_Level = new ArrayList();
							}
							flightsRefList_Journey_Level.add(refInt);

							// The lookup uses the Integer flight id, as put at the flight loop
							// above. The date is null when the flight is not among the proposed
							// flights of bound k.
							String date = (String)datesByFlight[k].get (refInt);
							
							//associate the flight to the recommendation
							fIndex.setAtBound(date, k);

							if (calendar) { // add into list the calendar Flight Ref
								CalendarFlightReference calFlightRef = new CalendarFlightReference(date, refInt);
								refCal.add(calFlightRef);
							}
						} // End LOOP 6 - per ERT

						// set reference for calendar use
							listBound_Journey_Level[j] = flightsRefList_Journey_Level;

						if (calendar) {
							fIndex.setRef(refCal); // CalendarFlightReference List
						}

					} // End LOOP 7 - per ERT (end of bound)

					// put the flightList for the reco if the flag is enabled
					if (!calendar && this.m_PBI_ERT) {
							// Each flightsRefDL slot is created lazily in LOOP 6, so this loop
							// expects every bound to have been referenced by at least one ERT of
							// the reco. HashSet iteration gives no fixed order of the FLIGHT_ID
							// entries in LIST_FLIGHT.
							for(int k=0; k<numberOfBounds; k++) {
								Map dm2 = new HashMap();
								List dl = new ArrayList(flightsRefDL[k].size());
								Iterator iter =  flightsRefDL[k].iterator();

								while(iter.hasNext()) {
									Map dm3 = new HashMap();
									dm3.put("FLIGHT_ID", iter.next());
									dl.add(dm3);
								}
								dm2.put("LIST_FLIGHT", dl);
								listBound.add(dm2);
							}
					}

					if(!this.m_PBI_ERT) {
						addJourneyInformation(reco, listBound_Journey_Level);
					}

					// complete() runs after every ERT has been fed through setAtBound/setRef, and
					// before associates reads the index.
					fIndex.complete(); 
					completeReco(reco, response, recoIndex, request, fareFarray);

					fIndex.associates(reco, recoByFlights);

					// write LSA after
					if (lsaAllowedForSite)
						reco.put("LSA_MAPPING", turnLSAMapInsideOut(LSAMap));

					if (Log.isInfoEnabled(this))
						Log.info(this, "current:: association " + fIndex);
				}
			}//LOOP - end of reco tab construction

			if (Log.isInfoEnabled(this) && !isExtendedCalendar) {
				Log.info(this, "all reco mapping " + recoByFlights);
			}
			// B10. wrap up into object (finish B7 above)
			// Make a map : { "LIST_DATES" : ID  d1, ..., dN, "LIST_RECOMMENDATION" : r1, ...,rN }
			// Construct recoGroup
		//It is a list with as many elements as the number of (possible) recommendations
			
				List recoGroup = new ArrayList();

				// HashMap iteration, so the order of LIST_TAB entries is not fixed. For
				// non-calendar responses the key is a list of dates and the value a list of recos.
				// For calendar responses the key is a list of CalendarFlightReference and the
				// value a single reco map.
				Iterator iter = recoByFlights.entrySet().iterator();

				while (iter.hasNext()) {

					Map.Entry entry = (Map.Entry)iter.next();

					List dates = null;
					List reco = null;
					if (!calendar) {
						reco = (List)entry.getValue();
						dates = (List)entry.getKey();
					}
					else { // calendar - reformulate reco
						Map mReco = (Map)entry.getValue();
						reco = new ArrayList();
						// A calendar cell holds exactly one reco. It is wrapped in a list so that
						// LIST_RECOMMENDATION_GROUP has the same shape as in the non-calendar
						// case.
						reco.add(mReco); // only one recommendation per cell...
						
						List calFlightRefList = (List)entry.getKey(); // List of CalendarFlightReference Objects
						List listBounds = new ArrayList(); // for LIST_BOUND
						
						dates = new ArrayList();
						
						Iterator it = calFlightRefList.iterator();
						// iterate on all calendar flight ref objects
						while (it.hasNext()) {
							CalendarFlightReference calFlightRef = (CalendarFlightReference)it.next();
							
							dates.add(calFlightRef.getDate());
							
							List listFlights = new ArrayList(); // LIST_FLIGHT
							
							Map flightMap = new HashMap();
							flightMap.put("FLIGHT_ID", calFlightRef.getFlightRef());
							listFlights.add(flightMap);
							
							Map boundMap = new HashMap();
							boundMap.put("LIST_FLIGHT", listFlights);
							
							listBounds.add(boundMap);
						}
						// all calFlightRef handled 
						mReco.put("LIST_BOUND", listBounds);	
					}
					
					Map map = new HashMap();

					// checkDates always returns true, so every entry reaches LIST_TAB.
					if (checkDates(dates))
					{
					map.put("LIST_DATES", dates);
					map.put("LIST_RECOMMENDATION_GROUP", reco);
					map.put("LIST_PROPOSED_BOUND", listProposedBound);
					
					recoGroup.add(map);
					}
				}

				int nbOfWarningInfoMessages = response.getNumberOfWarningInfoMessages();
				if ( nbOfWarningInfoMessages  > 0){
					//get number of warning info description
					for(int warningInfoMessagesIndex=0 ; warningInfoMessagesIndex < nbOfWarningInfoMessages ; warningInfoMessagesIndex++ ) {
						// generate a warning message for each WMG detail
						for (int warningInfoDescriptionIndex = 0 ; warningInfoDescriptionIndex < response.getNumberOfWarningInfoMessageDescriptions(warningInfoMessagesIndex) ; warningInfoDescriptionIndex++)  {
							
							// get warning description coming from API
							String apiWarningInfoDescription = response.getWarningInfoDescription(warningInfoMessagesIndex, warningInfoDescriptionIndex);
							// warning messages for the portal
							String beWarningMessage = null;
							Integer beWarningMessageId = null;
							// Only these four API descriptions, compared ignoring case, produce a
							// user message. Any other description is dropped.
							if ("INITIAL JOURNEY NOT AVAILABLE".equalsIgnoreCase(apiWarningInfoDescription)){
								beWarningMessageId = FlexPricerMessages.WARNING_FMF_INITIAL_JOURNEY_NOT_AVAILABLE;
								beWarningMessage = "The initial journey is not available, but alternate journeys are found.";
							}
							else if ("INITIAL JOURNEY IS NOT PRICED".equalsIgnoreCase(apiWarningInfoDescription)){
								beWarningMessageId = FlexPricerMessages.WARNING_FMF_INITIAL_JOURNEY_IS_NOT_PRICED;
								beWarningMessage = "The initial journey cannot be priced.";
								
							}
							else if ("NO ALTERNATE JOURNEY FOUND".equalsIgnoreCase(apiWarningInfoDescription)){
								beWarningMessageId = FlexPricerMessages.WARNING_FMF_NO_ALTERNATE_JOURNEY_FOUND;
								beWarningMessage = "The initial journey is priced successfully, but no alternate journey could be found.";
								
							}
							else if ("NO ALTERNATE RECOMMENDATION FOUND".equalsIgnoreCase(apiWarningInfoDescription)){
								beWarningMessageId = FlexPricerMessages.WARNING_FMF_NO_ALTERNATE_RECOMMENDATION_FOUND;
								beWarningMessage = "The initial journey is priced successfully, but no alternate recommendations could be found.";
								
							}
							if (beWarningMessage != null && beWarningMessageId != null){
								ListMessageHandler.addUserMessage(beWarningMessageId, beWarningMessage, m_flexPricerContext.getErrorList());
							}
						}
					}
				}								
			
			// B11. Finally put the map into the root Map
			m_root.put("LIST_TAB", recoGroup);
			
			m_root.put("LIST_EMPTY_TAB", emptyCells);

			if (Log.isInfoEnabled(this) && !isExtendedCalendar)
				Log.info(this, "root is " + m_root);				
	}
	
	/**
	 * Date check hook; currently accepts every date list.
	 * @param dates Date list as argument.
	 * @return always true.
	 */
	private static boolean checkDates(List dates) {
		return true;
	}
	

	/**
	 * Fare families are indexed by their 1-based ref number minus one, so later lookups use
	 * fareFArray[ref - 1]. For example, ref "3" is at index 2.
	 */
	FareFamilyCS[] buildFF(FareDrivenResponse response, FlexPricerRequest request) {

		// B2. construct fare families
		int nbOfFareFamilies = response.getNumberOfFareFamilies();
		
		FareFamilyCS[] fareFarray;

		// For a ticket changer request without fare families, the result is a one-slot array
		// holding the fare family of the first requested segment with action code "KF". If no
		// segment is "KF", the loop ends and the slot stays null.
		if (request instanceof AbstractTicketChangerRequest && nbOfFareFamilies == 0) {
			fareFarray = new FareFamilyCS[1];
			AbstractTicketChangerRequest ticketChangerRequest = (AbstractTicketChangerRequest)request;
			int numberOfReqSeg = ticketChangerRequest.getNumberOfTicketRequestedSegments();
			for (int index = 0; index < numberOfReqSeg; index++) { // loop on bounds
				String type = ticketChangerRequest.getTicketRequestedSegmentActionRequestCode(index);
				if ("KF".equals(type)) { // search for first bound in real reco fare type
					fareFarray [0] = ticketChangerRequest.getTicketRequestedSegmentFareFamily(index);
					return fareFarray;
				}
			}
			
		}
		else {

		// Slots are placed by ref number rather than by position, so a ref outside
		// 1..nbOfFareFamilies throws.
		fareFarray = new FareFamilyCS[nbOfFareFamilies];

		for(int i = 0 ; i < nbOfFareFamilies ; i++) {
			FareFamilyCS fareFamily = null;
			// With light fare families, a fare family whose name matches no light short name
			// leaves its slot null.
			if (request.hasLightFareFamily() ) {
				String fareFamilyName = response.getFareFamilyName(i);
				// search for a ff match between API and request
				for (int j=0; j < request.getNumberOfLightFareFamilies(); j++) {
					String lightFareFamilyName = request.getLightFareFamilyShortName(j);
					if (lightFareFamilyName != null && lightFareFamilyName.equals(fareFamilyName)) {
						String lightFareFamilyColorCode = request.getLightFareFamilyColorCode(j);
						//getBrand
						String lightFareFamilyBrandName = request.getLightFareFamilyBrandName(j);
						fareFamily = m_cache.getFullFareFamily(response.getFareFamilyName(i), response.getFareFamilyHierarchicalOrder(i),
								lightFareFamilyColorCode, lightFareFamilyBrandName);
						break;
					}
				}
			}
			else {
			fareFamily = m_cache.getFullFareFamily(response.getFareFamilyName(i), response.getFareFamilyHierarchicalOrder(i));
			}
			fareFarray[Integer.parseInt(response.getFareFamilyRefNumber(i))-1] = fareFamily;
		}
	}
		return fareFarray;
	}
	
	/**
	 * Builds one journey per ERT. Each flight ref of the ERT becomes its own bound holding one
	 * flight. Each slot is expected to be a non-null ArrayList.
	 */
	private void addJourneyInformation(Map reco, List[] listBound_Journey_Level) {


		ArrayList listJourneys = new ArrayList();
		Map journey;
		for(int journeyIndex=0; journeyIndex<listBound_Journey_Level.length; journeyIndex++) {
			journey = new HashMap();

			ArrayList listBoundForJourney = (ArrayList)listBound_Journey_Level[journeyIndex];

			List listJourneyBounds = new ArrayList();
			Iterator boundIterator = listBoundForJourney.iterator();
			while (boundIterator.hasNext()) {

				List listFlights = new ArrayList(); // LIST_FLIGHT

				Map flightMap = new HashMap();
				Integer refInt = (Integer)boundIterator.next();

				flightMap.put("FLIGHT_ID", refInt);
				listFlights.add(flightMap);

				Map boundMap = new HashMap();
				boundMap.put("LIST_FLIGHT", listFlights);
				listJourneyBounds.add(boundMap);
			}

			journey.put("LIST_BOUND", listJourneyBounds);

			listJourneys.add(journey);
		}

		reco.put("LIST_JOURNEY", listJourneys);

	}

	/**
	 * Completes the map containing a recommendation with all the recommendation information which should be shown once for all 
	 * passengers (fare family, fare/tax amount etc). For now:
	 * <ul>
	 * <li>LIST_TRAVELLER_TYPE: a list of traveller type information;</li>
	 * <li>PNR_SIGNATURE: a string representing the PNR signature, by juxtaposing the used RBDs of the recommendation;</li> 
	 * <li>LIST_ELEMENT_FARE_FAMILY: a list, each entry containing the fare family to apply for the leg or identical legs which have been sold by the service;</li>
	 * <li>RESULTING_RECO_FARE_FAMILY: the fare family of the recommendation, chosen as the highest in hierarchy among the possible fare families found in the travel products.</li>
	 * </ul>
	 *
	 * <strong>Side effects:</strong> the recommendation Map given as argument is updated with the complementary information.
	 * 
	 * @param reco the recommendation Map.
	 * @param response the flex pricer response coming from the API.
	 * @param recoIndex the index of the treated recommendation.
	 * @param request the flex pricer request.
	 * @param fareFamilyArray the full set of fare family shorts
	 */
	private void completeReco(final Map reco, FareDrivenResponse response, int recoIndex, final FlexPricerRequest request, FareFamilyCS[] fareFamilyArray) {

		// B10. Construct for each traveller a list of Containers (traveller type, requestedPTC, priceType?, traveler[s], list bound)
		// Consists of 2 tables, that will be merged recursively later. 
		// LIST_TRAVELLER_TYPE is a list of maps
		// each member of listTT list is a map 
		// easiest way to do this: construct a map (key, UNIQUE) for each traveller type (could or could not structure)
		// UNIQUE key is a combination of requestedPTC (requirement) & code that associates ADT, discount (and other?) 
		// then we'll just have to iterate on the map values at the end

		Map<String,List<Map<String,Object>>> travellerType = new HashMap<String,List<Map<String,Object>>>();

		// This becomes the concatenation of the RBDs of every segment of every ticket, in ticket
		// then segment order. Null RBDs are skipped.
		StringBuffer pnrSignature = new StringBuffer("");
		
		// get the discounts for PTCs that would need to be passed in conjunction with the PTCs applied for Ticket
		Set ptcDiscountCodesSet = new TreeSet();
		FlexPricerRequest actualReq = this.m_request;
		// Collects the PTC discount codes of all travellers, both infant and non-infant, into a
		// sorted set. The set is used below to split each ticket PTC into the main PTC and
		// discount PTCs. AbstractFlexPricerRequestImpl requests use the non-cumulative variant.
		for (int paxIndex=0; paxIndex < actualReq.getNumberOfTravellers(); paxIndex++) {
			if (actualReq instanceof AbstractFlexPricerRequestImpl ) {
				AbstractFlexPricerRequestImpl flexPricerRequest = (AbstractFlexPricerRequestImpl)actualReq;
				String[] ptcDiscountCodesForInfantOrNonInfant = flexPricerRequest.getDiscountCodesNoCumulative(paxIndex, "PTC", false);

				if (ptcDiscountCodesForInfantOrNonInfant != null && ptcDiscountCodesForInfantOrNonInfant.length > 0) 
					ptcDiscountCodesSet.addAll(Arrays.asList(ptcDiscountCodesForInfantOrNonInfant));

				ptcDiscountCodesForInfantOrNonInfant = flexPricerRequest.getDiscountCodesNoCumulative(paxIndex, "PTC", true);
				if (ptcDiscountCodesForInfantOrNonInfant != null && ptcDiscountCodesForInfantOrNonInfant.length > 0)
				{
					ptcDiscountCodesSet.addAll(Arrays.asList(ptcDiscountCodesForInfantOrNonInfant));
				}
			}
			else {
			String[] ptcDiscountCodesForInfantOrNonInfant = actualReq.getDiscountCodes(paxIndex, "PTC", false);
			
			if (ptcDiscountCodesForInfantOrNonInfant != null && ptcDiscountCodesForInfantOrNonInfant.length > 0) 
				ptcDiscountCodesSet.addAll(Arrays.asList(ptcDiscountCodesForInfantOrNonInfant));

			ptcDiscountCodesForInfantOrNonInfant = actualReq.getDiscountCodes(paxIndex, "PTC", true);
			if (ptcDiscountCodesForInfantOrNonInfant != null && ptcDiscountCodesForInfantOrNonInfant.length > 0)
			{
				ptcDiscountCodesSet.addAll(Arrays.asList(ptcDiscountCodesForInfantOrNonInfant));
			}
		}
		}

		/*
		 * Calculate the fareFamilyHierarchy related stuff outside of the tour of tickets
		 * We need to calculate a reco fare family hierarchy bundle fare family with the row having the higher hierarchical order
		 * 
		 * Also to calculate first the fare family related with the row of fare detail information element.  
		 * The per row fare family is found (it is recursively found) after having located higher fare family order
		 */
		List<FareFamilyCS> listElementFareFamily = new ArrayList<FareFamilyCS>();

		FareFamilyHierarchy fareFamilyHierarchy = new FareFamilyHierarchy();

		int nbPaxProduct = response.getNumberOfTickets(recoIndex);
		for(int i = 0 ; i < nbPaxProduct ; i++) { // for each ticket

			FlexPricerFiller recoPaxUpdater;

			int nbPaxTypeRef = response.getNumberOfTicketPaxReferences(recoIndex, i);

			// B11. Get prices
			recoPaxUpdater =  UpdaterFactory.newRecoPaxAmountUpdater(m_flexPricerContext, recoIndex, i);

			try {
				recoPaxUpdater.updateFromResponse(m_flexPricerContext, response, null, null, m_request);
			}
			catch (FareBaseException fba) {
				if (LOG.isErrorEnabled())
					LOG.error("Error in completeReco() in FillerHelper", fba);
			}

			Amount priceTypeAmount = ((FlexPricerRecommendationAmountFiller)recoPaxUpdater).getAmount();
			
			Amount issuedPriceTypeAmount = null;
			
			if (recoPaxUpdater instanceof TicketChangerRecommendationAmountFiller)
				issuedPriceTypeAmount = ((TicketChangerRecommendationAmountFiller)recoPaxUpdater).getIssueAmount();

			Boolean bIsRevalidation = null;
			if (response instanceof TicketChangerResponse) { // ticket changer
				recoPaxUpdater =  UpdaterFactory.newRecoPaxStatusUpdater(m_flexPricerContext, recoIndex, i);
			
				try {
					recoPaxUpdater.updateFromResponse(m_flexPricerContext, response, null, null, m_request);
				}
				catch (FareBaseException fbe) {
					if (LOG.isErrorEnabled())
						LOG.error("Error in completeReco() in FillerHelper", fbe);
				}
				
				if (recoPaxUpdater instanceof TicketChangerRecoPaxStatusFiller) 
					bIsRevalidation = ((TicketChangerRecoPaxStatusFiller)recoPaxUpdater).m_isRevalidation;
			}

			List lseg = new ArrayList();
			
			// call special updater for one-way display if flag is true
			if (this.m_isOneWayDisplay) {
				recoPaxUpdater = UpdaterFactory.newOneWayRecoPaxAmountUpdater(m_flexPricerContext, recoIndex, i);
				try {
					if (recoPaxUpdater instanceof TicketChangerOneWayRecoPaxAmountFiller)
						((TicketChangerOneWayRecoPaxAmountFiller)recoPaxUpdater).setIssueAmount(issuedPriceTypeAmount);

					recoPaxUpdater.updateFromResponse(m_flexPricerContext, response, priceTypeAmount, null, m_request);

				}
				catch (FareBaseException fba) {
					if (LOG.isErrorEnabled())
						LOG.error("Error in completeReco() in FillerHelper", fba);
				}
			}
			// special updater end***********************************
			
			for(int j = 0 ; j < nbPaxTypeRef ; j++) { // for each paxTypeRef

				//std dates and list discount
				String mainPTC = "";
				Set listDiscPTC = new HashSet();
				int nbPTC = response.getNumberOfTicketPTCs(recoIndex, i, j);
				for(int k = 0 ; k < nbPTC ; k++) {

					String paxType = response.getTicketPTC(recoIndex, i, j, k);
					// Any PTC not in the discount set becomes the main PTC, and if several qualify
					// the last one wins. mainPTC stays "" when every PTC is a discount.
					if(!ptcDiscountCodesSet.contains(paxType)) {
						mainPTC = getStandardPaxType(paxType);
						
						// Ignore ADT requested for ATC
						if(m_flexPricerContext.settings().isATCFlow() 
								&& FareDatabaseHandler.getStringParameter(m_flexPricerContext.getSiteContext(), "SITE_ATC_REQUEST_ADT_PTC").equalsIgnoreCase(mainPTC))
						{
							mainPTC = getStandardPaxType("ADT");
						}
					}
					else {						
						String ptc = paxType;
						// Only PTCs containing a Spanish large family discount are converted to
						// their standard code; other discount PTCs are kept as received.
						for(String discToRemove : ApiPassengerTypeResolver.SPANISH_LARGE_FAMILY_DISCOUNT_LIST) {
							if(paxType != null && paxType.indexOf(discToRemove) >= 0) {
								ptc = getStandardPaxType(paxType);
							}
						}
						listDiscPTC.add(ptc);
					}
				}

				// get traveller for ticket
				
				recoPaxUpdater = UpdaterFactory.newTicketTravelerUpdater(m_flexPricerContext, bIsRevalidation, recoIndex, i, j);

				try {
					recoPaxUpdater.updateFromResponse(m_flexPricerContext, response, null, null, m_request);
				}
				catch (FareBaseException  fba) {
					if (LOG.isErrorEnabled())
						LOG.error("Error in completeReco() in FillerHelper", fba);
				}

				// key of the traveller type: main PTC followed by the discount PTCs
				StringBuffer requestedPTC = new StringBuffer();
				// The key is the main PTC followed by the discount PTCs in HashSet order. For
				// example, "ADT" with discount "RES" gives "ADTRES".
				requestedPTC.append(mainPTC);

				Iterator iter = listDiscPTC.iterator();
				while(iter.hasNext()) {
					requestedPTC.append((String)iter.next());
				}
				
				List listTravellerTypeMaps = travellerType.get(requestedPTC.toString());
				// A new map is built for each pax type ref, so pax type refs sharing a key get
				// separate entries in that key's list.
				Map travellerTypeMap = new HashMap();
				if(listTravellerTypeMaps==null)
				{
					listTravellerTypeMaps= new ArrayList();
					travellerType.put(requestedPTC.toString(), listTravellerTypeMaps);
				}
				listTravellerTypeMaps.add(travellerTypeMap);
				
				Ticket currentTravellers = ((FlexPricerTicketTravellerUpdater)recoPaxUpdater).m_ticket;
				Ticket travellersToType = (Ticket)travellerTypeMap.get("LIST_TRAVELLER");
				if(travellersToType==null) {
						travellersToType =currentTravellers;
						if (travellersToType != null)
							travellerTypeMap.put("LIST_TRAVELLER", travellersToType);
				}
				else {
					if(currentTravellers != null)
					{
						Ticket.TravellerInfoIterator travellers = currentTravellers.travellerInfoIterator();
						while (travellers.hasNext()) {
							TravellerInfo traveller = travellers.next();
							travellersToType.addTraveler(traveller.getTraveller()).setRepriceIsRevalidation(Boolean.TRUE.equals(traveller.getRepriceIsRevalidation()));
						}
					}
				}
				travellerTypeMap.put("REQUESTED_PTC", mainPTC);
				// The amount is computed once per ticket and shared by all its pax type refs.
				travellerTypeMap.put("LIST_TRAVELLER_TYPE_PRICE", priceTypeAmount);

				// lseg is the same list object for every traveller type of this ticket, and it is
				// filled only afterwards by buildFareInfoPerSegments. The maps therefore see the
				// segment entries once that call returns. Replacing the list here, or moving that
				// call above this loop, would change what LIST_BOUND holds.
				travellerTypeMap.put("LIST_BOUND", lseg);
			}
			
			//build recommendation information (1 per passenger/ticket, ie for one-way=2 tickets, 
			// if round trip, then 1 ticket and 1 list bound per ticket)
			
			buildFareInfoPerSegments(response, recoIndex, i, fareFamilyHierarchy, pnrSignature, lseg, listElementFareFamily, fareFamilyArray);
			
		}

		List listTravellerType = new ArrayList();
		
		// Traveller types across keys come out in HashMap order; within a key they keep pax type
		// ref order.
		Iterator iter = travellerType.values().iterator();
		while(iter.hasNext())
		{
			List listTravellerTypeMaps = (List)iter.next();
			for (int index=0; index<listTravellerTypeMaps.size(); index++) {
				Map travellerTypeMap = (HashMap) listTravellerTypeMaps.get(index);
				listTravellerType.add(travellerTypeMap);
			}
		}

		reco.put("LIST_TRAVELLER_TYPE", listTravellerType);		
		reco.put("PNR_SIGNATURE", pnrSignature.toString());
		reco.put("LIST_ELEMENT_FARE_FAMILY", listElementFareFamily);

		// The reference is set only when a fare family ref was found on the first ticket; "" is
		// its initial value. The reference is 1-based.
		if (!"0".equals(fareFamilyHierarchy.getFareFamilyHighestHierarchyReference()) && !"".equals(fareFamilyHierarchy.getFareFamilyHighestHierarchyReference()) ) {
			reco.put("RESULTING_RECO_FARE_FAMILY", fareFamilyArray[Integer.parseInt(fareFamilyHierarchy.getFareFamilyHighestHierarchyReference())-1]);
		}
	}

	/**
	 * Describes the travel product.
	 * 
	 * @param response The http response from the api.
	 * @param recoIndex The recommendation index.
	 * @param ticketIndex The ticket index.
	 * @param fareFamilyHierarchy The per element fare family hierarchy element specification.
	 * @param pnrSignature The pnr signature to be updated.
	 * @param lseg The list of return segments.
	 * @param listElementFareFamily The list of per original element fare family (per traveler for a given way).
	 * @param fareFArray The total list of fare families.
	 */
	void buildFareInfoPerSegments(FareDrivenResponse response, int recoIndex, int ticketIndex, FareFamilyHierarchy fareFamilyHierarchy, StringBuffer pnrSignature, List lseg, List listElementFareFamily, FareFamilyCS[] fareFArray ) {

		// create List of fareBasis, rbd, ptc, discountCode per segments
		List<String> spanishDiscountTicketDesignators = SpanishDiscountUtils.getSpanishTicketDesignators();
		int nbDetails = response.getNumberOfTicketRequestedSegment(recoIndex, ticketIndex);
		for(int j = 0 ; j < nbDetails ; j++) { 
				// Tracked per requested segment. A ref of "0" means no fare family ref was found
				// for it.
				int maximumHierarchyForElement = -1;
				String refMaximumHierarchyElementFareFamily = "0";


				int nbSeg = response.getNumberOfTicketSegmentProductInfos(recoIndex, ticketIndex, j);

				/*
				 * There is a requested segment index or bound information index j for 
				 * every proposed bound and in addition, consequently a list 
				 * might exist for all segment forming the bound
				 * on which fare information needs to get retrieved as well. 
				 * The two levels of indexes, the requested segment ticket index and
				 * the segment index, are linked by filling the list
				 * in the corresponding order.
				 */					

				int segRef = Integer.parseInt(response.getTicketSegmentRequestedSegmentRef(recoIndex, ticketIndex, j)) - 1; // get flight from [JTR flight] index


				// LOOP D
				for (int k = 0 ; k < nbSeg ; k++) {

					Map map = new HashMap();

					// create signature for refactoring edit part
					map.put("TICKET_SEGMENT_DATA_ID", segRef + "-" + k);

					map.put("FARE_BASIS", response.getTicketSegmentFareBasis(recoIndex, ticketIndex, j, k));

					map.put("CABIN", response.getTicketSegmentCabin(recoIndex, ticketIndex, j, k));

					// store fare break point of fare detail per bound and pax type
					map.put("FARE_BREAK_POINT", response.getTicketSegmentBreakPoint(recoIndex, ticketIndex, j, k));
					
					String ticketDesignator = response.getTicketSegmentTicketDesignator(recoIndex, ticketIndex, j, k);
					map.put("TICKET_DESIGNATOR", ticketDesignator);

					// corporate id
					// number of corporates
					int nbCorporate = response.getNumberOfTicketSegmentCorporateId(recoIndex, ticketIndex, j, k);

					List dl = new ArrayList();

					for (int p = 0; p < nbCorporate; p++) {

						dl.add(response.getTicketSegmentCorporateId(recoIndex, ticketIndex, j, k, p));
					}

					map.put("CORPORATE_ID", dl);

					// fare type information
					int numberOfFareTypes = response.getNumberOfTicketSegmentFareTypes(recoIndex, ticketIndex, j, k);

					// set is used to avoid duplicate fare qualifiers
					Set<CodeDescriptor> listFareTypes= new HashSet<CodeDescriptor>();
						
					Integer currentFareType = null;
					Integer currentCorporateFareType = null;
						
					// loop over the fare qualifiers signaling the type of fare used
					for (int l = 0; l < numberOfFareTypes; l++) 
					{
							String newFareType = response.getTicketSegmentFareType(recoIndex, ticketIndex, j, k, l);
							
							CodeDescriptor cd = m_cache.getFareType(newFareType);
							listFareTypes.add(cd);
							
							// getMixedCode combines the previous code with the new one across the
							// fare types of this segment, and TYPE_OF_FARE is rewritten at each
							// non-null result.
							currentFareType = getFareTypeCode(newFareType, currentFareType);

		    			    if (currentFareType != null) { // not corporate
		    			    	
		    				    map.put("TYPE_OF_FARE", currentFareType);
		    			    }
		    			    else {
		    			    	
	    				    	// The corporate and e-ticket checks run only while the mixed code
	    				    	// is null. ETICKET_ONLY_FARE keeps the value from the last fare
	    				    	// type reaching this branch; for example, "ET" followed by an
	    				    	// unresolved type ends as FALSE.
	    				    	currentCorporateFareType = getCorporateFareTypeCode(newFareType); 
	    				    	
	    				    	if (currentCorporateFareType != null) {
	    				    		map.put("TYPE_OF_CORPORATE_FARE", currentCorporateFareType);
	    				    	}
	    				    	// not registered as a residency fare type, so could be e-ticket only
		    			    	else {
		    			    		if (isETicketOnlyFareType(newFareType)) {
		    			    			
				    				    map.put("ETICKET_ONLY_FARE", Boolean.TRUE);
		    			    		}
		    			    		else { // no fare type
		    			    		    map.put("ETICKET_ONLY_FARE", Boolean.FALSE); // false if no info
		    			    		}
		    			    	}
		    			    }        
					}
					
					map.put("FARE_TYPES", listFareTypes);
					
					// get the RBD
					String rbd = response.getTicketSegmentRBD(recoIndex, ticketIndex, j, k);

					map.put("RBD", rbd);

					if (rbd != null)
						pnrSignature.append(rbd);

					// the list of discount codes for the current segment
					List listDiscountCodes = new ArrayList();
					int numberOfDiscounCodes = response.getNumberOfTicketSegmentDiscountCodes(recoIndex, ticketIndex, j, k);
						
					// LOOP E - per DISCOUNT CODE
					for (int i=0; i < numberOfDiscounCodes; i++) {
						String fareQualifier = response.getTicketSegmentFareQualifier(recoIndex, ticketIndex, j, k, i);
					
						// Only discount codes with the "ODD" fare qualifier are kept.
						if (fareQualifier.equals("ODD"))
						{
							String discountCode = response.getTicketSegmentDiscountCode(recoIndex, ticketIndex, j, k, i);
							listDiscountCodes.add(new CodeDescriptor(discountCode, fareQualifier));
						}
						// END LOOP E - per DISCOUNT CODE
					}

					// the PTC sold is requested.
					List<String> listPTCSold = new ArrayList<String>();
					listPTCSold.add(response.getTicketSegmentPassengerType(recoIndex, ticketIndex, j, k));
					
					// add PTC sold to reco-fp/ele-0/journey-0/flight/bound-0/details	
					map.put("LIST_PTC_SOLD", listPTCSold);
					
					// Spanish region discounts applied through the ticket designator
					if(spanishDiscountTicketDesignators.contains(ticketDesignator))
					{
						// Each Spanish region discount carried by the ticket designator is added
						// as a discount code with qualifier "SDQ".
						String[] appliedSpanishDiscounts = SpanishDiscountUtils.parseTicketDesignatorWithSpanishDisounts(ticketDesignator);
						for(int i=0;i<appliedSpanishDiscounts.length;i++)
						{
							listDiscountCodes.add(new CodeDescriptor(appliedSpanishDiscounts[i], "SDQ"));
						}
					}
					
					if (!listDiscountCodes.isEmpty())
						map.put("LIST_DISCOUNT_CODE", listDiscountCodes); 

					// get fare family element ref
					// LOOP F - get FF ref within the recommendation
					String ref = response.getTicketSegmentFareFamilyRefNumber(recoIndex, ticketIndex, j, k, 0);
					if (ref != null) {
						try {
							// get fare family hierarchy for this ref
							int hierarchy = Integer.parseInt(response.getFareFamilyHierarchicalOrder(Integer.parseInt(ref)-1));
							// The comparison is strict, so among equal hierarchies the first ref
							// is kept. Only ticket 0 updates the element maximum and the reco
							// hierarchy.
							if (hierarchy > maximumHierarchyForElement && ticketIndex == 0) { // calculate only for the first ticket
								maximumHierarchyForElement  = hierarchy;
								refMaximumHierarchyElementFareFamily = ref;
								
								// update the reco and the 1st fare family list
								fareFamilyHierarchy.isHigherAndUpdate(hierarchy, ref);
							}
							// get cached fare family (should exist)
							
							int refI = Integer.parseInt(ref);
							map.put("FARE_FAMILY", fareFArray[refI-1]);
						}
						catch (Exception e) {
							// incorrect data format -> no BE crash
							if (!DispatcherTool.flexPricerTicketChangerFlowCheck(m_flexPricerContext.getFlowSignature()))
							    Log.error(this, "cannot get FF ref", e);
						}
					}
					// END LOOP F
					/*
					 * This map is part of a list which
					 * contains as many entries as the number of bounds (because of the inner loop)
					 * Note that for the fictitious bound case, this list is empty
					 */
					lseg.add(map);
			// END LOOP D - per nbSeg
			}

			// only include fare family per bound information for the first ticket
			if (ticketIndex == 0) {
				/*
				 * get the highest element fare family object from the per
				 * element fare family extent
				 */
				if (refMaximumHierarchyElementFareFamily == null || !"0".equals(refMaximumHierarchyElementFareFamily))	
					listElementFareFamily.add(fareFArray[Integer.parseInt(refMaximumHierarchyElementFareFamily)-1]);
			}
		}
	}


	/**
	 * Returns the complete Map built from the API response.
	 * 
	 * @return A Map representing the whole data needed by the FlexPricer JSPs. 
	 */
	private Map toMap() {

		return m_root;
	}

	
	private static String getStandardPaxType(String pax){		
		String res = StandardPassengerTypeDecoder.getStandardPaxTypeCode(pax);		
		// Falls back to the API code when the decoder has no standard code.
		return (res != null ? res : pax);
	}


	private static Integer getFareTypeCode(final String fareType, Integer currentCode) {
		
		Integer newCode = FareTypeTool.resolveFareType(fareType);

		// The first call passes a null current code; later calls pass the code mixed so far.
		return FareTypeTool.getMixedCode(currentCode, newCode);
	}

	private static Integer getCorporateFareTypeCode(final String fareType) {
		
		return FareTypeTool.resolveCorporateFareType(fareType);
	}

	private static boolean isETicketOnlyFareType(final String fareType) {
		
		// The comparison ignores case; a null fare type throws.
		return fareType.equalsIgnoreCase("ET");
	}

	/**
	 * Calculates the fare family to be considered in a one-way display recommendation. The chosen one is the one with the highest hierarchical order over all the legs.
	 * 
	 * @param apiRecommendation the recommendation built from the API response.
	 * @param recoIndex the index of treated recommendation.
	 * @return the id of the recommendation fare family.
	 */
	static String determineOWDRecommendationFareFamily(FareDrivenResponse apiRecommendation, int recoIndex) {

		String higherRecoFareFamilyRef = null;
		
		// Starting at 0 means only positive hierarchical orders can be chosen, and the first ref
		// wins among equal orders. The result is null when no ref qualifies. For example, refs "1"
		// (order 2) and "2" (order 3) give "2".
		int higherHierarchy = 0;
		
		int nbOfFareFamilies = apiRecommendation.getNumberOfRecommendationFareFamilyRefs(recoIndex);

		for (int j = 0 ; j < nbOfFareFamilies ; j++) {
			
			String recoFareFamilyRef = apiRecommendation.getRecommendationFareFamilyRefNumber(recoIndex, j);
			
			int fareFamilyHierarchicalOrder = Integer.parseInt(apiRecommendation.getFareFamilyHierarchicalOrder(Integer.parseInt(recoFareFamilyRef)-1));

			if (fareFamilyHierarchicalOrder > higherHierarchy) {
				
				higherHierarchy = fareFamilyHierarchicalOrder;
				
				higherRecoFareFamilyRef = recoFareFamilyRef;
				
			}
		}

		return higherRecoFareFamilyRef;
	}

	/**
	 * Builds the map describing the recommendation with the required static pieces of information from the API response.
	 * 
	 * <ul>
	 * <li>FARE_FAMILY: the recommendation fare family;</li>
	 * <li>LIST_TRIP_PRICE / LIST_TRIP_ISSUE_PRICE / LIST_PNR_PRICE: the recommendation amounts;</li> 
	 * <li>One Way Display: LIST_BOUND_FARE_FAMILY, a list of the different legs fare families;</li>
	 * <li>RECO_ID: the recommendation ID (and revalidation status for ticket changer);</li>
	 * <li>FARE_PTC_USED: the first requested PTC discount used by the fares (not for calendar);</li>
	 * <li>LIST_PRICE_TYPES: the price types of the recommendation, if any.</li>
	 * </ul>
	 * 
	 * @param apiRecommendation the recommendation built from the API response.
	 * @param recoIndex the index of the treated recommendation.
	 * @param serviceLevelRequested if the RBDs must be taken into account in fare family computation (for example in the ticket changer with request on industry RBds) 
	 * @param isExtendedCalendar if we are in 2D calendar
	 * @param fareFArray the full list of transaction fare family shorts rebuilt from the response
	 * @return all these pieces of information as a Map.
	 */
	public Map buildRecoAsMap(FareDrivenResponse apiRecommendation, int recoIndex,  final boolean serviceLevelRequested, boolean isExtendedCalendar, FareFamilyCS[] fareFArray) {

		// build map for reco
		
		Map reco = new HashMap();

		//get the ref family used for this recoIndex
		FareFamilyCS recommendationFareFamily = determineRecommendationFareFamily(apiRecommendation, recoIndex, serviceLevelRequested, fareFArray);
		
		reco.put("FARE_FAMILY", recommendationFareFamily); 

		updateAmounts(apiRecommendation, recoIndex, isExtendedCalendar, reco);
		
		if (this.m_isOneWayDisplay && !isExtendedCalendar)
			reco.put("LIST_BOUND_FARE_FAMILY", getBoundFareFamilies(apiRecommendation, recoIndex, fareFArray)); 
		
		// Reco status updater.
		FlexPricerFiller recomendationStatusUpdater = UpdaterFactory.newRecomendationStatusFiller(m_flexPricerContext, recoIndex);
		
		try { 
			recomendationStatusUpdater.updateFromResponse(m_flexPricerContext, apiRecommendation, null, null, m_request);
		}
		catch (FareBaseException fbe) {
			if (LOG.isErrorEnabled())
				LOG.error("Error in buildRecoAsDataMap() in FillerHelper", fbe);
		}
		
		//********* retrieve the associated recommendation ID**************
		reco.put("RECO_ID", ((FlexPricerRecomendationStatusFiller)recomendationStatusUpdater).m_recomendationId);
		
		if (recomendationStatusUpdater instanceof TicketChangerRecomendationStatusFiller) {
			TicketChangerRecomendationStatusFiller tcFiller = (TicketChangerRecomendationStatusFiller)recomendationStatusUpdater; 
			reco.put("RECO_REVALIDATION_STATUS", tcFiller.m_revalidationStatus);
			reco.put("RECO_IS_REVALIDATION", tcFiller.m_isRevalidation);
		}

		// print reco id
		if(Log.isInfoEnabled(this))
			Log.info(this,"writing reco id " 
					+ apiRecommendation.getRecommendationGroupItemNumber(recoIndex));
			
		// FARE_PTC_USED is not computed for calendar responses.
		if (!calendar) { // avoid to process this thing
		
		// Fare Ptc Used - only the first one found is kept
		Set realPtcDiscs = new TreeSet();	
		FlexPricerRequest actualReq = this.m_request;
		for (int paxIndex=0; paxIndex < actualReq.getNumberOfTravellers(); paxIndex++) {
			
		String[] ptcDiscountCodes = actualReq.getDiscountCodes(paxIndex, "PTC", false);
		if (ptcDiscountCodes != null && ptcDiscountCodes.length > 0) {
			realPtcDiscs.addAll(Arrays.asList(ptcDiscountCodes));
		}
		ptcDiscountCodes = actualReq.getDiscountCodes(paxIndex, "PTC", true);
		if (ptcDiscountCodes != null && ptcDiscountCodes.length > 0) {
			realPtcDiscs.addAll(Arrays.asList(ptcDiscountCodes));
		}
		}
		int nbTicket = apiRecommendation.getNumberOfTickets(recoIndex);
		if (realPtcDiscs.size() > 0) {
			boolean ptcFound = false;
			// Picks the first ticket segment PTC, in ticket, requested segment and product info
			// order, that is one of the request's PTC discount codes, then stops. Unlike
			// completeReco, this uses getDiscountCodes for every request type.
			for (int ticketIndex = 0; ticketIndex < nbTicket && !ptcFound; ticketIndex++) {
				int nbReqSeg = apiRecommendation.getNumberOfTicketRequestedSegment(recoIndex, ticketIndex);
				for (int reqSegIndex = 0; reqSegIndex < nbReqSeg && !ptcFound; reqSegIndex++)  {
					int nbSegmentProductInfo = apiRecommendation.getNumberOfTicketSegmentProductInfos(recoIndex, ticketIndex, reqSegIndex);
					for (int segProductInfoIndex = 0; segProductInfoIndex < nbSegmentProductInfo && !ptcFound; segProductInfoIndex++) {
						String farePtcUsed = apiRecommendation.getTicketSegmentPassengerType(recoIndex, ticketIndex, reqSegIndex, segProductInfoIndex);
						if (realPtcDiscs.contains(farePtcUsed)) {
							reco.put("FARE_PTC_USED", farePtcUsed);
							ptcFound = true;
						}
					}
				}
			}
		}
	}
		
		// list of price types
		List<String> priceTypesList = getRecommendationPriceTypesList(apiRecommendation, recoIndex);
		// LIST_PRICE_TYPES is present only when the API returns at least one price type.
		if(!priceTypesList.isEmpty())
		{
			reco.put("LIST_PRICE_TYPES", priceTypesList);
		}

		return reco;
	}

	/**
	 * Calculates pricing information for recommendation, including PNR price, trip price, as well as for issued in case of TC.
	 * @param apiRecommendation API structure.
	 * @param recoIndex recommendation index
	 * @param isExtendedCalendar calendar flag.
	 * @param reco recommendation's output structure to update.
	 */
	public void updateAmounts(FareDrivenResponse apiRecommendation, int recoIndex,
			boolean isExtendedCalendar, Map reco) {
		FlexPricerFiller recoAmountUpdater;
		FlexPricerFiller pnrPriceUpdater;
		// call the pieces updater for LIST_TRIP_PRICE
		
		recoAmountUpdater =  UpdaterFactory.newRecommendationAmountUpdater(m_flexPricerContext, recoIndex);
		// Created for every reco, but used only in one-way display.
		pnrPriceUpdater   =  UpdaterFactory.newOneWayRecoAmountUpdater(m_flexPricerContext, recoIndex);
		
		// update the reco td with the price
		
		try {
			// A FareBaseException from the first update leaves LIST_TRIP_PRICE unset. One from the
			// PNR update leaves LIST_PNR_PRICE unset while the trip prices are already in.
			Amount issuedRecoAmount = null;
			Amount recoAmount = null;
			recoAmountUpdater.updateFromResponse(m_flexPricerContext, apiRecommendation, null, null, m_request);
			
			recoAmount = ((FlexPricerRecommendationAmountFiller)recoAmountUpdater).getAmount();
			
			if (recoAmountUpdater instanceof TicketChangerRecommendationAmountFiller) 
				issuedRecoAmount = ((TicketChangerRecommendationAmountFiller)recoAmountUpdater).getIssueAmount();
			
			reco.put("LIST_TRIP_PRICE", recoAmount);
			
			if (issuedRecoAmount != null)
				reco.put("LIST_TRIP_ISSUE_PRICE", issuedRecoAmount);
			
			// one-way display: PNR price
			if (this.m_isOneWayDisplay) {
				
				// The issue amount must be set before updateFromResponse, which also takes
				// recoAmount as its input amount.
				if (pnrPriceUpdater instanceof TicketChangerOneWayRecoAmountFiller)
					((TicketChangerOneWayRecoAmountFiller)pnrPriceUpdater).setIssueAmount(issuedRecoAmount);
				
				pnrPriceUpdater.updateFromResponse(m_flexPricerContext, apiRecommendation, recoAmount, null, m_request);
			
				reco.put("LIST_PNR_PRICE", ((FlexPricerOneWayRecoAmountFiller)pnrPriceUpdater).getAmount());
			
				// place update price here
				if (pnrPriceUpdater instanceof TicketChangerOneWayRecoAmountFiller)
					reco.put("LIST_TRIP_ISSUE_PRICE", ((TicketChangerOneWayRecoAmountFiller)pnrPriceUpdater).getIssueAmount()); // things are done that way to keep the appearance of one-way price
				}	
		} catch (FareBaseException e) {
			LOG.error("Exception in updating amounts ", e);
		}
	}
	
	/**
	 * <b>One-way display only</b>: calculates and returns the pieces of
	 * information regarding the list of references fare families of the bounds
	 * part of the recommendation. Each one is used later in the table on the
	 * upside of the corresponding legs.<br/>
	 * For ticket changer, we have a special case when a leg is KF. In this
	 * case, a null is added to the list; this position in the list is used to
	 * integrate the way in a round trip case.
	 * 
	 * @param apiRecommendation
	 *            the API response.
	 * @param recoIndex
	 *            the index corresponding to the treated recommendation.
	 * @param fareFArray 
	 *            the full list of fare families rebuilt from the response.
	 * @return the data component containing all the references fare families of the bounds.
	 */
    List<FareFamilyCS> getBoundFareFamilies(FareDrivenResponse apiRecommendation, int recoIndex, FareFamilyCS[] fareFArray) {
        int nbOfFareFamilies = apiRecommendation
            .getNumberOfRecommendationFareFamilyRefs(recoIndex);



        List<FareFamilyCS> listBoundFareFamily = new ArrayList<FareFamilyCS>();

        String boundFareFamilyRefNb = null;

        // In the ticket changer flow, when the ref count differs from the requested segment count,
        // each "KF" segment gets a null placeholder. Later segments read refs shifted back by the
        // number of "KF" segments before them. For example, segments [KF, X, X] give null, ref 0,
        // ref 1.
        if (apiRecommendation.getNumberOfRequestedSegment()
            != nbOfFareFamilies
            && (DispatcherTool.flexPricerTicketChangerFlowCheck(m_flexPricerContext.getFlowSignature())))
        {
            if (!(m_request instanceof TicketChangerRequest))
            {
                // The flow and the request type must agree; otherwise ClassCastException is thrown
                // here.
                throw new ClassCastException("The flow is " +
                "ticket changer, but the request is not a ticket changer request");
            }

            TicketChangerRequest request = (TicketChangerRequest) m_request;
            int nbOfKF = 0;
            for (int segment = 0; segment < request.getNumberOfRequestedSegments(); segment ++)
            {
                String type = request.getTicketRequestedSegmentActionRequestCode(segment);
                if (type.equals("KF"))
                {
                    listBoundFareFamily.add(null);
                    nbOfKF++;
                }
                else
                {
                    boundFareFamilyRefNb =
                        apiRecommendation.getRecommendationFareFamilyRefNumber(
                        		recoIndex, segment - nbOfKF);
                    listBoundFareFamily.add(fareFArray[Integer.parseInt(boundFareFamilyRefNb) - 1]);
                }
            }
        }
        else
        {
            // One entry per fare family ref of the reco, in ref order.
            for (int j = 0 ; j < nbOfFareFamilies ; j++) {
                // Warning ! The reference bound fare families is by convention the same as one journey (like for the type of fare) !!!

                    boundFareFamilyRefNb = apiRecommendation.getRecommendationFareFamilyRefNumber(recoIndex, j);  	
                    listBoundFareFamily.add(fareFArray[Integer.parseInt(boundFareFamilyRefNb) - 1]);
            }
        }

        return listBoundFareFamily;
    }
	
	/**
	 * Returns the fare family shown for the whole reco. It uses the highest-order ref in one-way
	 * display and the first ref otherwise.
	 */
	FareFamilyCS determineRecommendationFareFamily(FareDrivenResponse apiRecommendation, int recoIndex, final boolean serviceLevelRequested, FareFamilyCS[] fareFArray ) {
		
		String recoFareFamilyRefNb = null;
        FareFamilyCS recommendationFareFamily = null;
		
		if (this.m_isOneWayDisplay) {
        	recoFareFamilyRefNb = determineOWDRecommendationFareFamily(apiRecommendation, recoIndex);  	
        }
        else { // get for the first bound
			recoFareFamilyRefNb = apiRecommendation.getRecommendationFareFamilyRefNumber(recoIndex, 0);
        }
			
        // if there is no fare family reference, assume the reco fare family is the first one
        if (null == recoFareFamilyRefNb) 
        {
        	// With no ref, the first array slot is used; in the ticket changer case without fare
        	// families, or when there are no fare families at all, this can be null.
        	recommendationFareFamily = fareFArray.length > 0 ? fareFArray[0] : null;
        }
		else 
		{
			recommendationFareFamily = fareFArray[Integer.parseInt(recoFareFamilyRefNb)-1];
				
			if(serviceLevelRequested){
				// For example, hierarchical order 3 gives the short name "RES_SL3", with the same
				// hierarchical order.
				String ffShortname = "RES_SL"+recommendationFareFamily.getHierarchicalOrder();
				recommendationFareFamily = m_cache.getFullFareFamily(ffShortname, String.valueOf(recommendationFareFamily.getHierarchicalOrder()));
			}

			}
		return recommendationFareFamily;
	}

	/**
	 * method buils a LSA map which maps each Reference Element number of
	 * flights to a "bound list", containing for each "journey bound" a list of
	 * "segments" each segment depicted by a status. After all (more) flights
	 * have been added to a bound (@see updateLSAMapWithFlights) this map is
	 * turned inside-out: a Map is returned which maps each flight to a list of
	 * segments (@see turnLSAMapInsideOut)
	 * 
	 * @param response
	 *            API Response from which the parameters are taken
	 * @param recoIndex
	 *            current reco index to be fetched
	 * @param numberOfBounds
	 *            number of bounds that are to be parsed
	 * @return Map mapping each Reference Element number to a list of Bound maps
	 *         @see turnLSAMapInsideOut
	 */
	@SuppressWarnings("unchecked")
	public Map<Integer, List<Map<String, Object>>> getLSAMap(
			FareDrivenResponse response, int recoIndex, int numberOfBounds) {

		// Keyed by the reference number of each "A" type specific rec detail. The value has one
		// map per bound, holding REF_ELEMENT (an empty set filled later by
		// updateLSAMapWithFlights) and SEG_STATUS. On an exception, the entries built so far are
		// returned.
		Map LSAmap = new HashMap();
		try {
			// go through all specific rec details
			int numberOfSpecificRecDetails = response
					.getNumberOfRecommendationSpecificRecDetails(recoIndex);
			for (int recDetailsIndex = 0; recDetailsIndex < numberOfSpecificRecDetails; recDetailsIndex++) {
				// when the reference is an availability reference ...
				if (response
						.getSpecficRecItemReferenceType(recoIndex,
								recDetailsIndex).equals("A")) {
					// ... get the reference number and ...
					int currentRecItemRefNr = response
							.getSpecificRecItemReferenceNr(recoIndex,
									recDetailsIndex);

					/*
					 * During the next loop, List of Map will store information
					 * about the bounds - each bound will get a map containing a
					 * reference to the flights (will be updated later) and a
					 * list of strings representing the availability status
					 */
					List<Map<String, Object>> boundList = new LinkedList<Map<String, Object>>();

					// go through all bounds
					for (int boundIndex = 0; boundIndex < numberOfBounds; boundIndex++) {
						// the ERTIndex is currently set to 0
						Map boundMap = new HashMap();
						int numberOfSegments = response
								.getNumberOfRecoCnxContextDetails(recoIndex,
										recDetailsIndex, 0, boundIndex);

						/*
						 * every bound now will get a list storing
						 * the availability status of all segments in the bound
						 */
						List segmentList = new LinkedList();

						// go through all segments
						for (int segmentIndex = 0; segmentIndex < numberOfSegments; segmentIndex++) {
							// ERT index is again currently 0
							String availStatus = response
									.getRecoCnxCxnDetailsAvailStatus(recoIndex,
											recDetailsIndex, 0, boundIndex,
											segmentIndex);
							segmentList.add(availStatus);
						}

						// flight mapping will be added later
						Set referencedFlights = new HashSet();
						boundMap.put("REF_ELEMENT", referencedFlights);
						boundMap.put("SEG_STATUS", segmentList);

						// add the bound map
						boundList.add(boundMap);
					}
					// add bound list
					LSAmap.put(currentRecItemRefNr, boundList);
				}
			}
		} catch (Exception e) {
			// since the Updater will check the index before adding the new
			// flight link, a crash here is not necessary!
			if (LOG.isErrorEnabled())
				LOG.error("Error in getLSAMap() in FillerHelper", e);
		}
		return LSAmap;
	}
	
	/**
	 * method adds a new flight to the specified Reference Element number in a
	 * specific bound
	 * 
	 * @param LSAMap
	 *            The Map that was previously built by "getLSAMap(...)"
	 * @param refIndex
	 *            The current Reference Element number Integer Object
	 * @param boundIndex
	 *            the current bound index number
	 * @param FlightRefNr
	 *            the new Flight Reference Integer Object to be added
	 */
	@SuppressWarnings("unchecked")
	private void updateLSAMapWithFlights(Map LSAMap, Integer refIndex,
			int boundIndex, Integer FlightRefNr) {
		// An unknown refIndex or a bound index beyond the bound list changes nothing. A null map
		// or a malformed entry is caught and only logged.
		try {
			// fetch the list of all bounds
			List boundList = (List) LSAMap.get(refIndex);

			// update bound
			if (boundList != null && boundList.size() > boundIndex) {
				// get bound
				Map boundMap = (Map) boundList.get(boundIndex);
				Set refFlightSet = (Set) boundMap.get("REF_ELEMENT");
				// add the next Flight for this bound
				refFlightSet.add(FlightRefNr);
			}
		} catch (Exception e) {
			// incorrect data format -> no BE crash (but ignore LSA)
			if (LOG.isErrorEnabled())
				LOG.error("Error in updateLSAMapWithFlights() in FillerHelper",
						e);
		}
	}

	/**
	 * "turnLSAMapInsideOut" provides the meat of the conversion. The complete
	 * LSAMapping 'database' is turned from Reference Element mapping into a
	 * journey mapping.
	 * 
	 * @param LSAMap
	 *            The Map that was previously built by "getLSAMap(...)" and
	 *            updated afterwards by "updateLSAMapWithFlights"
	 * @return The turned inside out Map in a List of Map, one per Bound
	 */
	@SuppressWarnings("unchecked")
	private List turnLSAMapInsideOut(Map LSAMap) {
		// The bound count is taken from the first entry visited. A later entry with fewer bounds
		// throws and makes the whole result null. An empty map also returns null.
		int numBounds = -1;
		List returnList = null;

		// iterate through all Maps and turn the list of Maps inside out:
		// instead of mapping the re number to every bound, each flight gets
		// information about every segment
		Set LSAMapset = LSAMap.entrySet();
		Iterator LSAMapIterator = LSAMapset.iterator();

		while (LSAMapIterator.hasNext()) {
			try {
				// fetch the List<Map> for every ref element from the
				// Map.Set.Iterator
				List boundList = (List) ((Map.Entry) LSAMapIterator.next())
						.getValue();

				// first run: create the LSAList containing the Maps for
				// every bound (only done once)
				if (numBounds == -1) {
					// get the max number of bounds
					numBounds = boundList.size();
					returnList = new ArrayList(numBounds);
					for (int boundIndex = 0; boundIndex < numBounds; boundIndex++) {
						Map elementMap = new HashMap();
						returnList.add(elementMap);
					}
				}

				// fill in the information
				for (int boundIndex = 0; boundIndex < numBounds; boundIndex++) {
					// get all flight references
					Map boundMap = (Map) boundList.get(boundIndex);
					Set refFlightSet = (Set) boundMap.get("REF_ELEMENT");
					List segmentStatus = (List) boundMap.get("SEG_STATUS");
					// get mapping for a single bound
					Map flightReturnMapForBound = (Map) returnList
							.get(boundIndex);
					// get every flight
					Iterator flightIterator = refFlightSet.iterator();
					while (flightIterator.hasNext()) {
						Integer flightRefNr = (Integer) flightIterator.next();
						// A flight referenced under several reference elements keeps the status
						// list of the entry visited last, in HashMap order. The list instance is
						// shared, not copied.
						flightReturnMapForBound.put(flightRefNr, segmentStatus);
					}
				}
			} catch (Exception e) {
				// no BE crash (but ignore LSA)
				if (LOG.isErrorEnabled())
					LOG.error(
							"Error in turnLSAMapInsideOut() in FillerHelper", e);
				return null;

			}
		}

		return returnList;
	}
	
	protected FlexPricerContext getFlexPricerContext() {
		return m_flexPricerContext;
	}
		

/**
 * Return the list of price types if any.
 * @param response
 *            the API response.
 * @param recoIndex
 *            reco Index.
 * @return A List containing all the price types or empty.
 */
private List<String> getRecommendationPriceTypesList(FareDrivenResponse response, int recoIndex) {
	// Returns an empty list, never null, so the caller tests isEmpty.
	List<String> priceTypesList = new ArrayList<String>();
	int numberOfPriceTypes = response.getNumberOfRecommendationPriceTicketingPriceType(recoIndex);
	if(numberOfPriceTypes > 0){
		for(int priceTypeIndex = 0 ; priceTypeIndex < numberOfPriceTypes ; priceTypeIndex++) {
			priceTypesList.add(response.getRecommendationPriceTicketingPriceType(recoIndex, priceTypeIndex));
		}
	}
	return priceTypesList;
}

// Spanish region discount codes
private List<String> getSpanishDiscountCodes(SiteContext ctx){
	List<String> spanishDiscountCodes = new ArrayList<String>();
	DataList spanishRegionDiscountCodes = FareDatabaseHandler.getSpanishRegionDiscount(ctx);
	for(int i=0;i<spanishRegionDiscountCodes.size();i++)
	{
		DataList currentRegionDiscount = spanishRegionDiscountCodes.getDataListAt(i);
		// Reads the third column (index 2) of each region row and skips duplicates.
		String currentSpanishPTCDiscount = currentRegionDiscount.getStringAt(FareDatabaseHandler.REGION_DISCOUNT_POSITION_DISCOUNT);
		if(!spanishDiscountCodes.contains(currentSpanishPTCDiscount)) 
		{
			spanishDiscountCodes.add(currentSpanishPTCDiscount);
		}
	}
	// "F1" and "F2" are always appended, without a duplicate check.
	spanishDiscountCodes.add("F1");
	spanishDiscountCodes.add("F2");
	return spanishDiscountCodes;
}

}
