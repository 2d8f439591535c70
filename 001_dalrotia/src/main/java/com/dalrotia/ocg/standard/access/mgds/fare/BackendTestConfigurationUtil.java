/*
 * Copies every connection and login setting of a GalileoBackend into a new DataMap under fixed
 * SITE_* keys, one key per getter, so the map can be handed to VerbHandlerFactory as the
 * configuration of a Galileo verb handler.
 */
package com.dalrotia.ocg.standard.access.mgds.fare;

import com.dalrotia.ocg.standard.access.powered.fare.common.util.backend.GalileoBackend;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Builds a datamap containing all the information needed to call the backend.
 * This also contains the get configuration parameters.
 */
public class BackendTestConfigurationUtil
{
	
	/**
	 * Each entry is the raw getter result with no check, default or conversion, so whatever the
	 * backend object holds, including null or empty values, goes straight into the configuration
	 * map.
	 */
	public static DataMap createGalileoBackendConfigurationDataMap(GalileoBackend backend)
	{
		DataMap configurationDataMap = VerbHandler.buildDataMap();
		configurationDataMap.put("SITE_PASS_1G_SERVER", backend.getSitePass1GServer());
		configurationDataMap.put("SITE_PASS_1G_SERVER_PORT", backend.getSitePass1GServerPort());
		configurationDataMap.put("SITE_PASS_PROVIDER", backend.getSitePassProvider());
		configurationDataMap.put("SITE_PASS_USER_ID", backend.getSitePassUserID());
		configurationDataMap.put("SITE_PASS_GROUP_ID", backend.getSitePassGroupID());
		configurationDataMap.put("SITE_PASS_PROVIDER_CFG", backend.getSitePassProviderCFG());
		configurationDataMap.put("SITE_PASS_PROVIDER_GID", backend.getSitePassProviderGID());
		configurationDataMap.put("SITE_OFFICE_ID", backend.getSiteOfficeID());
		configurationDataMap.put("SITE_PASS_GDS", backend.getSitePassGDS());
		configurationDataMap.put("SITE_PASS_XX_TRACE", backend.getSitePassXXTrace());
		configurationDataMap.put("SITE_PASS_XX_TRACE_NAME", backend.getSitePassXXTraceName());
		// The key name says seconds, but the getter value is stored as it comes; any unit
		// conversion is up to the backend object.
		configurationDataMap.put("SITE_PASS_CON_TIMEOUT_SEC", backend.getSitePassConnectionTimeOut());
		configurationDataMap.put("SITE_PASS_PROVIDER_PWD", backend.getSSitePassProviderPWD());
		configurationDataMap.put("SITE_PASS_PWD", backend.getSitePassPWD());
		// The two is-getters supply boolean flags, unlike the entries above them.
		configurationDataMap.put("SITE_PASS_JAVA_CLIENT", backend.isSitePassJavaClient());
		configurationDataMap.put("SITE_PASS_XX_STATELESS", backend.isSitePassXXStateless());

		return configurationDataMap;
	}

}
