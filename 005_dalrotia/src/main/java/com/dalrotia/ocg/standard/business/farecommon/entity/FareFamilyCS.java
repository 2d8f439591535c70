/*
 * Holds a fare family's condition, colour names and a table of brand names by date range, and
 * picks the brand name for a travel date. When no range covers that date, it falls back to the
 * inherited brand name.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

import java.util.Arrays;
import java.util.Date;

/**
 * Class FareFamilyCS models a fare family CS entity.
 */
public class FareFamilyCS extends FareFamilyCSCommon {
	
	private String m_condition = null;
	// Flat triples of (start Date, end Date, brand name String)
	private Object[] m_brandNamesByDates = null;
	private String m_highlightingColor = null;
	private String m_colorName = null;
	
	public FareFamilyCS() {}
	
	/**
	 * Copies the array so later changes to the caller's array do not alter the table; a null
	 * argument leaves any earlier table in place.
	 */
	public void setBrandNames(Object[] object) {
		if(object != null) {
			m_brandNamesByDates = Arrays.copyOf(object, object.length);
		}
	}
    
	public String getBrandName(Date travelDate) {
		
		if(travelDate == null) {
			return null;
		}
		
		if(m_brandNamesByDates != null) {
			final int size = m_brandNamesByDates.length;
			// Ranges are inclusive at both ends and are checked in order, so the first matching
			// triple wins.
			for(int i=0; i < size; i += 3) {
				if(travelDate.compareTo((Date)m_brandNamesByDates[i]) >= 0 && travelDate.compareTo((Date)m_brandNamesByDates[i+1]) <= 0) {
					return (String)m_brandNamesByDates[i+2];
				}
			}
		}
    	return getBrandName();
    }

	public String getCondition() {
		return m_condition;
	}

	public void setCondition(String argM_condition) {
		this.m_condition = argM_condition;
	}

	public String getHighlightingColor() {
		return m_highlightingColor;
	}

	public void setHighlightingColor(String argHighlightingColor) {
		this.m_highlightingColor = argHighlightingColor;
	}

	public String getColorName() {
		return m_colorName;
	}

	public void setColorName(String argColorName) {
		this.m_colorName = argColorName;
	}

}
