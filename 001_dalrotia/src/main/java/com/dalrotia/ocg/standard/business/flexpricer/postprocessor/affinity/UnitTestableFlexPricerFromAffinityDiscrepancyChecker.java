/*
 * Test variant of FlexPricerFromAffinityDiscrepancyChecker whose only change is an empty
 * removeFareCacheEntry, so the inherited checking logic can run in unit tests without removing any
 * fare cache entry.
 */
package com.dalrotia.ocg.standard.business.flexpricer.postprocessor.affinity;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.AffinitySearchParameter;
import com.dalrotia.ocg.standard.business.farecommon.farecache.configuration.FareCacheSettings;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;

public class UnitTestableFlexPricerFromAffinityDiscrepancyChecker extends FlexPricerFromAffinityDiscrepancyChecker {

	public UnitTestableFlexPricerFromAffinityDiscrepancyChecker(
			FlexPricerContext flexPricerContext) {
		super(flexPricerContext);
	}

	/**
	 * Deliberately empty: all three parameters are ignored and nothing is removed.
	 */
	@Override
	protected void removeFareCacheEntry(
			AffinitySearchParameter affinitySearchParameter,
			FareCacheSettings fareCacheSettings, SiteContext siteContext) {

	}

}
