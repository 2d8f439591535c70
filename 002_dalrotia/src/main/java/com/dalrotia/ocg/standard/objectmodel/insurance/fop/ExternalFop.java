package com.dalrotia.ocg.standard.objectmodel.insurance.fop;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class ExternalFop extends FormOfPayment {

	private static final long serialVersionUID = 1L;

	private Float amount;
	private String currency;
	private String reference;
	private String pattern;

	public ExternalFop(Float amount, String currency, String reference,
			String pattern) {
		super(FopType.EXT);
		this.amount = amount;
		this.currency = currency;
		this.reference = reference;
		this.pattern = pattern;
	}

	/**
	 * @return the amount
	 */
	public Float getAmount() {
		return amount;
	}

	/**
	 * @return the amount formatted with the pattern, or null if no decimal format is available
	 */
	public String getAmountFormatted() {
		String formattedAmount = null;
		NumberFormat f = NumberFormat.getInstance();
		if (f instanceof DecimalFormat) {
			((DecimalFormat) f).applyPattern(this.pattern);
			formattedAmount = f.format(amount);
		}
		return formattedAmount;
	}

	/**
	 * @param amount
	 *            the amount to set
	 */
	public void setAmount(Float amount) {
		this.amount = amount;
	}

	/**
	 * @return the currency
	 */
	public String getCurrency() {
		return currency;
	}

	/**
	 * @param currency
	 *            the currency to set
	 */
	public void setCurrency(String currency) {
		this.currency = currency;
	}

	/**
	 * @return the reference
	 */
	public String getReference() {
		return reference;
	}

	/**
	 * @param reference
	 *            the reference to set
	 */
	public void setReference(String reference) {
		this.reference = reference;
	}

}
