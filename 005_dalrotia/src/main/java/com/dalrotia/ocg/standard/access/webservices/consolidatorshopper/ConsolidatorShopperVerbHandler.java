/*
 * Connects the Consolidator Shopper backend to the generic web-service verb handler. It names the
 * supported methods and the site parameter keys. When the base class asks for a plugin, it builds
 * a ConsolidatorShopperVerbHandlerPlugin from itself, the fixed gateway name, and the inherited
 * session, site, language, login and traveler fields.
 */
package com.dalrotia.ocg.standard.access.webservices.consolidatorshopper;

import com.dalrotia.ocg.standard.access.webservices.WebServiceVerbHandler;
import com.dalrotia.ocg.standard.access.webservices.WebServiceVerbHandlerPlugIn;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.BadClassInitException;

public class ConsolidatorShopperVerbHandler extends WebServiceVerbHandler {

	// methods names
	public static final String CONSOLIDATOR_SHOPPER_LOGIN = "login";
	/**
	 * These strings match the method names that the command classes set: the book command sets
	 * "book", and the base command passes that name to the backend command before it executes.
	 */
	public static final String CONSOLIDATOR_SHOPPER_SEARCH = "search";
	public static final String CONSOLIDATOR_SHOPPER_BOOK = "book";
	public static final String CONSOLIDATOR_SHOPPER_PROFILE_INFO = "profileInfo";
	public static final String CONSOLIDATOR_SHOPPER_PURCHASE_CONDITION = "purchaseCondition";
	
	
	// parameters
	public static final String PATHEO_URL = "SITE_PATHEO_SERVER_URL";
	/**
	 * The plugin reads this key with getInteger into its socket timeout and quotes that value in
	 * its timeout error text.
	 */
	public static final String PATHEO_TIMEOUT = "SITE_PATHEO_CNX_TIMEOUT";
	/**
	 * When this key is present, the plugin sets its value on the stub as the "transport_name"
	 * property.
	 */
	public static final String PATHEO_TRANSPORT = "PATHEO_TRANSPORT";
	public static final String PATHEO_DEFAULT_URL = "https://www.consolidatorshopper.com/MCX.API/OTAService.asmx";
	public static final String PATHEO_DEFAULT_TIMEOUT = "120000";
	public static final String PATHEO_SECURE_TRANSPORT = "ConsolidatorShopperSecure";
	public static final String PATHEO_UNSECURE_TRANSPORT = "ConsolidatorShopperUnsecure";
	
	
	/**
	 * Every plugin is given this name, and getGdsName returns it.
	 */
	private static final String m_gdsName = "Consolidator Shopper";
	
	public ConsolidatorShopperVerbHandler() throws BadClassInitException {
		super();
	}

	/**
	 * Creates the verb handler from the API site parameters.
	 * 
	 * @param apiSiteParameters
	 * @throws BadClassInitException
	 */
	public ConsolidatorShopperVerbHandler(DataMap apiSiteParameters) throws BadClassInitException {
		// The site parameters go to the base class, and any validation of them happens there.
		super(apiSiteParameters);
	}

	/**
	 * This method is used internally to get a plugin
	 * 
	 * @param siteParams
	 * @return A new instance of a ConsolidatorShopperVerbHandlerPlugin class
	 */
	protected WebServiceVerbHandlerPlugIn getPlugIn(DataMap siteParams) {
		// Each call builds a new plugin. siteParams is not read here, because the plugin receives
		// its URL, timeout and transport through the DataMap passed to initWebservice.
		return new ConsolidatorShopperVerbHandlerPlugin(this, m_gdsName,
				m_jsession,
				m_siteCode, 
				m_language,
				m_loginName,
				m_travelerid);
	}

	/**
	 * @return GDS API gateway name
	 */
	public String getGdsName() {
		return m_gdsName;
	}

}
