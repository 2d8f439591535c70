package com.dalrotia.ocg.standard.business.air.itinerary;

import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.servicelocator.ServiceLocator;
import com.dalrotia.ocg.framework.servicelocator.ServiceLocatorException;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.air.availability.bean.AirAvailabilityIF;
import com.dalrotia.ocg.standard.business.air.availability.genericity.AirAvailabilityException;
import com.dalrotia.ocg.standard.business.air.availability.input.avail.TripCheck;
import com.dalrotia.ocg.standard.business.air.availability.process.AddCO2EmissionInformation;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.FunctionalLogger;
import com.dalrotia.ocg.util.log.Log;

// #PMD ruleset=OCG-Avoid_Deep_Nesting_If_Stmts=3
/**
 * This class implements the process for air flight Availability.
 */
public class ProcessAppendFlightAvailability {

    /**
     * process method.
     * <p>
     * Appends the new flight search to the itinerary, checks the input and
     * gives the control to the AirAvailability service.
     * </p>
     * 
     * @param request
     *            Datamap request of a new flight segment.
     * @param ctx
     *            Site context
     * @return Datamap response
     */
    public DataMap process(DataMap request, SiteContext ctx) {
        // Logging is guarded so the request is only turned into a string when info logging is on.
        if (Log.isInfoEnabled(this)) {
            Log.info(this, "Request: " + request);
        }
        DataMap outputMap = null; // null > FM behaviour.. must be a DataMap
        ErrorList errorList = new ErrorList();
        // Holds only the flight elements of LIST_ITINERARY. LIST_DESTINATION is set only when the
        // request has LIST_ITINERARY, hence the check below.
        DataMap itinerarySearchData = this.extractItinerarySearchData(request);
        DataMap globalSearchPreferences = request
                .getDataMap("AIR_GLOBAL_PREFERENCE");
        if (!itinerarySearchData.isThere("LIST_DESTINATION")) {
            // If the itineraryis empty, create an empty list of destinations in
            // order to be
            // able to add a new destination at the index policy
            itinerarySearchData.put("LIST_DESTINATION", new DataList());
        }
        DataList listDestination = itinerarySearchData
                .getAsDataList("LIST_DESTINATION");
        DataMap searchNewFlight = request.getDataMap("SEARCH_DATA");
        // 1. extract the destination index from the request (SP or itinerary)
        int indexToProcess = this.getIndex(request, listDestination,
                searchNewFlight);
        // -1 marks an invalid index. This early return leaves out the TX_STATUS, LIST_ITINERARY
        // and TRIP_TYPE that every other path sets at the end.
        if (indexToProcess == -1) {
            errorList.add(9111, "INDEX");
            outputMap = new DataMap();
            errorList.map(outputMap, ctx);
            return outputMap;
        }
        // buildListOfAllDestinations appends in place, so this stores the same list that is
        // already under LIST_DESTINATION. With two existing destinations, getIndex gives 2 and the
        // new search becomes element 2.
        itinerarySearchData.put("LIST_DESTINATION", this
                .buildListOfAllDestinations(request, listDestination,
                        searchNewFlight, indexToProcess));

        // As the input changed (extract LIST_DESTINATION +
        // buildListOfAllDestinations),
        // input check is done on the newly created datamap (here:
        // itinerarySearchData (avoid
        // to use 'b_x' syntax (to compare with original input and send relevant
        // information
        // with OrigAppDest extraction etc..)
        itinerarySearchData.put("TRIP_TYPE", "C");
        DataMapCheck requestCheck = new TripCheck(itinerarySearchData, false,
                true);
        DataMap decodedRequest = new DataMap();
        // doCheck fills decodedRequest on both outcomes; on failure it becomes the response.
        if (requestCheck.doCheck(itinerarySearchData, errorList, ctx,
                decodedRequest)) {
            Log.debug(this, "Input check: ok");
            // the new location is the one that has been entered by the user (we
            // use
            // its encoded location if available)
            searchNewFlight = addDecodedInformation(decodedRequest,
                    searchNewFlight, indexToProcess);

            DataMap requestAvailability = new DataMap();
            // add global preferences
            if (null != globalSearchPreferences) {
                requestAvailability.putAll(globalSearchPreferences);
            }

            // Rebuilt from scratch below, so no LIST_DESTINATION from the global preferences
            // survives.
            requestAvailability.put("LIST_DESTINATION", new DataList());
            DataList listTravellers = request.getAsDataList("LIST_TRAVELLER");
            // The request's list is copied only when the preferences carry none; the warning is
            // logged whenever no copy happens here.
            if ((null != listTravellers)
                    && (null == requestAvailability.getAsDataList("LIST_TRAVELLER"))) {
                requestAvailability.put("LIST_TRAVELLER", listTravellers);
            } else {
                Log
                        .warning(this,
                                "Missing LIST_TRAVELLER in the request.");
            }

            // If we do append, then this new segment is the only non
            // informative
            // segment of a new request, others are informative.
            // As existing segments can be informative or not, we must check the
            // initial
            // informative value of each destination in order to reinject it in
            // the new
            // request
            DataList listSegments = itinerarySearchData
                    .getAsDataList("LIST_DESTINATION");
            // Segments keep itinerary order. All except indexToProcess are flagged informative,
            // and the new one is sent as the decoded searchNewFlight instead of its entry in the
            // list.
            for (int index = 0; index < listSegments.size(); index++) {
                if (index != indexToProcess) {
                    DataMap segment = itinerarySearchData
                            .getAsDataList("LIST_DESTINATION")
                            .getDataMapAt(index);
                    // the segment becomes informative
                    segment.remove("INFORMATIVE");
                    segment.put("INFORMATIVE", "true");
                    requestAvailability.getDataList("LIST_DESTINATION").add(
                            segment);
                } else {
                    // just to be clean ;) : do not reproduce wrong values
                    searchNewFlight.remove("INFORMATIVE");
                    // the added segment is not informative
                    searchNewFlight.put("INFORMATIVE",
                            "false");
                    requestAvailability.getDataList("LIST_DESTINATION").add(
                            searchNewFlight);
                }
            }
            requestAvailability.put("TRIP_TYPE", "C");
            // add filter information when available
            if (request.isThere("LIST_FLIGHT_FILTER")) {
                requestAvailability.put("LIST_FLIGHT_FILTER", request
                        .get("LIST_FLIGHT_FILTER"));
            }
            // This overrides any LIST_TRAVELLER set above, including one taken from the global
            // preferences.
            if (request.containsKey("LIST_TRAVELLER")) {
                requestAvailability.put("LIST_TRAVELLER", request
                        .get("LIST_TRAVELLER"));
            }

            if (request.containsKey("LIST_FREQUENT_FLYER_DISCOUNT_CARD")) {
                requestAvailability.put("LIST_FREQUENT_FLYER_DISCOUNT_CARD",
                        request.get("LIST_FREQUENT_FLYER_DISCOUNT_CARD"));
            }

            try {
                AirAvailabilityIF airAvailability = (AirAvailabilityIF) ServiceLocator
                        .locateService("AirAvailability");
                outputMap = airAvailability.processAvailability(
                        requestAvailability, ctx);
                // Add CO2 emission information to the response.
                if (outputMap != null && outputMap.isThere("LIST_AVAILABILITY")
                        && globalSearchPreferences != null) {
                    DataList dlResponse = outputMap
                            .getAsDataList("LIST_AVAILABILITY");
                    // Call the processor with SiteContext and DataMap of
                    // the request.
                    AddCO2EmissionInformation co2Emission = new AddCO2EmissionInformation(
                            ctx, request, globalSearchPreferences);
                    DataMap dmDictionary = new DataMap();
                    DataList dictionary = co2Emission
                            .getCO2Dictionary(dlResponse);
                    dmDictionary.put("LIST_CO2", dictionary);
                    // add to output map.
                    if (dictionary != null && !dictionary.isEmpty()) {
                        outputMap.put("DICTIONARY", dmDictionary);
                    }
                }
                // A response without LIST_AVAILABILITY gets the new search back as SEARCH_DATA,
                // with its locations as maps.
                if ((null != outputMap)
                        && !outputMap.isThere("LIST_AVAILABILITY")) {
                    // add the SEARCH_DATA filled in the output
                    outputMap.put("SEARCH_DATA", addDecodedInformation(
                            decodedRequest, searchNewFlight, indexToProcess));
                }
            } catch (ServiceLocatorException sle) {
                // After either failure outputMap stays null, so the tail below builds a response
                // with the default failure code and these errors.
                Log.error(this, "Error locating AirAvailability service", sle);
                errorList.add(5102,
                        "LOCATOR");
            } catch (AirAvailabilityException aire) {
                FunctionalLogger.log(this, 21,
                        "AirItinerary", -1,
                        "AirAvailability business error : " + aire.getMessage());
                errorList.add(5102,
                        "AIRAVAILABILITY");
            }
        } else {
            Log.info(this, "Input check: failed");
            // The check output becomes the response, so the user gets back the decoded locations
            // of the new search.
            outputMap = decodedRequest;
            // the new location is the one that has been entered by the user (we
            // use
            // its encoded location if available)
            outputMap.put("SEARCH_DATA", addDecodedInformation(outputMap,
                    searchNewFlight, indexToProcess));

            // all the destinations have not been added (the new one created
            // during
            // extractItinerarySearchData() was not encoded because input has
            // not been
            // checked)
            if (outputMap.isThere("LIST_DESTINATION")) {
                outputMap.remove("LIST_DESTINATION");
            }
            // Force transaction status to FAIL-INPUT
            outputMap.put("TX_STATUS", "FAIL-INPUT");
        }
        // add the TX_STATUS if not yet done
        if (null == outputMap) {
            outputMap = new DataMap();
        }
        // This tail runs on every path except the invalid-index return. TX_STATUS is set only if
        // neither the service nor the input check set one, and errors are mapped last.
        if (request.isThere("LIST_ITINERARY")) {
            outputMap.put("LIST_ITINERARY", request
                    .getAsDataList("LIST_ITINERARY"));
        }
        if (!outputMap.isThere("TX_STATUS")) {
            outputMap.put("TX_STATUS", getDefaultFailureCode());
        }
        outputMap.put("TRIP_TYPE", "C");
        errorList.map(outputMap, ctx);

        if (Log.isInfoEnabled(this)) {
            Log.info(this, "Result: " + outputMap);
        }
        return outputMap;
    }

