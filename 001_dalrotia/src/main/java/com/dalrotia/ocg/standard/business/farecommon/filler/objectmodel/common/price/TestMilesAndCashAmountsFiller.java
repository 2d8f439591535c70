/*
 * Checks that MilesAndCashAmountsFiller.fill copies a miles-and-cash source into a
 * MilesAndCashAmounts object. setUp builds a stub source: three monetary getters return fixed USD
 * amounts, the converted total returns 1500, and the other three getters return null. testFill
 * compares each output field with values rebuilt from the same constants.
 */
package com.dalrotia.ocg.standard.business.farecommon.filler.objectmodel.common.price;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.price.Balance;
import com.dalrotia.ocg.objectmodel.common.price.MilesAndCashAmounts;
import com.dalrotia.ocg.objectmodel.common.price.MonetaryAmount;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.price.MilesAndCashInterface;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.price.MonetaryAmountInterface;

import java.math.BigDecimal;

import junit.framework.TestCase;

import org.junit.Before;
import org.junit.Test;

public class TestMilesAndCashAmountsFiller extends TestCase {

	/**
	 * Filled by testFill, not by setUp.
	 */
	MilesAndCashAmounts milesAndCashAmounts;
	MilesAndCashInterface milesAndCashInterface;
	final String CURRENCY = "USD";
	/**
	 * Each stub getter draws on its own distinct constant, so a field copied from the wrong source
	 * would fail the comparison.
	 */
	final int NON_CONVERTED_TAX = 50;
	final int NON_CONVERTED_AMOUNT = 100;
	final int MINIMUM_MILES_AMOUNT = 1000;
	final int CONVERTED_TOTAL_AMOUNT = 1500;
	final int BASE_FARE_CONVERTED_AMOUNT = 800;
	final int CONVERTED_AMOUNT_IN_CURRENCY = 150;
	
	@Override
	@Before
	public void setUp() throws Exception {
		// Each call builds a new MonetaryAmountInterface, so values are matched by content, never
		// by identity.
		milesAndCashInterface = new MilesAndCashInterface(){

			public MonetaryAmountInterface getNonConvertedTaxAmount(){
				return new MonetaryAmountInterface(){
					public String getCurrencyCode(){
						return CURRENCY;
					}

					public BigDecimal getAmount() {
						return new BigDecimal(NON_CONVERTED_TAX);
					}};
			}

			public MonetaryAmountInterface getNonConvertedAmount() {
				return new MonetaryAmountInterface(){
					public String getCurrencyCode() {
						return CURRENCY;
					}

					public BigDecimal getAmount() {
						return new BigDecimal(NON_CONVERTED_AMOUNT);
					}};
			}

			public MonetaryAmountInterface getConvertedAmountInCurrency() {
				return new MonetaryAmountInterface(){
					public String getCurrencyCode() {
						return CURRENCY;
					}

					public BigDecimal getAmount() {
						return new BigDecimal(CONVERTED_AMOUNT_IN_CURRENCY);
					}};
			}

			
			// Null here is why the expected converted balance carries a null tax.
			public MonetaryAmountInterface getConvertedTaxAmountInCurrency() {
				return null;
			}
			public Integer getConvertedTotalAmount() {
				return CONVERTED_TOTAL_AMOUNT;
			}

			
			public MonetaryAmountInterface getNonConvertedTotalAmount() {
				return null;
			}

			
			public MonetaryAmountInterface getConvertedTotalAmountInCurrency() {
				return null;
			}
		};
	}

	@Test
	public void testFill() {
		// The first and third arguments are null; the test shows that fill needs only the
		// interface to produce these fields.
		milesAndCashAmounts = MilesAndCashAmountsFiller.fill(null, milesAndCashInterface, null);
		// Expected straight from getConvertedTotalAmount, 1500.
		assertEquals(new Integer(CONVERTED_TOTAL_AMOUNT), milesAndCashAmounts.getConvertedCashMiles());
		CodeDescriptor currency = new CodeDescriptor();
		currency.setCode(CURRENCY);
		Balance balance = new Balance();
		MonetaryAmount baseFareAmount = createMonetaryAmount(NON_CONVERTED_AMOUNT, currency);
		MonetaryAmount totalTaxesAmount = createMonetaryAmount(NON_CONVERTED_TAX, currency);
		balance.setBaseFareAmount(baseFareAmount);
		balance.setTaxAmount(totalTaxesAmount);
		// Expected base fare is 100 USD from getNonConvertedAmount and tax is 50 USD from
		// getNonConvertedTaxAmount. The comparison goes through Balance equality.
		assertEquals(balance, milesAndCashAmounts.getNonConvertedCashAmount());
		baseFareAmount = createMonetaryAmount(CONVERTED_AMOUNT_IN_CURRENCY, currency);
		balance = new Balance();
		balance.setBaseFareAmount(baseFareAmount);
		balance.setTaxAmount(null);
		// Expected base fare is 150 USD from getConvertedAmountInCurrency, and tax stays null.
		assertEquals(balance, milesAndCashAmounts.getConvertedCashAmount());
	}

	/**
	 * Builds a MonetaryAmount from an int and a shared currency descriptor.
	 */
	private MonetaryAmount createMonetaryAmount(int amount, CodeDescriptor currency){
		MonetaryAmount baseFareAmount = new MonetaryAmount();
		baseFareAmount.setValue(new BigDecimal(amount));
		baseFareAmount.setCurrency(currency);
		return baseFareAmount;
	}
}
