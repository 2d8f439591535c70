/*
 * Prices a fare request either as one call or by splitting its bounds into per-carrier
 * sub-requests that run concurrently and are merged into one response. process checks the input
 * and rejects RESTRICTION_TYPE "A". It strips the split-by-airline feature and surface segments,
 * then fares without split through ProcessFareDispatcher when the trip is not US domestic or
 * carries no corporate number. Otherwise buildListFareRequest, buildCall and buildSplitRequestList
 * group bounds by carrier, callProcessFare runs the groups through ConcurrentFareProcessCall, and
 * buildResponse maps segment ids back by departure date and joins the pricing solutions. If a
 * split into several requests fails, corporate codes are removed and the whole trip is refared
 * unsplit.
 */
package com.dalrotia.ocg.standard.business.fare;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.businessresponse.ProcessSplitFareBeanResponse;
import com.dalrotia.ocg.standard.business.fare.concurrent.ConcurrentFareProcessCall;
import com.dalrotia.ocg.standard.business.fare.concurrent.ConcurrentFareProcessCallException;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FareBeanResponseInterface;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.sort.PricingSolutionBySegmentIdComparator;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.multiplepricing.todictionary.TripListMultiplePricingSolutionDataMapBuilder;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * @brief: splits the input flight list, obtains Fares for the chunks and then stitches them together.
 * Splits only US-Domestic trips having a corpCode; fails when both restricted and unrestricted are requested
 */
public class ProcessSplitFare extends ProcessFare {

	static private Logger s_logger = LoggerFactory.getLogger(ProcessSplitFare.class);

	/**
	 * Checks the input structure
	 * Mandatory fields ar "FLOW_SIGNATURE" and "LIST_PRICE_BY_INPUT"
	 * @param fareRequest contains the input
	 * @return boolean weather the input is ok
	 */	
	public boolean dataCheck(DataMap fareRequest){
		// Only these two keys gate the split; LIST_ITINERARY, which isUSDomesticRequest and the
		// split builders read later, is not checked here.
		return fareRequest.isThere("FLOW_SIGNATURE") && fareRequest.isThere("LIST_PRICE_BY_INPUT");				
	}

	/**
	 * A trip counts as US domestic when every bound's first segment begins in COUNTRY_CODE "US"
	 * and its last segment ends in "US"; middle segments are not inspected, so a US-CA-US bound
	 * still qualifies.
	 */
	protected boolean isUSDomesticRequest(DataMap fareRequest){
		// Starts true, so an empty itinerary list is reported as domestic.
		boolean USDomestic = true;
		DataList itinList = fareRequest.getAsDataList("LIST_ITINERARY");
		// The loop does not stop at the first non-US bound; any single failing bound is enough to
		// return false.
		for(int itineraryNr=0; itineraryNr<itinList.size();itineraryNr++){
			DataList segmentList = itinList.getDataMapAt(itineraryNr).getDataMap("ELEMENT").getAsDataList("LIST_SEGMENT");
			if(!segmentList.getDataMapAt(0).getDataMap("B_LOCATION").getString("COUNTRY_CODE").equals("US")){
				USDomestic = false;
			}
			
			if(!(segmentList.getDataMapAt(segmentList.size()-1).getDataMap("E_LOCATION").getString("COUNTRY_CODE").equals("US"))){
				USDomestic = false;
			}
		}
		return USDomestic;
	}
	
	/**
	 * Only the first LIST_PRICE_BY_INPUT entry is examined, and only a RESTRICTION_TYPE of "A" in
	 * any letter case makes process reject the split.
	 */
	protected boolean isBothRestrictedAndUnrestricted(DataMap fareRequest){
		boolean RestrictedAndUnrestricted = false;
		DataMap listPriceByInputDM = fareRequest.getAsDataList("LIST_PRICE_BY_INPUT").getDataMapAt(0);
		if(listPriceByInputDM != null && listPriceByInputDM.isThere("RESTRICTION_TYPE")){
			String restrictionType = listPriceByInputDM.getString("RESTRICTION_TYPE");
			if(restrictionType.equalsIgnoreCase("A")){
				RestrictedAndUnrestricted = true;
			}
		}
		return RestrictedAndUnrestricted;
	}
	
