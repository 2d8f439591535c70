/*
 * Both overloads ask ObjectFactoryService for an IPricingOptionsService and pass their single
 * argument, a cryptic pricing command or a SiteContext, as the one element of the constructor
 * argument array.
 */
package com.dalrotia.ocg.standard.business.farecommon.util;

import com.dalrotia.ocg.framework.servicelocator.ObjectFactoryService;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;

/**
 * The factory class for PricingOptionsService instance.
 */
public class PricingOptionsServiceFactory {

	public static IPricingOptionsService getInstance(String crypticPricingCommand) {

		return ObjectFactoryService
			.instance(IPricingOptionsService.class, new Object[] {
				crypticPricingCommand
			});
	}

	/**
	 * A literal null argument matches both overloads, so callers must cast it to choose one.
	 */
	public static IPricingOptionsService getInstance(SiteContext sitecontext) {

		return ObjectFactoryService.instance(
				IPricingOptionsService.class,
				new Object[] {
					sitecontext
				});
	}
}
