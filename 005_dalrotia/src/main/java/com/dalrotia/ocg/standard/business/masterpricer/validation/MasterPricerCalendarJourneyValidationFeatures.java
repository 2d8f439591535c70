/*
 * Calendar journey limits: a date range limit of 6 on each side instead of 2, and at most 2
 * destinations. The site parameter SITE_MAX_NUM_DESTINATIONS can only lower that cap: a value of 5
 * yields 2, a value of 1 yields 1, and a missing value yields 2.
 */
package com.dalrotia.ocg.standard.business.masterpricer.validation;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;

public class MasterPricerCalendarJourneyValidationFeatures extends MasterPricerJourneyValidationFeatures
{
	public final static int MASTER_PRICER_MAX_DATE_RANGE             = 6;
	public static final int MASTER_PRICER_MAX_NUMBER_OF_DESTINATIONS = 2;

	public MasterPricerCalendarJourneyValidationFeatures(SiteContext siteContext)
	{
		super(siteContext);
	}

	protected int initMaxDateRange()
	{
		return MASTER_PRICER_MAX_DATE_RANGE;
	}
	
	protected int initMaxNumberOfDestinations() {
		Integer maxNumberOfDestinations = FareDatabaseHandler
				.getIntegerParameter(m_siteContext, "SITE_MAX_NUM_DESTINATIONS");

		if (maxNumberOfDestinations != null)
		{
			return Math.min(maxNumberOfDestinations.intValue(), MASTER_PRICER_MAX_NUMBER_OF_DESTINATIONS);
		}else{
		    return MASTER_PRICER_MAX_NUMBER_OF_DESTINATIONS;
		}
	}
}