    /**
     * getDefaultFailureCode.
     * @return String
     */ 
    protected String getDefaultFailureCode() {
        // Used only when no TX_STATUS was set by the service or the input check; the subclass
        // overrides it with its own code.
        return "FAIL-APPEND-AVAILABILITY";
    }

    /**
     * getIndex - get index of the destination to process.
     * 
     * @param request
     *            the request resquest
     * @param listDestinations
     *            Liste des destination.
     * @param searchData
     *            recherche donnee
     * @return index
     */
    protected int getIndex(DataMap request, DataList listDestinations,
            DataMap searchData) {
        // The index is the current destination count, so the search is appended: 2 for two
        // existing destinations, 0 without a list. This version never returns -1, which process
        // treats as invalid.
        if (listDestinations != null) {
            return listDestinations.getElementCount();
        }
        return 0;
    }

    /**
     * buildListOfAllDestinations.
     * 
     * @param request
     *            the resquest
     * @param listDestination
     *            liste destination
     * @param searchData
     *            donnee recherche
     * @param indexToReplace
     *            index a remplacer
     * @return DataList
     */
    protected DataList buildListOfAllDestinations(DataMap request,
            DataList listDestination, DataMap searchData, int indexToReplace) {
        // By default, append flight to the end of the list !
        if (listDestination == null) {
            // indexToReplace is not used here. The search is always appended, and the given list
            // itself is changed and returned.
            listDestination = new DataList();
        }
        listDestination.add(searchData);

        return listDestination;
    }

