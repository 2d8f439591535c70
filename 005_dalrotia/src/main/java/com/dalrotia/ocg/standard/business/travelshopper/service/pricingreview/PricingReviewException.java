package com.dalrotia.ocg.standard.business.travelshopper.service.pricingreview;

import com.dalrotia.ocg.standard.business.travelshopper.service.exceptions.ServiceException;

/**
 * Exception for the "pricing review" service.
 * 
 * 
 */
public class PricingReviewException extends ServiceException {

	/**
	 * The serial version is fixed so serialized instances stay compatible. Change it only if the
	 * serialized form changes incompatibly.
	 */
	private static final long serialVersionUID = -8235839336822762275L;

	/**
	 * Constructor.
	 * 
	 * @param message
	 *            exception message
	 */
	public PricingReviewException(String message) {
		super(message);
	}

	/**
	 * Constructor.
	 * 
	 * @param message
	 *            exception message
	 * @param cause
	 *            cause of the exception
	 */
	public PricingReviewException(String message, Throwable cause) {
		super(message, cause);
	}

}
