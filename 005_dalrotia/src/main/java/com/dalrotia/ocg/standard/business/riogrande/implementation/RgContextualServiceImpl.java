package com.dalrotia.ocg.standard.business.riogrande.implementation;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.util.FareFunctionalLogger;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.riogrande.RgMessages;
import com.dalrotia.ocg.standard.business.riogrande.api.RgVerbHndlrClient;
import com.dalrotia.ocg.standard.business.riogrande.common.RgConstants;
import com.dalrotia.ocg.standard.business.riogrande.common.RgException;
import com.dalrotia.ocg.standard.business.riogrande.datacheck.input.CheckEjbInput;
import com.dalrotia.ocg.standard.util.fare.datamapconverter.DataMapConverter;
import com.dalrotia.ocg.standard.util.fare.datamapconverter.DictionaryList;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.FunctionalLogger;
import com.dalrotia.ocg.util.log.Log;

import java.rmi.RemoteException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * This class is intended to implement a recommendations service which can be
 * contextual. The main business function being developed in this class is the
 * logic behind subsequent calls to the MasterPricer API (send a request with
 * different sets of dates, reusing the results already cached).
 */
public class RgContextualServiceImpl extends RgServiceImpl {

    /**
     * In a stateless call, this field is null. In a subsequent MasterPricer
     * calls context, it is populated to reuse the recommendations already
     * filtered (referenced, optimized...) with a previous call to the API.
     */
    DataMap m_previouslyCachedResults;

    RgContextualServiceImpl(RgResultsCache rgResultsCache) {
        super(rgResultsCache);
    }

    /**
     * Create the RioGrande main service to send a contextual request to the
     * MasterPricer availabilities service, then convert the result with the
     * given dictionary.
     * 
     * If the search request is an illegal one, the method will return an
     * error list within the DataList for LIST_MSG element.
     * 
     * @param inMap
     *            the input definition of the rioGrande 'wrapper' ejb.
     * @param ctx
     *            the site context object.
     * @param converter
     *            the data map converter to use to convert the result into the
     *            dictionary.
     * @param dictionary
     *            the dictionary.
     * @return the result as a dataMap closed to the dictionary definition, or
     *         null if an error occurred.
     */
    public DataMap getNewSearchResults(final DataMap inMap,
            final SiteContext ctx, final DataMapConverter converter,
            final DictionaryList dictionary) {
        Log.info(
        		this,
        		"getSearchResults(DataMap inMap, SiteContext ctx, DataMapConverter converter, DictionaryList dictionary)");
        DataMap result = null;
        try {
            DataMap outputDataMap = getNewSearchResults(inMap, ctx);
            DataList restrictionTypeList = inMap
                    .getDataList("RESTRICTION_TYPE_LIST");
            // The restriction types come from the input, since the service result does not carry
            // them. The converter needs them.
            outputDataMap.put("RESTRICTION_TYPE_LIST", restrictionTypeList);
            result = converter.convert(outputDataMap, dictionary);

        } catch (Exception e) {
            Log.error(
            		this,
                    "Error in RgContextualServiceImpl.getNewSearchResults : ", e);
        }
        // Any exception, including one from the converter, ends in a null result.
        return result;
    }

