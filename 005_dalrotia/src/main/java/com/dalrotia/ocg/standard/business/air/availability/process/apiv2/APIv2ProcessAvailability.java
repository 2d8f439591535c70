/*
 * Runs an air availability request through a backend verb handler and assembles the TX_STATUS
 * result map. processImpl checks the input, filters the corporate id list, runs the POC
 * determination, merges decoded cities into each destination and may retrieve a booking record
 * first. It then requests one availability per destination, chosen by trip type, through the
 * inherited executeAvailabilities; the availabilities it collects are counted against the number
 * expected. processOneAvailability sends one API request, may resend it as a backup, checks the
 * reply, and repeats move-down requests that merge more flights into the first availability. The
 * destination list is changed between legs, so each leg can depend on the one before it.
 */
package com.dalrotia.ocg.standard.business.air.availability.process.apiv2;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.datacheck.Services;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.interfaces.fare.RetrieveResponse;
import com.dalrotia.ocg.standard.business.air.availability.output.avail.AvailabilityResponseCheck;
import com.dalrotia.ocg.standard.business.air.availability.output.avail.ErrorOrWarningSectionCheck;
import com.dalrotia.ocg.standard.business.air.availability.process.AirProcessAvailability;
import com.dalrotia.ocg.standard.business.air.availability.process.util.CorporateRecognitionHelper;
import com.dalrotia.ocg.standard.business.air.availability.process.util.POCDeterminatorHelper;
import com.dalrotia.ocg.standard.business.air.availability.util.AFSubscriberUtil;
import com.dalrotia.ocg.standard.business.air.availability.util.AvailUtil;
import com.dalrotia.ocg.standard.business.air.availability.util.Constants;
import com.dalrotia.ocg.standard.business.fare.CommonMessages;
import com.dalrotia.ocg.standard.business.fare.filler.PnrInfoPnrRetrieveRequestFiller;
import com.dalrotia.ocg.standard.business.fare.request.RetrieveRequestImpl;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.api.XMLToDataMapBackendCommand;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.FunctionalLogger;

import java.util.Date;
import java.util.MissingResourceException;

/**
 * Overrides processImpl and processOneAvailability of the general air availability process. All
 * other behaviour, such as checkInput, mergeAsList and dayDifference, comes from the parent.
 * Errors are reported through the shared ErrorList and the result map rather than by throwing.
 */
public class APIv2ProcessAvailability extends AirProcessAvailability {

    /**
     * One logger is shared by every instance; all debug and info output is guarded or cheap, so
     * logging levels do not change behaviour.
     */
    private static Logger s_logger = LoggerFactory.getLogger(APIv2ProcessAvailability.class);
    
    /**
     * A single request builder for each instance. It builds the first request and the move-down
     * request, and its parser reads every backend reply, including the backup replies, so all
     * responses are parsed the same way.
     */
    private APIv2Request m_apiRequester = new APIv2Request();
    
    public APIv2ProcessAvailability() {
        s_logger.debug("Loading Process Availability");
    }

