package com.dalrotia.ocg.standard.business.valuepricer.authorization;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;
import com.dalrotia.ocg.util.log.Log;

import java.rmi.RemoteException;
import java.sql.SQLException;

/**
 * This abstract class is used to determine if a given traveler id is allowed to
 * apply for value pricer.<br>
 */
abstract public class Authorization implements AuthorizationInterface 
{
	
	 /** Unlimited access allowed to SITE_MAX_FARECHOICE_COUNT */
	protected static final String UNLIMITED_ACCESS_TO_VP  = "*";
	
	/** Everybody is allowed in tables, if his id is present */
	protected static final String TRAVELER_ID_EVERYBODY   = "*";
	

	/** 
	 * the current fare context including current site context 
	 */
	protected FareContext m_fareContext;
	  
	/** 
	 * current site context 
	 */
	protected SiteContext m_siteContext;

	/** 
	 * current PrimaryTravellerId context 
	 */
	protected String m_primaryTravellerId;

	/**
	 * Constructor.
	 * @param fareContext the fare context including site context
	 * @param primaryTravellerId the traveller id to be tested 
	 */
	public Authorization(String primaryTravellerId, FareContext fareContext ) 
	{
		// fareContext must not be null, because the site context is read from it immediately.
		m_fareContext       = fareContext;
		m_siteContext       = fareContext.getSiteContext();
		m_primaryTravellerId = primaryTravellerId;
	}


	/**
	 * Gets the site context   
	 * @return the site context
	 */
	public SiteContext getSiteContext() {
		return m_siteContext;
	}

	/**
	 * Gets the errorlist   
	 * @return the errorlist
	 */	
	public ErrorList getErrorList() {
		return m_fareContext.getErrorList();
	}
	
	/* SQL methods */
	
	/**
	 * Gets the maximum VP counter from site parameters
	 * @return the maximum VP allowed
	 * @complexity abstract method
	 */
	 protected abstract String getMaxVPBySite()  throws  SQLException, KeyNotFoundException,RemoteException;
	
	 /**
   	  * Gets the VP counter by traveler id
   	  * @param travelerId
   	  * @return the current VP counter 
	  * @complexity abstract method
   	  */
	 protected abstract int getVPCounterByTravelerId(String travelerId)  throws  KeyNotFoundException, SQLException, RemoteException;
	  
	
  	 /**
	  * Decrement the VP counter by traveler id
	  * @param travelerId
	  * @complexity abstract method
	  */
	 protected abstract void decrementVPCounter(String travelerId) throws SQLException, RemoteException;

	
	 /**
	  * This method reads site parameter "SITE_SPECIAL_REQUIREMENT2"
	  * @return the value of the site parameter
	  * @complexity : O(1)
	  */
	  private String getSpecialRequirement2()  throws  KeyNotFoundException,RemoteException
	  {
	  	if (Log.getLogLevel() <= 10000)
	  		Log.debug(this,"getSpecialRequirement2()");
	  	return m_siteContext.getStringParameter("SITE_SPECIAL_REQUIREMENT2");
	  }

	    /**
		 * Process the Authorization to apply for Value Pricer search
		 * @return true if authorization is allowed and false otherwise
		 * @throws FareBaseException
		 */
		@Override
		public boolean process() throws FareBaseException 
		{
			// A maximum of "*" means unlimited, "0" denies with no message, and any other value is
			// checked against the traveller's counter. Any exception, including one from a null
			// SITE_SPECIAL_REQUIREMENT2 in the comparison below, is reported as
			// AUTHORIZATION_DATABASE_ACCESS_FAILURE and returns false.
			if (Log.getLogLevel() <= 10000)
				Log.debug(this, "process()");
		
			boolean processResult           = false;
			String  result                  = null;
			String  travelerId              = null;
			int     vpCounter               = 0;
			
			try {
		
	           result = getMaxVPBySite();
	           
	           // A missing maximum is reported with message 4010 and denies access.
	           if(result == null)
	           {
		           	ListMessageHandler.addUserMessage(
		                    Integer.valueOf(4010),
							"AUTHORIZATION_VP_SITE_PARAMETER_ACCESS_FAILURE",
			               	getErrorList());
		           	return false;
	           }
	           else 
	           {
					if (Log.getLogLevel() <= 10000)
						Log.debug(this,"Max number of Value Pricer allowed for this site : " + result);
					
					// 1- Unlimited counter
					if(result.compareTo(UNLIMITED_ACCESS_TO_VP)==0)
					{
						travelerId = m_primaryTravellerId;
						if( travelerId == null) 
						{
								// without traveller id, SITE_SPECIAL_REQUIREMENT2 decides
								result = getSpecialRequirement2(); 
								// The match is exact and case sensitive. For example, "true" or
								// "YES" denies access.
								if(result.compareTo("TRUE")==0) 
								{
									processResult = true;
								}
								else {
									processResult = false;
								}
						}
						else {
								processResult = true;
						}
					
					}
					// 2- access denied with counter = 0
					else if(result.compareTo("0")==0)
					{
						processResult = false;
					}
					// 3- limited counter
					else
					{
									
						// A limited site requires a traveller id. Unlike the unlimited branch, it
						// never falls back to SITE_SPECIAL_REQUIREMENT2.
						travelerId = m_primaryTravellerId;
						
						// Search the counter of the user corresponding to traveler Id
						if(travelerId == null)
						{
							ListMessageHandler.addUserMessage(
									AuthorizationMessages.AUTHORIZATION_TRAVELER_ID_USER_PARAMETER_ACCESS_FAILURE,
									"AUTHORIZATION_TRAVELER_ID_USER_PARAMETER_ACCESS_FAILURE", 
									getErrorList());
							return false;
						}
					
						vpCounter = getVPCounterByTravelerId(travelerId);
					
						if (Log.getLogLevel() <= 10000)
							Log.debug(this,"Number of Value Pricer for this travellerId ("+travelerId+") : " + vpCounter);
						
						// user not found in authorized values
						if(vpCounter < 0)
						{
							ListMessageHandler.addUserMessage(
								AuthorizationMessages.AUTHORIZATION_VP_COUNTER_USER_PARAMETER_ACCESS_FAILURE,
								"AUTHORIZATION_VP_COUNTER_USER_PARAMETER_ACCESS_FAILURE", 
								 getErrorList());
							return false;
						}
					
						// Access denied : counter is reached
						if(vpCounter == 0)
						{
							return false; 
						} 
					
						// Decrement the counter for this Traveler Id
						decrementVPCounter(travelerId);
						processResult = true; 
					}
				}				
			}
			// Catch any exception
			catch (Exception e) {
				ListMessageHandler.addUserMessage(
					AuthorizationMessages.AUTHORIZATION_DATABASE_ACCESS_FAILURE,
					"AUTHORIZATION_DATABASE_ACCESS_FAILURE",
					getErrorList(),
					e
					);
					return false;
			}
		
			return processResult;
		}
}
