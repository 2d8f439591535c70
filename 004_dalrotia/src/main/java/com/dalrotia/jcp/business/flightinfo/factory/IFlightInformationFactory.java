package com.dalrotia.jcp.business.flightinfo.factory;

import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.business.flightinfo.factory.FlightInformationCommandFactory;

/**
 * 
 * Factory that is returning flight information access service that is used by flight information service.
 *
 */
public interface IFlightInformationFactory {

	/**
	 * Returns Flight information access. Note, that access means - the way of retrieving information from external system.
	 * 
	 * @param accessPointName - name of flight information access point.
	 * @return FlightInformationCommandFactory, that is responsible for instantiating 
	 * access to the external system.
	 * @throws TechnicalException - this is thrown in case of any technical problems
	 * with wiring this information access point. 
	 */
	FlightInformationCommandFactory getInstance(final String accessPointName) throws TechnicalException;
}