    /**
     * Create the RioGrande main service to send a contextual request to the
     * MasterPricer availabilities service.
     * 
     * @param inMap
     *            the input definition of the rioGrande 'wrapper' ejb.
     * @param ctx
     *            the site context object.
     * @return the result as a dataMap compatible with the dictionary.
     */
    public DataMap getNewSearchResults(final DataMap inMap,
            final SiteContext ctx) {
        Result result = new Result();

        Integer pageTicket = inMap.getInteger("PAGE_TICKET");

        // Check if user performed a 'back' operation; if so, the request type
        // is reset to the one of the initial request.
        boolean backFlag = isBack(pageTicket);

        // A back from a combined page resets the type to the original wide (1) or deep (2).
        // Without this, the repeated use case check below would see type 3 or 4 and reject the
        // back.
        if (backFlag) {
            if (m_rgResultsCache.getRequestType() == 3) {
                m_rgResultsCache.setRequestType(1);
            } else if (m_rgResultsCache.getRequestType() == 4) {
                m_rgResultsCache.setRequestType(2);
            }
        }

        /* ************************ */
        /* Validation and exception */
        /* ************************ */

        // Check for business (error codes) errors case:
        // - Illegal number of bounds
        // - Repeated wide request
        // - Repeated deep request
        // - Repeated use cases
        Integer errorCode = RgConstants.WD_NO_ERROR;
        // The checks run in this order and stop at the first error found. Only that one code
        // reaches the user.
        errorCode = checkErrorCase(RgMessages.WD_ILLEGAL_NUMBER_OF_BOUNDS_ERROR, inMap);
        // Only if no error is detected do further checks.
        if (errorCode.equals(RgConstants.WD_NO_ERROR)) {
            errorCode = checkErrorCase(RgMessages.WD_REPEATED_WIDE_REQUEST_ERROR, inMap);
        }
        if (errorCode.equals(RgConstants.WD_NO_ERROR)) {
            errorCode = checkErrorCase(RgMessages.WD_REPEATED_DEEP_REQUEST_ERROR, inMap);
        }
        if (errorCode.equals(RgConstants.WD_NO_ERROR)) {
            errorCode = checkErrorCase(RgMessages.WD_REPEATED_USE_CASE_ERROR, inMap);
        }

        // If an error code was returned, create an error message and return it.
        if (!errorCode.equals(RgConstants.WD_NO_ERROR)) {
            DataMap resultsMap = new DataMap();
            ErrorList errorList = new ErrorList();
            ListMessageHandler.addUserMessage(errorCode, "Wide and Deep use case failed", errorList);
            ListMessageHandler.addListMessageToDataMap(resultsMap, errorList, ctx);
            // A TX_STATUS of -1 marks these business error results. They are returned without
            // touching the cache.
            resultsMap.put("TX_STATUS", -1);
            return resultsMap;
        }

        // Determine request type using existing cache results.
        int requestType = determineRequestType(inMap);

        /* ************** */
        /* Initialization */
        /* ************** */
        DataMap searchData = null;
        if (requestType == 4) {
            searchData = buildDeepThenWideSearchData(inMap);
        } else if (requestType == 3) {

            // Specific check for wide then deep : prior to performing the
            // request we need to check if deep dates are in the range of the
            // cache content.
            errorCode = checkErrorCase(
                    RgMessages.WD_DEEP_DATES_OUT_OF_WIDE_RANGE_ERROR, inMap);
            // The out-of-range check applies only to wide then deep. It runs before the request
            // type is stored in the cache.
            if (!errorCode.equals(RgConstants.WD_NO_ERROR)) {
                ErrorList errorList = new ErrorList();
                ListMessageHandler
                        .addUserMessage(errorCode, "Wide and Deep use case failed",
                                errorList);
                DataMap resultsMap = new DataMap();
                resultsMap.put("TX_STATUS", -1);
                ListMessageHandler.addListMessageToDataMap(resultsMap,
                        errorList, ctx);
                return resultsMap;
            }

            // Build request.
            searchData = buildWideThenDeepSearchData(inMap);
        }
        m_rgResultsCache.setRequestType(requestType);

        // The check result only leads to a log warning. The request is sent whatever it finds.
        checkInputForValidity(searchData, ctx, result);

        // Keep the cached results, to be concatenated with the new ones.
        m_previouslyCachedResults = m_rgResultsCache.deflate();

        // Check if this is a back.
        if (backFlag) {
            // we need to delete the 'tail' of the result, to avoid having it
            // merged with new ones.
            m_previouslyCachedResults = deleteSubsequentRequestResults(
                    m_previouslyCachedResults, pageTicket);
        }

        initializeBusinessRuleHelpers(m_rgResultsCache.getInMap());

        /* ********* */
        /* API Calls */
        /* ********* */

        try {
            callAPIandScanResponse(searchData, ctx, m_rgResultsCache.m_decodedInMap,
                    result);

            // Restore the reco group identifier with the cached recommendations.
            DataList recoListDL = m_previouslyCachedResults
                    .getDataList("LIST_RECOMMENDATION");
            if (recoListDL != null) {
                // The identifier is only re-seeded when cached recommendations exist.
                m_recoGroupIdentifier.initializeWithExistingRecos(recoListDL);
            }

            // Business rules use the decoded input held in the cache, not the current inMap.
            applyBusinessRules(searchData, ctx, m_rgResultsCache.m_decodedInMap,
                    result);

            // On abort, the partial result is returned before any merge. The cache content and the
            // tracker are left untouched.
            if (result.abort()) {
                return result.map();
            }
        } catch (NoRgApiRecoException noRgApiRecoException) {
            // Add a special error message to indicate that no recommendation was found on
            // MasterPricer side.
            // We don't return directly, since the recommendations that were already present
            // in the cache need to be returned.
            // A message is created, containing both the errors from the API
            // and a new error explaining that we received a valid result with no recommendations.
            DataMap subsequentOutputDM = result.map();
            // The API call may fail before the result map is filled. An empty filled map is put in
            // so that buildConcatenatedOutput, which reads the new results without a null check,
            // still has a map to read.
            if (subsequentOutputDM == null) {
                // Initialize result
                subsequentOutputDM = new DataMap();
                result.fill(subsequentOutputDM, true);
            }
            DataMap noRecoWarningAndStatusDM = RgServiceUtils
                    .createApiErrorMessageWithStatusFromApiResult(
                            RgMessages.NO_RECO_FOUND_API_SUBSEQUENT_WARNING,
                            0, noRgApiRecoException
                                    .getApiSubError().getCode(),
                            noRgApiRecoException.getApiSubError()
                                    .getMessage(),
                            "No MasterPricer API reco found, or no API recos "
                                    + "left after business rule application", ctx);

            // No return here. The flow continues so the recommendations already cached are merged
            // and returned with this warning.
            subsequentOutputDM.putAll(noRecoWarningAndStatusDM);

        } catch (FareFunctionalException fareFunctExc) {
            FareFunctionalLogger.logFromException(this,
                    s_masterPricerAvailFlowSignature, fareFunctExc);
            // The cache is left as it was before this call.
            return RgServiceUtils.createUserErrorFromInternalFareErrorCode(
                    fareFunctExc.getErrorId(), fareFunctExc.getMessage(), ctx);
        }

        /* **************************************** */
        /* Deal with post business rules processing */
        /* **************************************** */

        DataMap concatenatedOutput = buildConcatenatedOutput(
                m_previouslyCachedResults, result.map());
        // Save output call to the API.
        m_rgResultsCache.inflate(concatenatedOutput);
        // Don't forget to also update the
        // CacheContentTracker.
        updateCacheContentTracker(inMap, concatenatedOutput);

        // Apply post-processing business rules.
        DataMap decodedInMap = null;
        DataMap sortFilterCriteria = null;
        // This is the cache's own criteria map, so the values written below stay in it for later
        // calls. Both are set to the cache maximum so post-processing works on every cached
        // recommendation rather than on one page.
        sortFilterCriteria = m_rgResultsCache.m_sortFilterCriteria;
        sortFilterCriteria.put("NUM_RECOMM_PER_PAGE", RgConstants.WD_MAX_NUMBER_OF_RECOS_IN_CACHE);
        sortFilterCriteria.put("NUM_RECOMM_REQ", RgConstants.WD_MAX_NUMBER_OF_RECOS_IN_CACHE);
        decodedInMap = m_rgResultsCache.m_decodedInMap;

        // Sort, filter recommendations, reference them, add rgSortIndexes...
        try {
            applyPostProcessing(inMap, ctx, sortFilterCriteria, decodedInMap,
                    concatenatedOutput, result);
        } catch (NoRgBusinessRecoException fareFunctionalExc) {
            // Filters have removed every recommendation.
            String logMessage = fareFunctionalExc.getMessage();
            FareFunctionalLogger.logFromException(this,
                    s_masterPricerAvailFlowSignature, fareFunctionalExc);
            // The cache was already inflated with the concatenated output above. The user gets an
            // error, but the cache keeps every recommendation.
            return RgServiceUtils.createUserErrorFromInternalFareErrorCode(
                    fareFunctionalExc.getErrorId(), logMessage, ctx);
        }

        return result.map();
    }

