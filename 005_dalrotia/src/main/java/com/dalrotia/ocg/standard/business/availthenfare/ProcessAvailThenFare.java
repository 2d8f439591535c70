package com.dalrotia.ocg.standard.business.availthenfare;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.CommonMessages;
import com.dalrotia.ocg.standard.business.fare.DataCheckHandler;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.util.CrypticDateValidator;
import com.dalrotia.ocg.standard.business.fare.util.FareUtil;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.FareFunctionalLogger;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.farecommon.validation.GlobalListValidatorProcessor;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry Process;
 * <p>
 * Process the Avail Then Fare request :
 * <ol>
 * <li>check input data</li>
 * <li>get the availability of the requested flights</li>
 * <li>check that the preferred flights and RBD are available</li>
 * <li>get fares for the selected flights</li>
 * <li>return fares</li>
 * </ol>
 * </p>
 */
public class ProcessAvailThenFare extends com.dalrotia.ocg.standard.business.farecommon.Process {
    /**
     * m_errorList holds the messages which have been generated since
     * processing started.
     */
    protected ErrorList m_errorList = null;

    /**
     * Logger
     */
    private Logger log = LoggerFactory.getLogger(ProcessAvailThenFare.class);

    /**
     * 
     * PostAvailProcess process retrieved availability from air avail
     * Preferred RBD
     * Preferred flight
     *
     */
    public static class PostAvailProcess {
        /**
         * retrieve preferred flights from air avail
         * @param availability
         * @return List of String[] {airline, flight number, RBD}
         */
        private List retrievePreferredFlights(DataMap availability) {
            List result = new ArrayList();

            DataList flightPreferencesList = availability.getAsDataList("/SEARCH_DATA/LIST_FLIGHT_PREFERENCE");
            
            if (flightPreferencesList == null) {
                // No preference list gives an empty list, which makes the caller leave this
                // availability unchanged.
                return result;
            }

            int flightPreferencesListCount = flightPreferencesList.getElementCount();
            for (int iFlightPreferencesList=0; iFlightPreferencesList<flightPreferencesListCount; iFlightPreferencesList++) {
                DataMap flightPreference = flightPreferencesList.getDataMapAt(iFlightPreferencesList);
                if (flightPreference != null) {
                    // Each entry is {airline, flight number, RBD}. Null fields are kept as they
                    // are and read by checkAirline, checkValue and checkAndFilteredRBD.
                    String[] preferredFlightsInfo = new String[3];
                    preferredFlightsInfo[0] = flightPreference.getString("AIRLINE"); 
                    preferredFlightsInfo[1] = flightPreference.getString("FLIGHT_NUMBER");
                    preferredFlightsInfo[2] = flightPreference.getString("RBD");
                    result.add(preferredFlightsInfo);
                }
            }

            return result;
        } 

        /**
         * method to check request value
         * @param base
         * @param value
         * @return boolean check result
         */
        private boolean checkValue(String base, String value) {
            // check value
            if ((base == null) || (base.length() == 0)) {
                // An empty or missing preferred flight number places no constraint on the segment.
                return true;
            }
            if ((value == null) || (value.length() == 0)) {
                // A required flight number cannot match a segment that has none.
                return false;
            }
            // Both sides are compared as integers after trimming, so leading zeros and spaces do
            // not matter. For example, "0123" matches " 123".
            int baseInt = Integer.parseInt(base.trim());
            int valueInt = Integer.parseInt(value.trim());
            
            return (baseInt==valueInt);
        }

        /**
         * check and filter General RBD
         * @param base
         * @param segment
         * @return boolean check result
         */
        private boolean checkAndFilteredRBD(String base, DataMap segment) {
            // check and filter RBD
            DataList listCabin = segment.getDataList("LIST_CABIN");
            if (listCabin == null) {
                // No cabin list means no match, even when no RBD was requested.
                return false;
            }
            if (base == null) {
                // No requested RBD accepts the segment without filtering its cabins.
                return true;
            }
            DataMap cabin = null;
            int listCaibnCount = listCabin.getElementCount();
            for (int iListCabin=0; iListCabin<listCaibnCount; iListCabin++){
                cabin = (DataMap)listCabin.get(iListCabin);
                DataList listRBD = cabin.getAsDataList("LIST_RBD");
                if (listRBD == null) {
                    continue;
                }
                DataMap RBD = null;
                int listRBDCount = listRBD.getElementCount();
                for(int iListRBD=0; iListRBD<listRBDCount; iListRBD++) {
                    RBD = (DataMap)listRBD.get(iListRBD);
                    String stRBD = RBD.getString("RBD");
                    // The comparison is case-sensitive, and the first cabin, then the first RBD,
                    // in list order wins.
                    if (base.equals(stRBD)) {
                        listCabin.clear();
                        listCabin.add(cabin);
                        DataList newListRBD = new DataList();
                        newListRBD.add(RBD);
                        cabin.put("LIST_RBD", newListRBD);
                        return true;
                    }
                }
            }

            return false;
        }

