package com.dalrotia.ocg.standard.business.flexpricer.findmoreflights.datacheck;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.datacheck.DataFieldCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.ServiceLevel;
import com.dalrotia.ocg.standard.business.farecommon.util.FareFunctionalLogger;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.ServiceLevelResolver;
import com.dalrotia.ocg.standard.business.flexpricer.FlexPricerMessages;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 *
 * This Class is a check of the FindMoreFlights FlightSearchCriteria_SERVICE_LEVEL_SHORT_NAME input.
 *
 */
public class FindMoreFlightsServiceLevelCheck extends DataFieldCheck {

	/** constant defining the minimal length of a service level name */
	private static final int SERVICE_LEVEL_NAME_MINIMUM_LENGTH = 1;

	/** constant defining the maximal length of a service level name */
	private static final int SERVICE_LEVEL_NAME_MAXIMUM_LENGTH = 255;

	/** constant defining the minimal valid ranking in the case of manual entry of the ranking value */
	private static final int SERVICE_LEVEL_MINIMUM_VALID_RANKING = 0;

	/** constant defining the maximal valid ranking in the case of manual entry of the ranking value */
	private static final int SERVICE_LEVEL_MAXIMUM_VALID_RANKING = Integer.MAX_VALUE;

	/** error message when entering bad Service Level */
	private static final String ERROR_MESSAGE_SERVICE_LEVEL = "One of the requested ServiceLevels is not defined in the database.";

	/** error message when the ranking does not match the Service Level */
	private static final String ERROR_MESSAGE_RANKING = "The provided hierarchy does not match the Service Level in the request.";

	/** logger */
	private static final Logger s_logger = LoggerFactory.getLogger(FindMoreFlightsServiceLevelCheck.class);

	/**
	 * Constructor.
	 */
	public FindMoreFlightsServiceLevelCheck() {
		// The tag is the key for reading the short name from each entry's data map, and the
		// framework may use it to identify this check.
		m_tag = "SERVICE_LEVEL_SHORT_NAME";
	}


	/**
	 * Checks the service level name and the ranking, and sends an error message if the validation failed.
	 * @param dataMap Map which may contain the Service Level short name and the ranking
	 * @param errorList List of errors, updated in case of error
	 * @param ctx site context
	 * @param outputDataMap Map which contains the fetch result
	 *
	 * @return boolean
	 */
	@Override
	public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap) {
		// The ranking is read only once the name is valid, so a bad name reports only the service
		// level error.
		final String RANKING = "RANKING";
		boolean ret = true;

		String serviceLevelShortName = dataMap.getString(m_tag);

		// Exactly one user message is added on each failing path, and none when the check passes.
		if (isServiceLevelNameValid(serviceLevelShortName)) {
			String ranking = dataMap.getString(RANKING);
			try {
				if (isServiceLevelRankingValid(serviceLevelShortName, ranking, ctx)) {
					ret = true;
				} else {
					ListMessageHandler.addUserMessage(FlexPricerMessages.ERROR_FMF_HIERARCHY_NOT_IN_SL_RANGE, ERROR_MESSAGE_RANKING, errorList);
					ret = false;
				}
			} catch (FareFunctionalException exception) {
				// Not capable to set the right ranking, this cannot be controlled during the initialization
				// if the initialization is not capable to access the database then the check is considered
				// failed and no data can be sent back.
				FareFunctionalLogger.logFromException(this, new FlowSignature(), exception);
				// A lookup failure is reported as a site configuration error, not as an
				// out-of-range ranking, so it is distinguishable from bad input.
				ListMessageHandler.addUserMessage(FlexPricerMessages.ERROR_FMF_INVALID_SITE_CONFIG, ERROR_MESSAGE_RANKING, errorList);
				ret = false;
			}
		} else {
			// This covers only a missing, empty or over-long name; whether the name exists in the
			// database is not checked here.
			ListMessageHandler.addUserMessage(FareMessages.ERROR_FMF_INVALID_SERVICE_LEVEL, ERROR_MESSAGE_SERVICE_LEVEL, errorList);
			ret = false;
		}

		return ret;
	}

	/**
	 * Check if the service level shortname is correct (not empty and respecting the length)
	 * Warning the database access needed for this check is performed by other data check.
	 * @param serviceLevelShortName short or minor name
	 * @return boolean true if check is OK
	 */
	private boolean isServiceLevelNameValid(String serviceLevelShortName) {
		if (serviceLevelShortName == null) {
			if (s_logger.isDebugEnabled()) s_logger.debug("Find More Flights Input Validation Failed - Service Level Short Name is empty");
			return false;
		} else if ((serviceLevelShortName.equals("")) || (serviceLevelShortName.length() > SERVICE_LEVEL_NAME_MAXIMUM_LENGTH)) {
			if (s_logger.isDebugEnabled()) s_logger.debug("Find More Flights Input Validation Failed - Service Level Short Name is not valid :" + serviceLevelShortName);
			return false;
		}
		return true;
	}

	/**
	 * Check if the service level ranking is correct (corresponding to the given name in the database)
	 * If no ranking is given in input, it does not have to be checked.
	 * @param serviceLevelShortName short or minor name of the service level
	 * @param ranking ranking of the service level (can be null)
	 * @param ctx site context
	 * @return boolean true if check is OK
	 * @throws FareFunctionalException if raised by ServiceLevelResolver.getServiceLevelFromShortName
	 */
	private boolean isServiceLevelRankingValid(String serviceLevelShortName, String ranking, SiteContext ctx) throws FareFunctionalException {
		int minimumBound = -1;
		int maximumBound = -1;

		// With no ranking, the check passes without any database lookup, so an unknown name with
		// no ranking is still accepted here.
		if (ranking != null && !ranking.equals("")) {
			// compute boundaries of ranking from name. If null or empty, no check has to be done.
			ServiceLevel serviceLevel = ServiceLevelResolver.getServiceLevelFromShortName(serviceLevelShortName, ctx);
			// A name that resolves to no service level fails only when a ranking was supplied.
			if (serviceLevel == null) {
				if (s_logger.isDebugEnabled()) s_logger.debug("Find More Flights Input Validation Failed - Unable to resolve rankings from Service Level Name");
				return false;
			} else {
				try {
				// ranking has to be numeric to be validated against the boundaries
					minimumBound = serviceLevel.getServiceLevelBoundaries().getMinimumBound();
					maximumBound = serviceLevel.getServiceLevelBoundaries().getMaximumBound();
					// Integer.parseInt does not trim, so " 15" is rejected as non-numeric along
					// with "abc" and values beyond the int range.
					int serviceLevelRanking = Integer.parseInt(ranking);
					// The ranking must be strictly above 0 and inside the inclusive bounds. With
					// bounds 10..20, "10" and "20" pass and "9" and "21" fail. "0" always fails,
					// even when the minimum bound is 0 or negative.
					if (serviceLevelRanking > SERVICE_LEVEL_MINIMUM_VALID_RANKING &&
							serviceLevelRanking >= minimumBound && serviceLevelRanking <= maximumBound) {
						// Bound check OK
						return true;
					} else {
						if (s_logger.isDebugEnabled()) s_logger.debug("Find More Flights Input Validation Failed - Ranking is invalid");
						return false;
					}
				} catch (NumberFormatException e) {
					if (s_logger.isDebugEnabled()) s_logger.debug("Find More Flights Input Validation Failed - Unable to validate no numeric ranking");
					return false;
				}
			}
		} else if (s_logger.isDebugEnabled()) s_logger.debug("Find More Flights Input Validation - No ranking given in input, the check is passed");
		return true;
	}
}
