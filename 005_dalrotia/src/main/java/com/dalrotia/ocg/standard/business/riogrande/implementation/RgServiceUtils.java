package com.dalrotia.ocg.standard.business.riogrande.implementation;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.riogrande.RgMessages;
import com.dalrotia.ocg.standard.business.riogrande.datacheck.input.ParseSortFilterCriteria;
import com.dalrotia.ocg.standard.business.riogrande.datacheck.output.BuildOutputMap;
import com.dalrotia.ocg.standard.business.riogrande.datacheck.output.BuildSummaryGrid;
import com.dalrotia.ocg.standard.business.riogrande.datacheck.output.BuildSummaryInfo;
import com.dalrotia.ocg.standard.business.riogrande.recommendation.SortFilterRecommClient;
import com.dalrotia.ocg.standard.util.fare.FareTools;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.HashSet;
import java.util.Iterator;
import java.util.MissingResourceException;

/**
 * This class is for use in the implementation package, and contains service methods dedicated to the
 * implementation process of the RgService interface set of operations.
 */
class RgServiceUtils {
    private static final Logger s_logger = LoggerFactory.getLogger(RgServiceUtils.class);

	private RgServiceUtils() {
		// ensures this class will not be instantiated by mistake
	}
	
	
	/**
	 * Performs whatever process is needed after a valid, usable MasterPricer result has come, with recommendations.
	 */
	static void parseAndSortRecommendations( final DataMap inMap, final SiteContext ctx, final DataMap sortFilterCriteria, final DataMap decodedInMap, final DataMap recoDM, final Result result ) throws NoRgBusinessRecoException {
		// Order matters here. The criteria are parsed into sortFilterCriteria before the summary
		// info and the filter use them, and the summary grid is built before filterAndSort changes
		// the recos.
		ParseSortFilterCriteria.parse( inMap, sortFilterCriteria );         
		final BuildSummaryGrid buildSummaryGrid = new BuildSummaryGrid( recoDM );
		final DataMap  summaryGridMap = buildSummaryGrid.build();      
		// A null grid leaves any SUMMARY_GRID already in the map in place.
		if ( summaryGridMap != null) {
			recoDM.put( "SUMMARY_GRID", summaryGridMap );
		}

		final BuildSummaryInfo buildSummaryInfo = new BuildSummaryInfo();
		buildSummaryInfo.build( recoDM, sortFilterCriteria, ctx );

		final SortFilterRecommClient sortFilterRecommClient = new SortFilterRecommClient( ctx );
		sortFilterRecommClient.filterAndSort( recoDM, sortFilterCriteria );

		// Supplier lists are removed unless the site parameter is exactly PHASE2_ON, and a missing
		// parameter also removes them.
		if ( ! validatingSupplierSupported(ctx) ) {
			removeValidatingSupplier( recoDM );
		}

		final BuildOutputMap outputMapBuilder = new BuildOutputMap();
		outputMapBuilder.build( decodedInMap, sortFilterCriteria, recoDM );

		
		// The success status is set only after the output map is built. An exception from an
		// earlier step leaves TX_STATUS unchanged.
		recoDM.put( "TX_STATUS", Integer.valueOf(0) );
		result.fill( recoDM, true );
	}
	
	private static boolean validatingSupplierSupported(SiteContext ctx) {
        // A missing parameter counts as unsupported and is logged at warn level.
        boolean result = false;
        
        try {
            String itaPrecheckUse = FareDatabaseHandler.getStringParameter(ctx, "SITE_ITA_PRECHECK_USE");
            result = "PHASE2_ON".equals(itaPrecheckUse);
        } catch (MissingResourceException exception) {
            if ( s_logger.isWarnEnabled() ) {
                s_logger.warn("Can't find SITE_ITA_PRECHECK_USE value", exception);
            }
        }
        
        return result;
    }
	
