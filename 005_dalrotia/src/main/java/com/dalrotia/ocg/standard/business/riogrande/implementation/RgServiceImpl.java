package com.dalrotia.ocg.standard.business.riogrande.implementation;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.error.SubError;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.access.webservices.tqe.TQEVerbHandler;
import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.feemanagement.InvalidMarkupDiscountException;
import com.dalrotia.ocg.standard.business.farecommon.util.CabinFromRBDResolver;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.FareFunctionalLogger;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.MultiAirportSearchProcessor;
import com.dalrotia.ocg.standard.business.faredriven.FareDrivenMessages;
import com.dalrotia.ocg.standard.business.riogrande.RgMessages;
import com.dalrotia.ocg.standard.business.riogrande.api.RgVerbHndlrClient;
import com.dalrotia.ocg.standard.business.riogrande.common.RgException;
import com.dalrotia.ocg.standard.business.riogrande.datacheck.decode.DecodeAPIResult;
import com.dalrotia.ocg.standard.business.riogrande.datacheck.decode.DecodeCommonFields;
import com.dalrotia.ocg.standard.business.riogrande.datacheck.input.AddTravellerRefNumber;
import com.dalrotia.ocg.standard.business.riogrande.datacheck.input.CheckEjbInput;
import com.dalrotia.ocg.standard.business.riogrande.datacheck.input.PrepareAPIInput;
import com.dalrotia.ocg.standard.business.riogrande.feemanagement.MarkupDiscountManager;
import com.dalrotia.ocg.standard.business.riogrande.grouping.RgGroupIdentificationManager;
import com.dalrotia.ocg.standard.business.tripquote.TqeVerbHndlrClient;
import com.dalrotia.ocg.standard.util.fare.datamapconverter.DataMapConverter;
import com.dalrotia.ocg.standard.util.fare.datamapconverter.DictionaryList;
import com.dalrotia.ocg.util.api.AmadeusVerbHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;
import com.dalrotia.ocg.util.log.FunctionalLogger;
import com.dalrotia.ocg.util.log.Log;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

class RgServiceImpl implements RgService {
    /**
     * Flow signature used when logging the exceptions caught in getSearchResults.
     */
    protected static final FlowSignature s_masterPricerAvailFlowSignature = new FlowSignature(FlowSignature.TRANSACTION_AVAILABILITY,
            FlowSignature.INITIAL_PRODUCT_MASTERPRICER, FlowSignature.BOOKING_TYPE_BOOKING, null);

    private RgPipelineHandler m_pipelineHandler;

    // Group Identification Manager --> assigns a group ID to each recommendation
    protected RgGroupIdentificationManager m_recoGroupIdentifier;

    /**
     * Holds any information from previous getSearchResults() calls. May be null, if
     * there is no cache at all.
     */
    protected final RgResultsCache m_rgResultsCache;

    protected void initializeBusinessRuleHelpers(DataMap inputOnFirstRgServiceCall) {
        m_pipelineHandler = new RgPipelineHandler(inputOnFirstRgServiceCall);
        // Grouping criteria must be retrieved from input + used to initialize RgGroupIdentificationManager
        int groupingCriteria = getGroupingCriteriaFromInput(inputOnFirstRgServiceCall);
        // Initialize grouping manager:
        m_recoGroupIdentifier = new RgGroupIdentificationManager(groupingCriteria);
    }

    /**
     * Without a cache every cache step in getSearchResults is skipped and the API is called on
     * each request.
     */
    RgServiceImpl() {
        this(null);
    }

    RgServiceImpl(RgResultsCache rgResultsCache) {
        this.m_rgResultsCache = rgResultsCache;
    }

    private boolean rgCacheIsUsed() {
        return m_rgResultsCache != null;
    }

