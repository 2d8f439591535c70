/*
 * Picks the flight-information command factory for a GDS code. "1A" yields a
 * FlightInformationCommandFactoryImpl and "XX" yields a FlightInformationCommandFactoryMgdsImpl.
 * Any other non-null code raises a TechnicalException with message type 2 and code 4000. Each call
 * builds a new factory.
 */
package com.dalrotia.jcp.business.flightinfo.factory;

import com.dalrotia.jcp.framework.annotation.ServiceBean;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.business.flightinfo.factory.FlightInformationCommandFactory;
import com.dalrotia.ocg.standard.business.flightinfo.factory.FlightInformationCommandFactoryImpl;
import com.dalrotia.ocg.standard.business.flightinfo.factory.FlightInformationCommandFactoryMgdsImpl;

@ServiceBean
public class FlightInformationFactory implements IFlightInformationFactory
{


	/**
	 * (non-Javadoc)
	 * 
	 * @see IFlightInformationFactory#getInstance(String)
	 */
	@Override
	public FlightInformationCommandFactory getInstance(String gds) throws TechnicalException
	{
		FlightInformationCommandFactory flightInformationCommandFactory;
		// The comparison ignores case, so "1a" also matches. A null gds fails here with a
		// NullPointerException before either check.
		if (gds.equalsIgnoreCase("1A"))
		{
			flightInformationCommandFactory = new FlightInformationCommandFactoryImpl();
		}
		else if (gds.equalsIgnoreCase("XX"))
		{
			flightInformationCommandFactory = new FlightInformationCommandFactoryMgdsImpl();
		}
		else
		{
			throw new TechnicalException(
					new Message(2, 4000, "Factory required for an unknown GDS: " + gds));
		}
		return flightInformationCommandFactory;

	}

}
