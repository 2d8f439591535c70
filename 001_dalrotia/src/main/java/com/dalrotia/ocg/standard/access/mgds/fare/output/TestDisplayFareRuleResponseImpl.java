package com.dalrotia.ocg.standard.access.mgds.fare.output;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Junit test for DisplayFareRuleResponseImpl
 *
 */
public class TestDisplayFareRuleResponseImpl extends ExtendedTestCase
{
	
	private DataMap m_responseWithNoError;
	private DataMap m_responseWithError;
	/**
	 * These markers are matched as substrings of the rules text. They must match the fixture text
	 * exactly, including spaces and hyphens.
	 */
	private static final String RULES_NOT_AVAILABLE="RULES NOT AVAILABLE";
	private static final String FARE_BASIS="FARE BASIS-DOX";
	private static final String PENALTIES="16. PENALTIES";
	private static final String CARRIER_QF="CARRIER-QF";
	private static final String FROM="FROM-SYD";
	private static final String TO="TO-MEL";
	
    @Override
    protected void setUp() throws Exception {
        super.setUp();

        // Both fixtures are read from the test class's own package. The KO file holds an error
        // response and the OK file a valid one.
        String requestTextFileKO = readContentFromPackageFile("FareRules_Response_KO.xml");
        String requestTextFileOK = readContentFromPackageFile("FareRules_Response_ok.xml");

        m_responseWithError = parseDataMapFromXmlString(requestTextFileKO);
        m_responseWithNoError = parseDataMapFromXmlString(requestTextFileOK);
    }


	/**
	 * Test harness for
	 * {@link DisplayFareRuleResponseImpl#getNumberOfComponents()} The input
	 * DataMap contains an error
	 * 
	 * @throws FunctionalException
	 *             exception during the test
	 */
	public void testGetNumberOfComponentsWithResponseKO() throws FunctionalException
	{

		// Building from an error response must not throw; the error shows up in the results
		// instead.
		final DisplayFareRuleResponseImpl resp = new DisplayFareRuleResponseImpl(this.m_responseWithError);
		assertNotNull(resp);
		// Even the error response counts as one component, the same as the valid one.
		assertEquals(1, resp.getNumberOfComponents());

	}

	/**
	 * Test harness for
	 * {@link DisplayFareRuleResponseImpl#getNumberOfComponents()} The input
	 * DataMap contains a correct response
	 * 
	 * @throws FunctionalException
	 *             exception during the test
	 */
	public void testGetNumberOfComponentsWithResponseOK() throws FunctionalException
	{
		
		final DisplayFareRuleResponseImpl resp = new DisplayFareRuleResponseImpl(m_responseWithNoError);
		assertNotNull(resp);

		assertEquals(1, resp.getNumberOfComponents());

	}

	/**
	 * Test harness for
	 * {@link DisplayFareRuleResponseImpl#getRules()} The input DataMap
	 * contains an error: no data
	 * 
	 * @throws FunctionalException
	 *             exception during the test
	 */
	public void testGetRulesWithResponseKO() throws FunctionalException
	{
		
		final DisplayFareRuleResponseImpl resp = new DisplayFareRuleResponseImpl(this.m_responseWithError);

		final String response =  resp.getRules();

		assertNotNull(response);
		// For an error response getRules returns a non-empty message containing the unavailable
		// marker, not null or empty text.
		assertFalse(response.isEmpty());
		assertTrue(response.contains(RULES_NOT_AVAILABLE));
		

	}

	/**
	 * Test harness for
	 * {@link DisplayFareRuleResponseImpl#getRules()} The input DataMap
	 * contains valid data
	 * 
	 * @throws FunctionalException
	 *             exception during the test
	 */
	public void testGetRulesWithResponseOK() throws FunctionalException
	{
		
		final DisplayFareRuleResponseImpl resp = new DisplayFareRuleResponseImpl(this.m_responseWithNoError);

		final String response =  resp.getRules();

		assertNotNull(response);
		assertFalse(response.isEmpty());
		// A valid response must not carry the unavailable marker alongside the real rule text.
		assertFalse(response.contains(RULES_NOT_AVAILABLE));
		assertTrue(response.contains(FARE_BASIS));
		assertTrue(response.contains(PENALTIES));
		
		assertTrue(response.contains(FROM));
		assertTrue(response.contains(TO));
		assertTrue(response.contains(CARRIER_QF));
		

	}


}
