/*
 * JUnit 4 tests that call the static helpers of ITAUtilityMethods with fixed strings and compare
 * what they return to expected values. The tests share no state, so the empty setUp and tearDown
 * hooks do nothing around each one.
 */
package com.dalrotia.ocg.standard.business.riogrande.common.ita;

import com.dalrotia.ocg.util.dictionary.DataList;

import org.hamcrest.CoreMatchers;
import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class TestITAUtilityMethods {

	@Before
	public void setUp() throws Exception
	{
	}

	@After
	public void tearDown() throws Exception
	{
	}

	@Test
	public void testITAUtilityMethods()
	{
		// Only checks that the constructor runs without throwing, since every other test calls
		// static methods.
		new ITAUtilityMethods();
	}

	/**
	 * Tests if getPrice work as expected
	 */
	@Test
	public void testGetPrice()
	{
		// floatValue narrows the result, so 50.4 as a float differs from the double 50.4 by about
		// 2e-6; the 0.001 delta absorbs that.
		Assert.assertEquals(50.4, ITAUtilityMethods.getPrice("50.4").floatValue(), 0.001);
		Assert.assertEquals(0.0, ITAUtilityMethods.getPrice("0").floatValue(), 0.001);
	}

	/**
	 * Checks if the parsing of price and currency is done correctly.
	 */
	@Test
	public void testGetCurrencyCodeFromPrice()
	{
		// The code is found whether it comes before or after the amount, with or without a space,
		// and with zero, one or two decimals.
		Assert.assertEquals("EUR", ITAUtilityMethods.getCurrencyCodeFromPrice("15EUR"));
		Assert.assertEquals("EUR", ITAUtilityMethods.getCurrencyCodeFromPrice("15.4EUR"));
		Assert.assertEquals("EUR", ITAUtilityMethods.getCurrencyCodeFromPrice("15.41EUR"));

		Assert.assertEquals("EUR", ITAUtilityMethods.getCurrencyCodeFromPrice("15.41 EUR"));
		Assert.assertEquals("EUR", ITAUtilityMethods.getCurrencyCodeFromPrice("EUR15.41"));
		Assert.assertEquals("EUR", ITAUtilityMethods.getCurrencyCodeFromPrice("EUR15"));

		// Extra text around the parts must not yield EUR; the assertion only requires a different
		// result, not any particular one.
		Assert.assertThat("EUR", CoreMatchers.not(CoreMatchers.equalTo(ITAUtilityMethods
				.getCurrencyCodeFromPrice("EUR asd 15"))));

		Assert.assertThat("EUR", CoreMatchers.not(CoreMatchers.equalTo(ITAUtilityMethods
				.getCurrencyCodeFromPrice("EUR 15 asd"))));

	}

	/**
	 * Checks if the carrier codes list is correct.
	 */
	@Test
	public void testParseCarrierCodes()
	{

		DataList testDataList = null;
		// A null input only has to return without throwing; its result is not checked.
		ITAUtilityMethods.parseCarrierCodes(null);

		testDataList = new DataList();
		testDataList.add("AZ");
		testDataList.add("LH");
		testDataList.add("CC");

		// Splitting at each '|' keeps input order, so "AZ|LH|CC" gives AZ, LH, CC.
		Assert.assertEquals(testDataList, ITAUtilityMethods.parseCarrierCodes("AZ|LH|CC"));

		testDataList.clear();
		testDataList.add("AZ");

		Assert.assertEquals(testDataList, ITAUtilityMethods.parseCarrierCodes("AZ"));

		DataList emptyDataList = new DataList();

		// An empty string gives an empty list, not a list holding one empty code.
		Assert.assertEquals(emptyDataList, ITAUtilityMethods.parseCarrierCodes(""));

	}

	/**
	 * Checks for correct transformation of the date from ITA to the Amadeus
	 * format.
	 */
	@Test
	public void testConvertFromITAToAmadeusDateTime()
	{

		// "2013-01-01T12:12" becomes yyyyMMddHHmmss with seconds added as 00, so 12:12 turns into
		// 121200.
		Assert.assertEquals("20130101121200", ITAUtilityMethods.convertFromITAToAmadeusDateTime("2013-01-01T12:12"));
		// 13:12 becoming 131200 shows the hour keeps the 24-hour clock.
		Assert.assertEquals("20130101131200", ITAUtilityMethods.convertFromITAToAmadeusDateTime("2013-01-01T13:12"));

	}

}
