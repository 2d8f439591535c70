/*
 * Unit tests for the fare-driven fare selection validator, each filling FareSelection objects and
 * checking the boolean that validate returns against a validation context. setUp obtains the
 * validator through getInstance and creates a new MockValidationContext before every test method.
 * Contexts are therefore not shared between methods, but within one method every validate call
 * uses the same context. The last test pushes a factory, mock features and an error set onto the
 * context before validating, while the first two validate against the bare mock context.
 */
package com.dalrotia.ocg.standard.business.faredriven.validation;

import com.dalrotia.jcp.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.RateRestrictionEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelection;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedRateTypeEnum;
import com.dalrotia.ocg.standard.business.faredriven.validation.settings.FareDrivenFareSelectionValidationFactoryImpl;
import com.dalrotia.ocg.standard.business.faredriven.validation.settings.FareDrivenFareSelectionValidator;
import com.dalrotia.ocg.standard.business.middleware.context.MockValidationContext;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationErrorsInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.FareSelectionErrorsImpl;

public class TestFareDrivenFareSelectionValidator extends ExtendedTestCase {

	FareDrivenFareSelectionValidator validator;
	ValidationContext validationContext;
	
	/**
	 * Constructor for TestFareDrivenFareSelectionValidator.
	 * @param name
	 */
	public TestFareDrivenFareSelectionValidator(String name) {
		super(name);
	}

	/**
	 * @see junit.framework.TestCase#setUp()
	 */
	protected void setUp() throws Exception {
		super.setUp();
		validator = FareDrivenFareSelectionValidator.getInstance();
		validationContext = new MockValidationContext();
	}

	/**
	 * Pairs of rate types: PUBLIC with UNIFARE is expected to pass, while NEGOCIATED with UNIFARE
	 * and NEGOCIATED with a null entry are both expected to be rejected.
	 */
	public void testValidate_RateType() throws Exception {
		FareSelection fareSelection = new FareSelection();
		fareSelection.addRateType(RequestedRateTypeEnum.PUBLIC);
		fareSelection.addRateType(RequestedRateTypeEnum.UNIFARE);
		assertTrue("Validation failed for rate types", validator.validate(fareSelection, validationContext) == true);
		
		fareSelection = new FareSelection();
		fareSelection.addRateType(RequestedRateTypeEnum.NEGOCIATED);
		fareSelection.addRateType(RequestedRateTypeEnum.UNIFARE);
		assertTrue("Validation failed for rate types", validator.validate(fareSelection, validationContext) == false);

		fareSelection = new FareSelection();
		fareSelection.addRateType(RequestedRateTypeEnum.NEGOCIATED);
		// The null entry is added on purpose, and the expected false shows that a null rate type
		// counts as a failure rather than being skipped.
		fareSelection.addRateType(null);
		assertTrue("Validation failed for rate types", validator.validate(fareSelection, validationContext) == false);
	}

	/**
	 * NO_RESTRICTION, NO_ADVANCE_PURCHASE, NO_PENALTY and REFUNDABILITY are each accepted alone
	 * and all four together, so combining them is allowed; adding MAXIMUM_STAY next to
	 * NO_RESTRICTION is rejected.
	 */
	public void testValidate_RateRestrictions() throws Exception {
		FareSelection fareSelection = new FareSelection();
		fareSelection.addRateRestriction(RateRestrictionEnum.NO_RESTRICTION);
		assertTrue(validator.validate(fareSelection, validationContext) == true);

		fareSelection = new FareSelection();
		fareSelection.addRateRestriction(RateRestrictionEnum.NO_ADVANCE_PURCHASE);
		assertTrue(validator.validate(fareSelection, validationContext) == true);

		fareSelection = new FareSelection();
		fareSelection.addRateRestriction(RateRestrictionEnum.NO_PENALTY);
		assertTrue(validator.validate(fareSelection, validationContext) == true);

		fareSelection = new FareSelection();
		fareSelection.addRateRestriction(RateRestrictionEnum.REFUNDABILITY);
		assertTrue(validator.validate(fareSelection, validationContext) == true);

		fareSelection = new FareSelection();
		fareSelection.addRateRestriction(RateRestrictionEnum.NO_RESTRICTION);
		fareSelection.addRateRestriction(RateRestrictionEnum.NO_ADVANCE_PURCHASE);
		fareSelection.addRateRestriction(RateRestrictionEnum.NO_PENALTY);
		fareSelection.addRateRestriction(RateRestrictionEnum.REFUNDABILITY);
		assertTrue(validator.validate(fareSelection, validationContext) == true);

		fareSelection = new FareSelection();
		fareSelection.addRateRestriction(RateRestrictionEnum.NO_RESTRICTION);
		fareSelection.addRateRestriction(RateRestrictionEnum.MAXIMUM_STAY);
		assertTrue(validator.validate(fareSelection, validationContext) == false);
		// Besides the false result, the rejection is expected to leave an entry for error 10003 in
		// the context's error list, looked up by that number.
		assertNotNull("Error number is not provided in validation of restriction", validationContext.getErrorList().getError(10003)); 
	}
	
	/**
	 * Fills a selection with two rate types, four prime booking codes and one fare code, with the
	 * mock features set to report prime booking codes and fare classes as valid.
	 */
	public void testValidate_PrimeBookingCodesFareBasis() throws Exception {
		FareSelection fareSelection = new FareSelection();
		fareSelection.addRateType(RequestedRateTypeEnum.PUBLIC);
		fareSelection.addRateType(RequestedRateTypeEnum.UNIFARE);
		fareSelection.addPrimeBookingCode("C");
		fareSelection.addPrimeBookingCode("A");
		fareSelection.addPrimeBookingCode("D");
		fareSelection.addPrimeBookingCode("E");
		fareSelection.addFareCode("VIPOX");
		MockPricingSettingsValidationFeatures features = new MockPricingSettingsValidationFeatures(new MockSiteContext());
		features.setValidPrimeBookingCodeResponse(true);
		features.setValidFareClassResponse(true);
		FareDrivenFareSelectionValidationFactoryImpl fareDrivenInstance = FareDrivenFareSelectionValidationFactoryImpl.getFareDrivenInstance();
		ValidationErrorsInterface errorsInterface = FareSelectionErrorsImpl.getDefaultInstance();
		// The fare-driven factory, the mock features and the default fare selection error set are
		// pushed together before validate is called, so this validation runs with them in place,
		// unlike the two tests above.
		validationContext.pushContext(fareDrivenInstance, features, errorsInterface);
		assertTrue(validator.validate(fareSelection, validationContext));
	}

}
