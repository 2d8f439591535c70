/*
 * Holds an amount and a currency code given at construction and returns them unchanged. Nothing
 * checks or converts them, and no setter changes them.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.repricebookeditinerary;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.price.MonetaryAmountInterface;

import java.math.BigDecimal;

/**
 * A fixed amount with its currency.
 */
public class MonetaryAmountInterfaceImpl implements MonetaryAmountInterface {

	private BigDecimal m_amount;
	private String m_currencyCode;

	public MonetaryAmountInterfaceImpl(BigDecimal amount, String currencyCode) {
		m_amount = amount;
		m_currencyCode = currencyCode;
	}

	@Override
	public BigDecimal getAmount() {
		return m_amount;
	}

	@Override
	public String getCurrencyCode() {
		return m_currencyCode;
	}
}
