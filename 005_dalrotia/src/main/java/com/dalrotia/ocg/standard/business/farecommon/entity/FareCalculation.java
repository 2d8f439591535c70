package com.dalrotia.ocg.standard.business.farecommon.entity;

import com.dalrotia.ocg.standard.business.farecommon.util.ReadOnlyIterator;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Amounts, currencies and the exchange rate are kept as strings as received; only the total is
 * numeric. Optional lists are created on first add and may still be null, while the fare component
 * list always exists.
 */
public class FareCalculation extends AbstractFareCalculation {

	/**
	 * Base fare amount
	 */
	private String m_baseFareAmount;
	/**
	 * Currency in which the Fare Calculation is done
	 */
	private String m_currency;

	/**
	 * Fare local amount and local currency
	 */
	private String m_localCurrency;
	/**
	 * Kept alongside m_localCurrency; this class does not check that both are set.
	 */
	private String m_localAmount;

	/**
	 * Fare Selling amount and selling currency
	 */
	private String m_sellingCurrency;
	private String m_sellingAmount;

	/**
	 * fare Rate of Exchange
	 */
	private String m_rateOfExchange;

	/**
	 * The bank selling rate/currency string values
	 */
	private List m_bankSellingRates;

	/**
	 * The fare components associated to this fare calculation
	 */
	private List m_fareComponentList = new ArrayList();

	/**
	 * A list of fare calculation iata checks
	 */
	private List m_iataCheckList;

	/**
	 * A list of fare calculation surcharges
	 */
	private List m_surchargeList;

	/**
	 * A list of fare calculation uncategorized amount items
	 */
	private List m_uncategorizedAmountItemList;

	/**
	 * A list of taxes associated with the fare calculation
	 */
	private List m_taxList;

	/**
	 * A list of fees associated with the fare calculation
	 */
	private List m_feeList;

	/**
	 * The total amount of this fare calculation
	 */
	private BigDecimal m_totalAmount;

	/**
	 * The total miles amount of this fare calculation
	 */
	private Integer m_totalMilesAmount;

	/**
	 * Pricing Source
	 */
	private String m_pricingSource;

	/**
	 * @return the baseFareAmount
	 */
	public String getBaseFareAmount() {
		return m_baseFareAmount;
	}

	/**
	 * @return the currency
	 */
	public String getCurrency() {
		return m_currency;
	}

	/**
	 * @return the LocalCurrency
	 */
	public String getLocalCurrency() {
		return m_localCurrency;
	}

	/**
	 * @return the localAmount
	 */
	public String getLocalAmount() {
		return m_localAmount;
	}

	/**
	 * @return the SellingCurrency
	 */
	public String getSellingCurrency() {
		return m_sellingCurrency;
	}

	/**
	 * @return sellingAmount
	 */
	public String getSellingAmount() {
		return m_sellingAmount;
	}

	/**
	 * @return the rateOfExchange
	 */
	public String getRateOfExchange() {
		return m_rateOfExchange;
	}

	/**
	 * @return the totalAmount
	 */
	public BigDecimal getTotalAmount() {
		return m_totalAmount;
	}

	/**
	 * @return the totalMilesAmount
	 */
	public Integer getTotalMilesAmount() {
		return m_totalMilesAmount;
	}

	/**
	 * @return true if there are any iata checks associated with this fare calculation
	 */
	public boolean hasIataChecks() {
		// Both null and empty mean none, since the optional lists are only created on the first
		// add.
		return m_iataCheckList != null && !m_iataCheckList.isEmpty();
	}

	/**
	 * @return true if there are any surcharges associated with this fare calculation
	 */
	public boolean hasSurcharges() {
		return m_surchargeList != null && !m_surchargeList.isEmpty();
	}

	/**
	 * @return true if there are any uncategorized amount items associated with this fare calculation
	 */
	public boolean hasUncatalogedAmountItems() {
		return m_uncategorizedAmountItemList != null && !m_uncategorizedAmountItemList.isEmpty();
	}

	/**
	 * @return true if there are any taxes associated with this fare calculation
	 */
	public boolean hasTaxes() {
		return m_taxList != null && !m_taxList.isEmpty();
	}

	/**
	 * @return true if there are any fees associated with this fare calculation
	 */
	public boolean hasFees() {
		return m_feeList != null && !m_feeList.isEmpty();
	}

	/**
	 * @return the number of fare components
	 */
	public int getNumberOfFareComponents() {
		return m_fareComponentList.size();
	}

	/**
	 * @param i
	 *            the index
	 * @return the FareComponent element at the given index
	 */
	public FareComponent getFareComponentAt(final int i) {
		// Throws IndexOutOfBoundsException unless i is between zero and
		// getNumberOfFareComponents() minus one.
		return (FareComponent) m_fareComponentList.get(i);
	}

	/**
	 * @return a read only Iterator for the fare components
	 */
	public Iterator fareComponentIterator() {
		return new ReadOnlyIterator(m_fareComponentList);
	}

	/**
	 * return the Bank Selling Rate/Currency String value at an index position
	 * @param index The index in the table
	 *
	 * @return Bank Selling Rate/Currency String at the index position
	 */
	public String getBankSellingRateAt(final int index) {
		// Only valid for an index below getNumberOfBankSellingRates(); with none added the list is
		// still null and this throws NullPointerException.
		return (String) m_bankSellingRates.get(index);
	}