	/**
	 * Fares the whole request in one dispatcher call and copies the cabin onto the itineraries. A
	 * "FAIL" status returns the dispatcher's own bean response, without the warning. Any other
	 * status wraps a clone of the response in a new ProcessSplitFareBeanResponse. The warning is
	 * attached only when both its number and its text are non-null.
	 */
	protected FareBeanResponseInterface globalFareNoSplit(DataMap fareRequest, SiteContext siteContext, Integer warningMessage, String warningString) {
		if (s_logger.isInfoEnabled()) {
			s_logger.info("Refaring with warning: " + warningString);
		}
		ProcessFareDispatcher processFareDispatcher = new ProcessFareDispatcher();
		
		FareBeanResponseInterface beanResponse = processFareDispatcher.process(fareRequest, siteContext);
		DataMap fareResponse = beanResponse.toDataMap(siteContext);
				
		// Copy cabin to itinerary
		boolean activateFixPTR02637584 = true;
		// The flag is a local constant set to true, so the cabin copy runs whenever both lists are
		// present in the response.
		if (activateFixPTR02637584) {
			DataList fareResponseListPricingSolution = fareResponse.getDataList("LIST_PRICING_SOLUTION");
			DataList fareResponseListItinerary = fareResponse.getDataList("LIST_ITINERARY");
			if(fareResponseListPricingSolution!=null && fareResponseListItinerary!=null)
				TripListMultiplePricingSolutionDataMapBuilder.copyCabinFromTripFareToItinerary(fareResponseListPricingSolution, fareResponseListItinerary);
		}
		// END - Copy cabin to itinerary
		
		if(fareResponse.getString("TX_STATUS").equals("FAIL")){
			if (s_logger.isInfoEnabled()) {
				s_logger.info("Backup faring failed");
			}
			// Returned as is, so a failed backup call never carries the warning passed in.
			return beanResponse;
		}

		// Messages are written into this clone rather than into fareResponse, which stays as the
		// dispatcher returned it.
		DataMap fareOutput = (DataMap)fareResponse.clone();
		ErrorList errorList = new ErrorList();		
		FareBeanResponseInterface fareBeanResponse = new ProcessSplitFareBeanResponse(fareOutput, errorList);

		if(warningMessage!=null && warningString!=null){
			ListMessageHandler.addUserMessage(warningMessage, warningString, errorList);
			// Relies on getSiteContext(), which process sets before any path that reaches this
			// method.
			ListMessageHandler.addListMessageToDataMap(fareOutput, errorList, getSiteContext());
		}
		
		return fareBeanResponse;
	}

