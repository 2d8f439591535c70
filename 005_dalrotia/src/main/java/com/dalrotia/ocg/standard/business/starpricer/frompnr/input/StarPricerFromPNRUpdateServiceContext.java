package com.dalrotia.ocg.standard.business.starpricer.frompnr.input;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.standard.business.faredriven.context.FareDrivenSiteSettings;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.starpricer.input.StarPricerUpdateServiceContext;
import com.dalrotia.ocg.standard.util.toolsManager.LocalToGMTDateService;

/**
 * Update service context for the StarPricerFromPNR service.
 * It behaves like the StarPricer one, except that the journey origin is not initialized.
 *
 */
public class StarPricerFromPNRUpdateServiceContext extends
		StarPricerUpdateServiceContext {
	/**
	 * See javadoc of super.
	 *
	 * @see StarPricerUpdateServiceContext
	 */
	public StarPricerFromPNRUpdateServiceContext(DecodeCache decodeCache, SiteContext siteContext,
			FareDrivenSiteSettings siteSettings, LocalToGMTDateService localToGMTDateService,
			ErrorList errorList)
	{
		// All state is set up by the StarPricer parent. The empty initJourneyOrigin override below
		// is the only difference: the journey origin stays unset for every FromPNR request.
		super(decodeCache, siteContext, siteSettings, localToGMTDateService, errorList);
	}
	
	/**
	 * The journey origin is not initialized for this service.
	 *
	 * @see com.dalrotia.ocg.standard.business.starpricer.input.StarPricerUpdateServiceContext#initJourneyOrigin(AvailabilityInput)
	 */
	protected void initJourneyOrigin(AvailabilityInput availabilityInput) {
	}
}
