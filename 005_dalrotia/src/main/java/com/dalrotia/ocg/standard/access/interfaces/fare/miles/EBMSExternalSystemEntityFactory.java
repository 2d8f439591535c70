package com.dalrotia.ocg.standard.access.interfaces.fare.miles;

import java.util.Calendar;

/**
 * <p>
 * Factory generating external system entities that are used in 
 * requests to the mileage info services.
 * </p>
 * 
 * 
 */
public class EBMSExternalSystemEntityFactory
extends ExternalSystemEntityFactory
{

	/**
	 * Only the departing and arriving cities and the date are kept. The flight id and airport
	 * codes are dropped.
	 */
	@Override
	public ExternalSystemBound createBound(int iFlightId, String sDepartingAirport, String sDepartingCity, String sArrivingAirport, String sArrivingCity, Calendar cDepartureDate) 
	{
		return new ExternalSystemBound(sDepartingCity, sArrivingCity, cDepartureDate);
	}		
}
