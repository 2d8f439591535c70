/*
 * Exercises the MGDS single-view flow on the base class fixture. setUp builds a business context
 * from that site context. One test checks the type of its settings; the other runs
 * ProcessMgdsSingleView with single view disabled and expects a response carrying exactly the
 * invalid-configuration error, not an exception.
 */
package com.dalrotia.ocg.standard.business.mgdspricer;

import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.faredriven.context.FareDrivenSiteSettings;
import com.dalrotia.ocg.standard.business.mgdspricer.context.MgdsPricerBusinessContext;
import com.dalrotia.ocg.standard.business.mgdspricer.context.MgdsPricerContextBuilder;
import com.dalrotia.ocg.standard.business.mgdspricer.context.MgdsPricerSiteSettings;
import com.dalrotia.ocg.standard.business.middleware.response.availability.MiddlewareAvailabilityResponse;

public class TestProcessMgdsSingleView extends TestAbstractProcessMgdsPricer {

	MgdsPricerBusinessContext m_context;
	
	@Override
	protected void setUp() throws Exception {
		super.setUp();

		MgdsPricerContextBuilder contextBuilder = new MgdsPricerContextBuilder(m_siteContext, m_errorList);
		m_context = (MgdsPricerBusinessContext) contextBuilder.createBusinessContext();
	}

	/**
	 * global testing of accessor
	 */
	public void test_instance() {
		FareDrivenSiteSettings settings = m_context.settings();
		assertNotNull("Site settings is null", settings);
		assertTrue("Site settings not a MgdsPricerSiteSettings", settings instanceof MgdsPricerSiteSettings);
	}

	/**
	 * Test MGDS Singleview authorization
	 * 
	 * Test Single View is not allowed when the site setting "SITE_ALLOW_MGDS_SV"
	 * is FALSE
	 * 
	 * Test verify that only one error is returned in the error list, equal to
	 * "Parameters.INVALID_CONFIG"
	 */
	public void testCheckMGDSSingleViewAuthorization() {
		// Repeats the base fixture's value here, so the test still holds if that default changes.
		m_siteContext.putParameter("SITE_ALLOW_MGDS_SV", false);
		ProcessMgdsSingleView processMGDS = new ProcessMgdsSingleView();
		try {
			// Null is passed as the first argument, and the test expects the refusal to come back
			// as an ordinary response rather than as a thrown exception.
			MiddlewareAvailabilityResponse response = processMGDS.processAvailability(null, m_siteContext);
			// The && short-circuits, so a null error list fails this assertion instead of throwing
			// a NullPointerException from getElementCount.
			assertTrue("The error list in the response must not be null and must have one error only.",
					response.getErrorList() != null && response.getErrorList().getElementCount() == 1);
			assertTrue("The error in the error list must be: " + Parameters.INVALID_CONFIG.toString() + ".",
					response.getErrorList().isThere(Parameters.INVALID_CONFIG.intValue()));
		} catch (FareFunctionalException e) {
			fail("Unexpected FareFunctionalException thrown.");
		} catch (FareTechnicalException e) {
			fail("Unexpected FareTechnicalException thrown.");
		}

	}
	
}
