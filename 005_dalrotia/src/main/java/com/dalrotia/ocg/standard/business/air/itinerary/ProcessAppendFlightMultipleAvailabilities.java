package com.dalrotia.ocg.standard.business.air.itinerary;

import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.servicelocator.ServiceLocator;
import com.dalrotia.ocg.framework.servicelocator.ServiceLocatorException;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.air.availability.bean.AirAvailabilityIF;
import com.dalrotia.ocg.standard.business.air.availability.genericity.AirAvailabilityException;
import com.dalrotia.ocg.standard.business.air.availability.input.avail.TripCheck;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.FunctionalLogger;
import com.dalrotia.ocg.util.log.Log;

// #PMD ruleset=OCG-Avoid_Deep_Nesting_If_Stmts=2
/**
 * This class fill the end of the itinerary with new CONNECTION already processed.
 */
public class ProcessAppendFlightMultipleAvailabilities extends ProcessAppendFlightAvailability {

    /**
     * process method.
     * <p>
     * Appends each requested flight search to the itinerary, checks the inputs and
     * gives the control to the AirAvailability service for all of them.
     * </p>
     * 
     * @param request
     *            Datamap request
     * @param ctx
     *            Sitecontext
     * @return Datamap response
     */
    public DataMap process(DataMap request, SiteContext ctx) {

        if (Log.getLogLevel() <= 20000) {
            Log.info(this, "Request: " + request);
        }

        DataMap outputMap = null; // null > FM behaviour.. must be a DataMap.
        ErrorList errorList = new ErrorList();
        DataList dlRequest = request.getAsDataList("LIST_REQUEST");

        DataMap itinerarySearchData = this.extractItinerarySearchData(request);
        // The list of request to process must be initialised. dlBeanRequest must be passed to BusinessObject.
        DataList itinerarySearchDataList = new DataList();
        DataList globalSearchPreferencesList = new DataList();
        DataList searchNewFlightList = new DataList();

        if (!itinerarySearchData.isThere("LIST_DESTINATION")) {
            // If the itinerary is empty, create an empty list of destinations in order to be able to add a new destination at the index policy.
            itinerarySearchData.put("LIST_DESTINATION", new DataList());
        }

        DataList listDestination = itinerarySearchData.getAsDataList("LIST_DESTINATION");

        // A missing or empty LIST_REQUEST only records error 10003; the tail then adds the default
        // failure code.
        if ((null == dlRequest) || (0 == dlRequest.size())) {
            errorList.add(10003, new DataList());
        } else {
            int[] indexToProcess = new int[dlRequest.size()];
            // Extract pre-requisite information and validate them.
            for (int iRequest = 0; iRequest < dlRequest.size(); iRequest++) {
                // Each request gets its own clone, so the LIST_DESTINATION and TRIP_TYPE set below
                // stay per request.
                itinerarySearchDataList.add((DataMap) itinerarySearchData.clone());
                searchNewFlightList.add(dlRequest.getDataMapAt(iRequest).getDataMap("SEARCH_DATA"));
                if ((null != dlRequest.getDataMapAt(iRequest).getDataMap("AIR_GLOBAL_PREFERENCE"))) {
                    globalSearchPreferencesList.add(dlRequest.getDataMapAt(iRequest).getDataMap("AIR_GLOBAL_PREFERENCE"));
                } else {
                    globalSearchPreferencesList.add(new DataMap());
                }

                // Every index is computed against the same listDestination. With the inherited
                // getIndex, all requests get the itinerary length, so each search is appended
                // alone, not after the previous ones. A clone is passed because
                // buildListOfAllDestinations appends in place.
                indexToProcess[iRequest] = this.getIndex(dlRequest.getDataMapAt(iRequest), listDestination,
                        searchNewFlightList.getDataMapAt(iRequest));
                // One invalid index aborts the whole batch, before any check or service call.
                if (indexToProcess[iRequest] == -1) {
                    errorList.add(9111, "INDEX");
                    outputMap = new DataMap();
                    errorList.map(outputMap, ctx);
                    return outputMap;
                }
                // Extracted information has to be validated.
                itinerarySearchDataList.getDataMapAt(iRequest).put("LIST_DESTINATION", this.buildListOfAllDestinations(
                        request, (DataList) listDestination.clone(), searchNewFlightList.getDataMapAt(iRequest), indexToProcess[iRequest]));
                // As the input changed (extract LIST_DESTINATION + buildListOfAllDestinations), input check is done on
                // the new datamap created (here itinerarySearchData)
                itinerarySearchDataList.getDataMapAt(iRequest).put("TRIP_TYPE", "C");
            }
            DataMap decodedRequest = new DataMap();

            // checkInput leaves only LIST_REQUEST in decodedRequest, one entry per request.
            // addDecodedInformation below therefore reads each request's own entry.
            if (this.checkInput(itinerarySearchDataList, errorList, ctx, decodedRequest)) {
                Log.debug(this, "Input check: ok");
                DataList dlBeanRequest = new DataList();
                for (int iBeanRequest = 0; iBeanRequest < itinerarySearchDataList.size(); iBeanRequest++) {
                    // DataMap that contain information that goes to the BusinessObject AirAvailabilityIF.
                    DataMap requestAvailability = new DataMap();
                    dlBeanRequest.add(requestAvailability);
                    // add global preferences
                    if (null != globalSearchPreferencesList.getDataMapAt(iBeanRequest)) {
                        requestAvailability.putAll(globalSearchPreferencesList.getDataMapAt(iBeanRequest));
                    }
                    // The extracted information become the new datamap associated for the iRequest.
                    // the new location is the one that has been entered by the user (we use
                    // its encoded location if available)        
                    DataMap dmSearchData = (DataMap) searchNewFlightList.removeElementAt(iBeanRequest);                    
                    // Removing and inserting at the same position replaces the search in place,
                    // keeping the list aligned with indexToProcess.
                    searchNewFlightList.add(iBeanRequest, addDecodedInformation(decodedRequest.getAsDataList("LIST_REQUEST").getDataMapAt(iBeanRequest), dmSearchData, indexToProcess[iBeanRequest]));
                    
                    // Each availability request carries only its new search, without the itinerary
                    // segments, travellers or filters that the single-search process sends.
                    requestAvailability.put("LIST_DESTINATION", new DataList());
                    (requestAvailability.getDataList("LIST_DESTINATION")).add(searchNewFlightList.getDataMapAt(iBeanRequest));
                    requestAvailability.put("TRIP_TYPE", "C");
                }
                // Controls the entire process, return outputMap containing a list of outputMap corresponding to the FlightAvailability requests
                try {
                    AirAvailabilityIF airAvailability = (AirAvailabilityIF) ServiceLocator.locateService("AirAvailability");
                    // One service call covers all requests. A failure leaves outputMap null, and
                    // the tail supplies the default failure code.
                    outputMap = airAvailability.processMultipleAvailabilities(dlBeanRequest, ctx);
                } catch (ServiceLocatorException sle) {
                    Log.error(this, "Error locating AirAvailability service", sle);
                    errorList.add(5102, "LOCATOR");
                } catch (AirAvailabilityException aire) {
                    FunctionalLogger.log(this, 21, "AirItinerary", -1, "AirAvailability business error : " + aire.getMessage());                
                    errorList.add(5102, "AIRAVAILABILITY");
                }
            } else {
                Log.info(this, "Input check: failed");
                // The check output becomes the response, holding one LIST_REQUEST entry per
                // request with its errors.
                outputMap = decodedRequest;

                // all the destinations have not been added (the new one created during 
                // extractItinerarySearchData() was not encoded because input has not been checked)
                if (outputMap.isThere("LIST_DESTINATION")) {
                    outputMap.remove("LIST_DESTINATION");
                }
                // Force transaction status to FAIL-INPUT.
                outputMap.put("TX_STATUS", "FAIL-INPUT");
            }
        }
        // add the TX_STATUS if not yet done
        if (null == outputMap) {
            outputMap = new DataMap();
        }
        if (request.isThere("LIST_ITINERARY")) {
            outputMap.put("LIST_ITINERARY", request.getAsDataList("LIST_ITINERARY"));
        }
        if (!outputMap.isThere("TX_STATUS")) {
            outputMap.put("TX_STATUS", getDefaultFailureCode());
        }
        
        outputMap.put("TRIP_TYPE", "C");
        
        errorList.map(outputMap, ctx);

        if (Log.getLogLevel() <= 20000) {
            Log.info(this, "Result: " + outputMap);
        }

        return outputMap;
    }

