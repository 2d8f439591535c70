package com.dalrotia.ocg.standard.business.flexpricer.ticketchanger.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.datacheck.DatacheckErrors;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.util.fare.DispatcherTool;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

/**
 * Datacheck making sure a pricing request is valid in the Airline's Ticket Changer use case.
 * 
 * Pricing request must pass through {@link DatacheckErrors#ERROR_PTC_REQUESTED_INVALID} if one of the following is
 * true:
 * <ul>
 * <li>There is a pricing option provided for a flown segment.</li>
 * <li>The PTC requested for such passenger/segment is invalid</li>
 * </ul>
 * 
 * Pricing requests must pass through {@link DatacheckErrors#ERROR_MORE_THAN_ONE_PTC_REQUESTED_PER_PASSENGER_AND_PER_SEGMENT} if
 * the following is true:
 * <ul>
 * <li>There is more than one occurrence of a valid passenger/segment couple across LIST_TRAVELLER_SEGMENT_OPTIONS
 * pricing options.</li>
 * </ul>
 * 
 */
public class TicketChangerListTravellerSegmentOptionsCheck extends DataMapCheck {

    /* Bound identifier used when the real bound indexes are not relied on */
    private final Integer FAKE_BOUND_ID = -1;
    /**
     * Per-request state: doCheck resets it on every call and the helper methods read it. True
     * means every bound is collapsed into FAKE_BOUND_ID.
     */
    private boolean m_useFakeBoundId;
    /**
     * Maps each bound index to the segment IDs of that bound in the request's LIST_ITINERARY. With
     * fake bound IDs, FAKE_BOUND_ID is the only key.
     */
    private HashMap<Integer, HashSet<Integer>> m_validBoundSegmentMap;
    private HashSet<Traveler> m_bookedTripTravelerSet;
    private DataMap m_bookedTrip;

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.dalrotia.ocg.framework.datacheck.DataMapCheck#doCheck(com.dalrotia.ocg.util.dictionary.DataMap,
     * com.dalrotia.ocg.framework.error.ErrorList, com.dalrotia.ocg.framework.sitecontext.SiteContext,
     * com.dalrotia.ocg.util.dictionary.DataMap)
     */
    @Override
    public boolean doCheck(DataMap dataMap,
                           ErrorList errorList,
                           SiteContext ctx,
                           DataMap outputDataMap) {
        /* Detecting which flow is in use */
        DataMap flowSignature = dataMap.getDataMap("FLOW_SIGNATURE");
        FlowSignature fs = new FlowSignature(flowSignature);
        DataList listElementUpdate = dataMap.getAsDataList("LIST_ELEMENT_UPDATE");

        // Real bound indexes are used only when the ticket changer flow check is false and
        // LIST_ELEMENT_UPDATE has exactly two entries. Any other count, including zero, falls back
        // to the fake bound.
        m_useFakeBoundId = DispatcherTool.ticketChangerFlowCheck(fs) || listElementUpdate.getElementCount() != 2;

        /* Collecting the valid bound-segment couples of the itinerary */
        DataList listItinerary = dataMap.getAsDataList("LIST_ITINERARY");
        // Must run after m_useFakeBoundId is set, since the map keys depend on it.
        m_validBoundSegmentMap = getBoundSegmentMapFromItinerary(listItinerary);

        m_bookedTrip = dataMap.getDataMap("BOOKED_TRIP");
        DataList listTravelers = m_bookedTrip.getAsDataList("LIST_TRAVELLER");

        // Built before the options loop because buildLocalTravelerSet rejects any traveler missing
        // from this set.
        m_bookedTripTravelerSet = getTravelerSetFromBookedTrip(listTravelers);
        /*
         * The first key is for the traveler identifier, second key is for the bound (FAKE_BOUND_ID is used when
         * real bound indexes are not relied on) and third key is the segment ID. Besides, the DataMap corresponds to
         * the DISCOUNT_INFO->PTC_INFO pair values.
         */
        HashMap<Traveler, HashMap<Integer, HashMap<Integer, DataMap>>> globalPaxHM = new HashMap<>();
        /* Iterating over the list of pricing options provided */
        DataMap pricingOptions = dataMap.getAsDataList("LIST_PRICING_OPTIONS")
            .getFirstDataMap();
        // Only the first LIST_PRICING_OPTIONS entry is examined. An empty
        // LIST_TRAVELLER_SEGMENT_OPTIONS_ATC goes straight to the flown-segment check.
        DataList travelerSegmentOptionsDL = pricingOptions.getAsDataList("LIST_TRAVELLER_SEGMENT_OPTIONS_ATC");
        for (int i = 0; i < travelerSegmentOptionsDL.getElementCount(); i++) {
            DataMap optionsDM = travelerSegmentOptionsDL.getDataMapAt(i);

            /* Local map of bound-segments, useful to detect duplicates in same list */
            DataList listBoundDL = optionsDM.getAsDataList("LIST_BOUND");
            // Bounds and segments are validated before travelers, so an entry failing both reports
            // only the bound or segment error. A null result means an error is already in
            // errorList.
            HashMap<Integer, HashSet<Integer>> boundSegmentMap = buildLocalBoundSegmentMap(listBoundDL, errorList);
            if (boundSegmentMap == null) {
                return false;
            }

            /* Building passenger set */
            DataList listTravelerID = optionsDM.getAsDataList("LIST_TRAVELLER_ID");
            HashSet<Traveler> travelerSet = buildLocalTravelerSet(listTravelerID, errorList);
            if (travelerSet == null) {
                return false;
            }

            // Entries without PTC_INFO are still validated above but are not recorded in
            // globalPaxHM, so they never count toward the duplicate check.
            if (optionsDM.getDataMap("DISCOUNT_INFO").isThere("PTC_INFO")) {
                DataMap ptcInfoDM = optionsDM.getDataMap("DISCOUNT_INFO").getDataMap(
                                                                                     "PTC_INFO");

                // Without LIST_PTC the entry passes. With it, only the first PTC is checked for a
                // non-empty CODE.
                if (ptcInfoDM.isThere("LIST_PTC")) {
                    DataMap ptcDM = ptcInfoDM.getAsDataList("LIST_PTC")
                        .getFirstDataMap();
                    // Check that at least 1 PTC is specified and it's not empty
                    if (!ptcDM.isThere("CODE")
                            || ptcDM.getString("CODE").isEmpty()) {
                        ListMessageHandler.addUserMessage(DatacheckErrors.ERROR_PTC_REQUESTED_INVALID,
                                                          "An invalid PTC override has been requested in "
                                                                  + "LIST_TRAVELLER_SEGMENT_OPTIONS_ATC.", errorList);
                        return false;
                    }
                }

                // For each traveler in local map
                for (Traveler traveler : travelerSet) {
                    /* Comparing with itself and global map */
                    if (globalPaxHM.containsKey(traveler)) {
                        // This traveler appeared in an earlier entry, so any segment of a bound
                        // already recorded for them is a duplicate across entries.
                        HashMap<Integer, HashMap<Integer, DataMap>> travelerHM = globalPaxHM.get(traveler);
                        /* Iterating over local bounds... */
                        for (Map.Entry<Integer, HashSet<Integer>> entry : boundSegmentMap.entrySet()) {
                            Integer bound = entry.getKey();
                            if (travelerHM.containsKey(bound)) {
                                HashMap<Integer, DataMap> boundHM = travelerHM.get(bound);
                                for (Integer segment : entry.getValue()) {
                                    /* ...and finding segment duplicates */
                                    if (boundHM.containsKey(segment)) {
                                        // Stops at the first duplicate found, so only one such
                                        // message is added per request.
                                        ListMessageHandler.addUserMessage(DatacheckErrors.ERROR_MORE_THAN_ONE_PTC_REQUESTED_PER_PASSENGER_AND_PER_SEGMENT,
                                                                          "Pricing options were found more than once for segment "
                                                                                  + segment + " of bound " + bound
                                                                                  + ", for " + traveler.toString(),
                                                                          errorList);
                                        return false;
                                    }
                                    boundHM.put(segment, ptcInfoDM);
                                }
                            } else {
                                // The bound is not yet recorded for this traveler, so all its
                                // segments are recorded, each pointing at this entry's PTC_INFO.
                                HashMap<Integer, DataMap> boundHM = new HashMap<>();
                                for (Integer segment : boundSegmentMap.get(bound)) {
                                    boundHM.put(segment, ptcInfoDM);
                                }
                                /* If nothing is found, adding whole bound to existing traveler */
                                travelerHM.put(bound, boundHM);
                            }
                        }

                    } else {
                        /* Adding new traveler if not found */
                        HashMap<Integer, HashMap<Integer, DataMap>> travelerHM = new HashMap<>();
                        // First entry for this traveler: every bound and segment of the entry is
                        // recorded. Example: local map {0:{1,2}} gives {0:{1:ptc,2:ptc}}.
                        for (Map.Entry<Integer, HashSet<Integer>> entry : boundSegmentMap.entrySet()) {
                            HashMap<Integer, DataMap> boundHM = new HashMap<>();
                            for (Integer segment : boundSegmentMap.get(entry.getKey())) {
                                boundHM.put(segment, ptcInfoDM);
                            }
                            travelerHM.put(entry.getKey(), boundHM);
                        }
                        globalPaxHM.put(traveler, travelerHM);
                    }
                }
            }
        }

        /* Checking if PTC is overridden for a flown segment */
        if (isPtcOverriddenForFlownSegment(travelerSegmentOptionsDL, listElementUpdate)) {
            // Reached only after every entry passed the checks above, so a flown-segment override
            // is reported only when no other error was found.
            ListMessageHandler.addUserMessage(DatacheckErrors.ERROR_PTC_REQUESTED_INVALID,
                                              "PTC overridden for flown segment.", errorList);
            return false;
        }
        return true;
    }

    /**
     * Check whether the PTC is overridden for a flown segment.
     * If True, returns True
     * 
     * @param listTravellerSegmentOptionsDl
     * @param dlElementUpdate
     * @return
     */
    private boolean isPtcOverriddenForFlownSegment(DataList listTravellerSegmentOptionsDl,
                                                   DataList dlElementUpdate) {
        // Never returns true with fake bound IDs, since the bound comparison below is skipped in
        // that mode.
        if (m_bookedTrip == null) {
            return false;
        }

        // Flown indicators come from BOOKED_TRIP's own itinerary, not the request's
        // LIST_ITINERARY. A missing or empty list means nothing counts as flown.
        DataList listItinerary = m_bookedTrip.getDataList("LIST_ITINERARY");
        if (listItinerary == null || listItinerary.isEmpty()) {
            return false;
        }

        // The position in this list is taken as the bound index, as in
        // getBoundSegmentMapFromItinerary.
        for (int elementIndex = 0; elementIndex < listItinerary.getElementCount(); elementIndex++) {

            DataMap elementDm = listItinerary.getDataMapAt(elementIndex).getDataMap("ELEMENT");
            DataList listSegmentDl = elementDm.getDataList("LIST_SEGMENT");

            // For this element, get all segment details
            for (int segmentIndex = 0; segmentIndex < listSegmentDl.getElementCount(); segmentIndex++) {
                // Check if this specific segment is flown
                Boolean flown = listSegmentDl.getDataMapAt(segmentIndex).getBool("FLOWN_INDICATOR");

                // A missing FLOWN_INDICATOR counts as not flown.
                if (flown != null && flown) {

                    // Get list of options provided
                    for (int optionsIndex = 0; optionsIndex < listTravellerSegmentOptionsDl.getElementCount(); optionsIndex++) {
                        DataMap listTravellerSegmentOptionsDm = listTravellerSegmentOptionsDl.getDataMapAt(optionsIndex);
                        // Get list of bounds
                        DataList listBoundDl = listTravellerSegmentOptionsDm.getDataList("LIST_BOUND");
                        // Iterate through the bounds
                        for (int boundIndex = 0; boundIndex < listBoundDl.getElementCount(); boundIndex++) {
                            DataMap boundDm = listBoundDl.getDataMapAt(boundIndex);
                            // BOUND_ID can be null here only with fake bound IDs, where the
                            // short-circuit below skips unboxing it. With real bounds, null IDs
                            // were already rejected by buildLocalBoundSegmentMap.
                            Integer boundId = boundDm.getInteger("BOUND_ID");

                            /*
                             * Returns true when real bound indexes are used and an option targets the bound
                             * holding this flown segment
                             */
                            if (!m_useFakeBoundId && boundId.intValue() == elementIndex) {
                                // Matching is by bound only: any option on a bound holding a flown
                                // segment triggers this, whatever segment IDs it lists.
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Check whether the bound associated with the itemId is modified by the request.
     * 
     * @param dlElementUpdate
     * @param itemId
     * @return
     */
    boolean isBoundBeingModified(DataList dlElementUpdate, Integer itemId) {
        // A null list means modified. An empty list, or a null itemId, means not modified.
        // Otherwise the result is true if any "C" or "U" update has an ITEM_ID equal to itemId.
        boolean boundIsModified = false;

        // If the element update is not present, the bound is defined as modified by default as we assume
        // that a single FP request corresponds to the modification of the only bound.
        if (dlElementUpdate == null) {
            boundIsModified = true;
        } else {
            // Else, if the elementUpdate is defined, check whether the bound is changed

            Iterator<DataMap> itElementUpdate = dlElementUpdate.iterator();
            while (itElementUpdate.hasNext()) {
                DataMap dmElementUpdate = itElementUpdate.next();

                // Check the update type. Only "C" and "U" updates are processed
                Integer changedItemId = dmElementUpdate.getInteger("ITEM_ID");
                String type = dmElementUpdate.getString("TYPE");
                // Null IDs are filtered out before unboxing. Comparing intValue rather than the
                // Integer objects avoids an identity comparison.
                if (("C".equals(type)
                    || "U".equals(type)) && changedItemId != null
                    && itemId != null) {
                    // Check that the bound has been changed
                    if (changedItemId.intValue() == itemId.intValue()) {
                        boundIsModified = true;
                    }
                }
            }
        }

        return boundIsModified;
    }

    /**
     * Returns null after adding an error when a TRAVELLER_ID is missing, or a traveler is not in
     * BOOKED_TRIP or appears twice in this entry. An empty LIST_TRAVELLER_ID gives an empty set, so the entry records nothing in
     * globalPaxHM.
     */
    private HashSet<Traveler> buildLocalTravelerSet(DataList listTravelerID, ErrorList errorList) {
        HashSet<Traveler> travelerSet = new HashSet<>();
        for (int i = 0; i < listTravelerID.getElementCount(); i++) {
            DataMap travelerDM = listTravelerID.getDataMapAt(i);
            Integer travelerID = travelerDM.getInteger("TRAVELLER_ID");
            if (travelerID == null) {
                ListMessageHandler.addUserMessage(DatacheckErrors.ERROR_INVALID_TRAVELLER_ID_REQUESTED,
                                                  "TRAVELLER_ID is empty or missing in "
                                                          + "LIST_TRAVELLER_SEGMENT_OPTIONS_ATC.",
                                                  errorList);
                return null;
            }
            Boolean isInfant = travelerDM.getBoolean("IS_INFANT");
            Traveler traveler;
            // A missing IS_INFANT means the adult. The infant flag keeps an infant and its adult
            // with the same ID as distinct entries.
            if (isInfant != null && isInfant) {
                traveler = new Traveler(travelerID, true);
            } else {
                traveler = new Traveler(travelerID, false);
            }
            // Membership is checked before duplicates, so an unknown traveler listed twice reports
            // the unknown-traveler error.
            if (!m_bookedTripTravelerSet.contains(traveler)) {
                ListMessageHandler.addUserMessage(DatacheckErrors.ERROR_INVALID_TRAVELLER_ID_REQUESTED,
                                                  traveler.toString()
                                                          + " was found in LIST_TRAVELLER_SEGMENT_OPTIONS_ATC "
                                                          + ("but not in BOOKED_TRIP."),
                                                  errorList);
                return null;
            } else if (travelerSet.contains(traveler)) {
                ListMessageHandler.addUserMessage(DatacheckErrors.ERROR_MORE_THAN_ONE_PTC_REQUESTED_PER_PASSENGER_AND_PER_SEGMENT,
                                                  traveler.toString()
                                                          + " was found twice in the same LIST_TRAVELLER_SEGMENT_OPTIONS_ATC.",
                                                  errorList);
                return null;
            } else {
                travelerSet.add(traveler);
            }
        }
        return travelerSet;
    }

    /**
     * Returns bound to segment IDs for one entry, or null once an error has been added. Each
     * segment is checked as it is read, so the first invalid one stops the scan.
     */
    private HashMap<Integer, HashSet<Integer>> buildLocalBoundSegmentMap(DataList listBoundDL,
                                                                         ErrorList errorList) {
        HashMap<Integer, HashSet<Integer>> localBoundSegmentMap = new HashMap<>();
        for (int j = 0; j < listBoundDL.getElementCount(); j++) {
            DataMap boundDM = listBoundDL.getDataMapAt(j);
            Integer boundID = boundDM.getInteger("BOUND_ID");
            if (boundID == null) {
                if (!m_useFakeBoundId) {
                    /* Bound ID is mandatory unless the fake bound ID is used */
                    ListMessageHandler.addUserMessage(DatacheckErrors.ERROR_INVALID_BOUND_ID,
                                                      "BOUND_ID is empty or missing in LIST_TRAVELLER_SEGMENT_OPTIONS_ATC"
                                                              + ".",
                                                      errorList);
                    return null;
                } else {
                    // All segments without a bound share FAKE_BOUND_ID, matching how
                    // getBoundSegmentMapFromItinerary keys the itinerary in that mode.
                    boundID = FAKE_BOUND_ID;
                }
            }
            DataList listSegmentDL = boundDM.getAsDataList("LIST_SEGMENT_ID");
            for (int k = 0; k < listSegmentDL.getElementCount(); k++) {
                Integer segmentID = listSegmentDL.getDataMapAt(k).getInteger("SEGMENT_ID");
                if (segmentID == null) {
                    ListMessageHandler.addUserMessage(DatacheckErrors.ERROR_INVALID_SEGMENT_ID,
                                                      "SEGMENT_ID is empty or missing in "
                                                              + "LIST_TRAVELLER_SEGMENT_OPTIONS_ATC.",
                                                      errorList);
                    return null;
                } else if (!checkBoundSegmentValidity(boundID, segmentID, errorList)) {
                    return null;
                } else if (localBoundSegmentMap.containsKey(boundID)) {
                    if (localBoundSegmentMap.get(boundID).contains(segmentID)) {
                        ListMessageHandler.addUserMessage(DatacheckErrors.ERROR_MORE_THAN_ONE_PTC_REQUESTED_PER_PASSENGER_AND_PER_SEGMENT,
                                                          "Segment " + segmentID + " of bound " + boundID
                                                                  + " was found twice in the same "
                                                                  + "LIST_TRAVELLER_SEGMENT_OPTIONS_ATC.",
                                                          errorList);
                        return null;
                    } else {
                        /* Adding segment to same bound */
                        localBoundSegmentMap.get(boundID).add(segmentID);
                    }
                } else {
                    /* Adding first segment of new bound */
                    HashSet<Integer> set = new HashSet<>();
                    set.add(segmentID);
                    localBoundSegmentMap.put(boundID, set);
                }
            }

        }
        return localBoundSegmentMap;
    }

    /**
     * This method checks that, for a segment located on a bound, the bound index is either 0 or 1 (we currently do not
     * support complex itineraries).
     * It checks that this segment is also available in the original itinerary
     * 
     * @param boundID
     * @param segmentID
     * @param errorList
     * @return
     */
    private boolean checkBoundSegmentValidity(Integer boundID, Integer segmentID, ErrorList errorList) {
        /*
         * When real bound indexes are used, complex itineraries are not supported and bounds are either 0 or 1
         */
        if (!m_useFakeBoundId && boundID != 0 && boundID != 1) {
            ListMessageHandler.addUserMessage(DatacheckErrors.ERROR_INVALID_BOUND_ID,
                                              "Found bound " + boundID + " in "
                                                      + "LIST_TRAVELLER_SEGMENT_OPTIONS_ATC, whereas complex "
                                                      + "itineraries are not supported in ATC. Expected values are 0 or"
                                                      + " 1.",
                                              errorList);
            return false;
        } else if (!m_validBoundSegmentMap.containsKey(boundID)
                   || !m_validBoundSegmentMap.get(boundID).contains(segmentID)) {
            // With fake bound IDs the itinerary map has only the FAKE_BOUND_ID key, so any
            // explicit BOUND_ID other than -1 fails here even if the segment exists.
            ListMessageHandler.addUserMessage(DatacheckErrors.ERROR_INVALID_BOUND_ID,
                                              "Segment " + segmentID + " of bound " + boundID + " was found in"
                                                      + " LIST_TRAVELLER_SEGMENT_OPTIONS_ATC but not in LIST_ITINERARY.",
                                              errorList);
            return false;
        } else {
            return true;
        }
    }

    /**
     * The bound index is the position in LIST_ITINERARY. Example: elements with segments {1,2} and
     * {3} give {0:{1,2}, 1:{3}}, or {-1:{1,2,3}} with fake bound IDs.
     */
    private HashMap<Integer, HashSet<Integer>> getBoundSegmentMapFromItinerary(DataList listItinerary) {
        HashMap<Integer, HashSet<Integer>> boundSegmentMap = new HashMap<>();
        /* Iterating over the LIST_ITINERARY */
        for (int bound = 0; bound < listItinerary.getElementCount(); bound++) {
            DataMap itineraryDM = listItinerary.getDataMapAt(bound);
            DataMap element = itineraryDM.getDataMap("ELEMENT");
            DataList listSegmentDL = element.getAsDataList("LIST_SEGMENT");
            for (int j = 0; j < listSegmentDL.getElementCount(); j++) {
                Integer segmentID = listSegmentDL.getDataMapAt(j).getInteger("SEGMENT_ID");
                Integer boundID;
                if (m_useFakeBoundId) {
                    boundID = FAKE_BOUND_ID;
                } else {
                    boundID = bound;
                }
                if (boundSegmentMap.containsKey(boundID)) {
                    boundSegmentMap.get(boundID).add(segmentID);
                } else {
                    HashSet<Integer> set = new HashSet<>();
                    set.add(segmentID);
                    boundSegmentMap.put(boundID, set);
                }
            }
        }
        return boundSegmentMap;
    }

    /**
     * This method builds a HashSet of passengers using the LIST_TRAVELLER object contained in the BOOKED_TRIP input dmap
     * 
     * @param listTravelers
     * @return
     */
    private HashSet<Traveler> getTravelerSetFromBookedTrip(DataList listTravelers) {
        // If no LIST_TRAVELLER is retrieved, then not processing traveler
        if (listTravelers == null) {
            return null;
        }
        HashSet<Traveler> travelerSet = new HashSet<>();
        // For each traveler in the booked trip...
        for (int i = 0; i < listTravelers.getElementCount(); i++) {
            // Retrieve information about the traveler
            DataMap travellerInfoDm = listTravelers.getDataMapAt(i);
            if (travellerInfoDm == null) {
                continue;
            }

            // Check if traveler has infant...
            Integer tId = travellerInfoDm.getInteger("TRAVELLER_ID");
            Boolean hasInfant = travellerInfoDm.getBoolean("HAS_INFANT");
            // Checked before the infant entry, so no Traveler of either kind is created for a
            // missing ID.
            if (tId == null) {
                continue;
            }

            // If the traveler has an infant, add infant instance first
            if (hasInfant != null && hasInfant) {
                // The infant shares the adult's TRAVELLER_ID and differs only by the infant flag.
                travelerSet.add(new Traveler(tId, true));
            }
            // Add instance of the traveler itself
            travelerSet.add(new Traveler(tId, false));
        }
        return travelerSet;
    }

    /**
     * Traveler constructed by their identifier and infant or not.
     */
    private class Traveler {
        /**
         * Equality and hashing use both fields, so an adult and an infant with the same ID are
         * different set members.
         */
        private final int m_identifier;
        private final boolean m_isInfant;

        /**
         * Default constructor
         * 
         * @param id
         * @param isInfant
         */
        public Traveler(int id, boolean isInfant) {
            m_identifier = id;
            m_isInfant = isInfant;
        }

        /*
         * (non-Javadoc)
         * 
         * @see java.lang.Object#equals(java.lang.Object)
         */
        @Override
        public boolean equals(Object obj) {
            // instanceof is false for null, so equals(null) returns false without a separate null
            // check.
            if (!(obj instanceof Traveler)) {
                return false;
            } else if (this == obj) {
                return true;
            }
            return m_identifier == ((Traveler)obj).getIdentifier() && m_isInfant == ((Traveler)obj).isInfant();
        }

        /*
         * (non-Javadoc)
         * 
         * @see java.lang.Object#hashCode()
         */
        @Override
        public int hashCode() {
            // Infant and adult hash to opposite signs. Example: ID 3 gives 4 for the infant and -4
            // for the adult. ID -1 gives 0 for both, and equals still separates them.
            if (m_isInfant) {
                return 1 + m_identifier;
            } else {
                return -(1 + m_identifier);
            }
        }

        /**
         * Returns identifier of traveler
         * 
         * @return
         */
        public int getIdentifier() {
            return m_identifier;
        }

        /**
         * States if traveler is an infant
         * 
         * @return
         */
        public boolean isInfant() {
            return m_isInfant;
        }

        /*
         * (non-Javadoc)
         * 
         * @see java.lang.Object#toString()
         */
        @Override
        public String toString() {
            if (m_isInfant) {
                return "infant travelling with passenger " + m_identifier;
            } else {
                return "passenger " + m_identifier;
            }
        }

    }

}
