/*
 * Turns the rows of the site list into WebFareProviderConfiguration objects and answers lookups
 * over them. Every public method goes through getEnabledProviders, so each lookup reads the site
 * list again; nothing is cached between calls. The B2B filter keeps list order, and the code and
 * name lookups scan in order and return the first match.
 */
package com.dalrotia.jcp.business.webfare.configuration;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import com.dalrotia.jcp.objectmodel.webfare.ThirdPartyContentAggregatorEnum;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;

/**
 * Reads the web fare providers enabled for a site from its list SITE_WEBFARES_PROVIDER_LIST,
 * one row a provider: code, name, aggregator, B2B login flag (Y or N). A site without the list
 * has no provider.
 */
public class WebFareProviderConfigurationServiceProxy {

	/** The site list of the enabled web fare providers. */
	public static final String PROVIDER_LIST = "SITE_WEBFARES_PROVIDER_LIST";

	private final SiteContext m_siteContext;

	/**
	 * @param siteContext the site whose configuration is read
	 */
	public WebFareProviderConfigurationServiceProxy(SiteContext siteContext) {
		m_siteContext = siteContext;
	}

	/**
	 * @return the providers enabled for the site, in the order of the list
	 */
	public List<WebFareProviderConfiguration> getEnabledProviders() {
		List<WebFareProviderConfiguration> providers = new ArrayList<WebFareProviderConfiguration>();
		DataList rows;
		try {
			// A missing list gives an empty provider list, while a RemoteException becomes an
			// unchecked IllegalStateException, so callers see an absent list and a failed read
			// differently.
			rows = m_siteContext.getList(PROVIDER_LIST);
		} catch (KeyNotFoundException e) {
			return providers;
		} catch (RemoteException e) {
			throw new IllegalStateException("Cannot read " + PROVIDER_LIST, e);
		}
		// A null list also gives no providers. Each row is read by position: 0 code, 1 name, 2
		// aggregator, 3 B2B flag; an aggregator text that is not exactly a constant name makes
		// valueOf throw IllegalArgumentException, and any flag other than Y or y counts as false.
		for (int i = 0; rows != null && i < rows.size(); i++) {
			DataList row = rows.getDataListAt(i);
			providers.add(new WebFareProviderConfiguration(row.getStringAt(0), row.getStringAt(1),
				ThirdPartyContentAggregatorEnum.valueOf(row.getStringAt(2)),
				"Y".equalsIgnoreCase(row.getStringAt(3))));
		}
		return providers;
	}

	/**
	 * @param aggregator the aggregator whose providers are wanted, or null for all
	 * @return the enabled providers that need a B2B login
	 * @throws SQLException if the provider configuration cannot be read
	 */
	public List<WebFareProviderConfiguration> getEnabledProvidersWithB2BLogin(
		ThirdPartyContentAggregatorEnum aggregator) throws SQLException {
		List<WebFareProviderConfiguration> providers = new ArrayList<WebFareProviderConfiguration>();
		for (WebFareProviderConfiguration provider : getEnabledProviders()) {
			// With a null aggregator every B2B provider passes; with LACA, a LACA row flagged Y is
			// kept while a TRIPPLANNERXML row flagged Y is not.
			if (provider.isB2BLogin() && (aggregator == null || aggregator == provider.getAggregator())) {
				providers.add(provider);
			}
		}
		return providers;
	}

	/**
	 * @param providerCode a provider code
	 * @return the name of the enabled provider of that code, or null if there is none
	 */
	public String getJcpProviderNameFromJcpProviderCode(String providerCode) {
		for (WebFareProviderConfiguration provider : getEnabledProviders()) {
			// When several rows share a code, the first one in list order gives the name.
			if (provider.getProviderCode().equals(providerCode)) {
				return provider.getProviderName();
			}
		}
		return null;
	}

	/**
	 * @param providerName a provider name
	 * @return the code of the enabled provider of that name, or null if there is none
	 */
	public String getJcpProviderCodeFromJcpProviderName(String providerName) {
		for (WebFareProviderConfiguration provider : getEnabledProviders()) {
			// When several rows share a name, the first one in list order gives the code.
			if (provider.getProviderName().equals(providerName)) {
				return provider.getProviderCode();
			}
		}
		return null;
	}
}
