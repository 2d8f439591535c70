package com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions;

/**
 * Form of payment fees included or exempted one by one.
 */
public interface FormOfPaymentFeeOptionRequestElement extends FeeOptionRequestElement {
	/**
	 * Returns the number of included form of payment fees.
	 */
	public int getNumberOfIncludedFormOfPaymentFees();

	/**
	 * Returns the sub type of the included form of payment fee.
	 */
	public String getIncludedFormOfPaymentFeeSubType(int feeIndex);

	/**
	 * Returns the number of exempted form of payment fees.
	 */
	public int getNumberOfExemptedFormOfPaymentFees();

	/**
	 * Returns the sub type of the exempted form of payment fee.
	 */
	public String getExemptedFormOfPaymentFeeSubType(int feeIndex);
}
