/*
 * Turns connection settings that each subclass supplies through abstract getters into a
 * configuration DataMap for a verb handler, and reports the handler type as AmadeusVerbHandler.
 * createVerbHandlerConfigurationDataMap calls every getter once and copies its result under a
 * fixed SITE_ key, so the map holds whatever the getters return at the moment of the call.
 */
package com.dalrotia.ocg.standard.access.powered.fare.common.util.apiv2;

import com.dalrotia.ocg.standard.access.powered.fare.common.util.AbstractBackend;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

public abstract class APIv2Backend extends AbstractBackend {
	
	public abstract String getApiv2ServerName();
	public abstract String getApiv2ServerPort();
	public abstract String getOfficeId();
	public abstract String getCorporateID();
	public abstract String getUserID();
	public abstract String getPassord();
	public abstract String getPoolEnabledFlag();
	public abstract String getNbcsAccess();
	public abstract String getNbcsSubProduct();
	public abstract String getNbcsProduct();
	
	@Override
	public DataMap createVerbHandlerConfigurationDataMap(){
		DataMap configurationDataMap = VerbHandler.buildDataMap();
		
		// The retry count is fixed at "0" here rather than read from a getter.
		configurationDataMap.put("SITE_APIV2_NB_CNX_RETRIES", "0");

		configurationDataMap.put("SITE_APIV2_SERVER_PWD", getPassord());
		configurationDataMap.put("SITE_NBCS_ACCESS", getNbcsAccess());
		configurationDataMap.put("SITE_APIV2_SERVER", getApiv2ServerName());
		configurationDataMap.put("SITE_NBCS_PRODUCT", getNbcsProduct());
		configurationDataMap.put("SITE_APIV2_POOL_ENABLED", getPoolEnabledFlag());
		configurationDataMap.put("SITE_APIV2_SERVER_USER_ID", getUserID());
		configurationDataMap.put("SITE_NBCS_SUBPRODUCT", getNbcsSubProduct());
		configurationDataMap.put("SITE_CORPORATE_ID", getCorporateID());
		configurationDataMap.put("SITE_APIV2_SERVER_PORT", getApiv2ServerPort());
		
		configurationDataMap.put("SITE_OFFICE_ID", getOfficeId());

		return configurationDataMap;
	}

	@Override
	public String getVerbHandlerType(){
		// The same string that APIv2TestCase gives its live handler, so backend and handler report
		// matching types.
		return "AmadeusVerbHandler";
	};
	
}
