/*
 * Shared fixture for MGDS pricer tests: before each test it builds a mock site context with the
 * pricing and flight limits at the largest int value and single view disallowed, plus an empty
 * error list. Subclasses call super.setUp first, then adjust these parameters.
 */
package com.dalrotia.ocg.standard.business.mgdspricer;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

public class TestAbstractProcessMgdsPricer extends ExtendedTestCase {

	protected MockSiteContext m_siteContext;
	protected ErrorList m_errorList;
	
	@Override
	protected void setUp() throws Exception {
		super.setUp();

		m_siteContext = new MockSiteContext();

		m_siteContext.putParameter("SITE_XP_OW_MAX_PRICINGS", Integer.MAX_VALUE);
		m_siteContext.putParameter("SITE_XP_RT_MAX_PRICINGS", Integer.MAX_VALUE);
		m_siteContext.putParameter("SITE_ALLOW_MGDS_SV", Boolean.FALSE);
		m_siteContext.putParameter("SITE_XP_MAX_FLIGHTS", Integer.MAX_VALUE);

		m_errorList = new ErrorList();
	}

}