    /**
     * getDefaultFailureCode.
     * 
     * @return a string
     */
    protected String getDefaultFailureCode() {
        // Keeps this batch variant's default status distinct from the single append one.
        return "FAIL-APPEND-MULTIPLE-AVAILABILITIES";
    }

    /**
     * @param dlRequest dlRequest
     * @param errorList errorList
     * @param ctx ctx (siteContext)
     * @param output output
     * @return boolean
     */
    public boolean checkInput(DataList dlRequest, ErrorList errorList, SiteContext ctx, DataMap output) {
        if (Log.getLogLevel(this) <= 20000) {
            Log.info(this, "Start to check the requests.");
        }
        DataMapCheck dataCheck = null;
        DataMap request = null;
        DataList resultDataList = new DataList();
        boolean bRet = true;
        // A null or empty list checks nothing and returns true.
        if ((null != dlRequest) && (dlRequest.size() > 0)) {
            for (int iRequest = 0; iRequest < dlRequest.size(); iRequest++) {
                request = dlRequest.getDataMapAt(iRequest);
                //  #PMD=CloseResource 
                dataCheck = new TripCheck(request, false, false); 
                DataMap dmOutput = new DataMap();
                ErrorList tmpList = new ErrorList();
                // doCheck comes first so every request is still checked after an earlier one
                // failed.
                bRet = dataCheck.doCheck(request, tmpList, ctx, dmOutput) && bRet;
                if (null != dmOutput) {
                    // Each request's errors are mapped into that request's own entry, not into
                    // errorList.
                    tmpList.map(dmOutput, ctx);
                    resultDataList.add(dmOutput);
                }
            }
            if (!resultDataList.isEmpty()) {
                // Entries stay in request order, one per checked request.
                output.put("LIST_REQUEST", resultDataList);
            }
        }
        if (Log.getLogLevel(this) <= 20000) {
            Log.info(this, "Requests have been checked. Here is the status " + bRet);
        }
        return bRet;
    }
}
