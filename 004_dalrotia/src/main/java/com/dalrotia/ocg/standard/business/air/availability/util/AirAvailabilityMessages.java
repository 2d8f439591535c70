package com.dalrotia.ocg.standard.business.air.availability.util;

/**
 * Message codes used by the air availability business layer.
 */
public interface AirAvailabilityMessages
{

	/**
     * UNABLE TO PARSE HOST SHORT FORM RESPONSE
     */
    public final static Integer TIME_TABLE_UNABLE_TO_PARSE_HOST_RESPONSE = 12101;
	
	/**
	 * NO ALTERNATE FLIGHTS
	 */
	public final static Integer NO_ALTERNATIVE_FLIGHTS = 15027;

	/**
	 * Support for the Retrieve command failed
	 */
	public final static Integer RETRIEVE_COMMAND_FAILED = 15028;
	
}
