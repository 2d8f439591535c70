package com.dalrotia.ocg.standard.business.farecommon.entity;

/**
 * Specifies if a discrepancy has been detected between core and LFS fees when performing
 * an Upsell operation.
 */
public final class AffinityFeeDiscrepancyInfo extends Entity {

	private static final long serialVersionUID = 1L;
	/** No discrepency : LFS fees == Core fees*/
	public static final short NO_FEE_DISCREPANCY = -1;
	/** LFS fees != Core fees*/	
	public static final short FEE_DISCREPANCY = 0;
	/** Fee present in Booking but not in LFS */
	public static final short FEE_MISSING_IN_LFS = 1;
	/** Fee present in LFS but not in Booking */	
	public static final short FEE_MISSING_IN_AFFINITY = 2;
	
	/**
	 * The discrepancy type ({@see #NO_FEE_DISCREPANCY}, {@see #FEE_DISCREPANCY},
	 * {@see #FEE_MISSING_IN_LFS} or {@see #FEE_MISSING_IN_AFFINITY})
	 */
	private short m_feeDiscrepancy; 
	
	/**
	 * Private, so instances come only from newFeeDiscrepancy.
	 */
	private AffinityFeeDiscrepancyInfo(){
		super();
	}
	
	/**
	 * @param discrepancy
	 * @return A new fee discrepancy info
	 */
	public static AffinityFeeDiscrepancyInfo newFeeDiscrepancy(short discrepancy) {
		AffinityFeeDiscrepancyInfo discrepancyInfo = 
			new AffinityFeeDiscrepancyInfo();
		// Stored without checking it against the constants. setFeeDiscrepancy can still change it
		// later.
		discrepancyInfo.m_feeDiscrepancy = discrepancy;
		return discrepancyInfo;
	}
	
	/**
	 * @return the m_feeDiscrepancy
	 */
	public short getFeeDiscrepancy() {
		return m_feeDiscrepancy;
	}

	/**
	 * @param discrepancy the feeDiscrepancy to set
	 */
	public void setFeeDiscrepancy(short discrepancy) {
		m_feeDiscrepancy = discrepancy;
	}

}
