/*
 * Chooses a blacklisting filter from the site parameter SITE_BLACKLIST_BEHAVIOUR. "EXCLUDE",
 * "HIGHLIGHT" and "NONE" map to the three subclass factory methods. Any other value, or a missing
 * or blank one, throws BlacklistingFilterException. Subclasses build the concrete filters and may
 * pass DO_NOTHING_ACTION where segments must stay unchanged.
 */
package com.dalrotia.ocg.standard.business.farecommon.filter;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.middleware.response.ProviderAvailabilityOutput;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;

public abstract class BlacklistingFilterFactory
{

	/**
	 * Shared action whose two methods are empty, so a filter built with it walks the output
	 * without altering anything.
	 */
	protected static final BlacklistingFilterAction DO_NOTHING_ACTION =
			new BlacklistingFilterAction()
	{
		@Override
		public final void filterSegment(TransportationSegment segment)
		{			
		}

		@Override
		public final void postFilterSegments(final ProviderAvailabilityOutput output)
		{					
		}
	};
	
	public BlacklistingFilterFactory()
	{
	}
	
	public BlacklistingFilter createFilter(final SiteContext context)
	{
		
		// getting the blacklist behavior from the database and trying to decide which type of filter
		// to instantiate
		final String filteringType = getBlacklistingBehavior(context);
		final BlacklistingFilter filter;
		// Matching is exact and case-sensitive, and the value is not trimmed here, so " EXCLUDE"
		// or "exclude" fall through to the exception.
		if (filteringType.equals("EXCLUDE"))
		{
			filter = createExclusionFilter(context);
		}
		else if (filteringType.equals("HIGHLIGHT"))
		{
			filter = createHighlightFilter(context);
		}
		else if (filteringType.equals("NONE"))
		{
			filter = createNoneFilter(context);
		}
		else
		{
			throw new BlacklistingFilterException("Error creating filter in " + getClass());
		}
		
		return filter;
		
	}
	
	private static final String getBlacklistingBehavior(final SiteContext context)
	{
		
		// Extracting the value from the context and throwing an exception if the value is empty
		final String filteringType = FareDatabaseHandler.getStringParameter(context, "SITE_BLACKLIST_BEHAVIOUR");
		// The trim only serves this test: a value of spaces alone counts as missing.
		if (filteringType == null || filteringType.trim().length() == 0)
		{
			throw new BlacklistingFilterException("Error getting Blacklisting behavior from database in");
		}
		return filteringType;
		
	}
	
	protected abstract BlacklistingFilter createExclusionFilter(final SiteContext siteContext);
	
	protected abstract BlacklistingFilter createHighlightFilter(final SiteContext siteContext);
	
	protected abstract BlacklistingFilter createNoneFilter(final SiteContext siteContext);
	
}
