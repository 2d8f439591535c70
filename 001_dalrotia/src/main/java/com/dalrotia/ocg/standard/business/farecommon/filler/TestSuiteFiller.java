/*
 * Builds one ExtendedTestSuite for the filler tests by adding a JUnit 3 TestSuite for each listed
 * class, in array order.
 */
package com.dalrotia.ocg.standard.business.farecommon.filler;

import com.dalrotia.ocg.standard.business.farecommon.access.TestLastTicketDateTool;
import com.dalrotia.ocg.standard.business.farecommon.filler.objectmodel.common.ticket.TestTicketInfoFiller;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestSuite;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * Test suite for the package com.dalrotia.ocg.standard.business.farecommon.filler
 */

public class TestSuiteFiller extends ExtendedTestSuite
{
	/**
	 * suite() is the static method JUnit 3 runners look for, and it returns a new TestSuiteFiller.
	 */
	public static Test suite()
	{
		final ExtendedTestSuite suite = new TestSuiteFiller();
		
		final Class<?>[] classesToExecute = 
		{
			TestTripListPricingRequestFiller.class,
			TestTicketSegmentDataCommonPricingRequestFiller.class,
			TestLastTicketDateTool.class,
			TestTicketPricingRequestFiller.class,
			TestTaxFiller.class,
			TestTicketInfoFiller.class
		};

		for (final Class<?> clazz : classesToExecute)
		{
			// new TestSuite(clazz) gathers the class's public test methods by reflection.
			suite.addTest(new TestSuite(clazz));
		}

		return suite;
	}
}