    /**
     * Returns the backend reply for one leg after checking, filtering, merging and trimming it.
     * The reply is null when the backend call failed and no backup replaced it. When no flights
     * survive, the map can come back without LIST_AVAILABILITY. Messages are left in errorList,
     * and no return path leaves message 5116 in it.
     */
    @Override
    protected DataMap processOneAvailability(DataMap request,
                                             DataMap globalPreferences,
                                             DataMap passengers,
                                             SiteContext ctx,
                                             boolean sendAirlinePreferences,
                                             ErrorList errorList,
                                             VerbHandler verbHandler) {

        // Snapshot of the shared error count taken on entry. Later comparisons then react to
        // messages added during this leg and not to those left by earlier legs in the same list.
        int errorsSoFar = errorList.getElementCount();
        
        DataMap apiRequestDataMap = null;
        // Both flags are looked up in the request and in the global preferences. Direct access
        // means specific flights are wanted; award availability turns off the flight-count reason
        // for moving down.
        boolean directAccess = Services.getBoolean(request, globalPreferences,
                "DIRECT_ACCESS");
        boolean bAwardAvail = Services.getBoolean(request, globalPreferences,
                "AWARD_AVAILABILITY");
        // Stays null unless direct access is on. A null list disables the flight-number filter and
        // sends isMoveDownRequired to the site-parameter rule.
        DataList dlFlightNumber = null;
        if (directAccess) {
            dlFlightNumber = getInputFlightNumber(request, globalPreferences);
        }

        // for site with multi airport on one city
        Boolean multiAirport = Services.getBoolean(null, null, null, ctx,
                "SITE_MULTI_AIRPORT", null);
        // A missing site parameter is treated as false, so the builder always receives a non-null
        // Boolean.
        if (multiAirport == null) {
            multiAirport = Boolean.FALSE;
        }

        // staff availability must be allowed by the site
        if (Services.getBoolean(request, globalPreferences,
                "STAFF_AVAILABILITY")
                && !Boolean.TRUE.equals(Services.getBoolean(null, null, null, ctx,
                        "SITE_ALLOW_STAFF_AVL", null))) {
            // Message 8220 is added but processing does not stop here, so the request is still
            // built and sent. Its only later effect is through the error-count checks below.
            s_logger.error("Staff availability not authorized: SITE_ALLOW_STAFF_AVLset to FALSE");
            ListMessageHandler.addUserMessage(Integer.valueOf(8220),
                    "Staff availability is not authorized for this site",
                    errorList);
        }

        // build the datamap for API request
        apiRequestDataMap = m_apiRequester.buildAPIDataMap(request,
                globalPreferences, passengers, sendAirlinePreferences,
                multiAirport);
        // The built map may be null, for example in the subscriber case handled just below.
        if (s_logger.isDebugEnabled()) {
            s_logger.debug("API DataMap request: " + (apiRequestDataMap != null ? apiRequestDataMap
                    .toString()
                    : "null!"));
        }

        // The target flight count comes from FLIGHTS_NEEDED in the request or preferences, then
        // from the site parameter, then from the default constant. It drives both the move-down
        // loop and the final trimming.
        int flightsRequested = Services.getInteger(request, globalPreferences,
                "FLIGHTS_NEEDED", ctx, "SITE_NB_FLIGHTS_AVAIL",
                Constants.DEFAULT_NEEDED_FLIGHTS);

        DataMap availabilityDataMap = null;
        // A null request for a subscriber skips the backend. The empty map stands in for the
        // reply; it has no LIST_AVAILABILITY, so it falls through to the error-or-warning check at
        // the end. A null request in any other case is still handed to the command.
        if (apiRequestDataMap == null
                && AFSubscriberUtil.isAFSubscriberRequest(passengers)) {
            // Process AF availability with API V2 : skip API call
            availabilityDataMap = new DataMap();
        } else {
            // Any failure of the backend call leaves the reply null, which routes it to the
            // error-or-warning branch unless a backup request replaces it.
            try {
                s_logger.info("Sending request to VerbHandler");
                // The command sends the map through the verb handler and parses the reply into a
                // DataMap with the requester's parser.
                XMLToDataMapBackendCommand cmd = new XMLToDataMapBackendCommand(
                        verbHandler, apiRequestDataMap, m_apiRequester
                                .getParser());
                cmd.execute();
                availabilityDataMap = cmd.getDataMapResponse();
                if (s_logger.isInfoEnabled()) {
                    s_logger
                            .info("Received response from VerbHandler "
                                    + availabilityDataMap);
                }
            } catch (ApiException e) {
                s_logger.error("API exception sending data to API (VerbHandler): "
                        + e
                        + ":"
                        + e.getMessage()
                        + (e.getCause() != null ? ", Cause:" + e.getCause()
                                + " - " + e.getCause().getMessage() : ""));
                // An API failure is recorded as message 9102. An unexpected runtime failure just
                // below is recorded as 5102, so the two causes can be told apart in the output.
                availabilityDataMap = null;
                errorList.add(9102, "");
            } catch (RuntimeException e) {
                s_logger
                        .warn(
                                "Unexpected RuntimeException while sending data to API (VerbHandler).",
                                e);
                availabilityDataMap = null;
                errorList.add(5102, "");
            }
        }

        /*
         * Check if a backup request must be sent with no flight mention.
         */
        boolean doBackupWithoutFlightPref = true;
        // The backup is enabled by default. It stays enabled when the site parameter cannot be
        // read, because only the exception is caught.
        try {
            doBackupWithoutFlightPref = ctx
                    .getBooleanParameter("SITE_DO_BACKUP_NO_FLYPREF");
        } catch (Exception e) {
            s_logger.warn("Trouble while retrieving SITE_DO_BACKUP_NO_FLYPREF database parameter", e);
        }

        // The same manager is reused below for the no-flight-number backup, for segment trimming
        // and for the move-down decision, so its state must be set up before those calls.
        BackupRequestManager backupRequestManager = new BackupRequestManager(
                doBackupWithoutFlightPref);

        // First backup: when allowed, and when the static check on the current request and reply
        // says so, the reply is replaced by the result of a resend without excluded airlines. That
        // result may itself be null.
        if (backupRequestManager
                .isBackUpCommandWithoutFlightPreferencesAllowed()
                && BackupRequestManager
                        .sendBackUpCommandWithoutExcludedAirlines(
                                apiRequestDataMap, availabilityDataMap)) {
            // The replacement takes the place of the original reply entirely; nothing is kept from
            // the first response.
            availabilityDataMap = BackupRequestManager
                    .doSendBackupRequestWithoutExcludedAirlines(apiRequestDataMap,
                            verbHandler, errorList, m_apiRequester.getParser(),
                            null);
        }

        // The flight-processing path needs a reply that contains LIST_AVAILABILITY. Otherwise only
        // the error-or-warning section is checked.
        if (availabilityDataMap != null
                && availabilityDataMap.getAsDataList("LIST_AVAILABILITY") != null) {
            /*
             * Check if a backup request must be sent with no flight number,
             * based on the current request.
             */

            if (backupRequestManager
                    .isBackUpCommandWithoutFlightPreferencesAllowed()) {
                // The manager is reinitialised with the current request and reply before it is
                // asked about the no-flight-number backup. Its later answers to
                // sendBackUpCommandWithoutFlightNumber depend on this call.
                backupRequestManager.reInitialize(apiRequestDataMap,
                        availabilityDataMap);
                if (backupRequestManager.sendBackUpCommandWithoutFlightNumber()) {
                    // The reply is replaced again, so originalAvailability is read afterwards from
                    // whichever reply is current.
                    availabilityDataMap = backupRequestManager
                            .doSendBackupRequestWithoutFlightNumber(
                                    apiRequestDataMap, verbHandler, errorList,
                                    m_apiRequester.getParser());
                }
            }

            /*
             * Only the list of flights is merged into the main structure.
             */
            DataMap originalAvailability = availabilityDataMap.getAsDataList(
                    "LIST_AVAILABILITY").getFirstDataMap();
            //for the case when there are flights but its segments not returned
            int numberOfRetrievedFlights = 0;
            // Counted from the raw reply, before segment trimming, the response check and
            // direct-access filtering. It tells an empty backend answer apart from flights that
            // the later steps removed.
            if (originalAvailability.isThere("LIST_SEGMENT")) {
                numberOfRetrievedFlights= originalAvailability.getAsDataList("LIST_SEGMENT").size();
            }

            /*
             * In case this "without flight number" request is needed, remove
             * the segments that don't match what is requested.
             */
            if (backupRequestManager.sendBackUpCommandWithoutFlightNumber()) {
                // After a no-flight-number backup the reply can hold segments that were not asked
                // for; the manager keeps only the requested ones.
                backupRequestManager
                        .keepOnlyRequestedSegments(availabilityDataMap);
            }

            // The check is built once and reused for every move-down reply. Its doCheck may add
            // messages to errorList, which the count checks below rely on.
            AvailabilityResponseCheck outputCheck = new AvailabilityResponseCheck(
                    request, globalPreferences);
            outputCheck.doCheck(availabilityDataMap, errorList, ctx, null);

            // When the first availability has no flights, unused messages are pruned using the
            // alternate-availability setting. If the raw reply also had no segments, the empty
            // result is returned at once. If segments existed, processing continues so that
            // move-downs can still look for flights.
            if (!originalAvailability.isThere("LIST_FLIGHT")
                    || originalAvailability.getAsDataList("LIST_FLIGHT").isEmpty()) {
                //when no flight or not return after filter flight
                boolean bAllowAlternateAvail = Services.getBool(request,
                        globalPreferences,
                        "ALLOW_ALTERNATE_AVAILABILITY", ctx,
                        "SITE_BOOL_ALTERNATE_AVAIL", false);
                removeNotUsedErrorMessages(errorList, bAllowAlternateAvail);
                if(numberOfRetrievedFlights == 0){
                    // no flights found
                    availabilityDataMap.remove("LIST_AVAILABILITY");
                    if(errorList.isThere(5116)) {
                        errorList.remove(5116);
                    }
                    // The map is returned without LIST_AVAILABILITY, which processImpl's caller
                    // logic treats as no availability for this leg.
                    return availabilityDataMap;
                }
                
            }
            
            // stop when errors were added by the response check
            if(errorsSoFar != errorList.getElementCount()){
                // Reached only when messages were added during this leg and either an "E" entry or
                // 5116 is present. The result is trimmed and returned without any move-down.
                if(errorList.isThere("E") || errorList.isThere(5116)){
                    // remove no error message
                    removeNotUsedErrorMessages(errorList);
                    if(errorList.isThere(5116)) {
                        errorList.remove(5116);
                    }
                    if(availabilityDataMap.isThere("LIST_AVAILABILITY") && availabilityDataMap.getDataList("LIST_AVAILABILITY").size() > 0){
                        DataMap dmAvailability = availabilityDataMap.getDataList("LIST_AVAILABILITY").getFirstDataMap();
                        if(dmAvailability.isThere("LIST_FLIGHT")){
                            DataList dlFlights = dmAvailability.getAsDataList("LIST_FLIGHT");
                            int nCount = dlFlights.size();
                            // Trims from the end down to the target. For example, with 5 flights
                            // requested and 8 returned, removeNoWantedFlights is asked to drop 3.
                            if(nCount > flightsRequested){
                                //remove more segment
                                removeNoWantedFlights(availabilityDataMap,nCount - flightsRequested);
                            } else {
                                // An empty flight list and its API error and free-flow lists are
                                // removed. The whole availability list goes only if the map is
                                // then empty.
                                if(nCount == 0){
                                    //remove empty list submit from API
                                    dmAvailability.remove("LIST_FLIGHT");
                                    dmAvailability.remove("LIST_API_ERROR");
                                    dmAvailability.remove("LIST_API_FREE_FLOW");
                                    if(dmAvailability.isEmpty()){
                                        availabilityDataMap.remove("LIST_AVAILABILITY");
                                    }
                                }
                            }
                        }
                    }
                    return availabilityDataMap;
                } 
            }
            // Filtering happens after the early returns and before counting. Matched entries are
            // consumed from dlFlightNumber, and that count feeds the move-down decision.
            if (directAccess) {
                filterFlightNumberDirectAccess(availabilityDataMap,
                        dlFlightNumber);
            }

            // flightsSoFar is the size of originalAvailability's LIST_FLIGHT, as left by the check
            // and the filter. It is what the loop compares with flightsRequested.
            int flightsSoFar = 0;
            if (originalAvailability.getDataList("LIST_FLIGHT") != null) {
                flightsSoFar = originalAvailability.getDataList(
                        "LIST_FLIGHT").size();
            }
            
            // Caps the number of move-down requests. The default is 10, and
            // MAXIMUM_MOVE_DOWN_COUNT overrides it. The counter is checked only after a pass, so a
            // value of 0 or less still allows one move-down.
            int moveDownCount = 10;
            Integer iMoveDownCount = Services.getInteger(request,
                    globalPreferences, "MAXIMUM_MOVE_DOWN_COUNT");
            if(iMoveDownCount != null) {
                moveDownCount = iMoveDownCount;
            }
            // The flight-count reason is recomputed from the current count on every pass and is
            // always false for award availability. The other reasons come from the backup manager
            // or from direct access.
            while (isMoveDownRequired((flightsSoFar < flightsRequested)
                    && !bAwardAvail, directAccess, dlFlightNumber,
                    backupRequestManager, ctx)) {
                DataMap moveDownDataMap;
                try {
                    // Each move-down request is built from the request, the preferences and the
                    // first API request map. Any exception gives a null reply and ends the loop.
                    XMLToDataMapBackendCommand cmd = new XMLToDataMapBackendCommand(
                            verbHandler, m_apiRequester
                                    .buildMoveDownRequestDataMap(request,
                                            globalPreferences, apiRequestDataMap),
                            m_apiRequester.getParser());
                    cmd.execute();
                    moveDownDataMap = cmd.getDataMapResponse();
                } catch (Exception e) {
                    s_logger.warn("Exception sending data to API (VerbHandler)",
                            e);
                    moveDownDataMap = null;
                }
                if (moveDownDataMap != null && s_logger.isInfoEnabled()) {
                    s_logger.info("VerbHandler on MoveDown result:"
                            + moveDownDataMap.toString());
                }
                // A missing reply or one without LIST_AVAILABILITY ends the loop, keeping whatever
                // flights have been merged so far.
                if ((moveDownDataMap == null)
                        || (moveDownDataMap.getAsDataList("LIST_AVAILABILITY") == null)) {
                    break;
                }

                // Each move-down reply gets the same trimming, check and filtering as the first
                // reply, so merged flights follow the same rules.
                if (backupRequestManager.sendBackUpCommandWithoutFlightNumber()) {
                    backupRequestManager
                            .keepOnlyRequestedSegments(moveDownDataMap);
                }

                // May add messages; the error-count check after the merge depends on it.
                outputCheck.doCheck(moveDownDataMap, errorList, ctx, null);

                if (directAccess) {
                    filterFlightNumberDirectAccess(moveDownDataMap,
                            dlFlightNumber);
                }

                DataMap secondAvailability = moveDownDataMap.getDataList(
                        "LIST_AVAILABILITY").getFirstDataMap();

                // Flights of the new reply's first availability are merged into the original
                // availability's LIST_FLIGHT, with the target count passed to the merge.
                mergeAsList(originalAvailability, secondAvailability,
                        "LIST_FLIGHT", flightsRequested);

                // Recounted after every merge so that the loop condition and the final trimming
                // see the merged total.
                flightsSoFar = 0;
                if (originalAvailability.getDataList("LIST_FLIGHT") != null) {
                    flightsSoFar = originalAvailability.getDataList(
                            "LIST_FLIGHT").size();
                }
                // stop when errors were added by the response check
                if(errorsSoFar != errorList.getElementCount()){
                    // An "E" entry stops the loop at once. The availability list is dropped if no
                    // flights were merged. The comparison uses the snapshot taken on entry, so an
                    // earlier message from this leg also makes the counts differ; the "E" test is
                    // what decides.
                    if(errorList.isThere("E")){
                        if(flightsSoFar == 0){
                            availabilityDataMap.remove("LIST_AVAILABILITY");
                        }
                        if(errorList.isThere(5116)) {
                            errorList.remove(5116);
                        }
                        // remove no error message
                        removeNotUsedErrorMessages(errorList);
                        return availabilityDataMap;
                    } 
                }
                
                // Counted only after a successful merge. For example, with the default of 10, at
                // most 10 move-down replies are merged.
                moveDownCount--;
                if(moveDownCount <= 0) {
                    break;
                }
            }
            // The merge can overshoot. For example, with 6 requested and 9 collected, 3 flights
            // are removed from the end.
            if (flightsSoFar > flightsRequested) {
                // remove more segment
                removeNoWantedFlights(availabilityDataMap, flightsSoFar
                        - flightsRequested);
            }
            // A leg that ends with no flights is returned without an availability list.
            if (flightsSoFar == 0) {
                availabilityDataMap.remove("LIST_AVAILABILITY");
            }
        } else {
            // handle Error OR Warning contained in output
            String strHour = getResource(ctx, 511, "hour");
            String strDay = getResource(ctx, 500, "days"); 
            ErrorOrWarningSectionCheck outputCheck = new ErrorOrWarningSectionCheck(strHour, strDay);
            // Runs on a null reply as well as on a reply without LIST_AVAILABILITY; the map is
            // passed as it is.
            outputCheck.doCheck(availabilityDataMap, errorList, ctx, null);
        }
        // Final cleanup, which matches the early returns above: 5116 is removed and then unused
        // messages are pruned.
        if(errorList.isThere(5116)) {
            errorList.remove(5116);
        }
        // remove no error message
        removeNotUsedErrorMessages(errorList);
        return availabilityDataMap;
    }