        /**
         * Checks the segments of this flight against the preferred flights.
         * @param flight
         * @param preferredFlights
         * @param allowPartialFlightMatch
         * @return 0 if no match, 1 if partial match (only when allowed), 2 if all preferred flights match
         */
        private int checkFlight(DataMap flight, List preferredFlights, boolean allowPartialFlightMatch) {
            int result = 0;

            DataList listSegments = flight.getAsDataList("LIST_SEGMENT");
            if (listSegments == null) {
                // A flight without segments never matches.
                return result;
            }

            DataList segmentsMatch = new DataList();
            for (int iPreferredFlights=0; iPreferredFlights<preferredFlights.size(); iPreferredFlights++) { 
                String[] preferredFlight = (String[]) preferredFlights.get(iPreferredFlights);
                DataMap segment = null;
                int listSegmentsCount = listSegments.getElementCount();
                for(int iListSegments=0; iListSegments< listSegmentsCount; iListSegments++) {
                    segment = listSegments.getDataMapAt(iListSegments);
                    if (segment != null) {
                        if (checkAirline(preferredFlight[0], segment)) {
                            if (checkValue(preferredFlight[1], segment.getString("FLIGHT_NUMBER"))) {
                                // A match trims the segment in place to the one cabin and the one
                                // RBD that matched. This happens even when this flight is later
                                // not selected or another flight wins.
                                if (checkAndFilteredRBD(preferredFlight[2], segment)) {
                                    segmentsMatch.add(segment);
                                    result = 1;
                                    break;
                                }
                            }
                        }
                    }
                }
                // At most one segment is added per preferred flight, so the sizes can only be
                // equal after the last preference, and only when every preference matched. For
                // example, with 3 preferences, matches on the 1st and 3rd leave result at 1.
                if (segmentsMatch.size() == preferredFlights.size()) {
                    result = 2;
                    break;
                }
            }
            
            // A partial match counts as no match unless the site allows partial matches.
            if (!allowPartialFlightMatch && (result == 1)) {
                result = 0;
            }
           
            return result;
        }

        /**
         * check preferred RBD in actual availability
         * @param request
         * @param airAvailOutput 
         * @param allowPartialFlightMatch
         * @return nothing modifies airAvailOutput 
         * @throws FareFunctionalException if no cabin found containing the requested RBD 
         */
        public void checkPreferredRBDOrder(DataMap request, DataMap airAvailOutput, boolean allowPartialFlightMatch) throws FareFunctionalException {
            DataList listAvailabilities = airAvailOutput.getAsDataList("LIST_AVAILABILITY");
            if (listAvailabilities == null) {
                return;
            }

            DataMap availability = null;
            int listAvailabilitiesCount = listAvailabilities.getElementCount();
            for (int iListAvailabilities=0; iListAvailabilities<listAvailabilitiesCount; iListAvailabilities++) {
                availability = listAvailabilities.getDataMapAt(iListAvailabilities);
                if (availability == null) {
                    continue;
                }

                DataMap selectedFlight = null;

                // create preferred flights
                List preferredFlights = retrievePreferredFlights(availability);
                if (preferredFlights.size() == 0) {
                    continue;
                }

                // get flights
                DataList listFlights = availability.getAsDataList("LIST_FLIGHT");
                if ((listFlights == null) || (listFlights.size() < 1)) {
                    continue;
                }

                DataMap flight = null;
                int listFlightsCount = listFlights.getElementCount();
                for (int iListFlights=0; iListFlights<listFlightsCount; iListFlights++) {
                    flight = listFlights.getDataMapAt(iListFlights);
                    if (flight == null) {
                        continue;
                    }

                    int found = checkFlight(flight, preferredFlights, allowPartialFlightMatch);
                    // A full match stops the search at once. A partial match is kept but the loop
                    // goes on, so the last partially matching flight is selected when no flight
                    // matches fully.
                    if (found > 0){ 
                    	selectedFlight = flight;
                    	if (found==2) {
                            break; 
                        }
                    }
                }
                // keep only the selected flight in the availability
                if (selectedFlight == null) {
                    // Throwing here stops the check for all remaining availabilities. Those
                    // already processed keep their trimmed flight list.
                    throw new FareFunctionalException(AvailThenFareMessages.AVAILABILITY_NOT_FOUND, 
                                                      " Post Process error, no cabin found containing the requested RBD ",
                                                      new EventLogItem(8, "AVAILABILITY CHECK"));
                }
                // The availability is left with only the selected flight, and fare is later
                // computed from this trimmed output.
                DataList newListFlight = new DataList();
                newListFlight.add(selectedFlight);
                availability.put("LIST_FLIGHT", newListFlight);
            }
            return;
        }

