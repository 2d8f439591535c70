package com.dalrotia.ocg.standard.business.air.segment;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * Local home, where create declares no RemoteException because calls stay local.
 */
public interface SegmentStandaloneAvailabilityHomeLocal extends
		EJBLocalHome {

	/**
	 * This method is used by the EJB container to create a local instance of
	 * the session bean
	 */
	public SegmentStandaloneAvailabilityLocal create()
			throws CreateException;

}