	private static void removeValidatingSupplier(DataMap response) {
		// Each element is cast to DataMap.
		DataList recommandations = response.getAsDataList("LIST_RECOMMENDATION");
		if ( null!=recommandations ) {
			for ( Object element: recommandations ) {
				DataMap recoDetail = (DataMap)element;
				if ( null!=recoDetail.get("LIST_VALIDATING_SUPPLIER") ) {
					recoDetail.remove("LIST_VALIDATING_SUPPLIER");
				}
			}
		}
	}

	static void checkExcludedAirlines(final DataMap decodedInMap, final DataMap apiResultsMap) {
        // Drops every API recommendation with at least one flight whose AIRLINE is in
        // LIST_EXCL_AIRLINE. For example, with exclusions {XX}, a reco flying AA then XX is
        // removed. The loops read REQUESTED_SEGMENT and LIST_FLIGHT_API without a null check.
        boolean isValid = true;
        HashSet excludedAirlines = new HashSet();
        // preprocess list
        DataList exclusionList = decodedInMap.getDataList("LIST_EXCL_AIRLINE");
        if (exclusionList != null) {
            for (int numAirline = 0; numAirline < exclusionList.size(); numAirline++) {
                excludedAirlines.add(exclusionList.getStringAt(numAirline));
            }
        }
        // EARLY EXIT
        if (excludedAirlines.size() == 0) {
            return;
        }
        // start the check
        DataList filteredRecommendationList = new DataList();
        DataList recommendationList = apiResultsMap.getAsDataList("LIST_RECOMMENDATION_API");
        
        // EARLY EXIT : no recommendation list to filter.
        if (recommendationList == null) return;
        
        for (int numReco = 0; numReco < recommendationList.size(); numReco++) {
            DataMap recommendation = recommendationList.getDataMapAt(numReco);
            DataList requestedElements = recommendation.getAsDataList("REQUESTED_SEGMENT");
            // for each segment
            isValid = true;
            for (int numElement = 0; (numElement < requestedElements.size()) && isValid; numElement++) {
                DataMap element = requestedElements.getDataMapAt(numElement);
                DataList listSegments = element.getAsDataList("LIST_FLIGHT_API");
                String airlineCode;
                for (int numSegment = 0; (numSegment < listSegments.size()) && isValid; numSegment++) {
                    DataMap segment = listSegments.getDataMapAt(numSegment);
                    airlineCode = segment.getString("AIRLINE");
                    isValid = !excludedAirlines.contains(airlineCode);
                }
            }
            if (isValid) {
                filteredRecommendationList.add(recommendation);
            }
        }
        
		// Only the list is replaced, and NUM_RECOMM_AVAIL keeps its old value.
		apiResultsMap.put("LIST_RECOMMENDATION_API", filteredRecommendationList);
	}
	
	
    /**
     * A check function that considers that NEITHER APIs can ever complain about the lack of recommendations for any processing operation of a query if get there.
     * A business flow reason to receive less than one recommendation from the API will in reality end up with an API error.
     * This function is therefore not likely to ever be reached, however it will allow to process gracefullly various error situations if needed in the future.
     * 
     * @param apiResultsMap the API results
     * @param ctx the site context
     * @param result the result wrapper to fill with the error upon failure
     */
	static void checkNumberOfRecommendationsAndPutErrorInWrapperUponFailure( final DataMap apiResultsMap, final SiteContext ctx, final Result result ) {
        // A missing or non-positive count is treated as no recommendations.
        final Integer numRecomm = apiResultsMap.getInteger( "NUM_RECOMM_AVAIL" );
        final boolean areThereRecosInApiResponse = ((numRecomm != null) && (numRecomm.intValue() > 0));

        if (areThereRecosInApiResponse) {
        	result.fill( null, true );
        } else {
	        Integer apiSubErrorCode = null;
	        String  apiSubErrorMessage = null;
	        
			final DataList listMsgApi = apiResultsMap.getAsDataList("LIST_MSG_API");
			if (listMsgApi != null) {
				// Only the first API message supplies the sub-error code and text.
				final DataMap msgApi = listMsgApi.getFirstDataMap();
				if (msgApi != null) {
					apiSubErrorCode = msgApi.getInteger("ERROR_NUMBER");
					apiSubErrorMessage = msgApi.getString("ERROR_TEXT");
				}
			}

	        final DataMap errorAndStatusMap = createApiErrorMessageWithStatusFromApiResult( 
	        			RgMessages.NO_RECO_FOUND_API,
	        			-1, 
	        			apiSubErrorCode, 
	        			apiSubErrorMessage,
	        			"No MasterPricer API reco found, or no API recos left after business rule application",
	        			ctx);

	        result.fill( errorAndStatusMap, false );
        }
	}
	
	
    /**
     * A check function that considers that NEITHER APIs can ever complain about the lack of recommendations for any processing operation of a query if get there.
     * A business flow reason to receive less than one recommendation from the API will in reality end up with an API error.
     * This function is therefore not likely to ever be reached, however it will allow to process gracefullly various error situations if needed in the future.
     * 
     * @param apiResultsMap
     * @throws NoRgApiRecoException if no API recos
     */
	static void checkNumberOfRecommendations( final DataMap apiResultsMap ) throws NoRgApiRecoException {        
        // Uses the same test as above but reports by throwing, and writes nothing to the map.
        final Integer numRecomm = apiResultsMap.getInteger( "NUM_RECOMM_AVAIL" );
        final boolean areThereRecosInApiResponse = ((numRecomm != null) && (numRecomm.intValue() > 0));

        if (!areThereRecosInApiResponse) {
            Integer apiSubErrorCode = null;
            String apiSubErrorMessage = null;
            final DataList listMsgApi = apiResultsMap.getAsDataList("LIST_MSG_API");
            if (listMsgApi != null) {
            	final DataMap msgApi = listMsgApi.getFirstDataMap();
                if ( msgApi != null) {
                	apiSubErrorCode = msgApi.getInteger("ERROR_NUMBER");
                	apiSubErrorMessage = msgApi.getString("ERROR_TEXT");
                }
            }

            throw new NoRgApiRecoException( apiSubErrorCode, apiSubErrorMessage );
        }
	}
	
	
	/**
	 * This process of adding the TYPE_OF_FARE_AIR element for each recommendation is based on:
	 * - the type of fare requested in API in a fare request for Corporate (i.e CF)
	 * - the type of fare applied on reco, normally available on RBD level (i.e IT)
	 * - the presence of corporate code (private, i.e CF)
	 * The type of fare from recommendation should be calculated in comparison with requested type of fare
	 * @param outputDataMap The DataMap holding the recommendations to update
	 * @param requestedFareTypesList typeOfFareAir - in case of API benefits format, several typeOfFareAir can be requested (WT,PP,CF,IT)
	 */
	static void addTypeOfFareAir(final DataMap outputDataMap, final DataList requestedFareTypesList, boolean hasCorporateCode) {
	    // extract list of results DM
	    DataList listReco = outputDataMap.getAsDataList("LIST_RECOMMENDATION");
	    // LIST_RECOMMENDATION must be present, and each element is cast to DataMap.
	    Iterator iListReco = listReco.iterator();
	    while (iListReco.hasNext()) {
	        DataMap reco = (DataMap) iListReco.next();
	        addTypeOfFareAirInReco(reco, requestedFareTypesList, hasCorporateCode);
	    }
	}
	

