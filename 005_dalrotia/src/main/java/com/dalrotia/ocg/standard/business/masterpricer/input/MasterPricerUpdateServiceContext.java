/*
 * Gives the master pricer update transaction its fixed limits and the same-day options read from
 * site parameters. The options are loaded once in the constructor, and each same-day getter only
 * forwards the stored value. A site parameter changed after construction is therefore not seen by
 * an existing context.
 */
package com.dalrotia.ocg.standard.business.masterpricer.input;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.faredriven.input.AbstractFareDrivenUpdateServiceContext;
import com.dalrotia.ocg.standard.business.masterpricer.context.MasterPricerSiteSettings;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.util.toolsManager.LocalToGMTDateService;

/**
 * Context for the MP Update transactions
 */

public class MasterPricerUpdateServiceContext extends AbstractFareDrivenUpdateServiceContext implements SameDayHandlingContext
{

	/**
	 * Built once per context; its business gap stays at -1 unless the management version is 2.
	 */
	private SamedayHandleOptions m_SamedayHandlingOptions;

    public MasterPricerUpdateServiceContext (DecodeCache decodeCache, SiteContext siteContext, MasterPricerSiteSettings siteSettings, LocalToGMTDateService localToGMTService, ErrorList errorList)
    {
		super (decodeCache, siteContext, siteSettings, localToGMTService, errorList);
		m_SamedayHandlingOptions = createSameDayHandleOptions(siteContext);
	}

	@Override
	public int getSameDayRulesManagementVersion(){
		return m_SamedayHandlingOptions.getSameDayManagementVersion();
	}

    @Override
	public int getSpecificTimeSameDayBusinessGap() {
		return m_SamedayHandlingOptions.getSpecificTimeSameDayHandlerBusinessGap();
	}

    /**
     * Fixed cap of 250 recommendations, overriding the inherited default.
     */
    @Override
    protected int getDefaultMaxNumberOfRecommendations () 
    {
        return 250;
    }

    /**
     * Included and excluded supplier lists are each capped at 99.
     */
    @Override
    protected int getMaxNumberOfIncludedSuppliers ()
    {
        return 99;
    }

    @Override
    protected int getMaxNumberOfExcludedSuppliers ()
    {
        return 99;
    }

	@Override
	public int getCalendarSameDayNoonTime() {
		return m_SamedayHandlingOptions.getCalendarSamedayNoon();
	}

	@Override
	public String getCalendarSameDayOption() {
		return m_SamedayHandlingOptions.getCalendarSamedayOption();
	}

	/**
	 * Reads the management version, the calendar option and the calendar noon from site
	 * parameters. The business gap parameter is looked up only for version 2, so for any other
	 * version getSpecificTimeSameDayBusinessGap returns -1.
	 */
	private SamedayHandleOptions createSameDayHandleOptions(SiteContext siteContext) {
		SamedayHandleOptions options = new SamedayHandleOptions(
				FareDatabaseHandler.getIntegerParameter(siteContext, "SITE_MP_SAMEDAY_MGMT_VER"),
				FareDatabaseHandler.getStringParameter (siteContext, "SITE_MP_CAL_SAMEDAY_OPT"),
				FareDatabaseHandler.getIntegerParameter (siteContext, "SITE_MP_CAL_SAMEDAY_NOON"));
		if (options.getSameDayManagementVersion() == 2) {
			options.setSpecificTimeSameDayHandlerBusinessGap(FareDatabaseHandler.getIntegerParameter(siteContext,"SITE_MP_SAMEDAY_BUSNS_GAP"));
		}
		return options;
	}
}
