/*
 * Builds a suite that starts from TestSuiteFarecommonService and adds the fare cache message
 * builder tests, so both run together.
 */
package com.dalrotia.ocg.standard.business.farecommon.farecache;

import com.dalrotia.ocg.standard.business.farecommon.service.TestSuiteFarecommonService;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestSuite;

import junit.framework.Test;
import junit.framework.TestSuite;

public class TestSuiteFarecommonFarecache extends ExtendedTestSuite
{

	public static Test suite()
	{
		TestSuite suite = new TestSuiteFarecommonService();
		suite.addTestSuite(TestFareCacheMessageBuilder.class);

		return suite;
	}
}
