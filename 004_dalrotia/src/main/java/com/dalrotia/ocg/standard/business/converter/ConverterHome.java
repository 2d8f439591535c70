package com.dalrotia.ocg.standard.business.converter;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * This interface specifies the standard API calls to be provided by the home interface of the Converter EJB
 * 
 *
 */
public interface ConverterHome extends EJBHome{
	/**
	 * This method is used to create an instance of Converter that provides access to the 
	 * currency conversion functions implemented by the EJB
	 * @return the newly created instance of Converter
	 * @throws CreateException When an error occurs during EJB instantiation
	 * @throws RemoteException When an error occurs during EJB instantiation
	 */
	Converter create() throws CreateException,RemoteException;
}
