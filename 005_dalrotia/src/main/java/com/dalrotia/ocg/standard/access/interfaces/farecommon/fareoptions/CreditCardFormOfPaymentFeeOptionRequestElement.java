package com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions;

/**
 * Form of payment fees of a credit card payment.
 */
public interface CreditCardFormOfPaymentFeeOptionRequestElement extends FormOfPaymentFeeOptionRequestElement {
	/**
	 * Returns the BIN number of the credit card of the included fee.
	 */
	public String getCreditCardBinNumber(int feeIndex);

	/**
	 * Returns the transaction amount of the included fee, or null.
	 */
	public Double getIncludedFormOfPaymentTransactionAmount(int feeIndex);
}
