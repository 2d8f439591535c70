package com.dalrotia.ocg.standard.business.masterpricer.filter;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.middleware.filter.AbstractFilterContext;
import com.dalrotia.ocg.standard.util.toolsManager.LocalToGMTDateService;

/**
*
* This class provides a filter context.
* It encloses all the parameters potentially needed to build a filter.
* If a new filter requires that a new parameter needs to be exchanged, then just add it to this class.
*/
public class MasterPricerFilterContext extends AbstractFilterContext {

	/**
	 * @param siteContext
	 * @param toGmtDateService
	 * @param minimumAvailDateSpan
	 * @param maximumAvailDateSpan
	 */
	public MasterPricerFilterContext(SiteContext siteContext, LocalToGMTDateService toGmtDateService, String minimumAvailDateSpan, String maximumAvailDateSpan) {
		// The site context and date service go to the base class; only the two availability date
		// spans belong to master pricer.
		super(siteContext, toGmtDateService);
		// The spans are stored as the strings given; nothing here parses or checks their format.
		this.m_minimumAvailDateSpan = minimumAvailDateSpan;
		this.m_maximumAvailDateSpan = maximumAvailDateSpan;
	}
	
	/**
	 * No ranges for that cache
	 * It will contain all possible Availability responses
	 * @param siteContext
	 */
	@Override
	protected void initAvailabilityRanges(SiteContext siteContext){};
	
}
