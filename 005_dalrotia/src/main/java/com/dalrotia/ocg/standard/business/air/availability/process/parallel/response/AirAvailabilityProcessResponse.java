/*
 * Turns one finished parallel availability call into flights and records them in a shared
 * per-request result holder. process reads the parallel response and its request, merges error
 * lists, converts segments to flights through the shared SegmentToFlightCheck, and trims the
 * flights to the requested count. It can then pendulum-sort them, attach search data with
 * addSearchData, and store the result in the BusinessResponse slot for that request and
 * availability index. Finally it stores the merged errors and marks that BusinessResponse as
 * having a response, which BusinessResponse.genereOutput checks before it lists any availability.
 */
package com.dalrotia.ocg.standard.business.air.availability.process.parallel.response;

import com.dalrotia.ocg.framework.datacheck.Services;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.air.availability.output.avail.SegmentToFlightCheck;
import com.dalrotia.ocg.standard.business.air.availability.process.AirProcessAvailability;
import com.dalrotia.ocg.standard.business.air.availability.process.parallel.request.AirAvailabilityParallelRequest;
import com.dalrotia.ocg.standard.business.air.availability.util.Constants;
import com.dalrotia.ocg.util.concurrent.ProcessResponse;
import com.dalrotia.ocg.util.concurrent.Response;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;
import com.dalrotia.ocg.util.transform.XmlVisitor;

public class AirAvailabilityProcessResponse implements ProcessResponse
{
    /**
     * One checker is reused for every callback on this instance, so init is called with the
     * current request and preferences right before each doCheck.
     */
    private SegmentToFlightCheck outputCheck = new SegmentToFlightCheck();
    private SiteContext siteContext;
    /**
     * One BusinessResponse per business request, indexed by the request index carried in each
     * parallel request; each holds one slot per availability index.
     */
    private BusinessResponse[] businessResponse;

    /**
     * Constructor.
     * 
     * @param siteContext
     *            The original site context.
     * @param businessResponse
     *            The business response to contain the response list.
     */
    public AirAvailabilityProcessResponse( SiteContext siteContext, BusinessResponse[] businessResponse )
    {
        // The clone below copies only the array: its elements are the caller's BusinessResponse
        // objects, so results written into them are seen by the caller. A null array fails here
        // with a NullPointerException.
        this.siteContext = siteContext;
        // Keep a copy of the input array
        this.businessResponse = businessResponse.clone();
    }

