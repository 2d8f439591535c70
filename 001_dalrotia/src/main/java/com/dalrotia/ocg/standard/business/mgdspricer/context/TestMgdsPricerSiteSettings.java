/*
 * Tests the MGDS site settings reached through the business context: their type, the single-view
 * shopping algorithm, and the one-way and round-trip pricing limits. Each value test writes a
 * parameter into the shared mock site context and then builds a fresh builder and context, so the
 * settings are created after that parameter is present. It then reads the value back through
 * MgdsPricerSiteSettings.
 */
package com.dalrotia.ocg.standard.business.mgdspricer.context;

import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.faredriven.context.FareDrivenSiteSettings;
import com.dalrotia.ocg.standard.business.mgdspricer.TestAbstractProcessMgdsPricer;
import com.dalrotia.ocg.standard.business.mgdspricer.settings.ShoppingAlgorithm;

public class TestMgdsPricerSiteSettings extends TestAbstractProcessMgdsPricer {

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
		// settings() is typed as FareDrivenSiteSettings, and the casts in the later tests depend
		// on this instanceof check holding.
		FareDrivenSiteSettings settings = m_context.settings();
		assertNotNull("Site settings is null", settings);
		assertTrue("Site settings not a MgdsPricerSiteSettings", settings instanceof MgdsPricerSiteSettings);
	}

	/**
	 * Test single view shopping algorithm is FDO
	 */
	public void testSingleViewShoppingAlgorithmFDO() {
		// The context from setUp was built before this parameter existed, so it is replaced below
		// by one built afterwards.
		this.m_siteContext.putParameter("SITE_XP_ALGORITHM","FDO");
		MgdsPricerContextBuilder contextBuilder = new MgdsPricerContextBuilder(m_siteContext, m_errorList);
		m_context = (MgdsPricerBusinessContext) contextBuilder.createBusinessContext();
		MgdsPricerSiteSettings settings = (MgdsPricerSiteSettings) m_context.settings();
		ShoppingAlgorithm algo = null;
		try {
			// The getter declares FareInvalidConfigException; catching it and calling fail reports
			// a configuration error as a test failure rather than a test error.
			algo = settings.getSingleViewShoppingAlgorithm();
		} catch (FareInvalidConfigException exception) {
			fail("A FareInvalidConfigException occured while calling getSingleViewShoppingAlgorithm()");
		}
		assertNotNull("Algorithm is null", algo);
		// == compares references, so the returned value must be the ALGORITHM_FDO constant itself.
		assertTrue("Algorithm is not FDO", algo == ShoppingAlgorithm.ALGORITHM_FDO);
	}

	/**
	 * Test single view shopping algorithm is null
	 */
	public void testSingleViewShoppingAlgorithmMKT() {
		this.m_siteContext.putParameter("SITE_XP_ALGORITHM","MKT");
		MgdsPricerContextBuilder contextBuilder = new MgdsPricerContextBuilder(m_siteContext, m_errorList);
		m_context = (MgdsPricerBusinessContext) contextBuilder.createBusinessContext();
		MgdsPricerSiteSettings settings = (MgdsPricerSiteSettings) m_context.settings();
		ShoppingAlgorithm algo = null;
		try {
			algo = settings.getSingleViewShoppingAlgorithm();
		} catch (FareInvalidConfigException exception) {
			fail("A FareInvalidConfigException occured while calling getSingleViewShoppingAlgorithm()");
		}
		// With "MKT" the getter is expected to return null rather than throw.
		assertNull("Algorithm should be null", algo);
	}
	
	/**
	 * Test the correct behavior of the getMaxOWPricingsAllowed()
	 *  
	 *  get the MGDS single view site setting "SITE_XP_OW_MAX_PRICINGS"
	 */
	public void testSingleViewShoppingMAXPricings_OW() {
		// MGDS SV OW site setting "SITE_XP_OW_MAX_PRICINGS"
		this.m_siteContext.putParameter("SITE_XP_OW_MAX_PRICINGS", 30);

		// The value 30 replaces the base fixture's Integer.MAX_VALUE, and the builder is made only
		// after that, so the new limit is in place.
		MgdsPricerContextBuilder contextBuilder = new MgdsPricerContextBuilder(m_siteContext, m_errorList);
		m_context = (MgdsPricerBusinessContext) contextBuilder.createBusinessContext();
		MgdsPricerSiteSettings settings = (MgdsPricerSiteSettings) m_context.settings();
		
		Integer maxOWPricings = 0;
		maxOWPricings = settings.getMaxOWPricingsAllowed();
		// Comparing an Integer with the int literal 30 unboxes it and compares numbers, not
		// references; a null return would throw NullPointerException here.
		assertTrue("The value of MGDS_SV_OW_MAX_PRICINGS is not 30",maxOWPricings == 30 );
	}
	
	/**
	 * Test the correct behavior of the getMaxRTPricingsAllowed()
	 *  
	 *  get the MGDS single view site setting SITE_XP_RT_MAX_PRICINGS
	 */
	public void testSingleViewShoppingMAXPricings_RT() {
		// MGDS SV RT site setting "SITE_XP_RT_MAX_PRICINGS"
		this.m_siteContext.putParameter("SITE_XP_RT_MAX_PRICINGS", 10);

		// As in the one-way test, 10 replaces the base fixture's Integer.MAX_VALUE before the
		// context is built.
		MgdsPricerContextBuilder contextBuilder = new MgdsPricerContextBuilder(m_siteContext, m_errorList);
		m_context = (MgdsPricerBusinessContext) contextBuilder.createBusinessContext();
		MgdsPricerSiteSettings settings = (MgdsPricerSiteSettings) m_context.settings();
		
		Integer maxRTPricings = 0;
		maxRTPricings = settings.getMaxRTPricingsAllowed();
		assertTrue("The value of MGDS_SV_RT_MAX_PRICINGS is not 10 ",maxRTPricings == 10 );	
	}
}
