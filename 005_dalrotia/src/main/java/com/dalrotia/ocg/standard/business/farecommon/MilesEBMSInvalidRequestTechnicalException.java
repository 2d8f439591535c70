package com.dalrotia.ocg.standard.business.farecommon;

/**
 * Technical exception for an invalid request sent to EBMS.
 */
public class MilesEBMSInvalidRequestTechnicalException extends
        MilesEBMSTechnicalException {

	/**
	 * Same hierarchy as the other EBMS exceptions; errorId, message and cause pass through
	 * unchanged.
	 */
	public MilesEBMSInvalidRequestTechnicalException(Integer errorId,
			String message,
			Throwable exception) {
		super(errorId, message, exception);
	}
}