	/**
	 * Process addition of each TYPE_OF_FARE_AIR element at each Reco
	 * @param reco recommendation DataMap
	 * @param requestedFareTypesList typeOfFareAir requested in fare price block
	 * @param hasCorporateCode corporate presence
	 */
	static void addTypeOfFareAirInReco(final DataMap reco, final DataList requestedFareTypesList, boolean hasCorporateCode){
	    // count FARE_TYPE in reco
	    DataList listFareTypesForReco = new DataList();
	    // get list of RBD used in one reco
	    DataList listReqSegm = reco.getAsDataList("REQUESTED_SEGMENT");
	    Iterator iListReqSegm = listReqSegm.iterator();
	    while (iListReqSegm.hasNext()) { // for every requested segment
	        DataMap reqSegment = (DataMap) iListReqSegm.next();
	        // get list of flight
	        DataList listFlight = reqSegment.getAsDataList("LIST_FLIGHT");
	        Iterator iListFlight = listFlight.iterator();
	        while (iListFlight.hasNext()) { // for every flight
	            DataMap flight = (DataMap) iListFlight.next();
				DataList listRbd = flight.getAsDataList("LIST_RBD");
				Iterator iListRbd = listRbd.iterator();
				// for each RBD add a fare type
				while (iListRbd.hasNext()) {
					DataMap rbdDM = (DataMap) iListRbd.next();
					DataMap fareTypeDM = new DataMap();
					String fareType = rbdDM.getString("FARE_TYPE");
					if (fareType != null) {
						fareTypeDM.put("FARE_TYPE", fareType);
						// Duplicates are skipped so each fare type enters the comparison only
						// once.
						if (!listFareTypesForReco.contains(fareType)) {
							listFareTypesForReco.add(fareType);
						}
					}
				}
	        }
	    }
	    // retrieve typeOfFareAir concatenation based on types of fare requested and present in the reco
	    Integer typeOfFare = FareTools.getTypeOfFareFromRequestAdjustedWithFareTypeInReco(requestedFareTypesList, listFareTypesForReco, hasCorporateCode);
	    reco.put("TYPE_OF_FARE_AIR", typeOfFare.toString());			
	}
	
	
  /**
   * Creates a Map that is expected to be returned to caller upon a Rio Grande internal error response.
   * This map format complies with published Rio Grande output format, under form of a single-recommendation response,
   * and in a Result wrapper where the error elements will be appended.
   */
  static DataMap createApiErrorMessageWithStatusFromApiResult( final Integer fareMessageIdentifier, final Integer txStatus, final Integer apiSubErrorCode, final String apiSubErrorMessage, final String logMessage, final SiteContext ctx ) {
      final ErrorList errorList = new ErrorList();
      ListMessageHandler.addUserMessage(fareMessageIdentifier, apiSubErrorCode, apiSubErrorMessage, logMessage, errorList);
            
      final DataMap errorAndStatusDM = new DataMap();
      // A null status defaults to -1, which createUserErrorFromInternalFareErrorCode relies on.
      Integer outTxStatus = (txStatus == null ? Integer.valueOf(-1) : txStatus);
      errorAndStatusDM.put("TX_STATUS", outTxStatus);
      ListMessageHandler.addListMessageToDataMap(errorAndStatusDM, errorList, ctx);
      return errorAndStatusDM;
  }
	