    /**
     * Send the subsequent request to the MasterPricer API, along with the
     * previously cached results.
     * 
     * @param inMap
     *            the search data of the subsequent request.
     * @param ctx
     *            the site context object.
     * @return the new MasterPricer search results.
     * @throws RgException
     *             if there are no cached results.
     * @throws RemoteException
     */
    @Override
    protected DataMap callVerbHandlerClient(final DataMap inMap, final SiteContext ctx)
            throws RgException, RemoteException {

        // This is null only in a stateless call. getNewSearchResults sets it from the deflated
        // cache before any API call.
        if (m_previouslyCachedResults == null) {
            throw new RgException(
                    "Subsequent call to MasterPricer API asked, but no cached results.");
        }
        return new RgVerbHndlrClient()
                .getNewSearchResults(inMap, getSiteAPIParams(ctx),
                        m_previouslyCachedResults,
                        m_rgResultsCache.m_listInvolvedAirlinesDL);
    }

    /**
     * This method will log a warning if the input is malformed.
     * 
     * @param inMap
     *            the search criteria, used to generate the request
     * @param ctx
     *            the site context object.
     * @param result
     *            the final result object.
     */
    private static void checkInputForValidity(
    		final DataMap inMap, final SiteContext ctx, final Result result) {

        CheckEjbInput rioGrandeEjbInpoutChecker = new CheckEjbInput();

        ErrorList validationMessageList = new ErrorList();
        DataMap modifiedInputDM = new DataMap();

        // The messages and modified input filled by the checker are not used afterwards.
        boolean isInputOk = rioGrandeEjbInpoutChecker.doCheck(inMap, ctx,
                validationMessageList, modifiedInputDM);

        if (!isInputOk) {
        	Log.warning(
        			RgContextualServiceImpl.class,
        			"The input built is not okay, with standard input validation for MasterPricer.");
        }
    }

