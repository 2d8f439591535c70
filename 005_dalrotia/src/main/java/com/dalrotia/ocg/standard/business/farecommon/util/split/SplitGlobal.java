/*
 * Picks the split for the whole itinerary: when every segment maps to the same system, or none has
 * one, it defers to SplitByBoundIfMultiCarrier; otherwise it defers to SplitPartial.
 */
package com.dalrotia.ocg.standard.business.farecommon.util.split;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;

import java.util.List;

public final class SplitGlobal extends AbstractSplit {
	protected final SiteContext siteContext;

	public SplitGlobal(SiteContext siteContext) {
		this.siteContext = siteContext;
	}

	final List split(List groupedSegmentList) {
        List globalSplitResult = null;

        // This SplitBySystem is used here only for its mono-system test.
        SplitBySystem splitBySystem = new SplitBySystem(siteContext);

        if (splitBySystem.isMonoSystem(groupedSegmentList)) {
	        // a single system keeps the per-bound grouping, unless all segments share one carrier
	        globalSplitResult = new SplitByBoundIfMultiCarrier().split(groupedSegmentList);
	   } else {
			SplitPartial splitPartial = new SplitPartial(siteContext);
        	globalSplitResult = splitPartial.split(groupedSegmentList);
	   }

       return globalSplitResult;
	}
}
