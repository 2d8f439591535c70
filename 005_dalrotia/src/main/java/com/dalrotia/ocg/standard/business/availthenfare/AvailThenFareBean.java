package com.dalrotia.ocg.standard.business.availthenfare;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.rmi.RemoteException;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 *
 * AvailThenFare Session Bean
 *
 */


public class AvailThenFareBean implements SessionBean
{

  	/**
  	 * The bean keeps no state, so the lifecycle callbacks have nothing to do.
  	 */
  	public void ejbCreate()
  	{
  	}


  	public void ejbRemove() throws RemoteException
  	{
  	}


  	public void ejbActivate() throws RemoteException
  	{
  	}


  	public void ejbPassivate() throws RemoteException
  	{
  	}


  	public void ejbLoad() throws RemoteException
  	{
  	}


  	public void ejbStore() throws RemoteException
  	{
  	}


  	public void setSessionContext(SessionContext sessionContext)
  	{
  	}


 	/**
	 * Function : processAvailThenFareConditions
     	 * Return   : <code>DataMap</code>
 	 * Action   : This function checks the potential availability of fares for a set of dates combinations
     	 * Input    : DataMap containing search criteria
     	 */
  	public DataMap processAvailThenFareConditions(DataMap availThenFareEjbInput, SiteContext siteContext) throws RemoteException
  	{
        Log.info( this, "processAvailThenFareConditions(DataMap, SiteContext)");
	    // A new ProcessAvailThenFare is made per call, so no data is shared between requests.
	    ProcessAvailThenFare availthenfare = new ProcessAvailThenFare();
	    return availthenfare.processFareConditions( availThenFareEjbInput, siteContext);
  	}
	/**
	 * Function : processAvailThenFare
     	 * Return   : <code>DataMap</code>
 	 * Action   : This function returns the availability and the price of fares for a set of dates combinations
     	 * Input    : DataMap containing search criteria
     	 */
    	public DataMap processAvailThenFare(DataMap availThenFareEjbInput, SiteContext siteContext) throws RemoteException
  	{
    	Log.info( this, "processAvailThenFare(DataMap, SiteContext)");
	    // Same per-call instance as processAvailThenFareConditions, but runs the full process.
	    ProcessAvailThenFare availthenfare = new ProcessAvailThenFare();
	    return availthenfare.process( availThenFareEjbInput, siteContext);
  	}

}
