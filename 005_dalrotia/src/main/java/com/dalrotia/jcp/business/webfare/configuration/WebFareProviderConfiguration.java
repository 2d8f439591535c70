/*
 * Immutable value holding one row of a site's SITE_WEBFARES_PROVIDER_LIST, as built by
 * WebFareProviderConfigurationServiceProxy: all four fields are set once in the constructor and
 * only read afterwards. The getters return exactly what was passed in, so a null code or name
 * stays null.
 */
package com.dalrotia.jcp.business.webfare.configuration;

import com.dalrotia.jcp.objectmodel.webfare.ThirdPartyContentAggregatorEnum;

/**
 * The configuration of one web fare provider of a site: its code, its name, the aggregator that
 * serves it and whether it needs a B2B login.
 */
public class WebFareProviderConfiguration {

	private final String m_providerCode;
	private final String m_providerName;
	private final ThirdPartyContentAggregatorEnum m_aggregator;
	/**
	 * Already parsed from the row's fourth column, true only when it held Y in either case;
	 * getEnabledProvidersWithB2BLogin filters on it.
	 */
	private final boolean m_b2bLogin;

	/**
	 * @param providerCode the provider code
	 * @param providerName the provider name
	 * @param aggregator the aggregator that serves the provider
	 * @param b2bLogin true when the provider needs a B2B login
	 */
	public WebFareProviderConfiguration(String providerCode, String providerName,
		ThirdPartyContentAggregatorEnum aggregator, boolean b2bLogin) {
		m_providerCode = providerCode;
		m_providerName = providerName;
		m_aggregator = aggregator;
		m_b2bLogin = b2bLogin;
	}

	/**
	 * @return the provider code
	 */
	public String getProviderCode() {
		return m_providerCode;
	}

	/**
	 * @return the provider name
	 */
	public String getProviderName() {
		return m_providerName;
	}

	/**
	 * @return the aggregator that serves the provider
	 */
	public ThirdPartyContentAggregatorEnum getAggregator() {
		return m_aggregator;
	}

	/**
	 * @return true when the provider needs a B2B login
	 */
	public boolean isB2BLogin() {
		return m_b2bLogin;
	}
}
