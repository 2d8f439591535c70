/*
 * Before each test, loads xx1APIRetrieveResponse.xml from the package, parses it into a DataMap
 * and wraps that map in a RetrieveResponseImpl. The tests then check how passengers split into
 * infants and non-infants, and the type code of each non-infant by index.
 */
package com.dalrotia.ocg.standard.access.mgds.fare.output;

import com.dalrotia.ocg.standard.access.interfaces.fare.RetrieveResponse;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class TestRetrieveResponseImpl extends ExtendedTestCase {

	/**
	 * Held through the RetrieveResponse interface, so the tests call only the methods that
	 * interface exposes.
	 */
	private RetrieveResponse m_retrieveResponse;
	
	/**
	 * Constructs a new instance of <code>TestRetrieveResponseImpl</code>
	 * 
	 * @param arg0 the name of test case
	 */
	public TestRetrieveResponseImpl(String arg0) {
		super(arg0);
	}
	
	
    /**
     * @see junit.framework.TestCase#setUp()
     */
    @Override
    protected void setUp() throws Exception {
        super.setUp();

        final String requestTextFile = readContentFromPackageFile("xx1APIRetrieveResponse.xml");
        
        // The response input is transformed as data map
        final DataMap dmApiResult = parseDataMapFromXmlString(requestTextFile);
        
		m_retrieveResponse = new RetrieveResponseImpl(dmApiResult);
    
    }	
	
	/**
	 * Test harness for {@link RetrieveResponseImpl#getNumberOfNonInfant()}
	 */
	public void testNumberOfNonInfant(){
		int nbNonInfant = m_retrieveResponse.getNumberOfNonInfant();
		assertTrue("The expected number of non infant is 6: get=" + nbNonInfant, nbNonInfant == 6);
	}
	
	/**
	 * Test harness for {@link RetrieveResponseImpl#getNumberOfInfant()}
	 */
	public void testNumberOfInfant(){
		int nbInfant = m_retrieveResponse.getNumberOfInfant();
		assertTrue("The expected number of infant is 3: get=" + nbInfant, nbInfant == 3);
	}
	

	
	/**
	 * Test harness for {@link RetrieveResponseImpl#getNonInfantType(int)}
	 */
	public void testGetPassengerType(){

		// Holds six entries, matching the non-infant count asserted in testNumberOfNonInfant. The
		// loop below indexes this array up to the returned count, so a larger count would run past
		// its end.
		String[] expectedPaxType = {"ADT","ADT","ADT","ADT","CHD","CHD"};
		
		final int nbNonInfant = m_retrieveResponse.getNumberOfNonInfant();
		// Guards the loop, which would otherwise check nothing if the response held no
		// non-infants.
		assertTrue("We got 0 non infant", nbNonInfant != 0);
		
		for(int i =0; i < nbNonInfant; i++){
			
			final String paxType = m_retrieveResponse.getNonInfantType(i);
			assertTrue("The expected traveller type is '" + expectedPaxType[i] +"' but we got '" + paxType + "'", expectedPaxType[i].equals(paxType));
		}
		
	}
	
}
