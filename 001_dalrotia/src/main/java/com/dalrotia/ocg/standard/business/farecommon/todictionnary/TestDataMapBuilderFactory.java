/*
 * Tests the balance builder that FaringDataMapBuilderFactory picks for a balance object, comparing
 * a GlobalBalance with a plain Balance. Each test asks the factory for a builder and then fills
 * the balance. It builds with a context made of a default Settings, a "00.00" CurrencyFormat and
 * the factory itself, and compares each resulting value as a string.
 */
package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.fare.factory.FaringDataMapBuilderFactory;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.entity.Balance;
import com.dalrotia.ocg.standard.business.farecommon.entity.GlobalBalance;
import com.dalrotia.ocg.standard.util.CurrencyFormat;
import com.dalrotia.ocg.util.dictionary.DataMap;

import junit.framework.Assert;

import org.junit.Test;

public class TestDataMapBuilderFactory {

	@Test
	public void testCreateGlobalBalance() {

		final GlobalBalance globalBalance = new GlobalBalance();
		// The builder is fetched before any setter runs, so the lookup cannot depend on the
		// balance's values.
		final CommonBalanceDataMapBuilder commonBalanceDataMapBuilder = FaringDataMapBuilderFactory.getInstanceOf().getCommonBalanceDataMapBuilder(globalBalance);

		globalBalance.setRetainedFee(4.00F);
		globalBalance.setTax(10.00F);
		globalBalance.setRetainedAmount(30.20F);
		globalBalance.setAmount(50.20f);
		globalBalance.setIsReprice(true);
		final DataMap dm = commonBalanceDataMapBuilder.build(globalBalance, new DataMapBuilderContext(new Settings(), new CurrencyFormat("00.00"), FaringDataMapBuilderFactory.getInstanceOf()));

		Assert.assertEquals("10.0", dm.getString("TAX"));
		Assert.assertEquals("4.0", dm.getString("FEE_RETAINED"));
		Assert.assertEquals("true", dm.getString("IS_REPRICE"));
		Assert.assertEquals("30.2", dm.getString("AMOUNT_RETAINED"));
		// Derived totals: 50.2 - 10.0 = 40.2 without tax. TOTAL_RETAINED adds the retained amount
		// to the retained fee: 30.2 + 4.0 = 34.2.
		Assert.assertEquals("40.2", dm.getString("AMOUNT_WITHOUT_TAX"));
		Assert.assertEquals("50.2", dm.getString("AMOUNT"));
		Assert.assertEquals("34.2", dm.getString("TOTAL_RETAINED"));
	}
	
	@Test
	public void testCreateBasicBalance() {

		final Balance balance = new Balance();
		final CommonBalanceDataMapBuilder commonBalanceDataMapBuilder = FaringDataMapBuilderFactory.getInstanceOf().getCommonBalanceDataMapBuilder(balance);

		balance.setTax(12.00F);
		balance.setRetainedAmount(31.20F);
		balance.setAmount(51.20f);
		balance.setIsReprice(true);

		final DataMap dm = commonBalanceDataMapBuilder.build(balance, new DataMapBuilderContext(new Settings(), new CurrencyFormat("00.00"), FaringDataMapBuilderFactory.getInstanceOf()));
		System.out.println(dm);
		Assert.assertEquals("12.0", dm.getString("TAX"));
		Assert.assertEquals("true", dm.getString("IS_REPRICE"));
		Assert.assertEquals("31.2", dm.getString("AMOUNT_RETAINED"));
		// 51.2 - 12.0 = 39.2 without tax; a plain Balance yields no TOTAL_RETAINED key at all.
		Assert.assertEquals("39.2", dm.getString("AMOUNT_WITHOUT_TAX"));
		Assert.assertEquals("51.2", dm.getString("AMOUNT"));
		Assert.assertNull(dm.getString("TOTAL_RETAINED"));
	}
}
