package com.dalrotia.ocg.standard.access.cryptic.fare;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.cryptic.fare.parser.CurrencyConversionParser;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Test Class of Fare Extended
 * 
 * 
 */
public class TestCurrencyConversionCommandImpl extends ExtendedTestCase {

	/**
	 * setUp builds a fresh command before each test, so no state carries over between tests.
	 */
	private CurrencyConversionCommandImpl	m_currencyConvCommand	= null;
	private CurrencyConversionParser		m_currencyConvParser	= null;

	private DataMap							m_dmOut					= null;

	/*
	 * @see TestCase#setUp()
	 */
	protected void setUp() throws Exception {

		m_currencyConvCommand = new CurrencyConversionCommandImpl();
		m_dmOut = new DataMap();
	}

	/**
	 * Create the GetScreen Reply
	 */
	private void initCrypticGetScreenReply() {
		m_dmOut.clear();

		DataMap dmCrypticGetScreenReply = new DataMap();

		// The expected values in testParser come from this screen: 10000 EUR at rate 2.1735 gives
		// 21735.00 TRY.
		String fqc = "FQC 10000 EUR/TRY\r\n" + "BSR CONVERSION OF EUR TO TRY\r\n"
				+ "TRY 21735.00 - ROUNDED AS FARES\r\n"
				+ "TRY 21735.00 - ROUNDED AS OTHER CHARGES\r\n" + "TRY 21735.00 - AMOUNT TRUNCATED\r\n"
				+ "BSR USED 1 EUR = 2.1735 TRY EFF 17OCT09 DISC 19OCT09\r\n" + "\r\n"
				+ "ROUNDING OF FARES UP TO 1.00 TRY\r\n" + "ROUNDING OF OTHER CHARGES UP TO 0.01 TRY\r\n" + "\r\n"
				+ "EUR - EURO\r\n" + "TRY - TURKISH LIRA\r\n" + "&gt;                                                 PAGE  1/ 1\r\n"
				+ "&gt;";

		DataMap dmCAPIScreen = new DataMap();
		dmCAPIScreen.put("Response", fqc);

		dmCrypticGetScreenReply.put("CAPI_Screen", dmCAPIScreen);

		// add the CrypticGetScreenReply to the DataMap
		m_dmOut.put("Cryptic_GetScreen_Reply", dmCrypticGetScreenReply);
	}

	// //////////////////////////////////////////////////////////
	// Build currency conversion query test
	// /////////////////////////////////////////////////////////

	/**
	 * Run test case on building query for old workflow request (backward
	 * compatible)
	 */
	public void testOldWorkflowRequest() {

		String fqc = "FQC 100 EUR/USD";
		String returnedFqc = null;

		try {
			// When types, rate and date are all null, the query is just the amount and the
			// currency pair.
			returnedFqc = m_currencyConvCommand.buildCommand(null, "EUR", null, "USD", 100.0, null, null);
		} catch (FunctionalException exception) {
			fail("Exception raised");
		}

		assertEquals(fqc, returnedFqc);

	}

	/**
	 * Run test case on building query for currency currency request and bsr
	 */
	public void testCurrencyCurrencyRequestWithBSR() {

		String fqc = "FQC 100 EUR/USD";
		String returnedFqc = null;

		try {
			// The BSR rate adds no suffix, unlike BBR ("/B") and ALL ("/A").
			returnedFqc = m_currencyConvCommand.buildCommand("Currency", "EUR", "Currency", "USD", 100.0, "BSR", null);
		} catch (FunctionalException exception) {
			fail("Exception raised");
		}

		assertEquals(fqc, returnedFqc);

	}

	/**
	 * Run test case on building query for country location request with bbr and
	 * date
	 */
	public void testCountryLocationWithBBRAndDate() {

		String fqc = "FQC 100 *FR/*YUL/B/25Feb10";
		String returnedFqc = null;

		try {
			// Countries and locations are prefixed with "*". Of the date "201002250123", only the
			// day is kept, as "25Feb10".
			returnedFqc = m_currencyConvCommand.buildCommand("Country", "FR", "Location", "YUL", 100.0, "BBR",
					"201002250123");
		} catch (FunctionalException exception) {
			fail("Exception raised");
		}

		assertEquals(fqc, returnedFqc);

	}

	/**
	 * Run test case on building query for country currency request with all and
	 * date
	 */
	public void testCountryCurrencyWithALLAndDate() {

		String fqc = "FQC 100 *FR/USD/A/25Feb10";
		String returnedFqc = null;

		try {
			returnedFqc = m_currencyConvCommand.buildCommand("Country", "FR", "Currency", "USD", 100.0, "ALL",
					"201002250123");
		} catch (FunctionalException exception) {
			fail("Exception raised");
		}

		assertEquals(fqc, returnedFqc);

	}

	/**
	 * Run test case on parsing a currency conversion cryptic reply
	 */
	public void testParser() {

		m_currencyConvParser = new CurrencyConversionParser();

		// Init the dm returned to the parser
		initCrypticGetScreenReply();

		String crypticOutput = m_dmOut.getStringByXPath("Cryptic_GetScreen_Reply/CAPI_Screen/Response");
		m_currencyConvParser.parse(crypticOutput);

		assertEquals(2.1735, m_currencyConvParser.getExchangeRate(), 0.);
		assertEquals(21735., m_currencyConvParser.getTruncatedAmount(), 0.);
		assertEquals("EUR", m_currencyConvParser.getFromCurrency());
		assertEquals("TRY", m_currencyConvParser.getToCurrency());
		assertEquals(2, m_currencyConvParser.getNumberOfDecimalOfToCurrency());
		assertEquals(10000., m_currencyConvParser.getRequestedAmount(), 0.);

	}

	/**
	 * Run test case for amount sup to max int
	 */
	public void testAmountSupMaxInt() {

		// 9999999999 is larger than Integer.MAX_VALUE (2147483647), so the amount must be
		// formatted without passing through an int. Whole amounts are printed with no decimal
		// part.
		String fqc = "FQC 9999999999 EUR/SGD/18Mar12";
		String returnedFqc = null;

		try {
			returnedFqc = m_currencyConvCommand.buildCommand("Currency", "EUR", "Currency", "SGD", 9999999999.0, "BSR",
					"201203180123");
		} catch (FunctionalException exception) {
			fail("Exception raised");
		}

		assertEquals(fqc, returnedFqc);

	}

	/**
	 * Run test case for an amount whose default string form is in scientific notation
	 */
	public void testScientificNotation() {

		String fqc = "FQC 11111111.9 EUR/SGD/18Mar12";
		String returnedFqc = null;

		try {
			// Double.toString(11111111.9) gives "1.11111119E7", but the query must use the plain
			// decimal form.
			returnedFqc = m_currencyConvCommand.buildCommand("Currency", "EUR", "Currency", "SGD", 11111111.9, "BSR",
					"201203180123");
		} catch (FunctionalException exception) {
			fail("Exception raised");
		}

		assertEquals(fqc, returnedFqc);

	}
	

}
