package com.dalrotia.ocg.standard.business.air.availability.process.parallel;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.datacheck.Services;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.business.air.availability.process.AddCO2EmissionInformation;
import com.dalrotia.ocg.standard.business.air.availability.process.AirProcessAvailability;
import com.dalrotia.ocg.standard.business.air.availability.process.deferred.asyncprocess.ResponseNotReadyException;
import com.dalrotia.ocg.standard.business.air.availability.process.deferred.response.DeferredProcessBusinessAvailability;
import com.dalrotia.ocg.standard.business.air.availability.process.parallel.configuration.ParallelProcessFilterCompleteResponseConfig;
import com.dalrotia.ocg.standard.business.air.availability.process.parallel.configuration.ParallelProcessFilterEachResponseConfig;
import com.dalrotia.ocg.standard.business.air.availability.process.parallel.request.AirAvailabilityParallelRequest;
import com.dalrotia.ocg.standard.business.air.availability.process.parallel.response.BusinessResponse;
import com.dalrotia.ocg.standard.business.air.availability.process.sender.AirAvailabilitySenderFactory;
import com.dalrotia.ocg.standard.business.air.availability.process.util.CorporateRecognitionHelper;
import com.dalrotia.ocg.standard.business.air.availability.util.AvailUtil;
import com.dalrotia.ocg.standard.business.common.api.GDSTool;
import com.dalrotia.ocg.util.concurrent.Factory;
import com.dalrotia.ocg.util.concurrent.FatalException;
import com.dalrotia.ocg.util.concurrent.MaximumLoadException;
import com.dalrotia.ocg.util.concurrent.ProcessResponse;
import com.dalrotia.ocg.util.concurrent.Request;
import com.dalrotia.ocg.util.concurrent.Response;
import com.dalrotia.ocg.util.concurrent.Sender;
import com.dalrotia.ocg.util.concurrent.TimeOutException;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;
import com.dalrotia.ocg.util.log.FunctionalLogger;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class allows to process the air availability in parallel This class
 * provides three central methods : - getParallelProcessingConfiguration : this
 * method returns the configuration (Request,Response,Sender,Receiver)
 * depending on the current functionnality - buildRequests : this method call
 * buildRequest by requests to do (one request per availaility demand - process
 * : this method launch the process. First it calls the
 * getParallelProcessingConfiguration then, it calls buildRequests and
 * eventually it performs the parallel request using the
 * ParallelProcessingConfiguration.
 * 
 */
public class SendParallelRequest {

    /** logger. */
    private static final Logger s_logger = LoggerFactory.getLogger(SendParallelRequest.class);

	/**
	 * Configurable string for namespace of availability parallel sender factory.
	 */
	protected static final String AIR_NAME_SPACE = "air_availability";

	/**
	 * Use filter on each response by default
	 */
	private static final boolean m_defaultFilterOnEachResponse = false;

	/**
	 * The business request used in input of the process method.
	 */
	protected DataMap[] dmBusinessRequest;

	protected BusinessResponse[] businessResponse;
    private String m_senderFactoryNameSpace = AIR_NAME_SPACE;

	/**
	 * Constructor protected with businessResponse in parameter.
	 * 
	 * @param businessResponses
	 *            BusinessResponse[].
	 */
	protected SendParallelRequest(BusinessResponse[] businessResponses) {
		// The array is copied shallowly, so replacing a slot here leaves the caller's array
		// untouched, but both arrays share the same BusinessResponse objects.
		businessResponse = businessResponses.clone();
	}

	/**
	 * @param requestBuilderInterface
	 *            RequestBuilderInterface.
	 */
	public SendParallelRequest(RequestBuilderInterface requestBuilderInterface) {
		if (s_logger.isInfoEnabled())
			s_logger.info("Start to construct the business request and business Response objects.");
		dmBusinessRequest = new DataMap[requestBuilderInterface.getRequests()
				.size()];
		for (int i = 0; i < requestBuilderInterface.getRequests().size(); i++) {
			// Every element returned by the builder must be a DataMap, or this cast throws
			// ClassCastException.
			dmBusinessRequest[i] = (DataMap) requestBuilderInterface
					.getRequests().get(i);
		}
		// One slot per business request. Slots stay null until builRequest fills them, which it
		// does only for a request that has destinations.
		businessResponse = createBusinessResponseArray(dmBusinessRequest.length);
		if (s_logger.isInfoEnabled())
			s_logger.info("Business request and business Response objects construction is finished. Here is the size of these object: "
					+ dmBusinessRequest.length);
	}

	/**
	 * The process method coordinate the creation of the requests, the sending
	 * of the requests and the filling of the dataMap
	 * @param resultDataMap
	 *            DataMap.
	 * @param siteContext
	 *            SiteContext.
	 * @param errorList
	 *            ErrorList.
	 * @throws CommandException
	 *             manage CommandException.
	 */
	public void process(DataMap resultDataMap, SiteContext siteContext,
			ErrorList errorList) throws CommandException {
		if (s_logger.isInfoEnabled())
			s_logger.info("Start to execute the process method.");
		// The configuration is chosen first because both the receiver used in buildRequests and
		// the response processor come from it.
		ParallelProcessingConfiguration parallelProcessingConf = getParallelProcessingConfiguration(siteContext);
		List listRequest = buildRequests(parallelProcessingConf, siteContext,
				resultDataMap, errorList);
		// This is called after buildRequests, which has by now filled the slots of
		// businessResponse that the processor is given.
		ProcessResponse processResponse = parallelProcessingConf
				.getResponseProcessor(siteContext, businessResponse);
		AddCO2EmissionInformation co2Emission = new AddCO2EmissionInformation(
				listRequest, siteContext);

		if (listRequest != null) {
			Sender sender = null;
			try {
				// This must run before createSenderInstance, because it may change the namespace
				// that getSenderFactoryNameSpace returns.
				setSenderFactory(siteContext);
				sender = createSenderInstance(parallelProcessingConf
						.getReceiver(siteContext));
				sender.open();
				sender.execute(listRequest, processResponse);
			} catch (FatalException e) {
				// The error is logged and not rethrown, so the final status and LIST_RESPONSE are
				// still built from whatever the business responses hold.
				s_logger.error("cannot get sender instance", e);
			} catch (TimeOutException toe) {
				if (s_logger.isInfoEnabled())
					s_logger.info("Time out occured in send Parallel Request Command");
				// Only the responses that arrived before the timeout are processed; the rest of
				// the business responses keep their current state.
				if ((toe.getResponses() != null)
						&& (toe.getResponses().size() > 0)) {
					if (s_logger.isInfoEnabled())
						s_logger.info("There are some response in the queue, We have to process these responses");
					// Process the responses that came back before the timeout
					List listResponse = toe.getResponses();
					// Check if we have not ready responses... If yes, fail and don't process anything!
					if(hasResponsesThatAreNotFinished(listResponse))
					{
						// Throw the appropriate exception.
						throw new ResponseNotReadyException(listResponse);
					}
					// Case the responses are finished, process it as usual
					Iterator iter = listResponse.iterator();
					// This is reached only when no deferred response still has pending job tokens.
					// Otherwise the exception above skips all output, although finally still
					// closes the sender.
					while (iter.hasNext()) {
						Response response = (Response) iter.next();
						processResponse.process(response);
					}
				}
			} catch (MaximumLoadException e) {
				s_logger
						.error(
								"Concurrent process cannot handle anymore requests. Maximum Load occured in send Parallel Availability Command",
								e);
			} finally {
				// The sender is null when the factory threw, so there is nothing to close.
				if (sender!= null) {
					sender.close();
				}
			}
		}

		// Final Status of the process.
		DataList dlResponse = new DataList();
		// Status becomes FAIL as soon as one output has a TX_STATUS other than SUCCESS
		// (case-insensitive), and it stays FAIL. A missing TX_STATUS counts as success. For
		// example, SUCCESS, no status, ERROR gives FAIL.
		String strStatus = "SUCCESS";
		int iResponse = 0;
		
		for (; iResponse < businessResponse.length; iResponse++) {
			if (businessResponse[iResponse] == null) {
				businessResponse[iResponse] = createBusinessResponseInstance(0);
			}
            dlResponse.add(businessResponse[iResponse].genereOutput(siteContext));
			if (strStatus.equals("SUCCESS")) {
				// This index is valid because exactly one output is added per iteration, so
				// dlResponse position i matches businessResponse[i].
				if ((dlResponse.getDataMapAt(iResponse).getString(
						"TX_STATUS") != null)
						&& !dlResponse.getDataMapAt(iResponse).getString(
								"TX_STATUS").equalsIgnoreCase(
								"SUCCESS"))
					strStatus = "FAIL";
			}
		}
		
		//Generating the CO2 carbon code
		if (co2Emission.isCO2AirActivated()) {
			DataMap dmDictionary = new DataMap();
			DataList dictionary = co2Emission.getCO2Dictionary(dlResponse);
			dmDictionary.put("LIST_CO2", dictionary);
			// DICTIONARY is written only when the CO2 list has entries.
			if (dictionary != null && !dictionary.isEmpty()) {
				resultDataMap.put("DICTIONARY" , dmDictionary);
			}
		}

		// Status and responses are always written on normal return, including after a
		// FatalException, a MaximumLoadException or a handled timeout.
		resultDataMap.put("TX_STATUS", strStatus);
		resultDataMap.put("LIST_RESPONSE",
				dlResponse);

		if (s_logger.isInfoEnabled()){
			s_logger.info("Execution of  the process method finished.");
			// Debug output sits inside the info check, so it appears only when info is also
			// enabled.
			s_logger.debug(resultDataMap.toString());
		}
	}

    /**
     * Set the proper sender factory
     * 
     * @param siteContext
     *            Site Context
     */
    private void setSenderFactory(SiteContext siteContext)
    {
        try
        {
            // This only ever switches to the sequential namespace. Nothing here sets it back, so
            // later calls on the same instance keep it.
            if (siteContext.getBooleanParameter("SITE_SD_AVAIL_BY_FF_INFO"))
            {
                setSenderFactoryNameSpace("@SequentialSender");
            }
        }
        catch (KeyNotFoundException e)
        {
            // A missing key or remote error leaves the namespace as it was.
            s_logger.warn ("The key SITE_SD_AVAIL_BY_FF_INFO was not found.");
        }
        catch (RemoteException e)
        {
            s_logger.warn ("Remote exception while getting SITE_SD_AVAIL_BY_FF_INFO parameter value.");
        }
    }
    
    /**
     * This method checks if the passed list of responses was only composed by responses that are
     * finished, and if not, it returns true. Return false otherwise.
     * @param listResponse The list of responses to be checked
     * @return true if the responses For deferred move Down are not finished yet, false otherwise.
     */
    private boolean hasResponsesThatAreNotFinished(List listResponse)
    {
        // True here means at least one response still has pending deferred move-down job tokens.
        boolean readyResponses = false;
        
        // A null list gives false. Elements that are not DeferredProcessBusinessAvailability are
        // treated as finished.
        if(listResponse != null)
        {
            // Get an iterator!
            Iterator it = listResponse.iterator();
            Object obj;
            // Iterate through the list of responses and check if they were complete or not!
            while (it.hasNext()) {
                // Get the object!
                obj = it.next();
                // If it's a deferred business availability...
                if(obj instanceof DeferredProcessBusinessAvailability)
                {
                    // Get the not finished avail...
                    DeferredProcessBusinessAvailability businessAvailability = (DeferredProcessBusinessAvailability) obj;
                    // Get the not finished avail job tokens
                    List tokens = businessAvailability.getDeferredMoveDownJobTokens();
                    // If it's not null and not empty, the response is not finished
                    if(tokens != null && !tokens.isEmpty())
                    {
                        // We have a not finished deferred move down. Return TRUE!
                        readyResponses = true;
                        // We found one, stop looking.
                        break;
                    }
                }
            }
        }
        
        return readyResponses;
    }

	/*
	 * Compute and return the configuration to be used for the concurrent
	 * request (request, response, receiver).
	 * 
	 * @param siteContext
	 *            SiteContext.
	 * @return ParallelProcessingConfiguration.
	 */
	protected ParallelProcessingConfiguration getParallelProcessingConfiguration(
			SiteContext siteContext) {
		Boolean filterEachParallelResponse = null;
		ParallelProcessingConfiguration parallelProcessingConf = null;

		try {
			filterEachParallelResponse = siteContext
					.getBooleanParameter("SITE_FILTER_EACH_PARAL_RS");
		} catch (KeyNotFoundException e) {
			s_logger
					.warn("The key SITE_FILTER_EACH_PARAL_RS was not found.");
		} catch (java.rmi.RemoteException e) {
			s_logger
					.warn("Remote exception while getting SITE_FILTER_EACH_PARAL_RS parameter value.");
		}
		// A missing key or remote error leaves null, which falls back to false and so to the
		// complete-response configuration.
		if (filterEachParallelResponse == null)
			filterEachParallelResponse = new Boolean(
					m_defaultFilterOnEachResponse);

		// FALSE filters the complete response; any other value filters each response as it
		// arrives.
		if (Boolean.FALSE.equals(filterEachParallelResponse))
			parallelProcessingConf = new ParallelProcessFilterCompleteResponseConfig();
		else
			parallelProcessingConf = new ParallelProcessFilterEachResponseConfig();
		return parallelProcessingConf;
	}

	/**
	 * list of requests to be built. This method goes through all requests sent
	 * by the front-end (one per trip option to be processed). This list will be
	 * used for the concurrent usage
	 * @param parallelProcessingConf
	 * 	ParallelProcessingConfiguration.
	 * @param siteContext
	 * 	SiteContext.
	 * @param resultDataMap
	 * 	DataMap.
	 * @param errorList
	 * 	ErrorList.
	 * @return
	 * 	List
	 * @throws FunctionalException
	 * 	FunctionalException.
	 */
	public List buildRequests(
			ParallelProcessingConfiguration parallelProcessingConf,
			SiteContext siteContext, DataMap resultDataMap, ErrorList errorList)
			throws FunctionalException {
		if (s_logger.isInfoEnabled())
			s_logger.info("Start to build the list of requests object for concurrent uasge.");

		// A null or empty request array is rejected with code 5102 before any sender work.
		if ((dmBusinessRequest == null) || (dmBusinessRequest.length == 0)) {
			throw new FunctionalException(new Message(
					2,
					5102,
					"The list of bursted hotel is empty !"));
		}
		List listRequest = new ArrayList();
		DataMap configurationDataMap = null;
		String verbHandlerType = null;
		String strReceiver = parallelProcessingConf.getReceiver(siteContext);
		// This single map is passed to every request built in this call, so the flags set below
		// apply to all of them.
		configurationDataMap = GDSTool.getVerbHandlerParameters(siteContext);
		if (GDSTool.getCurrentGDS(siteContext).equalsIgnoreCase("1A") && !AvailUtil.isSequentialAvailabilityRequestsToSend(dmBusinessRequest.length, siteContext)){
			// 1A with non-sequential requests: trusted mode, no transactional DCX, full login
			configurationDataMap.put("SITE_SI_TRUSTED_MODE", true);
			configurationDataMap.put("USE_TRANSACTIONAL_DCX", false);
			configurationDataMap.put("SITE_SI_1AXML_USE_DCX", false);
			configurationDataMap.put("FullORGLogin", true);
		}
		verbHandlerType = GDSTool.getCurrentVerbHandler(siteContext);
		DataMap resultDMforRequest = null;
		for (int iRequest = 0; iRequest < dmBusinessRequest.length; iRequest++) {
			resultDMforRequest = null;
			// The resolved data is taken from the LIST_REQUEST entry at the same index, when that
			// list is long enough.
			if (resultDataMap != null
					&& resultDataMap.getAsDataList("LIST_REQUEST") != null
					&& resultDataMap.getAsDataList("LIST_REQUEST").size() > iRequest){
				resultDMforRequest = resultDataMap.getAsDataList("LIST_REQUEST").getDataMapAt(iRequest);
			}
			builRequest(iRequest, listRequest, siteContext,
					resultDMforRequest, configurationDataMap, verbHandlerType,
					strReceiver, errorList, parallelProcessingConf);
		}
		if (s_logger.isInfoEnabled())
			s_logger.info("Building of the list of requests object for concurrent requests finished.");
		return listRequest;
	}

	/*
	 * This method build a particular request (depending of the current Request
	 * and its context like preferences and passengers). This method is used
	 * internally in building the list of concurrent request. Two verb handler
	 * information : 1-Use of the common verb handler for a group of request or
	 * verb handler per request. 2-Add information in the tracer concerning the
	 * verb handler.
	 * @param iRequest
	 * 	int.
	 * @param listConcurrentRequest
	 * 	List
	 * @param siteContext
	 * 	SiteContext.
	 * @param resultDMforRequest
	 * 	DataMap.
	 * @param configurationDataMap
	 * 	DataMap.
	 * @param verbHandlerType
	 * 	String.
	 * @param strReceiver
	 * 	String.
	 * @param errorList
	 * 	ErrorList.
	 * @param parallelProcessingConf
	 * 	ParallelProcessingConfiguration.
	 */
	public void builRequest(int iRequest, List listConcurrentRequest,
			SiteContext siteContext, DataMap resultDMforRequest, DataMap configurationDataMap,
			String verbHandlerType, String strReceiver, ErrorList errorList,
			ParallelProcessingConfiguration parallelProcessingConf) {

		if (s_logger.isInfoEnabled()) {
			s_logger.info("Start to build a single request for concurrent usage.");
			s_logger.info("Index of the request " + iRequest);
		}
		// The LIST_DESTINATION maps of this input are modified in place below (merged, narrowed),
		// so dmBusinessRequest changes too.
		DataMap input = dmBusinessRequest[iRequest];
		// Extract the header part (preferences) from the request
		 DataMap globalPreferences = AirProcessAvailability.extractFromDataMapExcludingTags(
         input,
         AirProcessAvailability.GET_ONLY_PREFERENCES     );
		 
		// Filter Clid
		if (globalPreferences != null && globalPreferences.isThere("LIST_CLID")){
		 CorporateRecognitionHelper.constructClidList(globalPreferences);
		 // LIST_CLID is read back after constructClidList, so what is logged is the list it left
		 // in the preferences.
		 DataList filteredClidList = globalPreferences.getDataList("LIST_CLID");
	
		 if (!filteredClidList.isEmpty()) {
            FunctionalLogger.log(this, 21, "Availability", -1,
               "\n Filtered Clid List to be sent in SATRQT verb is :\n" + CorporateRecognitionHelper.filteredClidsToString(filteredClidList));
         } else {
            FunctionalLogger.log(this, 21, "Availability", -1,
               "\n Filtered Clid List to be sent in SATRQT verb is Empty");
         }		
		} else {
	         FunctionalLogger.log(this, 21, "Availability", -1,
	               "\n Filtered Clid List to be sent in SATRQT verb is Empty");
	      }
		
		DataMap passengers = AirProcessAvailability
				.extractTravellerData(input);
		String tripType = input.getString("TRIP_TYPE");
		
		/*
		 * Copy the resolved decoded locations into the destinations of the request.
		 */
		DataList resolvedDestinations = resultDMforRequest != null ? resultDMforRequest.getDataList("LIST_DESTINATION") : null;
		DataList destinations = input.getDataList("LIST_DESTINATION");
		if(resolvedDestinations != null && destinations != null){
			
			for(int i = 0; i < destinations.getElementCount(); i++){
				try{
					DataMap currentDestination = destinations.getDataMapAt(i);
					// Destinations are matched to resolved entries by position. Destinations
					// beyond the resolved count are left unchanged, and putAll overwrites keys
					// they share.
					if( i < resolvedDestinations.getElementCount()){
						currentDestination.putAll(resolvedDestinations.getDataMapAt(i));
						if(currentDestination.isThere("LIST_B_LOCATION")){
							// A single location is promoted to B_LOCATION; with several
							// candidates, no B_LOCATION is set here.
							if(currentDestination.getDataList("LIST_B_LOCATION").getElementCount() == 1){
								currentDestination.put("B_LOCATION", currentDestination.getDataList("LIST_B_LOCATION").getFirstDataMap());
							}
						}
						if(currentDestination.isThere("LIST_E_LOCATION")){
							if(currentDestination.getDataList("LIST_E_LOCATION").getElementCount() == 1){
								currentDestination.put("E_LOCATION", currentDestination.getDataList("LIST_E_LOCATION").getFirstDataMap());
							}
						}
					}
				}catch(Exception e){
				    // A failure on one destination is logged and the remaining destinations are
				    // still merged.
				    s_logger.warn("Unable to extract decoded locations", e);
				}
			}
		}

		if (s_logger.isInfoEnabled()) {
			s_logger.info("Trip Type :  " + tripType + " present in the "
					+ iRequest + " bursiness request");
			s_logger.info("VerbHandler :  " + verbHandlerType + " used for the "
					+ iRequest + " bursiness request");
			s_logger.info("Receiver used : " + strReceiver + " used for the "
					+ iRequest + " bursiness request");
			if (s_logger.isDebugEnabled()) {
				s_logger.debug("Global References used for the " + iRequest
						+ " bursiness request" + globalPreferences);
				s_logger.debug("List of Passenger used for the " + iRequest
						+ " bursiness request" + passengers);
			}
		}

		// With no destinations, no request is added and this slot is not filled here.
		if ((destinations != null) && (!destinations.isEmpty())) {

		businessResponse[iRequest] = createBusinessResponseInstance(destinations
				.size());
		DataMap dmRequest = null;

		/*
		 * If trip type is multi or connection, it's not necessary to process
		 * all requests
		 */
		if (tripType.equalsIgnoreCase("M") || tripType.equalsIgnoreCase("C")) {
			// Without ITEM_TO_PROCESS, an M trip keeps all destinations and a C trip keeps only
			// the first.
			if (input.isThere("ITEM_TO_PROCESS")) {
				/* Get the ITEM_TO_PROCESS */
				int itemToProcess = -1;
				try {
					itemToProcess = input.getInteger("ITEM_TO_PROCESS");
				} catch (Exception e) {
					s_logger.info("Unable to get ITEM_TO_PROCESS from input in processImpl.", e);
					itemToProcess = -1;
				}

				/*
				 * Verify if ITEM_TO_PROCESS is in the list and if only this item
				 * is returned.
				 */
				if (itemToProcess > 0
						&& itemToProcess <= destinations.getElementCount()) {
					DataMap dmDestination = destinations
							.getDataMapAt(itemToProcess - 1);
					// Narrowing the list in place also narrows the input request's
					// LIST_DESTINATION.
					destinations.clear();
					destinations.add(dmDestination);
				} else
					errorList
							.add(
									5102,
									"ITEM_TO_PROCESS");

			} else if (tripType.equalsIgnoreCase("C")) {
				DataMap dmDestination = destinations.getDataMapAt(0);
				destinations.clear();
				destinations.add(dmDestination);
			}
		}

		/* Create the return object */
		businessResponse[iRequest] = createBusinessResponseInstance(destinations
				.size());

		/*
		 * Build one parallel request per destination
		 */
		for (int itemDestinations = 0; itemDestinations < destinations.size(); itemDestinations++) {
			// One parallel request is built per remaining destination, so the availability index
			// is the position after any narrowing.
			dmRequest = destinations.getDataMapAt(itemDestinations);
			AirAvailabilityParallelRequest airAvailabilityParallelRequest = (AirAvailabilityParallelRequest) createRequestInstance(dmRequest , parallelProcessingConf, siteContext);
			if (parallelProcessingConf != null && parallelProcessingConf.requestsNeedsSiteContext()) {
				airAvailabilityParallelRequest.setSiteContext(siteContext);
				// with SD_AVAIL_BY_FF_INFO set, site and language are added to the global preferences
			} else if (globalPreferences.isThere("SD_AVAIL_BY_FF_INFO") && globalPreferences.getBool("SD_AVAIL_BY_FF_INFO")){
				try {
					// These preferences are shared by every destination of this request, so the
					// same site and language are written each time.
					globalPreferences.put("site", siteContext.getSiteId());
					globalPreferences.put("lang", siteContext.getLanguageId());
				} catch (Exception e) {
					s_logger.error("Couldn't read sitecode and language");
					
				}
			}
			airAvailabilityParallelRequest.setAvailabilityIndex(itemDestinations);
			airAvailabilityParallelRequest.setRequestIndex(iRequest);
			// Only the second destination of an R trip is marked as the return leg.
			if (itemDestinations == 1 && "R".equals(tripType)) {
				airAvailabilityParallelRequest.setReturnTripRequest(true);
			}
			airAvailabilityParallelRequest.setRequest(dmRequest);
			airAvailabilityParallelRequest.setGlobalPreferences(globalPreferences);
			airAvailabilityParallelRequest.setPassengers(passengers);
			Boolean multiAirport = Services.getBoolean(null, null, null, siteContext, "SITE_MULTI_AIRPORT",null);
			// When SITE_MULTI_AIRPORT is absent, the request keeps its own default.
			if (multiAirport != null){
				airAvailabilityParallelRequest.setMultiAirport(multiAirport);
			}
			// If the resource lookup fails, the plain words "hour" and "days" are used instead.
			airAvailabilityParallelRequest.setHoursString(getResource(siteContext, java.lang.Integer.valueOf(511), "hour"));
			airAvailabilityParallelRequest.setDaysString(getResource(siteContext, java.lang.Integer.valueOf(500), "days"));
			try {
			  // On failure the date format is left unset and the request is still sent.
			  airAvailabilityParallelRequest.setDateFormat(siteContext.getStringParameter("LANG_FULL_DATE_FMT_JAVA"));
			} catch (Exception e) {
				s_logger.error("Couldn't read database parameter");
			}
			
			/*
			 * Use the default value of 10 unless MAXIMUM_MOVE_DOWN_COUNT is
			 * given.
			 */
			int moveDownCount = 10;
			Integer iMoveDownCount = Services.getInteger(dmRequest,globalPreferences,"MAXIMUM_MOVE_DOWN_COUNT");
			if (iMoveDownCount != null)
				moveDownCount = iMoveDownCount.intValue();			
			// Award availability always gets 0 move-downs, whatever MAXIMUM_MOVE_DOWN_COUNT says.
			if (dmRequest.getBool("AWARD_AVAILABILITY"))
				airAvailabilityParallelRequest.setMaxMoveDown(0);
			else
				airAvailabilityParallelRequest.setMaxMoveDown(moveDownCount);
			airAvailabilityParallelRequest.setConfigurationDataMap(configurationDataMap);
			airAvailabilityParallelRequest.setVerbHandlerType(verbHandlerType);
			if (s_logger.isInfoEnabled()) {
				s_logger.info("Destination Item:  " + itemDestinations);
				s_logger.info("Maximum move down :  " + moveDownCount
						+ " used in the " + iRequest
						+ " bursiness request and " + itemDestinations
						+ " desctination");
				s_logger.debug("Request data used for the " + iRequest
						+ " bursiness request and " + itemDestinations
						+ " desctination" + dmRequest);
			}
            try
            {
                // If creation fails, this destination is dropped, but the business response stays
                // sized for all destinations.
                Request request = Factory.createRequest();
                request.setDestination(strReceiver);
                request.setRequest(airAvailabilityParallelRequest);

                /* add request to the list of concurrent requests. */
                listConcurrentRequest.add(request);
            }
            catch (FatalException fe)
            {
                s_logger.error ("FatalException thrown in a parallel air process", fe);
            }
		}
		}
		if (s_logger.isInfoEnabled())
			s_logger.info("Building a single request for concurrent usage finished.");
	}

	private String getResource(SiteContext ctx, Integer key,String def) {
		try {
			// Any lookup failure returns the given default instead of throwing.
			return ctx.getResource(key);
		} catch (Exception e) {
			s_logger.warn("Problem while retrieving resource #" + key.toString(),e);
			return def;
		}
	}

	/*
	 * This method is used to construct a new sender instance
	 * 
	 * @param receiverClassName
	 *            String.
	 * @return Sender.
	 * @throws FatalException
	 *             FatalException.
	 */
	public Sender createSenderInstance(String receiverClassName) throws FatalException {
		// The namespace is read at call time, so it reflects whatever setSenderFactory last set.
		return (AirAvailabilitySenderFactory.getSenderInstance(getSenderFactoryNameSpace(), receiverClassName));
	}

	/**
	 * This method is used to construct a new request instance.
	 * 
	 * @param request
	 *            DataMap representing current request
	 * @param config
	 *            ParallelProcessingConfiguration
	 * @param siteContext
	 *            SiteContext
	 * @return the new request
	 */
	protected Serializable createRequestInstance(DataMap request, ParallelProcessingConfiguration config, SiteContext siteContext) {
		// The arguments are unused here; subclasses can use them to return a different request
		// type.
		return new AirAvailabilityParallelRequest();
	}

	/**
	 * This method constructs a business response array with a defined size.
	 * 
	 * @param size
	 * 		int.
	 * @return BusinessResponse[].
	 */
	protected BusinessResponse[] createBusinessResponseArray(int size) {
		return new BusinessResponse[size];
	}

	/**
	 * This method constructs a business response with a defined maximum number
	 * of availability.
	 * 
	 * @param numberOfAvail
	 * 		int.
	 * @return BusinessResponse.
	 */
	protected BusinessResponse createBusinessResponseInstance(int numberOfAvail) {
		return new BusinessResponse(numberOfAvail);
	}


    /**
     * Get the Namespace used 
     * @return the senderFactoryNameSpace
     */
    public String getSenderFactoryNameSpace()
    {
        return m_senderFactoryNameSpace;
    }


    /**
     * Set the Namespace used 
     * @param senderFactoryNameSpace the senderFactoryNameSpace to set
     */
    public void setSenderFactoryNameSpace(String senderFactoryNameSpace)
    {
        m_senderFactoryNameSpace = senderFactoryNameSpace;
    }
}
