/*
 * Chooses, per site context, how parallel air availability is run when all results are filtered
 * together. getReceiver names the receiver class as a fully qualified string, picking one of two
 * classes from the current GDS code. getResponseProcessor wraps the array of business responses in
 * a filtering processor built from the site context. requestsNeedsSiteContext reports false.
 */
package com.dalrotia.ocg.standard.business.air.availability.process.parallel.configuration;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.air.availability.process.parallel.ParallelProcessingConfiguration;
import com.dalrotia.ocg.standard.business.air.availability.process.parallel.response.AirAvailabilityFilteringProcessResponse;
import com.dalrotia.ocg.standard.business.air.availability.process.parallel.response.BusinessResponse;
import com.dalrotia.ocg.standard.business.air.availability.util.AvailUtil;
import com.dalrotia.ocg.standard.business.common.api.GDSTool;
import com.dalrotia.ocg.util.concurrent.ProcessResponse;

public class ParallelProcessFilterCompleteResponseConfig implements
		ParallelProcessingConfiguration {

	public String getReceiver(SiteContext siteContext) {
		String gds = GDSTool.getCurrentGDS(siteContext);

		String strReceiver = "";
		// The first receiver is chosen when the GDS code is "1A" in any letter case, or when
		// AvailUtil's check on the site context is true even under another GDS. Every other case,
		// including a null GDS code, gets the second receiver.
		if ("1A".equalsIgnoreCase(gds) || AvailUtil.isAmadeusRequested(siteContext)) {
			strReceiver = "com.dalrotia.ocg.standard.business.air.availability.process.parallel.receiver.apiv2.APIv2AvailabilityReceiver";
		} else {
			strReceiver = "com.dalrotia.ocg.standard.business.air.availability.process.parallel.receiver.mgds.PassAvailabilityReceiver";
		}
		return strReceiver;
	}

	public ProcessResponse getResponseProcessor(SiteContext siteContext,
			BusinessResponse[] businessResponse) {
		return new AirAvailabilityFilteringProcessResponse(siteContext,
				businessResponse);
	}

	public boolean requestsNeedsSiteContext() {
		return false;
	}

}