    /**
     * This method will concatenate the recommendations of the 2 maps, and keep
     * the new messages, to return a complete result
     */
    private DataMap buildConcatenatedOutput(final DataMap previousResults, final DataMap newResults) {
        Log.info(this, "buildConcatenatedOutput(DataMap newResults, Integer pageTicket)");

        // No copy is made. The previous results map and its LIST_RECOMMENDATION are changed in
        // place and returned.
        DataMap dataMapToReturn = previousResults;

        // The new results may have no list of reco.
        DataList newRecoDL = newResults.getDataList("LIST_RECOMMENDATION");

        if (newRecoDL != null) {
            // When the new results carry recommendations, the previous results must carry a
            // LIST_RECOMMENDATION too, since addAll is called on it directly.
            DataList concatenatedRecommendationDataList = previousResults.getDataList("LIST_RECOMMENDATION");
            concatenatedRecommendationDataList.addAll(newRecoDL);
            dataMapToReturn.put("LIST_RECOMMENDATION", concatenatedRecommendationDataList);

            // in parallel update num_recomm_avail:
            dataMapToReturn.put("NUM_RECOMM_AVAIL",
                    Integer.valueOf(concatenatedRecommendationDataList.size()));
        }

        // Log a message to warn about the presence of previous cached warnings,
        // to be overwritten by new warnings.
        DataList newResultMsgDL = newResults.getDataList("LIST_MSG");
        if (newResultMsgDL != null) {
            DataList previousWarning = previousResults.getDataList("LIST_MSG");
            if (previousWarning != null) {
                FunctionalLogger
                        .log(
                        		this,
                                6,
                                "MasterPricer",
                                -1,
                                "Losing a message that was previously stored"
                                        + " in the RioGrande cache: " + previousWarning);
            }
            // New messages replace all previous ones. When the new results have no LIST_MSG, the
            // cached messages are kept.
            dataMapToReturn.put("LIST_MSG", newResultMsgDL);
        }

        return dataMapToReturn;
    }

