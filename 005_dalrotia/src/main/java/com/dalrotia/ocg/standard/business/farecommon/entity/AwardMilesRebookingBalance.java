package com.dalrotia.ocg.standard.business.farecommon.entity;

/**
 * Represents information about travaller award miles and retained cost, to calculate rebooking charge.
 * 
 */
public class AwardMilesRebookingBalance extends Entity {

	private static final long serialVersionUID = -6234996219692191904L;
	/**
	 * Both values default to 0 when never set, so an explicit 0 cannot be told apart from unset.
	 */
	private int m_MilesRetained;
	private int m_RetainedFee;

	/**
	 * Returns fee retained.
	 * 
	 * @return FeeRetained.
	 */
	public int getRetainedFee() {
		return m_RetainedFee;
	}

	/**
	 * Set the fee retained.
	 * 
	 * @param feeRetained the fee retained.
	 */
	public void setRetainedFee(int feeRetained) {
		m_RetainedFee = feeRetained;
	}

	/**
	 * Returns the miles retained
	 * 
	 * @return MilesRetained.
	 * 
	 */
	public int getMilesRetained() {
		return m_MilesRetained;
	}

	/**
	 * Sets the miles retained.
	 *
	 * @param milesRetained the miles retained.
	 */
	public void setMilesRetained(int milesRetained) {
		m_MilesRetained = milesRetained;
	}
}
