package com.dalrotia.jcp.standard.utils;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.servicelocator.ServiceInitializationException;
import com.dalrotia.ocg.framework.servicelocator.ServiceLocator;
import com.dalrotia.ocg.framework.servicelocator.ServiceLocatorException;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.framework.sitecontext.SiteLangPK;

/**
 * Utility class to get the general configuration paramaters for the external connectors
 *
 */
public class SiteContextUtils {
	
	private static Logger s_logger = LoggerFactory.getLogger(SiteContextUtils.class);
	
	/**
	 * Accesses an instance of the site context through the service locator and returns it
	 * 
	 * @param siteCode
	 * 			SiteContext's site code
	 * @param language
	 * 			SiteContext's language
	 * @return SiteContext instance through a service locator
	 */
	public static SiteContext getSiteContextFromServiceLocator(String siteCode, String language) {
		SiteContext result = null;
		// Returns null when either argument is null. A failed lookup is thrown with its cause, so
		// callers see why the site context is missing.
		if (siteCode != null && language != null) {
			try {
				// The site context service is looked up by the name "SiteContext", keyed on the
				// site and language pair.
				result = (SiteContext) ServiceLocator.locateService("SiteContext", new SiteLangPK(siteCode, language));
			} catch (ServiceLocatorException e) {
				s_logger.debug("ServiceLocatorException accessing the site context through the service locator.", e);
				throw new ServiceInitializationException(e.getMessage(), e);
			} catch (ServiceInitializationException e) {
				s_logger.debug("ServiceInitializationException accessing the site context through the service locator.", e);
				throw e;
			}
		}
		return result;
	}
	

}
