/*
 * Derives the aggregators in use for a site from its enabled providers: each call reads the
 * provider list afresh through a new WebFareProviderConfigurationServiceProxy and collects the
 * aggregator of every provider.
 */
package com.dalrotia.jcp.business.webfare.configuration;

import java.util.EnumSet;
import java.util.Set;

import com.dalrotia.jcp.objectmodel.webfare.ThirdPartyContentAggregatorEnum;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;

/**
 * The web fare configuration of a site.
 */
public class WebFareConfigurationServiceProxy {

	private final SiteContext m_siteContext;

	/**
	 * @param siteContext the site whose configuration is read
	 */
	public WebFareConfigurationServiceProxy(SiteContext siteContext) {
		m_siteContext = siteContext;
	}

	/**
	 * @return the aggregators that serve at least one provider enabled for the site
	 */
	public Set<ThirdPartyContentAggregatorEnum> getEnabledThirdPartyContentAggregators() {
		// An EnumSet drops duplicates, so two providers of the same aggregator give one entry, and
		// a site without providers gives an empty set.
		Set<ThirdPartyContentAggregatorEnum> aggregators = EnumSet.noneOf(ThirdPartyContentAggregatorEnum.class);
		for (WebFareProviderConfiguration provider
			: new WebFareProviderConfigurationServiceProxy(m_siteContext).getEnabledProviders()) {
			aggregators.add(provider.getAggregator());
		}
		return aggregators;
	}
}
