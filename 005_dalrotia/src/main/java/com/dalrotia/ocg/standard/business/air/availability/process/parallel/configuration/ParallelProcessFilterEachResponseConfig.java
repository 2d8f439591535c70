/*
 * Configures parallel air availability so that each response is filtered on its own. It always
 * names a single filtering receiver class and pairs it with a non-filtering response processor
 * built over the business responses. It reports that requests need the site context, unlike the
 * complete-response variant.
 */
package com.dalrotia.ocg.standard.business.air.availability.process.parallel.configuration;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.air.availability.process.parallel.ParallelProcessingConfiguration;
import com.dalrotia.ocg.standard.business.air.availability.process.parallel.response.AirAvailabilityNoFilteringProcessResponse;
import com.dalrotia.ocg.standard.business.air.availability.process.parallel.response.BusinessResponse;
import com.dalrotia.ocg.util.concurrent.ProcessResponse;

public class ParallelProcessFilterEachResponseConfig implements
		ParallelProcessingConfiguration {

	public String getReceiver(SiteContext siteContext) {
		return "com.dalrotia.ocg.standard.business.air.availability.process.parallel.receiver.apiv2.APIv2FilteringAvailReceiver";
	}

	public ProcessResponse getResponseProcessor(SiteContext siteContext,
			BusinessResponse[] businessResponse) {
		return new AirAvailabilityNoFilteringProcessResponse(siteContext,
				businessResponse);
	}

	/**
	 * Returns true because filtering happens per receiver rather than in the final processor.
	 */
	public boolean requestsNeedsSiteContext() {
		return true;
	}

}
