package com.dalrotia.ocg.standard.business.fare;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.common.airlinefee.OBFeeHelper;
import com.dalrotia.ocg.standard.business.fare.concurrent.ConcurrentFareProcessCall;
import com.dalrotia.ocg.standard.business.fare.concurrent.ConcurrentFareProcessCallException;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FareBeanResponseInterface;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.objectmodel.farecommon.FareObjectModelInterface;
import com.dalrotia.ocg.standard.util.fare.FareCacheHelper;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * ProcessSplitConcurrentFare class allows concurrent fare calculation
 * by splitting a fare calculation into several outbound, inbound,
 * round-trip or one way, and discount card calculations.
 * @see ProcessFare
 */
public class ProcessSplitConcurrentFare extends ProcessFare {

	/**
	 * These per-request flags are only ever set to true in this class and are not reset at the
	 * start of process. Their values reflect every call made on this instance.
	 */
	private boolean m_useFareCache = false;
	private boolean m_foundWholeTripFare = false;
	private boolean m_foundOutBoundFare = false;
	private boolean m_foundInBoundFare = false;
	private boolean m_foundAF_SubscriberFare = false;
	private boolean m_noFareMsgPresent;
	private boolean m_noUpgradeAllowedMsgPresent;
	private boolean m_OBFeesAreEnabled = false;	// OB Fees enabling indicator
	/**
	 * Message identifiers already copied to LIST_MSG. This list is shared by updateListMsg and
	 * updateListMsgAfterSuccessFare, so a message is output at most once by either.
	 */
	private LinkedList m_errorIdAlreadyFound = new LinkedList();
	/**
	 * Cache keys already answered from the cache, used so the same cached block is added only
	 * once.
	 */
	private Set m_KeysAssociatedToFaresInCache = new HashSet();
	
	
/**
 * Check if the input of the DataMap contains everything that is needed for
 * processSplitConcurrentFare API.
 * @param fareRequest a data map representing the API input.
 * @return true if all the data is present, false otherwise.
 */
public boolean dataCheck(DataMap fareRequest) {
		
		
	    return(    fareRequest.isThere("FLOW_SIGNATURE")
	            && fareRequest.isThere("LIST_PRICE_BY_INPUT")
	            && fareRequest.isThere("LIST_CABIN_INFO")
	            );
	}
	
	
/**
 * Modify the segment index for inbound reservation booking code to
 * correspond to the reservation booking codes sent by the client.
 * @param listPricingSolution the list of pricing solutions to update.
 * @param nbSegmentOutbound the number of segments for the outbound part.
 */
protected void reindexInboundRBD(DataList listPricingSolution, Integer nbSegmentOutbound) {

    Iterator iter = listPricingSolution.iterator();
    while (iter.hasNext()) {
        DataMap pricingSolution  = (DataMap)iter.next();
        String fareBound = pricingSolution.getString("FARE_BY_BOUND");
        if (fareBound.equals("INBOUND")) {
            DataList listSegmentInfo = pricingSolution.getAsDataList("LIST_SEGMENT_INFO");
            for (int i = 0; i < listSegmentInfo.size(); i++) {
                DataMap segmentInfo = listSegmentInfo.getDataMapAt(i);
                Integer oldSegment_ID = segmentInfo.getInteger("SEGMENT_ID");
                // Shifts inbound segment ids past the outbound ones. With 2 outbound segments,
                // inbound SEGMENT_ID 1 becomes 3.
                Integer newSegment_ID =  oldSegment_ID + nbSegmentOutbound;
                segmentInfo.put("SEGMENT_ID", newSegment_ID);
            }
        }
    }
}

/**
 * Return the list of fare which has been successfully calculated.
 * @param fareRequest the query to calculate the fare
 * @param siteContext the site context for the request computation
 * @return the list of fare which has been successfully calculated.
 */
@Override
public FareBeanResponseInterface process(DataMap fareRequest, SiteContext siteContext) {

	DataMap fareOutput = new DataMap();
	ErrorList errorList = new ErrorList();
	DataList listMsgFareOutput = new DataList();
	FareBeanResponseInterface fareBeanResponse = new ProcessSplitConcurrentFareBeanResponse(fareOutput);
	// add the list of error to the fare response
	((ProcessSplitConcurrentFareBeanResponse)fareBeanResponse).setErrorList(errorList);

	/* This site context is used by other method without being passed as argument */
	setSiteContext(siteContext);
	// The catch blocks below never set TX_STATUS, so any exception returns this FAIL.
	fareOutput.put("TX_STATUS","FAIL");  /* Status must be FAIL at the beginning of the request */
		
	try {
		if(!dataCheck(fareRequest)) {
			throw new FareInvalidConfigException("Invalid split concurrent fare input", new EventLogItem(24, "DATACHECK"));
		}
		 
		DataList listItineraryOfFareRequest = fareRequest.getAsDataList("LIST_ITINERARY");

		// compute a key which identifies the traveler cabins (those cabins have been extract from LIST_CABIN_INFO.LIST_ITINERARY)
		// compute a key lists which identifies the cabins in both ways
		// the key length must be equal to the number of segments
		// a segment could have several different cabins the goal is to get a key which represent them
		// the agent context and flow signature stay identical
		
		// the site option allows or refuses the use of the fare cache
		
		
		m_useFareCache = FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_USE_FARE_CACHE") && (fareRequest.getAsDataList("LIST_ITINERARY").size()<=2);
		
		if(m_useFareCache)
		{
			// setup keys for caches
			DataList listPriceByInput = fareRequest.getAsDataList("LIST_PRICE_BY_INPUT");
			DataList listCabinInfo = fareRequest.getAsDataList("LIST_CABIN_INFO");
			String OutBoundCabins = "";
			String inBoundCabins = "";
			
			OutBoundCabins = generateOneBoundCabinsKey("OUTBOUND", listPriceByInput, listCabinInfo);
			inBoundCabins = generateOneBoundCabinsKey("INBOUND", listPriceByInput, listCabinInfo);
			
			// A one-way key is empty when no price-by-input asks for that bound. In that case both
			// keys are rebuilt from the WHOLE_TRIP entries. The inbound RT key needs a second
			// itinerary because generateRTInBoundCabinsKey reads LIST_ITINERARY index 1 of the
			// cabin info.
			if (OutBoundCabins.equals("") || inBoundCabins.equals("")) {
				// no oneway cache can be generated, try rt
				OutBoundCabins = generateRTOutBoundCabinsKey(listPriceByInput, listCabinInfo);
				if (fareRequest.isThere("LIST_ITINERARY") && fareRequest.getAsDataList("LIST_ITINERARY").size() > 1) {
					inBoundCabins = generateRTInBoundCabinsKey(listPriceByInput, listCabinInfo);
				}
			}
			fareOutput.put("SEARCHED_CABINS_OUTBOUND",OutBoundCabins);
			fareOutput.put("SEARCHED_CABINS_INBOUND",inBoundCabins);
			
		}
		
		// output of buildConcurrentFareRequest is a list of request that must be performed
		// cachedFares is a datalist that will be fill with the content of the extracted cache
		DataList cachedFares = new DataList();
		// m_useFareCache must already be set here, because addCallsifNeeded reads it. This call
		// also removes surface segments from fareRequest and fills cachedFares with cache hits.
		List concurrentFareRequest = buildConcurrentFareRequest(fareRequest, listItineraryOfFareRequest, cachedFares);
		String concurrentProcessNamespace = FareDatabaseHandler.getStringParameter(siteContext, "SITE_CONCURRENT_FARE_IMPL");
		// the site parameter is overridden: the MultipleFare implementation is always used
		concurrentProcessNamespace="MultipleFare";
		ConcurrentFareProcessCall call =new ConcurrentFareProcessCall(concurrentProcessNamespace);
		DataList concurrentResponseList = null;
		Exception exception;
		if (! concurrentFareRequest.isEmpty()) {
			Iterator i = concurrentFareRequest.iterator();
			// perform the fare.
			while (i.hasNext()) {
				DataMap fareRequestElement = (DataMap) i.next();
				call.addQuery(fareRequestElement, siteContext);
			}
			call.executeQueries();
			concurrentResponseList = call.getResponsesDataList();
			// Exceptions never stop the merge while at least one response exists. A
			// RuntimeException is rethrown only when there is no response at all. Checked
			// exceptions are only logged.
			Exception[] e = call.getExceptions();
			
			if( e != null){
				for(int i1 = 0; i1 < e.length;i1++){
					exception= e[i1];
					Log.error(this,"ConcurrentFareProcessCall Exception",exception);
					if((concurrentResponseList == null || concurrentResponseList.isEmpty()) 
							&& exception instanceof RuntimeException){
						throw (RuntimeException)exception;
					}
				}
			}
			
			/* first merge the affected data */
			if (concurrentResponseList != null) {
				if (!concurrentResponseList.isEmpty()) {
					
					// The first response seeds the whole output, including its DICTIONARY.
					// updateDictionary therefore skips index 0. LIST_MSG and TX_STATUS are dropped
					// so they can be rebuilt from all responses. listMsgFareOutput is put by
					// reference, so messages added to it later appear in the output.
					fareOutput.putAll(concurrentResponseList.getFirstDataMap());
					fareOutput.remove("LIST_MSG");
					fareOutput.remove("TX_STATUS");
					fareOutput.put("LIST_MSG",listMsgFareOutput);

				}
			}
			
			// merge the dictionary informations
			updateDictionary(fareOutput, concurrentResponseList); 

		}  // if not concurrentFareRequest.isEmpty
		// concurrentResponseList aggregation
		DataList listPricingSolution = (DataList) cachedFares.clone();
		boolean status = cachedFares.size() > 0;
	
		updatefoundBooleans(listPricingSolution);
		
		// Aggregate the pricing solutions of all the responses
		
		if (concurrentResponseList != null) {
			Iterator concurrentResponseListIterator = concurrentResponseList.iterator();
			// aggregation of the different responses...
			while (concurrentResponseListIterator.hasNext()) {
				DataMap singleFareResponse = (DataMap) concurrentResponseListIterator.next();
				// Status is an OR over the responses: one SUCCESS, or any cached fare, is enough
				// unless it is forced to false below.
				status |= singleFareResponse.getString("TX_STATUS").equals("SUCCESS");
	
				DataList singleFareResponseListPricingSolution = singleFareResponse.getAsDataList("LIST_PRICING_SOLUTION");
				if (singleFareResponseListPricingSolution != null) {
					updatefoundBooleans(singleFareResponseListPricingSolution);
					listPricingSolution.addAll(singleFareResponseListPricingSolution);
				}
			}
		} // of (concurrentResponseList != null)
		
		// Reindex listPricingSolution
		reindexPricingSolutionID(listPricingSolution);
		
		// List msg handler
		
			if (m_foundWholeTripFare || (m_foundOutBoundFare && m_foundInBoundFare)) {
				updateListMsgAfterSuccessFare(concurrentResponseList, listMsgFareOutput);
			}
			// Whole trip or AF Subscriber fare found, but only one of the bounds has been fared.
			if ((m_foundWholeTripFare || m_foundAF_SubscriberFare) && (m_foundOutBoundFare ^ m_foundInBoundFare)) {
				ListMessageHandler.addUserMessage(FareMessages.ONE_BOUND_FARED_ONLY, "Fare not found for one bound.", errorList);
				ListMessageHandler.addListMessageToDataMap(fareOutput, errorList, siteContext);
			}
			/* A return must have outbound and inbound fare. Otherwise there is a problem*/
			else if ((m_foundOutBoundFare && m_foundInBoundFare) && !(m_foundWholeTripFare || m_foundAF_SubscriberFare))
			{
				ListMessageHandler.addUserMessage(FareMessages.TWO_BOUNDS_FARED_BUT_NO_RT, "Fare found for round trip but one bound is missing.", errorList);
				ListMessageHandler.addListMessageToDataMap(fareOutput, errorList, siteContext);
			}
			else if ( (! (m_foundWholeTripFare || m_foundAF_SubscriberFare)) &&
					((! m_foundOutBoundFare) || (! m_foundInBoundFare)))
			{
	                status = false;
	                /* If response is empty it is because exception occurred and fare has not been an issue */
	                if (concurrentResponseList != null) {
	                    updateListMsg(concurrentResponseList, listMsgFareOutput);
	                }
	                /* If no no-fare or upgrade message in ListMsg then add the no fare message */
	                if (! (m_noFareMsgPresent || m_noUpgradeAllowedMsgPresent) ){
	                    ListMessageHandler.addUserMessage(FareMessages.NO_FARE_FOUND, "No fare", errorList);
	                    ListMessageHandler.addListMessageToDataMap(fareOutput, errorList, siteContext);
	                }
	 
			}	
			
		m_OBFeesAreEnabled = OBFeeHelper.isOBFeeActivated(siteContext);
		DataMap fareRequestFlowSignature = fareRequest.getDataMap("FLOW_SIGNATURE");
		// INITIAL_PRODUCT is copied from the first response into the request's own flow signature,
		// and only when the request lacks it. That signature object is the one put in the output
		// below.
		if (m_OBFeesAreEnabled && concurrentResponseList != null) {
			DataMap responseDM = concurrentResponseList.getFirstDataMap();
			if(responseDM != null) {
				DataMap responseFlowSignatureDM = responseDM.getDataMap("FLOW_SIGNATURE");
				if (fareRequestFlowSignature.getString("INITIAL_PRODUCT") == null) {
					fareRequestFlowSignature.put("INITIAL_PRODUCT", responseFlowSignatureDM.getString("INITIAL_PRODUCT"));
				}
			}			
		}
		
		fareOutput.put("TRIP_TYPE",fareRequest.getString("TRIP_TYPE"));
		fareOutput.put("FLOW_SIGNATURE",fareRequestFlowSignature);
		fareOutput.put("LIST_ITINERARY", fareRequest.getAsDataList("LIST_ITINERARY"));
		
		// Set ticketless flag in listSegment to false in case HYBRID_CARRIER is returned in the FBS response
		updateTicketLessAccessTag(fareOutput, concurrentResponseList);

		// Remove surface segments
		removeSurfaceSegments(fareOutput);
		// Set segmentId
		setSegmentID(fareOutput);
		
		// Add the CO2 data from the fare request to the fare answer
        updateCO2Emission(fareOutput, concurrentResponseList);
        
		if(status) {
			// LIST_PRICING_SOLUTION is put only on success. A failed response carries no pricing
			// solutions, even when some were found.
			fareOutput.put("LIST_PRICING_SOLUTION",listPricingSolution);
			fareOutput.put("TX_STATUS","SUCCESS");
			
		}
		else{
			fareOutput.put("TX_STATUS","FAIL");
	
		}

	}
	catch( FareBaseException fareBaseException){
		// TX_STATUS stays FAIL and no user message is added for this case.
		Log.error(this, "call of processSplitConcurrentFare with an invalid input.");
	}
	catch( ConcurrentFareProcessCallException e){
		Log.error(this,"ConcurrentFareProcessCallException in processSplitConcurrentFare",e);
		// A connection failure of the concurrent call is reported to the user as a time-out
		// message.
		ListMessageHandler.addUserMessage(CommonMessages.API_CONNECTION_ERROR, "Time Out", errorList);
        ListMessageHandler.addListMessageToDataMap(fareOutput, errorList, siteContext);

	}

		return fareBeanResponse;
	}
	