    /**
     * @see RgService#getSearchResults(DataMap, SiteContext)
     */
    @Override
    public DataMap getSearchResults(final DataMap inMap, final SiteContext ctx) {
        final Result rgSearchResultWrapper = new Result();

        checkInputForValidity(inMap, ctx, rgSearchResultWrapper);
        if (rgSearchResultWrapper.abort()) {
            return rgSearchResultWrapper.map();
        }
        DataMap checkedMap = rgSearchResultWrapper.map();
        ErrorList updateErrorList = new ErrorList();
        updateInput(checkedMap, ctx, updateErrorList);
        // WORKFLOW_NAME decides whether this call starts a new search or continues the previous
        // one in the same session.
        boolean isNewQuery = RgServiceUtils.isNewQuery(checkedMap.getString("WORKFLOW_NAME"));
        if (isNewQuery) {
            // Initialize cache.
            if (rgCacheIsUsed()) {
                // The request type is taken from the raw input, before any checking changes it.
                m_rgResultsCache.initCache();
                // Decode the "type of request".
                m_rgResultsCache.setRequestType(determineRequestType(inMap));
            }
            // (Re-)Initialize the pipeline manager if present
            if (m_pipelineHandler != null && m_pipelineHandler.isPipelineManagerAvailable()) {
                // On the very first call m_pipelineHandler is still null, so no reset happens;
                // later calls reset the handler built by the previous call, before line 133
                // replaces it.
                m_pipelineHandler.resetPipelineManager();
            }
        }

        // init any data from previous call in the same session (if any):
        DataMap decodedInMap = null;
        DataMap sortFilterCriteria = null;
        if (rgCacheIsUsed()) {
            decodedInMap = m_rgResultsCache.m_decodedInMap;
            sortFilterCriteria = m_rgResultsCache.m_sortFilterCriteria;
        }

        // decode common search parameters (needed both for API-call and additional filtering)
        if ((isNewQuery) || (decodedInMap == null)) {
            // Decoding is redone for a new query or when no decoded input was cached; otherwise
            // the cached decoded map from the previous call is reused as is.
            decodedInMap(checkedMap, ctx, rgSearchResultWrapper);
            if (rgSearchResultWrapper.abort()) {
                return rgSearchResultWrapper.map();
            }
            decodedInMap = rgSearchResultWrapper.map();
        }
        if (rgCacheIsUsed()) {
            // The cache gets its own map, filled before the API call, so entries callAPI later
            // puts into decodedInMap (such as LIST_TRAVELLER) do not reach the cached copy.
            m_rgResultsCache.m_decodedInMap = new DataMap();
            m_rgResultsCache.m_decodedInMap.putAll(decodedInMap);

            if (isNewQuery) {
                m_rgResultsCache.setInMap(inMap);
            }
        }

        // Runs on every call, not only on a new query, so the pipeline handler and grouping
        // manager are rebuilt from this call's checked input. It must stay before the API call and
        // post-processing, which both dereference m_pipelineHandler.
        initializeBusinessRuleHelpers(checkedMap);

        // callAPI (or retrieve fare recos from the cache)
        DataMap result_map = null;
        // The API is called for a new query, when there is no cache, or when the cache holds
        // nothing yet; otherwise the recommendations of an earlier call in the same session are
        // reused.
        if ((isNewQuery) || (m_rgResultsCache == null) || (!m_rgResultsCache.hasCache())) {
            // Call API and scan the response (for API-errors)
            try {
                callAPIandScanResponse(checkedMap, ctx, decodedInMap, rgSearchResultWrapper);
                applyBusinessRules(checkedMap, ctx, decodedInMap, rgSearchResultWrapper);
            } catch (NoRgApiRecoException noApiRecoExc) {
                FareFunctionalLogger.logFromException(this, s_masterPricerAvailFlowSignature,
                        noApiRecoExc);

                return RgServiceUtils.createApiErrorMessageWithStatusFromApiResult(
                        RgMessages.NO_RECO_FOUND_API, -1, // status
                        noApiRecoExc.getApiSubError().getCode(), noApiRecoExc.getApiSubError().getMessage(),
                        "No MasterPricer API reco found, or no API recos left after business rule application",
                        ctx);
            } catch (FareFunctionalException fareFunctExc) {
                // Functional fare exception are catched (and logged) here in order to adapt flow
                FareFunctionalLogger.logFromException(this, s_masterPricerAvailFlowSignature,
                        fareFunctExc);
                return RgServiceUtils.createUserErrorFromInternalFareErrorCode(
                        fareFunctExc.getErrorId(), fareFunctExc.getMessage(), ctx);
            }

            result_map = rgSearchResultWrapper.map();

            // Either the API call or the business rules may have marked the result as failed;
            // nothing is cached then.
            if (rgSearchResultWrapper.abort()) { // An error occured
                return result_map;
            }

            // Data update in the cache
            if (rgCacheIsUsed()) {
                m_rgResultsCache.inflate(result_map);
                // The tracker is created once per cache and then kept across calls.
                if (m_rgResultsCache.getCacheContentTracker() == null) {
                    m_rgResultsCache.setCacheContentTracker(new HashMap<Integer, Integer>());
                }
                updateCacheContentTracker(inMap, result_map);
            }
        } else {
            result_map = m_rgResultsCache.deflate();
            if (result_map == null) {
                Log.error(this, "The cache of recommendations is null.");
                // Unlike the other failure paths, this returns null rather than a map with
                // TX_STATUS -1.
                return null;
            }
        }

        // Filter and reorder the recommendation list
        if (sortFilterCriteria == null) {
            // The new criteria map is stored in the cache by reference, so anything
            // post-processing writes into it is seen by later calls of the same session.
            sortFilterCriteria = new DataMap();
            if (rgCacheIsUsed()) {
                m_rgResultsCache.m_sortFilterCriteria = sortFilterCriteria;
            }
        }
        try {
            // Apply post-processing to result_map
            applyPostProcessing(checkedMap, ctx, sortFilterCriteria, decodedInMap, result_map,
                    rgSearchResultWrapper);
        } catch (NoRgBusinessRecoException noBusinessRecoExc) {
            return RgServiceUtils.createApiErrorMessageWithStatusFromApiResult(
                    noBusinessRecoExc.getErrorId(), -1, // status
                    null, null, noBusinessRecoExc.getMessage(), ctx);
        }

        // Add the messages raised while updating the input
        if (updateErrorList.getElementCount() > 0) {
            ListMessageHandler.addListMessageToDataMap(rgSearchResultWrapper.map(), updateErrorList,
                    ctx);
        }

        // re-add FLOW_SIGNATURE element
        final DataMap flowSignatureDM = checkedMap.getDataMap("FLOW_SIGNATURE");
        if (flowSignatureDM != null) {
            rgSearchResultWrapper.map().put("FLOW_SIGNATURE", flowSignatureDM);
        }

        return rgSearchResultWrapper.map();
    }

    /**
     * Default is 1. A missing GROUPING_CRITERIA keeps 1 silently; only 1 and 2 are taken from
     * input, and any other value falls back to 1 with a warning.
     */
    private int getGroupingCriteriaFromInput(DataMap inputDM) {
        int groupingCriteria = 1;
        final Integer criteriaFromInputDM = inputDM.getInteger("GROUPING_CRITERIA");
        if (criteriaFromInputDM != null) { // Careful to NULL value!!
            final int inputGroupingCriteria = criteriaFromInputDM;
            if (inputGroupingCriteria == 1
                    || inputGroupingCriteria == 2
                    || inputGroupingCriteria == 2) {
                // OK, input is valid --> simply use it
                groupingCriteria = inputGroupingCriteria;
            }
            else {
                Log.warning(this, "Bad grouping criteria given in input!! --> Default grouping will be made.");
            }
        }

        return groupingCriteria;
    }