        /**
         * check Airline
         * @param airline
         * @param segment
         * @return boolean
         */
        public boolean checkAirline(String airline, DataMap segment){
            boolean result = false;
            
            // The segment matches on either its AIRLINE or its OTHER_AIRLINE code. A null
            // preferred airline never matches, unlike a missing flight number or RBD, which match
            // anything.
            if (segment.containsKey("AIRLINE") && airline != null && airline.equals(segment.getDataMap("AIRLINE").getString("CODE"))) {
                result = true;
            }
            if (segment.containsKey("OTHER_AIRLINE") && airline != null && airline.equals(segment.getDataMap("OTHER_AIRLINE").getString("CODE"))) {
                result = true;            
            }
            
            return result;
        }
        
    }


    /**
     * <p>
     * Entry point of the AvailThenFare batch
     * </p>
     * 
     * @param request
     *            The fare request
     * @param siteContext
     *            current SiteContext
     * @return The AvailThenFare result
     */
    public DataMap processFareConditions(DataMap request, SiteContext siteContext) {
        log.info("processConditions(DataMap, SiteContext)");
        // The list is reset on every call, so messages from an earlier request are not carried
        // over.
        m_errorList = new ErrorList();
        DataMap availThenFareEjbOutput = null;

        try {
            // check mandatory data
            if (!DataCheckHandler.checkInput(request, siteContext, m_errorList, 3)) {
                // create message list
                availThenFareEjbOutput = ListMessageHandler.computeListMessageWithStatus(m_errorList, siteContext);
            } else {
                availThenFareEjbOutput = singleAvailThenFare(request, siteContext);
            }
        } catch (FareFunctionalException ffe) {

            FareFunctionalLogger.logFromException(this, null, ffe);
            // Each catch builds a new error list from the exception alone, so messages already in
            // m_errorList are not part of that reply.
            ErrorList el = new ErrorList();
            ListMessageHandler.addUserMessageFromException(el, ffe);
            availThenFareEjbOutput = ListMessageHandler.computeListMessageWithStatus(el, m_siteContext);

        } catch (FareBaseException fbe) {

            log.error("FareBaseException in process method", fbe);
            ErrorList el = new ErrorList();
            ListMessageHandler.addUserMessageFromException(el, fbe);
            availThenFareEjbOutput = ListMessageHandler.computeListMessageWithStatus(el, m_siteContext);

        } catch (Exception e) {

            log.error("Runtime exception in process method", e);
            ErrorList el = new ErrorList();
            ListMessageHandler.addUserMessage(CommonMessages.BUSINESS_ERROR,
                    "Runtime exception in process method", el);
            availThenFareEjbOutput = ListMessageHandler.computeListMessageWithStatus(el, m_siteContext);
        }

        return availThenFareEjbOutput;
    }
    
