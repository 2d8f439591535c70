/*
 * Checks that MgdsPricerContextBuilder, made from the base fixture's site context and error list,
 * comes with a decode cache and produces a business context of the MGDS subtype.
 */
package com.dalrotia.ocg.standard.business.mgdspricer.context;

import com.dalrotia.ocg.standard.business.faredriven.context.FareDrivenBusinessContext;
import com.dalrotia.ocg.standard.business.mgdspricer.TestAbstractProcessMgdsPricer;

public class TestMgdsPricerContextBuilder extends TestAbstractProcessMgdsPricer {

	/**
	 * Test creation of a MgdsPricerContextBuilder
	 */
	public void testCreateContextBuilder() {
		MgdsPricerContextBuilder contextBuilder = new MgdsPricerContextBuilder(m_siteContext, m_errorList);
		assertNotNull("ContextBuilder is null!", contextBuilder);
		assertNotNull("DecodeCache is null!", contextBuilder.getDecodeCache());
	}

	/**
	 * Test Business Context creation
	 */
	public void testBusinessContext() {
		MgdsPricerContextBuilder contextBuilder = new MgdsPricerContextBuilder(m_siteContext, m_errorList);
		FareDrivenBusinessContext businessContext = contextBuilder.createBusinessContext();
		assertNotNull("businessContext is null!", businessContext);
		// createBusinessContext returns the fare-driven type, so instanceof confirms the subtype
		// before the cast that follows.
		assertTrue("Business context is not an MgdsPricerBusinessContext",	businessContext instanceof MgdsPricerBusinessContext);

		MgdsPricerBusinessContext mgdsContext = (MgdsPricerBusinessContext) businessContext;
	}
	
}
