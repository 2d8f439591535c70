package com.dalrotia.ocg.standard.business.fare.services.award;

import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerMilesCatalog;

/**
 * Validate the breakdowns of miles by traveller types.
 */
public interface MilesBreakDownValidator {

	/**
	 * Throws an {@link InvalidMilesException} in case validation fails.
	 * 
	 * @param value
	 * @throws InvalidMilesException
	 */
	public void validate(TravellerMilesCatalog value) throws InvalidMilesException;
}