    /**
     * <p>
     * Entry point of the AvailThenFare batch
     * </p>
     * 
     * @param request
     *            The fare request
     * @param siteContext
     *            current SiteContext
     * @return The AvailThenFare result
     */
    public DataMap process(DataMap request, SiteContext siteContext) {
        log.info("process(DataMap, SiteContext)");
        m_errorList = new ErrorList();
        DataMap availThenFareEjbOutput = null;

        try {
            FareContext fareContext = this.getFareContext();
            if (fareContext != null) {
                // The context's error list replaces the fresh one, so validation messages are
                // recorded in the FareContext.
                m_errorList = fareContext.getErrorList();
            }
            // check mandatory data
            if (DataCheckHandler.checkInput(request, siteContext, m_errorList, 3)
				&& GlobalListValidatorProcessor
						.validate(siteContext, m_errorList)
				&& CrypticDateValidator.validateBackpricingDate(siteContext, fareContext, request)) {

                availThenFareEjbOutput = processValidRequest(request, siteContext);
            } else {
                // create message list
                log.warn("Datacheck failure !");
                availThenFareEjbOutput = ListMessageHandler.computeListMessageWithStatus(m_errorList, siteContext);
            }
        } catch (FareFunctionalException ffe) {

            FareFunctionalLogger.logFromException(this, null, ffe);
            ErrorList el = new ErrorList();
            ListMessageHandler.addUserMessageFromException(el, ffe);
            availThenFareEjbOutput = ListMessageHandler.computeListMessageWithStatus(el, m_siteContext);

        } catch (FareBaseException fbe) {

            log.error("FareBaseException in process method", fbe);
            ErrorList el = new ErrorList();
            ListMessageHandler.addUserMessageFromException(el, fbe);
            availThenFareEjbOutput = ListMessageHandler.computeListMessageWithStatus(el, m_siteContext);

        } catch (Exception e) {

            log.error("Runtime exception in process method", e);
            ErrorList el = new ErrorList();
            ListMessageHandler.addUserMessage(CommonMessages.BUSINESS_ERROR,
                    "Runtime exception in process method", el);
            availThenFareEjbOutput = ListMessageHandler.computeListMessageWithStatus(el, m_siteContext);
        }

        // set creation mode
        if (request.isThere("RECOMM_REF")) {
            availThenFareEjbOutput.put("CREATION_MODE",
            						   Integer.valueOf(6));
        }
        // compute flow signature
        if (request.isThere("RECOMM_REF")) {
            FlowSignature flowSignature = new FlowSignature(
                    FlowSignature.TRANSACTION_FARING, null,
                    FlowSignature.INITIAL_PRODUCT_MASTERPRICER, FlowSignature.BOOKING_TYPE_BOOKING, null);

            availThenFareEjbOutput.put("FLOW_SIGNATURE", flowSignature
                    .toDataMap());
        }

        return availThenFareEjbOutput;
    }

    /**
     * <p>
     * Core of the AvailThenFare process.
     * </p>
     * 
     * @param request
     *            The fare request
     * @param siteContext
     *            current SiteContext
     * @return The AvailThenFare result
     * @exception FareBaseException
     *                Throws if internal error
     */
    private DataMap processValidRequest(DataMap request, SiteContext siteContext) throws FareBaseException {
        log.info("processValidRequest(DataMap request, SiteContext siteContext)");
        DataMap availThenFareEjbOutput = null;
        if (isSingleAvailthenfare(request)) {
            log.info("single AvailThenFare");

            availThenFareEjbOutput = singleAvailThenFare(request, siteContext);
            if (!availThenFareEjbOutput.getString("TX_STATUS").equalsIgnoreCase("SUCCESS")) {
                return availThenFareEjbOutput;
            }

        } else {
            log.info("multiple AvailThenFare");

            // The number of single requests comes from the first preference of the first
            // destination. Every other flight preference must list at least as many RBDs, since
            // buildSingleRequest reads each one at rbdIndex.
            int numberOfRbd = request.getDataList("LIST_DESTINATION").getFirstDataMap().getAsDataList("LIST_FLIGHT_PREFERENCE")
                    .getFirstDataMap().getDataList("LIST_RBD").size();
            for (int rbdIndex = 0; rbdIndex < numberOfRbd; rbdIndex++) {

                // Each RBD gets its own request, built from the incoming one and narrowed by
                // buildSingleRequest.
                DataMap singleRequest = (DataMap) request.clone();
                buildSingleRequest(singleRequest, rbdIndex);
                DataMap singleReply = singleAvailThenFare(singleRequest, siteContext);
                // The first failing single reply is returned as it is, and replies merged so far
                // are dropped.
                if (!singleReply.getString("TX_STATUS").equalsIgnoreCase("SUCCESS")) {
                    return singleReply;
                }
                if (availThenFareEjbOutput == null) {
                    // The first successful reply becomes the base that later replies are added
                    // into.
                    availThenFareEjbOutput = singleReply;
                } else {
                    addToReply(availThenFareEjbOutput, singleReply, rbdIndex);
                }
            }
        }

        // Messages gathered in m_errorList across all single calls are attached to the final reply
        // here.
        ListMessageHandler.addListMessageAndStatusToDataMap(availThenFareEjbOutput, m_errorList, siteContext);
        return availThenFareEjbOutput;
    }

