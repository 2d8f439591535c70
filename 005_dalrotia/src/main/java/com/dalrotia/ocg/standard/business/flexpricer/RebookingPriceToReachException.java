/*
 * Reports a technical failure of the rebooking price-to-reach step. Every constructor tags it with
 * REBOOK_DEDUCED_CFF_FAILED, and the forms without a message use DEFAULT_MESSAGE.
 */
package com.dalrotia.ocg.standard.business.flexpricer;

import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;

public class RebookingPriceToReachException extends FareTechnicalException {
	
	// The default exception message if is created without any additional message
	private static final String DEFAULT_MESSAGE =
		"A technical problem occured with price to reach functionality";

	public RebookingPriceToReachException() {
		this(DEFAULT_MESSAGE);
	}
	
	public RebookingPriceToReachException(String message) {
		super(FlexPricerMessages.REBOOK_DEDUCED_CFF_FAILED, message);
	}
	
	public RebookingPriceToReachException(String message, Throwable exception) {
		super(FlexPricerMessages.REBOOK_DEDUCED_CFF_FAILED, message, exception);
	}
	
	public RebookingPriceToReachException(Throwable exception) {
		this(DEFAULT_MESSAGE, exception);
	}
}
