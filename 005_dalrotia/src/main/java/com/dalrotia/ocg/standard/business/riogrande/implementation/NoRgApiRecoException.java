package com.dalrotia.ocg.standard.business.riogrande.implementation;

import com.dalrotia.ocg.standard.business.riogrande.RgMessages;
import com.dalrotia.ocg.standard.business.riogrande.common.RgException;

/**
 * Class NoRgApiRecoException defines the exception to throws when the MasterPricer doesn't return any recommendations.
 */
public class NoRgApiRecoException extends RgException
{
	static final String NO_RECO_FOUND_MESSAGE = "No MasterPricer API reco found, or no API recos left after business rule application";

	/**
	 * Construct the exception object from the MasterPricer error code and message.
	 * @param apiErrorCode the MasterPricer error code returned.
	 * @param apiErrorMessage the MasterPricer error message, if any, null otherwise.
	 */
	 public NoRgApiRecoException(Integer apiErrorCode, String apiErrorMessage)
	 {
		 // The message is always NO_RECO_FOUND_MESSAGE. The MasterPricer code and message are
		 // handed to RgException as given.
		 super(RgMessages.NO_RECO_FOUND_API, NO_RECO_FOUND_MESSAGE, s_defaultEventLogItem, apiErrorCode, apiErrorMessage);
	 }

}
