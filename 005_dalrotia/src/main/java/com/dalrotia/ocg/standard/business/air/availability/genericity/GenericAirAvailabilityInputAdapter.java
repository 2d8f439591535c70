package com.dalrotia.ocg.standard.business.air.availability.genericity;

import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Interface for all adapters from a big or little supplier request to the fare DataMap normalized input of the
 * AirAvailability component.
 * 
 */
public interface GenericAirAvailabilityInputAdapter {

	/**
	 * Adapt all the the inputs of the AirAvailability process from Little or Big Amadeus to OCG in order to be
	 * compatible with the OCG fare engine.
	 * 
	 * @param dataMapRequest
	 *            is the data map request of fare component.
	 * @return the fare dataMap compatible with the fare engine.
	 */
	DataMap adaptInputToAirAvailability(DataMap dataMapRequest);

}
