/*
 * Entity holding a panel display type string and an OWCDualFlowSequence integer, both written and
 * read through unchecked accessors.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

/** 
 *	Manage information about solutions panel
 */
public class PanelGroupingMode extends Entity {

	private String m_displayType = null;
	/**
	 * Stays -1 until setOWCDualFlowSequence assigns a value.
	 */
	private int m_OWCDualFlowSequence = -1;

	/**
	 * Package-private, so only code in this package can create instances.
	 */
	PanelGroupingMode(){
		//Nothing
	}

	public void setDisplayType(String string) {
		m_displayType = string;
	}

	public String getDisplayType(){
		return m_displayType;
	}

	public void setOWCDualFlowSequence(int i) {
		m_OWCDualFlowSequence = i;
	}

	public int getOWCDualFlowSequence(){
		return m_OWCDualFlowSequence;
	}

}
