/*
 * Adds a colour, a commercial family name and an integer hierarchical order (0 until set) to the
 * fare family base. All three are plain get/set pairs, with no checks on the values stored.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

public class FareFamilyCSCommon extends AbstractFareFamily {
	
	private String m_color = null;
	private int m_hierarchicalOrder = 0;
	private String commercialFamily;
	
	public FareFamilyCSCommon() {}

	public int getHierarchicalOrder() {
		return m_hierarchicalOrder;
	}

	public void setHierarchicalOrder(int argM_hierarchicalOrder) {
		this.m_hierarchicalOrder = argM_hierarchicalOrder;
	}
	
	public String getCommercialFamily() {
        return commercialFamily;
    }
	
	public void setCommercialFamily(String commercialFamily) {
        this.commercialFamily = commercialFamily;
    }

	public String getColor() {
		return m_color;
	}

	public void setColor(String argM_color) {
		this.m_color = argM_color;
	}

}
