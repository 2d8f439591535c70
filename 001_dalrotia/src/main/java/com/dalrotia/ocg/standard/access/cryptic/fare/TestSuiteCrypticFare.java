/*
 * Assembles the cryptic fare tests into one JUnit suite rooted at an instance of this class. The
 * parser sub-suite comes from its own suite() method. It is followed by suites built by reflection
 * for the excess baggage, mileage calculation and tax information query builders, for currency
 * conversion, and for the multiple price itinerary response.
 */
package com.dalrotia.ocg.standard.access.cryptic.fare;

import com.dalrotia.ocg.standard.access.cryptic.fare.parser.TestSuiteCrypticFareParser;
import com.dalrotia.ocg.standard.access.cryptic.fare.query.TestExcessBaggageRatesQueryBuilder;
import com.dalrotia.ocg.standard.access.cryptic.fare.query.TestMileageCalculationQueryBuilder;
import com.dalrotia.ocg.standard.access.cryptic.fare.query.TestTaxInformationQueryBuilder;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestSuite;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * JUnit - Suite of Test Case of Fare for Crytic extended 
 * 
 * 
 */
public class TestSuiteCrypticFare extends ExtendedTestSuite {

	public static Test suite() {
		
		TestSuite suite = new TestSuiteCrypticFare();
		//1. Add Cryptic Fare Parser SubTestSuite
		suite.addTest(TestSuiteCrypticFareParser.suite());

		//2. Add ExcessBaggateRates SubTestSuite
		TestSuite excessBaggateRatesSuite = new TestSuite(TestExcessBaggageRatesQueryBuilder.class);		
		// The order of addTest calls sets the run order, so these classes run after the parser
		// suite.
		suite.addTest(excessBaggateRatesSuite);
		
		//3. Add MileageCalculation SubTestSuite
		TestSuite mileageCalculationSuite = new TestSuite(TestMileageCalculationQueryBuilder.class);		
		// Passing a class makes JUnit create one test instance per public test method, each with
		// its own setUp and tearDown.
		suite.addTest(mileageCalculationSuite);
		
		//4. Add TaxInformation SubTestSuite
		TestSuite taxInfoQueryBuilderSuite = new TestSuite(TestTaxInformationQueryBuilder.class);		
		suite.addTest(taxInfoQueryBuilderSuite);
		
		//5. Add CurrencyConversion SubTestSuite
		TestSuite currencyConvCommandImplSuite = new TestSuite(TestCurrencyConversionCommandImpl.class);		
		suite.addTest(currencyConvCommandImplSuite);
			
		//6. Add MultiplePriceItineraryResponse SubTestSuite
				TestSuite multiplePriceItineraryResponseSuite = new TestSuite(TestMultiplePriceItineraryResponse.class);		
				suite.addTest(multiplePriceItineraryResponseSuite);
		
		
		return suite;
	}



}
