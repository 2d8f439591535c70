/*
 * Supplies timetable settings to the availability input updater setup. The minimum time span comes
 * from a timetable-specific site parameter, and true point of sell is turned off, with no supplier
 * code.
 */
package com.dalrotia.ocg.standard.business.air.timetable.preprocess;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.air.availability.adaptor.request.preprocess.updateinput.AvailabilityInputUpdaterInitializer;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;

public class TimeTableInputUpdaterInitializer
 extends AvailabilityInputUpdaterInitializer

{

    private static Logger s_logger = LoggerFactory.getLogger(TimeTableInputUpdaterInitializer.class);
	
	public TimeTableInputUpdaterInitializer() {
		super();
	}

	@Override
	public String[] getMinimumTimeSpan(SiteContext siteContext) {
		// The span is read on every call with no caching and is wrapped in a one-element array,
		// though the signature allows several values.
		return new String[] { FareDatabaseHandler.getStringParameter(
				siteContext, "SITE_MIN_TTABL_TIME_SPAN") };
	}

	@Override
	public String getTruePointOfSellSupplierCode(SiteContext siteContext) {
		// Returns null with no supplier, matching isTposEnabled returning false below.
		return null;
	}

	@Override
	public boolean isTposEnabled(SiteContext siteContext) {
		return false;
	}

}