	/**
	 * Update the global dictionary with the dictionary from the different responses
	 * For each fare family of each response, update the global dictionary 
	 * @param fareOutput
	 * @param concurrentResponseList
	 */
	void updateDictionary(DataMap fareOutput, DataList concurrentResponseList) {
		// if single request, nothing to do
		if (concurrentResponseList.size() > 1) {
			// The first response's dictionary already came in through putAll in process, so
			// iteration starts at the second response. Only LIST_FARE_FAMILY_DESC is merged.
			Iterator<DataMap> responseIterator = concurrentResponseList.iterator();
			// skip first element who has already been added into global dictionary
			responseIterator.next();
			while (responseIterator.hasNext()) {
				updateFromSingleDictionary(fareOutput, responseIterator.next());
			}
		}
	}
	
	void updateFromSingleDictionary(DataMap aggregatedFareOutput, DataMap singleFareResponse) {
		// Fare family
		if (isThereADictionary(singleFareResponse, "LIST_FARE_FAMILY_DESC" )) {
			mergeDictionaryToGlobalDictionary(aggregatedFareOutput, singleFareResponse, "LIST_FARE_FAMILY_DESC");
		}	
	}
	
	private boolean isThereADictionary(DataMap singleFareResponse, String whichDictionary) {
		if (singleFareResponse.getByXPath("/DICTIONARY/" + whichDictionary)!= null)
		{
			return true;
		}
		return false;
	}
	
