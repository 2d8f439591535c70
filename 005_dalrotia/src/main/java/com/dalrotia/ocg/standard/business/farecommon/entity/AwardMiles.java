package com.dalrotia.ocg.standard.business.farecommon.entity;

import com.dalrotia.ocg.objectmodel.common.pricing.RepricingAwardInfo;

/**
 * Holds award miles quotes from pricing response. Two miles quotes may be returned: taxes included and taxes excluded.
 * 
 */
public class AwardMiles extends Entity {
	private static final long serialVersionUID = -3659067463233366819L;
	private MilesOption m_MilesTaxInclusive;
	private MilesOption m_MilesTaxExclusive;
	private RepricingAwardInfo m_repricingAwardInfo;

	/**
	 * Gets miles option with taxes included.
	 * 
	 * @return MilesOption miles to be paid with taxes included.
	 */
	public MilesOption getMilesTaxInclusive() {
		return m_MilesTaxInclusive;
	}

	/**
	 * Sets miles option with taxes included.
	 * 
	 * @param milesTaxInclusive miles option with taxes included.
	 */
	public void setMilesTaxInclusive(MilesOption milesTaxInclusive) {
		m_MilesTaxInclusive = milesTaxInclusive;
	}

	/**
	 * Gets miles option with taxes excluded. This MiledOption shall always be present, even if the fare also supports
	 * the miles option with taxes included, in which case the amount of miles for both options should be the same.
	 * 
	 * @return the milesTaxExclusive
	 */
	public MilesOption getMilesTaxExclusive() {
		return m_MilesTaxExclusive;
	}

	/**
	 * Sets miles option with taxes excluded. This MiledOption shall always be present, even if the fare also supports
	 * the miles option with taxes included, in which case the amount of miles for both options should be the same.
	 * 
	 * @param milesTaxExclusive the milesTaxExclusive to set
	 */
	public void setMilesTaxExclusive(MilesOption milesTaxExclusive) {
		m_MilesTaxExclusive = milesTaxExclusive;
	}

	/**
	 * Sets repricing award information for related price solution.
	 * 
	 * @param repricingAwardInfo set repricing award information for related price solution.
	 */
	public void setRepricingAwardInfo(RepricingAwardInfo repricingAwardInfo) {
		m_repricingAwardInfo = repricingAwardInfo;
	}

	/**
	 * Gets repricing award information for related price solution.
	 * 
	 * @return RepricingAwardInfo repricing award information for related price solution.
	 */
	public RepricingAwardInfo getRepricingAwardInfo() {
		return m_repricingAwardInfo;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean equals(Object other) {
		boolean eql = false;
		if (other instanceof AwardMiles) {
			AwardMiles miles = (AwardMiles) other;
			// Both miles options must match and the repricing info is ignored, so objects that
			// differ only in repricing info compare equal. When an option is null here, the
			// other's must also be null.
			eql = ((m_MilesTaxExclusive == null)
					? (miles.getMilesTaxExclusive() == null)
					: m_MilesTaxExclusive.equals(miles.getMilesTaxExclusive()))
					&& ((m_MilesTaxInclusive == null)
					? (miles.getMilesTaxInclusive() == null) : m_MilesTaxInclusive.equals(miles.getMilesTaxInclusive()));
		}
		return eql;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int hashCode() {
		// A null option hashes to a fixed prime, so equal objects with null options still hash
		// alike. The repricing info is left out, in line with equals.
		int primeNumber1 = 13;
		int primeNumber2 = 17;
		int hash1 = (m_MilesTaxExclusive == null) ? primeNumber1 : m_MilesTaxExclusive.hashCode();
		int hash2 = (m_MilesTaxInclusive == null) ? primeNumber2 : m_MilesTaxInclusive.hashCode();

		// For example, both options null gives 13 * 10 + 17 = 147. Overflow simply wraps, which is
		// harmless for a hash.
		return (hash1 * 10) + hash2;
	}
}
