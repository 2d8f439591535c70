package com.dalrotia.ocg.standard.business.farecommon.util.split;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;

/**
 * Split algorithm that groups segments firstly by system and secondly by carrier.
 * <p>
 * #1 by System, using {@link com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler#getSystemForCarrier(String, SiteContext) getSystemForCarrier}
 * <br />#2 by Carrier, using {@link com.dalrotia.ocg.standard.business.farecommon.entity.Segment#getAirline() getAirline}
 * </p>
 *
 */
public final class SplitBySystemThenCarrier extends AbstractChainedSplit {
	/**
	 * The system split runs across the whole itinerary, ignoring elements. Each system group is
	 * then split by carrier, so groups come out ordered by system first, then by carrier.
	 */
	public SplitBySystemThenCarrier(SiteContext siteContext) {
		super(new SplitBySystem(siteContext), new SplitByCarrier());
	}
}