	private void mergeDictionaryToGlobalDictionary(DataMap aggregatedFareOutput, DataMap singleFareOutput,
			String whichDictionary) {
		
		//get the global dictionaries from the global answer.
		DataList mergedDictionaryDL = aggregatedFareOutput.getAsDataList("DICTIONARY");
		
		//Manage the case where the global dictionary is not yet set
		//it is supposed the final dictionary has not been managed yet
		if (mergedDictionaryDL == null) {
			// use single FareOuput
			DataList dictionary = singleFareOutput.getAsDataList("DICTIONARY");
			aggregatedFareOutput.put("DICTIONARY", dictionary);
			
			return;
		}
		
		//if the final dictionary is already initialised, get it and copy it into partialDictionary.
		DataMap mergedDictionaryElement = mergedDictionaryDL.getDataMapAt(0);
		
		
		// The IDs are collected once, before the merge loop, so IDs added during the loop are not
		// seen by the contains test.
		List<String> listOfAFFId = new LinkedList<String>();
		Iterator<DataMap> iterator = ((DataList) aggregatedFareOutput.getAsDataList("DICTIONARY").getDataMapAt(0).get(whichDictionary)).iterator();
		while (iterator.hasNext()) {
			DataMap dm = iterator.next();
			listOfAFFId.add(dm.getString("ID"));
		}
		
		DataList partialDictionaryDL = singleFareOutput.getAsDataList("DICTIONARY");
		DataMap partialDictionaryElement = partialDictionaryDL.getDataMapAt(0);
		
		// Merge section: parse the partial dictionary and, if an id is not present 
		// in the final dictionary, add it to the dictionary. 
		// To perform the test, we use the final dictionary during all the parse... 
		// thus, it is possible to add twice the same key.
		DataList listOfDictionaryElementsDL = partialDictionaryElement.getAsDataList(whichDictionary);
		for (Iterator<DataMap> dictionaryIterator =  listOfDictionaryElementsDL.iterator(); 
								dictionaryIterator.hasNext();) {
			DataMap singleElementDM = dictionaryIterator.next();
			
			if(!listOfAFFId.contains(singleElementDM.getString("ID"))) {
				mergedDictionaryElement.add(whichDictionary, singleElementDM);
			}
		}
	}
	   /**
     * Sets the TICKETLESS_ACCESS flag of each segment of the itinerary to false when a 
     * HYBRID_CARRIER is returned in the FBS response.
	 * @param concurrentResponseList the FBS response
     */
	private void updateTicketLessAccessTag(DataMap fareOutput, DataList concurrentResponseList) {
		
		if (concurrentResponseList == null) {
			/* If response is empty it is because exception occurred and fare has not been an issue */
			return;
		}

		/* Only the first response is read */
		String hybridCarrierOption = (String)concurrentResponseList.getFirstDataMap().getByXPath("LIST_PRICING_SOLUTION//LIST_PRICING_OPTIONS/HYBRID_CARRIER_OPTION", true);
		
		// All segments of all itineraries get TICKETLESS_ACCESS false.
		if (hybridCarrierOption != null && hybridCarrierOption.equals("HYBRID_CARRIER")) {
			// set all flags to false
			DataList dlListAllSegments = (DataList) fareOutput.getByXPath("/LIST_ITINERARY/ELEMENT/LIST_SEGMENT", false);
			for(int i =0; i<dlListAllSegments.size(); i++){
				DataMap dmSingleSegment = (DataMap) dlListAllSegments.getAt(i);
				
				dmSingleSegment.put("TICKETLESS_ACCESS", false);		
			}
		} 
		
	}
	
    /**
     * Return an Id for message identification equal to:
     *     MSG.NUMBER (if there is no MSG.MSG_SUBERROR.NUMBER)
     * OR  MSG.NUMBER + "MSG_SUBERROR" + MSG.MSG_SUBERROR.NUMBER
     * @param fareResponseListMsgElement single element of LIST_MSG.
     * @return a message identifier.
     */
    private String getMessageIdentifier(DataMap fareResponseListMsgElement) {

        String messageIdentifier = null;
        DataMap subErrorMsgElement = fareResponseListMsgElement.getDataMap("MSG_SUBERROR");
        if (subErrorMsgElement != null) {
            // Example: NUMBER 12 with MSG_SUBERROR NUMBER 5 gives "12MSG_SUBERROR5". Without a
            // sub-error the result is "12".
            messageIdentifier = fareResponseListMsgElement.getInteger("NUMBER").toString()+"MSG_SUBERROR"+subErrorMsgElement.getInteger("NUMBER").toString();
        } else {
            messageIdentifier = fareResponseListMsgElement.getInteger("NUMBER").toString();
        }
        return messageIdentifier;
    }
	
    /**
     * Add messages (from the server API response list of message) to the "ListMsg" structure of FBS response. 
	 * Only the successful Iberic discount warning is added.
     * @param concurrentResponseList the server API response data list.
     * @param listMsgFareOutput the list of messages to complete.
     */
	private void updateListMsgAfterSuccessFare(DataList concurrentResponseList, 
			DataList listMsgFareOutput) {
		
		if (concurrentResponseList == null) {
			/* If response is empty it is because exception occurred and fare has not been an issue */
			return;
		}
		
		/* IBERIC specific: add message on successful Iberic discount */
		Integer warningIbericDiscountSuccessfullyApplied = ListMessageHandler
			.getUserErrorCode(FareMessages.WARNING_IBERIC_DISCOUNT_SUCCESSFULLY_APPLIED);
		// Returns at the first response without LIST_MSG, so later responses are not read.
		Iterator iterator = concurrentResponseList.iterator();
		while (iterator.hasNext()) {
			DataMap singleFareResponse = (DataMap) iterator.next();
			DataList singleFareResponseListMsg = singleFareResponse.getAsDataList("LIST_MSG");
			if (singleFareResponseListMsg == null) {
				/* If response is empty it is because exception occurred and fare has not been an issue */
				return;
			}
			Iterator iter = singleFareResponseListMsg.iterator();
			while (iter.hasNext()) {
				DataMap singleFareResponseListMsgElement = (DataMap) iter.next();
				
				String messageIdentifier = getMessageIdentifier(singleFareResponseListMsgElement);
				if (!(m_errorIdAlreadyFound.contains(messageIdentifier))) {
					Integer errorNumber = singleFareResponseListMsgElement.getInteger("NUMBER");
					// Only the Iberic discount warning is copied, and only once per identifier.
					if (errorNumber.equals(warningIbericDiscountSuccessfullyApplied)){
						listMsgFareOutput.add(singleFareResponseListMsgElement);
						m_errorIdAlreadyFound.add(messageIdentifier);
					}
				}
			
			}
		}
	}
	
	private void updateListMsg(DataList concurrentResponseList, 
												   DataList listMsgFareOutput) {
		
        Integer noFareCode = ListMessageHandler.getUserErrorCode(FareMessages.NO_FARE_FOUND);
        Integer noUpgradeAllowed = ListMessageHandler.getUserErrorCode(FareMessages.UPGRADED_FARES_NOT_ALLOWED);

		Iterator concurrentResponseListIterator = concurrentResponseList.iterator();
		while (concurrentResponseListIterator.hasNext()) {
			DataMap singleFareResponse = (DataMap) concurrentResponseListIterator.next();
			DataList singleFareResponseListMsg = singleFareResponse.getAsDataList("LIST_MSG");
			/* If response is empty it is because exception occurred and fare has not been an issue */
			if (singleFareResponseListMsg != null) {
				Iterator iter = singleFareResponseListMsg.iterator();
				while (iter.hasNext()) {
					DataMap singleFareResponseListMsgElement = (DataMap) iter.next();
	
					String messageIdentifier = getMessageIdentifier(singleFareResponseListMsgElement);
					// Every new message is copied. The no-fare and no-upgrade flags set here
					// decide, in process, whether a generic no-fare message is added.
					if (!(m_errorIdAlreadyFound.contains(messageIdentifier))) {
						listMsgFareOutput.add(singleFareResponseListMsgElement);
						m_errorIdAlreadyFound.add(messageIdentifier);
						Integer errorNumber = singleFareResponseListMsgElement.getInteger("NUMBER");
						if (errorNumber.equals(noFareCode)) {
							m_noFareMsgPresent = true;
						}
						else if (errorNumber.equals(noUpgradeAllowed)) {
							m_noUpgradeAllowedMsgPresent = true;
						}
					}
				}
			}
		}

	}
	
