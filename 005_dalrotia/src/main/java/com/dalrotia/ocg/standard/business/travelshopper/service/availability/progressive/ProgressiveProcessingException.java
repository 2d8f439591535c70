package com.dalrotia.ocg.standard.business.travelshopper.service.availability.progressive;

import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperException;

/**
 * <p>
 *  This exception is thrown when a problem occurs during the progressive processing.
 * </p>
 */
public class ProgressiveProcessingException extends TravelShopperException {

	/**
	 * finalizeOutput catches this from storeAggregator and maps it into the output instead of
	 * rethrowing it.
	 */
	public ProgressiveProcessingException(String message) {
		super(message);
	}

	public ProgressiveProcessingException(String message, Throwable cause) {
		super(message, cause);
	}

	public ProgressiveProcessingException(Throwable cause) {
		super(cause);
	}

}
