package com.dalrotia.jcp.business.flightinfo.sender;

import com.dalrotia.jcp.framework.annotation.ServiceBean;
import com.dalrotia.ocg.standard.business.flightinfo.sender.FlightInformationSender;

/**
 * This factory class is reponsible for returning a new instance of {@link FlightInformationSender} <br/>
 * <br/>
 * The returned object will be injected in the BS.
 * 
 * 
 */
@ServiceBean
public class FlightInformationSenderFactory implements IFlightInformationSenderFactory
{
 

	/**
	 * (non-Javadoc)
	 * 
	 * @see IFlightInformationSenderFactory#getInstance()
	 */
	@Override
	public IFlightInformationSender getInstance()
	{
		// Every call goes to FlightInformationSender.getNewInstance. This factory keeps no
		// instance of its own.
		return FlightInformationSender.getNewInstance();

	}

}