	@Override
	public FareBeanResponseInterface process(DataMap fareRequest, SiteContext siteContext) {			
		if (s_logger.isInfoEnabled()) {
			s_logger.info("ProcessSplitFare: process");
		}
		
		// The flow signature is tagged as a faring transaction and written back into the request,
		// so every later clone of the request carries it.
		FlowSignature flowSignature = createFlowSignature(fareRequest);				        
		if(flowSignature != null) {
			flowSignature.setTransaction(FlowSignature.TRANSACTION_FARING);
			fareRequest.put("FLOW_SIGNATURE", flowSignature.toDataMap());
		}
		// Must run before callProcessFare or globalFareNoSplit, because both read the stored site
		// context rather than the parameter.
		setSiteContext(siteContext);
		
		DataMap fareOutput = new DataMap();
		ErrorList errorList = new ErrorList();
		
		try{
			m_contextBuilder = createFaringContextBuilder(fareRequest, siteContext, flowSignature);
			setFareContext(m_contextBuilder.createFareContext());
			
			// The check runs after the fare context is built; a failure is caught below and
			// returned as a FAIL output.
			if(!dataCheck(fareRequest)){
				throw new FareInvalidConfigException("Invalid split fare input",new EventLogItem(25, "DATACHECK"));
			}
			
			if(isBothRestrictedAndUnrestricted(fareRequest)){
				throw new FareFunctionalException(FareMessages.SPLIT_WITH_BOTH_RESTR_UNRESTR,"Trying to split with both restricted and unrestricted fare option",new EventLogItem(25, "FARE COMMAND AND OPTIONS"));
			}
			
			// Done before any clone of the request is made, so neither the sub-requests nor the
			// unsplit fallback carry the split-by-airline feature.
			removeSplitFeature(fareRequest, FlowSignature.FEATURE_SPLIT_BY_AIRLINE);
			
			// The domestic check and the split both work on the request as this inherited call
			// leaves it.
			removeSurfaceSegments(fareRequest);
			
			if(!isUSDomesticRequest(fareRequest)){
				if (s_logger.isInfoEnabled()) {
        			s_logger.info("Trip is not US domestic - fare without split.");
        		}
				// A non-US trip is priced whole and carries the NON_US_ITINERARY warning.
				return globalFareNoSplit(fareRequest, siteContext, FareMessages.NON_US_ITINERARY, "Non US itinerary");
			} else if(!hasCorporateCode(fareRequest)) {
				// No corporate code on the fareRequest  - therefore fare with the "global" process fare call
				
				if (s_logger.isInfoEnabled()) {
					s_logger.info("fare request has no corporate code - fare without split.");
				}
				// Without a corporate number the trip is priced whole with no warning attached.
				return globalFareNoSplit(fareRequest, siteContext, null, null);				
			}
			
			DataList listItineraryOfFareRequest = fareRequest.getDataList("LIST_ITINERARY"); 
			
			List concurrentFareRequest = buildListFareRequest(fareRequest, listItineraryOfFareRequest);
			
			// Besides returning the responses, this fills fareOutput with the first response's
			// entries, which buildResponse then overrides.
			DataList concurrentResponseList = callProcessFare(concurrentFareRequest, fareOutput);
			
			buildResponse(fareRequest, fareOutput, concurrentResponseList, errorList);
			
			// A refare is tried only for a real split. For example, AA and UA bounds make two
			// sub-requests, and if either is not SUCCESS the trip is refared without corporate
			// codes. A single sub-request that fails is returned as FAIL.
			if("FAIL".equals(fareOutput.getString("TX_STATUS")) && concurrentFareRequest.size()>1){
				if (s_logger.isInfoEnabled()) {
					s_logger.info("Split failed, removing corporate code and refare.");
				}
				// Mutates fareRequest in place, so the fallback call prices without corporate
				// numbers.
				removeCorpCode(fareRequest);
				return globalFareNoSplit(fareRequest, siteContext, FareMessages.SPLIT_FAILED_CORPCODE_REMOVED, "Split failed. Corp code removed.");				
			}
			
		} catch (FareFunctionalException fareFunctionalException) {
			// Functional errors become a FAIL output carrying their messages.
			errorList = handleFareBaseException(fareFunctionalException);
			fareOutput.put("TX_STATUS", "FAIL");
			ListMessageHandler.addListMessageAndStatusToDataMap(fareOutput, errorList, siteContext);
		} catch (FareBaseException fareBaseException) {
			errorList = handleFareBaseException((FareTechnicalException)fareBaseException);
			fareOutput.put("TX_STATUS", "FAIL");
			ListMessageHandler.addListMessageAndStatusToDataMap(fareOutput, errorList, siteContext);
		} catch (Exception exception) {
			// Anything unexpected, including a runtime exception rethrown by callProcessFare, is
			// logged and reported as a generic BUSINESS_ERROR.
			s_logger.error("Runtime exception in process method", exception);
			errorList = new ErrorList(); 
			ListMessageHandler.addUserMessage(CommonMessages.BUSINESS_ERROR, "Runtime exception in process method", errorList);			
			fareOutput.put("TX_STATUS", "FAIL");
			ListMessageHandler.addListMessageAndStatusToDataMap(fareOutput, errorList, siteContext);
		}
		
		// Reached after a completed split or after any catch block; in both cases the result is
		// whatever fareOutput and errorList now hold.
		return new ProcessSplitFareBeanResponse(fareOutput, errorList);
	}
	
