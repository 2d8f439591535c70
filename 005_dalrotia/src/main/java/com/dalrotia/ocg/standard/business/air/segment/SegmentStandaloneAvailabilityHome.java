package com.dalrotia.ocg.standard.business.air.segment;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Remote home, where create can fail with CreateException or RemoteException.
 */
public interface SegmentStandaloneAvailabilityHome extends EJBHome {

	/**
	 * This method is used by the EJB container to create an instance of the
	 * session bean
	 */
	public SegmentStandaloneAvailability create()
			throws CreateException, RemoteException;

}
