package com.dalrotia.ocg.standard.business.flexpricer.findmoreflights.datacheck;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.datacheck.DataListCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.flexpricer.FlexPricerMessages;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 *
 * This Class is a check of the FlightSearchCriteria_SERVICE_LEVEL input.
 *
 */
public class FindMoreFlightsServiceLevelListCheck extends DataListCheck {

	/** constant defining the minimum number of service level in the input */
	private final int MINIMUM_NUMBER_OF_SERVICE_LEVELS = 1;

	/** constant defining the maximum number of service level in the input */
	private final int MAXIMUM_NUMBER_OF_SERVICE_LEVELS = 6;

	/** number of requested segments */
	private int m_destinationsNumber;

	/** error message when the number of requested segment does not match the number of service levels */
	private final String ERROR_MESSAGE = "The number of Service Levels in the request does not match the number of requested segments.";

	static private Logger s_logger = LoggerFactory.getLogger(FindMoreFlightsServiceLevelListCheck.class);


	/**
     * This is the constructor.
     */
    public FindMoreFlightsServiceLevelListCheck(int numberOfRequestedSegments) {
    	// The per-entry check is handed to the list check under the same "SERVICE_LEVEL" tag that
    	// is read back in doCheck.
    	super("SERVICE_LEVEL", new FindMoreFlightsServiceLevelCheck());
        m_destinationsNumber = numberOfRequestedSegments;
    }

	/**
     * This is the check method.
     *
     * @param dataMap data to be checked.
     * @param errorList errorlist.
     * @param ctx SiteContext
     *
     * @return boolean value.
     */
    @Override
    public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap) {
    	// The count is checked only after the base check passes, so when any entry is rejected, no
    	// count mismatch message is added.
    	boolean bRet = super.doCheck(dataMap, errorList, ctx, outputDataMap);

        if (bRet) {
        	DataList dlServiceLevel = dataMap.getAsDataList("SERVICE_LEVEL");
            if (isRequestedLevelListValid(dlServiceLevel)) {
            	bRet = true;
            } else {
            	ListMessageHandler.addUserMessage(FlexPricerMessages.ERROR_FMF_NUMBER_SL_NOT_MATCH_REQ_SEG, ERROR_MESSAGE, errorList);
            	bRet = false;
            }
        }
        return bRet;
    }

    /**
	 * Check the number of specified service level based on number of requested segments.
	 * @param dlServiceLevel DataList to check
	 * @return boolean true if check is OK
	 */
	private boolean isRequestedLevelListValid(DataList dlServiceLevel) {

		// A missing or empty list is rejected, so at least one service level is always required.
		if (dlServiceLevel == null || dlServiceLevel.isEmpty()) {
			 if (s_logger.isDebugEnabled()) s_logger.debug("Find More Flights Input Validation - The Service Level DataList is empty");
			 return false;
		 }

		// The count must equal the number of requested segments and also lie in 1..6. If the
		// segment count is outside 1..6, every request fails. For 3 segments, exactly 3 entries
		// are needed.
		if ((dlServiceLevel.size() < MINIMUM_NUMBER_OF_SERVICE_LEVELS) ||
				dlServiceLevel.size() > MAXIMUM_NUMBER_OF_SERVICE_LEVELS ||
				dlServiceLevel.size() != m_destinationsNumber) {
			 if (s_logger.isDebugEnabled()) s_logger.debug("Find More Flights Input Validation - The Service Level DataList is invalid");
			return false;
		}

		return true;
	}
}
