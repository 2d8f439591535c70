/*
 * Declares what parallel availability processing asks of a configuration: whether requests need a
 * site context, the receiver for a site context, and a ProcessResponse built from business
 * responses.
 */
package com.dalrotia.ocg.standard.business.air.availability.process.parallel;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.air.availability.process.parallel.response.BusinessResponse;
import com.dalrotia.ocg.util.concurrent.ProcessResponse;

public interface ParallelProcessingConfiguration {
	
	boolean requestsNeedsSiteContext();
	
	String getReceiver(SiteContext siteContext);
	
	ProcessResponse getResponseProcessor(SiteContext siteContext, BusinessResponse[] businessResponses);

}
