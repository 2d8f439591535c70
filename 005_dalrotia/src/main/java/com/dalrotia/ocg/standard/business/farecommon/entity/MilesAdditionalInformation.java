package com.dalrotia.ocg.standard.business.farecommon.entity;

/** Structure containing additional miles information */
public class MilesAdditionalInformation extends Entity {

	/*
	 * The All inclusive fare flag, is set to <tt>true</tt> if the fare is all inclusive.
	 */
	private boolean m_AllInclusiveEligibility = false;

	/** The OC eligibility status for the redeem option or <tt>null</tt> if info is not requested */
	private String m_OpenConnectorStatus;

	/**
	 * @return the all inclusive eligibility flag
	 */
	public boolean getAllInclusiveEligibility() {
		// False until set. Nothing in this class derives the flag from other fields.
		return m_AllInclusiveEligibility;
	}

	/**
	 * @param allInclusiveEligibility
	 *            the all inclusive eligibility flag to set
	 */
	public void setAllInclusiveEligibility(final boolean allInclusiveEligibility) {
		this.m_AllInclusiveEligibility = allInclusiveEligibility;
	}

	/**
	 * @return the open connector status
	 */
	public String getOpenConnectorStatus() {
		// Returned exactly as stored, with no check on its content. Null stands for status not
		// requested.
		return m_OpenConnectorStatus;
	}

	/**
	 * @param openConnectorStatus
	 *            the open connector status to set
	 */
	public void setOpenConnectorStatus(final String openConnectorStatus) {
		this.m_OpenConnectorStatus = openConnectorStatus;
	}

}
