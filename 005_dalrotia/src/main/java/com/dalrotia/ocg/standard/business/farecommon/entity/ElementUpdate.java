package com.dalrotia.ocg.standard.business.farecommon.entity;

/**
 * Only the update type can change after construction; the bound id is fixed, as no setter exists
 * for it.
 */
public class ElementUpdate extends Entity {

	private int m_boundId;
	private String m_updateType;
	
	/**
	 * @param boundId
	 * @param updateType
	 */
	public ElementUpdate(final int boundId, final String updateType) {
		super();
		this.m_boundId = boundId;
		this.m_updateType = updateType;
	}
	
	/**
	 * @return the boundId
	 */
	public int getBoundId() {
		return m_boundId;
	}
	
	/**
	 * @return the updateType
	 */
	public String getUpdateType() {
		return m_updateType;
	}
	
	/**
	 * @param updateType the updateType to set
	 */
	public void setUpdateType(final String updateType) {
		this.m_updateType = updateType;
	}
	
}
