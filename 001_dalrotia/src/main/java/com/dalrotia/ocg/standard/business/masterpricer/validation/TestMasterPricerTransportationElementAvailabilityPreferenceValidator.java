/*
 * Checks the fare-driven transportation-element availability preference validator against supplier
 * lists built in the test. Each test turns up to three string arrays (excluded, included,
 * preferred) into a preference object through
 * createMockTransportationElementAvailabilityPreference. It then hands that object to validate,
 * which sets up a mock validation context, runs the validator taken from the fare-driven factory
 * and compares its boolean result with the expected one. For expected failures it also requires
 * exactly one recorded error.
 */
package com.dalrotia.ocg.standard.business.masterpricer.validation;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.TransportationElementAvailabilityPreference;
import com.dalrotia.ocg.standard.business.faredriven.validation.settings.FareDrivenAvailabilitySettingsValidationFactory;
import com.dalrotia.ocg.standard.business.middleware.context.MockValidationContext;
import com.dalrotia.ocg.standard.business.middleware.validation.AbstractTestValidation;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.availability.AvailabilitySettingsValidationErrorsImpl;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.availability.AvailabilitySettingsValidationFactory;

public class TestMasterPricerTransportationElementAvailabilityPreferenceValidator extends AbstractTestValidation {

	public TestMasterPricerTransportationElementAvailabilityPreferenceValidator(String name) {
		super(name);
	}

	/** *********************** VALIDATION ***************************** */

	private void validate(TransportationElementAvailabilityPreference elementPreference, boolean expectedSuccess) {
		// A fresh context for each call keeps errors from an earlier case out of the count checked
		// below.
		ValidationContext context = new MockValidationContext();
		AvailabilitySettingsValidationFactory factory = FareDrivenAvailabilitySettingsValidationFactory
				.getFareDrivenInstance();
		// The factory, the master pricer feature set (built on the inherited mock site context)
		// and the default error set are pushed before validating, because the validator receives
		// nothing but the preference and this context.
		context.pushContext(factory, new MasterPricerAvailabilitySettingsValidationFeatures(m_mockSiteContext),
				AvailabilitySettingsValidationErrorsImpl.getDefaultInstance());

		boolean success = factory.getElementTransportationAvailabilityPreferenceValidator().validate(elementPreference,
				context);
		assertEquals(expectedSuccess, success);
		// Success cases check only the return value, while failure cases also require the error
		// list to hold exactly one entry, so an input that raises two errors fails the test.
		if (!expectedSuccess) {
			assertEquals(1, context.getErrorList().getElementCount());
		}
	}

	/**
	 * Test with a transportationElementAvailabilityPreference with correct
	 * includedSuppliers and excludedSuppliers specified.
	 * 
	 */
	public void testValidateOK() {

		// An empty excluded array adds no suppliers and preferred is passed as null below, so only
		// the included list gets a code.
		String[] excludedSuppliers_ok = new String[]{
		};
		String[] includedSuppliers_ok = new String[]{
			"YY"
		};
		validate(createMockTransportationElementAvailabilityPreference(excludedSuppliers_ok, includedSuppliers_ok,
				null), true);
	}

	/**
	 * Test with a transportationElementAvailabilityPreference with both
	 * includedSuppliers and preferredSuppliers specified.
	 * 
	 */

	public void testValidateInludedAndPrefereCoexists() {

		// All three lists are filled with distinct codes, and the test expects rejection with one
		// error when included and preferred suppliers are both present.
		String[] excludedSuppliers_MandF = new String[]{
			"ZZ"
		};
		String[] includedSuppliers_MandF = new String[]{
			"BA"
		};
		String[] preferredSuppliers_MandF = new String[]{
			"LH"
		};
		validate(createMockTransportationElementAvailabilityPreference(excludedSuppliers_MandF, includedSuppliers_MandF,
				preferredSuppliers_MandF), false);
	}

	/**
	 * Test with a transportationElementAvailabilityPreference with badly spelt
	 * supplier code.
	 * 
	 */

	public void testValidateInvalidAirlines() {

		String[] excludedSuppliers_invalid = new String[]{
			"ZZ"
		};
		String[] includedSuppliers_invalid = new String[]{
			"BA"
		};
		String[] preferredSuppliers_invalid = new String[]{
			"LH"
		};
		validate(createMockTransportationElementAvailabilityPreference(excludedSuppliers_invalid,
				includedSuppliers_invalid, preferredSuppliers_invalid), false);
	}

	/**
	 * Test with a transportationElementAvailabilityPreference with duplicate
	 * airlines between includedSuppliers and excludedSuppliers lists .
	 * 
	 */

	public void testValidateExludedIncludedAtTheSameTime() {

		// The same code appears in both the excluded and the included list, and the validator is
		// expected to reject this with a single error.
		String[] excludedSuppliers_XandM = new String[]{
			"AF"
		};
		String[] includedSuppliers_XandM = new String[]{
			"AF"
		};
		String[] preferredSuppliers_XandM = new String[]{
			"LH"
		};

		validate(createMockTransportationElementAvailabilityPreference(excludedSuppliers_XandM,
				includedSuppliers_XandM, preferredSuppliers_XandM), false);
	}

	/**
	 * Create the Mock for transportationElementAvailabilityPreference all
	 * required test cases except correct airlines
	 */
	private TransportationElementAvailabilityPreference createMockTransportationElementAvailabilityPreference(
			final String[] exludedSuppliers, final String[] includedSuppliers, final String[] preferredSuppliers) {
		TransportationElementAvailabilityPreference transportationElementAvailabilityPreference = new TransportationElementAvailabilityPreference();
		// A null array leaves that list untouched and an empty one adds nothing; each code is
		// wrapped in its own new CodeDescriptor and added in array order, so {"ZZ"} gives one
		// excluded supplier with code "ZZ".
		if (exludedSuppliers != null) {
			for (int i = 0; i < exludedSuppliers.length; i++) {
				CodeDescriptor cd = new CodeDescriptor();
				cd.setCode(exludedSuppliers[i]);
				transportationElementAvailabilityPreference.addExcludedSupplier(cd);
			}
		}
		if(includedSuppliers != null){
			for (int i = 0; i < includedSuppliers.length; i++) {
				CodeDescriptor cd = new CodeDescriptor();
				cd.setCode(includedSuppliers[i]);
				transportationElementAvailabilityPreference.addIncludedSupplier(cd);
			}	
		}
		
		if(preferredSuppliers != null){
			for (int i = 0; i < preferredSuppliers.length; i++) {
				CodeDescriptor cd = new CodeDescriptor();
				cd.setCode(preferredSuppliers[i]);
				transportationElementAvailabilityPreference.addPreferredSupplier(cd);
			}
		}
		return transportationElementAvailabilityPreference;
	}

}
