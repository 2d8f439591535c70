package com.dalrotia.ocg.standard.business.farecommon;

/**
 * Fare exception thrown in failure circumstances out of an anticipated functional flow.
 */
public class FareTechnicalException extends FareBaseException {

	/**
	 * Unlike FareFunctionalException, this carries no EventLogItem. errorId may be null.
	 */
	public FareTechnicalException(Integer errorId, String errorMsg){
		super(errorId, errorMsg);
	}
	public FareTechnicalException(Integer errorId,String message, Throwable cause) {
		super(errorId,message,cause);
	}
}