		private String generateRTInBoundCabinsKey(DataList listPriceByInput, DataList listCabinInfo)
	{
		Vector CabinIdsTable = new Vector();
		StringBuffer key=new StringBuffer("");
		Iterator iter = listPriceByInput.iterator();
		while (iter.hasNext()) {
			
			DataMap listPriceByInputElement  = (DataMap)iter.next();
			
			// look only for wholeTripCabins
			if (! listPriceByInputElement.getAsDataList("LIST_FARE_BY_BOUND").contains("WHOLE_TRIP"))
				continue;
			// find the cabinInfo linked to the priceByInput
			Integer cabinInfoId=listPriceByInputElement.getInteger("CABIN_INFO_ID");
			boolean cabinInfoFound = false;
			Iterator iteratorListCabinInfo = listCabinInfo.iterator();
			while (!cabinInfoFound && iteratorListCabinInfo.hasNext())
			{
				DataMap listCabinInfoElement = (DataMap) iteratorListCabinInfo.next();
		
				
				if (listCabinInfoElement.getInteger("CABIN_INFO_ID").equals(cabinInfoId))
				{
					cabinInfoFound = true;
					
					// we need to put the corresponding cabin ID for this segment
					// each segment will have as many cabinId as expected
					// we get information from the listcabinInfo element
					
					DataList cabinInfoListSegment = null;	
					
					// Same as generateRTOutBoundCabinsKey but reads the second bound, so every
					// matching cabin info must have at least two itineraries.
					cabinInfoListSegment = listCabinInfoElement.getAsDataList("LIST_ITINERARY").getDataMapAt(1).getDataMap("ELEMENT").getAsDataList("LIST_SEGMENT");
					int segmentId=0;
					
					Iterator iteratorListSegment = cabinInfoListSegment.iterator();
				
					while (iteratorListSegment.hasNext())
					{
						DataMap segment = (DataMap) iteratorListSegment.next();
					
						DataList listCabin =  segment.getAsDataList("LIST_CABIN");
						Iterator iteratorListCabin= listCabin.iterator();
					
						while (iteratorListCabin.hasNext())
						{	
							String cabin= ((DataMap) iteratorListCabin.next()).getString("CABIN");
					
							if (cabin.toCharArray().length!=1)
								Log.error(this,"Cabin identifier is not a char");
							char cabinAsChar = cabin.toCharArray()[0];
		
							if (segmentId>= CabinIdsTable.size())
							{
								CabinIdsTable.add(new String());
							}
							String newKey = addSortedUnique((String) CabinIdsTable.elementAt(segmentId),cabinAsChar);
							CabinIdsTable.setElementAt(newKey,segmentId);
						}
						segmentId++;
					}
				}
		
			}
			
		}
		
		for (int i=0;i<CabinIdsTable.size();i++)
			key.append(CabinIdsTable.elementAt(i));
		return key.toString();
	}

	
	private String generateRTOutBoundCabinsKey(DataList listPriceByInput, DataList listCabinInfo)
{
	Vector CabinIdsTable = new Vector();
	StringBuffer key=new StringBuffer("");
	Iterator iter = listPriceByInput.iterator();
	while (iter.hasNext()) {
		
		DataMap listPriceByInputElement  = (DataMap)iter.next();
		
		// look only for wholeTripCabins
		if (! listPriceByInputElement.getAsDataList("LIST_FARE_BY_BOUND").contains("WHOLE_TRIP"))
			continue;
		// find the cabinInfo linked to the priceByInput
		Integer cabinInfoId=listPriceByInputElement.getInteger("CABIN_INFO_ID");
		boolean cabinInfoFound = false;
		Iterator iteratorListCabinInfo = listCabinInfo.iterator();
		while (!cabinInfoFound && iteratorListCabinInfo.hasNext())
		{
			DataMap listCabinInfoElement = (DataMap) iteratorListCabinInfo.next();
	
			
			if (listCabinInfoElement.getInteger("CABIN_INFO_ID").equals(cabinInfoId))
			{
				cabinInfoFound = true;
				
				// we need to put the corresponding cabin ID for this segment
				// each segment will have as many cabinId as expected
				// we get information from the listcabinInfo element
				
				DataList cabinInfoListSegment = null;	
				
				// Key: for each segment of bound 0, the sorted distinct cabin letters over all
				// WHOLE_TRIP price-by-inputs, concatenated in segment order. Two entries with
				// cabins M,M and C,M give segments "CM" and "M", so the key is "CMM".
				cabinInfoListSegment = listCabinInfoElement.getAsDataList("LIST_ITINERARY").getDataMapAt(0).getDataMap("ELEMENT").getAsDataList("LIST_SEGMENT");
				int segmentId=0;
				
				Iterator iteratorListSegment = cabinInfoListSegment.iterator();
			
				while (iteratorListSegment.hasNext())
				{
					DataMap segment = (DataMap) iteratorListSegment.next();
				
					DataList listCabin =  segment.getAsDataList("LIST_CABIN");
					Iterator iteratorListCabin= listCabin.iterator();
				
					while (iteratorListCabin.hasNext())
					{	
						String cabin= ((DataMap) iteratorListCabin.next()).getString("CABIN");
				
						if (cabin.toCharArray().length!=1)
							Log.error(this,"Cabin identifier is not a char");
						char cabinAsChar = cabin.toCharArray()[0];
	
						if (segmentId>= CabinIdsTable.size())
						{
							CabinIdsTable.add(new String());
						}
						String newKey = addSortedUnique((String) CabinIdsTable.elementAt(segmentId),cabinAsChar);
						CabinIdsTable.setElementAt(newKey,segmentId);
					}
					segmentId++;
				}
			}
	
		}
		
	}
	
	for (int i=0;i<CabinIdsTable.size();i++)
		key.append(CabinIdsTable.elementAt(i));
	return key.toString();
}
	
/**
	 * a function which gather the cabins of all the segments of the itinerary section.
	 * 
	 * @param fareBound a string which indicate the bound we are looking for.
	 * @param listPriceByInput an input of a multi_fare calculation
	 * @param listCabinInfo the list of cabin information
	 * @return the string for the cache indexation
	 */
private String generateOneBoundCabinsKey(String fareBound, DataList listPriceByInput, DataList listCabinInfo) {
		Vector CabinIdsTable = new Vector();
		StringBuffer key = new StringBuffer("");
		int segmentId;
		char cabinAsChar; 
		String cabin;
		String newKey;
		DataMap segment;
		DataMap listCabinInfoElement;
		DataList segmentList;
		DataList cabinList;
		Iterator iteratorListSegment ;
		boolean cabinInfoFound ;
		int boundId;
		Iterator iteratorListCabinInfo;
		Integer cabinInfoId ;

		Iterator iterLPBI = listPriceByInput.iterator();
		while (iterLPBI.hasNext()) {

			// LIST_PRICE_BY_INPUT
			DataMap listPriceByInputElement = (DataMap) iterLPBI.next();

			// look only for the cabins of the requested bound
			if (!listPriceByInputElement.getAsDataList(
					"LIST_FARE_BY_BOUND").contains(
							fareBound)) {
				continue;
			}
			// find the cabinInfo linked to the priceByInput
			cabinInfoId = listPriceByInputElement.getInteger("CABIN_INFO_ID");
			cabinInfoFound = false;
			iteratorListCabinInfo = listCabinInfo.iterator();
			while (!cabinInfoFound && iteratorListCabinInfo.hasNext()) {
				listCabinInfoElement = (DataMap) iteratorListCabinInfo	.next();

				if (listCabinInfoElement.getInteger("CABIN_INFO_ID").equals(cabinInfoId)) {
					cabinInfoFound = true;

					// we need to put the corresponding cabin ID for this
					// segment
					// each segment will have as many cabinId as expected
					// we get information from the list cabin info element
					segmentList = null;
					// outbound or inbound segments
					if (fareBound.equals("OUTBOUND")) {
						boundId = 0;
					} else if (fareBound.equals("INBOUND")) {
						boundId = 1;
					} else
						boundId = 0;

					segmentList = listCabinInfoElement.getAsDataList(
							"LIST_ITINERARY").getDataMapAt(
							boundId).getDataMap("ELEMENT").getAsDataList(
								"LIST_SEGMENT");

					segmentId = 0;

					iteratorListSegment = segmentList.iterator();

					while (iteratorListSegment.hasNext()) {
						segment = (DataMap) iteratorListSegment	.next();
						cabinList = segment.getAsDataList("LIST_CABIN");
						Iterator iteratorListCabin = cabinList.iterator();

						while (iteratorListCabin.hasNext()) {
							cabin = ((DataMap) iteratorListCabin.next())
									.getString("CABIN");

							// Only the first character of CABIN is used. A longer value is logged
							// but still truncated to its first letter.
							if (cabin.toCharArray().length != 1)
								Log	.error(this,"Cabin identifier is not a char");
							cabinAsChar = cabin	.toCharArray()[0];

							if (segmentId >= CabinIdsTable.size()) {
								// initialize the content of the table if needed
								CabinIdsTable.add(new String());
							}
							newKey = addSortedUnique((String) CabinIdsTable.elementAt(segmentId), cabinAsChar);
							CabinIdsTable.setElementAt(newKey,segmentId);

						}
						segmentId++;
					}
				}
			}
		}
			for (int i = 0; i < CabinIdsTable.size(); i++) {
				key.append(CabinIdsTable.elementAt(i));
			}
		return key.toString();
	}

	/**
	 * add a char to a sorted string without having any other occurrence.
	 * The chars are kept in ascending order.
	 */
	private static String addSortedUnique(String set, char toInsert) {

		if (null == set || set.length() == 0) {
			return String.valueOf(toInsert);
		} else {
			StringBuffer buffer = new StringBuffer(set);

			if (-1 == buffer.indexOf(String.valueOf(toInsert))) {
				for (int i = 0; i < buffer.length(); i++) {
					if (buffer.charAt(i) > toInsert) {
						buffer.insert(i, toInsert);
						break;
					} else if (i == buffer.length() - 1) {
						buffer.append(toInsert);
						break;
					}
				}
			}
			return buffer.toString();
		}
	}

		
	/**
	 * Each solution sets at most one flag because of the else-if chain. FARE_BY_BOUND must be
	 * present on every solution.
	 */
	private void updatefoundBooleans(DataList listPricingSolution) {
		
		Iterator iter = listPricingSolution.iterator();
		while(iter.hasNext())
		{
			DataMap singleFareResponseListPricingSolutionElement = (DataMap) iter.next();
	         
			if (!m_foundWholeTripFare && singleFareResponseListPricingSolutionElement.getString("FARE_BY_BOUND").equals("WHOLE_TRIP")) {
					m_foundWholeTripFare = true;
			}
			else if (!m_foundOutBoundFare&& singleFareResponseListPricingSolutionElement.getString("FARE_BY_BOUND").equals("OUTBOUND")) {
				m_foundOutBoundFare= true;
			}
			
			else if (!m_foundInBoundFare&& singleFareResponseListPricingSolutionElement.getString("FARE_BY_BOUND").equals("INBOUND")) {
				m_foundInBoundFare= true;
			}
			else if (!m_foundAF_SubscriberFare&& singleFareResponseListPricingSolutionElement.getString("FARE_BY_BOUND").equals("AF_SUBSCRIBER")) {
				m_foundAF_SubscriberFare=true;
			}
			
		}// while iter.hasNext
		
	}
	
