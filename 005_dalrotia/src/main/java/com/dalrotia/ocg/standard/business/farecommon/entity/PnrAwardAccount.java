package com.dalrotia.ocg.standard.business.farecommon.entity;

public class PnrAwardAccount {

	private AwardAccount m_awardAccount;
	
	/**
	 * link award account to segment trough SEF element, if there is no segment element can be null
	 */
	private Segment m_associatedSegment;
	
	/**
	 * Holds an id of a favourite flyer.
	 */
	private String m_frequentFlyerElementTattoo;
	
	
	/**
	 * @return the award account
	 */
	public AwardAccount getAwardAccount() {
		return m_awardAccount;
	}
	
	/**
	 * @param awardAccount
	 */
	public void setAwardAccount(AwardAccount awardAccount) {
		this.m_awardAccount = awardAccount;
	}
	
	/**
	 * @return the associated segment
	 */
	public Segment getSegment() {
		// Set through setAssociatedSegment; returns null until that is called.
		return m_associatedSegment;
	}
	
	/**
	 * @param associatedSegment
	 */
	public void setAssociatedSegment(Segment associatedSegment) {
		this.m_associatedSegment = associatedSegment;
	}
	
	/**
	 * @return the frequentFlyerElementTattoo
	 */
	public String getFrequentFlyerElementTattoo() {
		return m_frequentFlyerElementTattoo;
	}
	/**
	 * @param frequentFlyerElementTattoo the frequentFlyerElementTattoo to set
	 */
	public void setFrequentFlyerElementTattoo(String frequentFlyerElementTattoo) {
		// Stored as given; null is accepted.
		this.m_frequentFlyerElementTattoo = frequentFlyerElementTattoo;
	}
	
}
