/*
 * Defines five tax-payment-indicator constants on the project's enum base class, with ordinals 0
 * to 4 in declaration order; values returns them in that order, and valueOf looks one up by name
 * through the base class.
 */
package com.dalrotia.jcp.objectmodel.airpricingrecord;

/**
 * Tax Payment Indicator
 */
public final class TaxPaymentIndicator extends com.dalrotia.ocg.objectmodel.lang.Enum {

	public static final TaxPaymentIndicator PAID_WITH_CREDIT = new TaxPaymentIndicator("PAID_WITH_CREDIT", 0);

	public static final TaxPaymentIndicator PAID = new TaxPaymentIndicator("PAID", 1);

	public static final TaxPaymentIndicator USED = new TaxPaymentIndicator("USED", 2);

	public static final TaxPaymentIndicator CREDIT = new TaxPaymentIndicator("CREDIT", 3);

	public static final TaxPaymentIndicator TO_PAY = new TaxPaymentIndicator("TO_PAY", 4);

	private static final TaxPaymentIndicator[] VALUES = {TaxPaymentIndicator.PAID_WITH_CREDIT,
			TaxPaymentIndicator.PAID, TaxPaymentIndicator.USED, TaxPaymentIndicator.CREDIT, TaxPaymentIndicator.TO_PAY};

	private TaxPaymentIndicator(final String name, final int ordinal) {
		super(name, ordinal);
	}

	public static final TaxPaymentIndicator[] values() {
		// Cloning keeps callers from altering the shared array behind values.
		return VALUES.clone();
	}

	public static final TaxPaymentIndicator valueOf(final String name) {
		return (TaxPaymentIndicator) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(TaxPaymentIndicator.class, name);
	}

}