	/**
	 *Set segmentID on input and output fare.
	 */
	private void setSegmentID(DataMap fare)
	{
		Log.info(this,"setSegmentId");
		DataList listItinerary = fare.getAsDataList("LIST_ITINERARY");
		// Numbering runs across all itineraries from 1. Two outbound and three inbound segments
		// get 1,2 then 3,4,5.
		Integer segmentId = 1;
		
		for (int itineraryIndex = 0; itineraryIndex < listItinerary.getElementCount(); itineraryIndex++) {
			DataMap element =  listItinerary.getDataMapAt(itineraryIndex).getDataMap("ELEMENT");
			
			DataList listSegment = element.getAsDataList("LIST_SEGMENT");
			
			for (int segmentIndex = 0; segmentIndex < listSegment.getElementCount(); segmentIndex++) {
				DataMap aSegment = (DataMap)listSegment.getAt(segmentIndex);
				aSegment.put("SEGMENT_ID",segmentId);
				segmentId++;
			}
		}
	}
	/**
	 * Reindex all the pricing solution.
	 * The ID is an incremented number starting from 0.
	 * @param listPricingSolution
	 */
	private void reindexPricingSolutionID(DataList listPricingSolution) {
		// Gives IDs 0..n-1 over the merged cached and live solutions, so they are unique in the
		// output.
		int index = 0;
		
		Iterator iter = listPricingSolution.iterator();
		while(iter.hasNext()) {
			DataMap pricingSolution  = (DataMap)iter.next();
			pricingSolution.put("PRICING_SOLUTION_ID", index);
			index++;
		}
	}
	/**
	 * Build list of requests to perform in order to deliver whole trip, out bound, in bound and discount card prices.
	 * A map <Integer, DataList of ListPriceByInput> will be built in course of processing the call.
	 * The key represents the cabin info id in order to calculate prices.
	 * A price is calculated per each cabin info id.
	 * In order to calculate those prices 'templateFareRequest' will be used.
	 * @param fareRequest - the initial fare request.
	 * @param listItineraryOfFareRequest - the extracted itinerary data from the original fare request.
	 * @param cachedFares the list of cached fares that will be filled
	 * @return a list of hash elements, which represent the box of the requests needed for concurrency.
	 */
	protected List buildConcurrentFareRequest(DataMap fareRequest, DataList listItineraryOfFareRequest,DataList cachedFares) {
		//************************************************************************
		//  [1] Extract primary elements from fareRequest                        *
		//************************************************************************
		DataList listPriceByInput = fareRequest.getAsDataList("LIST_PRICE_BY_INPUT");
		
		// Remove the surface segments
		removeSurfaceSegments(fareRequest);
		
		/** Extracted LIST_VALIDATING_CARRIER from fareRequest */
		DataList listValidatingCarrier = fareRequest.getAsDataList("LIST_VALIDATING_CARRIER");

		//************************************************************************
		//  [2] Creating maps which split: ListPriceByInput by Bound             *
		//************************************************************************
		DataList listPriceByInputRoundTrip    = splitListPriceByInputByBound(listPriceByInput, "WHOLE_TRIP", listValidatingCarrier);
		DataList listPriceByInputOutBound     = splitListPriceByInputByBound(listPriceByInput, "OUTBOUND", listValidatingCarrier);
		DataList listPriceByInputInBound      = splitListPriceByInputByBound(listPriceByInput, "INBOUND", listValidatingCarrier);
		// Empty unless the request has discount cards and a traveller references one, so the
		// subscriber steps below then build no request.
		DataList listPriceByInputAirFranceSubscriber  = new DataList();  // will be created only for Discount cards.
		
		// create DISCOUNT section if its needed only.
		if (fareRequest.isThere("LIST_DISCOUNT_CARD") && 
			fareRequest.containsKey("/LIST_TRAVELLER/DISCOUNT_CARD_INDEX"))
		{
		
			listPriceByInputAirFranceSubscriber = splitListPriceByInputByBound(listPriceByInput, "AF_SUBSCRIBER", listValidatingCarrier);
		}
		
		// Reset the fare command of the discount card price by inputs.
		forcePricingCommand(listPriceByInputAirFranceSubscriber);
		
		//************************************************************************
		//  [3] Creating maps which split: ListPriceByInput by CABIN_INFO_ID     *
		//************************************************************************
		HashMap roundTripTableOfPriceByInput = splitListPriceByInputBy_CABIN_INFO_ID(listPriceByInputRoundTrip);
		HashMap outBoundTableOfPriceByInput  = splitListPriceByInputBy_CABIN_INFO_ID(listPriceByInputOutBound);
		HashMap inBoundTableOfPriceByInput   = splitListPriceByInputBy_CABIN_INFO_ID(listPriceByInputInBound);
		HashMap airFranceSubscriberTableOfPriceByInput = splitListPriceByInputBy_CABIN_INFO_ID(listPriceByInputAirFranceSubscriber);
		
		//************************************************************************
		//  [4] Create a TEMPLATE of initial FareRequest which will be use
		//      as a base for creating a query per each CABIN INFO.
		//************************************************************************
		
		// use DISCOUNT TEMPLATE for request to server.
		DataMap templateFareRequestAFSubscriber = (DataMap) fareRequest.clone();
		// LIST_CABIN_INFO is kept here before removal. Each sub-request carries its own cabins in
		// LIST_ITINERARY instead.
		DataList listCabinInfo = templateFareRequestAFSubscriber.getAsDataList("LIST_CABIN_INFO");
		
		templateFareRequestAFSubscriber.remove("LIST_CABIN_INFO");
		templateFareRequestAFSubscriber.remove("LIST_SPLIT_CRITERIA");
		
		// We need a request composed of one way and roundTrip requests
		// we can duplicate this one and change listPriceByInput,
		
		DataMap templateFareRequest = (DataMap) templateFareRequestAFSubscriber.clone();
		// Only the subscriber template keeps LIST_DISCOUNT_CARD.
		templateFareRequest.remove("LIST_DISCOUNT_CARD");

		//************************************************************************
		//  [5] calculate a list of Callable objects (roundTrip, owb, ...)       *
		//************************************************************************
		
		ArrayList roundTrip_arraylist         = buildRequestList (roundTripTableOfPriceByInput,templateFareRequest,listCabinInfo,listItineraryOfFareRequest, "WHOLE_TRIP");
		ArrayList outBound_arraylist          = buildRequestList (outBoundTableOfPriceByInput,templateFareRequest,listCabinInfo,listItineraryOfFareRequest, "OUTBOUND");
		ArrayList inBound_arraylist           = buildRequestList (inBoundTableOfPriceByInput,templateFareRequest,listCabinInfo,listItineraryOfFareRequest, "INBOUND");
		ArrayList airFranceSubscriber_arraylist        = buildRequestList (airFranceSubscriberTableOfPriceByInput,templateFareRequestAFSubscriber,listCabinInfo,listItineraryOfFareRequest, "AF_SUBSCRIBER");
		
		// add a fareBlock to each request
		

		DataMap cache = null;

		if(m_useFareCache)
		{
			cache = fareRequest.getDataMap("FARE_CACHE");
			// Without a FARE_CACHE in the request, lookups run against an empty map.
			if (cache == null)
			{
				// the fare cache has not been found so create one
				cache = new DataMap();
				Log.info(this, "no cache found");
			}
		}
		
		ArrayList call         = new ArrayList();
		
		addCallsifNeeded(call,cache,roundTrip_arraylist,"WHOLE_TRIP",cachedFares);

		// only launch one way calls if both bounds have requests
		if (inBound_arraylist.size() >= 1 && outBound_arraylist.size() >= 1)
		{
			addCallsifNeeded(call,cache,outBound_arraylist,"OUTBOUND",cachedFares);
			addCallsifNeeded(call,cache,inBound_arraylist,"INBOUND",cachedFares);
		}
	
		addCallsifNeeded(call,cache,airFranceSubscriber_arraylist,"AF_SUBSCRIBER",cachedFares);
		
		return call;	
	}
	
	/**
	 * Based on whether caching is enabled(during fbs call), put an
	 * "answer" to call list. This "answer" is generated from the cache, 
	 * no call is made to FBS.
	 * Otherwise no cache can be used and a "call" is put to call list, which 
	 * is to be answered by FBS thru outbound fbs call
	 * 
	 * @param call list of calls to FBS, filled here based on cache status
	 * @param cache the cache in the request distributed by client
	 * @param request_arraylist the request that we'd like to avoid calling
	 * @param boundKind the bound type... this is used for generating cache access keys
	 */	
	
