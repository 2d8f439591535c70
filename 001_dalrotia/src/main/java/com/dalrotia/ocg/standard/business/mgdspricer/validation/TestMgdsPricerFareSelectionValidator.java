/*
 * Checks how MgdsPricerFareSelectionValidator.validate judges the corporate rate codes in a
 * FareSelection. Each test builds its own validator and a FareSelection holding UNIFARE corporate
 * rates, then asserts on the boolean that validate returns for that selection and the shared mock
 * context. setUp creates a fresh MockValidationContext before every test and tearDown drops it, so
 * nothing recorded by one validation can reach the next test's result.
 */
package com.dalrotia.ocg.standard.business.mgdspricer.validation;

import com.dalrotia.ocg.objectmodel.middleware.request.settings.CorporateRate;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CorporateRateTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelection;
import com.dalrotia.ocg.standard.business.middleware.context.MockValidationContext;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

/**
 * Test class for
 * <code>MgdsPricerFareSelectionValidator</code>.
 */
public class TestMgdsPricerFareSelectionValidator extends ExtendedTestCase {
	/**
	 * Validation context passed to every validate call; it is replaced in setUp for each test
	 * method and set to null in tearDown.
	 */
	private MockValidationContext m_validationContext;

	/**
	 * Constructor for TestMgdsPricerFareSelectionValidator.
	 */
	public TestMgdsPricerFareSelectionValidator() {
		super();
	}

	/**
	 * @see junit.framework.TestCase#setUp()
	 */
	protected void setUp() throws Exception {
		super.setUp();
		m_validationContext = new MockValidationContext();
	}

	/**
	 * Expects acceptance for codes of 3, 5 and 8 characters, so both ends of that span must stay
	 * valid if the validator's format rule is changed.
	 */
	public void testValidateGoodCorporateRateCode() {
		MgdsPricerFareSelectionValidator validator = new MgdsPricerFareSelectionValidator();

		// fill in the fareSelection
		FareSelection fareSelection = new FareSelection();
		CorporateRate corporateRate = new CorporateRate();
		corporateRate.setCode("NES63");
		corporateRate.setType(CorporateRateTypeEnum.UNIFARE);
		CorporateRate corporateRate2 = new CorporateRate();
		corporateRate2.setCode("NES");
		corporateRate2.setType(CorporateRateTypeEnum.UNIFARE);
		CorporateRate corporateRate3 = new CorporateRate();
		corporateRate3.setCode("NESSSSSS");
		corporateRate3.setType(CorporateRateTypeEnum.UNIFARE);
		// All three rates go into one selection, so the single boolean returned covers every code
		// together rather than each code on its own.
		fareSelection.addCorporateRate(corporateRate);
		fareSelection.addCorporateRate(corporateRate2);
		fareSelection.addCorporateRate(corporateRate3);

		boolean validation = validator.validate(fareSelection,
				m_validationContext);

		assertTrue("The corporate code should have the good format !",
				validation);

	}

	/**
	 * Expects a one-character code to be rejected; it is the only rate in the selection, so the
	 * failure cannot come from the number of codes.
	 */
	public void testValidateWrongCorporateRateCode() {
		MgdsPricerFareSelectionValidator validator = new MgdsPricerFareSelectionValidator();

		// fill in the fareSelection
		FareSelection fareSelection = new FareSelection();
		CorporateRate corporateRate = new CorporateRate();
		corporateRate.setCode("N");
		corporateRate.setType(CorporateRateTypeEnum.UNIFARE);
		fareSelection.addCorporateRate(corporateRate);

		boolean validation = validator.validate(fareSelection,
				m_validationContext);

		assertFalse("The corporate code should not have the good format !",
				validation);

	}

	/**
	 * Adds seven rates, more than the three accepted above, with codes between 3 and 7 characters
	 * long and NES63 given twice; the assertion message ties the expected failure to the count of
	 * codes.
	 */
	public void testValidateWrongNumberOfCorporateRateCode() {
		MgdsPricerFareSelectionValidator validator = new MgdsPricerFareSelectionValidator();

		// fill in the fareSelection
		FareSelection fareSelection = new FareSelection();
		CorporateRate corporateRate = new CorporateRate();
		corporateRate.setCode("NES63");
		corporateRate.setType(CorporateRateTypeEnum.UNIFARE);
		CorporateRate corporateRate2 = new CorporateRate();
		corporateRate2.setCode("NES2");
		corporateRate2.setType(CorporateRateTypeEnum.UNIFARE);
		CorporateRate corporateRate3 = new CorporateRate();
		corporateRate3.setCode("NESSSSS");
		corporateRate3.setType(CorporateRateTypeEnum.UNIFARE);
		CorporateRate corporateRate4 = new CorporateRate();
		corporateRate4.setCode("NES63");
		corporateRate4.setType(CorporateRateTypeEnum.UNIFARE);
		CorporateRate corporateRate5 = new CorporateRate();
		corporateRate5.setCode("NES12");
		corporateRate5.setType(CorporateRateTypeEnum.UNIFARE);
		CorporateRate corporateRate6 = new CorporateRate();
		corporateRate6.setCode("NESSSS");
		corporateRate6.setType(CorporateRateTypeEnum.UNIFARE);
		CorporateRate corporateRate7 = new CorporateRate();
		corporateRate7.setCode("NEA");
		corporateRate7.setType(CorporateRateTypeEnum.UNIFARE);

		fareSelection.addCorporateRate(corporateRate);
		fareSelection.addCorporateRate(corporateRate2);
		fareSelection.addCorporateRate(corporateRate3);
		fareSelection.addCorporateRate(corporateRate4);
		fareSelection.addCorporateRate(corporateRate5);
		fareSelection.addCorporateRate(corporateRate6);
		fareSelection.addCorporateRate(corporateRate7);

		boolean validation = validator.validate(fareSelection,
				m_validationContext);

		assertFalse(
				"maximun number of Corporate codes raised, validation should failed !",
				validation);

	}

	/**
	 * @see junit.framework.TestCase#tearDown()
	 */
	protected void tearDown() throws Exception {
		super.tearDown();
		// Clearing the field lets the context be collected between tests, since JUnit keeps every
		// test instance of a suite alive for the whole run.
		m_validationContext = null;
	}

}