    /**
     * Determines if additional move down to get more flights is required.
     * 
     * @param bMoreFlightsNeeded
     *            Indicates if we would like to have more flights.
     * @param bDirectAccess
     *            Indicates we search for specific flights
     * @param dlDAFlightNumbers
     *            List of flight numbers we are searching for.
     * @param backupRequestManager
     * @param ctx
     * @return true if additional move down is to be performed, otherwise false.
     */
    private boolean isMoveDownRequired(boolean bMoreFlightsNeeded,
            boolean bDirectAccess, DataList dlDAFlightNumbers,
            BackupRequestManager backupRequestManager, SiteContext ctx) {
        // Defaults to false. Each branch below sets it exactly once, and the backup case takes
        // priority over everything else.
        boolean result = false;

        // If the backup without flight number has been sent, this is the only
        // relevant criterium for deciding if a move-down is needed or not
        if (backupRequestManager.sendBackUpCommandWithoutFlightNumber()) {
            // After a no-flight-number backup, only whether the requested flight was found
            // matters; the flight count, award mode and direct access are ignored. The loop cap
            // still applies.
            result = !backupRequestManager.isRequestedFlightFound();
        } else {
            if (bDirectAccess) {
                if (dlDAFlightNumbers != null) {
                    // Move down while some requested flight numbers are still unmatched; the
                    // filter removes each one as it is found. An empty list, given when the
                    // preference list was empty, means no move-down.
                    result = dlDAFlightNumbers.size() > 0;
                } else {
                    try {
                        // Without a usable flight list, direct access moves down only when the
                        // site parameter allows it and more flights are needed.
                        result = ctx
                                .getBooleanParameter("SITE_DIRECT_ACCESS_MD")
                                && bMoreFlightsNeeded;
                    } catch (Exception e) {
                        s_logger
                                .warn(
                                        "Trouble while retrieving DIRECT_ACCESS_MOVE_DOWN database parameter",
                                        e);
                        // If the parameter cannot be read, no move-down is done.
                        result = false;
                    }
                }
            } else {
                // An ordinary search keeps moving down only while more flights are needed.
                result = bMoreFlightsNeeded;
            }
        }
        return result;
    }