	private void addCallsifNeeded(List call, DataMap cache, ArrayList request_arraylist,String boundKind,DataList cachedFares)
	{
		

		//run each response and add it to the list
		Iterator i=request_arraylist.iterator();
		while (i.hasNext())
		{				
			DataMap request = (DataMap) i.next();

			if(m_useFareCache)
			{
					
					DataMap cacheAccessKeys = new DataMap();
					
					DataList fareBlockAnswerFromCache = null;
					
					DataList listItineraryOfFareRequest = request.getAsDataList("LIST_ITINERARY");
					
					String faredCabins = new String();
				
					if (boundKind.equals("WHOLE_TRIP")||boundKind.equals("AF_SUBSCRIBER"))
					{
					StringBuilder outboundCabins = new StringBuilder();	
					Iterator iteratorlistOutboundSegment = listItineraryOfFareRequest.getDataMapAt(0).getDataMap("ELEMENT").getAsDataList("LIST_SEGMENT").iterator();
					while(iteratorlistOutboundSegment.hasNext())
					{
							DataMap segment = (DataMap) iteratorlistOutboundSegment.next();
							DataList listCabin = segment.getAsDataList("LIST_CABIN");
							Iterator iteratorListCabin = listCabin.iterator();
							while (iteratorListCabin.hasNext())
							{
								DataMap interior = (DataMap) iteratorListCabin.next();
								String cabin = interior.getString("CABIN");
								outboundCabins.append(cabin);
							}
					}
					StringBuilder inboundCabins= new StringBuilder();	
					if (listItineraryOfFareRequest.size()>1)
					{
					// there is an inbound
					
						Iterator iteratorlistInboundSegment = listItineraryOfFareRequest.getDataMapAt(1).getDataMap("ELEMENT").getAsDataList("LIST_SEGMENT").iterator();
						while(iteratorlistInboundSegment.hasNext())
						{
							DataMap segment = (DataMap) iteratorlistInboundSegment.next();
							DataList listCabin = segment.getAsDataList("LIST_CABIN");
							Iterator iteratorListCabin = listCabin.iterator();
							while (iteratorListCabin.hasNext())
							{
								DataMap interior = (DataMap) iteratorListCabin.next();
								String cabin = interior.getString("CABIN");
								inboundCabins.append(cabin);
							}
						}
					}
					
					// Whole trip and subscriber keys are every cabin of every outbound segment,
					// then every inbound segment, in segment order, with no sorting or
					// de-duplication. For outbound cabins M,M and inbound cabin C the key is
					// "MMC". This differs from the sorted per-segment keys put in
					// SEARCHED_CABINS_*.
					faredCabins=outboundCabins.append(inboundCabins).toString();
					
					if (boundKind.equals("WHOLE_TRIP"))
					{
					cacheAccessKeys.put("FARE_BLOCK_TYPE","WHOLE_TRIP");
					}
					else if (boundKind.equals("AF_SUBSCRIBER"))
					{
					cacheAccessKeys.put("FARE_BLOCK_TYPE","AF_SUBSCRIBER");
					}
					}
					else if (boundKind.equals("OUTBOUND"))
					{
						String outboundCabins="";
						Iterator iteratorlistOutboundSegment = listItineraryOfFareRequest.getDataMapAt(0).getDataMap("ELEMENT").getAsDataList("LIST_SEGMENT").iterator();
						while(iteratorlistOutboundSegment.hasNext())
						{
								DataMap segment = (DataMap) iteratorlistOutboundSegment.next();
								DataList listCabin = segment.getAsDataList("LIST_CABIN");
								Iterator iteratorListCabin = listCabin.iterator();
								while (iteratorListCabin.hasNext())
								{
									DataMap interior = (DataMap) iteratorListCabin.next();
									String cabin = interior.getString("CABIN");
									outboundCabins=outboundCabins+cabin;
								}
						}
						faredCabins=outboundCabins;
						cacheAccessKeys.put("FARE_BLOCK_TYPE","OUTBOUND"); 
					}
					else if (boundKind.equals("INBOUND"))
					{
						String inboundCabins="";
						// An inbound sub-request's LIST_ITINERARY holds only the inbound bound
						// (see buildRequestList), so index 0 is the inbound here and not the
						// outbound.
						Iterator iteratorlistInboundSegment = listItineraryOfFareRequest.getDataMapAt(0).getDataMap("ELEMENT").getAsDataList("LIST_SEGMENT").iterator();
						while(iteratorlistInboundSegment.hasNext())
						{
								DataMap segment = (DataMap) iteratorlistInboundSegment.next();
								DataList listCabin = segment.getAsDataList("LIST_CABIN");
								Iterator iteratorListCabin = listCabin.iterator();
								while (iteratorListCabin.hasNext())
								{
										DataMap interior = (DataMap) iteratorListCabin.next();
										String cabin = interior.getString("CABIN");
										inboundCabins=inboundCabins+cabin;
								}
						}
						faredCabins=inboundCabins;
						cacheAccessKeys.put("FARE_BLOCK_TYPE","INBOUND"); 
					}
					
					cacheAccessKeys.put("FARED_CABINS",faredCabins);
					// The cache key is FARE_BLOCK_TYPE plus FARED_CABINS. A key already served
					// from the cache is skipped entirely: it is neither called nor added again, so
					// two sub-requests with the same bound type and cabins do not duplicate cached
					// fares.
					if (!m_KeysAssociatedToFaresInCache.contains(cacheAccessKeys)) 
					{
						fareBlockAnswerFromCache = FareCacheHelper.getCachedFares(cache, cacheAccessKeys);
						if (fareBlockAnswerFromCache == null)
						{
							// instanciate and order calculation
							removeConcurrentFeature(request);
							call.add(request);
							
						}
						else
						{	
						
							 // the fare is ready: read the cache and add the result to the data that will be sent to the user.
							// add it to the list of pricingSolution
							m_KeysAssociatedToFaresInCache.add(cacheAccessKeys);
							cachedFares.addAll(fareBlockAnswerFromCache);
						}
					}
					
															
			}
			else
			{
				removeConcurrentFeature(request);
				call.add(request);
				
				
			}
			
		}
		
	
	
	}
	
	/**
	 * Removes every feature with CODE 4 from this request's flow signature. The iterator's own
	 * remove is used so no element is skipped.
	 */
	private void removeConcurrentFeature(DataMap request)
	{
		DataMap flowSignature = request.getDataMap("FLOW_SIGNATURE");
				
		DataList listFeature = flowSignature.getAsDataList("LIST_FEATURE");
		Iterator iterListFeature = listFeature.iterator();

		while (iterListFeature.hasNext())
		{
			DataMap feature = (DataMap)iterListFeature.next();
			if(feature.getInteger("CODE").equals(4))
			{
				iterListFeature.remove();
			}
		}
		
		flowSignature.put("LIST_FEATURE",listFeature);
	}
	
	/**
	 * Builds the list of FareRequests based on key CABIN_INFO_ID.
	 * Note: Each key represents each entry cabin info from FareRequest.  
	 * @param mapCabinInfoID_To_ListPriceByInput {@link HashMap} of {@link DataList} - keys represent CABIN_INFO_ID's.
	 * @param templateFareRequest - this is the main fare request TEMPLATE.
	 * @param listCabinInfo 
	 * @param listItineraryOfFareRequest 
	 * @return list of subfares to be made, one per found CABIN_INFO_ID.
	 */
	private ArrayList buildRequestList(HashMap mapCabinInfoID_To_ListPriceByInput, 
									   DataMap templateFareRequest,
									   DataList listCabinInfo,
									   DataList listItineraryOfFareRequest, 
									   String boundKind )
 
