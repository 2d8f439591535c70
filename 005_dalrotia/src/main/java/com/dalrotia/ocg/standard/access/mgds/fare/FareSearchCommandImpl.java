/*
 * Builds fare-search requests from a value-pricer request and turns the provider's reply back into
 * a flat list of priced itineraries. buildRequest derives per-bound same-day flags, the office and
 * the provider code, then builds one FareSearchRQ, or one per cabin letter inside a multi-part
 * request, from get* helpers that all read the same m_request. For provider "1W", execute may
 * rerun the whole call up to two more times, raising m_backupLevel so that getFlightType sets a
 * different connection flag on each attempt. buildResponse flattens a multi-part reply by
 * expanding each fare group's per-bound flight lists into concrete combinations, limited through
 * MAX_RECOMMENDATIONS, and then drops fare groups that use an excluded airline.
 */
package com.dalrotia.ocg.standard.access.mgds.fare;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.interfaces.fare.ValuePricerCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.ValuePricerRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.fare.ValuePricerResponse;
import com.dalrotia.ocg.standard.access.mgds.PassCommand;
import com.dalrotia.ocg.standard.access.mgds.fare.input.PricingInfo;
import com.dalrotia.ocg.standard.access.mgds.fare.input.PrivateFares;
import com.dalrotia.ocg.standard.access.mgds.fare.input.Restrictions;
import com.dalrotia.ocg.standard.access.mgds.fare.input.SaleInfo;
import com.dalrotia.ocg.standard.access.mgds.fare.input.TicketingInfo;
import com.dalrotia.ocg.standard.access.mgds.fare.input.faresearch.Airline;
import com.dalrotia.ocg.standard.access.mgds.fare.input.faresearch.Arrival;
import com.dalrotia.ocg.standard.access.mgds.fare.input.faresearch.Connection;
import com.dalrotia.ocg.standard.access.mgds.fare.input.faresearch.DayWindow;
import com.dalrotia.ocg.standard.access.mgds.fare.input.faresearch.Departure;
import com.dalrotia.ocg.standard.access.mgds.fare.input.faresearch.FareSearchMPRQ;
import com.dalrotia.ocg.standard.access.mgds.fare.input.faresearch.FareSearchRQ;
import com.dalrotia.ocg.standard.access.mgds.fare.input.faresearch.FlightType;
import com.dalrotia.ocg.standard.access.mgds.fare.input.faresearch.OriginDestination;
import com.dalrotia.ocg.standard.access.mgds.fare.input.faresearch.Preference;
import com.dalrotia.ocg.standard.access.mgds.fare.input.faresearch.TimeWindow;
import com.dalrotia.ocg.standard.access.mgds.fare.output.faresearch.FareSearchResponseImpl;
import com.dalrotia.ocg.standard.access.mgds.util.FCabinTool;
import com.dalrotia.ocg.standard.access.mgds.util.FDateTool;
import com.dalrotia.ocg.standard.access.mgds.util.FSortTool;
import com.dalrotia.ocg.standard.access.mgds.util.FTravellerTool;
import com.dalrotia.ocg.util.api.PassVerbHandler;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

/**
 * Keeps per-call state in fields: buildRequest fills m_request, m_provider, m_office and the
 * same-day list, and later steps (the retry in execute, addCombination, checkExcludedAirlines)
 * read them, so buildRequest must have set them before those steps run.
 */