    /**
     * this method remove flights such kind flightsSoFar -flightsRequested where flightsRequested is required by a datamap
     * @param iNbreToRemove 
     * @param dmOut 
     */
    private void removeNoWantedFlights(DataMap dmOut,int iNbreToRemove) {
        // Applies the same count to every availability in the list, removing from the end of each
        // LIST_FLIGHT. The callers compute that count from the first availability only.
        DataList dlAvailability = dmOut
                .getAsDataList("LIST_AVAILABILITY");
        if (dlAvailability != null) {
            for (int iAvail = 0; iAvail < dlAvailability.size(); iAvail++) {
                DataMap dmAvailability = dlAvailability.getDataMapAt(iAvail);
                DataList dlFlight = dmAvailability
                        .getAsDataList("LIST_FLIGHT");
                // Trimming happens only when the list is strictly longer than the count. For
                // example, with 4 flights and a count of 4, the list is left untouched rather than
                // emptied.
                if (dlFlight.size() > iNbreToRemove) {
                    // remove more segment
                    for (int iFlight = 0; iFlight < iNbreToRemove; iFlight++) {
                        dlFlight.removeElementAt(dlFlight.size()-1);
                    }
                }
            }
        }
    }

    /**
     * @param dmOut
     *            Input/Output DataMap. if dlFlightNumber is null,
     *            no filtering will be done
     * @param dlFlightNumber
     *            flight list. We assume each flight are unidir flight
     */
    private void filterFlightNumberDirectAccess(DataMap dmOut,
            DataList dlFlightNumber) {
        // A null list means no filtering, so the reply passes through unchanged.
        if (dlFlightNumber == null) {
            return;
        }
        // One incomplete entry, lacking AIRLINE or FLIGHT_NUMBER, cancels the whole filter.
        // getInputFlightNumber already returns null in that case.
        for (int i = 0; i < dlFlightNumber.size(); i++) {
            DataMap dmFlight = dlFlightNumber.getDataMapAt(i);
            if (!dmFlight.isThere("AIRLINE")
                    || !dmFlight.isThere("FLIGHT_NUMBER")) {
                return;
            }
        }

        // Keep only flights whose segments all match the requested flight numbers
        DataList dlAvailability = dmOut
                .getAsDataList("LIST_AVAILABILITY");
        // Each availability is filtered on its own, but all of them draw on the same list of
        // requested flight numbers.
        for (int iAvail = 0; (dlAvailability != null)
                && (iAvail < dlAvailability.size()); iAvail++) {
            DataMap dmAvailability = dlAvailability.getDataMapAt(iAvail);
            DataList dlFlight = dmAvailability
                    .getAsDataList("LIST_FLIGHT");
            if (null == dlFlight) {
                continue;
            }
            // Matching flights are collected into a new list, which replaces LIST_FLIGHT
            // afterwards.
            DataList dlResFlights = new DataList();
            for (int iFlight = 0; iFlight < dlFlight.size(); iFlight++) {
                DataMap dmFlight = dlFlight.getDataMapAt(iFlight);
                DataList dlSegment = dmFlight
                        .getAsDataList("LIST_SEGMENT");
                int iSegment = 0;
                // Walks the segments of one flight and stops at the first one that has no match. A
                // segment matches when its AIRLINE CODE and FLIGHT_NUMBER equal one requested
                // entry.
                for (; (dlSegment != null) && (iSegment < dlSegment.size()); iSegment++) {
                    String sFlightNumber = dlSegment.getDataMapAt(iSegment)
                            .getString("FLIGHT_NUMBER");
                    String sAirlineCode = dlSegment.getDataMapAt(iSegment)
                            .getDataMap("AIRLINE").getString("CODE");
                    int k = 0;
                    for (; k < dlFlightNumber.size(); k++) {
                        DataMap dmFlightNumber = dlFlightNumber
                                .getDataMapAt(k);
                        if (dmFlightNumber.getString("AIRLINE").equals(
                                sAirlineCode)
                                && dmFlightNumber.getString("FLIGHT_NUMBER")
                                        .equals(sFlightNumber)) {
                            // The matched entry is removed from the caller's list, so each
                            // requested flight can be matched only once across all flights, all
                            // availabilities and later move-down replies. Because k is stepped
                            // back, after a match k is always below the new size. Entries matched
                            // by a flight that is later rejected stay removed.
                            dlFlightNumber.removeElementAt(k--);
                            break;
                        }
                    }
                    // k equals the size only when the search found nothing. That ends the segment
                    // walk early, leaving iSegment short of the segment count.
                    if (k == dlFlightNumber.size()) {
                        break;
                    }
                }
                // A flight is kept only if every segment matched. A flight with an empty segment
                // list is kept, since 0 equals 0. A flight without a segment list is dropped.
                if (null != dlSegment && iSegment == dlSegment.size()) {
                    // All the segments of this flight equal the input, we
                    // stored this flight
                    dlResFlights.add(dmFlight);
                }
            } // for (int iFlight = 0; iFlight < dlFlight.size(); iFlight++)
            // if valid flight, add into
            if (dlResFlights.size() > 0) {
                // The filtered list replaces the original. When nothing matched, the key is
                // removed so that the availability counts as having no flights.
                dmAvailability.put("LIST_FLIGHT", dlResFlights);
            } else {
                // no flight left .. available not valid
                dmAvailability.remove("LIST_FLIGHT");
            }
        } // for (int iAvail = 0; (dlAvailability != null) && (iAvail <
          // dlAvailability.size()); iAvail++)
    }

