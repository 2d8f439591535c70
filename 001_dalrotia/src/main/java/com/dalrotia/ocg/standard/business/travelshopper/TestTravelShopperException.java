/*
 * Tests the debug text of TravelShopperException, through both the instance method and the static
 * method applied to any Throwable. setUp builds a fresh exception before each test and tearDown
 * drops it.
 */
package com.dalrotia.ocg.standard.business.travelshopper;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

public class TestTravelShopperException extends ExtendedTestCase {

	private TravelShopperException m_TSExceprion;
	/**
	 * The expected text pairs the exception's class name with the message passed in setUp, and the
	 * test checks only that it is contained, so other debug text may surround it.
	 */
	private static final String s_strTravelShopperException = 
		"com.dalrotia.ocg.standard.business.travelshopper.TravelShopperException:  Message [ Check Fix Sonar violations ]";
	private static final String s_strThrowable = "java.lang.Throwable: Test Exception";
	
	public TestTravelShopperException(String arg0) {
		super(arg0);

	}
	
    protected void setUp() throws Exception {
        super.setUp();
        m_TSExceprion =  new TravelShopperException("Check Fix Sonar violations");
    }
    
    public void testGetDebugInformationTravelShopperException(){
        
    	String str = m_TSExceprion.getDebugInformation();
    	assertTrue(str != null);
    	assertTrue(str.contains(s_strTravelShopperException));
    	
    }
    
	public void testGetDebugInformationCauseNotNullThrowable() {
		String str = "";
		try {
			throw (new Throwable("Test Exception"));
		} catch (Throwable e) {
			// The static variant is given a plain Throwable, and the expected text follows
			// Throwable's toString form of class name, colon and message.
			str = TravelShopperException.getDebugInformation(e);
			assertTrue(str != null);
			assertTrue(str.contains(s_strThrowable));
		}

	}
	
	 /**
     * @see junit.framework.TestCase#tearDown()
     */
    public void tearDown() {
       	
    	m_TSExceprion = null;

    }

}