    /**
     * This method returns the output map of the API request, transformed with the Data Map
     * Converter.
     * 
     * Note: @see getSearchResults(DataMap inMap, SiteContext ctx) for information about the
     * inMap.
     * 
     * @see RgService#getSearchResults(DataMap, SiteContext, DataMapConverter, DictionaryList)
     */
    @Override
    public DataMap getSearchResults(final DataMap inMap, final SiteContext ctx,
            final DataMapConverter converter, final DictionaryList dictionary) {
        Log.info(this,
                "getSearchResults(DataMap inMap, SiteContext ctx, DataMapConverter converter,"
                + " DictionaryList dictionary)");

        DataMap outputDataMap = getSearchResults(inMap, ctx);
        return postProcessResults(outputDataMap, ctx, inMap, converter, dictionary);
    }

    /**
     * A method that does some post-processing before and after calling the DMC:
     * - re-adds original restriction type list, corporate list and type of fare list
     * - adds the type of fare air if only unifares are targeted
     * - keeps the timatic remarks through the conversion
     * 
     * @param outputDataMap
     * @param ctx
     * @param inMap
     * @param converter
     * @param dictionary
     * @return the converted map
     */
    protected DataMap postProcessResults(final DataMap outputDataMap, final SiteContext ctx,
            final DataMap inMap, final DataMapConverter converter, final DictionaryList dictionary) {
        // Put the restriction type list back into the outmap
        final DataList restrictionTypeList = inMap.getDataList("RESTRICTION_TYPE_LIST");
        outputDataMap.put("RESTRICTION_TYPE_LIST", restrictionTypeList);

        // Put the corporate list back into the outmap
        final DataList corporateList = inMap.getDataList("CORPORATE_TYPE_OF_FARE_LIST");
        outputDataMap.put("CORPORATE_TYPE_OF_FARE_LIST", corporateList);

        final DataList typeOfFareList = inMap.getDataList("TYPE_OF_FARE_LIST");
        outputDataMap.put("TYPE_OF_FARE_LIST", typeOfFareList);

        // The air type of fare is added only when the site targets only unifares and the search
        // succeeded with TX_STATUS 0.
        if (FareDatabaseHandler.getBooleanParameter(ctx, "SITE_TARGET_ONLY_UNIFARES")) {
            if (outputDataMap.isThere("TX_STATUS") && (outputDataMap.getInteger("TX_STATUS").intValue() == 0)) {
                RgServiceUtils.addTypeOfFareAir(outputDataMap, typeOfFareList, (corporateList != null) && !corporateList.isEmpty());
            }
        }

        // Keep timatic remarks map
        DataMap timaticDM = null;
        DataList flightIndexDL = null;
        // Timatic data are kept outside the conversion and put back afterwards, only when both the
        // remarks and the converted map exist.
        if (outputDataMap.containsKey("timaticRemarks")) {
            timaticDM = outputDataMap.getDataMap("timaticRemarks");
            flightIndexDL = outputDataMap.getAsDataList("flightIndex");
        }

        final DataMap resultDM = converter.convert(outputDataMap, dictionary);

        // Push timatic remarks back
        if ((timaticDM != null) && (resultDM != null)) {
            resultDM.put("timaticRemarks", timaticDM);
            resultDM.put("flightIndex", flightIndexDL);
        }

        return resultDM;
    }

    /**
     * a method that allows a piece of businuess logic to run on the obtained recommendations
     * (filtering and / or sorting).
     * Note that if a pipeline manager is used, the additional processing of the recommendations is
     * done within the pipeline manager.
     * 
     * @param checkedMap DataMap of the inputs of the EJB checked by the DataCheck framework
     * @param ctx SiteContext
     * @param sortFilterCriteria DataMap with additional filtering and/or sorting criteria; may be
     *            any data used for filtering in later invocations of the method
     * @param decodedInMap decoded input elements
     * @param resultMap DataMap of the reco list resulting from the API call and business rule
     *            application
     * @param rgSearchResultWrapper Wrapper for Result information
     * @throws NoRgBusinessRecoException
     */
    protected void applyPostProcessing(final DataMap checkedMap, final SiteContext ctx,
            final DataMap sortFilterCriteria, final DataMap decodedInMap, final DataMap resultMap,
            final Result rgSearchResultWrapper) throws NoRgBusinessRecoException {
        // Needs m_pipelineHandler, which getSearchResults sets before calling this.
        if (m_pipelineHandler.isPipelineManagerAvailable()) {
            m_pipelineHandler.applyFiltering(checkedMap, ctx, sortFilterCriteria, decodedInMap,
                    resultMap, rgSearchResultWrapper);
        }
        else {
            // 'Classic' case without pipeline manager
            RgServiceUtils.parseAndSortRecommendations(checkedMap, ctx, sortFilterCriteria,
                    decodedInMap, resultMap, rgSearchResultWrapper);
        }
    }

    /**
     * 
     * @param decodedInMap
     *            decoded input map
     * @param siteContext
     * @return <code>true</code> iff the feature markup and discount is allowed
     */
    private static boolean isMarkupAndDiscountAllowed(final DataMap decodedInMap,
            final SiteContext siteContext) {
        boolean result = false;
        if (FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_ALLOW_MKP_DISCNT")) {
            final String tripType = decodedInMap.getString("TRIP_TYPE");
            // Only one-way ("O") and round-trip ("R") trip types qualify, and only when the site
            // allows markup and discount.
            if (tripType.equals("O") || tripType.equals("R")) {
                result = true;
            }
        }

        return result;
    }

