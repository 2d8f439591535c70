/*
 * Checks the fare search response reader against XML fixtures loaded from the test package. Each
 * test builds a FareSearchResponseImpl from a DataMap and a two-character code, then asserts
 * values read back by index: the OB fee count and details, a maximum OB fee, and the number
 * decodeResponse returns for two error messages. Both OB fee tests attach the shared one-traveller
 * request before they read anything.
 */
package com.dalrotia.ocg.standard.access.mgds.fare.output.faresearch;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.business.fare.request.ValuePricerRequest;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.xml.TransformationException;

import java.io.IOException;

/**
 * TestFareSearchResponseImpl provides some JUnit tests for the Fare Search Response
 */
public class TestFareSearchResponseImpl extends ExtendedTestCase {
	/**
	 * Rebuilt by setUp before every test method, so no test sees a request left changed by another
	 * test.
	 */
	private ValuePricerRequest m_request = null;

  	/**
  	 * @see junit.framework.TestCase#setUp()
  	 */
  	public void setUp() throws Exception {
  		super.setUp();
  		m_request = new ValuePricerRequest();
  		// Adds a single traveller with type "ADT" and false as the second argument; both OB fee
  		// tests hand this request to the response before calling any getter.
  		m_request.newTraveller("ADT", false);
  	}
  
  	public void testGetOBFeesDetailsCatalogue()
  	throws TransformationException, IOException, FunctionalException {
    	DataMap dmInput = readDataMapFromXmlPackageFile("FareSearchRSCatalog.xml");
    	FareSearchResponseImpl fareSearchResponse = new FareSearchResponseImpl(dmInput, "1G" );
    	fareSearchResponse.setRequest(m_request);

    	// The first two arguments are (0,0) in every call below; the third picks a fee, and the
    	// asserts use 1 to 4, all below the count of 5.
    	assertEquals(5, fareSearchResponse.getNumberOBFees(0,0));
    	assertEquals("192088", fareSearchResponse.getOBFeeBinRange(0,0,1));
    	// Fee 2 yields an empty string, not null, so code that uses the bin range must expect "".
    	assertEquals("", fareSearchResponse.getOBFeeBinRange(0,0,2));
    	assertEquals("20.0", fareSearchResponse.getOBFeeValue(0,0,3));
    	assertEquals("- VISA CC", fareSearchResponse.getOBFeeCommercialName(0,0,4));
    	assertEquals("OBFC2", fareSearchResponse.getOBFeeCode(0,0,4));
  	}

  	public void testGetOBFeesDetailsMaximum()
  	throws TransformationException, IOException, FunctionalException {
    	DataMap dmInput = readDataMapFromXmlPackageFile("FareSearchRSMaximum.xml");
    	FareSearchResponseImpl fareSearchResponse = new FareSearchResponseImpl(dmInput, "1G");
    	fareSearchResponse.setRequest(m_request);

 		// This fixture has no itemised fees at (0,0), yet a maximum of "8.0" is read at (1,0), so
 		// the two values come from different indexes.
 		assertEquals(0, fareSearchResponse.getNumberOBFees(0,0));
    	assertEquals("8.0", fareSearchResponse.getMaximumOBFee(1,0));
  	}
  	
  	/** unit test for the FareSearchResponseImpl#decodeResponse */
  	public void testDecodeResponse() throws FunctionalException, TransformationException, IOException {
    	DataMap dmInput_error1 = readDataMapFromXmlPackageFile("FareSearchResponse_error1.xml");
    	FareSearchResponseImpl fareSearchResponse_error1 = new FareSearchResponseImpl( dmInput_error1, "1W");
      	// Both decode calls pass "FARE" and "0" and expect 2; only the message text differs.
      	assertEquals(2, fareSearchResponse_error1.decodeResponse("FARE", "0", "\u2021NO VALID FLIGHTS FOUND FOR LIN-SFO"));

      	DataMap dmInput_error2 = readDataMapFromXmlPackageFile("FareSearchResponse_error2.xml");
    	new FareSearchResponseImpl(dmInput_error2,"1W");
      	assertEquals(2, fareSearchResponse_error1.decodeResponse("FARE", "0", "\u2021NO FLIGHT SCHEDULES FOR QUALIFIERS USED"));
  	}
}
