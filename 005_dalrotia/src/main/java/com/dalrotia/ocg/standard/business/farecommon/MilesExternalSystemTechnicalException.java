package com.dalrotia.ocg.standard.business.farecommon;

/**
 * Class used to encapsulate technical error messages from call of external
 * system (EBMS, Open Connector, ...)
 */
public class MilesExternalSystemTechnicalException extends
		FareTechnicalException {

	/**
	 * Common parent of the EBMS and Open Connector exception families.
	 */
	public MilesExternalSystemTechnicalException(Integer errorId, String message,
			Throwable exception) {
		super(errorId, message, exception);
	}

}
