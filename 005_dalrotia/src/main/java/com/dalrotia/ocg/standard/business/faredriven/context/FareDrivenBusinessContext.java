package com.dalrotia.ocg.standard.business.faredriven.context;

import com.dalrotia.ocg.framework.businesscontext.BusinessContext;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodeCache;

/**
 * This class shall represent a collection of "system" data that are common to
 * all the operations conducted <b>OR</b> initialized for a given site
 *
 */
public interface FareDrivenBusinessContext extends BusinessContext, FareDrivenSiteSettingsAccess {

	/**
	 * Obtain the site code
	 */
	public String getSiteCode();

	/**
	 * Exposes the interior decode cache
	 */
	public DecodeCache getDecodeCache();
}
