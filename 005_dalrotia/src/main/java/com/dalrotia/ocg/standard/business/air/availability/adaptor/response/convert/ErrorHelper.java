/*
 * Attaches the messages of one availability response entry to the requested transportation
 * elements they concern. Each matched element is stored as a key in a caller-supplied map, with
 * the ErrorList built from those messages as its value. areThereErrorsInBound decides whether the
 * entry carries a failure or any messages and, if so, hands it to preparePanelErrors. With a
 * single requested element, everything goes to that element. Otherwise each requested destination
 * of the matching LIST_REQUEST entry is matched to an element by numeric id, then by identity hash
 * code, or by origin and destination codes when no reference is given, and matched elements are
 * nulled in the shared array so the later scans skip them.
 */
package com.dalrotia.ocg.standard.business.air.availability.adaptor.response.convert;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedLocation;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.standard.business.air.availability.adaptor.AirAvailabilityConverterContext;
import com.dalrotia.ocg.standard.business.air.availability.adaptor.ErrorMapper;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ErrorHelper {

    /**
     * Analyze the availability response for known errors.
     * 
     * Known errors might be mapped to the panel if RequestedBound could be mapped to a
     * RequestedTransportationElement.
     * 
     * 
     * @param converterContext
     * @param requestedElements
     * @param oneListResponse
     * @return true if the transaction status is not SUCCESS, false otherwise
     */
    protected static boolean areThereErrorsInBound(AirAvailabilityConverterContext converterContext, Object[] requestedElements,
            DataMap oneListResponse, ErrorList errorList, int listResponseIndex, Map originDestinationErrors) {

        String status = oneListResponse.getString("TX_STATUS");
        DataList listMsg = oneListResponse.getAsDataList("LIST_MSG");
        // The status check ignores case, and a missing TX_STATUS counts as failure. Example:
        // TX_STATUS "success" with an absent or empty LIST_MSG returns false at once.
        boolean isFailure = (status == null || !status.equalsIgnoreCase("SUCCESS"));
        if (!isFailure && (listMsg == null || listMsg.size() <= 0)) {
            return false;
        } else {
            // Reached on failure or whenever LIST_MSG has entries, so a successful entry that
            // carries only messages still gets panel errors attached but returns false; messages
            // alone never report failure.
            preparePanelErrors(converterContext, requestedElements, oneListResponse, listResponseIndex, originDestinationErrors);
           return isFailure;
        }
    }

    /**
     * Attach error messages to the corresponding RequestedTransportationElement.
     * 
     * @param converterContext
     * @param requestedElements
     * @param oneListResponse
     * @param listResponseIndex
     */
    private static void preparePanelErrors(AirAvailabilityConverterContext converterContext, Object[] requestedElements,
            DataMap oneListResponse, int listResponseIndex, Map originDestinationErrors) {
        // Every matched element receives the whole message list of this response entry, not a
        // per-destination subset.
        DataList errors = oneListResponse.getDataList("LIST_MSG");
        // by default the error is found in the current listResponse.
        // If there are several tranportation elements, try to retrieve tranportationElement from listRequest
        if (requestedElements.length == 1) {
            // With one requested element no matching is needed: it takes every message, whichever
            // bound the messages describe.
            mapRequestedBoundWithErrors(originDestinationErrors, errors, (RequestedTransportationElement) requestedElements[0]);

        } else {
            // retrieve the requested bounds which are faileds in avail response
            DataMap availResult = converterContext.getAvailabilityResult();
            DataList listRequest = availResult.getDataList("LIST_REQUEST");
            // The request list is read at the same index as the response entry, so LIST_REQUEST
            // and the response list must line up position by position.
            DataMap requestWithFailedDestinations = listRequest.getDataMapAt(listResponseIndex);

            DataList requestedDestinations = requestWithFailedDestinations.getDataList("LIST_DESTINATION");

            // loop over list of requested transportation elements and find any relevant matching
            if (requestedDestinations != null) {
                for (int i = 0; i < requestedDestinations.size(); i++) {
                    DataMap destination = requestedDestinations.getDataMapAt(i);
                    DataList bLocationList = destination.getDataList("LIST_B_LOCATION");
                    DataList eLocationList = destination.getDataList("LIST_E_LOCATION");
                    // Only destinations with at least one begin and one end location are
                    // considered, and only the first of each is used.
                    if (bLocationList != null && bLocationList.size() > 0 && eLocationList != null && eLocationList.size() > 0) {
                        DataMap bLocation = bLocationList.getDataMapAt(0);
                        DataMap eLocation = eLocationList.getDataMapAt(0);
                        // A destination gets the messages when its bound has no availability in
                        // this response or when any message is a warning. A bound answered in the
                        // response with only non-warning messages is left unmapped.
                        if (!requestedBoundIsInResponse(bLocation, eLocation, oneListResponse) || listMsgContainsWarnings(errors)) {
                            // first try mapping using an id (reference)
                            Integer requestedBoundRef = destination.getInteger("REQUESTED_BOUND_REF");
                            if (requestedBoundRef != null) {
                                // The reference is first tried as a small numeric id and, if no
                                // element carries that id, as an identity hash code.
                                if (!mapBoundOnIdEquality(requestedElements, listResponseIndex, originDestinationErrors, errors, requestedBoundRef)) {
                                    // REQUESTED_BOUND_REF can be of two types:
                                    // The first is a byte id which serves to differentiate two bounds with same origin and same destination
                                    // The second is a reference through hashcode

                                    // if it is no id, it can be a reference with hashcode
                                    mapBoundOnReferenceEquality(requestedElements, listResponseIndex, originDestinationErrors, errors, requestedBoundRef);

                                }
                            } else {
                                // Try mapping on functional equality
                                mapBoundOnFunctionalEquality(requestedElements, listResponseIndex, originDestinationErrors, bLocation, eLocation,
                                        errors);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Tries the element at the response's own index first, then scans every element still in the
     * array. The scan does not stop at the first hit, so every unmapped element whose id equals
     * the reference receives the messages and is nulled. Example: with reference 2, the element at
     * listResponseIndex has id 1 and element 3 has id 2, so element 3 is mapped, its slot becomes
     * null, and true is returned.
     */
    private static boolean mapBoundOnIdEquality(Object[] requestedElements, int listResponseIndex, Map originDestinationErrors, DataList errors,
            Integer requestedBoundRef) {
        boolean match = false;
        // The length check keeps an index past the array end from throwing; the candidate is then
        // null and only the scan runs.
        RequestedTransportationElement candidate = requestedElements.length > listResponseIndex ? (RequestedTransportationElement) requestedElements[listResponseIndex] : null;
        if (candidate != null) {
            Byte id = candidate.getId();
            if (id != null && requestedBoundRef.intValue() == id.intValue()) {
                mapRequestedBoundWithErrors(originDestinationErrors, errors, candidate);
                requestedElements[listResponseIndex] = null;
                match = true;
            }
        }
        
        if (!match) {
            // seek constistency in the bounds
            for (int j = 0; j < requestedElements.length; j++) {
                if (requestedElements[j] != null) {
                    candidate = (RequestedTransportationElement) requestedElements[j];
                    Byte id = candidate.getId();
                    if (id != null && requestedBoundRef.intValue() == id.intValue()) {
                        mapRequestedBoundWithErrors(originDestinationErrors, errors, candidate);
                        requestedElements[j] = null;
                        match = true;
                    }
                }
            }
        }
        return match;

    }

    /**
     * Compares the reference with System.identityHashCode of each element, so only the very object
     * whose identity hash was recorded can match; an equal but distinct object never does. The
     * positional candidate is tried first, then a scan that stops at the first hit.
     */
    private static boolean mapBoundOnReferenceEquality(Object[] requestedElements, int listResponseIndex, Map originDestinationErrors, DataList errors,
            Integer requestedBoundRef) {
        boolean match = false;
        // REQUESTED_BOUND_REF is here expected to be a reference through hashcode
        RequestedTransportationElement candidate = requestedElements.length > listResponseIndex ? (RequestedTransportationElement) requestedElements[listResponseIndex] : null;
        if (System.identityHashCode(candidate) == requestedBoundRef.intValue()) {
            mapRequestedBoundWithErrors(originDestinationErrors, errors, candidate);
            requestedElements[listResponseIndex] = null;
            match = true;
        } else {
            // seek in all stored RequestedTransportationElements
            for (int j = 0; j < requestedElements.length; j++) {
                if (requestedElements[j] != null) {
                    candidate = (RequestedTransportationElement) requestedElements[j];
                    if (System.identityHashCode(candidate) == requestedBoundRef.intValue()) {
                        mapRequestedBoundWithErrors(originDestinationErrors, errors, candidate);
                        requestedElements[j] = null; // mapped.
                        match = true;
                        break;
                    }
                }
            }
        }

        return match;
    }

    private static boolean mapBoundOnFunctionalEquality(Object[] requestedElements, int listResponseIndex, Map originDestinationErrors,
            DataMap bLocation, DataMap eLocation, DataList errors) {
        boolean match = false;

        // Same positional-then-scan order as the other matchers, but comparing location codes
        // instead of a reference; the scan stops at the first element with the same origin and
        // destination.
        RequestedTransportationElement candidate = requestedElements.length > listResponseIndex ? (RequestedTransportationElement) requestedElements[listResponseIndex] : null;
        if (isSameOriginAndDestination(candidate, bLocation, eLocation)) {
            mapRequestedBoundWithErrors(originDestinationErrors, errors, candidate);
            requestedElements[listResponseIndex] = null; // mapped.
        } else {
            for (int j = 0; j < requestedElements.length; j++) {
                if (requestedElements[j] != null) {
                    RequestedTransportationElement reqElement = (RequestedTransportationElement) requestedElements[j];
                    if (isSameOriginAndDestination(reqElement, bLocation, eLocation)) {
                        mapRequestedBoundWithErrors(originDestinationErrors, errors, reqElement);
                        requestedElements[j] = null; // mapped.
                        match = true;
                        break;
                    }
                }
            }
        }
        return match;
    }

    /**
     * Adds a new entry in the error map where the RequestedTransportationElement is the key and the warning/error list
     * the value.
     * 
     * @param originDestinationErrors
     * @param errors
     * @param reqElement
     */
    protected static void mapRequestedBoundWithErrors(Map originDestinationErrors, DataList errors, RequestedTransportationElement reqElement) {
        // Nothing is stored when there are no messages, so an element without messages never
        // appears in the map. Each call builds a fresh ErrorList, and a later call with an equal
        // key replaces the earlier entry.
        if (errors != null && errors.size() > 0) {
            ErrorList errorList = new ErrorList();
            ErrorMapper.mapErrors(errors, errorList, null);
            if(originDestinationErrors==null){
                originDestinationErrors = new HashMap();
            }
            originDestinationErrors.put(reqElement, errorList);
        }
    }

    private static boolean requestedBoundIsInResponse(DataMap bLocation, DataMap eLocation, DataMap oneListResponse) {
        DataList listAvail = oneListResponse.getAsDataList("LIST_AVAILABILITY");
        if (listAvail != null) {
            for (int i = 0; i < listAvail.size(); i++) {
                DataMap availability = listAvail.getDataMapAt(i);
                DataMap searchData = availability.getDataMap("SEARCH_DATA");
                // Matches only when both request location maps equal the response's SEARCH_DATA
                // begin and end maps as whole DataMaps, not just their codes.
                if (searchData != null && bLocation.equals(searchData.getDataMap("B_LOCATION")) && eLocation.equals(searchData.getDataMap("E_LOCATION"))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean listMsgContainsWarnings(DataList listMsg) {
        if (listMsg != null) {
            for (Iterator iter = listMsg.iterator(); iter.hasNext();) {
                DataMap dm = (DataMap) iter.next();
                String type = (String) dm.get("TYPE");
                // Only the exact, case-sensitive type "W" counts. Every LIST_MSG element is cast
                // to DataMap, so any other element type throws ClassCastException.
                if (type != null && type.equals("W")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Only the first location on the From side and the first on the To side are compared, against
     * LOCATION_CODE of the begin and end maps. A null element or a missing location descriptor
     * gives false. Example: From code "AAA" and To code "BBB" against begin "AAA" and end "BBB"
     * gives true; the reversed pair gives false.
     */
    protected static boolean isSameOriginAndDestination(RequestedTransportationElement requestedElement, DataMap bLocation, DataMap eLocation) {
        if (requestedElement == null)
            return false;
        RequestedLocation from = requestedElement.getFrom();
        RequestedLocation to = requestedElement.getTo();
        com.dalrotia.ocg.objectmodel.common.location.Location fromLocation = from.getLocationAt(0);
        CodeDescriptor fromLoc = fromLocation.getLocation();
        com.dalrotia.ocg.objectmodel.common.location.Location toLocation = to.getLocationAt(0);
        CodeDescriptor toLoc = toLocation.getLocation();
        String bLocationCode = bLocation.getString("LOCATION_CODE");
        String eLocationCode = eLocation.getString("LOCATION_CODE");
        if (fromLoc != null && toLoc != null && fromLoc.getCode().equals(bLocationCode) && toLoc.getCode().equals(eLocationCode)) {
            return true;
        }
        return false;
    }



}