    /**
     * 
     * @param siteContext
     * @return <code>true</code> iff the feature markup and discount is based on
     *         Rule Service
     */
    private static boolean isMarkupAndDiscountFromRules(final SiteContext siteContext) {
        // Markup and discount come from the rule service unless the site is set to use site fees.
        return !FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_USE_SITE_FEE");

    }

    private static void addErrorInResultWrapperForMarkupDiscountException(
            final InvalidMarkupDiscountException invalidMarkupDiscountException,
            final SiteContext ctx, final DataMap result_map, final Result crapResultWrapper) {
        // The wrapper is filled as failed, so abort() becomes true for the caller.
        final ErrorList errorList = new ErrorList();
        ListMessageHandler.addUserMessage(FareMessages.INVALID_MARKUP_DISCOUNT,
                "Invalid markup/discount !", errorList);
        final DataMap outputDataMap = ListMessageHandler.computeListMessageWithStatus(errorList,
                ctx);

        result_map.put("LIST_MSG", outputDataMap.getDataList("LIST_MSG"));
        result_map.put("TX_STATUS", Integer.valueOf(-1));
        crapResultWrapper.fill(result_map, false);
    }

    /**
     * Returns 0 when there is no destination list, 1 as soon as any destination has a non-zero
     * PLUS_DATE_RANGE or MINUS_DATE_RANGE, and 2 otherwise. For example, destinations with ranges
     * (0, 0) and (0, 3) give 1; all ranges absent or 0 give 2.
     */
    protected int determineRequestType(final DataMap inMap) {
        int requestType = 0;

        final DataList destinationList = inMap.getDataList("LIST_DESTINATION_EJB");
        if ((destinationList == null) || destinationList.isEmpty()) {
            return requestType;
        }

        for (int i = 0; i < destinationList.size(); i++) {
            final DataMap destination = destinationList.getDataMapAt(i);

            final Integer plusDateRange = destination.getInteger("PLUS_DATE_RANGE");
            if ((plusDateRange != null) && (plusDateRange.intValue() != 0)) {
                requestType = 1;
                break;
            }

            final Integer minusDateRange = destination.getInteger("MINUS_DATE_RANGE");
            if ((minusDateRange != null) && (minusDateRange.intValue() != 0)) {
                requestType = 1;
                break;
            }
        }

        if (requestType == 0) {
            requestType = 2;
        }
        return requestType;
    }

    /**
     * <b>Data Checking Framework</b>
     * 
     * Check the EJB inputs.
     * 
     * @param inMap input map of the call
     * 
     * @param ctx Site context
     * 
     * @param result that will encapsulate the checked input data
     * 
     */
    private static void checkInputForValidity(final DataMap inMap, final SiteContext ctx, final Result result) {
        // Null input or context gives TX_STATUS -1 without any message list.
        if ((inMap == null) || (ctx == null)) {
            DataMap resultsMap = new DataMap();
            resultsMap.put("TX_STATUS", Integer.valueOf(-1));
            Log.error(RgServiceImpl.class, "Input Map of EJB or site context objects are null");
            result.fill(resultsMap, false);
            return;
        }

        final DataMap ejbCheckOutputMap = new DataMap();
        final ErrorList errorList = new ErrorList();

        CheckEjbInput rioGrandeEjbInputChecker = new CheckEjbInput();
        boolean isInputOk = rioGrandeEjbInputChecker.doCheck(inMap, ctx, errorList,
                ejbCheckOutputMap);
        if (!isInputOk) {
            final DataMap resultsMap = new DataMap();
            resultsMap.put("TX_STATUS", Integer.valueOf(-1));

            final DataList listDestinations = ejbCheckOutputMap.getAsDataList("LIST_DESTINATION_EJB");

            final boolean multipleCitiesFound = RgServiceImpl.foundSeveralMatchesForLocationInput(listDestinations);
            if (multipleCitiesFound) {
                // The destination list is returned so the caller can show the candidate cities;
                // the error list is still mapped into the same response.
                resultsMap.put("LIST_DESTINATION_OUT", listDestinations);

                resultsMap.put("MULTIPLE_CITIES_MATCH", Boolean.TRUE);
                Log.warning(RgServiceImpl.class, "Multiple countries found for a city in input Map of EJB");
            }
            else {
                Log.warning(RgServiceImpl.class, "Input Map of EJB is not correct");
            }

            errorList.map(resultsMap, ctx);
            result.fill(resultsMap, false);
        }
        else {
            // On success the caller's own input map becomes the checked map, so later changes such
            // as updateInput are made on it.
            result.fill(inMap, true);
        }
    }

    /**
     * Stops at the first destination flagged MULTIPLE_CITIES_MATCH and removes the flag from that
     * destination only, so the flag does not appear inside each returned destination; the response
     * carries a single top-level flag instead.
     */
    private static boolean foundSeveralMatchesForLocationInput(final DataList listDestinations) {
        boolean multipleCities = false;

        if ((listDestinations == null) || listDestinations.isEmpty()) {
            return multipleCities;
        }

        final int destinationCount = listDestinations.size();
        for (int destinationIndex = 0; destinationIndex < destinationCount; destinationIndex++) {
            final DataMap currentDestination = listDestinations.getDataMapAt(destinationIndex);
            if (currentDestination == null) {
                continue;
            }

            if (currentDestination.getBool("MULTIPLE_CITIES_MATCH")) {
                multipleCities = true;
                currentDestination.remove("MULTIPLE_CITIES_MATCH");

                // The first match is sufficient
                return multipleCities;
            }
        }

        return multipleCities;
    }

