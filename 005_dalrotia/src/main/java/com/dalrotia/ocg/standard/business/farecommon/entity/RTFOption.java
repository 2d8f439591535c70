package com.dalrotia.ocg.standard.business.farecommon.entity;

/**
 * This entity contains the information on the possibility to use RTF format for remarks completion, 
 * specifically for the traveller tatto remarks element
 * It is contained in PricingOptions.
 */

public class RTFOption extends Entity
{
	
	/**
	 * Both values stay null until set. A null applyRTF means the option was not given, which is
	 * different from false.
	 */
	private Boolean m_applyRTF = null;
	private Integer m_travellerTattooID = null;
	
    /**
     * @param toApply the m_applyRTF to set
     */
    public void setApplyRTF (final Boolean toApply) {
        this.m_applyRTF = toApply;
    }
    
    /**
     * @param travellerId the m_travellerTattooID to set
     */
    public void setTravellerTattooID (final Integer travellerId) {
        // Only the value is stored; it is not checked against any traveller.
        this.m_travellerTattooID = travellerId;
    }
    
    /**
     * @return the m_applyRTF
     */
    public Boolean getApplyRTF() {
    	return m_applyRTF;
    }
    
    /**
     * @return the m_travellerTattooID
     */
    public Integer getTravellerTattooID() {
    	return m_travellerTattooID;
    }
	

}
