package com.dalrotia.ocg.standard.business.air.availability.process.parallel.response;

import com.dalrotia.ocg.framework.datacheck.Services;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.air.availability.process.AirProcessAvailability;
import com.dalrotia.ocg.standard.business.air.availability.process.deferred.response.DeferredProcessAvailabilityResponse;
import com.dalrotia.ocg.standard.business.air.availability.process.deferred.response.DeferredProcessBusinessAvailability;
import com.dalrotia.ocg.standard.business.air.availability.process.parallel.request.AirAvailabilityParallelRequest;
import com.dalrotia.ocg.standard.business.air.availability.util.Constants;
import com.dalrotia.ocg.standard.business.air.availability.util.TransactionalContextUtil;
import com.dalrotia.ocg.standard.business.air.segment.postprocessor.impl.WaitlistCheckPostProcessor;
import com.dalrotia.ocg.util.concurrent.ProcessResponse;
import com.dalrotia.ocg.util.concurrent.Response;
import com.dalrotia.ocg.util.concurrent.asyncprocessing.Token;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;
import com.dalrotia.ocg.util.transform.XmlVisitor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Base class for air availability process response. Provides some utility methods.
 * 
 */
public abstract class AbstractAirAvailabilityProcessResponse implements ProcessResponse {

    /**
     * The site context.
     */
    private SiteContext siteContext;

    /**
     * The business response array containing the result of the parallel processing to fill.
     */
    private BusinessResponse[] businessResponse;
    
    