    /**
     * Combine the type of the previous request with the type of the current
     * one (1: wide, 2: deep) into a subsequent request type: 3 for wide then
     * deep, 4 for deep then wide, 0 otherwise.
     * 
     * @param inMap
     *            the current search request
     * @return the request type
     */
    @Override
    protected int determineRequestType(DataMap inMap) {

        int previousRequestType = m_rgResultsCache.getRequestType();
        int subsequentRequestType = 0;
        int requestType = 0;

        // This is the type of the current request alone, before it is combined with the cached
        // type.
        subsequentRequestType = super.determineRequestType(inMap);

        // Example: a deep search (2) followed by a wide one (1) gives 4, and a wide one followed
        // by a deep one gives 3. A previous type of 3 or 4 always gives 0.
        if (previousRequestType == 2
                && subsequentRequestType == 1) {
            requestType = 4;
        } else if (previousRequestType == 1
                && subsequentRequestType == 2) {
            requestType = 3;
        }
        // else repeated wide or deep request.

        return requestType;
    }

    /**
     * Build the information for a subsequent wide then deep search.
     * 
     * @param inMap
     *            the search data object, used to generate the request
     *            (current request data).
     * @return the search data, used to generate the request, for a
     *         wide then deep case.
     */
    private DataMap buildWideThenDeepSearchData(final DataMap inMap) {

        // Get search data from precedent search criteria.
        DataMap previousSearchData = m_rgResultsCache.getInMap();
        DataMap subsequentSearchData = (DataMap) previousSearchData.clone();
        DataList destinationListPrevious = previousSearchData
                .getDataList("LIST_DESTINATION_EJB");
        DataList destinationListSubsequent = subsequentSearchData
                .getDataList("LIST_DESTINATION_EJB");
        DataMap elementPrevious = null;
        DataMap elementSubsequent = null;

        DataList datesListDeepRequest = inMap
                .getDataList("LIST_DESTINATION_EJB");
        DataMap elementSubsequentDateRange = null;

        if (destinationListPrevious != null && !destinationListPrevious.isEmpty()) {
            for (int i = 0; i < destinationListPrevious.size(); i++) {
                elementPrevious = destinationListPrevious.getDataMapAt(i);
                // The cached and current destination lists are read by the same index. Their sizes
                // match because the number of bounds was checked before this method is reached.
                elementSubsequent = destinationListSubsequent.getDataMapAt(i);

                // B_ANYTIME must be present on every cached bound. For anytime bounds, the cached
                // date is kept unchanged.
                Boolean isAnyTime = elementPrevious.getBoolean("B_ANYTIME");

                if (!isAnyTime.booleanValue()) {
                    Date elementPreviousDate = elementPrevious.getDate("B_DATE");
                    elementSubsequentDateRange = datesListDeepRequest.getDataMapAt(i);
                    Date deepRequestDate = elementSubsequentDateRange.getDate("B_DATE");

                    // The subsequent request's dates take the day of the deep request
                    // and the hours of the precedent search.
                    GregorianCalendar elementPreviousDateCalendar = new GregorianCalendar();
                    elementPreviousDateCalendar.setTime(elementPreviousDate);

                    GregorianCalendar deepRequestDateCalendar = new GregorianCalendar();
                    deepRequestDateCalendar.setTime(deepRequestDate);

                    // Example: a wide date of 10 March 08:30:00 and a deep date of 14 March 00:00
                    // give 14 March 08:30:00.
                    GregorianCalendar subsequentRequestDateCalendar = new GregorianCalendar();
                    subsequentRequestDateCalendar.set(Calendar.DAY_OF_WEEK,
                            deepRequestDateCalendar.get(Calendar.DAY_OF_WEEK));
                    subsequentRequestDateCalendar.set(Calendar.MONTH,
                            deepRequestDateCalendar.get(Calendar.MONTH));
                    subsequentRequestDateCalendar.set(Calendar.DAY_OF_MONTH,
                            deepRequestDateCalendar.get(Calendar.DAY_OF_MONTH));
                    subsequentRequestDateCalendar.set(Calendar.YEAR,
                            deepRequestDateCalendar.get(Calendar.YEAR));

                    subsequentRequestDateCalendar.set(Calendar.HOUR_OF_DAY,
                            elementPreviousDateCalendar.get(Calendar.HOUR_OF_DAY));
                    subsequentRequestDateCalendar.set(Calendar.MINUTE,
                            elementPreviousDateCalendar.get(Calendar.MINUTE));
                    subsequentRequestDateCalendar.set(Calendar.SECOND,
                            elementPreviousDateCalendar.get(Calendar.SECOND));

                    elementSubsequent.remove("B_DATE");
                    elementSubsequent.put("B_DATE", subsequentRequestDateCalendar.getTime());
                }
                // An other difference is the number of Plus Dates and Minus
                // Dates Intervals.
                elementSubsequent.remove("PLUS_DATE_RANGE");
                elementSubsequent.remove("MINUS_DATE_RANGE");
            }
        }

        return subsequentSearchData;
    }