    /**
     * Builds the direct-access list of flight numbers from the preferences, or returns null when
     * filtering by flight number is not possible.
     */
    private DataList getInputFlightNumber(DataMap input, DataMap globalPreferences) {
        // Returns null when LIST_FLIGHT_PREFERENCE is absent. A present but empty list gives an
        // empty list, which turns off flight-number move-downs.
        if (Services.isThere(input, globalPreferences, "LIST_FLIGHT_PREFERENCE")) {
            // Copies the entries into a new list, so the removals made while filtering do not
            // shrink the preference list itself.
            DataList dlResult = new DataList();
            dlResult.addAll( (DataList)Services.getObject(input, globalPreferences, "LIST_FLIGHT_PREFERENCE") );
            for (int i = 0; i < dlResult.size(); i++) {
                // Every entry needs both FLIGHT_NUMBER and AIRLINE; a single incomplete entry
                // gives null.
                if (!dlResult.getDataMapAt(i).isThere("FLIGHT_NUMBER")
                        || !dlResult.getDataMapAt(i).isThere(
                                "AIRLINE")) {
                    return null;
                }
            }
            return dlResult;
        }
        return null;
    }

    private void preprocessAvailability(DataMap request,SiteContext ctx,ErrorList errorList,VerbHandler verbHandler,String officeId,DataMap resultDataMap) {
        // When SITE_ALLOW_JOURNEY_DATA is missing, it is logged and treated as false. Other
        // exception types are not caught here.
        Boolean allowJourneyData = null;
        try {
            allowJourneyData = FareDatabaseHandler.getBooleanParameter(ctx,
                    "SITE_ALLOW_JOURNEY_DATA");
        } catch (MissingResourceException exception) {
            FunctionalLogger.log(this, 21, "Availability", -1,
                    "Missing resource: SITE_ALLOW_JOURNEY_DATA - default value FALSE used");
            allowJourneyData = Boolean.FALSE;
        }
        String recordLocator = request.getString("REC_LOC");
        // The booking record is retrieved only when the site allows journey data and the request
        // carries REC_LOC.
        if (allowJourneyData != null && allowJourneyData.booleanValue()
                && recordLocator != null) {
            retrievePnr(errorList, verbHandler, recordLocator);
            // Counts every "E" entry in the list, including any added before the retrieval. Any
            // count above zero sets FAIL-RETRIEVE, and processImpl stops on that status.
            if (errorList.getSpecificTypeErrorCount("E") > 0) {
                // Indicate that the TX is interrupted
                resultDataMap.put("TX_STATUS", "FAIL-RETRIEVE");
            }
        }
    }

    /**
     * @param errorList global error list handler
     * @param verbHandler verb handler
     * @param recordLocator current record locator
     */
    private void retrievePnr(ErrorList errorList, VerbHandler verbHandler,
            String recordLocator) {
        // Create new request
        RetrieveRequestImpl retrieveRequest = new RetrieveRequestImpl();
        // Retrieves the booking record by its locator. Failures become user messages in errorList;
        // nothing is thrown to the caller.
        retrieveRequest.setRecordLocator(recordLocator);

        // The three outcomes, a response with messages, a functional failure and a command
        // failure, are all turned into user messages under the common error code.
        try {
            // Send command
            RetrieveResponse retrieveResponse = (RetrieveResponse) retrieveRequest.execute(verbHandler);

            // If the response has error messages
            if (retrieveResponse.hasMessage(2)) {

                // Check message
                Message message = PnrInfoPnrRetrieveRequestFiller.getRelevantErrorMessage(retrieveResponse);
                // Only a relevant message found by the filler helper is added; otherwise the
                // response's messages are ignored.
                if (message != null) {

                    // Add the message to the list of user messages
                    ListMessageHandler.addUserMessage(CommonMessages.COMMON_ERROR, Integer.valueOf(message
                            .getCode()), message.getMessage(),
                            "Retrieve command has failed", errorList);

                }
            }
        } catch (FunctionalException fe) {
            // A functional failure still carries a response, and its relevant message is reported
            // in the same way.
            Message message = PnrInfoPnrRetrieveRequestFiller
                    .getRelevantErrorMessage(fe.getResponse());
            if (message != null) {
                // Add the message to the list of user messages
                ListMessageHandler
                        .addUserMessage(CommonMessages.COMMON_ERROR, Integer.valueOf(message
                                .getCode()), message.getMessage(),
                                "Retrieve command has failed", errorList);
            }
        } catch (CommandException exception) {
            // Add the message to the list of user messages
            ListMessageHandler.addUserMessage(CommonMessages.COMMON_ERROR,
                    "Retrieve command has failed", errorList, exception);
        }
    }

