/*
 * Joins store label, site id and rule set name with '/' into a rule set URI; a null part appears
 * as the text null.
 */
package com.dalrotia.jcp.rules.authoring.util;

/**
 * Builds the URIs of the rule sets of the rule stores.
 */
public final class URIHelper
{
	private URIHelper()
	{
	}

	/**
	 * @param storeLabel the rule store, for example DWM
	 * @param siteId the site that owns the rule set
	 * @param ruleSetName the rule set name
	 * @return the URI of the rule set, for example DWM/SITE1/MNR
	 */
	public static String getURI(String storeLabel, String siteId, String ruleSetName)
	{
		return storeLabel + "/" + siteId + "/" + ruleSetName;
	}
}
