/*
 * Supplies the site settings that AirAvailInputUpdater reads; each method fetches one named
 * parameter from FareDatabaseHandler for the given site context. Values are passed back without
 * parsing: splitting on ';', mapping sort codes and applying date spans all happen in the updater.
 */
package com.dalrotia.ocg.standard.business.air.availability.adaptor.request.preprocess.updateinput;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.air.adaptor.InputUpdaterInitializer;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;

public class AvailabilityInputUpdaterInitializer implements InputUpdaterInitializer
{
	private static final Logger s_logger = LoggerFactory.getLogger(AvailabilityInputUpdaterInitializer.class);
	
	@Override
	public String getArrangeByValuesString(SiteContext siteContext)
	{
		// The updater expects a leading digit 1-4 or one of the letters N, D, A or E here.
		return FareDatabaseHandler.getStringParameter(siteContext, "SITE_ARRANGE_BY_INCLUDE");
	}

	@Override
	public String getExcludedAirlinesString(SiteContext siteContext)
	{
		return FareDatabaseHandler.getStringParameter(siteContext, "SITE_EXCLUDE_AIRLINES_LST");
	}

	/**
	 * Wraps the single span value in a one-element array to match the updater's loop over spans;
	 * the updater skips the element when it is null or empty.
	 */
	@Override
	public String[] getMinimumTimeSpan(SiteContext siteContext)
	{
		String[] spans = new String[1];
		spans[0] = FareDatabaseHandler.getStringParameter(siteContext, "SITE_MIN_AVAIL_DATE_SPAN");
		return spans;
	}

	@Override
	public String getRestrictedAirlinesString(SiteContext siteContext)
	{
		return FareDatabaseHandler.getStringParameter(siteContext, "SITE_REST_AIRLINES_LST");
	}

	@Override
	public boolean isBookOnWaitListEnabled(SiteContext siteContext)
	{
		return FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_BOOK_ON_WAITLIST");
	}

	@Override
	public boolean isForceRequestDateOnToMinTimeSpan(SiteContext siteContext)
	{
		return FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_FORCE_DDAY_AVAIL");
	}

	@Override
	public String getTruePointOfSellSupplierCode(SiteContext siteContext)
	{
		return FareDatabaseHandler.getStringParameter(siteContext, "SITE_PUBLISH_MILES_AIRLIN");
	}

	/**
	 * Boolean.TRUE.equals yields false unless the parameter reads as true.
	 */
	@Override
	public boolean isTposEnabled(SiteContext siteContext)
	{
		return Boolean.TRUE.equals(FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_TPOS_ENABLED"));
	}

    @Override
    public boolean doAirlinePostFiltering(SiteContext siteContext)
    {
        // When true, the updater limits site-supplied airline lists to six entries.
        return FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_SD_AIRL_FILTER_ACTIV");
    }
}