    /**
     * Build the information for a subsequent deep then wide search:
     * 
     * @param inMap
     *            the search data object, used to generate the request
     *            (current request data).
     * @return the search data, used to generate the request, for a deep
     *         then wide case.
     */
    private DataMap buildDeepThenWideSearchData(final DataMap inMap) {

        // Get search data from precedent search criteria.
        DataMap previousSearchData = m_rgResultsCache.getInMap();
        // The cached deep search is cloned, and its dates are kept as they are. Only each bound's
        // plus and minus ranges are taken from the current wide request, by the same index.
        DataMap subsequentSearchData = (DataMap) previousSearchData.clone();
        DataList destinationListSubsequent = subsequentSearchData
                .getDataList("LIST_DESTINATION_EJB");
        DataMap elementSubsequent = null;

        DataList dateRangesWideRequestList = inMap
                .getDataList("LIST_DESTINATION_EJB");
        DataMap dateRange = null;

        if ((destinationListSubsequent != null) && !destinationListSubsequent.isEmpty()) {
            for (int i = 0; i < destinationListSubsequent.size(); i++) {
                elementSubsequent = destinationListSubsequent.getDataMapAt(i);
                dateRange = dateRangesWideRequestList.getDataMapAt(i);
                // A range missing from the current request is put as null.
                elementSubsequent.put("PLUS_DATE_RANGE",
                        dateRange.getInteger("PLUS_DATE_RANGE"));
                elementSubsequent.put("MINUS_DATE_RANGE",
                        dateRange.getInteger("MINUS_DATE_RANGE"));
            }
        }

        return subsequentSearchData;
    }

    /**
     * Check if an error (business error) occurs with the current search data,
     * knowing the request type, and the cached data.
     * 
     * @param errorToCheck
     *            an error code to check
     * @param inMap
     *            the search data, for which a subsequent request is performed.
     * @return the error code or {@link RgConstants#WD_NO_ERROR} if
     *         parameters do not correspond to an illegal case.
     */
    private Integer checkErrorCase(Integer errorToCheck, final DataMap inMap) {
        // Parameter can be any error from RioGrande Error list (see
        // RgMessages.java file).
        Integer errorCode = RgConstants.WD_NO_ERROR;
        int previousRequestType = m_rgResultsCache.getRequestType();

        // Only the error named by errorToCheck is tested. An unknown code returns WD_NO_ERROR.
        if (errorToCheck.equals(RgMessages.WD_ILLEGAL_NUMBER_OF_BOUNDS_ERROR)) {
            // Compares the bound count of the cached request with the current one. Later steps
            // pair bounds by index.
            if (numberOfBounds(m_rgResultsCache.getInMap()) != numberOfBounds(inMap)) {
                errorCode = RgMessages.WD_ILLEGAL_NUMBER_OF_BOUNDS_ERROR;
            }

        } else if (errorToCheck.equals(RgMessages.WD_REPEATED_WIDE_REQUEST_ERROR)) {
            int subsequentRequestType = super.determineRequestType(inMap);
            if (previousRequestType == 1
                    && subsequentRequestType == 1) {
                errorCode = RgMessages.WD_REPEATED_WIDE_REQUEST_ERROR;
            }

        } else if (errorToCheck.equals(RgMessages.WD_REPEATED_DEEP_REQUEST_ERROR)) {
            int subsequentRequestType = super.determineRequestType(inMap);
            if (previousRequestType == 2
                    && subsequentRequestType == 2) {
                errorCode = RgMessages.WD_REPEATED_DEEP_REQUEST_ERROR;
            }
        } else if (errorToCheck.equals(RgMessages.WD_REPEATED_USE_CASE_ERROR)) {
            // Only one combined request is allowed after a wide or deep one. A third step is
            // rejected unless a back has reset the type.
            if (previousRequestType == 3
                    || previousRequestType == 4) {
                errorCode = RgMessages.WD_REPEATED_USE_CASE_ERROR;
            }

        } else if (errorToCheck.equals(RgMessages.WD_DEEP_DATES_OUT_OF_WIDE_RANGE_ERROR)) {

            DataMap wideRequestSearchData = m_rgResultsCache.getInMap();
            // Check if deep dates are in the range of the search data of the
            // wide request.
            if (DateChecker.areDatesInRange(inMap, wideRequestSearchData)) {
                errorCode = RgConstants.WD_NO_ERROR;
            } else {
                errorCode = RgMessages.WD_DEEP_DATES_OUT_OF_WIDE_RANGE_ERROR;
            }
        }
        return errorCode;
    }

