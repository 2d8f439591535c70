/*
 * Holds the partner id and the two combination flags that the two- and three-argument
 * EBMSPointCalculator constructors copy; values are set once at construction and the getters
 * return them unchanged.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare.miles;

public class EBMSPointCalculatorParameter {
	private String m_partnerId;
	private boolean m_onewayCombinable;
	private boolean m_supportCombination;
	
	public EBMSPointCalculatorParameter(String partnerId,boolean onewayCombinable, boolean supportCombination){
		this.m_partnerId = partnerId;
		this.m_onewayCombinable = onewayCombinable;
		this.m_supportCombination = supportCombination;
	}

	public String getPartnerId() {
		return m_partnerId;
	}

	public boolean isOnewayCombinable() {
		return m_onewayCombinable;
	}

	public boolean isSupportCombination() {
		return m_supportCombination;
	}
}
