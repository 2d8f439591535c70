/*
 * Checks TaxSettings built over a business context whose NO_SL_XP_SPECIAL_TAXES store procedure
 * holds rows of tax code and value. setUp adds nothing, so each test puts its own rows into the
 * site context and only then builds the context and the TaxSettings from it. A listed code is
 * expected to be variable and to return its value. An unlisted code is expected to be fixed and to
 * return a null value.
 */
package com.dalrotia.ocg.standard.business.mgdspricer.settings;

import com.dalrotia.ocg.standard.business.mgdspricer.TestAbstractProcessMgdsPricer;
import com.dalrotia.ocg.standard.business.mgdspricer.context.MgdsPricerBusinessContext;
import com.dalrotia.ocg.standard.business.mgdspricer.context.MgdsPricerContextBuilder;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;

public class TestTaxSettings extends TestAbstractProcessMgdsPricer {

	protected void setUp() throws Exception {
		super.setUp();
	}

	/**
	 * No special-tax rows are put in this test, so TT is looked up against only what the inherited
	 * setUp provided.
	 */
	public void testNoTaxDefined() {

		MgdsPricerContextBuilder contextBuilder = new MgdsPricerContextBuilder(m_siteContext, new ErrorList());

		MgdsPricerBusinessContext context = (MgdsPricerBusinessContext) contextBuilder.createBusinessContext();
		
		TaxSettings taxSettings = new TaxSettings(context);
		assertFalse("Tax should be considered as fixed", taxSettings.isVariableTax("TT"));
	}

	public void testOneTaxDefined() {

		String[][] taxData = {{ "UO", "10.4" }};

		m_siteContext.putDoubleStoreProcFromArray("NO_SL_XP_SPECIAL_TAXES", taxData);
		MgdsPricerContextBuilder contextBuilder = new MgdsPricerContextBuilder(m_siteContext, new ErrorList());

		MgdsPricerBusinessContext context = (MgdsPricerBusinessContext) contextBuilder.createBusinessContext();

		TaxSettings taxSettings = new TaxSettings(context);
		
		assertTrue("Tax should be considered as variable", taxSettings.isVariableTax("UO"));
		assertNotNull("Tax value should not be null", taxSettings.getTaxValue("UO"));		
		// The text 10.4 from the row must come back as a value whose floatValue() equals the float
		// literal 10.4f exactly.
		assertTrue("Tax value is incorrect", taxSettings.getTaxValue("UO").floatValue()==10.4f);
	}

	public void testSeveralTaxesDefined() {

		// Two rows, one with a decimal value and one with an integer value; each code must be
		// found on its own, with AA giving 5.
		String[][] taxData = {{ "UO", "10.4" }, {"AA", "5"} };
		
		m_siteContext.putDoubleStoreProcFromArray("NO_SL_XP_SPECIAL_TAXES", taxData);
		MgdsPricerContextBuilder contextBuilder = new MgdsPricerContextBuilder(m_siteContext, new ErrorList());

		MgdsPricerBusinessContext context = (MgdsPricerBusinessContext) contextBuilder.createBusinessContext();

		TaxSettings taxSettings = new TaxSettings(context);
		
		assertTrue("Tax should be considered as variable", taxSettings.isVariableTax("UO"));
		assertNotNull("Tax value should not be null", taxSettings.getTaxValue("UO"));		
		assertTrue("Tax value is incorrect", taxSettings.getTaxValue("UO").floatValue()==10.4f);

		assertTrue("Tax should be considered as variable", taxSettings.isVariableTax("AA"));
		assertNotNull("Tax value should not be null", taxSettings.getTaxValue("AA"));		
		assertTrue("Tax value is incorrect", taxSettings.getTaxValue("AA").floatValue()==5f);
	}
	
	public void testNoMatch() {

		
		// Neither AA nor BB is TT, so TT falls outside the defined taxes even though rows exist.
		String[][] taxData = {{ "AA", "11.4" }, {"BB", "8"} };
		
		m_siteContext.putDoubleStoreProcFromArray("NO_SL_XP_SPECIAL_TAXES", taxData);
		m_siteContext.putDoubleStoreProcFromArray("NO_SL_XP_SPECIAL_TAXES", taxData);
		MgdsPricerContextBuilder contextBuilder = new MgdsPricerContextBuilder(m_siteContext, new ErrorList());

		MgdsPricerBusinessContext context = (MgdsPricerBusinessContext) contextBuilder.createBusinessContext();

		TaxSettings taxSettings = new TaxSettings(context);
		
		assertFalse("Tax should be considered as fixed", taxSettings.isVariableTax("TT"));
		assertNull("Tax value should be null", taxSettings.getTaxValue("TT"));
	}
}
