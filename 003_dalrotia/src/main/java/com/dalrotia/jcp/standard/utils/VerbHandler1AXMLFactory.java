package com.dalrotia.jcp.standard.utils;

import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.amadeus.si.oneaxml.Amadeus1AXMLVerbHandler;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;

import java.rmi.RemoteException;

/**
 * Defines the services provided by the VerbHandler1AXMLFactory
 *
 */
public interface VerbHandler1AXMLFactory {

	/**
	 * @param context
	 * @return An Amadeus1AXMLVerbHandler handler
	 * @throws KeyNotFoundException
	 * @throws ApiException
	 * @throws RemoteException
	 */
	public Amadeus1AXMLVerbHandler createVerbHandler(ConnectivityContext context) throws KeyNotFoundException, ApiException, RemoteException;
}
