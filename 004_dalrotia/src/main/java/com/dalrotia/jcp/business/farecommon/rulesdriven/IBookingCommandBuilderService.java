package com.dalrotia.jcp.business.farecommon.rulesdriven;

import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * This service builds a booking command from fare data
 */
public interface IBookingCommandBuilderService {
	/**
	 * Builds booking command as a verb based on traditional DataMap
	 * @param farePricingResponseData - the factory output e.g. pricing response
	 * @param bookingResponseData - a dictionary for verb building
	 * @param selectedPriceNumber - selected tariff number 
	 */
	public void buildBookingCommand(DataMap farePricingResponseData, DataMap bookingResponseData, Integer selectedPriceNumber);
}
