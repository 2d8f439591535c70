package com.dalrotia.ocg.standard.business.riogrande.implementation;

import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.riogrande.common.RgException;

/**
 * Class NoRgBusinessRecoException defines the exception to throws when OCG cannot return any recommendations to the fare quote.
 */
public class NoRgBusinessRecoException extends RgException
{
	public static final String NO_RECO_LEFT_MESSAGE = "No MasterPricer reco left after postprocessing";

	/**
	 * Construct the exception object from an error code and message.
	 * @param errorCode The error code returned by OCG Rio Grande.
	 * @param errorMessage The error message.
	 */
	public NoRgBusinessRecoException(Integer errorCode, String errorMessage)
	{
		// The event log item is always POSTFILTERING. NO_RECO_LEFT_MESSAGE is not applied here, so
		// callers pass their own message.
		super(errorCode, errorMessage, new EventLogItem(11, "POSTFILTERING"));
	}
}
