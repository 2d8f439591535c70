/*
 * Defines a backend whose settings each subclass supplies through abstract getters.
 * createVerbHandlerConfigurationDataMap then gathers them into one DataMap under fixed keys. The
 * server and port entries are keyed by names the subclass also returns, so each backend picks its
 * own server keys. Optional getters return null by default and the pool flag returns TRUE, so
 * subclasses override only what they need.
 */
package com.dalrotia.ocg.standard.access.powered.fare.common.util.mgds;

import com.dalrotia.ocg.standard.access.powered.fare.common.util.AbstractBackend;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

public abstract class MgdsBackend extends AbstractBackend{
	/**
	 * Each server value is paired with a tag getter; the tag becomes the map key, for example
	 * SITE_PASS_1G_SERVER for Galileo and SITE_PASS_1W_SERVER for Sabre.
	 */
	public abstract String getPassXXServer();
	public abstract String getPassXXServerTag();
	public abstract String getPassXXServerPort();
	public abstract String getPassXXServerPortTag();
	public abstract String getPassProvider();
	public abstract String getPassUserID();
	public abstract String getPassGroupID();
	public abstract String getPassProviderCFG();
	public abstract String getPassProviderGID();
	public abstract String getOfficeID();
	public abstract String getPassGDS();
	public abstract String getPassXXTrace();
	public abstract String getPassXXTraceName();
	public abstract String getPassConnectionTimeOut();
	/**
	 * These flags are Boolean wrappers, so a subclass could return null and the map entry would
	 * then be null.
	 */
	public abstract Boolean isPassXXStateless();
	public abstract String getSSitePassProviderPWD();
	public abstract String getPassPWD();
	public abstract Boolean isPassJavaClient();
	
	/**
	 * Certificate, provider UID and provider password default to null. The certificate and provider
	 * UID map entries hold null unless a subclass overrides them. Neither shown subclass does.
	 */
	public String getPassCertificate(){
		return null;
	}
	public String getPassProviderUID(){
		return null;
	}
	public String getPassProviderPWD(){
		return null;
	}
	
	/**
	 * Stored under SITE_PASS_1G1VPOOL_ACTIVE for every subclass, since that key is fixed rather
	 * than taken from a tag getter.
	 */
	public Boolean getPassPoolActive(){
		return Boolean.TRUE;
	}
	
	public DataMap createVerbHandlerConfigurationDataMap(){
		// Starts from the map VerbHandler.buildDataMap returns and adds one put per setting,
		// mixing String and Boolean values in the same map.
		DataMap configurationDataMap = VerbHandler.buildDataMap();
		// The tag is read first to form the key; if a subclass returned null here, the entry would
		// be keyed by null.
		configurationDataMap.put(this.getPassXXServerTag(), this.getPassXXServer());
		configurationDataMap.put(this.getPassXXServerPortTag(), this.getPassXXServerPort());
		configurationDataMap.put("SITE_PASS_CERTIFICATE", this.getPassCertificate());
		configurationDataMap.put("SITE_PASS_GROUP_ID", this.getPassGroupID());
		configurationDataMap.put("SITE_PASS_USER_ID", this.getPassUserID());
		configurationDataMap.put("SITE_PASS_PWD", this.getPassPWD());
		configurationDataMap.put("SITE_PASS_PROVIDER", this.getPassProvider());
		configurationDataMap.put("SITE_PASS_PROVIDER_GID", this.getPassProviderGID());
		configurationDataMap.put("SITE_PASS_PROVIDER_UID", this.getPassProviderUID());
		// This entry is filled from getSSitePassProviderPWD, which each subclass supplies. The trace
		// name gets no entry in this map.
		configurationDataMap.put("SITE_PASS_PROVIDER_PWD", this.getSSitePassProviderPWD());
		configurationDataMap.put("SITE_PASS_PROVIDER_CFG", this.getPassProviderCFG());
		configurationDataMap.put("SITE_PASS_XX_TRACE", this.getPassXXTrace());
		configurationDataMap.put("SITE_PASS_XX_STATELESS", this.isPassXXStateless());
		configurationDataMap.put("SITE_PASS_GDS", this.getPassGDS());
		configurationDataMap.put("SITE_OFFICE_ID", this.getOfficeID());
		configurationDataMap.put("SITE_PASS_JAVA_CLIENT", this.isPassJavaClient());
		configurationDataMap.put("SITE_PASS_CON_TIMEOUT_SEC", this.getPassConnectionTimeOut());
		configurationDataMap.put("SITE_PASS_1G1VPOOL_ACTIVE", this.getPassPoolActive());
		
		return (configurationDataMap);
	}

}
