package com.dalrotia.ocg.standard.business.air.availability.genericity;

import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Adapt the output of Fare engine(which is DataMap) to Big or Little Amadeus.
 * 
 */
public interface GenericAirAvailabilityOutputAdapter {

	/**
	 * Adapt the output of the air availability(which is a dataMap compatible with the fare engine) to dataMap accepted
	 * by BIG Amadeus.
	 * 
	 * @param dataMapOutputAirAvailability
	 *            is the output of the air availability process.
	 * @return dataMap accepted by BIG
	 */
	DataMap adaptOutputFromAirAvailability(DataMap dataMapOutputAirAvailability);

	/**
	 * Set the input fare dataMap that is compatible at the fare engine.
	 * 
	 * @param fareInputDataMap
	 */
	void setAdaptedInput(DataMap fareInputDataMap);

	/**
	 * Set the request input data map come directly from either Big or Little Amadeus.
	 * 
	 * @param requestDataMap
	 */
	void setRequestInput(DataMap requestDataMap);
}
