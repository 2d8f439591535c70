package com.dalrotia.jcp.business.flightinfo.sender;

/**
 * Factory for retrieving information sender that would retrieve information
 * from the flight external system.
 *
 */
public interface IFlightInformationSenderFactory {

	/**
	 * Returns the sender that runs flight information requests and builds their responses.
	 */
	IFlightInformationSender getInstance();
}