    /**
     * Orchestrates the whole availability transaction and always returns a result map with
     * TX_STATUS set. Checks run in this order: input, POC, office id, booking retrieval; each can
     * end the transaction early with its own failure status.
     */
    @Override
    protected DataMap processImpl(VerbHandler verbHandler, DataMap request,
            String officeId, ErrorList errorList, SiteContext ctx) {

        // input and request are the same map, so changes made through either name, such as merged
        // cities or moved dates, are seen by both.
        DataMap input = request;
        DataMap resultDataMap = new DataMap();
        
        // The preferences map is taken from the input by the inherited helper; later steps read
        // and rewrite it.
        DataMap globalPreferences = extractFromDataMapExcludingTags(input, GET_ONLY_PREFERENCES);
        
        /*
         * if clid list is present, call the filtering logic to construct the filtered clid list
         * and log it for debugging purpose
         */
        if(globalPreferences != null && globalPreferences.isThere("LIST_CLID")){
            // The helper runs on the preferences map, and the list is then read back from the same
            // key. The result is logged here and copied to the output at the end.
            CorporateRecognitionHelper.constructClidList(globalPreferences);
            DataList filteredClidList = globalPreferences.getDataList("LIST_CLID");
            if(!filteredClidList.isEmpty()){ //log and proceed if filtered clid list is non empty
                FunctionalLogger.log(this, 21, "Availability", -1,"\n Filtered Clid List to be sent in SATRQT verb is :\n"+ CorporateRecognitionHelper.filteredClidsToString(filteredClidList));    
            }else{  //filtered clid list is empty - log for debugging 
                FunctionalLogger.log(this, 21, "Availability", -1,"\n Filtered Clid List to be sent in SATRQT verb is Empty");
            }
        }else{  //case when globalPreferences is null or globalPreferences.isThere("LIST_CLID") returns false
            FunctionalLogger.log(this, 21, "Availability", -1,"\n Filtered Clid List to be sent in SATRQT verb is Empty");
        }

        /*
         * Run input checks. If there are any errors, either errors to return
         * from the service or decoded cities should be returned from the check
         * methods.
         */
        if (!AvailUtil.skipValidation(input)) {
            // A failed input check returns FAIL-INPUT before the POC call. When validation is
            // skipped, the decoded cities are still added to the result.
            if (!checkInput(request, globalPreferences, errorList, ctx, resultDataMap)) {
                s_logger.info("Input check failed: There were errors.");
                resultDataMap.put("TX_STATUS", "FAIL-INPUT");
                return resultDataMap;
            }
        } else {
            //Input check is skipped, but decoded cities must be included in output
            AvailUtil.addDecodedCitiesToOutput(request, errorList, ctx, resultDataMap);
        }

        // POC Determination
        boolean pocSuccess = POCDeterminatorHelper.callPOCDeterminationService(request, globalPreferences, ctx, resultDataMap);
        // A failed POC determination adds 10003 and maps the error list into the result map; the
        // other early returns in this method do not map errors.
        if(!pocSuccess){
            // Show a Fail and not continue the processing
            errorList.add(10003, new DataList());            
            errorList.map(resultDataMap, ctx);
            resultDataMap.put("TX_STATUS", "FAIL-INPUT");
            return resultDataMap;
        }
        
        // TRIP_TYPE and DEFAULT_CABIN are echoed into the result when present.
        DataMap passengers = extractTravellerData(input);
        String tripType = input.getString("TRIP_TYPE");
        if (tripType != null) {
            resultDataMap.put("TRIP_TYPE", tripType);
        }
        String defaultCabin = input.getString("DEFAULT_CABIN");
        if (defaultCabin != null) {
            resultDataMap.put("DEFAULT_CABIN", defaultCabin);
        }

        // The office id is checked only after the input check and the POC call, so those run even
        // when it is null.
        if (officeId == null) {
            s_logger.info("Office ID check failed: Office ID is null.");
            resultDataMap.put("TX_STATUS", "FAIL-OFFICE-ID");
            return resultDataMap;
        }

        // The request's destination list. Legs are handled in this list in place, so later legs
        // see earlier changes.
        DataList destinations = input.getDataList("LIST_DESTINATION");
        DataList availabilities = new DataList();

        /*
         * If there are decoded cities, these are added to the currently
         * processed destination. If it fails a warning is logged.
         */
        DataList resolvedDestinations = resultDataMap.getDataList("LIST_DESTINATION");
        // Decoded cities are merged by position. Destinations beyond the decoded count are left as
        // they are. A single decoded location is also stored as a plain map under B_LOCATION or
        // E_LOCATION. A failure on one destination is only logged.
        if (resolvedDestinations != null) {
            for (int i = 0; i < destinations.size(); i++) {
                try {
                    // a single decoded location is also put as a map
                    DataMap currentDestination = destinations.getDataMapAt(i);
                    if(i < resolvedDestinations.size()){
                        currentDestination.putAll(resolvedDestinations.getDataMapAt(i));
                        if(currentDestination.isThere("LIST_B_LOCATION") && currentDestination.getAsDataList("LIST_B_LOCATION").size() ==1){
                            currentDestination.put("B_LOCATION", currentDestination.getAsDataList("LIST_B_LOCATION").getFirstDataMap());
                        }
                        if(currentDestination.isThere("LIST_E_LOCATION") && currentDestination.getAsDataList("LIST_E_LOCATION").size() ==1){
                            currentDestination.put("E_LOCATION", currentDestination.getAsDataList("LIST_E_LOCATION").getFirstDataMap());
                        }
                    }
                } catch (Exception e) {
                    s_logger.warn("Unable to extract decoded locations", e);
                }
            }
        }
        
        /*
         * Preprocess availability - if it set a status other than success, the process
         * finishes here, otherwise continue with the current logic
         */
        preprocessAvailability(request, ctx, errorList, verbHandler, officeId, resultDataMap);
        // Only a status other than SUCCESS, such as FAIL-RETRIEVE, ends the transaction; no
        // status, or SUCCESS, lets it continue.
        if(resultDataMap.isThere("TX_STATUS") && !"SUCCESS".equals(resultDataMap.getString("TX_STATUS"))) {
            return resultDataMap;
        }


        // The expected number of availabilities, compared at the end with how many were collected.
        // It is 1 for a single item, for C and for one-way; 2 for R; the destination count for M;
        // and 0 for an item out of range. With no destinations it stays 0.
        int numberOfAvailabilities = 0;
        if (destinations.size() > 0) {
            numberOfAvailabilities = 1;
            try {
                if (tripType == null) {
                    // TRIP_TYPE is a mandatory element
                    errorList.add(5102, "TRIP_TYPE");
                    s_logger.warn("Missing trip type in request.");
                } else if (tripType.equalsIgnoreCase("M")
                        || tripType.equalsIgnoreCase("C")) {
                    s_logger.debug("Complex itinerary");

                    // Check if we need to process only a specific item
                    if (input.isThere("ITEM_TO_PROCESS")) {
                        // Any parsing failure falls back to -1, which is out of range.
                        int itemToProcess = -1;
                        try {
                            itemToProcess = input
                                    .getInteger("ITEM_TO_PROCESS");
                        } catch (Exception e) {
                            s_logger.info("Unable to get ITEM_TO_PROCESS from input in processImpl: "
                                            + e.toString());
                            itemToProcess = -1;
                        }
                        // ITEM_TO_PROCESS is 1-based. For example, with 3 destinations, items 1 to
                        // 3 are accepted, while 0 or 4 add 5102 and set the expected count to 0.
                        if (itemToProcess > 0
                                && itemToProcess <= destinations.size()) {
                                if (s_logger.isDebugEnabled()) {
                                    s_logger.debug("Processing item: "
                                            + itemToProcess);
                                }
                                executeAvailabilities(
                                        verbHandler,
                                        itemToProcess,
                                        resultDataMap,
                                        errorList,
                                        ctx,
                                        globalPreferences,
                                        passengers,
                                        tripType,
                                        destinations,
                                        availabilities);
                            }
                        else {
                                if (s_logger.isDebugEnabled()) {
                                    s_logger.debug("Processing item out of range: "
                                            + itemToProcess
                                            + " max: " 
                                            + destinations.size());
                                }
                                numberOfAvailabilities = 0;
                                errorList
                                        .add(
                                                5102,
                                                "ITEM_TO_PROCESS");
                            }
                    } else {
                        // M requests every leg in order. After each leg the date check may push
                        // the next leg's B_DATE later.
                        if (tripType.equalsIgnoreCase("M")) {
                            s_logger.debug("TRIP_TYPE = M, All availabilities in one response");
                            numberOfAvailabilities = destinations.size();
                            for (int j = 1; j <= destinations.size(); j++) { // 1..n
                                executeAvailabilities(verbHandler, j,
                                        resultDataMap, errorList, ctx,
                                        globalPreferences, passengers, tripType,
                                        destinations, availabilities);
                                checkIfDatesMoved(j, tripType, errorList,
                                        destinations, availabilities);
                            }
                        } else /* tripType == "C" */{
                            s_logger
                                    .debug("TRIP_TYPE = C, Only first availability will be requested.");
                            numberOfAvailabilities = 1;
                            // C requests only the first leg, whatever the number of destinations.
                            executeAvailabilities(verbHandler, 1, resultDataMap,
                                    errorList, ctx, globalPreferences,
                                    passengers, tripType, destinations,
                                    availabilities);
                        }
                    }
                } else {
                    /*
                     * See if we have a ONE_WAY or return requested, could be
                     * either.
                     */
                    if (tripType.equalsIgnoreCase("R")) {
                        // Round trip
                        numberOfAvailabilities = 2;
                    }
                    // Every other trip type, including R, goes through the one-way and round-trip
                    // loop, which stops at the first failed leg.
                    executeOneWayAndRoundTripAvailabilities(verbHandler, ctx,
                            errorList, tripType, request, globalPreferences,
                            resultDataMap, passengers, destinations,
                            availabilities);
                }
            } catch (RuntimeException e) {
                // Runtime failures are only logged; the status below is still computed from
                // whatever availabilities were collected before the failure.
                s_logger.warn(
                        "Unexpected RuntimeException in processAvailability: "
                                + e.toString(), e);
            }
        }
        if (availabilities.size() > 0) {
            // For example, an R trip where only the outbound succeeded collects 1 of 2 and gets
            // FAIL-NOT-ALL-RESULTS.
            if (numberOfAvailabilities == availabilities.size()) {
                resultDataMap.put("TX_STATUS", "SUCCESS");
            } else {
                resultDataMap.put("TX_STATUS", "FAIL-NOT-ALL-RESULTS");
            }
            resultDataMap.put("LIST_AVAILABILITY", availabilities);

            // give every segment a unique id
            generateSegmentIds(resultDataMap);
            // The filtered corporate id list is returned only when there is at least one
            // availability.
            if(globalPreferences.isThere("LIST_CLID")){
                resultDataMap.put("LIST_CLID", globalPreferences.get("LIST_CLID"));
            }
        } else {
            // FAIL is set even when messages explain why nothing was found.
            resultDataMap.put("TX_STATUS", "FAIL");
        }
        return resultDataMap;
    }
    