	/**
	 * @return the number of Bank selling rates
	 */
	public int getNumberOfBankSellingRates() {
		// A list that was never created counts as zero rates.
		return m_bankSellingRates == null ? 0 : m_bankSellingRates.size();
	}

	/**
	 * @return a read only Iterator for the taxes
	 */
	public Iterator getTaxIterator() {
		// m_taxList stays null until the first addTax; hasTaxes tells whether any exist.
		return new ReadOnlyIterator(m_taxList);
	}

	/**
	 * @return a read only Iterator for the fees
	 */
	public Iterator getFeeIterator() {
		return new ReadOnlyIterator(m_feeList);
	}

	/**
	 * @return a read only Iterator for the iata checks
	 */
	public Iterator iataCheckIterator() {
		return new ReadOnlyIterator(m_iataCheckList);
	}

	/**
	 * @return a read only Iterator for the surcharges
	 */
	public Iterator surchargeIterator() {
		return new ReadOnlyIterator(m_surchargeList);
	}

	/**
	 * @return a read only Iterator for the uncategorized amount items
	 */
	public Iterator uncategorizedAmountIterator() {
		return new ReadOnlyIterator(m_uncategorizedAmountItemList);
	}

	/**
	 * @param baseFareAmount
	 *            the baseFareAmount to set
	 */
	public void setBaseFareAmount(final String baseFareAmount) {
		this.m_baseFareAmount = baseFareAmount;
	}

	/**
	 * @param currency
	 *            the currency to set
	 */
	public void setCurrency(final String currency) {
		this.m_currency = currency;
	}

	/**
	 * @param legalCurrency
	 *            the LocalCurrency to set
	 */
	public void setLocalCurrency(final String legalCurrency) {
		this.m_localCurrency = legalCurrency;
	}

	public void setPricingSource(final String pricingSource) {
		this.m_pricingSource = pricingSource;
	}
	/**
	 * @param legalAmount
	 *            the LocalAmount to set
	 */
	public void setLocalAmount(final String legalAmount) {
		this.m_localAmount = legalAmount;
	}

	/**
	 * @param currency
	 *            the SellingCurrency to set
	 */
	public void setSellingCurrency(final String currency) {
		this.m_sellingCurrency = currency;
	}

	/**
	 * @param amount
	 *            the sellingAmount to set
	 */
	public void setSellingAmount(final String amount) {
		this.m_sellingAmount = amount;
	}

	/**
	 *
	 * @param roe
	 *            the rateofExchange to set
	 */
	public void setRateOfExchange(final String roe) {
		this.m_rateOfExchange = roe;
	}

	/**
	 * @param amount
	 *            the totalAmount to set
	 */
	public void setTotalAmount(final BigDecimal amount) {
		// Independent of the string amounts; nothing here derives it from them.
		this.m_totalAmount = amount;
	}

	/**
	 * @param amount
	 *            the totalMilesAmount to set
	 */
	public void setTotalMilesAmount(final Integer amount) {
		this.m_totalMilesAmount = amount;
	}

	/**
	 * @param fareComponent
	 *            the fareComponent to add
	 */
	public void addFareComponent(final FareComponent fareComponent) {
		// Duplicates are not checked; adding order is the order seen by getFareComponentAt.
		m_fareComponentList.add(fareComponent);
	}

	/**
	 * Add a Bank Selling Rate to a FareCalculation Object
	 *
	 * @param bsr
	 *            the Bank Selling Rate/Currency String value
	 */
	public void addBankSellingRate(final String bsr) {
		if (m_bankSellingRates == null) {
			// Created on the first rate with capacity two; it grows as needed.
			m_bankSellingRates = new ArrayList(2);
		}
		m_bankSellingRates.add(bsr);
	}

	/**
	 * @param surcharge
	 *            the FareCalculationSurcharge to add
	 */
	public void addSurcharge(final FareCalculationSurcharge surcharge) {
		if (m_surchargeList == null) {
			m_surchargeList = new ArrayList(2);
		}
		m_surchargeList.add(surcharge);
	}

	/**
	 * @param iataCheck
	 *            the FareCalculationIataCheck to add
	 */
	public void addIataCheck(final FareCalculationIataCheck iataCheck) {
		if (m_iataCheckList == null) {
			m_iataCheckList = new ArrayList(1);
		}
		m_iataCheckList.add(iataCheck);
	}

	/**
	 * @param amountItem
	 *            the FareCalculationAmountItem to add
	 */
	public void addUncategorizedAmountItem(final FareCalculationAmountItem amountItem) {
		if (m_uncategorizedAmountItemList == null) {
			m_uncategorizedAmountItemList = new ArrayList(1);
		}
		m_uncategorizedAmountItemList.add(amountItem);
	}

	/**
	 * @param tax
	 *            the Tax to add
	 */
	public void addTax(final Tax tax) {
		if (m_taxList == null) {
			// Taxes and fees use linked lists, the other optional lists array lists; all keep
			// insertion order.
			m_taxList = new LinkedList();
		}
		m_taxList.add(tax);
	}

	/**
	 * @param fee
	 *            the Fee to add
	 */
	public void addFee(final Fee fee) {
		if (m_feeList == null) {
			m_feeList = new LinkedList();
		}
		m_feeList.add(fee);
	}
}