	{
	    ArrayList requestList = new ArrayList();
	    DataMap fareRequestToAdd = null;
	    	    	    
	    // One request per CABIN_INFO_ID. HashMap order means the requests are not in input order.
	    Iterator mapIterator = mapCabinInfoID_To_ListPriceByInput.entrySet().iterator();
		while(mapIterator.hasNext())
		{
	          Map.Entry CabinInfo_PriceByInput = (Map.Entry)mapIterator.next();
		      
	          //CABIN_INFO_ID per this LIST_PRICE_BY_INPUT list.
	          Integer cabinID = (Integer)CabinInfo_PriceByInput.getKey();
	          
	          // Find itinerary board for cabinID.
	          boolean foundItinerary = false;
	          Iterator listCabinInfo_iterator = listCabinInfo.iterator();
	          while(listCabinInfo_iterator.hasNext() && !foundItinerary)
	          {
	        	  DataMap cabinInfo = (DataMap) listCabinInfo_iterator.next();
	        	  
	        	  if(cabinInfo.getInteger("CABIN_INFO_ID").equals(cabinID))
	        	  {
	        		  foundItinerary = true;
	        		  
	        		  // Clone template only if corresponding itinerary is found.
	        		  fareRequestToAdd = (DataMap ) templateFareRequest.clone();
	        		  fareRequestToAdd.put("LIST_PRICE_BY_INPUT",CabinInfo_PriceByInput.getValue());
	        		  
	        		  // for internal rt the cabinfo need to be filled in the itinerary
					  if (boundKind.equals("WHOLE_TRIP")||
							  boundKind.equals("AF_SUBSCRIBER"))
					  {
						  DataList roundTripListItinerary = (DataList) listItineraryOfFareRequest.clone();
        		  
						  fareRequestToAdd.put("LIST_ITINERARY", roundTripListItinerary);		  
		        		  // will hold information about the cabin info
		        		  DataList cabinInfoListItinerary = cabinInfo.getAsDataList("LIST_ITINERARY");
		        		 
		        		  // copy cabinID request information in the fare request
		        		  for (int index=0; index<cabinInfoListItinerary.size(); index ++)
		        		  {
		        			  // for each segment
		        		  
		        			  DataMap element =  fareRequestToAdd.getDataMap("/LIST_ITINERARY["+index+"]"+"/"+"ELEMENT");
		        		  
		        			  // Cabins are copied by segment index, so each cabin info bound must
		        			  // have at least as many segments as the matching itinerary.
		        			  DataMap partialElementWithUpdatedListCabin =  cabinInfo.getDataMap("/LIST_ITINERARY["+index+"]"+"/"+"ELEMENT");

		        			  // Copy cabin information.
		        			  for(int i = 0; i < element.getAsDataList("LIST_SEGMENT").size(); i++)
		        			  {
		        				  ((DataMap) element.getAsDataList("LIST_SEGMENT").getAt(i)).put("LIST_CABIN", ((DataMap)partialElementWithUpdatedListCabin.getAsDataList("LIST_SEGMENT").getAt(i)).getAsDataList("LIST_CABIN"));
		        			  }
		        		  }
		       	  
					  }
					  else if (boundKind.equals("OUTBOUND"))
					  {
						  // Cabin info is already a 1D Array. So just modify LIST_CABIN according to CabinInfo.
						  DataList outBoundListItinerary = new DataList();
						  outBoundListItinerary.add((DataMap)listItineraryOfFareRequest.getDataMapAt(0).clone());
						  fareRequestToAdd.put("LIST_ITINERARY", outBoundListItinerary);
		        		  
						  DataMap outBoundElement = fareRequestToAdd.getDataMap("/LIST_ITINERARY[0]"+"/"+"ELEMENT");
						  
						  // Change segment information read from cabinInfo data.
						  DataMap partialElementWithUpdatedListCabinOutbound = cabinInfo.getDataMap("/LIST_ITINERARY[0]"+"/"+"ELEMENT");
						  
						  // Copy cabin information.
						  for(int i = 0; i < outBoundElement.getAsDataList("LIST_SEGMENT").size(); i++)
						  {
							  ((DataMap)outBoundElement.getAsDataList("LIST_SEGMENT").getAt(i)).put("LIST_CABIN", ((DataMap)partialElementWithUpdatedListCabinOutbound.getAsDataList("LIST_SEGMENT").getAt(i)).getAsDataList("LIST_CABIN"));
						  }
					  }
					  else if (boundKind.equals("INBOUND"))
					  {
						  // Cabin info is already a 1D Array. So just modify LIST_CABIN according to CabinInfo.
						  DataList inBoundListItinerary = new DataList();
						  inBoundListItinerary.add((DataMap)listItineraryOfFareRequest.getDataMapAt(1).clone());
						  fareRequestToAdd.put("LIST_ITINERARY", inBoundListItinerary);
						  
						  // add FIRST_SEGMENT_ID to fareRequestToAdd for inbound calculations.
						  int nbSegmentOutBound = listItineraryOfFareRequest.getFirstDataMap().getDataMap("ELEMENT").getAsDataList("LIST_SEGMENT").size();
						  // The inbound sub-request starts numbering after the outbound. With 3
						  // outbound segments, FIRST_SEGMENT_ID is 4.
						  fareRequestToAdd.put("FIRST_SEGMENT_ID", Integer.valueOf(nbSegmentOutBound + 1));
						  
						  DataMap inBoundElement = fareRequestToAdd.getDataMap("/LIST_ITINERARY[0]" + "/" + "ELEMENT");
						  
						  // Change segment information read from cabinInfo data.
						  DataMap partialElementWithUpdatedListCabinInbound = cabinInfo.getDataMap("/LIST_ITINERARY[1]" + "/" + "ELEMENT");
						  
						  // Copy cabin information.
						  for (int i = 0; i < inBoundElement.getAsDataList("LIST_SEGMENT").size(); i++)
						  {
							  ((DataMap)inBoundElement.getAsDataList("LIST_SEGMENT").getAt(i)).put("LIST_CABIN", ((DataMap)partialElementWithUpdatedListCabinInbound.getAsDataList("LIST_SEGMENT").getAt(i)).getAsDataList("LIST_CABIN"));
						  }  
						  
					  }
					  
					  if(fareRequestToAdd.isThere("LIST_PRICING_OPTIONS"))
					  {
						  matchPricingOptionsWithPriceByInput(fareRequestToAdd);
					  }
					  requestList.add(fareRequestToAdd);
	        	  }
	          }
	          // A CABIN_INFO_ID with no cabin info produces no request and is only logged.
	          if(!foundItinerary)
	          {
	        	  Log.error(this, "no itinerary found for the cabin "+cabinID);
	          }
		}
		return requestList;
	 }
	
	
	/**
	 * Keeps only pricing options referenced by this request's price-by-inputs. Options without an
	 * ID are always kept. With references {1,3}, options 1,2,3 become 1,3.
	 */
	private void matchPricingOptionsWithPriceByInput(DataMap fareRequestToAdd) 
	{
		Set<Integer> allPricingOptionsID = new HashSet<Integer>(); // List of all PricingOptionsID belonging to the LIST_PRICE_BY_INPUT.
		DataList dlListPriceByInput = fareRequestToAdd.getAsDataList("LIST_PRICE_BY_INPUT");
		
		// Get all PricingOptionsID corresponding to the PriceByInput.
		for(int i = 0; i < dlListPriceByInput.size(); i++)
		{	
			DataMap dmListPriceByInput = dlListPriceByInput.getDataMapAt(i);
			if(dmListPriceByInput != null && dmListPriceByInput.isThere("PRICING_OPTIONS_ID"))
			{
				allPricingOptionsID.add(dmListPriceByInput.getInteger("PRICING_OPTIONS_ID"));
			}
		}
		
		// Gets rid of all pricingOptions that do not belong to PriceByInput.
		DataList dlListPricingOptions = fareRequestToAdd.getAsDataList("LIST_PRICING_OPTIONS");
		for(int i = 0; i < dlListPricingOptions.size(); i++)
		{
			 DataMap dmListPricingOptions = dlListPricingOptions.getDataMapAt(i);
			 if(dmListPricingOptions != null && dmListPricingOptions.isThere("PRICING_OPTIONS_ID"))
			 {
				 Integer idPricingOptions = dmListPricingOptions.getInteger("PRICING_OPTIONS_ID");
				 // i is stepped back after remove so the element shifted into slot i is checked
				 // too.
				 if(!allPricingOptionsID.contains(idPricingOptions)) 
				 {
					 // no PriceByInput use the selected PricingOptions.
					 dlListPricingOptions.remove(i);
					 // the next element has moved to the current index
					 i--;
				 }
			 }
		}
	}

	/**
	 * Split LIST_PRICE_BY_INPUT into sublists which cover diffrent travel way.
	 * A list which matches "whole trip", another which matches "outbound" and a third one which matches "inbound".
	 * The sum of this three lists represent the complete LIST_PRICE_BY_INPUT. 
	 * @param listPriceByInput all trip way.
	 * @param boundKind the wanted fare bound.
	 * @param validatingCarriers
	 * @return sublist of the listPriceByInput corresponding to the desired way.
	 */
	private DataList splitListPriceByInputByBound(DataList listPriceByInput, String boundKind,
			DataList validatingCarriers) 
	{
		DataList listPriceByInput_splitted = new DataList();
		String validatingCarrierToAdd = calculateValidatingCarrierForPriceByInput(boundKind, validatingCarriers);
		
		boolean isSelected = false;

		// Create copy of PriceByInput with specific FareByBound.
		Iterator i = listPriceByInput.iterator();
		while(i.hasNext())
		{
			DataMap priceByInput = (DataMap) i.next();
			isSelected = false;
			
			DataList listFareByBound = priceByInput.getAsDataList("LIST_FARE_BY_BOUND");
			Iterator iterator = listFareByBound.iterator();
			while(iterator.hasNext())
			{
				String fareByBound = (String) iterator.next();
				
				// WHOLE_TRIP entries are split on USE_DISCOUNT_CARD: with it they go to
				// AF_SUBSCRIBER, without it to WHOLE_TRIP. The copy still lists "WHOLE_TRIP" as
				// its bound in both cases.
				if(fareByBound.equals("WHOLE_TRIP")) 
				{ 
					if(priceByInput.isThere("USE_DISCOUNT_CARD") && boundKind.equals("AF_SUBSCRIBER"))
					{ 
						isSelected = true;
					} 
					else if(!priceByInput.isThere("USE_DISCOUNT_CARD") && boundKind.equals("WHOLE_TRIP")) 
					{
						isSelected = true;
					}
				} 
				else if (fareByBound.equals(boundKind)) 
				{
					isSelected = true;
				}
				
				if(isSelected)
				{
					// Each price-by-input yields at most one clone, whose LIST_FARE_BY_BOUND holds
					// just the matched value. The break stops at the first match.
					DataMap newPriceByInput = (DataMap) priceByInput.clone();
					DataList newListFareByBound = new DataList();
					newPriceByInput.put("LIST_FARE_BY_BOUND", newListFareByBound);
					
					newListFareByBound.add(fareByBound);
					
					if(validatingCarrierToAdd != null)
					{
						newPriceByInput.put("VALIDATING_CARRIER", validatingCarrierToAdd);
					}
					listPriceByInput_splitted.add(newPriceByInput);
					
					break;
				}
			}
		}
		return listPriceByInput_splitted;
	}


