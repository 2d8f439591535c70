package com.dalrotia.ocg.standard.business.farecommon.entity;

/**
 * An amount line in the fare calculation. This strucure is split into a
 * category and an amount.
 *
 *
 */
public class FareCalculationAmountItem extends AbstractFareCalculationAmountItem {
	
	/**
	 * Constructs an instance with the given category and amount.
	 * 
	 * @param category
	 *            the category
	 * @param amount
	 *            the amount
	 */
	public FareCalculationAmountItem(final String category, final String amount) {
		// All category and amount handling lives in the superclass; this type adds only its name.
		super(category, amount);
	}


}