    /**
     * Delete all recommendations that have been obtained later than the
     * request preceding the given page ticket, using the cache content tracker.
     * 
     * In practice, this implies the field LIST_RECOMMENDATION.
     * It prevent from having data being merged when they come from a 'back'.
     * 
     * @param cacheContent
     *            the cache contents.
     * @param pageTicket
     *            the key, the id of the page in the cache.
     * @return the cache content where data corresponding to subsequent
     *         requests has been deleted.
     */
    private DataMap deleteSubsequentRequestResults(final DataMap cacheContent, final Integer pageTicket) {

        Log.info(this, "deleteSubsequentRequestResults(DataMap cacheContent, Integer pageTicket)");

        DataList cacheContentList = cacheContent.getDataList("LIST_RECOMMENDATION");
        DataList cacheContentWithNoSubsequentRequestResults = new DataList();

        // Only the results up to the page before the one being revisited are kept. The tracker
        // must hold an entry for pageTicket - 1, or the comparison below fails. Example: tracker
        // {1: 20, 2: 35} and a back to ticket 2 looks up ticket 1 and keeps only RECOMM_REF values
        // 1 to 20.
        Integer previousPageTicket = (Integer) (pageTicket.intValue() - 1);
        DataMap recommandation = null;

        int numberOfRecommandations = cacheContentList.size();
        Integer maximumRecommendationRef = (Integer) m_rgResultsCache
                .getCacheContentTracker().get(previousPageTicket);
        Integer recommendationRef = null;

        for (int index = 0; index < numberOfRecommandations; index++) {
            recommandation = cacheContentList.getDataMapAt(index);

            recommendationRef = recommandation.getInteger("RECOMM_REF");

            // Identify the last recommendation corresponding to the previous
            // request.
            // We do not take subsequent recommendations (Recommendation
            // reference
            // greater than maximumRecommendationRef).
            if (recommendationRef.intValue() <= maximumRecommendationRef
                    .intValue()) {
                cacheContentWithNoSubsequentRequestResults.add(recommandation);
            }
        }

        // The cache content map is changed in place. The count is reset to the kept
        // recommendations.
        cacheContent.put("LIST_RECOMMENDATION",
                cacheContentWithNoSubsequentRequestResults);
        cacheContent.put("NUM_RECOMM_AVAIL", Integer.valueOf(
                cacheContentWithNoSubsequentRequestResults.size()));

        return cacheContent;
    }

    /**
     * Verify if the request is a 'back' operation, matching the page ticket
     * given as a parameter to any service call.
     * Prior to take any action with {@code m_rgResultsCache} this method must
     * be called. For us a 'back' will be detected if the page ticket of the
     * request is present in the cache content tracker map.
     * 
     * @param pageTicket
     *            the page ticket of the request.
     * @return true is the operation is a 'back', false otherwise.
     */
    private boolean isBack(final Integer pageTicket) {

        boolean isBack = false;
        // A ticket already present in the tracker means that page was produced before, so the
        // request is treated as a back.
        if (m_rgResultsCache.getCacheContentTracker().get(pageTicket) != null) {
            isBack = true;
        }

        return isBack;
    }
}