    /**
     * Method to generate uniqueSegment identifiers for every segment returned from avail.
     *
     * @param  resultDataMap contains the avail output
     */
    private void generateSegmentIds(DataMap resultDataMap) {
        // One counter runs across all availabilities, flights and segments, in order and starting
        // at 0. For example, flights of 2 and 1 segments followed by a flight of 3 segments get
        // ids 0, 1, 2 and then 3, 4, 5.
        int segmentIdIndex = 0;
        DataList listAvailabilityDl  = resultDataMap.getAsDataList("LIST_AVAILABILITY");
        // Availabilities without LIST_FLIGHT and flights without LIST_SEGMENT are skipped and
        // consume no ids.
        for (int availabilityIndex = 0; availabilityIndex < listAvailabilityDl.getElementCount(); availabilityIndex++) {
            DataMap availabilityDm = listAvailabilityDl.getDataMapAt(availabilityIndex);
            if ( availabilityDm.isThere("LIST_FLIGHT")) {
                DataList listFlightDl = availabilityDm.getAsDataList("LIST_FLIGHT");
                for (int flightIndex = 0; flightIndex < listFlightDl.getElementCount(); flightIndex++) {
                    DataMap flightDm = listFlightDl.getDataMapAt(flightIndex);
                    if ( flightDm.isThere("LIST_SEGMENT")) {
                        DataList listSegmentDl = flightDm.getAsDataList("LIST_SEGMENT");
                        for(int segmentIndex = 0; segmentIndex < listSegmentDl.getElementCount(); segmentIndex++) {
                            DataMap segmentDm = listSegmentDl.getDataMapAt(segmentIndex);
                            segmentDm.put("SEGMENT_ID", Integer.valueOf(segmentIdIndex));
                            segmentIdIndex++;
                        }
                     }
                }
            }
        }
    }

    /**
     * Requests legs in order and stops at the first leg that executeAvailabilities reports as
     * failed, so later legs are never requested.
     */
    protected void executeOneWayAndRoundTripAvailabilities(
            VerbHandler verbHandler,
            SiteContext ctx,
            ErrorList errorList,
            String tripType,
            DataMap request,
            DataMap globalPreferences,
            DataMap result,
            DataMap travellers,
            DataList destinations,
            DataList availabilities) {

        // Legs are numbered from 1, as executeAvailabilities expects.
        for (int processingDestination = 1; processingDestination <= destinations
                .size(); processingDestination++) {
            boolean resultOfAvailability = executeAvailabilities(
                    verbHandler,
                    processingDestination,
                    result,
                    errorList,
                    ctx,
                    globalPreferences,
                    travellers,
                    tripType,
                    destinations,
                    availabilities);
            
            // When the outbound leg of a round trip fails, its location lists are copied to the
            // inbound in reverse before stopping.
            if (!resultOfAvailability) {
                copyInboundFromOutboundCityLists(processingDestination, tripType, request);
                break;
            }

            // Must run before the next leg is requested, because it can change that leg's B_DATE.
            checkIfDatesMoved(processingDestination, tripType, errorList,
                    destinations, availabilities);
            
            // Acts only after the second leg of an R trip; for any other leg the call does
            // nothing.
            copyInboundFromOutboundCityMaps(processingDestination, tripType, request);
        }
    }

