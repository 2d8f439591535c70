/*
 * Models one tax line: code, subcode, amount, status, reissue status and currency. The
 * constructors chain into the five-argument form, which the copy and scaled-copy constructors
 * reuse. createConvertedInstance produces the same tax re-expressed through an exchange rate.
 * Marking a tax exempt through setStatus also zeroes its amount.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

public class Tax extends Entity implements CurrencyConvertibleInterface {

	/*============================ static members============================*/
	public static final String STATUS_STANDARD = "S";
	public static final String STATUS_EXEMPT = "E";

	/*============================ live members============================*/
	protected String m_code = "";
	protected String m_subCode = "";
	protected double m_value = 0;
	protected String m_status = "";
	private String m_reissueStatus = "";
	protected CodeDescriptor m_currency;

	public Tax() {
	}

	public Tax(String code, double value) {
		// Delegating with null leaves status and reissue status null, not the empty-string
		// defaults.
		this(code, value, null, (CodeDescriptor) null, null);
	}

	public Tax(String code, double value, String status) {
		this(code, value, status, (CodeDescriptor) null, null);
	}

	public Tax(Tax tax, int numberOfSuchTickets) {
		// The amount scales with the ticket count; for example, 12.5 for 3 tickets becomes 37.5.
		this(tax.getCode(), tax.getValue() * numberOfSuchTickets, tax.getStatus(), tax
				.getCurrency(), tax.getReissueStatus());
	}

	public Tax(String code, double value, String status, String currency_code) {
		this(code, value, status, (CodeDescriptor) null, null);
		CodeDescriptor currency = new CodeDescriptor(currency_code);
		m_currency = currency;
	}

	public Tax(String code, double value, String status, CodeDescriptor currency,
			String reissueStatus) {
		m_code = code;
		m_value = value;
		m_status = status;
		m_currency = currency;
		m_reissueStatus = reissueStatus;
	}

	public Tax(Tax tax) {
		this(tax.getCode(), tax.getValue(), tax.getStatus(), tax.getCurrency(), tax
				.getReissueStatus());
	}

	@Override
	public Entity createConvertedInstance(ExchangeRate exchangeRate) {

		// The amount is multiplied by the rate, so 10.0 at a rate of 1.2 becomes 12.0; the code,
		// status and reissue status are kept.
		Tax newInstance = new Tax(getCode(), getValue() * exchangeRate.getExchangeRate(),
				getStatus());

		newInstance.setReissueStatus(getReissueStatus());

		return newInstance;
	}

	public String getCode() {
		return m_code;
	}

	public String getSubCode() {
		return m_subCode;
	}

	public double getValue() {
		return m_value;
	}

	public String getStatus() {
		return m_status;
	}

	public CodeDescriptor getCurrency() {
		return m_currency;
	}

	public void setCode(String s) {
		m_code = s;
	}

	public void setSubCode(String s) {
		m_subCode = s;
	}

	public void setValue(double d) {
		m_value = d;
	}

	/**
	 * Only this setter zeroes an exempt amount. Constructors store the status directly, so new
	 * Tax("X", 5.0, STATUS_EXEMPT) keeps 5.0. The check compares from the constant, so a null
	 * status is accepted.
	 */
	public void setStatus(String s) {

		m_status = s;

		// if it is exempt, set its value to zero
		if (STATUS_EXEMPT.equals(s)) {
			setValue(0d);
		}
	}

	public void setCurrency(String currency) {
		CodeDescriptor cd = new CodeDescriptor(currency);
		m_currency = cd;
	}

	public void setCurrency(CodeDescriptor currencyAttribute) {
		m_currency = currencyAttribute;

	}

	public void setReissueStatus(String m_reissueStatus) {
		this.m_reissueStatus = m_reissueStatus;
	}

	public String getReissueStatus() {
		return m_reissueStatus;
	}

}