    /**
     * Creates a DataMap based on a request. This
     * DataMap is a sub-set of all the request information containing only the
     * information related to the itinerary.
     * 
     * @param request
     *            request A DataMap containing all the request information.
     * @return A DataMap containing the new request.
     */
    protected DataMap extractItinerarySearchData(DataMap request) {
        // Each flight element (no TYPE, or TYPE F in any case) yields exactly one search map, so
        // entry i matches flight i of extractPureAirItinerary. A flight without SEARCH_DATA or
        // LIST_SEGMENT yields an empty map.
        DataMap itinerarySearchData = new DataMap();
        if (request.isThere("LIST_ITINERARY")) {
            // This also rewrites INDEX in the request, shifted past non-flight elements.
            DataList itinerary = extractPureAirItinerary(request);
            // Do not process non-flights elements in the list (as train for
            // instance)
            DataList itinerarySearchList = new DataList();
            itinerarySearchData.put("LIST_DESTINATION",
                    itinerarySearchList);

            for (int i = 0; i < itinerary.getElementCount(); i++) {
                DataMap currentItineraryElement = itinerary
                        .getDataMapAt(i);
                if (currentItineraryElement.isThere("ELEMENT")
                        && (!currentItineraryElement.getDataMap("ELEMENT")
                                .isThere("TYPE")
                                || currentItineraryElement
                                        .getDataMap("ELEMENT").getString(
                                                "TYPE").equalsIgnoreCase(
                                                "F"))) {
                    DataMap flightMap = currentItineraryElement
                            .getDataMap("ELEMENT");
                    DataList segmentList = null;
                    if (flightMap != null
                            && flightMap.isThere("LIST_SEGMENT")) {
                        segmentList = flightMap.getAsDataList("LIST_SEGMENT");
                    }

                    if (currentItineraryElement.isThere("SEARCH_DATA")) {
                        DataMap searchDataMap = currentItineraryElement
                                .getDataMap("SEARCH_DATA");
                        // The element's own SEARCH_DATA map is reused, and its E_DATE is set from
                        // the last segment.
                        itinerarySearchList.add(searchDataMap);
                        if (segmentList != null) {
                            searchDataMap
                                    .put(
                                            "E_DATE",
                                            segmentList.getDataMapAt(
                                                    segmentList
                                                            .getElementCount() - 1)
                                                    .getDate(
                                                            "E_DATE"));
                        }
                    } else {
                        DataMap searchDataMap = new DataMap();
                        itinerarySearchList.add(searchDataMap);
                        if (segmentList != null) {
                            // #PMD=ConfusingTernary
                            String loc = null != (segmentList.getDataMapAt(0)
                                    .getString("/B_LOCATION/LOCATION_CODE")) ? segmentList
                                    .getDataMapAt(0).getString(
                                            "/B_LOCATION/LOCATION_CODE")
                                    : segmentList
                                            .getDataMapAt(0)
                                            .getString(
                                                    "/B_LOCATION/CITY_CODE");
                            searchDataMap.put("B_LOCATION", loc);

                            loc = null != (segmentList.getDataMapAt(
                                    segmentList.getElementCount() - 1)
                                    .getString("/E_LOCATION/LOCATION_CODE")) ? segmentList
                                    .getDataMapAt(
                                            segmentList.getElementCount() - 1)
                                    .getString("/E_LOCATION/LOCATION_CODE")
                                    : segmentList
                                            .getDataMapAt(
                                                    segmentList
                                                            .getElementCount() - 1)
                                            .getString(
                                                    "/E_LOCATION/CITY_CODE");

                            searchDataMap.put("E_LOCATION", loc);
                            searchDataMap.put("B_DATE",
                                    segmentList.getDataMapAt(0).getDate(
                                            "B_DATE"));
                            searchDataMap
                                    .put(
                                            "E_DATE",
                                            segmentList.getDataMapAt(
                                                    segmentList
                                                            .getElementCount() - 1)
                                                    .getDate(
                                                            "E_DATE"));
                        }
                    }
                }
            }
        }
        return itinerarySearchData;
    }