    /**
     * <b>Data Checking Framework</b>
     * 
     * Decodes the common search parameters from the checked input.
     * 
     * @param checkedMap DataMap of input data which has already been checked through the Data Checking
     * Framework.
     * 
     * @param ctx Site context
     * 
     * @param result that will encapsulate the decoded input data
     */
    protected static void decodedInMap(final DataMap checkedMap, final SiteContext ctx, final Result result) {
        final DataMap outputMap = new DataMap();

        DecodeCommonFields rioGrandeDecoderWithDataCheckingFramework = new DecodeCommonFields();
        // Errors reported by the decoder are collected in a throw-away list; on failure the
        // response only has TX_STATUS -1.
        boolean decodeCommon = rioGrandeDecoderWithDataCheckingFramework.doCheck(checkedMap,
                new ErrorList(), ctx, outputMap);

        if (!decodeCommon) {
            final DataMap resultsMap = new DataMap();
            resultsMap.put("TX_STATUS", Integer.valueOf(-1));

            Log.error(RgServiceImpl.class, "Unable to decode the common search parameters");
            result.fill(resultsMap, false);
        }
        else {
            // add REFERENCE elements to travellers
            AddTravellerRefNumber addTravellerRefNumber = new AddTravellerRefNumber();
            // Reference numbers are added to travellers only when decoding succeeded.
            addTravellerRefNumber.addRefs(outputMap);
            result.fill(outputMap, true);
        }
    }

    /**
     * This implementation calls the verb Handler (either TQE or the MasterPricer API,
     * depending on a site parameter).
     * 
     * @param checkedMap DataMap of input data which has already been checked through the
     * Data Checking
     * Framework.
     * 
     * @param ctx Site context
     * 
     * @param decodedInMap DataMap of decoded input data
     * 
     * @param result a result object that will embed the API call output or error
     * 
     */
    private void callAPI(final DataMap checkedMap, final SiteContext ctx, final DataMap decodedInMap,
            final Result result) {
        DataMap apiResultsMap = null;

        boolean apiSuccess = true;

        // Prepare data to be sent to API depending on what data we get as input
        DataMap apiQueryInMap = new PrepareAPIInput(ctx).prepare(checkedMap);
        // add restricted lookup code data to query if it is in checkedMap
        if (checkedMap.containsKey("RESTRICTED_LOOKUP_CODE")) {
            apiQueryInMap.put("RESTRICTED_LOOKUP_CODE",
                    checkedMap.getDataMap("RESTRICTED_LOOKUP_CODE"));
        }

        // For every airport in an airSegment if it is in the multiairport table then replace the
        // airports list in the airSegment
        // by the list determined from the table.
        MultiAirportSearchProcessor.processAirSegments(apiQueryInMap, ctx);

        // if "LIST_TRAVELLER" not exist in decodedInMap, try to add from apiQueryInMap
        // which is acquired from checkedMap
        if (decodedInMap.getAsDataList("LIST_TRAVELLER") == null) {
            decodedInMap.put("LIST_TRAVELLER", apiQueryInMap.getAsDataList("LIST_TRAVELLER"));
        }

        ErrorList errorList = new ErrorList();
        boolean noErrors = true;
        try {
            // Get LowFare recommendations: choose calling TQE or API according to site parameter
            String enableTqeStr = ctx.getStringParameter("SITE_ENABLE_TQE");
            // TQE is used only when the site parameter equals "true", case ignored; any other
            // value or a missing one selects the MasterPricer verb handler.
            if ((enableTqeStr != null) && enableTqeStr.equalsIgnoreCase("true")) {
                apiResultsMap = callVerbHandlerClient(apiQueryInMap,
                        checkedMap.getDataMap("TQE_SEARCH_INPUT"), ctx);
            }
            else {
                apiResultsMap = callVerbHandlerClient(apiQueryInMap, ctx);
            }
        } catch (final RgException ex) {
            apiSuccess = false;
            ListMessageHandler.addUserMessage(RgMessages.API_APPLICATION_ERROR,
                    "The API search query has failed", errorList, ex);
            FunctionalLogger.log(this, 23, "Availability",
                    -1, " Rio Grande exception thrown from Verb Handler: " + ex.getMessage());
        } catch (final RemoteException ex) {
            apiSuccess = false;
            ListMessageHandler.addUserMessage(RgMessages.API_APPLICATION_ERROR,
                    "Communication problems occured", errorList, ex);
            Log.error(this, "Remote exception thrown from Verb Handler", ex);
        } catch (KeyNotFoundException e) {
            Log.error(this, "KeyNotFoundException for TQE site parameter.", e);
        }

        // Check if we get errors in the output
        if (apiSuccess && (apiResultsMap != null)) {
            // Only the first API message is turned into a user message. The result is still filled
            // as successful, so recommendations are decoded even when the API sent a warning or an
            // error message.
            if (apiResultsMap.containsKey("LIST_MSG_API")) {
                final DataList listMsgApi = apiResultsMap.getAsDataList("LIST_MSG_API");

                if ((listMsgApi != null) && (!listMsgApi.isEmpty())) {
                    final DataMap msgApi = listMsgApi.getFirstDataMap();

                    if (msgApi != null) {
                        final Integer fareErrorId = getFareErrorIdFromAPIMsg(msgApi,
                                RgMessages.API_APPLICATION_ERROR);
                        final String errorLogMsg = getErrorLogMsgFromAPIMsg(msgApi,
                                "The API search query has failed");
                        final Integer apiSubErrorCode = msgApi.getInteger("ERROR_NUMBER");
                        final String apiSubErrorMessage = msgApi.getString("ERROR_TEXT");

                        ListMessageHandler.addUserMessage(fareErrorId, apiSubErrorCode,
                                apiSubErrorMessage, errorLogMsg, errorList);
                        ListMessageHandler.addListMessageToDataMap(apiResultsMap, errorList, ctx);
                    }
                }
            }
        }
        else {
            noErrors = false;
            apiResultsMap = new DataMap();
            apiResultsMap.put("TX_STATUS", Integer.valueOf(-1));

            if (!apiSuccess) {
                ListMessageHandler.addListMessageToDataMap(apiResultsMap, errorList, ctx);
            }
        }

        // Excluded airlines are checked only when the API call succeeded and returned a map.
        if (noErrors) {
            // Check excluded airlines (API reco having excluded marketing airline case)
            RgServiceUtils.checkExcludedAirlines(apiQueryInMap, apiResultsMap);
        }

        // Fill result
        result.fill(apiResultsMap, noErrors);
    }

