/*
 * Concrete subclass of MasterPricerUpdateServiceContext that tests can instantiate directly with
 * their own collaborators.
 */
package com.dalrotia.ocg.standard.business.masterpricer.input;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.masterpricer.context.MasterPricerSiteSettings;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.util.toolsManager.LocalToGMTDateService;

public class MockUpdateServiceContext extends MasterPricerUpdateServiceContext {

	public MockUpdateServiceContext(DecodeCache decodeCacheManager,
			SiteContext siteContext,
			MasterPricerSiteSettings masterPricerSiteSettings,
		 	LocalToGMTDateService localToGMTDateService,
			ErrorList errorList) {
		// All five collaborators are passed unchanged; no behaviour is overridden.
		super(decodeCacheManager, siteContext, masterPricerSiteSettings, localToGMTDateService, errorList);
	}

}