    /**
     * addDecodedInformation.
     * 
     * @param decodedRequest
     *            decodedRequest
     * @param searchData
     *            searchData
     * @param destinationIndex
     *            destinationIndex
     * @return DataMap
     */
    protected DataMap addDecodedInformation(DataMap decodedRequest,
            DataMap searchData, int destinationIndex) {
        // The result is a new map: searchData's entries are copied in, then overwritten by the
        // decoded destination.
        DataMap outputMap = new DataMap();
        outputMap.putAll(searchData);
        if (decodedRequest != null
                && decodedRequest.isThere("LIST_DESTINATION")) {
            // get the corresponding destination (it contains . if needed B_X
            // and E_X
            // syntax, LIST_B_LOCATION, LIST_E_LOCATION or B_LOCATION and
            // E_LOCATION
            // depending on decode status)
            DataList listDestinationOutput = decodedRequest
                    .getDataList("LIST_DESTINATION");
            // An index outside the decoded list leaves the copy as entered, without turning
            // locations into maps.
            if (destinationIndex >= 0
                    && destinationIndex < listDestinationOutput
                            .getElementCount()) {
                outputMap.putAll(listDestinationOutput
                        .getDataMapAt(destinationIndex));
                updateLocationTag(outputMap, "B_LOCATION",
                        "LIST_B_LOCATION");
                updateLocationTag(outputMap, "E_LOCATION",
                        "LIST_E_LOCATION");
            }
        } else {
            // With nothing decoded, only the plain location strings are turned into maps.
            updateLocationTag(outputMap, "B_LOCATION",
                    "LIST_B_LOCATION");
            updateLocationTag(outputMap, "E_LOCATION",
                    "LIST_E_LOCATION");
        }
        return outputMap;
    }

