/*
 * Lists four response outcomes, OK and three KO levels, each holding a description that starts
 * equal to the constant's name.
 */
package com.dalrotia.ocg.standard.access.interfaces.pnr;

public enum ResponseStatusEnum {
	
	OK("OK"), KO_NON_BLOCKING_IGNORE("KO_NON_BLOCKING_IGNORE") ,KO_NON_BLOCKING("KO_NON_BLOCKING"), KO_BLOCKING("KO_BLOCKING");
	
	private String m_statusDescription;
	
	private ResponseStatusEnum(String description)
	{
		m_statusDescription = description;
	}
	public String getStatusDescription() {
		return m_statusDescription;
	}
	/**
	 * The new description is seen by every holder of this constant.
	 */
	public void setStatusDescription(String statusDescription) {
		m_statusDescription = statusDescription;
	}

}
