/*
 * Checks that the fare-driven element availability preference validator rejects preferences that
 * turn ticketability precheck on and carry certain mixes of precheck options. Each test builds a
 * preference with createMockAvailabilityPreference and passes it to validate with the expected
 * result. validate pushes the fare-driven factory, master-pricer availability features and the
 * default error set onto a fresh mock context, then calls the validator. All three tests expect
 * failure.
 */
package com.dalrotia.ocg.standard.business.masterpricer.validation;

import com.dalrotia.ocg.objectmodel.middleware.request.settings.AvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.GlobalTransportationAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.TicketabilityPrecheckOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.TicketabilityPrecheckSetting;
import com.dalrotia.ocg.standard.business.faredriven.validation.settings.FareDrivenAvailabilitySettingsValidationFactory;
import com.dalrotia.ocg.standard.business.middleware.context.MockValidationContext;
import com.dalrotia.ocg.standard.business.middleware.validation.AbstractTestValidation;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.availability.AvailabilitySettingsValidationErrorsImpl;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.availability.AvailabilitySettingsValidationFactory;

/**
 * Unit test class for ITA precheck validation.
 */
public class TestITAPrecheckValidation extends AbstractTestValidation {
	public TestITAPrecheckValidation(String testname) {
		super(testname);
	}

	/**
	 * Takes the input data, validates them, and checks the result.
	 * 
	 * @param elementPreference
	 *            the preferences to be validated
	 * @param expectedSuccess
	 *            the expected return of validation
	 */
	private void validate(AvailabilityPreference elementPreference, boolean expectedSuccess) {
		// A new mock context is made on each call, so errors recorded for one case never add to
		// another case's error list.
		ValidationContext context = new MockValidationContext();

		AvailabilitySettingsValidationFactory factory = FareDrivenAvailabilitySettingsValidationFactory.getFareDrivenInstance();
		// The features object is built over the inherited m_mockSiteContext and pushed together
		// with the factory and the default availability error set before the validator is called.
		context.pushContext(factory, new MasterPricerAvailabilitySettingsValidationFeatures(m_mockSiteContext), AvailabilitySettingsValidationErrorsImpl.getDefaultInstance());
		boolean success = factory.getElementTransportationAvailabilityPreferenceValidator().validate(elementPreference, context);

		assertEquals(expectedSuccess, success);
		// An expected failure must also leave at least one error in the context, so a bare false
		// return with nothing recorded still fails the test.
		if (!expectedSuccess) {
			assertTrue(context.getErrorList().getElementCount() > 0);
		}
	}

	/**
	 * Test master pricer query.
	 * 
	 * @throws Exception
	 *             the exception
	 */
	public void testMasterPricerApiQueryBuildingCabinTypeMandatory() throws Exception {
		// All three options are present: without check result, with check result, and exclude.
		AvailabilityPreference apref_empty = createMockAvailabilityPreference(true, true, true);
		validate(apref_empty, false);
	}

	/**
	 * Test master pricer query.
	 * 
	 * @throws Exception
	 *             the exception
	 */
	public void testMasterPricerApiQueryBuildingCabinTypeMandatory1() throws Exception {
		// The without and with options are combined, and exclude is left out.
		AvailabilityPreference apref_yy = createMockAvailabilityPreference(true, true, false);
		validate(apref_yy, false);
	}

	/**
	 * Test master pricer query.
	 * 
	 * @throws Exception
	 *             the exception
	 */
	public void testMasterPricerApiQueryBuildingCabinTypeMandatory2() throws Exception {
		// The without and exclude options are combined, and with is left out.
		AvailabilityPreference apref_aa = createMockAvailabilityPreference(true, false, true);
		validate(apref_aa, false);
	}

	/**
	 * Each true flag adds one TicketabilityPrecheckSetting holding its option, in the fixed order
	 * without, with, exclude. For example, (true, false, true) yields two settings. If all flags
	 * are false, only the precheck flag is set and no settings are added.
	 */
	private AvailabilityPreference createMockAvailabilityPreference(boolean without, boolean with, boolean exclude) {
		/**
		 * Creation of the ticketability Pre-check
		 */
		AvailabilityPreference availabilityPreference = new GlobalTransportationAvailabilityPreference();
		// The precheck flag is always true, so the settings list is the only thing the tests vary.
		availabilityPreference.setTicketabilityPrecheck(new Boolean(true));

		if (without) {
			TicketabilityPrecheckSetting setting_1 = new TicketabilityPrecheckSetting();
			setting_1.setOption(TicketabilityPrecheckOption.INCLUDE_VALIDATING_CARRIER_WITHOUT_CHECK_RESULT);
			availabilityPreference.addTicketabilityPrecheckSetting(setting_1);
		}
		if (with) {
			TicketabilityPrecheckSetting setting_2 = new TicketabilityPrecheckSetting();
			setting_2.setOption(TicketabilityPrecheckOption.INCLUDE_VALIDATING_CARRIER_WITH_CHECK_RESULT);
			availabilityPreference.addTicketabilityPrecheckSetting(setting_2);
		}
		if (exclude) {
			TicketabilityPrecheckSetting setting_3 = new TicketabilityPrecheckSetting();
			setting_3.setOption(TicketabilityPrecheckOption.EXCLUDE_VALIDATING_CARRIER);
			availabilityPreference.addTicketabilityPrecheckSetting(setting_3);
		}
		return availabilityPreference;
	}

}