    @Override
    public void process( Response res ) 
    {
        // Optim on Log level
        if (Log.getLogLevel(this) <= 20000)
            Log.info(this, "Starting the process method of air concurrent callback class.");
        try 
        {
            if (res != null) 
            {
                int requestIndex;
                int availabilityRequest;
                boolean bReturnTrip;

                AirAvailabilityParallelResponse airAvailabilityParallelResponse = 
                    (AirAvailabilityParallelResponse)res.getResponse();

                AirAvailabilityParallelRequest request = 
                    (AirAvailabilityParallelRequest)res.getRequest().getRequest();

                // A null response, a response already flagged as processed or a null request is
                // only logged; no BusinessResponse is touched.
                if( airAvailabilityParallelResponse != null && (!airAvailabilityParallelResponse.isHasBeenProcessed()) && request != null)
                {
                    DataMap dmRequest, dmGlobalPreference, dmPassenger;
                    DataList dlFlight = null;
                    DataList dlSegment;
                    ErrorList errorList;

                    dmRequest = request.getRequest();
                    dmGlobalPreference = request.getGlobalPreferences();
                    dmPassenger = request.getPassengers();

                    requestIndex = request.getRequestIndex();
                    availabilityRequest = request.getAvailabilityIndex();
                    bReturnTrip = request.isReturnTripRequest();

                    // A fresh list first takes the errors already stored on this request's
                    // BusinessResponse and then this call's errors, and it replaces the stored
                    // list when the call ends. Errors therefore accumulate over all availability
                    // callbacks of one request.
                    errorList = new ErrorList();

                    if (Log.getLogLevel(this) <= 20000) 
                    {
                        Log.info(this, "Index of the bursiness request " + requestIndex);
                        Log.info(this, "Index of the availability request " + availabilityRequest);
                    }

                    // An out-of-range requestIndex throws here. The exception is caught and logged
                    // below, and the slot is never marked as answered.
                    if (businessResponse[requestIndex] != null && businessResponse[requestIndex].getErrorList() != null ) 
                    {
                        errorList.add(businessResponse[requestIndex].getErrorList(), true);
                    }

                    if (airAvailabilityParallelResponse.getErrorList() != null) 
                    {
                        errorList.add(airAvailabilityParallelResponse.getErrorList(), true);
                    }

                    // Flights are built only from a non-empty segment list. Otherwise dlFlight
                    // stays null and the no-flight error is added further down.
                    dlSegment = airAvailabilityParallelResponse.getSegmentList();
                    if (dlSegment != null && !dlSegment.isEmpty()) 
                    {
                        if (Log.getLogLevel(this) <= 20000) 
                        {
                            Log.info(this, "List segment size: " + dlSegment.size());
                            if (Log.getLogLevel(this) <= 10000)
                                Log.debug(this, dlSegment);
                        }

                        // The checker reads segments from this scratch map, and the flights are
                        // then read back from its LIST_FLIGHT key.
                        DataMap output = new DataMap();
                        output.put("LIST_SEGMENT", dlSegment);
                        outputCheck.init(dmRequest, dmGlobalPreference);
                        outputCheck.doCheck(output, errorList, siteContext, null);

                        dlFlight = output.getAsDataList("LIST_FLIGHT");

                        if (dlFlight != null && !dlFlight.isEmpty()) 
                        {
                            if (Log.getLogLevel(this) <= 20000) 
                            {
                                Log.info(this, "List flight size: " + dlFlight.size());
                                
                                if (Log.getLogLevel(this) <= 10000)
                                    Log.debug(this, dlFlight);
                            }
                            // The count is resolved by Services.getInteger from the request, the
                            // global preferences and the site setting SITE_NB_FLIGHTS_AVAIL, with
                            // Constants.DEFAULT_NEEDED_FLIGHTS passed as the default. For example,
                            // 12 flights with 10 requested removes 2 flights.
                            int flightsRequested = Services.getInteger(dmRequest, dmGlobalPreference, "FLIGHTS_NEEDED",
                                siteContext, "SITE_NB_FLIGHTS_AVAIL", Constants.DEFAULT_NEEDED_FLIGHTS);
                            int nCount = dlFlight.size();
                            if( nCount > flightsRequested )
                            {
                                // Trimming happens before sorting. The flights dropped are the
                                // last ones in the checker's order, not the ones farthest from the
                                // requested date.
                                removeNoWantedFlights( dlFlight, nCount - flightsRequested );
                            }
                            
                            if (Log.isDebugEnabled(this))
                            {
                                Log.debug(this, XmlVisitor.convertObjectToXml(dmRequest));
                            }

                            // sort returns a new list, or the same list when the request has no
                            // B_DATE, so dlFlight is reassigned to keep whichever list comes back.
                            if (Services.getBool(dmRequest, dmGlobalPreference, "PENDULUM_SORTING")) 
                            {
                                dlFlight = SortAvailability.sort(dlFlight, dmRequest);
                                if (Log.isDebugEnabled(this))
                                {
                                    Log.debug(this, XmlVisitor.convertObjectToXml(dlFlight));
                                }
                            }

                            BusinessAvailability businessAvailability = new BusinessAvailability();
                            businessAvailability.setListFlights(dlFlight);

                            addSearchData(dmRequest, dmGlobalPreference, dmPassenger, businessAvailability);
                            // setBusinessAvailability silently ignores an availability index at or
                            // above the size of the BusinessResponse.
                            businessResponse[requestIndex].setBusinessAvailability(availabilityRequest, businessAvailability);
                        }
                    }

                    if( errorList != null )
                    {
                        // Post-processing runs before the no-flight test, so the check for error
                        // 9102 below sees the list after these changes.
                        AirProcessAvailability.postProcessErrorList( errorList );
                        AirProcessAvailability.removeNotUsedErrorMessages(errorList);
                    }

                    // With no flights, and unless 9102 is already present, the second availability
                    // (index 1) of a return trip adds 9101 and every other case adds 9100. For
                    // example, a return trip at index 0 gets 9100.
                    if( dlFlight == null || dlFlight.isEmpty() )
                    {
                    	if( !errorList.isThere( 9102 ) )
                    	{
	                        if( bReturnTrip && availabilityRequest == 1 ) 
	                        {
	                            // Second availability of a return trip
	                            errorList.add(9101, new DataList(), true);
	                        }
	                        else 
	                        {
	                            errorList.add(9100, new DataList(), true);
	                        }
                    	}
                    }

                    // bHasResponse is set only on this path. genereOutput reports
                    // FAIL-PROBLEM-CONCURRENT unless it is true.
                    businessResponse[requestIndex].setErrorList(errorList);
                    businessResponse[requestIndex].setBHasResponse(true);
                } 
                else
                {
                    if (Log.getLogLevel(this) <= 20000)
                        Log.info(this, "No data to process or response already processed");
                }
            }
            else
            {
                if (Log.getLogLevel(this) <= 20000)
                    Log.info(this, "Callback class has been called with a null response.");
            }
        }
        catch (Exception ex) 
        {
            // Any exception ends processing of this response with a warning only, so the slot may
            // stay unfilled and unmarked; the closing log line still runs.
            Log.warning(this, "An exception occurs during the process", ex);
        }

        if (Log.getLogLevel(this) <= 20000)
            Log.info(this, "End of process method of air concurrent callback class.");
    }