    private Integer getFareErrorIdFromAPIMsg(final DataMap apiMsg, final Integer defErrorId) {
        final Integer msgErrorId = apiMsg.getInteger("FARE_ERROR_ID");
        return msgErrorId != null ? msgErrorId : defErrorId;
    }

    private String getErrorLogMsgFromAPIMsg(final DataMap apiMsg, final String defLogMsg) {

        final String msgErrorType = apiMsg.getString("ERROR_TYPE");

        // E, F: Blocking errors
        // W, I: Non blocking errors
        // Any other type: default message
        if (("F".equalsIgnoreCase(msgErrorType)) || ("E".equalsIgnoreCase(msgErrorType))) {
            return "The API search query has failed";
        }
        if (("W".equalsIgnoreCase(msgErrorType)) || ("I".equalsIgnoreCase(msgErrorType))) {
            return "Non blocking errors in API search reply";
        }
        return defLogMsg;
    }

    /**
     * Gets the search results from the low fare API, by delegating to
     * {@link RgVerbHndlrClient}.
     * Subclasses may override to provide a different way to get search
     * results.
     * 
     * @param inMap The input MasterPricer parameters
     * @param ctx The SiteContext
     * @return A DataMap holding the raw output from the low fare API
     * @throws RgException
     * @throws RemoteException
     */
    protected DataMap callVerbHandlerClient(final DataMap inMap, final SiteContext ctx)
            throws RgException, RemoteException {
        return new RgVerbHndlrClient().getSearchResults(inMap, getSiteAPIParams(ctx));
    }

    /**
     * gets the search results from TQE
     * 
     * @param inMap The input MasterPricer parameters
     * @param tqeSearchInput the input map for TQEVerbHandler
     * @param ctx The SiteContext
     * @return A DataMap holding the raw output
     * @throws RgException
     * @throws RemoteException
     * @throws KeyNotFoundException
     */
    protected DataMap callVerbHandlerClient(final DataMap inMap, final DataMap tqeSearchInput,
            final SiteContext ctx) throws RgException, RemoteException,
            KeyNotFoundException {
        return new TqeVerbHndlrClient().getSearchResults(inMap, tqeSearchInput,
                ctx.getParameters(TQEVerbHandler.APIPARAMETERS), ctx);
    }

    /**
     * Returns the map of parameters required to access the MasterPricer API.
     * 
     * @param ctx
     *            A <code>SiteContext</code> object
     * @return A <code>DataMap</code> containing the required parameters, or null
     *         if the context is null
     * @throws RemoteException
     */
    protected static DataMap getSiteAPIParams(final SiteContext ctx) throws RemoteException {
        DataMap apiParams = null;

        // A null context gives null parameters.
        if (ctx != null) {
            apiParams = ctx.getParameters(AmadeusVerbHandler.getSiteParameters());
        }

        return apiParams;
    }

    /**
     * Assigns a "Plan&go" group ID to each recommendation.
     * 
     * @param recommendationList
     * @param recoGroupIdentifier
     * @param noBusinessRulesAtAll
     *            <code>true</code> iff no business rules were applied
     */
    protected static final void setPlanitgoGroupIds(final DataList recommendationList,
            final RgGroupIdentificationManager recoGroupIdentifier,
            final boolean noBusinessRulesAtAll) {

        for (int recoIndex = 0; recoIndex < recommendationList.size(); recoIndex++) {
            final DataMap aRecoDM = (DataMap) recommendationList.get(recoIndex);

            final int groupId = recoGroupIdentifier.getGroupId(aRecoDM, noBusinessRulesAtAll);
            final Integer groupIdInt = Integer.valueOf(groupId);
            // Each recommendation gets GROUP_ID; FARE_QUOTE_GROUP_ID is removed so only the new
            // name appears in the output.
            aRecoDM.put("GROUP_ID", groupIdInt);
            // For now, remove this output element using RG terminology
            aRecoDM.remove("FARE_QUOTE_GROUP_ID");
        }
    }