    /**
     * Rewrites locationTag as a location map. A decoded list with exactly one entry gives that
     * entry; any other count removes the tag. Without a list, a 3-character string stays as
     * LOCATION_CODE ("NCE" gives LOCATION_CODE NCE). Other strings go to LOCATION_NAME with an
     * empty code ("Paris"). A missing or non-string value ends as an empty map.
     */
    private void updateLocationTag(final DataMap dataMap,
            final String locationTag, final String listLocationTag) {
        if (dataMap.isThere(listLocationTag)) {
            if (dataMap.getDataList(listLocationTag).getElementCount() == 1) {
                dataMap.put(locationTag, dataMap.getDataList(listLocationTag)
                        .getDataMapAt(0));
            } else {
                dataMap.remove(locationTag);
            }
        } else {
            String locationValue = null;
            if (dataMap.isThere(locationTag)
                    && dataMap.get(locationTag) instanceof String) {
                locationValue = dataMap.getString(locationTag);
            }
            dataMap.remove(locationTag);
            DataMap locationDataMap = new DataMap();
            if (locationValue != null) {
                if (locationValue.length() != 3) {
                    locationDataMap.put("LOCATION_CODE", "");
                    locationDataMap.put("LOCATION_NAME",
                            locationValue);
                } else {
                    locationDataMap
                            .put("LOCATION_CODE", locationValue);
                }
            }
            dataMap.put(locationTag, locationDataMap);
        }
    }

    /**
     * extractPureAirItinerary.
     * @param request request.
     * @return DataList
     */
    public static DataList extractPureAirItinerary(DataMap request) {
        // Returns only the flight elements, in order, and rewrites INDEX in the request so it
        // still points at the same element within that flight-only list.
        DataList itineraryList = request
                .getAsDataList("LIST_ITINERARY");
        DataList airItineraryList = new DataList();
        // Stays -1 when INDEX is missing or not an Integer; then no shift ever applies.
        int iIndex = -1;
        if (request.isThere("INDEX")) {
            try {
                Integer index = request.getInteger("INDEX");
                iIndex = index.intValue();
            } catch (ClassCastException e) {
                Log.info(ProcessAppendFlightAvailability.class,
                        "Exception parsing INDEX: " + e.toString(), e);
            }
        }

        if (itineraryList != null) {
            // We will remove from the exteariorItinerary the non flight
            // elements and we will update the "INDEX" in order to point to the
            // same flight element as in the itinerary
            int iNonFlightElement = 0;
            for (int i = 0; i < itineraryList.getElementCount(); i++) {
                DataMap itineraryElement = itineraryList
                        .getDataMapAt(i);
                boolean bIsFlightElement = false;
                if (itineraryElement.isThere("ELEMENT")
                        && (null == itineraryElement.getDataMap(
                                "ELEMENT").get("TYPE") || "F"
                                .equalsIgnoreCase(itineraryElement.getDataMap(
                                        "ELEMENT").getString(
                                        "TYPE")))) {
                    airItineraryList.add(itineraryElement);
                    bIsFlightElement = true;
                }
                if (!bIsFlightElement) {
                    // iIndex + iNonFlightElement always equals the original INDEX, so only
                    // non-flight elements at positions below INDEX - 1 shift it. For INDEX 4 over
                    // [F, T, F, F], i = 1 gives 4 > 2 and INDEX becomes 3. A non-flight element at
                    // i = 3 gives 4 > 4, so nothing changes.
                    if (iIndex + iNonFlightElement > (i + 1)) {
                        // In case of non flight itinerary element which was
                        // before the 'iIndex'
                        // element, then the INDEX has to be decremented. If the
                        // non flight element
                        // is located after the INDEX an upcoming iteration will
                        // calculate the index.
                        iIndex--;
                        iNonFlightElement++;
                        request.put("INDEX", Integer.valueOf(iIndex));
                    }
                }
            }
        }
        return airItineraryList;
    }
}
