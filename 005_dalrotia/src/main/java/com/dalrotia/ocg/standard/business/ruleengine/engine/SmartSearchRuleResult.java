/*
 * Holds one matched smart search rule: its profile identifiers, the origin and destination
 * geography and location codes it matched on, and its priority. The constructor sets every field,
 * and getters only read them.
 */
package com.dalrotia.ocg.standard.business.ruleengine.engine;

public class SmartSearchRuleResult implements IRuleResult{

	private String m_profileID;
	private String m_profileCoreSiteCode;
	private String m_profileSiteCode;
	private String m_fromGeographyCode;
	private String m_fromGeographyLocationCode;
	private String m_toGeographyCode;
	private String m_toGeographyLocationCode;
	/**
	 * Stored as a primitive int; the matcher uses the same number as its sort key, where the
	 * higher value wins.
	 */
	private int m_rulePriority;

	public SmartSearchRuleResult( String profileID, String profileCoreSiteCode, String profileSiteCode,
			String fromGeographyCode, String fromGeographyLocationCode, String toGeographyCode, String toGeographyLocationCode,
			int rulePriority) {

		m_profileID = profileID;
		m_profileCoreSiteCode = profileCoreSiteCode;
		m_profileSiteCode = profileSiteCode;
		m_fromGeographyCode = fromGeographyCode;
		m_fromGeographyLocationCode = fromGeographyLocationCode;
		m_toGeographyCode = toGeographyCode;
		m_toGeographyLocationCode = toGeographyLocationCode;
		m_rulePriority = rulePriority;
	}

	public String getProfileID() {
		return m_profileID;
	}

	public String getProfileCoreSiteCode() {
		return m_profileCoreSiteCode;
	}

	public String getProfileSiteCode() {
		return m_profileSiteCode;
	}

	public String getFromGeographyCode() {
		return m_fromGeographyCode;
	}

	public String getFromGeographyLocationCode() {
		return m_fromGeographyLocationCode;
	}

	public String getToGeographyCode() {
		return m_toGeographyCode;
	}

	public String getToGeographyLocationCode() {
		return m_toGeographyLocationCode;
	}

	public int getRulePriority() {
		return m_rulePriority;
	}

}