	/**
	 * Compute a validating carrier to use for the VALIDATING_CARRIER field in the pricing by input
	 * for one of the bounds of a split concurrent calculation.
	 * @param boundKind selects an OUTBOUND, INBOUND, WHOLE_TRIP or AF_SUBSCRIBER bound.
	 * @param validatingCarriers a list of validating carriers defined by the client.
	 * @return a single carrier code to be stored in a pricing by input for the given bound, or null if 
	 * the bound does not need to store a single carrier code.
	 */
	String calculateValidatingCarrierForPriceByInput(String boundKind,
			DataList validatingCarriers) {
		String validatingCarrierToAdd = null;
		if(validatingCarriers != null) 
		{
			// A whole trip gets a carrier only when all codes are the same. ["AB","AB"] gives
			// "AB", while ["AB","CD"] gives null.
			if(boundKind.equals("WHOLE_TRIP") || boundKind.equals("AF_SUBSCRIBER")) 
			{
				// If there is only one validating carrier for the whole trip, then set this value for this PriceByInputElement.
				// If there is more than one validating carrier for the whole trip, keep the default behaviour (no fixed validating carrier).
				Set vcSet = new HashSet();
				int numElements = validatingCarriers.size();
				for (int iElement = 0; iElement<numElements; iElement++) 
				{
					vcSet.add(validatingCarriers.getDataMapAt(iElement).getString("CARRIER_CODE"));
				}
				if (vcSet.size() == 1) 
				{
					validatingCarrierToAdd = (String)vcSet.toArray()[0];
				}
			} 
			else if(boundKind.equals("OUTBOUND")) 
			{
				// A single bound gets a carrier only when exactly two are given. Index 0 is
				// outbound and index 1 is inbound.
				if (validatingCarriers.size() == 2) 
				{
					DataMap outboundElement = validatingCarriers.getDataMapAt(0);
					validatingCarrierToAdd = outboundElement.getString("CARRIER_CODE");
				}
			} 
			else if(boundKind.equals("INBOUND")) 
			{
				if (validatingCarriers.size() == 2) 
				{
					DataMap inboundElement = validatingCarriers.getDataMapAt(1);
					validatingCarrierToAdd = inboundElement.getString("CARRIER_CODE");
				}
			}
		}
		return validatingCarrierToAdd;
	}

	private HashMap splitListPriceByInputBy_CABIN_INFO_ID(DataList listPriceByInput)
	{
		HashMap mapCabinInfoID_to_PricingByInput = new HashMap();
		
		Iterator i = listPriceByInput.iterator();
		while(i.hasNext())
		{
			DataMap priceByInput = (DataMap) i.next();
			Integer cabinInfoID = priceByInput.getInteger("CABIN_INFO_ID");
			// Groups keep the input order inside each CABIN_INFO_ID. A missing ID groups under the
			// null key.
			if(mapCabinInfoID_to_PricingByInput.containsKey(cabinInfoID))
			{
				((DataList)(mapCabinInfoID_to_PricingByInput.get(cabinInfoID))).add(priceByInput);
			}
			else
			{
				DataList atomiclistPriceByInput = new DataList();
				atomiclistPriceByInput.add(priceByInput);
				mapCabinInfoID_to_PricingByInput.put(cabinInfoID, atomiclistPriceByInput);
			}
			
		}
		
		return mapCabinInfoID_to_PricingByInput;
		
	}
	
	private void forcePricingCommand(DataList p_listPriceByInput)
	{
		for (int priceByInputIndex = 0; priceByInputIndex < p_listPriceByInput.size(); priceByInputIndex++)
		{
			DataMap priceByInput = p_listPriceByInput.getDataMapAt(priceByInputIndex);
			priceByInput.put("FARE_COMMAND_ID", Integer.valueOf(0));
		}
	}
	
	static class ProcessSplitConcurrentFareBeanResponse implements FareBeanResponseInterface{

        DataMap m_response;
        protected ErrorList m_errorList;
	    
	    ProcessSplitConcurrentFareBeanResponse(DataMap response)
	    {
	      m_response  = response;
	    }
        
        /**
         * This implementation of {@link FareBeanResponseInterface} does not support
         * this specific conversion. Hence it returns <code>null</code>.
         * @return null.
         */
        @Override
        public FareObjectModelInterface getBeanResponse() {

            return null;
        }
        
        @Override
        public boolean isSuccess() {
		    // TX_STATUS is always present because process sets it before any other step.
		    return m_response.getString("TX_STATUS").equals("SUCCESS"); 
	    }
       
        @Override
        public DataMap toDataMap(SiteContext siteContext) {
		    // Returns the live output map. siteContext is not used.
		    return m_response;
        }

        @Override
        public ErrorList getErrorList() {
            return m_errorList;
        }

        @Override
        public void setErrorList(ErrorList errorList) {
            m_errorList = errorList;
        }
            
    }
	
	/**
     * Updates the CO2 emission data in the response of the fare engine with the data sent to /
     * received from the FBS by client / server.
     * Note: Unit information is updated even if there is no server response.
     * @param fareOutput The response of the fare engine / API
     * @param concurrentResponseList The response of the FBS
     */
    private void updateCO2Emission(DataMap fareOutput, DataList concurrentResponseList)
    {
    	// Force kilogram as unit when none is set.
        if(!fareOutput.isThere("CO2_UNIT"))
        {
            // The unit is set even when there are no responses.
            fareOutput.put("CO2_UNIT", "kg");
        }
        
        if (concurrentResponseList == null) {
			/* If response is empty it is because exception occurred and fare has not been an issue */
			return;
		}
        
        DataList itineraryList = fareOutput.getAsDataList("LIST_ITINERARY");
        Iterator iteratorIti = itineraryList.iterator();
        while(iteratorIti.hasNext())
        {
	        DataMap itinerary = (DataMap)iteratorIti.next();
	        DataMap element = itinerary.getDataMap("ELEMENT");
	        DataList segmentList = element.getAsDataList("LIST_SEGMENT");
	        if (segmentList != null)
	        {
		        Iterator iteratorSeg = segmentList.iterator();
		        while(iteratorSeg.hasNext())
		        {
			        DataMap segment = (DataMap)iteratorSeg.next();
			        Integer segmentId = segment.getInteger("SEGMENT_ID");
			        DataList listCO2 = segment.getAsDataList("LIST_CO2");
			        // The first segment without SEGMENT_ID or LIST_CO2 ends the whole update, so
			        // later segments are not updated.
			        if(segmentId==null || listCO2==null) {
			                    return;
			        }
			     	updateSegmentListCO2(segment, concurrentResponseList);
		        }
	        }
        }
    }
	
	
	/**
     * Updates the LIST_CO2 portion of segmentToUpdate element in the fare engine response with
     * the data sent to / received from FBS by client / server. 
     * @param segmentToUpdate The segment to update in the response of the fare engine / API
     * @param concurrentResponseList The response of the FBS which contains the CO2 emission data
     */
    private void updateSegmentListCO2(DataMap segmentToUpdate, DataList concurrentResponseList)
    {
    	Integer segmentId = segmentToUpdate.getInteger("SEGMENT_ID");
    	Iterator iterator = concurrentResponseList.iterator();
    	while (iterator.hasNext()) {
			DataMap singleFareResponse = (DataMap) iterator.next();
			DataList itineraryList = singleFareResponse.getAsDataList("LIST_ITINERARY");
			if (itineraryList == null) {
				/* If response is empty it is because exception occurred and fare has not been an issue */
				continue;
			}
        
	        Iterator iteratorIti = itineraryList.iterator();
	        while(iteratorIti.hasNext())
	        {
		        DataMap itinerary = (DataMap)iteratorIti.next();
		        DataMap element = itinerary.getDataMap("ELEMENT");
		        DataList segmentList = element.getAsDataList("LIST_SEGMENT");
		        Iterator iteratorSeg = segmentList.iterator();
		        while(iteratorSeg.hasNext())
		        {
			        DataMap segment = (DataMap)iteratorSeg.next();
			        // The first response segment with the same SEGMENT_ID wins. Its LIST_CO2
			        // replaces the output segment's list.
			        if(segmentId.equals(segment.getInteger("SEGMENT_ID")))
			        {
			        	segmentToUpdate.put("LIST_CO2", segment.getAsDataList("LIST_CO2"));
			        	return;
			        }
		        }
	        }
		}    	
    }
	
}
