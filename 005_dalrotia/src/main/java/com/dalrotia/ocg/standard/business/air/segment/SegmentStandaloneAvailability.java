package com.dalrotia.ocg.standard.business.air.segment;

import com.dalrotia.ocg.util.dictionary.DataMap;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Remote EJB view, where each call can fail with RemoteException.
 */
public interface SegmentStandaloneAvailability extends EJBObject {

	/**
	 * This method processes a segment standalone availability request.
	 * 
	 */
	public DataMap processAvailability(DataMap inputDataMap)
			throws RemoteException;

}