    /**
     * Calls the API (see callAPI()) and decodes its response.
     * 
     * It deals with other errors that a pure API error (see callAPI() for that
     * aspect).
     * 
     * @param checkedInputMap
     * @param ctx
     * @param decodedInMap
     * @param rgSearchResultWrapper
     * @throws NoRgApiRecoException
     * @throws FareInvalidConfigException
     */
    protected void callAPIandScanResponse(final DataMap checkedInputMap, final SiteContext ctx,
            final DataMap decodedInMap, final Result rgSearchResultWrapper)
            throws NoRgApiRecoException, FareInvalidConfigException {
        // Make actual API call
        callAPI(checkedInputMap, ctx, decodedInMap, rgSearchResultWrapper);
        if (rgSearchResultWrapper.abort()) {
            return;
        }
        DataMap apiResultsMap = rgSearchResultWrapper.map();

        // Runs before decoding, on the raw API map.
        RgServiceUtils.checkNumberOfRecommendations(apiResultsMap);
        // Create input for cabinFromRBDResolver object == airlinesList
        final Set airlinesSet = new HashSet();
        final DataList airlinesDL = new DataList();
        final DataList tmp = apiResultsMap.getAsDataList("LIST_INVOLVED_AIRLINES");
        for (int i = 0; i < tmp.size(); i++) {
            final String airlineCode = (String) tmp.get(i);
            airlinesSet.add(airlineCode);
            // pass this list to the cache for second and following calls
            airlinesDL.add(airlineCode);
        }

        // Enhanced AIRIMP will be activated if the site parameter is set and 'type of fare "RU"' is requested,
        // or if the search is made against a corporate
        final boolean isEnhancedAIRIMPrequired = FareDatabaseHandler.getBooleanParameter(
                ctx, "SITE_ALLOW_ENHANCE_AIRIMP")
                && checkedInputMap.getAsDataList("TYPE_OF_FARE_LIST").contains("RU")
                || containsCorporateId(checkedInputMap);

        // pass this list to the cache for second and following calls
        if (m_rgResultsCache != null) {
            m_rgResultsCache.m_listInvolvedAirlinesDL = airlinesDL;
        }

        final CabinFromRBDResolver rbdSolver = new CabinFromRBDResolver(ctx, airlinesSet, isEnhancedAIRIMPrequired);
        final DecodeAPIResult decodeAPIResult = new DecodeAPIResult(rbdSolver);

        final DataMap resultsMap = new DataMap();

        final boolean decodeApi = decodeAPIResult.doCheck(apiResultsMap, new ErrorList(), ctx, resultsMap);

        if (decodeApi == false) {
            Log.error(this, "Errors in decoding API results.");

            resultsMap.put("TX_STATUS", Integer.valueOf(-1));
            rgSearchResultWrapper.fill(resultsMap, false);
        }
        else {
            if (decodedInMap != null) {
                final DataList travList = decodedInMap.getAsDataList("LIST_TRAVELLER");
                // Travellers are copied into the decoded results only when the list exists and is
                // not empty.
                if ((travList != null) && (!travList.isEmpty())) {
                    resultsMap.put("LIST_TRAVELLER", travList);
                }
            }
            // Timatic remarks and the flight index are taken over from the raw API map because
            // decoding builds a new result map.
            if (apiResultsMap.containsKey("timaticRemarks")) {
                resultsMap.put("timaticRemarks", apiResultsMap.getDataMap("timaticRemarks"));
                resultsMap.put("flightIndex", apiResultsMap.getAsDataList("flightIndex"));
            }

            rgSearchResultWrapper.fill(resultsMap, true);
        }
    }

    /**
     * Check if input include corporate ID, which also requires enhanced AIRIMP.
     * 
     * @param checkedInputMap
     *            Including DataMap CORPORATE_TYPE_OF_FARE_LIST
     * @return True if corporate ID exist.
     */
    private boolean containsCorporateId(final DataMap checkedInputMap) {
        boolean hasCorporateId = false;

        final DataList corporate = checkedInputMap.getAsDataList("CORPORATE_TYPE_OF_FARE_LIST");
        // Only the first two corporate entries are looked at; a CORP_IDENTITY key in either one is
        // enough, and entries from the third on are ignored.
        if ((corporate != null)
                && ((corporate.size() > 0) && (corporate.getFirstDataMap() != null)
                        && corporate.getFirstDataMap().containsKey("CORP_IDENTITY")
                        || (corporate.size() > 1)
                        && ((corporate.getDataMapAt(1)) != null)
                        && corporate.getDataMapAt(1).containsKey("CORP_IDENTITY"))) {
            hasCorporateId = true;
        }

        return hasCorporateId;
    }

    /**
     * Applies the business rules on the API recommendations (through the pipeline manager if
     * available, else markup and discount if allowed), then tags all recommendations with a
     * group ID.
     * 
     * @param checkedInputMap DataMap of input data which has already been checked through the
     * Data Checking
     * Framework.
     * @param ctx
     * @param decodedInMap
     * @param rgSearchResultWrapper a wrapper for information about the results of the RG search
     * @throws NoRgApiRecoException
     */
    protected void applyBusinessRules(final DataMap checkedInputMap, final SiteContext ctx, final DataMap decodedInMap,
            final Result rgSearchResultWrapper) throws NoRgApiRecoException {
        if (rgSearchResultWrapper.abort()) {
            return;
        }

        final DataMap masterPricerFreshRecommendationsDM = rgSearchResultWrapper.map();

        // Stays TRUE when neither the pipeline nor markup and discount ran; the grouping manager
        // receives this flag for every recommendation.
        Boolean noBusinessRulesAtAll = Boolean.TRUE;
        if (m_pipelineHandler.isPipelineManagerAvailable()) {
            // Apply manipulation of API results and business rules using pipeline manager
            m_pipelineHandler.alterAPIResultsAndApplyBusinessRules(ctx, checkedInputMap,
                    masterPricerFreshRecommendationsDM, rgSearchResultWrapper);
            noBusinessRulesAtAll = Boolean.FALSE;
        }
        else {
            // ---------------------------------------------------------------------------------
            // 'Classic' (non-pipeline) case
            // ---------------------------------------------------------------------------------

            // ---------------------------------------------------------------------
            // Markup and Discount
            // ---------------------------------------------------------------------
            if (isMarkupAndDiscountAllowed(decodedInMap, ctx)) {
                final MarkupDiscountManager feeManager = new MarkupDiscountManager(ctx);

                // Rule criteria are collected only when the site does not use site fees; process()
                // runs in both modes.
                if (isMarkupAndDiscountFromRules(ctx)) {
                    // Fetch rules and collect criteria
                    feeManager.collectMarkupAndDiscountRulesCriteria(decodedInMap,
                            masterPricerFreshRecommendationsDM);
                }

                try {
                    // process mark up & discount rules
                    feeManager.process(masterPricerFreshRecommendationsDM);
                    noBusinessRulesAtAll = Boolean.FALSE;
                } catch (final InvalidMarkupDiscountException invalidMarkupDiscountException) {
                    FunctionalLogger.log(this, 6,
                            "Markup-discount", FareMessages.INVALID_MARKUP_DISCOUNT,
                            "InvalidMarkupDiscountException caught in RgServiceImpl; "
                                    + invalidMarkupDiscountException.getMessage());
                    // Marks the result as failed with TX_STATUS -1, so the grouping step below is
                    // skipped.
                    addErrorInResultWrapperForMarkupDiscountException(invalidMarkupDiscountException,
                            ctx, masterPricerFreshRecommendationsDM, rgSearchResultWrapper);
                }
            }
            // else: no additional business rules
        }

        // Group ids are set only when no earlier step aborted the result.
        if (!rgSearchResultWrapper.abort()) {
            // For both pipeline manager case and non-pipeline-manager 'standalone' case:
            // tag all reco-s with a group ID
            final DataList recoDataList = rgSearchResultWrapper.map().getDataList("LIST_RECOMMENDATION");

            if (m_recoGroupIdentifier != null) { // Should usually not be null, but protect if null
                setPlanitgoGroupIds(recoDataList, m_recoGroupIdentifier, noBusinessRulesAtAll);
            }
            else {
                Log.error(this,
                        "No grouping manager initialized - could not properly set MasterPricer recommendation groups");
            }
        }
    }

