package com.dalrotia.ocg.standard.business.valuepricer.authorization;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;

import java.rmi.RemoteException;

/**
* This factory class provides methods for creating objects of the interface Authorization depending on
* the type of site.
*/
public class AuthorizationFactory 
{
			
	/**
	 * This method tests if the site is a direct login site.
	 * @param siteContext - The site context
	 * @return true if the site is a direct login site, false otherwise.
	 */
	private static boolean isDirectLoginSite(SiteContext siteContext) throws KeyNotFoundException,RemoteException 
	{
		String result;

		// check for null value
		result = siteContext.getStringParameter("SITE_DIRECT_LOGIN");
		// The match is case insensitive. A null value or anything other than "yes" gives the
		// standard authorization.
		if(result != null && result.compareToIgnoreCase("YES") == 0)
		{
			return true;
		}
		return false;
	
	}

	/**
	 * This factory method creates an Authorization object
	 * depending on site constraints. 
	 * @param primaryTravellerId - the primary travellerId
	 * @param fareContext - the fare context
	 * @return a Authorization object instance, or null if there is no site context.
	 * @complexity : O(1)
	 */
	 public static Authorization createAuthorization(String primaryTravellerId, FareContext fareContext) throws KeyNotFoundException,RemoteException 
	 {
		// fareContext must not be null.
		SiteContext siteContext            = fareContext.getSiteContext();
		boolean     isDirectLoginSite = false;
	
		// Callers must handle a null return when there is no site context.
		if( siteContext == null)
			return null;
		
		isDirectLoginSite = isDirectLoginSite(siteContext);
		if(isDirectLoginSite){
			return new DirectLoginAuthorization(primaryTravellerId, fareContext);
		}
		
		return new StandardAuthorization(primaryTravellerId, fareContext);
	 }

}
