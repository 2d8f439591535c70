package com.dalrotia.ocg.standard.business.valuepricer.authorization;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;

import java.rmi.RemoteException;
import java.sql.SQLException;

/**
 * This class is used to determine if a given traveler id is allowed to
 * apply for value pricer.<br>
 */
public class StandardAuthorization extends Authorization 
{
	/**
	 * Constructor.
	 * @param fareContext the fare context including site context
	 */
	public StandardAuthorization(String primaryTravellerId, FareContext fareContext) 
	{
		super(primaryTravellerId, fareContext);
	}

	/**
	 * Gets the maximum VP counter from site parameters
	 * @return the maximum VP allowed
	 */
	protected String getMaxVPBySite()  throws  KeyNotFoundException, RemoteException
	{
		// Process interprets the value: "*" is unlimited, "0" is denied, and anything else is
		// checked per traveller. Null yields message 4010.
		return m_siteContext.getStringParameter("SITE_MAX_FARECHOICE_COUNT");
	}
	
	 /**
	   * Gets the VP counter by traveler id
	   * @param travelerId
	   * @return the current VP counter 
	   */
	  protected int getVPCounterByTravelerId(String travelerId) throws  KeyNotFoundException, SQLException, RemoteException
	  {
		 // Unlike the direct login variant, this also passes the site maximum, read again here
		 // instead of reused from getMaxVPBySite.
		 return FareDatabaseHandler.getVPCounterByTravelerId(m_siteContext.getSiteId(), travelerId, m_siteContext.getStringParameter("SITE_MAX_FARECHOICE_COUNT"));
	  }

	 /**
	  * Decrement the VP counter by traveler id
	  * @param travelerId
	  */
	 protected void decrementVPCounter(String travelerId) throws SQLException, RemoteException
	 {
		FareDatabaseHandler.decVPCounterByTravelerId(m_siteContext.getSiteId(), travelerId);
	 }

}