    /**
     * <p>
     * Returns the RBD if all entries of this list have the same RBD, returns
     * null otherwise.
     * </p>
     * 
     * @param listRBD
     *            The list to check
     * @return The common RBD or null
     */
    protected String getCommonRBD(DataList listRBD) {
        log.info("is(DataList)");
        // The list must not be empty. RBDs are compared ignoring case and the first entry's
        // spelling is returned, so "Y" and "y" give "Y".
        String commonRBD = listRBD.getDataMapAt(0).getString("RBD");
        for (int indexRBD = 1; indexRBD < listRBD.size(); indexRBD++) {
            DataMap aRBD = listRBD.getDataMapAt(indexRBD);
            if (!commonRBD.equalsIgnoreCase(aRBD.getString("RBD"))) {
                return null;
            }
        }

        return commonRBD;
    }

    /**
     * <p>
     * Returns true if this request can be processed as a single avail then
     * fare, false otherwise. When every flight preference lists a single
     * common RBD, that RBD is set on the flight preference.
     * </p>
     * 
     * @param request
     *            The avail then fare request
     * @return The result
     */
    protected boolean isSingleAvailthenfare(DataMap request) {
        log.info("isSingleAvailthenfare(DataMap)");

        DataMap firstPreference = request.getDataList("LIST_DESTINATION").getFirstDataMap()
                .getAsDataList("LIST_FLIGHT_PREFERENCE").getFirstDataMap();

        // Only the first preference decides here. An RBD already set, or no LIST_RBD at all, means
        // a single request without looking at the other preferences.
        if (firstPreference.isThere("RBD")) {
            return true;
        }
        if (!firstPreference.isThere("LIST_RBD")) {
            return true;
        }

        DataList listDestination = request.getDataList("LIST_DESTINATION");
        for (int indexDestination = 0; indexDestination < listDestination.size(); indexDestination++) {
            DataMap aDestination = listDestination.getDataMapAt(indexDestination);
            DataList listFlightPreference = aDestination.getAsDataList("LIST_FLIGHT_PREFERENCE");
            for (int indexFightPreference = 0; indexFightPreference < listFlightPreference.size(); indexFightPreference++) {
                DataMap aFlightPreference = listFlightPreference.getDataMapAt(indexFightPreference);
                DataList listRBD = aFlightPreference.getDataList("LIST_RBD");

                String commonRBD = getCommonRBD(listRBD);

                if (commonRBD == null) {
                    return false;
                }
                // RBD is written on each preference as soon as it is found common, so preferences
                // checked before a false result keep it. buildSingleRequest later overwrites it.
                aFlightPreference.put("RBD", commonRBD);
            }
        }

        return true;
    }

    /**
     * <p>
     * Modify the request to build a single request.
     * </p>
     * 
     * @param singleRequest
     *            The request to modify
     * @param rbdIndex
     *            the index of the RBD to keep (0 based)
     */
    protected void buildSingleRequest(DataMap singleRequest, int rbdIndex) {
        log.info("buildSingleRequest(DataMap, int)");

        DataList listDestination = singleRequest.getDataList("LIST_DESTINATION");
        for (int destinationIndex = 0; destinationIndex < listDestination.size(); destinationIndex++) {

            DataMap aDestination = listDestination.getDataMapAt(destinationIndex);
            DataList listFlightPreference = aDestination.getAsDataList("LIST_FLIGHT_PREFERENCE");

            for (int flightPreferenceIndex = 0; flightPreferenceIndex < listFlightPreference.size(); flightPreferenceIndex++) {

                DataMap aFlightPreference = listFlightPreference.getDataMapAt(flightPreferenceIndex);
                DataList listRbd = aFlightPreference.getDataList("LIST_RBD");
                String rbd = listRbd.getDataMapAt(rbdIndex).getString("RBD");
                aFlightPreference.put("RBD", rbd);

                // remove all travellers but this rbd traveller type
                String travellerType = ((listRbd.getDataMapAt(rbdIndex)).getDataMap("TRAVELLER_TYPE")).getString("CODE");
                DataList listTraveller = singleRequest.getDataList("LIST_TRAVELLER");
                int numberOfTraveller = listTraveller.size();

                for (int travellerIndex = 0; travellerIndex < numberOfTraveller; travellerIndex++) {
                    String type = listTraveller.getDataMapAt(travellerIndex).getDataMap("TRAVELLER_TYPE").getString("CODE");
                    // This runs once per flight preference on the same traveller list. The
                    // travellers left are those whose type matches, ignoring case, the traveller
                    // type of every preference's RBD at rbdIndex.
                    if (!type.equalsIgnoreCase(travellerType)) {
                        listTraveller.removeElementAt(travellerIndex);
                        numberOfTraveller--;
                        // Stepping the index and count back keeps the loop on the element that
                        // slid into the removed position.
                        travellerIndex--;
                    }
                }
                // Each preference overwrites TYPE_OF_FARE, so the last one processed sets the
                // request value.
                singleRequest.put("TYPE_OF_FARE", aFlightPreference.getString("TYPE_OF_FARE"));
                // With LIST_RBD removed, the narrowed preference carries only the chosen RBD.
                aFlightPreference.remove("LIST_RBD");
            }
        }
    }

