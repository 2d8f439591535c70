/*
 * Serializable holder of options passed with some PNR bean calls: a default passenger type,
 * passenger types to map, a Boolean flag and a SiteContext.
 */
package com.dalrotia.cdp.services.ejb.pnr;

import java.io.Serializable;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;

public class PNRContext implements Serializable {
	private String defaultPassengerType = null;
	private String[] passengerTypesToMap = null;
	/**
	 * Public as well as exposed by accessors, and left null until set, so null, TRUE and FALSE are
	 * three distinct states.
	 */
	public Boolean useDefaultPassengerTypeInNM = null;
	/**
	 * When non-null, serializing this object requires this SiteContext to be serializable too.
	 */
	private SiteContext siteContext;

	public PNRContext() {
		super();
	}

	public String getDefaultPassengerType() {
		return defaultPassengerType;
	}
	
	public void setDefaultPassengerType(String defaultType) {
		this.defaultPassengerType = defaultType;
	}
	
	/**
	 * Keeps the caller's array reference, so later changes to that array show here.
	 */
	public void setPassengerTypesToMap(String[] passengerTypesToMap) {
		this.passengerTypesToMap = passengerTypesToMap;
	}

	public String[] getPassengerTypesToMap() {
		return passengerTypesToMap;
	}

	public Boolean getUseDefaultPassengerTypeInNM() {
		return useDefaultPassengerTypeInNM;
	}
	
	public void setUseDefaultPassengerTypeInNM(Boolean useDefaultPassengerTypeInNM) {
		this.useDefaultPassengerTypeInNM = useDefaultPassengerTypeInNM;
	}
	
	/**
	 * Sets the {@link SiteContext} info
	 * @param siteContext
	 */
	public void setSiteContext(final SiteContext siteContext) {
		this.siteContext = siteContext;
	}

	/**
	 * Gets the {@link SiteContext} info
     * 
	 * @return SiteContext
	 * 
	 */
	public SiteContext getSiteContext() {
		return siteContext;
	}

	
}