    /**
     * Constructor. No default initializations, simply initialize the attributes.
     * 
     * @param siteContext the site context
     * @param businessResponse the business response array containing the result of the parallel processing
     */
    public AbstractAirAvailabilityProcessResponse(SiteContext siteContext, BusinessResponse[] businessResponse) {
    	// The array is copied but its BusinessResponse elements are shared, so the results set on
    	// them later in process are visible to whoever passed the array in.
    	this.siteContext = siteContext;
    	// Only the array itself is private to this instance; replacing a slot here does not touch
    	// the caller's array.
    	this.businessResponse = businessResponse.clone(); //clone the array to avoid sharing it with the caller
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void process(Response res) {
        if (Log.getLogLevel(this) <= 20000) {
            Log.info(this, "Starting the process method of air concurrent callback class.");
        }
        // Any exception is logged as a warning and dropped. If it is thrown before the error list
        // is stored below, that slot is never marked as having a response.
        try {
            if (res != null) {
                // get the response
                AirAvailabilityParallelResponse airAvailabilityParallelResponse = (AirAvailabilityParallelResponse) res
                        .getResponse();
                // get the request attached
                AirAvailabilityParallelRequest request = (AirAvailabilityParallelRequest) res
                        .getRequest().getRequest();

                // A response already flagged as processed, or one without an attached request, is
                // skipped without any change to the business response.
                if (airAvailabilityParallelResponse != null && !airAvailabilityParallelResponse.isHasBeenProcessed() && request != null) {

                    // Initialize variables
                    DataMap dmRequest = request.getRequest();
                    DataMap dmGlobalPreference = request.getGlobalPreferences(); // globals preferences
                    DataMap dmPassenger = request.getPassengers(); // passenger details
                    int requestIndex = request.getRequestIndex(); //business request index
                    int availabilityRequest = request.getAvailabilityIndex(); //request index
                    boolean bReturnTrip = request.isReturnTripRequest();

                    // computes errors : result error list + existing error list
                    ErrorList errorList = new ErrorList();

                    // This runs before createOutput, so flights are built from segments the
                    // waitlist check has already seen. It runs even when no flights are found
                    // later.
                    this.postProcessWaitlist(airAvailabilityParallelResponse.getSegmentList(), dmGlobalPreference, this.siteContext);

                    if (Log.getLogLevel(this) <= 20000) {
                        Log.info(this, "Index of the business request " + requestIndex);
                        Log.info(this, "Index of the availability request " + availabilityRequest);
                    }

                    // the list of errors or fatal errors are added
                    // first from the business request response.
                    if (this.businessResponse[requestIndex] != null  && this.businessResponse[requestIndex].getErrorList() != null) {
                        errorList.add(this.businessResponse[requestIndex].getErrorList(), true);
                    }

                    // the list of errors or fatal errors are added
                    // Then from the availability response.
                    if (airAvailabilityParallelResponse.getErrorList() != null) {
                        errorList.add(airAvailabilityParallelResponse.getErrorList(), true);
                    }

                    // This stays null when no flights are kept, which triggers the no-flight error
                    // further down.
                    DataList dlFlight = null;
                    // manage flights found
                    if (hasFlights(airAvailabilityParallelResponse)) {
                        // The output must contain LIST_FLIGHT, or nothing is stored for this
                        // availability.
                        DataMap output = createOutput(airAvailabilityParallelResponse, dmRequest, dmGlobalPreference, errorList,
                                siteContext);
                        dlFlight = output.getAsDataList("LIST_FLIGHT");
                        if (dlFlight != null && !dlFlight.isEmpty()) {

                            if (Log.getLogLevel(this) <= 20000) {
                                Log.info(this, "List flight size: " + dlFlight.size());
                                if (Log.getLogLevel(this) <= 10000) {
                                    Log.debug(this, dlFlight);
                                }
                            }

                            // the original number of wanted flights
                            int flightsRequested = Services.getInteger(dmRequest, dmGlobalPreference,
                                    "FLIGHTS_NEEDED", this.siteContext,
                                    "SITE_NB_FLIGHTS_AVAIL", Constants.DEFAULT_NEEDED_FLIGHTS);

                            // Extra flights are dropped from the end of the list. For example, 12
                            // flights with 10 requested removes the last 2. Truncation happens
                            // before sorting, so the kept flights are the first ones in
                            // createOutput order.
                            int nCount = dlFlight.size();
                            if (nCount > flightsRequested) {
                                removeNoWantedFlights(dlFlight, nCount - flightsRequested);
                            }

                            if (Log.isDebugEnabled(this)) {
                                Log.debug(this, XmlVisitor.convertObjectToXml(dmRequest));
                            }

                            // sort the result
                            if ((Services.getBool(dmRequest, dmGlobalPreference, "PENDULUM_SORTING"))) {
                                // The sorted list replaces dlFlight, and that sorted list is what
                                // gets stored below.
                                dlFlight = SortAvailability.sort(dlFlight, dmRequest);
                                if (Log.isDebugEnabled(this)) {
                                    Log.debug(this, XmlVisitor.convertObjectToXml(dlFlight));
                                }
                            }

                            // Add outputs data in anticipation of future proposals
                            BusinessAvailability businessAvailability = createBusinessAvailability(airAvailabilityParallelResponse);
                            businessAvailability.setListFlights(dlFlight);
                            // This writes global preference and passenger entries into dmRequest,
                            // the request's own map.
                            addSearchData(dmRequest, dmGlobalPreference, dmPassenger, businessAvailability);
                            addProfiles(output, businessAvailability);
                            addPolicyRules(output, businessAvailability);
                            // The result is stored in the slot of this availability within the
                            // business request. It is only stored when at least one flight
                            // remains.
                            this.businessResponse[requestIndex].setBusinessAvailability(availabilityRequest, businessAvailability);
                            if (dmGlobalPreference.isThere("LIST_CLID")) {
                                this.businessResponse[requestIndex].setListCLID((DataList) dmGlobalPreference.get("LIST_CLID"));
                            }
                        }
                    }

                    if (errorList != null) {
                        AirProcessAvailability.postProcessErrorList(errorList);
                        AirProcessAvailability.removeNotUsedErrorMessages(errorList);
                    }
                    
                    AirAvailabilityParallelRequest req = (AirAvailabilityParallelRequest) res
                            .getRequest().getRequest();
                    
                    boolean unableToRetrievePnrError = false;
                    boolean noFligt = true;
					// Error 1930 together with a REC_LOC in the request suppresses the no-flight
					// error.
					unableToRetrievePnrError = errorList.isThere(1930) && (req.getRequest() != null && req.getRequest().getString("REC_LOC") != null);

                	// The no-flight error is only considered when no flight was kept and error
                	// 9102 is absent.
                	noFligt = (dlFlight == null || dlFlight.isEmpty()) && !errorList.isThere(9102);
                    
                    if (!unableToRetrievePnrError && noFligt) {
                        // 9101 is only used for a return-trip request at availability index 1.
                        // Every other empty result gets 9100.
                        if (bReturnTrip && (availabilityRequest == 1)) {
                            // Set error for all return flight requested
                            errorList.add(9101, new DataList(), true);
                        } else {
                            // Set error for all flight requested except
                            // first return request
                            errorList.add(9100, new DataList(), true);
                        }
                    }

                    // The error list is stored before the slot is flagged as answered. Both steps
                    // are skipped if an exception occurs earlier.
                    this.businessResponse[requestIndex].setErrorList(errorList);
                    this.businessResponse[requestIndex].setBHasResponse(true);
                } else {
                    if (Log.getLogLevel(this) <= 20000) {
                        Log.info(this, "No data to process or response already processed");
                    }
                }
            } else { // response is null
                if (Log.getLogLevel(this) <= 20000) {
                    Log.info(this, "Callback class has been called with a null response.");
                }
            }
        } catch (Exception ex) {
            Log.warning(this, "An exception occurs during the process", ex);
        }
        if (Log.getLogLevel(this) <= 20000) {
            Log.info(this, "End of process method of air concurrent callback class.");
        }
    }
    
    /**
     * Applies the waitlist check to each segment of the list.
     * @param listSegment Segments to post-process, may be null
     * @param request Preferences given to the waitlist check
     * @param siteContext The site context
     */
    private void postProcessWaitlist(DataList listSegment, DataMap request, SiteContext siteContext) {
        // A null list does nothing. One processor built from the global preferences is reused for
        // every segment.
        if(listSegment != null) {
            WaitlistCheckPostProcessor wlPostProcessor = new WaitlistCheckPostProcessor(request);
            for(int i=0;i<listSegment.size();i++) {
                 wlPostProcessor.postProcess(listSegment
                        .getDataMapAt(i), siteContext);
            }
        }
    }

    /**
     * Puts the list of policy rules if it exists in the business availability.
     * @param output Result of the process
     * @param businessAvailability Data holder to update
     */
    private void addPolicyRules(DataMap output,
            BusinessAvailability businessAvailability) {
        DataList listPolicyRules = output.getDataList("LIST_POLICY_RULES");
        if(listPolicyRules != null) {
            businessAvailability.setListPolicyRules(listPolicyRules);
        }
    }

    /**
     * Puts the list of profiles if it exists in the business availability.
     * @param output Result of the process
     * @param businessAvailability Data holder to update.
     */
    private void addProfiles(DataMap output, BusinessAvailability businessAvailability) {
        DataList listProfiles = output.getDataList("LIST_PROFILE");
        if(listProfiles != null) {
            businessAvailability.setListProfiles(listProfiles);
        }
    }

    /**
     * Is response containing flights?
     * 
     * @param airAvailParallelResponse the response to check.
     * @return true if response contains flights.
     */
    protected abstract boolean hasFlights(AirAvailabilityParallelResponse airAvailParallelResponse);

    /**
     * Makes the result.
     * @param airAvailParallelResponse Response containing segments
     * @param request Original request
     * @param preferences globals preferences
     * @param errorList the error list.
     * @param siteContext The site context.
     * @return the result.
     */
    protected abstract DataMap createOutput(AirAvailabilityParallelResponse airAvailParallelResponse, DataMap request,
            DataMap preferences, ErrorList errorList, SiteContext siteContext);
    
    /**
     * Adds all the search understanding data in the business availability object.
     * @param currentDestination The current destination, containing the reservation information
     * @param globalPreferences The global preferences
     * @param passengerMap The passenger list
     * @param businessAvailability The business availability object
     */
    public void addSearchData(DataMap currentDestination, DataMap globalPreferences, DataMap passengerMap,
            BusinessAvailability businessAvailability) {
        // This field is copied because it needs to be reused in further
        // availabilities
        if (!currentDestination.isThere("CABIN") && globalPreferences.isThere("CABIN")) {
            // Every copy below only fills a key the destination lacks, so a value set for the
            // destination wins over the global one. currentDestination and globalPreferences must
            // not be null.
            currentDestination.put("CABIN", globalPreferences.get("CABIN"));
        }

        // This field is copied because it needs to be reused in further
        // availabilities
        if (!currentDestination.isThere("B_TIME_WINDOW")
                && globalPreferences.isThere("B_TIME_WINDOW")) {
            currentDestination.put("B_TIME_WINDOW", globalPreferences.get("B_TIME_WINDOW"));
        }

        if (!currentDestination.isThere("DIRECT_ACCESS")
                && globalPreferences.isThere("DIRECT_ACCESS")) {
            currentDestination.put("DIRECT_ACCESS", globalPreferences.get("DIRECT_ACCESS"));
        }

        if (!currentDestination.isThere("LIST_FLIGHT_PREFERENCE")
                && globalPreferences.isThere("LIST_FLIGHT_PREFERENCE")) {
            currentDestination.put("LIST_FLIGHT_PREFERENCE", globalPreferences
                    .get("LIST_FLIGHT_PREFERENCE"));
        }

        // Reused for next availabilities
        if (!currentDestination.isThere("VIA_LOCATION")
                && globalPreferences.isThere("VIA_LOCATION")) {
            currentDestination.put("VIA_LOCATION", globalPreferences.get("VIA_LOCATION"));
        }

        // Reused for next availabilities
        if (!currentDestination.isThere("LIST_VIA_LOCATION")
                && globalPreferences.isThere("LIST_VIA_LOCATION")) {
            currentDestination.put("LIST_VIA_LOCATION", globalPreferences.get("LIST_VIA_LOCATION"));
        }

        // Reused for next availabilities
        if (!currentDestination.isThere("USE_NUMBER_OF_TRAVELLERS")
                && globalPreferences.isThere("USE_NUMBER_OF_TRAVELLERS")) {
            currentDestination.put("USE_NUMBER_OF_TRAVELLERS", globalPreferences
                    .get("USE_NUMBER_OF_TRAVELLERS"));
        }

        // Reused for next availabilities
        if (!currentDestination.isThere("TRAVELLER_COUNT")
                && globalPreferences.isThere("TRAVELLER_COUNT")) {
            currentDestination.put("TRAVELLER_COUNT", globalPreferences.get("TRAVELLER_COUNT"));
        }

        // Copy waitlist allowed if desired
        if (!currentDestination.isThere("ALLOW_WAITLIST")
                && globalPreferences.isThere("ALLOW_WAITLIST")) {
            currentDestination.put("ALLOW_WAITLIST", globalPreferences.get("ALLOW_WAITLIST"));
        }

        // Copy Excluded Airline List if it exists
        if (!currentDestination.isThere("EXCLUDED_AIRLINES_LIST")
                && globalPreferences.isThere("EXCLUDED_AIRLINES_LIST")) {
            currentDestination.put("EXCLUDED_AIRLINES_LIST", globalPreferences
                    .get("EXCLUDED_AIRLINES_LIST"));
        }

        // Reused for next availabilities
        if (!currentDestination.isThere("ARRANGE_BY")
                && globalPreferences.isThere("ARRANGE_BY")) {
            currentDestination.put("ARRANGE_BY", globalPreferences.get("ARRANGE_BY"));
        }

        // Reused for next availabilities
        if (!currentDestination.isThere("AIRLINE_BIAS")
                && globalPreferences.isThere("AIRLINE_BIAS")) {
            currentDestination.put("AIRLINE_BIAS", globalPreferences.get("AIRLINE_BIAS"));
        }

        // Reused for next availabilities
        if (!currentDestination.isThere("DIRECT_NON_STOP")
                && globalPreferences.isThere("DIRECT_NON_STOP")) {
            currentDestination.put("DIRECT_NON_STOP", globalPreferences.get("DIRECT_NON_STOP"));
        }

        // Reused for next availabilities
        if (!currentDestination.isThere("ONLINE_CONNECTION")
                && globalPreferences.isThere("ONLINE_CONNECTION")) {
            currentDestination.put("ONLINE_CONNECTION", globalPreferences
                    .get("ONLINE_CONNECTION"));
        }

        // Reused for next availabilities
        if (!currentDestination.isThere("SCHEDULE")
                && globalPreferences.isThere("SCHEDULE")) {
            currentDestination.put("SCHEDULE", globalPreferences.get("SCHEDULE"));
        }

        // Reused for next availabilities
        // This field is copied because it needs to be reused in further
        // availabilities
        if (!currentDestination.isThere("SHUTTLE_FLIGHTS")
                && globalPreferences.isThere("SHUTTLE_FLIGHTS")) {
            currentDestination
                    .put("SHUTTLE_FLIGHTS", globalPreferences.get("SHUTTLE_FLIGHTS"));
        }

        if (passengerMap != null) {
            // Passenger entries are added last and overwrite any key of the same name, including
            // keys just copied from the globals.
            currentDestination.putAll(passengerMap);
        }

        // The map handed over is the caller's own currentDestination, with the entries added
        // above.
        businessAvailability.setSearchData(currentDestination);
    }

    /**
     * Removes the not wanted flights.
     * 
     * @param dlFlight the list of flight.
     * @param iNbreToRemove the number of flight to remove.
     */
    private void removeNoWantedFlights(final DataList dlFlight, int iNbreToRemove) {
        // Nothing is removed unless the list is longer than the count. For example, a size of 5
        // with 5 to remove leaves all 5 in place, which is what happens when 0 flights are
        // requested.
        if (dlFlight.size() > iNbreToRemove) {
            for (int iFlight = 0; iFlight < iNbreToRemove; iFlight++) {
                // Removal always takes the last element, so the head of the list is kept.
                dlFlight.removeElementAt(dlFlight.size() - 1);
            }
        }
    }

    /**
     * @return business response
     */
    public BusinessResponse[] getBusinessResponse() {
        // This returns the internal copy made in the constructor, not the array given to it.
        return businessResponse;
    }
    
    /**
     * Creates a BusinessAvailability instance, according to the response type.
     * 
     * @param response Availability response
     * @return a business availability instance
     */
    protected BusinessAvailability createBusinessAvailability(AirAvailabilityParallelResponse response) {
    	
    	BusinessAvailability availability = null;
    	
    	// A null response or any other response type yields a plain BusinessAvailability.
    	if (response != null && response instanceof DeferredProcessAvailabilityResponse) {
    		
    		availability = createDeferredProcessBusinessAvailability((DeferredProcessAvailabilityResponse) response);
    		
    	} else {
    		
    		availability = new BusinessAvailability();
    	}
    	
    	return availability;
    }
    
    /**
     * Creates a deferred process business availability instance from the corresponding parallel
     * response. Beware, the input response contains asynchronous transactional data tokens, not
     * business data, so they need to be converted to business data.
     * 
     * @param response Deferred process availability response
     * @return a business availability instance
     */
    private BusinessAvailability createDeferredProcessBusinessAvailability(DeferredProcessAvailabilityResponse response) {
    	
    	DeferredProcessBusinessAvailability availability = new DeferredProcessBusinessAvailability();
    	
    	//transform wrapped tokens to transactional business data
    	List tokenList = response.getReceivedJobTokens();
    	if (tokenList != null) {
    		
        	List businessTokens = new ArrayList();
        	Iterator tokens = tokenList.iterator();
        	while (tokens.hasNext()) {
        		// Every element must be a Token; order is kept. When the token list is null, no
        		// job tokens are set.
        		businessTokens.add(TransactionalContextUtil.createAsynchronousTransactionContextualData((Token) tokens.next()));
            }
        	
        	availability.setDeferredMoveDownJobTokens(businessTokens);
    	}
    
    	availability.setDcxSessionId(response.getDcxSessionId());
    	availability.setLastStepExecuted(response.getLastStepExecuted());
    	availability.setRemainingMoveDownsNumber(response.getRemainingMoveDownsNumber());
    	// Polling is only flagged when at least one token was received. An empty list still sets
    	// an empty token list.
    	availability.setPollingNeeded(tokenList != null && !tokenList.isEmpty());
    	
    	return availability;
    }
}
