/*
 * Builds a JUnit 3 suite from two named test methods and lets main run it through the text runner.
 * Neither test method nor setUp has a body, and the two fields are never assigned.
 */
package com.dalrotia.ocg.standard.business.flightinfo;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class TestFlightInfo extends TestCase
{
	
	private SiteContext 	m_siteContext;
	private FlightInfo		m_flightInfo;
	
	public TestFlightInfo(String s) throws Exception
	{
		super(s);
	}

	public void testMultipleFlifo() throws Exception
	{
	}

	public void testSingleFlifo() throws Exception
	{
	}

	/** Command line test: runs the test suite
	 * 
	 * @throws Exception
	 */
	public static void main(String[] args) throws Exception
	{
 		TestRunner.run(suite());
	}

	/** Test suite
	 * 
	 * @return the suite of flight information tests
	 * @throws Exception
	 */
	public static Test suite() throws Exception
	{
		TestSuite suite = new TestSuite( "Test Suite for Flight Information module" );
		// TestCase runs the method whose name matches this string, so a renamed test method must
		// be renamed here too.
		suite.addTest(new TestFlightInfo("testSingleFlifo"));
		suite.addTest(new TestFlightInfo("testMultipleFlifo"));
	
		return suite;
	}

	@Override
	protected void setUp() throws Exception
	{
	}
	
}
