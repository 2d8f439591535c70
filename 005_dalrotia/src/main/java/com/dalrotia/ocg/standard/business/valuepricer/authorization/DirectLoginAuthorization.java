package com.dalrotia.ocg.standard.business.valuepricer.authorization;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;

import java.rmi.RemoteException;
import java.sql.SQLException;

/**
 * This class is used to determine if a given traveler id is allowed to
 * apply for value pricer depending on DL parameters.<br>
 */
public class DirectLoginAuthorization extends Authorization 
{
	/**
	 * Constructor.
	 * @param fareContext the fare context including site context
	 * @param primaryTravellerId the traveller id to be tested 
	 */
	public DirectLoginAuthorization(String primaryTravellerId, FareContext fareContext) 
	{
		super(primaryTravellerId, fareContext);
	}


	/**
	 * Gets the maximum VP counter from dl site parameters
	 * @return the maximum VP allowed
	 */
	protected String getMaxVPBySite()  throws  KeyNotFoundException, RemoteException
	{
		String vpRestriction;
		
		vpRestriction = m_siteContext.getStringParameter("SITE_DL_VP_RESTRICTION");
		// "NO" in any case means unlimited. A null parameter throws here, and process reports that
		// as a database access failure.
		if (vpRestriction.equalsIgnoreCase("NO"))
		{
			return UNLIMITED_ACCESS_TO_VP;
		}
		
		// When restricted, this uses the same site maximum as the standard authorization, so "0"
		// and "*" keep their meaning in process.
		return m_siteContext.getStringParameter("SITE_MAX_FARECHOICE_COUNT");
	}
	
	 /**
	   * Gets the direct login VP counter by traveler id
	   * @param travelerId
	   * @return the current VP counter 
	   */
	  protected int getVPCounterByTravelerId(String travelerId) throws SQLException, RemoteException
	  {
		 // The counter comes from the direct login store, keyed by site id and traveller id.
		 // Process treats a negative value as an unknown traveller.
		 return FareDatabaseHandler.getDirectLoginVPCounterByTravelerId(m_siteContext.getSiteId(), travelerId);
	  }

	 /**
	  * Decrement the direct login VP counter by traveler id
	  * @param travelerId
	  */
	 protected void decrementVPCounter(String travelerId) throws SQLException, RemoteException
	 {
		FareDatabaseHandler.decDirectLoginVPCounterByTravelerId(m_siteContext.getSiteId(), travelerId);
	 }
}
