package com.dalrotia.ocg.standard.business.tripquote;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class TestTQEHelper extends ExtendedTestCase {

	DataMap m_ticketGroup;
	DataMap m_ticketGroupJustADT;
	DataMap m_ticketGroupNoADT;

	/**
	 * Constructor
	 * 
	 * @param arg0
	 */
	public TestTQEHelper(String arg0) {
		// This is the JUnit 3 constructor, and the name picks which test method this instance
		// runs.
		super(arg0);
	}

	/**
	 * @see junit.framework.TestCase#setUp()
	 */
	protected void setUp() throws Exception {
		// Called before each test
		super.setUp();

		// Load the xml file of the passengers' details
		m_ticketGroup = readDataMapFromXmlPackageFile("TicketGroup.xml");
		
		// Load another xml file of the passengers' details
		m_ticketGroupJustADT = readDataMapFromXmlPackageFile("TicketGroupJustADT.xml");		

		// Load another xml file of the passengers' details
		m_ticketGroupNoADT = readDataMapFromXmlPackageFile("TicketGroupNoADT.xml");		

	}

	/**
	 * getPassengerType test
	 * Input: TicketGroup which has an ADT and CHD.
	 * Output: CHD
	 */
	public void testGetPassengerType()
	{
		// The group holds both ADT and CHD passengers, and the remark is expected to carry CHD
		// followed by ", --".
		String str = TQEHelper.getTicketingRemark(m_ticketGroup,null);
		
		assertEquals("CHD, --",str);
	}		

	/**
	 * getPassengerType test 
	 * Input - the PSNR contains only an ADT. 
	 * Output - ADT, --	 
	 */
	public void testGetPassengerTypeJustADT()
	{
		String str = TQEHelper.getTicketingRemark(m_ticketGroupJustADT,null);
		
		assertEquals("ADT, --",str);
	}		

	/**
	 * getPassengerType test 
	 * Input - the PSNR contains only an CHDDIS. 
	 * Output - CHDDIS, --	 
	 */
	public void testGetPassengerTypeNoADT()
	{
		// With no ADT present, the CHDDIS type is reported as it stands.
		String str = TQEHelper.getTicketingRemark(m_ticketGroupNoADT,null);
		
		assertEquals("CHDDIS, --",str);
	}		

	/**
	 * @see com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase#tearDown()
	 */
	public void tearDown() {
		// This drops the maps loaded in setUp, and setUp reloads all three before each test.
		m_ticketGroup = null;
		m_ticketGroupJustADT = null;
		m_ticketGroupNoADT = null;
	}


}
