package com.dalrotia.ocg.standard.business.farecommon.entity;

/**
 * Contains metadata about themes: a code and whether the theme is
 * geographical or a search filter.
 */
public class Theme extends Entity {
	
	/**
	 * Both flags default to false and are independent. A theme can be geographical, a search
	 * filter, both or neither.
	 */
	private static final long serialVersionUID = -1333439549740282192L;
	
	private String m_code;
	private boolean m_geographicalTheme;
	private boolean m_searchFilter;
	
	public String getCode() {
		return m_code;
	}
	
	public void setCode(String code) {
		this.m_code = code;
	}
	
	public boolean isGeographicalTheme() {
		return m_geographicalTheme;
	}
	
	public void setGeographicalTheme(boolean geographicalTheme) {
		this.m_geographicalTheme = geographicalTheme;
	}
	
	public boolean isSearchFilter() {
		return m_searchFilter;
	}
	
	public void setSearchFilter(boolean searchFilter) {
		this.m_searchFilter = searchFilter;
	}
}