  /**
   * Creates a Map that is expected to be returned to caller upon a Rio Grande internal error response.
   * This map format complies with published Rio Grande output format, under form of a single-recommendation response,
   * and in a Result wrapper where the error elements will be appended.
   */
  static DataMap createUserErrorFromInternalFareErrorCode(final Integer fareMessageIdentifier, final String logMessage, final SiteContext ctx) {
	  return createApiErrorMessageWithStatusFromApiResult(fareMessageIdentifier, null, null, null, logMessage, ctx);
  }
    

  /**
   * Determines if the provided Cache Manager Transaction code is a transaction code used to ask for a new Master Pricer query,
   * where all possible calculations sare to be performed. Return False if the transaction code is a code used for
   * report-like manipulation of existing results.
   * 
     * @param workFlowName Cache Manager WorkFlowName to be analyzed.
	 * @return <code>true</code> if is a new query, <code>false</code> otherwise.
   */
  static boolean isNewQuery( final String workFlowName ) {
    // A null or empty name counts as a new query. Only the four report-like names reuse existing
    // results, and the comparison is case-sensitive.
    boolean isNewQuery = true;
    if ((workFlowName != null) && (workFlowName.length() > 0)) {
      isNewQuery = ( (!"RGSORT".equals(workFlowName)) &&
                      (!"RGFILTER".equals(workFlowName)) &&
                      (!"RGSUBSET".equals(workFlowName)) &&
                      (!"RGCANCELFILTER".equals(workFlowName)) );
    }
    return isNewQuery;
  }
}
