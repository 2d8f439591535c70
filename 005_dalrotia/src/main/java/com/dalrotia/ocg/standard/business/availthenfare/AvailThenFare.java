package com.dalrotia.ocg.standard.business.availthenfare;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 *
 * Remote interface of the AvailThenFare Session Bean
 *
 */

public interface AvailThenFare extends EJBObject {
	/**
	 * Function : processAvailThenFareConditions
     	 * Return   : <code>DataMap</code>
 	 * Action   : This function checks the availability of fares for a set of dates combinations
     	 * Input    : DataMap containing search criteria
     	 */
	public DataMap processAvailThenFareConditions(DataMap input, SiteContext context) throws RemoteException;
	/**
	 * Function : processAvailThenFare
     	 * Return   : <code>DataMap</code>
 	 * Action   : This function checks the availability and the price of fares for a set of dates combinations
     	 * Input    : DataMap containing search criteria
     	 */
	public DataMap processAvailThenFare(DataMap input, SiteContext context) throws RemoteException;

}
