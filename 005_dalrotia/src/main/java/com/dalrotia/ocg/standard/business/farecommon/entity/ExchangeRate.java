package com.dalrotia.ocg.standard.business.farecommon.entity;

import java.io.Serializable;

/**
 * Designated object to store exchange rate information
 */

public class ExchangeRate implements Serializable {

	/**
	 * Fixed so serialized instances stay readable after compatible changes to this class.
	 */
	private static final long serialVersionUID = 6316449518073674965L;

	/**
	 * Source currency
	 */
	private CodeDescriptor m_fromCurrency = null;

	/**
	 * Target currency
	 */
	private CodeDescriptor m_toCurrency = null;

	/**
	 * Exchange rate
	 */
	private float m_exchangeRate = (float)1.0;

	/**
	 * Short constructor
	 * @param currencyFrom Source currency code
	 * @param currencyTo Target currency code
	 * @param currencyName Target currency name
	 * @param er Exchange rate amount
	 */
	
	public ExchangeRate(final String currencyFrom, 
							final String currencyTo,
							final String currencyName,
	                        final float er)
	{
		// Only the target descriptor receives the currency name; the source holds just its code.
		m_fromCurrency = new CodeDescriptor(currencyFrom);
		m_toCurrency = new CodeDescriptor(currencyTo);
		m_toCurrency.decode(currencyName);
		m_exchangeRate = er;
	}

	/**
	 * Short constructor
	 *
	 */
	public ExchangeRate(final CodeDescriptor fromCurrency,
	                    final CodeDescriptor toCurrency,
	                    final float rate)
	{
		// Descriptors are stored as given; getSourceCurrency and getTargetCurrency need them
		// non-null.
		m_fromCurrency = fromCurrency;
		m_toCurrency = toCurrency;
		m_exchangeRate = rate;
	}

	/**
	 * Source currency Accessor.
	 * @return Source currency
	 */
	public String getSourceCurrency() {
		return m_fromCurrency.getCode();
	}

	/**
	 * Target currency Accessor.
	 * @return Target currency
	 */
	public String getTargetCurrency() {
		return m_toCurrency.getCode();
	}

	public CodeDescriptor getSourceCurrencyDescriptor() {
		return m_fromCurrency;
	}

	public CodeDescriptor getTargetCurrencyDescriptor() {
		return m_toCurrency;
	}
	
	/**
	 * Exchange rate Accessor.
	 * @return Exchange rate amount
	 */
	public float getExchangeRate() {
		return m_exchangeRate;
	}
}
