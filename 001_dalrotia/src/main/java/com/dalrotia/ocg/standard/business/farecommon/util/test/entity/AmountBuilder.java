/*
 * Builds an Amount for tests from a value and a currency code, passing 0.0 and false as the
 * constructor's other two arguments.
 */
package com.dalrotia.ocg.standard.business.farecommon.util.test.entity;

import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;

public final class AmountBuilder {
	private AmountBuilder() {
		// hide the constructor
	}

	public static Amount buildAmount(final double amount,
			final String currency) {
		final Amount theAmount = new Amount(amount, 0.0d, false);
		theAmount.setCurrency(currency);
		return theAmount;
	}

}
