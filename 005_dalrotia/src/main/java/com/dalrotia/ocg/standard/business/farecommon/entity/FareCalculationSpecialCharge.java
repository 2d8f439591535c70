package com.dalrotia.ocg.standard.business.farecommon.entity;

/**
 * A special charge line in the fare calculation. The line is split int he amount
 * and the code location.
 *
 *
 */
public class FareCalculationSpecialCharge extends AbstractFareCalculationAmountItem {
	
	/**
	 * The airport city code location
	 */
	private String m_location;
	
	/**
	 * Constructs an instance with the given category and amount, and location.
	 * 
	 * @param category
	 *            the category
	 * @param amount
	 *            the amount
	 * @param location
	 *            the location
	 */
	public FareCalculationSpecialCharge(final String category, final String amount, final String location) {
		super(category, amount);
		// The location is set only here and has no setter, so it stays fixed for the life of the
		// charge.
		m_location = location;
	}
	
	/**
	 * 
	 * @return the airport city code location
	 */
	public String getLocation() {
		return m_location;
	}

}
