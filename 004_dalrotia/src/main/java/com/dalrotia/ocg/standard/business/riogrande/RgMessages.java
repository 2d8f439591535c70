package com.dalrotia.ocg.standard.business.riogrande;

/**
 * Business messages for the Rio Grande processing.
 * 
 */
public interface RgMessages {
	
	/**
	 * if no recommendations has been returned by the reco-api backend microservice.
	 * <p>this error code is returned as a top level error above the MIP model.
	 */
	Integer NO_RECO_FOUND_API = 11000;
	
	/**
	 * generic application error issued by the reco-api backend microservice. 
	 * <p>this error code is returned as a top level error above the MIP model.
	 */
	Integer API_APPLICATION_ERROR = 11001;

	/**
	 * illegal number of deep/wide bounds provided in the request <p>
	 * this error is tested in the Middleware according to the site settings.
	 * <p>this error code is returned as a top level error above the MIP model.
	 */
	Integer WD_ILLEGAL_NUMBER_OF_BOUNDS_ERROR = 11002;

	/**
	 * the last wide search in the conversational flow of deep-wide search cannot
	 * be repeated: same parameters than the exisitng one <p>
	 * 		bound contain duplicates
	 * 		same bounds as prior wide search
	 * 		NOT if no deep search made
	 * 		NOT if lowestTempoPrice filter balanced by rule		
	 * <p>this error code is returned as a top level error above the MIP model.
	 */
	Integer WD_REPEATED_WIDE_REQUEST_ERROR = 11003;
	
	/**
	 * the last deep search in the conversational flow of deep-wide search cannot
	 * be repeated: same parameters than the exisitng one <p>
	 * 		bound contain duplicates
	 * 		same bounds as prior deep search
	 * 		NOT if the prior call is a wide
	 * 		NOT if lowestTempoPrice filter balanced by rule	
	 * <p>this error code is returned as a top level error above the MIP model.
	 */
	Integer WD_REPEATED_DEEP_REQUEST_ERROR = 11004;

	/**
	 * WD: the deep query cannot be repeated or progress
	 * <p>this error code is returned as a top level error above the MIP model.
	 */
	Integer WD_REPEATED_USE_CASE_ERROR = 11005;
	
	/**
	 * the requested dates of the current deep search are out of the wide search date ranges.
	 * <p>this error code is returned as a top level error above the MIP model.
	 */
	Integer WD_DEEP_DATES_OUT_OF_WIDE_RANGE_ERROR = 11006;
	
	/**
	 * WD: in a deep-wide call session, if not deep search have been performed,	second wide search could be allowed 
	 * even with same parameters soon after the 1st one if prices are found in post-filter <p> 
	 * at the entry point of the call, input parameters can be possibly modied just for this special use-case
	 * <p>this message is registered into the MIP error list
	 */
	Integer WD_WIDE_SEARCH_AFTER_DEEP_MODIFIED_TO_GET_RESULTS = 11007;

	/**
	 * no recommendations for a subsequent WD search.
	 * <p>this message is registered into the MIP error list
	 */
	Integer NO_RECO_FOUND_API_SUBSEQUENT_WARNING = 11008;
	
	/**
	 * the duplicates in the excluded airlines list are not allowed.
	 * <p>this error code is returned as a top level error above the MIP model.
	 */
	Integer FAV_EXC_AIRLINES_OVERLAP = 11010;
	
	/**
	 * the duplicates in the included airlines list are not allowed.
	 * <p>this error code is returned as a top level error above the MIP model.
	 */
	Integer FAV_INC_AIRLINES_OVERLAP = 11011;
	
	/**
	 * too many values in favourite airlines list, airlines preferences rule failing.
	 * <p>this error code is returned as a top level error above the MIP model.
	 */
	Integer TOO_MAY_FAV_AIRLINES= 11012;
	
	/**
	 * all recommendations supplied by the reco-api are filtered out at 
	 * site settings rules level.
	 * <p>this error code is returned as a top level error above the MIP model.
	 */
	Integer ALL_RECOMMENDATIONS_FILTERED_OUT = 11013;
	
	/**
	 * non issued value '_TYPE_' for the list traveller in its generic form.
	 * <p>this error code is returned as a top level error above the MIP model.
	 */
	Integer ILLEGAL_LIST_TRAVELLER = 11014;
	
	/**
	 * different outbounds in new-fari refare for 2 corresponding reco present both in a 
	 * OW and RT pricing context.
	 * <p>this error is key in a multi-dates request.
	 */
	Integer INCONSISTENT_AVAIL_CTX_ACROSS_RECO = 11020;

	/**
	 * For the Beat PNR Price Service. The Air Itinerary in the Beat PNR Price Request is not allowed.
	 */
	Integer BEAT_PNR_PRICE_NOT_ELIGIBLE_NON_HOMOGENEOUS_PNR = 11101;

	/**
     * For the Beat PNR Price Service. The PNR associated with the Trip is a GROUP PNR.
     */
    Integer BEAT_PNR_PRICE_NOT_ELIGIBLE_GROUP_PNR = 11102;

    /**
     * For the Beat PNR Price Service. The PNR associated with the Trip has too many passengers.
     */
    Integer BEAT_PNR_PRICE_NOT_ELIGIBLE_TOO_MANY_PAX = 11103;
    
    /**
     * For the Beat PNR Price Service. The PNR associated with the Trip has too many PTCs.
     */
    Integer BEAT_PNR_PRICE_NOT_ELIGIBLE_TOO_MANY_PTCS = 11104;

    /**
     * For the Beat PNR Price Service. The PNR associated with the Trip has no AIR segments.
     */
    Integer BEAT_PNR_PRICE_NOT_ELIGIBLE_NO_AIR_SEGMENT = 11105;
    
    /**
     * For the Beat PNR Price Service. The PNR associated with the Trip has open AIR segments.
     */
    Integer BEAT_PNR_PRICE_NOT_ELIGIBLE_OPEN_AIR_SEGMENT = 11106;
    
    /**
     * For the Beat PNR Price Service. The PNR associated with the Trip has Ghost or Passive segments.
     */
    Integer BEAT_PNR_PRICE_NOT_ELIGIBLE_GHOST_PASIVE_SEGMENT = 11107;

    /**
     * For the Beat PNR Price Service. The PNR associated with the Trip is not eligible because it's already ticketed.
     */
    Integer BEAT_PNR_PRICE_NOT_ELIGIBLE_TICKETED_PNR = 11108;

    /**
     * For the Beat PNR Price Service. The PNR associated with the Trip is not eligible because there are fare discounts and we don't expect to deal with them.
     */
    Integer BEAT_PNR_PRICE_NOT_ELIGIBLE_FARE_DISCOUNT_IN_PNR = 11109;

    /**
     * For the Beat PNR Price Service. The PNR associated with the Trip is not eligible because there are too many flight segments and PNR Pricing API is not prepared for such complexity.
     */
    Integer BEAT_PNR_PRICE_NOT_ELIGIBLE_TOO_MANY_FLIGHT_SEGMENTS = 11110;
    
    /**
     * For the Beat PNR Price Service. The PNR associated with the Trip is not eligible because there are different departure days between requested and checked flight segments.
     */
    Integer BEAT_PNR_PRICE_NOT_ELIGIBLE_PAST_DATE_AIR_SEGMENT = 11111;
	   
}