    /**
     * Copy the global preferences missing from the request into it, add the
     * passengers and store the result as search data of the availability.
     * 
     * @param currentDestination
     *            DataMap Request datamap
     * @param globalPreferences
     *            DataMap
     * @param passengerMap
     *            DataMap
     * @param businessAvailability
     *            BusinessAvailability
     */
    public void addSearchData( DataMap currentDestination, DataMap globalPreferences, DataMap passengerMap,
            BusinessAvailability businessAvailability ) 
    {
        // Each preference is copied only when the request lacks the key, so values already in the
        // request win. The map passed in is changed in place and is the same object stored as
        // search data.
        if (!currentDestination.isThere("CABIN")
                && globalPreferences.isThere("CABIN")) 
        {
            currentDestination.put("CABIN", globalPreferences
                    .get("CABIN"));
        }
        if (!currentDestination.isThere("B_TIME_WINDOW")
                && globalPreferences.isThere("B_TIME_WINDOW")) 
        {
            currentDestination.put("B_TIME_WINDOW",
                    globalPreferences.get("B_TIME_WINDOW"));
        }
        if (!currentDestination.isThere("DIRECT_ACCESS")
                && globalPreferences.isThere("DIRECT_ACCESS")) 
        {
            currentDestination.put("DIRECT_ACCESS",
                    globalPreferences.get("DIRECT_ACCESS"));

        }
        if (!currentDestination.isThere("LIST_FLIGHT_PREFERENCE")
                && globalPreferences
                        .isThere("LIST_FLIGHT_PREFERENCE")) 
        {
            currentDestination.put("LIST_FLIGHT_PREFERENCE",
                    globalPreferences
                            .get("LIST_FLIGHT_PREFERENCE"));
        }
        if (!currentDestination.isThere("VIA_LOCATION")
                && globalPreferences.isThere("VIA_LOCATION")) 
        {
            currentDestination.put("VIA_LOCATION",
                    globalPreferences.get("VIA_LOCATION"));

        }
        if (!currentDestination.isThere("LIST_VIA_LOCATION")
                && globalPreferences.isThere("LIST_VIA_LOCATION")) 
        {
            currentDestination.put("LIST_VIA_LOCATION",
                    globalPreferences.get("LIST_VIA_LOCATION"));

        }
        if (!currentDestination.isThere("USE_NUMBER_OF_TRAVELLERS")
                && globalPreferences
                        .isThere("USE_NUMBER_OF_TRAVELLERS"))
        {
            currentDestination.put("USE_NUMBER_OF_TRAVELLERS",
                    globalPreferences
                            .get("USE_NUMBER_OF_TRAVELLERS"));
        }
        if (!currentDestination.isThere("TRAVELLER_COUNT")
                && globalPreferences.isThere("TRAVELLER_COUNT")) 
        {
            currentDestination.put("TRAVELLER_COUNT",
                    globalPreferences.get("TRAVELLER_COUNT"));
        }
        if (!currentDestination.isThere("ALLOW_WAITLIST")
                && globalPreferences.isThere("ALLOW_WAITLIST")) 
        {
            currentDestination.put("ALLOW_WAITLIST", globalPreferences
                    .get("ALLOW_WAITLIST"));
        }
        if (!currentDestination.isThere("EXCLUDED_AIRLINES_LIST")
                && globalPreferences.isThere("EXCLUDED_AIRLINES_LIST")) 
        {
            currentDestination.put("EXCLUDED_AIRLINES_LIST", globalPreferences
                .get("EXCLUDED_AIRLINES_LIST"));
        }
        if (!currentDestination.isThere("ARRANGE_BY")
                && globalPreferences.isThere("ARRANGE_BY")) 
        {
            currentDestination.put("ARRANGE_BY", globalPreferences.get("ARRANGE_BY"));
        }
        if (!currentDestination.isThere("AIRLINE_BIAS")
                && globalPreferences.isThere("AIRLINE_BIAS")) 
        {
            currentDestination.put("AIRLINE_BIAS", globalPreferences.get("AIRLINE_BIAS"));
        }
        if (!currentDestination.isThere("DIRECT_NON_STOP")
                && globalPreferences.isThere("DIRECT_NON_STOP")) 
        {
            currentDestination.put("DIRECT_NON_STOP", globalPreferences.get("DIRECT_NON_STOP"));
        }
        if (!currentDestination.isThere("ONLINE_CONNECTION")
                && globalPreferences.isThere("ONLINE_CONNECTION")) 
        {
            currentDestination.put("ONLINE_CONNECTION", globalPreferences.get("ONLINE_CONNECTION"));
        }
        if (!currentDestination.isThere("SCHEDULE")
                && globalPreferences.isThere("SCHEDULE")) 
        {
            currentDestination.put("SCHEDULE", globalPreferences.get("SCHEDULE"));
        }
        if (!currentDestination.isThere("SHUTTLE_FLIGHTS")
                && globalPreferences.isThere("SHUTTLE_FLIGHTS")) 
        {
            currentDestination.put("SHUTTLE_FLIGHTS", globalPreferences.get("SHUTTLE_FLIGHTS"));
        }

        // putAll runs last, so passenger entries overwrite any key of the same name, including
        // request values and copied preferences.
        if (passengerMap != null) 
        {
            currentDestination.putAll(passengerMap);
        }

        // The availability keeps a reference to the request map, so later changes to that map show
        // up in the search data.
        businessAvailability.setSearchData(currentDestination);
    }

    /**
     * Remove the no wanted flights from the end of the list.
     * 
     * @param dlFlight
     *            the flight list.
     * @param iNbreToRemove
     *            Number of items to remove.
     */
    private void removeNoWantedFlights( DataList dlFlight, int iNbreToRemove ) 
    {
        // Removal only happens when the list is longer than the count to remove. For size 12 and
        // count 2, indices 11 and 10 are removed. For size 5 and count 5 nothing is removed, which
        // also covers a requested count of zero or less.
        if (dlFlight.size() > iNbreToRemove) {
            for( int iFlight = 0; iFlight < iNbreToRemove; iFlight++ ) 
            {
                dlFlight.removeElementAt(dlFlight.size() - 1);
            }
        }
    }

    /**
     * Get the businessResponse.
     * 
     * @return Returns the businessResponse.
     */
    public BusinessResponse[] getBusinessResponse() 
    {
        // Returns the internal array itself, whose elements are the objects that process fills.
        return businessResponse;
    }

}
