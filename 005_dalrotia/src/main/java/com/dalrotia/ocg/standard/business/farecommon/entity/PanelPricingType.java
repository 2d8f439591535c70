package com.dalrotia.ocg.standard.business.farecommon.entity;

/**
 * Class that maps  Panel pricing type infos related to calendar panel and family panel.
 */
public class PanelPricingType {

	
	/** Calendar panel pricing type if exists. */
	String m_calendarPricingType = null;
	/** Family panel pricing type if exists. */
	String m_familyPricingType = null;
	
	/** Create new pricing type for panels.
	 * @param calendarPricingType
	 * @param familyPricingType
	 */
	public PanelPricingType(String calendarPricingType, String familyPricingType){
		this.m_calendarPricingType = calendarPricingType;
		this.m_familyPricingType = familyPricingType;
	}
	/**
	 * @return the m_calendarPricingType
	 */
	public String getCalendarPricingType() {
		return m_calendarPricingType;
	}
	/**
	 * @param calendarPricingType the m_calendarPricingType to set
	 */
	public void setCalendarPricingType(String calendarPricingType) {
		m_calendarPricingType = calendarPricingType;
	}
	/**
	 * @return the m_familyPricingType
	 */
	public String getFamilyPricingType() {
		return m_familyPricingType;
	}
	/**
	 * @param familyPricingType the m_familyPricingType to set
	 */
	public void setFamilyPricingType(String familyPricingType) {
		m_familyPricingType = familyPricingType;
	}
	
	/** Check if pricing type is the same for family panel and calendar panel.
	 * @return true if pricing type is the same for both panels.
	 */
	public boolean isTheSamePricingTypeForPanels(){
		// The comparison ignores case, so "Day" and "DAY" count as the same. The result is false
		// when either type is null.
		return isValidPricingTypes() ? m_calendarPricingType.equalsIgnoreCase( m_familyPricingType ) : false;
	}
	
	/** Check if there is a value for both pricing types.
	 * @return true if m_calendarPricingType and m_familyPricingType are both set
	 */
	public boolean isValidPricingTypes(){
		// Both types must be non-null before equalsIgnoreCase can be called on the calendar one.
		return ( m_calendarPricingType != null && null != m_familyPricingType );
	}
}