    /**
     * Moves the next leg's departure date when a date-change message is present and the next leg
     * would leave before the current leg's earliest arrival.
     */
    private void checkIfDatesMoved(int processingDestination, String tripType,
            ErrorList errorList, DataList destinations, DataList availabilities) {
        // Applies to leg 1 of an R trip, or to any M leg except the last, and only while message
        // 10209 is in the error list.
        if ((processingDestination == 1 && "R".equalsIgnoreCase(tripType) || processingDestination < destinations
                .size()
                && "M".equalsIgnoreCase(tripType))
                && errorList.isThere(10209)) {

            s_logger.info("First date changed in seven day search request");

            // The current leg must have produced an availability, at 0-based position
            // processingDestination minus 1.
            if (availabilities == null
                    || availabilities.size() < (processingDestination)) {
                return; // Response invalid or empty
            }

            /*
             * Get last segment end date of requested destination
             */
            Date earliestDepartureDate = null;
            // With 1-based legs, the 0-based index processingDestination is the next leg.
            Date requestedDate = destinations.getDataMapAt(
                    (processingDestination) /* next */).getDate("B_DATE");

            DataList listFlight = availabilities.getDataMapAt(
                    (processingDestination - 1) /* current */).getAsDataList(
                    "LIST_FLIGHT");

            // Takes the earliest E_DATE among the last segments of all flights, which is the
            // earliest time the traveller can arrive.
            for (int i = 0; listFlight != null && i < listFlight.size(); i++) {

                DataList listSegment = listFlight.getDataMapAt(i)
                        .getAsDataList("LIST_SEGMENT");

                if (listSegment != null && listSegment.size() > 0) {
                    Date currentEndDate = listSegment
                            .getDataMapAt(listSegment.size() - 1)
                            .getDate("E_DATE");

                    if (earliestDepartureDate == null
                            || earliestDepartureDate.after(currentEndDate)) {
                        earliestDepartureDate = currentEndDate;
                    }
                }
            }

            // Without any segment dates, the current leg's own departure date is used.
            if (earliestDepartureDate == null) {
                // Fallback - use current request date
                earliestDepartureDate = destinations.getDataMapAt(
                        (processingDestination - 1) /* current */).getDate(
                        "B_DATE");
            }

            if (s_logger.isDebugEnabled()) {
                s_logger.debug("Earliest possible date  "
                        + earliestDepartureDate);
            }

            /*
             * Keep the requested date if it is after the earliest departure
             * date, otherwise move it one day after.
             */
            long dayDifference = dayDifference(earliestDepartureDate,
                    requestedDate);
            // The requested date is kept when it falls on a later day, or on the same day at a
            // later time. For example, with the earliest arrival on day D at 18:00 and the return
            // requested on day D at 10:00, the difference is 0 and the time is not later, so the
            // return moves to day D+1.
            if (dayDifference > 0
                    || (dayDifference == 0 && requestedDate
                            .after(earliestDepartureDate))) {
                return;
            }
            // The new date is the earliest arrival rolled forward by one day, which replaces the
            // next leg's B_DATE in place.
            destinations.getDataMapAt(processingDestination /* next */).put(
                    "B_DATE", rollDateByDays(earliestDepartureDate, 1L));

            if (s_logger.isInfoEnabled()) {
                s_logger.info("Changed return date by offset 1 day to new value "
                                + earliestDepartureDate);
            }

        }
    }
    
    /**
     * Method to copy location details from outbound to inbound.
     * 
     * For round trip requests, the inbound gets the "to" and "from" locations
     * of the outbound as its "from" and "to" locations.
     *    
     * This method copies the locations in list form LIST_B_LOCATION and LIST_E_LOCATION
     * @param processingDestination
     * @param tripType
     * @param request
     */
    private void copyInboundFromOutboundCityLists(int processingDestination, String tripType, DataMap request) {
        // Acts only for leg 1 of an R trip and needs at least two destinations. The outbound begin
        // list becomes the inbound end list, and the outbound end list becomes the inbound begin
        // list.
        if (processingDestination  == /* outbound */ 1 &&
                "R".equalsIgnoreCase(tripType) && request.isThere( "LIST_DESTINATION" )) {
            
            /* get the outbound and inbound destination maps to make the copy */
            DataMap onwardDestination = request.getAsDataList("LIST_DESTINATION").getFirstDataMap(); 
            DataMap returnDestination =  request.getAsDataList("LIST_DESTINATION").getDataMapAt(1);
            // Only values that really are DataLists are copied; other values under these keys
            // leave the inbound untouched.
            if(onwardDestination.isThere("LIST_B_LOCATION") && onwardDestination.get("LIST_B_LOCATION") instanceof DataList){
                returnDestination.put("LIST_E_LOCATION", onwardDestination.get("LIST_B_LOCATION"));
            }
            if(onwardDestination.isThere("LIST_E_LOCATION") && onwardDestination.get("LIST_E_LOCATION") instanceof DataList){
                returnDestination.put("LIST_B_LOCATION", onwardDestination.get("LIST_E_LOCATION"));
            }
        }
    }
    
    /**
     * Method to copy location details from outbound to inbound.
     * 
     * For round trip requests, the inbound gets the "to" and "from" locations
     * of the outbound as its "from" and "to" locations.
     *    
     * Function copies the locations as a map under keys B_LOCATION and E_LOCATION
     * @param processingDestination
     * @param tripType
     * @param request
     */
    private void copyInboundFromOutboundCityMaps(int processingDestination, String tripType, DataMap request) {
        // Same swap as above, but for the single-location maps, and only after leg 2 of an R trip.
        if (processingDestination == /* inbound */2&& "R".equalsIgnoreCase(tripType) && request.isThere( "LIST_DESTINATION" )) {
            DataMap onwardDestination = request.getAsDataList("LIST_DESTINATION").getFirstDataMap();
            DataMap returnDestination =  request.getAsDataList("LIST_DESTINATION").getDataMapAt(1);
            
            // Only DataMap values are copied, so a location stored in another form is left in
            // place.
            if(onwardDestination.isThere("B_LOCATION") && onwardDestination.get("B_LOCATION") instanceof DataMap){
                returnDestination.put("E_LOCATION", onwardDestination.get("B_LOCATION"));
            }
            if(onwardDestination.isThere("E_LOCATION") && onwardDestination.get("E_LOCATION") instanceof DataMap){
                returnDestination.put("B_LOCATION", onwardDestination.get("E_LOCATION"));
            }
        }
    }
    
    /**
     * Gets a resource and returns the default on exception.
     * @param ctx
     * @param key
     * @param def
     * @return
     */
    private String getResource(SiteContext ctx, Integer key, String def) {
        // Any exception during the lookup is logged, and the given default text is returned
        // instead.
        try {
            return ctx.getResource(key);
        } catch (Exception e) {
            s_logger.warn("Problem while retrieving resource #" + key.toString(), e);
            return def;
        }
    }
}