    /**
     * <p>
     * Returns the index of the traveller type in this list or -1 if this list
     * does not contain this traveller type.
     * </p>
     * 
     * @param listTravellerType
     *            The list to search in
     * @param travellerType
     *            The type of traveller to search
     * @return The index of the traveler type or -1 if not found
     */
    protected int isThereTravellerType(DataList listTravellerType, DataMap travellerType) {
        log.info("isThereTravellerType(DataList, DataMap)");
        String travellerTypeCode = travellerType.getDataMap("TRAVELLER_TYPE").getString("CODE");

        for (int listTravellerTypeIndex = 0; listTravellerTypeIndex < listTravellerType.size(); listTravellerTypeIndex++) {
            // The first entry with the same code, ignoring case, is returned.
            if (travellerTypeCode.equalsIgnoreCase(listTravellerType.getDataMapAt(listTravellerTypeIndex)
                    .getDataMap("TRAVELLER_TYPE").getString("CODE"))) {

                if (this.log.isDebugEnabled()) {
                    String message = "Traveller type found at index: " + Integer.valueOf(listTravellerTypeIndex).toString() + ".";
                    log.debug(message);
                }
                return listTravellerTypeIndex;
            }
        }
        return -1;
    }

    /**
     * <p>
     * Sets to 0 all prices of this list.
     * </p>
     * 
     * @param listPrice
     *            The list to sanitize.
     */
    protected void clearListPrice(DataList listPrice) {
        log.info("clearListPrice(DataList)");
        for (int indexListPrice = 0; indexListPrice < listPrice.size(); indexListPrice++) {

            DataMap aPrice = listPrice.getDataMapAt(indexListPrice);
            // Only the three amount fields are reset. Other price fields are left as they are.
            FareUtil.putDoubleInDataMap(aPrice, "AMOUNT", 0.);
            FareUtil.putDoubleInDataMap(aPrice, "AMOUNT_WITHOUT_TAX", 0.);
            FareUtil.putDoubleInDataMap(aPrice, "TAX", 0.);
        }
    }

    /**
     * <p>
     * Adds two lists of price (DataMap). The first list is modified by this
     * method.
     * </p>
     * 
     * @param listPriceToUpdate
     *            The list of price to modify, will be added the second list
     * @param listPriceToAdd
     *            The second list of price
     */
    protected void addListPrice(DataList listPriceToUpdate, DataList listPriceToAdd) {
        log.info("addListPrice(DataList, DataList)");
        // Entries are paired by position and the loop follows the first list, so the second must
        // have at least as many entries. For example, amounts [100, 20] plus [50, 5] give [150,
        // 25].
        for (int indexListPrice = 0; indexListPrice < listPriceToUpdate.size(); indexListPrice++) {

            DataMap aPriceToUpdate = listPriceToUpdate.getDataMapAt(indexListPrice);
            DataMap aPriceToAdd = listPriceToAdd.getDataMapAt(indexListPrice);

            FareUtil.putDoubleInDataMap(aPriceToUpdate, "AMOUNT", FareUtil.getDoubleFromDataMap(aPriceToUpdate, "AMOUNT")
                    + FareUtil.getDoubleFromDataMap(aPriceToAdd, "AMOUNT"));

            FareUtil.putDoubleInDataMap(aPriceToUpdate, "AMOUNT_WITHOUT_TAX", FareUtil.getDoubleFromDataMap(aPriceToUpdate,
                    "AMOUNT_WITHOUT_TAX")
                    + FareUtil.getDoubleFromDataMap(aPriceToAdd, "AMOUNT_WITHOUT_TAX"));

            FareUtil.putDoubleInDataMap(aPriceToUpdate, "TAX", FareUtil.getDoubleFromDataMap(aPriceToUpdate, "TAX")
                    + FareUtil.getDoubleFromDataMap(aPriceToAdd, "TAX"));
        }
    }