	protected List buildListFareRequest(DataMap fareRequest, DataList listItinerary){
		if (s_logger.isInfoEnabled()) {
			s_logger.info("ProcessSplitFare: buildListFareRequest - creating template request");
		}
		
		// The template drops cabin info, split criteria and discount cards, so none of them reach
		// any sub-request; fareRequest itself still holds them for a fallback call.
		DataMap templateFareRequest = (DataMap)fareRequest.clone();
        
        templateFareRequest.remove("LIST_CABIN_INFO");
        
        // remove split criteria
        templateFareRequest.remove("LIST_SPLIT_CRITERIA");
        templateFareRequest.remove("LIST_DISCOUNT_CARD");
        
        ArrayList call = new ArrayList();
        
        call.addAll(buildCall(templateFareRequest, listItinerary));

        return call;
	}
	
	
	/** 
	 * Build the call to the Fare Engine splitting the trip by Airline, considering directionality as a criterion for splitting the trip apart.
	 * If the trip is multicarrier it is NOT split into the various airline components. 
	 **/
	protected ArrayList buildCall(DataMap templateFareRequest, DataList listItinerary) {
		
		// Sub-requests come out in the iteration order of a HashSet of carrier keys, so their
		// order does not follow the order of the bounds.
		ArrayList call = new ArrayList();
	
		ArrayList requestList = buildSplitRequestList(templateFareRequest, listItinerary);
				
		Iterator requestIterator = requestList.iterator();
						
		while(requestIterator.hasNext()) {
			DataMap request = (DataMap)requestIterator.next();
			call.add(request);
		}
		
		return call;
	}
	
	
	/** 
	 * Function that scans the input fare request and removes all the corporate numbers/agreements in order
	 * to have a backup fare anyway if the split response fares are incompatible.
	 **/
	protected void removeCorpCode(DataMap fareRequest){
		if (s_logger.isInfoEnabled()) {
            s_logger.info("Removing corporate code from fareRequest");
        }
		
		DataList listPriceByInput = fareRequest.getAsDataList("LIST_PRICE_BY_INPUT");
		
		for(int iPriceByInput=0; iPriceByInput<listPriceByInput.size();iPriceByInput++){
			DataMap currPricebyInput = (DataMap) listPriceByInput.getAt(iPriceByInput);
	        currPricebyInput.remove("LIST_CORPORATE_NUMBER");
	        currPricebyInput.remove("TYPE_OF_CORPORATE_FARE");
		}
	}
	
	
	/** 
	 * Function that scans the input fare request and verifies the existence (even one application
	 * is enough) of corporate numbers/agreements to apply when faring the trip.
	 * @return  TRUE if has corporate code, FALSE otherwise
	 **/
	protected boolean hasCorporateCode(DataMap fareRequest){
		if (s_logger.isInfoEnabled()) {
            s_logger.info("Checking corporate code in fareRequest");
        }
		
		DataList listPriceByInput = fareRequest.getAsDataList("LIST_PRICE_BY_INPUT");
		
		for(int iPriceByInput=0; iPriceByInput<listPriceByInput.size();iPriceByInput++){
			DataMap currPricebyInput = (DataMap) listPriceByInput.getAt(iPriceByInput);
	        if(currPricebyInput.containsKey("LIST_CORPORATE_NUMBER"))
	        	return true;
		}
		return false; // Got to the end without finding any DataList "LIST_CORPORATE_NUMBER" which recall the corporate code
	}
	
	
	/** 
	 * Function that splits the input fare request producing a list of requests to send to the fare engine
	 * The split request consist in looping on the single legs of each bound (itinerary) and, keeping the outward 
	 * of the itinerary, splits in a list on the bases of the airline code. If the itinerary is multicarrier
	 * "MULTICARRIER" is used as airline code. Such list of flights each already having its own airline code, is pushed into a map 
	 * in a key corresponding to the carrier code.
	 **/
	protected ArrayList buildSplitRequestList(DataMap templateFareRequest, DataList listItinerary) {
				
		if (s_logger.isInfoEnabled()) {
			s_logger.info("ProcessSplitFare: buildSplitRequestList - splitting request");
		}
		
		ArrayList requestList = new ArrayList();
		DataMap fareRequestToAdd = null;

		// Fare classes are matched to segments by overall position: the n-th LIST_FARE_CLASS entry
		// belongs to the n-th segment, counting through all bounds in order.
		boolean hasFareClass = templateFareRequest.isThere("LIST_FARE_CLASS");

		DataList itinList = (DataList) listItinerary.clone();
		DataList fareClassList = null;
		if(hasFareClass){
			fareClassList = templateFareRequest.getAsDataList("LIST_FARE_CLASS");
		}
		
		DataMap segmentsSortedByCarrier = new DataMap();
		
		DataMap fareClassSortedByCarrier = new DataMap();
		
		Set uniqueCarriers = new HashSet();
		
		// The counter is incremented before use, so ids start at 1; bounds of 2 and 1 segments get
		// ids 1, 2 and 3.
		int segmentIDCounter = 0;
		
		for(int iBound=0;iBound<itinList.size();iBound++){
			DataMap bound = itinList.getDataMapAt(iBound);
			DataMap elem = bound.getDataMap("ELEMENT");
			
			DataList elemSegm = elem.getDataList("LIST_SEGMENT");
			
			Set elemCarriers = new HashSet(); // Check if there is a single carrier for the itinerary, if not I put "MULTICARRIER"
			// With one carrier this ends as that carrier's code; a bound with no segments keeps
			// "NotSet" as its key.
			String currCarrier = "NotSet";
			
			DataList elemFareClass = new DataList();
			
			for(int jSegm=0; jSegm<elemSegm.size(); jSegm++){
				segmentIDCounter++;
				
				DataMap currSegm = elemSegm.getDataMapAt(jSegm);
				currSegm.put("SEGMENT_ID", Integer.valueOf(segmentIDCounter));
					
				currCarrier = currSegm.getDataMap("AIRLINE").getString("CODE");
				elemCarriers.add(currCarrier);
				
				if(hasFareClass){
					elemFareClass.add(fareClassList.getDataMapAt(segmentIDCounter-1));
				}
				
			}
			
			String carriers;
			// For example, a bound flown AA then UA is keyed "MULTICARRIER", while an AA-AA bound
			// is keyed "AA".
			if(elemCarriers.size()>1){
				carriers = "MULTICARRIER";
			}else{
				carriers = currCarrier;
			}
			
			// Bounds sharing a key collect under it, so two all-AA bounds end up in one
			// sub-request.
			segmentsSortedByCarrier.add(carriers, bound);
			
			if(hasFareClass){
				DataMap fareClasses = new DataMap();
				fareClasses.put("LIST_FARE_CLASS", elemFareClass);
				fareClassSortedByCarrier.add(carriers, fareClasses);
			}
			
			// One sub-request is built for each distinct key in this set.
			uniqueCarriers.add(carriers);
		}

		// Build the request sending to Fare Engine
		
		Iterator carrierIterator = uniqueCarriers.iterator();

		while(carrierIterator.hasNext()){
			String carrierCode = (String)carrierIterator.next();
			DataList flights = segmentsSortedByCarrier.getAsDataList(carrierCode);

			// Each sub-request is a fresh clone of the template with only the bounds for its key
			// as its itinerary.
			fareRequestToAdd = (DataMap)templateFareRequest.clone();
			fareRequestToAdd.remove("LIST_ITINERARY");
			fareRequestToAdd.put("LIST_ITINERARY", flights);

			if(hasFareClass){
				DataList fareClassesList = fareClassSortedByCarrier.getAsDataList(carrierCode);
				fareRequestToAdd.remove("LIST_FARE_CLASS");
				DataList compiledFareClassList = new DataList();
				// The fare class lists of the grouped bounds are joined in the order the bounds
				// were added, which matches the order in flights.
				for(int iFareClass=0; iFareClass<fareClassesList.size();iFareClass++){
					compiledFareClassList.addAll(fareClassesList.getDataMapAt(iFareClass).getAsDataList("LIST_FARE_CLASS"));
				}
				fareRequestToAdd.put("LIST_FARE_CLASS", compiledFareClassList);	
			}			
			
			// A single bound becomes one-way "O". Several bounds stay "R" only when the whole trip
			// maps to one key and was "R" already; anything else is "C". For example, AA outbound
			// with UA return gives two "O" requests.
			if(flights.size()==1){
				fareRequestToAdd.put("TRIP_TYPE", "O");
			}else if(uniqueCarriers.size()==1 && fareRequestToAdd.getString("TRIP_TYPE").equals("R")){
				fareRequestToAdd.put("TRIP_TYPE", "R");
			}else{
				fareRequestToAdd.put("TRIP_TYPE", "C");
			}
			
			// Corporate codes are stripped only from the MULTICARRIER group; single-carrier groups
			// keep them.
			if (carrierCode.equals("MULTICARRIER")) {
				removeCorpCode(fareRequestToAdd); // No corporate code in multicarrier splitted requests
			}
			
			requestList.add(fareRequestToAdd);
		}
		
		if (s_logger.isInfoEnabled()) {
			s_logger.info("Request split into " + requestList.size() + " requests.");
		}
		
		return requestList;
	}
	
	
	/** 
	 * Function that executes the create fare prices split request
	 **/
	protected DataList callProcessFare(List concurrentFareRequest, DataMap fareOutput) {
		if (s_logger.isInfoEnabled()) {
			s_logger.info("Calling processFare with " + concurrentFareRequest.size() + " requests" );
		}
		
		// The site parameter SITE_CONCURRENT_FARE_IMPL selects the namespace handed to the
		// concurrent caller.
		String concurrentProcessNameSpace = FareDatabaseHandler.getStringParameter(getSiteContext(), "SITE_CONCURRENT_FARE_IMPL");
		ConcurrentFareProcessCall call=new ConcurrentFareProcessCall(concurrentProcessNameSpace);
		DataList concurrentResponseList = null;
		
		// An empty request list skips the call and returns null, so buildResponse leaves the
		// status false and reports FAIL.
		if (!concurrentFareRequest.isEmpty()) {
			Iterator iFareRequest = concurrentFareRequest.iterator();
			while (iFareRequest.hasNext()) {
				DataMap fareRequestElement = (DataMap)iFareRequest.next();
				call.addQuery(fareRequestElement, getSiteContext());
			}
			
			try {
				// A failure here is only logged; whatever responses and exceptions the call
				// collected are still read below.
				call.executeQueries();
			} catch (ConcurrentFareProcessCallException e1) {
				if (s_logger.isErrorEnabled()) {
					s_logger.error("ConcurrentFareProcessCall Exception", e1);
				}
			}
			
			concurrentResponseList = call.getResponsesDataList();
			Exception[] e = call.getExceptions();
			
			if(e!=null) {
				for(int i=0; i<e.length; i++) {
					Exception exception = e[i];
					if (s_logger.isErrorEnabled()) {
						s_logger.error("ConcurrentFareProcessCall Exception", exception);
					}
					// A runtime exception is rethrown only when no response came back at all;
					// otherwise the partial responses are merged and any errors just logged.
					if((concurrentResponseList == null || concurrentResponseList.isEmpty()) && exception instanceof RuntimeException){
						throw (RuntimeException)exception;
					}
				}
			}
			
			if(concurrentResponseList!=null && !concurrentResponseList.isEmpty()) {
				// The first response becomes the base of fareOutput, including its TX_STATUS and
				// LIST_MSG, until buildResponse overwrites them.
				fareOutput.putAll(concurrentResponseList.getFirstDataMap());
			}
		}
		return concurrentResponseList;
	}
	
	
	/** 
	 * Function that reassembles the pricing solution from the obtained Engine results (list of requests)
	 **/
	protected void buildResponse(DataMap fareRequest, DataMap fareOutput, DataList concurrentResponseList, ErrorList errorList) {	
		if (s_logger.isInfoEnabled()) {
			s_logger.info("Building response list");
		}
		
		DataList listPricingSolution = new DataList();
		DataList listMsgFareOutput = fareOutput.getAsDataList("LIST_MSG");
		boolean status =false;
		
		HashMap mapSegments=new HashMap();
		createSegmentIDHashMap(fareRequest, mapSegments);
		
		if(concurrentResponseList!=null){
			// Holds the message numbers fareOutput already has; since these come from the first
			// response, its messages are not added a second time.
			LinkedList errorIdAlreadyFound = new LinkedList();
			
			if(listMsgFareOutput!=null){
				Iterator iter = fareOutput.getAsDataList("LIST_MSG").iterator();
				while(iter.hasNext()){
					DataMap fareOutputMsg = (DataMap)iter.next();
					errorIdAlreadyFound.add(fareOutputMsg.getInteger("NUMBER"));
				}
			}else{
				listMsgFareOutput = new DataList();
			}
			
			// Status is true only with at least one response and is then ANDed with each one; for
			// example [SUCCESS, FAIL] gives FAIL.
			if(concurrentResponseList.size()>0){
				status =true;
			}
			Iterator concurrentResponseListIterator = concurrentResponseList.iterator();
			while(concurrentResponseListIterator.hasNext()){
				DataMap singleFareResponse = (DataMap) concurrentResponseListIterator.next();
				status &= singleFareResponse.getString("TX_STATUS").equals("SUCCESS");
					
				DataList singleFareResponseListMsg = singleFareResponse.getAsDataList("LIST_MSG");
				if(singleFareResponseListMsg!=null){
					Iterator iter = singleFareResponseListMsg.iterator();
					while(iter.hasNext()){
						DataMap singleFareResponseListMsgElement = (DataMap) iter.next();
						if(!errorIdAlreadyFound.contains(singleFareResponseListMsgElement.getInteger("NUMBER")))
							listMsgFareOutput.add(singleFareResponseListMsgElement);
					}
				}
				
				// *** START segmentId handling - setting the correct one in all the dataMap referencing segments ***
				
				int globSegmNr = 0;
				
				DataList singleListItinerary = singleFareResponse.getAsDataList("LIST_ITINERARY");
				DataList singleFareResponseListPricingSolution = singleFareResponse.getAsDataList("LIST_PRICING_SOLUTION");
				
				if(singleListItinerary!=null && singleFareResponseListPricingSolution!=null){
					for(int psCounter=0; psCounter<singleFareResponseListPricingSolution.size(); psCounter++){
						// The position restarts for each pricing solution and walks every segment
						// of the sub-response's itineraries in order, so the per-segment lists
						// must hold one entry per segment in that same order.
						globSegmNr = 0;
						DataMap aPricingSolution = singleFareResponseListPricingSolution.getDataMapAt(psCounter);
						
						DataList listSegmentID = aPricingSolution.getAsDataList("LIST_SEGMENT_ID");
						DataList listSegmentInfo = aPricingSolution.getAsDataList("LIST_SEGMENT_INFO");
						// Only the first PNR and its first traveller type are renumbered.
						DataList listTravellerTypeSegment = aPricingSolution.getAsDataList("LIST_PNR").getDataMapAt(0).getAsDataList("LIST_TRAVELLER_TYPE").getDataMapAt(0).getAsDataList("LIST_SEGMENT");
						DataList listRBDSegment = aPricingSolution.getAsDataList("LIST_PNR").getDataMapAt(0).getAsDataList("LIST_RBD");
						
						DataMap fareContext = aPricingSolution.getAsDataList("LIST_PNR").getDataMapAt(0).getDataMap("FARE_CONTEXT");
						DataList listFareClassSegment = null; 
						if(fareContext!=null)
							listFareClassSegment = fareContext.getAsDataList("LIST_FARE_CLASS");
						
						for(int itinCounter=0; itinCounter<singleListItinerary.size(); itinCounter++){
							DataMap currItinerary = singleListItinerary.getDataMapAt(itinCounter);
							
							DataList itinSegments = currItinerary.getDataMap("ELEMENT").getAsDataList("LIST_SEGMENT");
							
							for(int segmCounter=0; segmCounter<itinSegments.size(); segmCounter++){
								DataMap currSegm = itinSegments.getDataMapAt(segmCounter);
								
								String beginDate = currSegm.getString("B_DATE");
								// Maps back to the whole-trip id. For example, with B_DATE values
								// d1, d2, d3 mapped to 1, 2, 3, a UA sub-request holding only the
								// d3 segment gets 3 at position 0.
								Integer segmentIDfromHashmap = (Integer) mapSegments.get(beginDate);
																
								// Updating all the FirstChoice of the required DataLists
								DataMap currListSegmentID = listSegmentID.getDataMapAt(globSegmNr);
								DataMap currListSegmentInfo = listSegmentInfo.getDataMapAt(globSegmNr);
								DataMap currTravellerTypeSegment = listTravellerTypeSegment.getDataMapAt(globSegmNr);
								DataMap currRBDSegment = listRBDSegment.getDataMapAt(globSegmNr);
								
								currListSegmentID.put("SEGMENT_ID", segmentIDfromHashmap);
								currListSegmentInfo.put("SEGMENT_ID", segmentIDfromHashmap);
								currTravellerTypeSegment.put("SEGMENT_ID", segmentIDfromHashmap);
								currRBDSegment.put("SEGMENT_ID", segmentIDfromHashmap);
								
								if(listFareClassSegment!=null){
									DataMap currFareClassSegment = listFareClassSegment.getDataMapAt(globSegmNr);
									currFareClassSegment.put("SEGMENT_ID", segmentIDfromHashmap);
								}								
								
								globSegmNr++;
							}
						}
					}
				}
				
				// *** END segmentId handling ***
				
				
							
				if (singleFareResponseListPricingSolution != null) {
					 // Solutions from all sub-responses are joined in response order.
					 listPricingSolution.addAll(singleFareResponseListPricingSolution);
				}
			}
		}
		
		// Renumbering happens before the sort, so PRICING_SOLUTION_ID follows the joined order,
		// not the sorted order.
		reindexPricingSolutionID(listPricingSolution);
		
		fareOutput.put("TRIP_TYPE", fareRequest.getString("TRIP_TYPE"));
		fareOutput.put("FLOW_SIGNATURE", fareRequest.getDataMap("FLOW_SIGNATURE"));
		// The full original itinerary replaces the first sub-response's partial one, so
		// setSegmentID below covers every segment.
		fareOutput.put("LIST_ITINERARY", fareRequest.getAsDataList("LIST_ITINERARY"));
		
		setSegmentID(fareOutput, mapSegments);
		
		if(status){
			// Pricing solutions and merged messages are written only on success; on FAIL,
			// fareOutput keeps whatever the first response supplied.
			listPricingSolution.sort(new PricingSolutionBySegmentIdComparator());
			fareOutput.put("LIST_PRICING_SOLUTION", listPricingSolution);
			fareOutput.put("TX_STATUS", "SUCCESS");
			fareOutput.put("LIST_MSG", listMsgFareOutput);
		}else{
			fareOutput.put("TX_STATUS", "FAIL");
		}
	}
	
	
	/** 
	 * Function that creates a unique mapping of segments exploiting the departure time as UID 
	 **/
	protected void createSegmentIDHashMap(DataMap request, HashMap mapSegments){
					
		DataList itinList = (DataList) request.getAsDataList("LIST_ITINERARY").clone();
		
		int segmentIDCounter = 0;
			
		for(int iBound=0;iBound<itinList.size();iBound++){
			DataMap bound = itinList.getDataMapAt(iBound);
			DataMap elem = bound.getDataMap("ELEMENT");
			
			DataList elemSegm = elem.getDataList("LIST_SEGMENT");
			
			for(int jSegment=0;jSegment<elemSegm.size();jSegment++){
				segmentIDCounter++;
				
				DataMap aSegment = (DataMap)elemSegm.getAt(jSegment);
				String departureTime = aSegment.getString("B_DATE");
				
				mapSegments.put(departureTime, segmentIDCounter);
			}
		}
	}

	
	/** 
	 * Function that substitutes the segment id into the response obtained by the fare engine (the final output)
	 **/
	protected void setSegmentID(DataMap output, HashMap mapSegments) {
		if (s_logger.isInfoEnabled()) {
			s_logger.info("setSegmentId");
		}
		
		// Retrieve LIST_ITINERARY from the FareResponse
		DataList listItinerary = output.getDataList("LIST_ITINERARY");

				
		// For each Itinerary of the final pricing solution
		for(int itineraryIndex=0; itineraryIndex<listItinerary.getElementCount(); itineraryIndex++){
		
			// Obtain the single LIST_ITINERARY Dm element
			DataMap element = listItinerary.getDataMapAt(itineraryIndex).getDataMap("ELEMENT");
			DataList listSegment = element.getDataList("LIST_SEGMENT");
			
		
			// In case you have a monobound list itinerary or an only outbound pricing solution or multibound with outgoing segments
			for(int segmentIndex=0; segmentIndex<listSegment.getElementCount(); segmentIndex++){
				
				DataMap aSegment = (DataMap)listSegment.getAt(segmentIndex);
								
				String departureTime = aSegment.getString("B_DATE");				
				Integer segmentId;
				if(mapSegments.containsKey(departureTime)){
					segmentId = (Integer) mapSegments.get(departureTime);
				}else{
					if (s_logger.isErrorEnabled()) {
						s_logger.error("setSegmentId not found in hashmap, defaulting to 0");
					}
					segmentId = Integer.valueOf(0);
				}

							
				// Update the DataMap values to be returned with the ones from the right hashMap
				aSegment.put("SEGMENT_ID", segmentId);
			}
		}
	}
	