    /**
     * number of bounds in the flight concerned by the query.
     * 
     * @param inMap
     *            : the EJB input Map.
     * 
     * @return : number of bounds in the flight concerned by the query.
     */
    protected int numberOfBounds(final DataMap inMap) {
        // Equals the number of LIST_DESTINATION_EJB entries; 0 when the list is missing or empty.
        int numberOfBounds = 0;

        final DataList destinationList = inMap.getDataList("LIST_DESTINATION_EJB");

        if ((destinationList == null) || destinationList.isEmpty()) {
            return numberOfBounds;
        }

        numberOfBounds = destinationList.size();
        return numberOfBounds;
    }

    /**
     * Updates the cache content tracker: the number of recommendations got from the API call is
     * stored for the page ticket of the request.
     * 
     * @param inMap
     *            : EJB Input Map.
     * @param resultMap
     *            : DataMap with the results of the recommendations.
     * 
     */
    protected void updateCacheContentTracker(final DataMap inMap, final DataMap resultMap) {
        // "PAGE_TICKET" key
        Integer pageTicket;
        // Requests without PAGE_TICKET share key -1; a repeated ticket overwrites the earlier
        // count. For example, ticket 3 with 25 recommendations stores 3 -> 25.
        if (inMap.getInteger("PAGE_TICKET") == null) {
            pageTicket = Integer.valueOf(-1);
        }
        else {
            pageTicket = inMap.getInteger("PAGE_TICKET");
        }

        // NUMBER_OF_API_RECO key
        final int numberOfRecos = resultMap.getDataList("LIST_RECOMMENDATION").size();

        // Requires a cache with a tracker; getSearchResults creates the tracker just before
        // calling this.
        final HashMap cacheContextTracker = m_rgResultsCache.getCacheContentTracker();
        cacheContextTracker.put(pageTicket, Integer.valueOf(numberOfRecos));
    }

    /**
     * Update the inMap by adding a PRICE_SCHEME_REFERENCE (if necessry)
     * @param inMap
     * @param ctx
     * @param updateErrorList receives a warning if the configured price scheme reference is invalid
     */
    private static void updateInput(final DataMap inMap, final SiteContext ctx, final ErrorList updateErrorList) {

        final Boolean serviceFeeMgrUsed;
        // First check if input map has no PRICE_SCHEME_REFERENCE element already.
        // --> that would cancel call.
        if (inMap.getString("PRICE_SCHEME_REFERENCE") == null) {
            serviceFeeMgrUsed = FareDatabaseHandler.getBooleanParameter(
                    ctx, "SITE_USE_SFM");
        }
        else {
            serviceFeeMgrUsed = null;
        }

        if ((serviceFeeMgrUsed != null) && serviceFeeMgrUsed.booleanValue()) {
            // add PriceSchemeReference (up to 8 digits)
            final String priceSchemeRef = FareDatabaseHandler.getStringParameter(
                    ctx, "SITE_SFM_PSR");
            if (priceSchemeRef != null) {
                boolean validationSuccess = true;

                // Accepted only with at most 8 characters, each one of 0-9: "12345678" is put into
                // the input, while "123456789" or "12A4" is rejected.
                if (priceSchemeRef.length() <= 8) {
                    final String validChars = "0123456789";
                    for (int i = 0; i < priceSchemeRef.length(); i++) {
                        final char aChar = priceSchemeRef.charAt(i);
                        if (validChars.indexOf(aChar) == -1) {
                            validationSuccess = false;
                            break;
                        }
                    }
                }
                else {
                    validationSuccess = false;
                }

                if (validationSuccess) {
                    inMap.put("PRICE_SCHEME_REFERENCE", priceSchemeRef);
                }
                else {
                    // A rejected reference does not stop the search; it becomes a warning ("W")
                    // with sub-error 1700, added to the response after post-processing.
                    final com.dalrotia.ocg.framework.error.Error error = new com.dalrotia.ocg.framework.error.Error(
                            ListMessageHandler.getUserErrorCode(FareDrivenMessages.NO_FEE_RETURNED).intValue(), (ArrayList) null, "W");
                    final SubError subError = new SubError(1700, 0);
                    error.setSubError(subError);
                    updateErrorList.add(error, true);
                }
            }
        }
    }
}