    /**
     * <p>
     * Merges the traveller types of the second PNR into the first PNR and
     * adds their prices to the PNR prices. The first PNR is updated.
     * </p>
     * 
     * @param pnr
     *            The first PNR to treat
     * @param singlePnr
     *            The second PNR to treat
     */
    protected void mergePnr(DataMap pnr, DataMap singlePnr) {
        log.info("mergePnr(DataMap, DataMap)");
        DataList listPnrPrice = pnr.getDataList("LIST_PNR_PRICE");
        DataList singleListTravellerType = singlePnr.getDataList("LIST_TRAVELLER_TYPE");
        DataList listTravellerType = pnr.getDataList("LIST_TRAVELLER_TYPE");

        for (int singleTravellerTypeIndex = 0; singleTravellerTypeIndex < singleListTravellerType.size(); singleTravellerTypeIndex++) {

            DataMap aSingleTravellerType = singleListTravellerType.getDataMapAt(singleTravellerTypeIndex);
            int indexTravellerType = isThereTravellerType(listTravellerType, aSingleTravellerType);
            if (indexTravellerType >= 0) {
                DataMap aTravellerType = listTravellerType.getDataMapAt(indexTravellerType);
                mergeTravellerType(aTravellerType, aSingleTravellerType);
                addListPrice(listPnrPrice, aSingleTravellerType.getDataList("LIST_TRAVELLER_TYPE_PRICE"));
            } else {
                // A traveller type not yet in the PNR is appended and its prices are added to the
                // PNR prices.
                listTravellerType.add(aSingleTravellerType);
                addListPrice(listPnrPrice, aSingleTravellerType.getDataList("LIST_TRAVELLER_TYPE_PRICE"));
            }
        }
    }

    /**
     * <p>
     * Merges these two traveller types: adds up the numbers, appends the
     * travellers and recomputes the traveller type prices. The first traveller
     * type is updated.
     * </p>
     * 
     * @param travellerType
     *            the first traveller type to treat
     * @param singleTravellerType
     *            the second traveller type to treat
     */
    protected void mergeTravellerType(DataMap travellerType, DataMap singleTravellerType) {
        log.info("mergeTravellerType(DataMap, DataMap)");

        // Counts are summed and the second type's travellers are appended to the first.
        int number = travellerType.getInteger("NUMBER").intValue() + singleTravellerType.getInteger("NUMBER").intValue();
        travellerType.put("NUMBER", Integer.valueOf(number));
        DataList listTraveller = travellerType.getDataList("LIST_TRAVELLER");
        DataList singleListTraveller = singleTravellerType.getDataList("LIST_TRAVELLER");
        for (int indexListTraveller = 0; indexListTraveller < singleListTraveller.size(); indexListTraveller++) {
            listTraveller.add(singleListTraveller.getDataMapAt(indexListTraveller));
        }

        DataList listTravellerPrice = travellerType.getDataList("LIST_TRAVELLER_PRICE");
        for (int indexListTravellerPrice = 0; indexListTravellerPrice < listTravellerPrice.size(); indexListTravellerPrice++) {
            DataMap travellerPrice = listTravellerPrice.getDataMapAt(indexListTravellerPrice);
            DataMap travellerTypePrice = travellerType.getDataList("LIST_TRAVELLER_TYPE_PRICE")
                    .getDataMapAt(indexListTravellerPrice);
            // LIST_TRAVELLER_PRICE and LIST_TRAVELLER_TYPE_PRICE are paired by position. Each type
            // price becomes the first type's unit traveller price times the combined count, so 120
            // with 2 plus 1 travellers gives 360.
            FareUtil.putDoubleInDataMap(travellerTypePrice, "AMOUNT", FareUtil.getDoubleFromDataMap(travellerPrice, "AMOUNT") * number);
            FareUtil.putDoubleInDataMap(travellerTypePrice, "AMOUNT_WITHOUT_TAX", FareUtil.getDoubleFromDataMap(travellerPrice,
                    "AMOUNT_WITHOUT_TAX")
                    * number);

            FareUtil.putDoubleInDataMap(travellerTypePrice, "TAX", FareUtil.getDoubleFromDataMap(travellerPrice, "TAX") * number);
        }

    }

