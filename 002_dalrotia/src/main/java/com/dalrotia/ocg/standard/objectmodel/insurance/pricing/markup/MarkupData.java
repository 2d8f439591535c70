package com.dalrotia.ocg.standard.objectmodel.insurance.pricing.markup;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * This class provides information about mark-up applicable to the insurance
 * product: the mark-up amount, the marked-up price, the base price and the
 * currency in which these prices are expressed.
 * 
 */
public class MarkupData implements Serializable {
	/**
	 * Each value is stored exactly as passed. Nothing here derives the marked-up price from the
	 * other two or checks that they agree. By the constructor's documentation, a base price of
	 * 100.00 with a markup of 5.00 gives a marked-up price of 105.00.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Holds the mark-Up amount applicable to this product
	 */
	private BigDecimal m_markupAmount = null;

	/**
	 * Holds the marked up price of this product
	 */
	private BigDecimal m_markedUpPrice = null;

	/**
	 * Holds the base price of this product
	 */
	private BigDecimal m_basePrice;

	/**
	 * Holds the currency in which this prices are expressed
	 */
	private String m_currencyCode = null;

	/**
	 * The constructor
	 * 
	 * @param markupAmount
	 *            a {@link java.math.BigDecimal} with the amount that should be
	 *            added on the base price
	 * @param markupPrice
	 *            a {@link java.math.BigDecimal} with the final price after
	 *            adding the markup on the base price
	 * @param basePrice
	 *            a {@link java.math.BigDecimal} with the base price of the
	 *            product without any markup amount added on the same
	 * @param currencyCode
	 *            a {@link java.lang.String} object containing the ISO currency
	 *            code in which these prices are expressed
	 */
	public MarkupData(final BigDecimal markupAmount, final BigDecimal markupPrice, final BigDecimal basePrice,
			final String currencyCode) {
		// Any argument may be null, and the getters then return null. BigDecimal and String are
		// immutable, so sharing the caller's instances cannot change these values later.
		this.m_markupAmount = markupAmount;
		this.m_markedUpPrice = markupPrice;
		this.m_basePrice = basePrice;
		this.m_currencyCode = currencyCode;
	}

	/**
	 * Setter for markup amount applicable to the insurance product. It
	 * replaces the markup amount given at construction.
	 * 
	 * @param markupAmount
	 */
	public void setMarkupAmount(final BigDecimal markupAmount) {
		// Only the markup amount changes; the marked-up price is not recomputed, so the caller
		// must update it too to keep the three amounts consistent.
		m_markupAmount = markupAmount;
	}

	/**
	 * Getter for markup amount applicable to the insurance product.
	 * 
	 * @return markupAmount - There are two outcomes which this method can
	 *         return.
	 *         <ol>
	 *         <li>If {@link #setMarkupAmount(BigDecimal)} was not called then
	 *         this method returns the markup amount given at construction</li>
	 *         <li>If {@link #setMarkupAmount(BigDecimal)} was called then this
	 *         method returns the updated markup amount.</li>
	 *         </ol>
	 */
	public BigDecimal getMarkupAmount() {
		return this.m_markupAmount;
	}

	/**
	 * Setter for markup price applicable to the insurance product. It replaces
	 * the markup price given at construction.
	 * 
	 * @param markedUpPrice
	 */
	public void setMarkedUpPrice(final BigDecimal markedUpPrice) {
		// Replacing the marked-up price leaves the base price and markup amount as they were.
		m_markedUpPrice = markedUpPrice;
	}

	/**
	 * Getter for markup price applicable to the insurance product.
	 * 
	 * @return markUpPrice - There are two outcomes which this method can
	 *         return.
	 *         <ol>
	 *         <li>If {@link #setMarkedUpPrice(BigDecimal)} was not called then
	 *         this method returns the markup price given at construction</li>
	 *         <li>If {@link #setMarkedUpPrice(BigDecimal)} was called then
	 *         this method returns the updated markUpPrice.</li>
	 *         </ol>
	 */
	public BigDecimal getMarkedUpPrice() {
		return this.m_markedUpPrice;
	}

	/**
	 * Setter for currency code in which the pricing related information for the
	 * insurance product is expressed.
	 * 
	 * @param currencyCode
	 *            ISO currency code
	 */
	public void setCurrencyCode(final String currencyCode) {
		// The code is stored unchecked; nothing converts the existing amounts into the new
		// currency.
		m_currencyCode = currencyCode;
	}

	/**
	 * Getter for currency code in which the pricing related information for the
	 * insurance product is expressed.
	 * 
	 * @return currencyCode ISO currency code
	 */
	public String getCurrencyCode() {
		return this.m_currencyCode;
	}

	/**
	 * Getter for base price of the insurance product.
	 * 
	 * @return a {@link java.math.BigDecimal} object containing the base price
	 *         of the insurance product.
	 */
	public BigDecimal getBasePrice() {
		return this.m_basePrice;
	}

	/**
	 * Setter for base price of this insurance product
	 * 
	 * @param basePrice
	 *            a {@link java.math.BigDecimal} object denoting the base price.
	 */
	public void setBasePrice(final BigDecimal basePrice) {
		this.m_basePrice = basePrice;
	}
}