	/** 
	 * Function that renumbers the pricing solution ids sequentially starting from 0.
	 **/
	protected void reindexPricingSolutionID (DataList listPricingSolution) {
		
		// Ids are zero-based in list order: three solutions get 0, 1 and 2.
		int index=0;
		Iterator iter = listPricingSolution.iterator();
		while(iter.hasNext()){
			DataMap pricingSolution = (DataMap)iter.next();
			pricingSolution.put("PRICING_SOLUTION_ID", Integer.valueOf(index));
			index++;
		}
	}
	
	
	/**
	 * Removes every feature whose CODE matches, through the iterator so the list can change during
	 * the walk, then stores the list back in FLOW_SIGNATURE.
	 */
	protected void removeSplitFeature(DataMap request, Integer featureToRemove){
		DataMap flowSignature = request.getDataMap("FLOW_SIGNATURE");
		DataList listFeature = flowSignature.getAsDataList("LIST_FEATURE");
		
		Iterator iterListFeature = listFeature.iterator();
		while (iterListFeature.hasNext()){
			DataMap feature = (DataMap) iterListFeature.next();
			// Integer.equals compares values, so codes outside the small boxed-integer cache still
			// match.
			if (feature.getInteger("CODE").equals(featureToRemove))
				iterListFeature.remove();
		}
		flowSignature.put("LIST_FEATURE", listFeature);
	}
	
}