    /**
     * <p>
     * Returns the signature of this PNR. The RBD is used to build up the
     * signature.
     * </p>
     * 
     * @param pnr
     *            The PNR DataMap
     * @return The signature
     */
    protected String getPnrSignature(DataMap pnr) {
        log.info("getPnrSignature(DataMap)");
        DataList listRbd = pnr.getDataList("LIST_RBD");

        StringBuilder pnrSignature = new StringBuilder();
        for (int indexRbd = 0; indexRbd < listRbd.size(); indexRbd++) {
            // RBDs are joined in list order with no separator, so Y then M gives "YM". The same
            // RBDs in another order give another signature.
            pnrSignature.append(listRbd.getDataMapAt(indexRbd).getString("RBD"));
        }

        return pnrSignature.toString();
    }

    /**
     * <p>
     * Adds this single reply to the first reply.
     * </p>
     * 
     * @param reply
     *            The first reply, updated by this method
     * @param singleReply
     *            The second reply
     * @param rbdIndex
     *            The index of the rbd in the list of RBD
     */
    protected void addToReply(DataMap reply, DataMap singleReply, int rbdIndex) {
        log.info("addToReply(DataMap, DataMap, int)");

        DataList listTripPrice = reply.getDataMap("TRIP_FARE").getDataList("LIST_TRIP_PRICE");

        DataList singleListPnr = singleReply.getDataMap("TRIP_FARE").getDataList("LIST_PNR");
        DataList listPnr = reply.getDataMap("TRIP_FARE").getDataList("LIST_PNR");
        for (int singleListPnrIndex = 0; singleListPnrIndex < singleListPnr.size(); singleListPnrIndex++) {
            DataMap aSinglePnr = singleListPnr.getDataMapAt(singleListPnrIndex);
            String singlePnrSignature = getPnrSignature(aSinglePnr);

            // The size is read once, so PNRs appended during this pass are not compared again
            // within it.
            int listPnrSize = listPnr.size();
            for (int listPnrIndex = 0; listPnrIndex < listPnrSize; listPnrIndex++) {
                DataMap aPnr = listPnr.getDataMapAt(listPnrIndex);
                String pnrSignature = getPnrSignature(aPnr);
                // Signatures are compared ignoring case.
                if (pnrSignature.equalsIgnoreCase(singlePnrSignature)) {
                    addListPrice(listTripPrice, aSinglePnr.getDataList("LIST_PNR_PRICE"));
                    mergePnr(aPnr, aSinglePnr);
                    break;
                } else if (listPnrIndex == listPnrSize - 1) {
                    addListPrice(listTripPrice, aSinglePnr.getDataList("LIST_PNR_PRICE"));
                    listPnr.add(aSinglePnr);
                }
            }
        }
    }

    /**
     * <p>
     * Computes this request.
     * </p>
     * 
     * @param request
     *            The input data
     * @param siteContext
     *            current SiteContext
     * @return The result
     * @exception FareBaseException
     *                Throws if error occurs
     */
    protected DataMap singleAvailThenFare(DataMap request, SiteContext siteContext) throws FareBaseException {
        log.info("singleAvailThenFare( DataMap, SiteContext)");

        // Part 1 - AVAIL
        ATFAvailability availability = new ATFAvailability(siteContext, m_errorList);
        availability.initialize(request);
        DataMap availabilityEjbOutput = availability.avail();

        String availabilityStatus = availabilityEjbOutput.getString("TX_STATUS");

        // The preferred flight and RBD check runs only on a successful availability.
        if ("SUCCESS".equalsIgnoreCase(availabilityStatus)) {
            try {
                // This site parameter decides whether a flight matching only some of the preferred
                // flights is accepted.
                boolean allowPartialFlightMatch = FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_ATF_PTL_FLT_MATCH");
                PostAvailProcess postAvailProcess = new PostAvailProcess();
                postAvailProcess.checkPreferredRBDOrder(request, availabilityEjbOutput, allowPartialFlightMatch);
            } catch (FareBaseException e) {
                // A failed check becomes a FAIL reply carrying its messages, so fare is never
                // called for it.
                ListMessageHandler.addUserMessageFromException(m_errorList, e);
                m_errorList.map(availabilityEjbOutput, siteContext);
                availabilityEjbOutput.put("TX_STATUS", "FAIL");
                
                availabilityStatus = "FAIL";
            }
        }
        
        // Fare runs only on a successful and checked availability, which by now holds only the
        // selected flights.
        if (!"SUCCESS".equalsIgnoreCase(availabilityStatus)) {
            return availabilityEjbOutput;
        }

        // Part 2 - FARE
        ATFFare fare = new ATFFare(siteContext, m_errorList);
        fare.initialize(request, availabilityEjbOutput);
        return fare.fare();
    }
}