public class FareSearchCommandImpl extends PassCommand
	implements ValuePricerCommand {

	/**
	 * Set by the cast in buildRequest; every helper below reads segments, travellers and filters
	 * through this field.
	 */
	ValuePricerRequestInterface m_request;
	
	DataMap[] m_flight;
	/**
	 * Collects one FareSearchRQ per cabin letter in multi-cabin mode; execute clears it before
	 * each retry so the rebuild starts from an empty multi-part request.
	 */
	FareSearchMPRQ m_fareSearchMPRQ = new FareSearchMPRQ();

	/**
	 * Cleared at the start of buildRequest and replaced with a fresh request in single-cabin mode;
	 * its data map is cloned into the returned value.
	 */
	FareSearchRQ m_fareSearchRQ = new FareSearchRQ();
	/**
	 * These holders, with m_pricingInfo, m_privateFares and m_restrictions, are reused: each
	 * getter clears its holder and refills it for every request built instead of allocating a new
	 * one.
	 */
	SaleInfo m_saleInfo = new SaleInfo();
	TicketingInfo m_ticketingInfo = new TicketingInfo();
	PricingInfo m_pricingInfo = new PricingInfo();
	PrivateFares m_privateFares = new PrivateFares();
	Restrictions m_restrictions = new Restrictions();
	
	/**
	 * Cabin letters after FCabinTool formatting; in multi-cabin mode each character becomes a
	 * separate request, so "YC" yields two requests.
	 */
	String m_requestedCabin = null;
	/**
	 * Office from the request's pseudo city code, falling back to the handler's PCC;
	 * getPricingInfoType passes it to the private-fare settings.
	 */
	String m_office;
	/**
	 * Provider code from the handler; it selects caps, flags and the retry behaviour throughout,
	 * and buildRequest stops with an error when it is null.
	 */
	String m_provider;
	
	/**
	 * Retry stage for provider "1W": 0 on the first call, then raised by execute; getFlightType
	 * maps 0, 1 and 2 to the one-, two- and three-connection flags.
	 */
	int m_backupLevel = 0;
	/**
	 * Error code placed in the Message of the FunctionalException thrown when the provider code is
	 * missing.
	 */
	public static final int GENERAL_ERROR = 4000;
	
	
	//Limit of recommendations sent back
	private static final int MAX_RECOMMENDATIONS = 200; 
	
	//Per bound: true when it departs the same day or the day after the previous bound
	private List<Boolean> m_sameDayCombinationCheckList = new ArrayList<Boolean>();

	/*
	 * @see PassCommand#buildRequest(Request, VerbHandler)
	 */
	protected DataMap buildRequest(
		Request request,
		VerbHandler verbHandler)
		throws FunctionalException {

		// The cast assumes the caller passes a ValuePricerRequestInterface; any other Request type
		// fails here with ClassCastException.
		m_request = (ValuePricerRequestInterface) request;
		
		// Departure dates are parsed as day, month and two-digit year with no time part, so
		// differences below are counted in 86400000-millisecond days.
		SimpleDateFormat parser = new SimpleDateFormat("ddMMyy");
		
		for (int i=0; i < m_request.getNumberOfSegments(); i++) {
			if (i==0) { //first bound has no previous bound
				m_sameDayCombinationCheckList.add(Boolean.FALSE);
			} else {
				try {
        			Date departureDatePreviousBound = parser.parse(m_request.getDepartureDate(i-1));
        			Date departureDateNextBound = parser.parse(m_request.getDepartureDate(i));
        			// Same day gives 0, the next day 1, two days later 2; a bound dated earlier
        			// than the previous one gives a negative value, which also passes the "<= 1"
        			// test and sets the check.
        			long diffInDay = (departureDateNextBound.getTime() - departureDatePreviousBound.getTime()) / (86400000);
        			if (diffInDay <= 1) { //we have to perform that additional check => same day or one day later
        				m_sameDayCombinationCheckList.add(Boolean.TRUE);
        			} else {
        				m_sameDayCombinationCheckList.add(Boolean.FALSE);
        			}
        		} catch (ParseException e) {
        			Log.error(this, "Exception in date conversion", e);
        		}
			}
		}

		// Resets the single-cabin request so nothing from an earlier build on this instance
		// remains in it.
		m_fareSearchRQ.clear();
		m_office = m_request.getPseudoCityCode();
		// The request's pseudo city code wins; the handler's PCC is only the fallback when the
		// request has none.
		if (m_office == null) {
			m_office = ((PassVerbHandler) verbHandler).getPCC();
		}
		m_provider = ((PassVerbHandler) verbHandler).getGDS();
		// Every provider-specific rule below compares m_provider, so the build stops here with a
		// functional error instead of running without it.
		if (null == m_provider) {
			throw new FunctionalException(new Message(2, GENERAL_ERROR, "Mandatory Parameter 'PASS_GDS' is Missing")
				);
		}


		// Stays empty when no cabin is requested, in which case an empty DataMap is returned and
		// no fare search is built.
		DataMap toReturn = new DataMap();
		m_requestedCabin = FCabinTool.formatFromAPI(m_request.getRequestedCabin());
		if (m_requestedCabin != null && m_requestedCabin.length() > 0) {
			//One call, one cabin
			if (!m_request.allowMgdsMultiCabin()) {
				// Single-cabin mode passes the whole cabin string to one request, even when it
				// holds several letters.
				m_fareSearchRQ = buildFareSearchRequest(m_requestedCabin);
				toReturn = (DataMap)m_fareSearchRQ.getRQDataMap().clone();
			}
			//One call, multi cabin
			else {
				// Multi-cabin mode builds one request per character and adds it to
				// m_fareSearchMPRQ; for "YWC" with a provider outside isPremiumEconomySupported,
				// "W" is skipped and two requests are built.
				for (int iCabin = 0; iCabin<m_requestedCabin.length(); iCabin++){
					String currentCabin = m_requestedCabin.substring(iCabin,iCabin+1);
					//Prevent from building premium economy request
					//if provider doesn't support it yet
					if ( "W".equals(currentCabin) && !isPremiumEconomySupported(m_provider) ) {
						continue;
					}
					m_fareSearchMPRQ.addFareSearchRQ(buildFareSearchRequest(currentCabin));
				}
				toReturn = (DataMap)m_fareSearchMPRQ.getRQDataMap().clone();
			}
		}
		return toReturn;
	}

	/**
	 * Premium economy ("W") requests are built only for these three provider codes; being
	 * protected, the check can be overridden by a subclass.
	 */
	protected boolean isPremiumEconomySupported(String provider) {
		return "1V".equals(provider)
				|| "1G".equals(provider)
				|| "1W".equals(provider);
	}

	/**
	 * @see PassCommand#buildResponse(DataMap, VerbHandler)
	 */
	protected Response buildResponse(
		DataMap dataMap,
		VerbHandler verbHandler)
		throws FunctionalException {

		ValuePricerResponse fareSearchResponseImpl = null;	
		DataMap myVPDataMap = null;
		
		try {
			// A "FareSearchMPRS" sub-map marks a multi-part reply and is flattened first; any
			// other reply is passed on as it came.
			DataMap dm = dataMap.getDataMap("FareSearchMPRS");
			if (dm != null) {
				myVPDataMap = fromMPResponseToVPResponse(dm);
			} else {
				myVPDataMap = dataMap;
			}
			// Filtering runs on the data map before the response object is built, so removed fare
			// groups never reach FareSearchResponseImpl.
			checkExcludedAirlines(myVPDataMap);
			fareSearchResponseImpl = new FareSearchResponseImpl(myVPDataMap, ((PassVerbHandler) verbHandler).getGDS());
			((FareSearchResponseImpl) fareSearchResponseImpl).setRequest(m_request);
			return fareSearchResponseImpl;
		} catch (FunctionalException fe) {
			// A functional error keeps the response carried by the exception, clears its
			// recommendation indicator and rethrows it in a new FunctionalException; the cast
			// assumes that response is a FareSearchResponseImpl.
			fareSearchResponseImpl = (FareSearchResponseImpl)fe.getResponse();
			((FareSearchResponseImpl)fareSearchResponseImpl).setRecommendationIndicator(false);
			throw new FunctionalException(fareSearchResponseImpl);
		}


	}
	/**
	 * Check that each recommendation of the response doesn't have any segment 
	 * marketed by an excluded airline (if a list of excluded airlines has 
	 * been defined in the request. Only keep the ones whithout excluded airlines.
	 */

	private void checkExcludedAirlines(DataMap resultDataMap) {
		// Only the request-wide excluded list is checked here, not per-segment lists. isValid is
		// reset for each recommendation and ends all three inner loops at the first excluded
		// carrier.
		boolean isValid = true;
		//No airline has been excluded
		if (m_request.getNumberOfExcludedAirlines() == 0) {
			return;
		}
		DataList filteredRecommendationList = new DataList();
		DataMap dmFareSearchRS = resultDataMap.getDataMap("FareSearchRS");
		// Fare groups are read from the FareSearchRS sub-map, so the map passed in needs one.
		DataList recommendationList = dmFareSearchRS.getAsDataList("FareGroup");
		//no fare group is present, nothing to check
		if(recommendationList == null) {
			return;
		}
		
		//for each recommendation of the response
		for (int numReco = 0; numReco < recommendationList.size(); numReco++) {
			DataMap recommendation = recommendationList.getDataMapAt(numReco);
			DataList requestedElements = recommendation.getAsDataList("OriginDestination");
			
			//loop to check all the segments of this recommendation
			isValid = true;
			for (int numElement = 0; numElement < requestedElements.size() && isValid; numElement++) {
				DataMap element = requestedElements.getDataMapAt(numElement);
				// Only the first Flight of each OriginDestination is checked; after
				// fromMPResponseToVPResponse each OriginDestination holds a single flight.
				DataMap flight = element.getAsDataList("Flight").getFirstDataMap();
				DataList listSegments = flight.getAsDataList("Segment");
				for (int numSegment = 0; numSegment < listSegments.size() && isValid; numSegment++) {
					DataMap segment = listSegments.getDataMapAt(numSegment);
					DataMap carrier = segment.getDataMap("Carrier");
					String airlineCode = carrier.getString("AirlineCode");
					//loop to check all the excluded airlines
					int maxExcludedAirlinesNumber = m_request.getNumberOfExcludedAirlines();
					for (int numExcludedAirline = 0; numExcludedAirline < maxExcludedAirlinesNumber && isValid;numExcludedAirline++){ 
						// Exact, case-sensitive match between the segment's carrier code and each
						// excluded code.
						isValid = !(airlineCode.equals(m_request.getExcludedAirline(numExcludedAirline)));
					}
				}
			}
			//keep valid recommendation
			if (isValid){			
				filteredRecommendationList.add(recommendation);
			}
		}
		// The FareGroup list is replaced, by an empty list when every recommendation was removed.
		dmFareSearchRS.put("FareGroup", filteredRecommendationList);
	}
	
	/**
	 * @see ValuePricerCommand#execute(ValuePricerRequestInterface, VerbHandler)
	 */
	@Override
	public ValuePricerResponse execute(
		ValuePricerRequestInterface request,
		VerbHandler verbHandler)
		throws CommandException {

		ValuePricerResponse response;
		response = (ValuePricerResponse) super.execute(request, verbHandler);
		if (m_provider.equals("1W")) {
			m_backupLevel++;
			// For "1W" the level is 1 after the first call; while the reply reports no itinerary
			// or no fare, the command reruns at level 1 and then at level 2, so at most three
			// calls run and the loop ends at the first usable reply or with m_backupLevel at 3.
			while ((response.hasNoItineraryFoundMessage() || response.hasNoFareFoundMessage()) && m_backupLevel<=2) {
				// Empties the multi-part request so the per-cabin requests of the last attempt are
				// not sent again alongside the rebuilt ones.
				m_fareSearchMPRQ.clear();
				response = (ValuePricerResponse) super.execute(request, verbHandler);
				m_backupLevel++;
			}
			return response;
		} else { //backup retry is done only for 1W provider
			return response;
		}
	}


	/**
	 *  Pattern to assemble a set of itineraries out of a matrix. For example:
	 *  01 01 01 01
	 *  02 02 02 03
	 *  Having OD table : segment01 (01 02) segment02 (01 02) segment03 (01 02) segment04 (01 03)
	 *  Out of those 16 possible combinations of itineraries, this method builds
	 *  'requestedCombinations' ones.
	 *  @param origDests List of flight lists, one per origin/destination
	 *  @param requestedCombinations number of total itineraries (ex: 200) needed.
	 *  @return A list of all the assembled itineraries.
	 */
	protected List assemble(
		List origDests,
		int requestedCombinations) {

		// Walks every combination of one flight per bound like an odometer whose fastest digit is
		// bound 0, keeping the first combination and then every addFrequency-th accepted one until
		// requestedCombinations are kept. Example: flight lists of 10 and 30 give 300
		// combinations; for 100 requested, addFrequency is 3, so combinations 0, 3, 6 and so on
		// are kept, 100 in all.
		ArrayList result = new ArrayList();
		int indexerSize = origDests.size(); // spots in index counter
		int numberOfCombinations = 1; // total combinations possible

		int[] indexer = new int[indexerSize];
		int[] indexerMax = new int[indexerSize];

		// Counting method...we pick up the starting position of the index 
		for (int index = 0; index < indexerSize; index++) {
			indexer[index] = 0;
			Object flightList = origDests.get(index);
			if (flightList instanceof List) {
				List currentFlightList = (List) flightList;
				indexerMax[index] = currentFlightList.size();
				// An entry that is not a list gets a maximum of 0 and leaves the product
				// unchanged.
				numberOfCombinations *= indexerMax[index];
			} else
				indexerMax[index] = 0;
		}

		// Keep one combination out of every 'addFrequency', at least one out of one
		int addFrequency = numberOfCombinations / requestedCombinations;
		// Integer division gives 0 when there are fewer combinations than requested, for example 4
		// combinations against 200 requested; raising it to 1 keeps every combination.
		if (addFrequency <= 0)
			addFrequency = 1;

		boolean finished = false;
		int i = 0, counter = 0;
		// The all-zero combination is tried before the loop; if addCombination rejects it, nothing
		// is added and counting starts anyway.
		addCombination(result, origDests, indexer);

		while (!finished) {
			// Increment the current digit while it has room; otherwise carry by resetting it to 0
			// and moving to the next bound, or stop after the last bound.
			if (indexer[i] < indexerMax[i] - 1) {
				if (i == 0)
					indexer[i] = indexer[i] + 1;
				else {
					indexer[i] = indexer[i] + 1;
					// After a carry the lower digits are already 0, so counting resumes at bound
					// 0. With list sizes [2,2] the order is (0,0), (1,0), then a carry gives
					// (0,1), then (1,1).
					i = 0;
				}
				counter++;
				// counter counts the combinations stepped over since the last kept one. When the
				// chosen combination is rejected, counter is set back by one, so the very next
				// combination is tried instead of waiting a full addFrequency cycle.
				if (counter == addFrequency) {
					if (addCombination(result, origDests, indexer))
						counter = 0;
					else
						counter--;
				}
			} else if (i == indexerSize - 1)
				finished = true;
			else {
				indexer[i] = 0;
				i++;
			}
			// Stops as soon as the requested count is reached, even when combinations remain.
			if (result.size() == requestedCombinations) {
				finished = true;
			}
		}
		return result;
	}

	/**
	 * Builds the combination bound by bound; a bound is compared with the flight already chosen
	 * for the previous bound only when its same-day flag from buildRequest is set, and a time
	 * clash rejects the whole combination without adding anything.
	 */
	private boolean addCombination(
		ArrayList result,
		List origDests,
		int[] indexer) {
		
		ArrayList combination = new ArrayList();
		// Times are parsed as hours and minutes only; dates are compared separately as strings
		// below.
		SimpleDateFormat parser = new SimpleDateFormat("HH:mm");
		
		for (int j = 0; j < indexer.length; j++) {
			Object flightList = origDests.get(j);
			if (flightList instanceof List) {
				List currentFlightList = (List) flightList;
			
				//IsSameDayNextDayCombination
				if (m_sameDayCombinationCheckList.get(j)) {
					//check if for the same selected combination one of the segment of the former bound
					//is not arriving later than the new bound one is departing, which is technically impossible
					DataList segmentsOfCurrentflight = ((DataMap)currentFlightList.get(indexer[j])).getAsDataList("Segment");
					// combination.get(j - 1) is the flight already chosen for the previous bound;
					// bound 0 never reaches this point because its flag is always false.
					DataList segmentsOfPreviousFlight = ((DataMap)combination.get(j - 1)).getAsDataList("Segment");
					DataMap lastSegmentsOfPreviousFlight = segmentsOfPreviousFlight.getDataMapAt(segmentsOfPreviousFlight.size() - 1);
					DataMap firstSegmentsOfNextFlight = segmentsOfCurrentflight.getDataMapAt(0);
	        		String arrivaleDatePreviousFlight = (String)lastSegmentsOfPreviousFlight.getDataMap("Arrival").get("Date");
	        		String departureDateNextFlight = (String)firstSegmentsOfNextFlight.getDataMap("Departure").get("Date");
	        		
	        		// Only identical arrival and departure date strings lead to the time check; a
	        		// departure on a later date is accepted without comparing times.
	        		if (arrivaleDatePreviousFlight.equals(departureDateNextFlight)) {
	        			// check time to see if impossible
	        			String arrivalTimePreviousFlight = (String)lastSegmentsOfPreviousFlight.getDataMap("Arrival").get("Time");
	            		String departureTimeNextFlight = (String)firstSegmentsOfNextFlight.getDataMap("Departure").get("Time");
            			try {
		    				Date arrivalTime = parser.parse(arrivalTimePreviousFlight);
		    				Date departureTime = parser.parse(departureTimeNextFlight);
	        				// A departure strictly before the previous arrival is rejected; equal
	        				// times, such as an arrival at 14:30 and a departure at 14:30, are
	        				// accepted.
	        				if (departureTime.before(arrivalTime)) {
	        					return false;
	        				}
        				} catch (ParseException e) {
        					// An unparsable time is logged and the combination is kept.
        					Log.error(this, "Exception in date conversion", e);
        				}
	        		}	        		
				}
				combination.add(currentFlightList.get(indexer[j]));
			}
		}
		result.add(combination);
		return true;
	}

	/**
	 * Merges every FareSearchRS of a multi-part reply into one FareSearchRS. A first pass counts
	 * fare groups and flight combinations to choose how many itineraries each fare group may
	 * expand to; a second pass expands each fare group with assemble and buildFareGroupDataList
	 * and concatenates the results.
	 */
	DataMap fromMPResponseToVPResponse(DataMap dataMap) {
		/*
		 *	Loop over all FareSearchRS of the passed DataMap
		 *  For All FareSearchRS
		 *  	Loop over all FareGroup
		 *  		Loop over OD
		 *      		Loop over Flight
		 *				Create ArrayList
		 *  		Get Assemble list
		 *  		fill the Response
		 */
		DataMap toReturn = new DataMap();
		String travelerCount = null;
		String fareType = null;
		String totalPrice = null;
		DataList dlOrigDest;
		DataMap  dmOrigDest;
		DataList dlFlight;
		DataMap  dmFlight;
		List flightList;

		DataList dlVPFareGroup = null;
		DataList dlFareGroup = null;
		DataMap  dmInfoGroup = null;
		DataList dlInfoGroup = null;
		DataList dlErrorList = null;
		DataMap  dmForInfo = null;
		DataMap  dmInfoGroup2 = null;
		DataList dlInfoGroup2 = null;
		DataList dlErrorList2 = null;
		boolean isThereAtLeastOneResponse = false;
		
		try{
			//check duplicate
			DataList dlFareSearchRS = dataMap.getAsDataList("FareSearchRS");
			// removeDuplicate compares fare groups across different replies, so it runs only when
			// there are at least two.
			if (dlFareSearchRS.getElementCount() > 1) {
				dlFareSearchRS = removeDuplicate(dlFareSearchRS);
			}
			
			int nbElements = dlFareSearchRS.size();
			int totalFareGroups = 0;
			long totalCombinations = 0;
			int recPerFareGroup = 0;
			
			//First we compute how many fareGroups were sent back.
			//If more than the allowed limit, then we'll only keep "MAX_RECOMMENDATIONS" fareGroups
			for (int iNbOfFareSearch=0; iNbOfFareSearch < nbElements; iNbOfFareSearch++) {

				DataMap dmFareSearchRS = dlFareSearchRS.getDataMapAt(iNbOfFareSearch);			
				DataList fareGroupInputDataList = dmFareSearchRS.getAsDataList("FareGroup");
				int numFareGroups = 0;
				if (fareGroupInputDataList != null) {
					numFareGroups = fareGroupInputDataList.size();
					totalFareGroups += numFareGroups;
					//now calculate the combination in each fareGroup
					for (int iOfFareGroups=0; iOfFareGroups < numFareGroups; iOfFareGroups++) {
						DataMap fareGroup = (DataMap) fareGroupInputDataList.getAt(iOfFareGroups);
						// A fare group's combinations are the product of its non-empty Flight list
						// sizes, e.g. bounds with 3 and 4 flights give 12; an empty or missing
						// list is skipped instead of turning the product into 0.
						int combInFareGroup = 1;
						if (fareGroup != null) {
							DataList dlOrigDest2 = fareGroup.getAsDataList("OriginDestination");		
							if (dlOrigDest2 != null) {
								for (int iNbOrigDest=0; iNbOrigDest<dlOrigDest2.size(); iNbOrigDest++) {								
									dmOrigDest = dlOrigDest2.getDataMapAt(iNbOrigDest);
									if (dmOrigDest != null)  {
										dlFlight = dmOrigDest.getAsDataList("Flight");
										//multiply as soon as one of the element of the itinerary is not null
										if (dlFlight != null && dlFlight.size() != 0) {
											combInFareGroup = combInFareGroup * dlFlight.size();
										}
									}
								}
								// A fare group without an OriginDestination list adds nothing to
								// totalCombinations.
								totalCombinations += combInFareGroup;
							}							
						}						
					}
				}

			}
			
			// Capping the divisor at MAX_RECOMMENDATIONS keeps recPerFareGroup at 1 or more.
			if (totalFareGroups > MAX_RECOMMENDATIONS) {
				totalFareGroups = MAX_RECOMMENDATIONS;
			}

			//we make the simple assumption that all fareGroups have the same size
			if (totalFareGroups != 0) {
				// Each fare group gets an equal share: 8 fare groups give 200 / 8 = 25 itineraries
				// each, and 250 groups, capped to 200, give 1 each.
				recPerFareGroup = MAX_RECOMMENDATIONS / totalFareGroups;
			}
			// When all combinations together fit within the limit, e.g. 3 groups of 6 combinations
			// for 18 in all, the share is raised to 200 so assemble keeps every combination.
			if (totalCombinations <= MAX_RECOMMENDATIONS) {
				recPerFareGroup = MAX_RECOMMENDATIONS;
			}

			//loop over each FareSearchRS
			for (int iNbOfFareSearch=0; iNbOfFareSearch < nbElements; iNbOfFareSearch++) {

				DataMap dmFareSearchRS = dlFareSearchRS.getDataMapAt(iNbOfFareSearch);

				DataMap infoGroup = dmFareSearchRS.getDataMap("InfoGroup");
				if (infoGroup != null) {
					dlErrorList = infoGroup.getAsDataList("Error");
					dmForInfo = infoGroup.getDataMap("ForInfo");
					
					// One InfoGroup map is created on first need and reused across replies, so an
					// Error or ForInfo from a later reply replaces the earlier value in that map,
					// and the list receives that same map once per reply that has an InfoGroup.
					if (dmInfoGroup ==null) {
						dmInfoGroup = new DataMap();
					}
					if (dlErrorList != null) {
						dmInfoGroup.put("Error", dlErrorList);
					}
					if (dmForInfo != null) {
						dmInfoGroup.put("ForInfo", dmForInfo);
					}				
					if (dlInfoGroup == null) {
						dlInfoGroup = new DataList();		
					}			
					if (dmInfoGroup != null) {
						dlInfoGroup.add(dmInfoGroup);
					}		
				}
				

				// InfoGroup2 is gathered the same way, but only its Error list is kept.
				DataMap infoGroup2 = dmFareSearchRS.getDataMap("InfoGroup2");
				if (infoGroup2 != null) {
					dlErrorList2 = infoGroup2.getAsDataList("Error");
					
					if (dmInfoGroup2 ==null) {
						dmInfoGroup2 = new DataMap();
					}
					if (dlErrorList2 != null) {
						dmInfoGroup2.put("Error", dlErrorList2);
					}
					if (dlInfoGroup2 == null) {
						dlInfoGroup2 = new DataList();		
					}			
					if (dmInfoGroup2 != null) {
						dlInfoGroup2.add(dmInfoGroup2);
					}		
				}

				DataList fareGroupInputDataList = dmFareSearchRS.getAsDataList("FareGroup");			

				if (fareGroupInputDataList != null) {

					// Set when any reply has a FareGroup list, even an empty one; the gathered
					// info groups are then left out of the result.
					isThereAtLeastOneResponse = true;
					//loop over each fareGroup of the current FareSearchRS
					for (int iNbOfFareGroup=0; iNbOfFareGroup < fareGroupInputDataList.size(); iNbOfFareGroup++) {

						DataMap fareGroup = (DataMap) fareGroupInputDataList.getAt(iNbOfFareGroup);
						
						if (fareGroup != null) {
							
							List listOriginDestination = new ArrayList();
							// FareType, TravelerCount and TotalPrice are read as attributes of
							// this entry in the FareGroup list, not from inside the fare group
							// map.
							travelerCount =	fareGroupInputDataList.getAttributesAt(iNbOfFareGroup, "TravelerCount"); 
							fareType	  =	fareGroupInputDataList.getAttributesAt(iNbOfFareGroup, "FareType");
							totalPrice	  =	fareGroupInputDataList.getAttributesAt(iNbOfFareGroup, "TotalPrice");
							dlOrigDest = fareGroup.getAsDataList("OriginDestination");		
							
							if (dlOrigDest != null) {
								//loop over each OriginDestination of the current fareGroup
								for (int iNbOrigDest=0; iNbOrigDest<dlOrigDest.size(); iNbOrigDest++) {
									
									flightList = new ArrayList();
									
									dmOrigDest = dlOrigDest.getDataMapAt(iNbOrigDest);
		
									if (dmOrigDest != null) {
										dlFlight = dmOrigDest.getAsDataList("Flight");
										
										if (dlFlight != null) {
											//loop over each flight of the current originDestination
											for (int iNbFlight = 0; iNbFlight < dlFlight.size(); iNbFlight ++) {
												dmFlight = dlFlight.getDataMapAt(iNbFlight);
					
												flightList.add(dmFlight);
											}
										}
										// One flight list per non-null OriginDestination, in
										// order; a null OriginDestination adds no entry.
										listOriginDestination.add(flightList);
									}
								}
							}
							if (listOriginDestination != null) {
								
								// recPerFareGroup limits how many combinations this fare group
								// expands to.
								List listRecom =assemble(listOriginDestination, recPerFareGroup);
								Log.info(this, "For faregroup " +iNbOfFareGroup+ " flight combinations reduced to " + listRecom.size());
								dlVPFareGroup = buildFareGroupDataList(listRecom, fareGroup, fareType, travelerCount, totalPrice);
		
								//concatenation of all FareGroups in a single DataList
								if (dlFareGroup == null) {
									dlFareGroup = new DataList();
								} 

								// buildFareGroupDataList wraps each itinerary in an outer map;
								// only its inner "FareGroup" map is appended here.
								for (int iFareGroup = 0; iFareGroup < dlVPFareGroup.getElementCount(); iFareGroup++) {
									DataMap dmVPFareGroup = dlVPFareGroup.getDataMapAt(iFareGroup);

									dlFareGroup.add(dmVPFareGroup.getDataMap("FareGroup"));
								}
							}
						}
					}	
				}
			}
			
			// The result always has a FareSearchRS sub-map, which has no FareGroup entry when no
			// fare group was built.
			DataMap dm = toReturn.putSubDataMap("FareSearchRS");
			if (dlFareGroup != null) {
				dm.put("FareGroup", dlFareGroup);
			}
			// Errors and information from the provider are passed on only when no reply carried a
			// fare group list.
			if (dlInfoGroup != null && !isThereAtLeastOneResponse) {						
				dm.put("InfoGroup", dlInfoGroup);
			}
			if (dlInfoGroup2 != null && !isThereAtLeastOneResponse) {						
				dm.put("InfoGroup2", dlInfoGroup2);
			}
		} catch (Exception e) {
			Log.error(this, "Exception in fromMPResponseToVPResponse method", e);
			// Any exception, including a missing FareSearchRS list, discards the whole conversion
			// and returns an empty DataMap.
			return new DataMap();
		}
		
		return toReturn;
	}
	
	/**
	 * Removes duplicate recommendations if there are any
	 */
	private DataList removeDuplicate(DataList dlFareSearchRS) {
		
		try{		
			// Edits the list in place: each fare group of reply i is compared with every fare
			// group of replies 0 to i-1, so the earliest copy is kept and later copies are
			// removed, and reply 0 is never changed. Decrementing an index after a removal keeps
			// the loop on the element that moved into the freed slot.
			for(int i = 1; i < dlFareSearchRS.getElementCount(); i++) {
				
				DataList currentGroup = dlFareSearchRS.getDataMapAt(i).getAsDataList("FareGroup");			
				if(currentGroup != null) {
					for(int flightIndex = 0; flightIndex < currentGroup.getElementCount(); flightIndex++) {
						DataMap currentFlight = currentGroup.getDataMapAt(flightIndex);
						
						boolean bIsADupe = false;
						// Scanning earlier replies ends at the first match.
						for(int j = 0; j < i && !bIsADupe; j++){
							
							DataList comparedGroup = dlFareSearchRS.getDataMapAt(j).getAsDataList("FareGroup");
							if(comparedGroup != null){
								for(int comparedFlightIndex = 0; comparedFlightIndex < comparedGroup.getElementCount() && !bIsADupe; comparedFlightIndex++){
									
									DataMap comparedFlight = comparedGroup.getDataMapAt(comparedFlightIndex);							
									bIsADupe = compareFlight(currentFlight, comparedFlight);
									
									if(bIsADupe && Log.getLogLevel() <= Log.INFO) {
										Log.info(this, "Flight #" + (flightIndex+1) + " of group #" + (i+1) + " removed because it's a dupe of flight #" + (comparedFlightIndex+1) + " in group #" + (j+1));
									}
								}
							}
						}
						
						if(bIsADupe) {
							currentGroup.remove(flightIndex);
							flightIndex--;
						}
					}
					
					if(currentGroup.getElementCount() == 0){
						Log.info(this, "Group #" + (i+1) + " removed because it's empty");
						// A reply left with no fare groups is removed entirely, together with its
						// info groups.
						dlFareSearchRS.remove(i);
						i--;
					}
				}
			}
		}
		catch (Exception e) {
			// A failure part-way is logged as a warning and the partly cleaned list is returned;
			// removals already made stay.
			Log.warning(this, "Trouble while removing duplicate flights... ", e);
		}
		
		return dlFareSearchRS;
	}
	
	/**
	 * Two fare groups match only when their price attributes, bound count, flight counts, segment
	 * counts and, per segment, departure date, carrier code, flight number and ordered
	 * class-of-service values with their Status attributes are all equal. The first difference
	 * returns false; arrival data and departure times are not compared.
	 */
	private boolean compareFlight(DataMap dm1, DataMap dm2) {
		if(!dm1.getAttribute("FareType").equals(dm2.getAttribute("FareType"))){
			return false;
		}
		if(!dm1.getAttribute("TravelerCount").equals(dm2.getAttribute("TravelerCount"))){
			return false;
		}
		if(!dm1.getAttribute("TotalPrice").equals(dm2.getAttribute("TotalPrice"))){
			return false;
		}
		if(dm1.getAsDataList("OriginDestination").getElementCount() != dm2.getAsDataList("OriginDestination").getElementCount()){
			return false;
		}
		
		DataList dlOD1 = dm1.getDataList("OriginDestination");
		DataList dlOD2 = dm2.getDataList("OriginDestination");
		for(int i=0; i<dlOD1.getElementCount(); i++) {
			DataList dlFlights1 = dlOD1.getDataMapAt(i).getAsDataList("Flight");
			DataList dlFlights2 = dlOD2.getDataMapAt(i).getAsDataList("Flight");
			if(dlFlights1.getElementCount() != dlFlights2.getElementCount()) {
				return false;
			}
			for(int j=0; j<dlFlights1.getElementCount(); j++){
				DataList dlSegments1 = dlFlights1.getDataMapAt(j).getAsDataList("Segment");
				DataList dlSegments2 = dlFlights2.getDataMapAt(j).getAsDataList("Segment");
				if(dlSegments1.getElementCount() != dlSegments2.getElementCount()) {
					return false;
				}
				for(int k=0; k<dlSegments1.getElementCount(); k++) {
					
					DataMap dmSegment1 = dlSegments1.getDataMapAt(k);
					DataMap dmSegment2 = dlSegments2.getDataMapAt(k);
					if(!dmSegment1.getDataMap("Departure").getString("Date").equals(dmSegment2.getDataMap("Departure").getString("Date"))) {
						return false;
					}
					if(!dmSegment1.getDataMap("Carrier").getString("AirlineCode").equals(dmSegment2.getDataMap("Carrier").getString("AirlineCode"))) {
						return false;
					}
					if(!dmSegment1.getDataMap("Carrier").getString("FlightNumber").equals(dmSegment2.getDataMap("Carrier").getString("FlightNumber"))) {
						return false;
					}
					
					DataList dlCOS1 = dmSegment1.getDataMap("Classes").getAsDataList("ClassOfService");
					DataList dlCOS2 = dmSegment2.getDataMap("Classes").getAsDataList("ClassOfService");
					if(dlCOS1.getElementCount() != dlCOS2.getElementCount()) {
						return false;
					}
					
					// Classes are compared position by position, so the same classes in a
					// different order count as different.
					for(int l=0; l<dlCOS1.getElementCount(); l++) {
						if(!dlCOS1.getStringAt(l).equals(dlCOS2.getStringAt(l))) {
							return false;
						}
						if(!dlCOS1.getAttributesAt(l, "Status").equals(dlCOS2.getAttributesAt(l, "Status"))) {
							return false;
						}
					}
				}
			}
		}
		return true;
	}

	/**
	 * Turns each combination from assemble into its own fare group: one OriginDestination per
	 * bound holding only the chosen flight, with that bound's airport codes, the traveller groups
	 * and the currency copied from the source fare group. Each result is an outer map whose
	 * "FareGroup" entry holds the fare group and carries the FareType, TravelerCount and
	 * TotalPrice attributes.
	 */
	private DataList buildFareGroupDataList(List listFareGroup, 
											DataMap fareGroup,
											String  fareType,
											String  travelerCount,
											String  totalPrice) {

		DataList toReturnDataList = new DataList();
		DataMap dmFareGroup = null;
		DataMap datamap = null;

		try {
			for(Iterator i  = listFareGroup.iterator(); i.hasNext() ;) {

				Object objFareGroup = i.next();
					datamap = new DataMap();

					dmFareGroup = datamap.putSubDataMap("FareGroup");
					DataList dlOrigDest = fareGroup.getAsDataList("OriginDestination");		
					List origDestList = (List)objFareGroup;
					for (int iOrigDest=0; iOrigDest<origDestList.size(); iOrigDest++) {					
						DataMap dmFlight = (DataMap)origDestList.get(iOrigDest);
						DataMap dmOrigDest = new DataMap();
						dmOrigDest.add("Flight", dmFlight);
						dmFareGroup.add("OriginDestination", dmOrigDest);

						// Codes come from the source OriginDestination at the same index, so
						// position i in the combination must be bound i of the source fare group.
						String arrCode = dlOrigDest.getAttributesAt(iOrigDest, "ArrivalCode");
						String depCode = dlOrigDest.getAttributesAt(iOrigDest, "DepartureCode");
						dmFareGroup.addAttributeAt("OriginDestination", "ArrivalCode", arrCode, iOrigDest);
						dmFareGroup.addAttributeAt("OriginDestination", "DepartureCode", depCode, iOrigDest);
					}

					DataList dlTravelerGroup = fareGroup.getAsDataList("TravelerGroup");
					dmFareGroup.put("TravelerGroup", dlTravelerGroup);

					String currencyCode =  fareGroup.getString("CurrencyCode");
					String numberOfDecimals = fareGroup.getAttribute("CurrencyCode", "NumberOfDecimals");

					dmFareGroup.put("CurrencyCode", currencyCode);
					
					dmFareGroup.putAttribute("CurrencyCode", "NumberOfDecimals", numberOfDecimals);

					// Null attributes are left out instead of being written.
					if (fareType != null) {
						datamap.putAttribute("FareGroup", "FareType", fareType);
					}
					if (travelerCount != null) {
						datamap.putAttribute("FareGroup", "TravelerCount", travelerCount);
					}
					if (totalPrice != null) {
						datamap.putAttribute("FareGroup", "TotalPrice", totalPrice);
					}
					toReturnDataList.add(datamap);
					}

			} catch (Exception e) {
			Log.error(this, "Exception in buildFareGroupDataList method", e);
			// A failure in any combination replaces the partial list with an empty one, so this
			// fare group contributes no itinerary.
			return new DataList();
		}
		return toReturnDataList;
	}

	/**
	 * Builds one complete request for the cabin letters given: sale and ticketing info except for
	 * "1W", travellers and infants per passenger type, one OriginDestination per segment, pricing
	 * info, the optional number of options and the connection duration filters.
	 */
	private FareSearchRQ buildFareSearchRequest(String requestedCabin) {
		FareSearchRQ fareSearchRQ = new FareSearchRQ();
		// Assigning SaleInfo and TicketingInfo objects for every provider but 1W
		if (!m_provider.equalsIgnoreCase("1W")) {
			fareSearchRQ.setSaleInfo(getSaleInfo());
			fareSearchRQ.setTicketingInfo(getTicketingInfo());
		}

		// assigning the Number of Traveler and their types
		int nbPaxTypes = m_request.getNumberOfPaxTypes();
		for (int PaxTypeIndex = 0; PaxTypeIndex < nbPaxTypes; PaxTypeIndex++) {
			int nbPassenger = m_request.getNumberOfTravellers(PaxTypeIndex);
			int nbInfant = 0;
			// Infants are counted over the travellers of this type; 3 travellers of whom 2 have an
			// infant add 3 travellers and then 2 infants.
			for (int loop = 0; loop < nbPassenger; loop++) {
				if (m_request.hasInfant(PaxTypeIndex, loop)) {
					nbInfant++;
				}
			}

			String passengerType = m_request.getTravellerType(PaxTypeIndex);
			fareSearchRQ.addTraveller(FTravellerTool.formatFromAPI(passengerType), nbPassenger);
			if (nbInfant > 0) {
				fareSearchRQ.addInfant(nbInfant);
			}
		}
		int nbSegments = m_request.getNumberOfSegments();
		for (int SegmentIndex = 0; SegmentIndex < nbSegments; SegmentIndex++) {
			// Every segment gets the cabin passed in.
			fareSearchRQ.addOriginDestination(getOriginDestination(SegmentIndex, requestedCabin));
		}

		// getPricingInfo also fills m_privateFares through getPricingInfoType.
		fareSearchRQ.setPricingInfo(getPricingInfo());
		
		//Add number of options requested
		String numberOfOptionsRequested = m_request.getNumberOfOptionsRequested();
		if (numberOfOptionsRequested != null) {
			fareSearchRQ.setNumberOfOptionsRequested(numberOfOptionsRequested);
		}
		
		fareSearchRQ.setConnectionFilters(m_request.getMaximumDomesticConnectionDuration(),
											m_request.getMaximumDomesticGatewayCnxDuration(),
												m_request.getMaximumInternationalGatewayCnxDuration());
		return fareSearchRQ;
	}

	/**
	 * Refills the shared m_saleInfo: the city from the point of sale, for "1W" the point-of-sale
	 * currency, and then an override currency, which replaces any earlier currency when conversion
	 * override is requested.
	 */
	private SaleInfo getSaleInfo() {
		m_saleInfo.clear();
		m_saleInfo.setCityCode(m_request.getPointOfSale());
		if (m_provider.equals("1W")) 
			// Point of Sale currency is sent for 1W
			m_saleInfo.setCurrencyCode(m_request.getPointOfSaleCurrency());
		if (m_request.overrideCurrencyConversion())
			m_saleInfo.setCurrencyCode(m_request.getOverrideCurrency());
		return m_saleInfo;
	}

	/**
	 * Clears the shared holder and sets only the point-of-ticketing city.
	 */
	private TicketingInfo getTicketingInfo() {
		m_ticketingInfo.clear();
		m_ticketingInfo.setCityCode(m_request.getPointOfTicketing());
		return m_ticketingInfo;
	}

	private PricingInfo getPricingInfo() {
		// All three holders are cleared first because they are fields reused for every request
		// built.
		m_pricingInfo.clear();
		m_privateFares.clear();
		m_restrictions.clear();

		// All four options start on; each restriction code turns options off, except "NR", which
		// turns the penalty option on. Codes apply in request order and case-insensitively, so
		// "NRE" followed by "NR" leaves only the penalty option on; unknown and null codes are
		// ignored.
		m_restrictions.setAdvanceOption(true);
		m_restrictions.setMaximumStayOption(true);
		m_restrictions.setMinimumStayOption(true);
		m_restrictions.setPenaltyOption(true);

		int nbRestrictions = m_request.getNumberOfRestrictions();
		for (int i = 0; i < nbRestrictions; i++) {
			String restrictionType = m_request.getRestriction(i);

			if (restrictionType != null) {

				if (restrictionType.equalsIgnoreCase("NAP")) {
					m_restrictions.setAdvanceOption(false);
				} else if (restrictionType.equalsIgnoreCase("NMX")) {
					m_restrictions.setMaximumStayOption(false);
				} else if (restrictionType.equalsIgnoreCase("NMN")) {
					m_restrictions.setMinimumStayOption(false);
				} else if (restrictionType.equalsIgnoreCase("NPE")) {
					m_restrictions.setPenaltyOption(false);
				} else if (restrictionType.equalsIgnoreCase("NM")) {
					m_restrictions.setMaximumStayOption(false);
					m_restrictions.setMinimumStayOption(false);
				} else if (restrictionType.equalsIgnoreCase("NR")) {
					m_restrictions.setPenaltyOption(true);
				} else if (restrictionType.equalsIgnoreCase("RF")) {
					m_restrictions.setPenaltyOption(false);
				} else if (restrictionType.equalsIgnoreCase("NRE")) {
					m_restrictions.setAdvanceOption(false);
					m_restrictions.setMaximumStayOption(false);
					m_restrictions.setMinimumStayOption(false);
					m_restrictions.setPenaltyOption(false);
				}
			}

		}

		// getPricingInfoType has to run before the isEmpty check because it is what fills
		// m_privateFares with the office and corporate codes.
		m_pricingInfo.setFareType(getPricingInfoType());
		m_pricingInfo.setRestrictions(m_restrictions);
		if (!m_privateFares.getDataMap().isEmpty()) {
			m_pricingInfo.setPrivateFares(m_privateFares);
		}
		// Passing price to beat value
		double priceToBeat = m_request.getPriceToBeat();
		// Double.intValue truncates, so a price to beat of 199.99 is sent as 199.
		m_pricingInfo.setPriceToBeat(new Double(priceToBeat).intValue());

		return m_pricingInfo;
	}

	/**
	 * Picks the fare type with a fixed precedence: negotiated, then corporate, then unifare or
	 * corporate unifare, and "PUBL" when none applies. Every branch except the default also sets
	 * the office and provider on m_privateFares.
	 */
	protected String getPricingInfoType() {
		String pricingInfoType = "PUBL";

		if (m_request.isNegotiatedFares()) {
			pricingInfoType = "NEGO";
			m_privateFares.setOffice(m_office, m_provider);
		} else if (m_request.isCorporateFares()) {
			pricingInfoType = "NEGO";
			m_privateFares.setOffice(m_office, m_provider);
			TreeSet<String> treeCorporateList = null;
			// Corporate codes come from a TreeSet, so they are added in sorted order.
			treeCorporateList = m_request.getCorporateNumberList();
			if (null != treeCorporateList) {
				Iterator<String> iteratorCorporateList = treeCorporateList.iterator();
				while (iteratorCorporateList.hasNext()) {
					String strCorporateCode = iteratorCorporateList.next();
					m_privateFares.setCorporate(strCorporateCode, true, null);
				}
			}
		} else if (m_request.isUnifare() || m_request.isCorporateUnifares()) {
			// Unifare together with published fares gives "BOTH", whose corporate codes use the
			// two-argument setCorporate; otherwise "NEGO" uses the three-argument form.
			if (m_request.isPublishedFares()) {
				pricingInfoType = "BOTH";
			} else {
				pricingInfoType = "NEGO";
			}
			m_privateFares.setOffice(m_office, m_provider);
			TreeSet<String> treeCorporateList = null;
			treeCorporateList = m_request.getCorporateNumberList();
			if (null != treeCorporateList) {
				Iterator<String> iteratorCorporateList = treeCorporateList.iterator();
				while (iteratorCorporateList.hasNext()) {
					String strCorporateCode = iteratorCorporateList.next();
					if ("NEGO".equals(pricingInfoType)) {
						m_privateFares.setCorporate(strCorporateCode, true, null);
					} else {
						m_privateFares.setCorporate(strCorporateCode, null);
					}
				}
			}
		}
		return pricingInfoType;
	}

	/**
	 * For "1G", "1V" and "1W", compared case-insensitively, the segment's own time qualifier is
	 * sent; every other provider gets "DEPARTURE".
	 */
	private OriginDestination getOriginDestination(int segmentIndex, String reqCabin) {
		String timeQualifier = null;
		if ("1G".equalsIgnoreCase(m_provider) || "1V".equalsIgnoreCase(m_provider) || "1W".equalsIgnoreCase(m_provider)) {
			timeQualifier = m_request.getTimeQualifier(segmentIndex);
		} else {
			timeQualifier = "DEPARTURE";
		}
		return new OriginDestination(getDeparture(segmentIndex), getArrival(segmentIndex), getPreference(segmentIndex, reqCabin), timeQualifier);
	}

	/**
	 * The same three providers reuse the time qualifier as the sort method; others get the
	 * formatted time option qualifier. Any exception from the helper calls below yields a null
	 * Preference.
	 */
	private Preference getPreference(int segmentIndex, String reqCabin) {
		try {
			String sortMethod;
			if ("1G".equalsIgnoreCase(m_provider) || "1V".equalsIgnoreCase(m_provider) || "1W".equalsIgnoreCase(m_provider)) {
				sortMethod = m_request.getTimeQualifier(segmentIndex);
			} else {
				sortMethod = FSortTool.formatFromAPI(m_request.getTimeOptionQualifier(segmentIndex));
			}
			return new Preference(
				sortMethod,
				reqCabin,
				m_request.getDepartureTime(segmentIndex),
				getTimeWindow(segmentIndex),
				getDayWindow(segmentIndex),
				getAirline(segmentIndex),
				getConnection(segmentIndex),
				getAllianceCode(segmentIndex),
				getFlightType(segmentIndex),
				getMultiAirport(segmentIndex));
		} catch (Exception e) {
			Log.error(this, e.getMessage(), e);
			return null;
		}
	}

	/**
	 * Returns null unless a flag is set: either the nonstop request ("ND" request-wide or for this
	 * segment, any provider) or, for "1W" only, the connection flag chosen by m_backupLevel.
	 */
	private FlightType getFlightType(int segmentIndex) {

		FlightType passFlightType = null;
		boolean isEnforceSameCarrier = m_request.isEnforceSameCarrier();
		String flightType = m_request.getFlightCategory();
		String flightTypeAtIndex = m_request.getFlightCategory(segmentIndex);

		String noStopDirect = null;
		String oneConnectSingleAirline = null;
		String twoConnectSingleAirline = null;
		String threeConnectSingleAirline = null;
		String oneConnectMultipleAirline = null;
		String twoConnectMultipleAirline = null;
		String threeConnectMultipleAirline = null;

		// The nonstop value is "Y" for "1W" and "1P" and "M" for every other provider, and it
		// takes precedence over the "1W" connection flags.
		if (((flightType != null) && flightType.equalsIgnoreCase("ND")) || ((flightTypeAtIndex != null) && flightTypeAtIndex.equalsIgnoreCase("ND"))) {
			if (m_provider.equals("1W") || m_provider.equals("1P")) {
				noStopDirect = "Y";
			} else {
				noStopDirect = "M";
			}
		}		else if (m_provider.equals("1W")) {
			// Level 0 sets a oneConnect flag, 1 a twoConnect flag and 2 a threeConnect flag;
			// enforce-same-carrier picks the SingleAirline variant, otherwise the MultipleAirline
			// one. A "1W" retry at level 1 without enforcement sets only
			// twoConnectMultipleAirline; level 3 or higher sets nothing, so null is returned.
			if (m_backupLevel == 0) {
				if (isEnforceSameCarrier) {
					oneConnectSingleAirline = "Y";
				} else {
					oneConnectMultipleAirline = "Y";
				}
			} else if (m_backupLevel == 1) {
				if (isEnforceSameCarrier) {
					twoConnectSingleAirline = "Y";
				} else {
					twoConnectMultipleAirline = "Y";
				}
			} else if (m_backupLevel == 2) {
				if (isEnforceSameCarrier) {
					threeConnectSingleAirline = "Y";
				} else {
					threeConnectMultipleAirline = "Y";
				}
			}
		}

		if ((noStopDirect != null)
			|| (oneConnectSingleAirline != null)
			|| (twoConnectSingleAirline != null)
			|| (threeConnectSingleAirline != null)
			|| (oneConnectMultipleAirline != null)
			|| (twoConnectMultipleAirline != null)
			|| (threeConnectMultipleAirline != null)) {

			passFlightType = new FlightType(
				noStopDirect,
				oneConnectSingleAirline,
				twoConnectSingleAirline,
				threeConnectSingleAirline,
				oneConnectMultipleAirline,
				twoConnectMultipleAirline,
				threeConnectMultipleAirline);
		}

		return passFlightType;
	}

	/**
	 * Request-wide counts apply unless this segment has its own non-zero count. Each slot starts
	 * from the segment's unindexed city and is replaced by the indexed city when that is non-null;
	 * all cities are upper-cased. With neither list, null is returned and no connection filter is
	 * sent.
	 */
	private Connection getConnection(int segmentIndex) {

		String[] IncludeConnections = null;
		String[] ExcludeConnections = null;

		try {
			int nbOfPreferredConnectionCities = m_request.getNumberOfPreferredConnectionCities();
			int nbOfExcludedConnectionCities = m_request.getNumberOfExcludedConnectionCities();
			if (m_request.getNumberOfPreferredConnectionCities(segmentIndex) > 0) {
				nbOfPreferredConnectionCities = m_request.getNumberOfPreferredConnectionCities(segmentIndex);
			}
			if (m_request.getNumberOfExcludedConnectionCities(segmentIndex) > 0) {
				nbOfExcludedConnectionCities = m_request.getNumberOfExcludedConnectionCities(segmentIndex);
			}
			if (nbOfPreferredConnectionCities > 0) {
				IncludeConnections = new String[nbOfPreferredConnectionCities];
				for (int loop = 0; loop < nbOfPreferredConnectionCities; loop++) {
					IncludeConnections[loop] = m_request.getPreferredConnectionCity(segmentIndex).toUpperCase();
					if (m_request.getPreferredConnectionCity(segmentIndex, loop) != null) {
						IncludeConnections[loop] = m_request.getPreferredConnectionCity(segmentIndex, loop).toUpperCase();
					}
				}
			}

			if (nbOfExcludedConnectionCities > 0) {
				ExcludeConnections = new String[nbOfExcludedConnectionCities];
				for (int loop = 0; loop < nbOfExcludedConnectionCities; loop++) {
					ExcludeConnections[loop] = m_request.getExcludedConnectionCity(segmentIndex).toUpperCase();
					if (m_request.getExcludedConnectionCity(segmentIndex, loop) != null) {
						ExcludeConnections[loop] = m_request.getExcludedConnectionCity(segmentIndex, loop).toUpperCase();
					}
				}
			}

			if (IncludeConnections == null && ExcludeConnections == null) {
				return null;
			} else {
				return new Connection(IncludeConnections, ExcludeConnections);
			}
		} catch (Exception e) {
			// Any exception, such as a null city string reaching toUpperCase, is logged and null
			// is returned.
			Log.error(this, e.getMessage(), e);
			return null;
		}
	}

	/**
	 * A location list from the request takes precedence over the single departure point, and the
	 * date is set in both cases after FDateTool conversion.
	 */
	private Departure getDeparture(int segmentIndex) {
		Departure departure = new Departure();

		if (m_request.isDepLocListAvailable(segmentIndex)) {
			DataList depLocs = m_request.getDeparturePoints(segmentIndex);
			departure.setLocations(depLocs);
		} else {
			String departurePoint = m_request.getDeparturePoint(segmentIndex);
			// strip a trailing '+' from the location code
			if ((departurePoint != null) && (departurePoint.endsWith("+")))
				departurePoint = departurePoint.substring(0, departurePoint.length() - 1);
			// A point such as "XYZ+" is sent as "XYZ"; a location list is passed through
			// unchanged.
			departure.setCityCode(departurePoint);
		}

		String departureDate = m_request.getDepartureDate(segmentIndex);
		departure.setDate(FDateTool.formatFromAPI(departureDate));
		return departure;
	}

	/**
	 * Same location rules as getDeparture, but no date is set.
	 */
	private Arrival getArrival(int segmentIndex) {
		Arrival arrival = new Arrival();

		if (m_request.isArrLocListAvailable(segmentIndex)) {
			DataList arrLocs = m_request.getArrivalPoints(segmentIndex);
			arrival.setLocations(arrLocs);
		} else {
			String arrivalPoint = m_request.getArrivalPoint(segmentIndex);
			// strip a trailing '+' from the location code
			if ((arrivalPoint != null) && (arrivalPoint.endsWith("+")))
				arrivalPoint = arrivalPoint.substring(0, arrivalPoint.length() - 1);

			arrival.setCityCode(arrivalPoint);
		}

		return arrival;
	}

	private String getAllianceCode(int segmentIndex) {

		String allianceCode = null;
		
		try {
			int nbOfPreferredAirlines = m_request.getNumberOfPreferredAirlines();
			boolean useGlobalPreferred = true;
			if (m_request.getNumberOfPreferredAirlines(segmentIndex) > 0) {
				nbOfPreferredAirlines = m_request.getNumberOfPreferredAirlines(segmentIndex);
				useGlobalPreferred = false;
			}
			
			for (int loop = 0; loop < nbOfPreferredAirlines; loop++) {
				String preferredAirline = useGlobalPreferred ? m_request.getPreferredAirline(loop) : m_request.getPreferredAirline(segmentIndex, loop);
				if (preferredAirline != null
						&& (preferredAirline.equalsIgnoreCase("OW")
								|| preferredAirline.equalsIgnoreCase("*Q")
								|| preferredAirline.equalsIgnoreCase("*A")
								|| preferredAirline.equalsIgnoreCase("*S"))) {
					allianceCode = "/" + preferredAirline.toUpperCase();
					return allianceCode;
				}
			}
			
			return allianceCode;
		} catch (Exception e) {
			Log.error(this, e.getMessage(), e);
			return null;
		}
	}
	
	/**
	 * Included airlines are set before excluded ones; an exception in either discards the whole
	 * Airline and returns null.
	 */
	private Airline getAirline(int segmentIndex) {
		Airline airline = new Airline();

		try {
			extractIncludedAirlines(segmentIndex, airline);

			extractExcludedAirlines(segmentIndex, airline);
			return airline;
		} catch (Exception e) {
			Log.error(this, e.getMessage(), e);
			return null;
		}
	}

	/**
	 * Only "1V" and "1G" get a two-letter value, origin then destination, each "Y" or "N"; every
	 * other provider gets null.
	 */
	private String getMultiAirport(int segmentIndex) {
	    String multiAirport				= null;
		String origMultiAirport = "N";
	    String destMultiAirport = "N";
		if ("1V".equals(m_provider) || "1G".equals(m_provider)) {
			if (m_request.getCustomMultiAirport()) {
	  			// With the custom multi-airport setting a city always gives "Y"; an airport gives
	  			// "N" when multi-airport is off or the point comes from the custom table, and "Y"
	  			// otherwise. A departure city and an arrival airport from the custom table, with
	  			// multi-airport on, give "YN".
	  			if (!m_request.isDepartureCity(segmentIndex)) {
	  				if (m_request.getMultiAirport()) {
	  					if (m_request.getIsDepPointFromCustomMultiAirportTable(segmentIndex)) {
	  						origMultiAirport = "N";
	  					} else {
	  						origMultiAirport = "Y";
	  					}
	  				} else {
	  					origMultiAirport = "N";
	  				}
	  			} else {
	  				origMultiAirport = "Y";
	  			}
	  			if (!m_request.isArrivalCity(segmentIndex)) {
	  				if (m_request.getMultiAirport()) {
	  					if (m_request.getIsArrPointFromCustomMultiAirportTable(segmentIndex)) {
	  						destMultiAirport = "N";
	  					} else {
	  						destMultiAirport = "Y";
	  					}
	  				} else {
	  					destMultiAirport = "N";
	  				}
	  			} else {
	  				destMultiAirport = "Y";
	  			}
				multiAirport = origMultiAirport + destMultiAirport;
			} else {
			// Without the custom setting a value is built only when multi-airport is off: "N" for
			// an airport location and "Y" otherwise; with multi-airport on, null is returned.
			if (!m_request.getMultiAirport()) {
				if (m_request.isDepartureLocationAirport(segmentIndex)) {
					origMultiAirport = "N";
				} else {
					origMultiAirport = "Y";
				}
				if (m_request.isArrivalLocationAirport(segmentIndex)) {
					destMultiAirport = "N";
				} else {
					destMultiAirport = "Y";
				}
				multiAirport = origMultiAirport + destMultiAirport;
			}
		}
		}
		    return multiAirport;
	}
	
	/**
	 * Per-segment excluded airlines replace the request-wide list when present. The count is
	 * capped at 20 for "1W" and 24 for "1G" and "1V"; any other provider gets an empty array.
	 * Thirty codes on "1G" send the first 24, upper-cased.
	 */
	private void extractExcludedAirlines(int segmentIndex, Airline airline) {
		int nbOfExcludedAirlines = m_request.getNumberOfExcludedAirlines();
		boolean useGlobalExcluded = true;
		if (m_request.getNumberOfExcludedAirlines(segmentIndex) > 0) {
			nbOfExcludedAirlines = m_request.getNumberOfExcludedAirlines(segmentIndex);
			useGlobalExcluded = false;
		}
		if (nbOfExcludedAirlines > 0) {
			int restrictedNbOfExcludedAirlines = 0;
			// Excluded airlines limit depends on the GDS; other providers send none
			if (m_provider.equals("1W")) {
				restrictedNbOfExcludedAirlines = (nbOfExcludedAirlines < 20) ? nbOfExcludedAirlines : 20;
			} else if (m_provider.equals("1G")) {
				restrictedNbOfExcludedAirlines = (nbOfExcludedAirlines < 24) ? nbOfExcludedAirlines : 24;
			} else if (m_provider.equals("1V")) {
				restrictedNbOfExcludedAirlines = (nbOfExcludedAirlines < 24) ? nbOfExcludedAirlines : 24;
			}
			String[] ExcludeAirlines = new String[restrictedNbOfExcludedAirlines];
			for (int loop = 0; loop < restrictedNbOfExcludedAirlines; loop++) {
				if (useGlobalExcluded) {
					ExcludeAirlines[loop] = m_request.getExcludedAirline(loop).toUpperCase();
				} else {
					ExcludeAirlines[loop] = m_request.getExcludedAirline(segmentIndex, loop).toUpperCase();
				}
			}
			airline.setExcludeAirline(ExcludeAirlines);
		}
	}

	/**
	 * Same per-segment override and the same caps for "1V", "1G" and "1W", but any other provider
	 * keeps the full count. A null airline entry throws at toUpperCase, and getAirline then
	 * returns null.
	 */
	private void extractIncludedAirlines(int segmentIndex, Airline airline) {

		int nbOfPreferredAirlines = m_request.getNumberOfPreferredAirlines();
		boolean useGlobalPreferred = true;
		if (m_request.getNumberOfPreferredAirlines(segmentIndex) > 0) {
			nbOfPreferredAirlines = m_request.getNumberOfPreferredAirlines(segmentIndex);
			useGlobalPreferred = false;
		}
		if (nbOfPreferredAirlines > 0) {
			if ("1V".equals(m_provider) || "1G".equals(m_provider)) {
				if (nbOfPreferredAirlines > 24) {
					nbOfPreferredAirlines = 24;
				}
			}
			else if ("1W".equals(m_provider)) {
				if (nbOfPreferredAirlines > 20) {
					nbOfPreferredAirlines = 20;
				}
			}
			String[] IncludeAirlines = new String[nbOfPreferredAirlines];
			for (int loop = 0; loop < nbOfPreferredAirlines; loop++) {
				if (useGlobalPreferred) {
					IncludeAirlines[loop] = m_request.getPreferredAirline(loop).toUpperCase();
				} else {
					IncludeAirlines[loop] = m_request.getPreferredAirline(segmentIndex, loop).toUpperCase();
				}
			}
			airline.setIncludeAirline(IncludeAirlines);
		}
	}
	/**
	 * A window of zero or less means no window, so null is returned.
	 */
	private TimeWindow getTimeWindow(int segmentIndex) {
		
		int iTimeWindow  = m_request.getTimeWindow(segmentIndex);
		
		if (iTimeWindow > 0) {
			TimeWindow timeWindow =  new TimeWindow();
			Integer    theTimeWindow = (Integer)iTimeWindow;

			//limit time window max value for 1W GDS.
			if (iTimeWindow > 9 && m_provider.equals("1W")) {
				// Only the hours before are capped for "1W"; the hours after keep the full value,
				// so 12 gives 9 before and 12 after.
				timeWindow.setHoursBefore(Integer.valueOf("9"));
			} else {
				timeWindow.setHoursBefore(theTimeWindow);
			}
			timeWindow.setHoursAfter(theTimeWindow);

			return timeWindow;
		} else {
			return null;
		}
	}

	private DayWindow getDayWindow(int segmentIndex) {

		// Logic to be added
		return new DayWindow((Integer) null, (Integer) null);
	}
}
