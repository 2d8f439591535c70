/*
 * Tests for AvailabilityPreferenceValidator.validateIncludedSuppliersAlliance, covering every
 * combination of post-filtering on or off, a supplier count of 6 or 3, and a valid or invalid
 * alliance, plus a request with no alliance at all. Each test builds a
 * TransportationAvailabilityPreference, gets a partly mocked validator from
 * prepareValidateIncludedSuppliersAllianceTest, and runs the real method against a new
 * ValidationContext. The helper wires the validator's getFeatures and getErrors to stubs, so each
 * outcome depends only on the two flags and the supplier count passed in. Assertions check the
 * boolean result, the number of errors and, for failures, each error code with its single error
 * field path.
 */
package com.dalrotia.ocg.standard.business.middleware.validation.settings.availability;

import com.dalrotia.ocg.objectmodel.helper.Tags;
import com.dalrotia.ocg.objectmodel.helper.common.CommonObjectHelper;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.AvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.TransportationAvailabilityPreference;
import com.dalrotia.ocg.standard.business.air.availability.adaptor.request.preprocess.validation.AirAvailAvailabilitySettingsValidationErrors;
import com.dalrotia.ocg.standard.business.air.availability.adaptor.request.preprocess.validation.AirAvailAvailabilitySettingsValidationFeatures;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.mockito.Matchers;
import org.mockito.Mockito;

/**
 * The class has no fields: each test creates its own preference, validator mock and context, so
 * tests share no state and can run in any order.
 */
public class TestAvailabilityPreferenceValidator {

	/**
	 * All four lifecycle hooks are empty, because every fixture is built inside the test that uses
	 * it.
	 */
	@BeforeClass
	public static void setUpBeforeClass() {
	}

	@Before
	public void setUp() {
	}

	@After
	public void tearDown() {
	}

	@AfterClass
	public static void tearDownAfterClass() {
	}

	/**
	 * Test method for
	 * {@link com.dalrotia.ocg.standard.business.middleware.validation.settings.availability.AvailabilityPreferenceValidator#validateIncludedSuppliersAlliance(com.dalrotia.ocg.objectmodel.middleware.request.settings.AvailabilityPreference, int, com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext)}
	 * .
	 * 
	 * Tests the case where post-filtering is activated, there are too many
	 * returned suppliers and the requested alliance is valid.
	 */
	@Test
	public void testValidateIncludedSuppliersAlliance_postFiltering_tooManySuppliers_validAlliance() {
		AvailabilityPreference availabilityPreference = new TransportationAvailabilityPreference();
		// The alliance code is the same in every test. Because isValidSuppliersAlliance is stubbed
		// for any string, this code never decides validity; only the isValidSuppliersAlliance flag
		// below does.
		availabilityPreference.setIncludedSuppliersAlliance(CommonObjectHelper.createCodeDescriptor("*L", "Example Alliance"));

		// The tests treat 6 as above the real limit from getMaxNumberOfIncludedSuppliers. With
		// post-filtering on, that excess must not produce an error.
		int numberOfValidatedIncludedSuppliers = 6;
		boolean isPostFilteringActivated = true;
		boolean isValidSuppliersAlliance = true;

		AvailabilityPreferenceValidator availabilityPreferenceValidator = prepareValidateIncludedSuppliersAllianceTest(isPostFilteringActivated, isValidSuppliersAlliance);

		ValidationContext validationContext = new ValidationContext();

		// Success needs both a true result and an empty error list, so a call that returned true
		// but still recorded an error would fail this test.
		Assert.assertTrue("the validation must be successful", availabilityPreferenceValidator.validateIncludedSuppliersAlliance(availabilityPreference, numberOfValidatedIncludedSuppliers, validationContext));
		Assert.assertEquals("no error must have been added in the validation context", 0L, validationContext.getErrorList().getElementCount());
	}

	/**
	 * Test method for
	 * {@link com.dalrotia.ocg.standard.business.middleware.validation.settings.availability.AvailabilityPreferenceValidator#validateIncludedSuppliersAlliance(com.dalrotia.ocg.objectmodel.middleware.request.settings.AvailabilityPreference, int, com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext)}
	 * .
	 * 
	 * Tests the case where post-filtering is activated, there are too many
	 * returned suppliers and the requested alliance is not valid.
	 */
	@Test
	public void testValidateIncludedSuppliersAlliance_postFiltering_tooManySuppliers_invalidAlliance() {
		AvailabilityPreference availabilityPreference = new TransportationAvailabilityPreference();
		availabilityPreference.setIncludedSuppliersAlliance(CommonObjectHelper.createCodeDescriptor("*L", "Example Alliance"));

		int numberOfValidatedIncludedSuppliers = 6;
		boolean isPostFilteringActivated = true;
		// Post-filtering hides the supplier count here, so the invalid alliance is the only reason
		// for failure and exactly one error is expected.
		boolean isValidSuppliersAlliance = false;

		AvailabilityPreferenceValidator availabilityPreferenceValidator = prepareValidateIncludedSuppliersAllianceTest(isPostFilteringActivated, isValidSuppliersAlliance);

		ValidationContext validationContext = new ValidationContext();

		Assert.assertFalse("the validation must fail because of the invalid requested alliance", availabilityPreferenceValidator.validateIncludedSuppliersAlliance(availabilityPreference, numberOfValidatedIncludedSuppliers, validationContext));
		Assert.assertEquals("one error must have been added in the validation context", 1L, validationContext.getErrorList().getElementCount());

		com.dalrotia.ocg.standard.business.middleware.error.Error error = null;

		// getError looks the error up by its code, so the check does not depend on the order in
		// which errors were added.
		error = validationContext.getErrorList().getError(10079);
		Assert.assertNotNull("the validation error for invalid included alliance (10079) must be present", error);
		// Exactly one field must be attached to 10079, built as "/" + the alliance tag + "/" + the
		// CodeDescriptor code tag, which points at the alliance's code rather than the whole
		// alliance.
		Assert.assertTrue("the error field for error 10079 is '/includedSuppliersAlliance/code'", error.getErrorFields().size() == 1
				&& error.getErrorFields().contains("/" + Tags.middleware.request.settings.AvailabilityPreference.includedSuppliersAlliance + "/" + Tags.common.CodeDescriptor.code));
	}

	/**
	 * Test method for
	 * {@link com.dalrotia.ocg.standard.business.middleware.validation.settings.availability.AvailabilityPreferenceValidator#validateIncludedSuppliersAlliance(com.dalrotia.ocg.objectmodel.middleware.request.settings.AvailabilityPreference, int, com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext)}
	 * .
	 * 
	 * Tests the case where post-filtering is activated, there are not too many
	 * returned suppliers and the requested alliance is valid.
	 */
	@Test
	public void testValidateIncludedSuppliersAlliance_postFiltering_notTooManySuppliers_validAlliance() {
		AvailabilityPreference availabilityPreference = new TransportationAvailabilityPreference();
		availabilityPreference.setIncludedSuppliersAlliance(CommonObjectHelper.createCodeDescriptor("*L", "Example Alliance"));

		// The tests treat 3 as within the limit. Together with 6, this brackets the real maximum:
		// 3 never fails the count check, and 6 fails it once post-filtering is off.
		int numberOfValidatedIncludedSuppliers = 3;
		boolean isPostFilteringActivated = true;
		boolean isValidSuppliersAlliance = true;

		AvailabilityPreferenceValidator availabilityPreferenceValidator = prepareValidateIncludedSuppliersAllianceTest(isPostFilteringActivated, isValidSuppliersAlliance);

		ValidationContext validationContext = new ValidationContext();

		// With post-filtering on, a count within the limit and a valid alliance, there is nothing
		// to reject, so the result is true with no errors.
		Assert.assertTrue("the validation must be successful", availabilityPreferenceValidator.validateIncludedSuppliersAlliance(availabilityPreference, numberOfValidatedIncludedSuppliers, validationContext));
		Assert.assertEquals("no error must have been added in the validation context", 0L, validationContext.getErrorList().getElementCount());
	}

	/**
	 * Test method for
	 * {@link com.dalrotia.ocg.standard.business.middleware.validation.settings.availability.AvailabilityPreferenceValidator#validateIncludedSuppliersAlliance(com.dalrotia.ocg.objectmodel.middleware.request.settings.AvailabilityPreference, int, com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext)}
	 * .
	 * 
	 * Tests the case where post-filtering is activated, there are not too many
	 * returned suppliers and the requested alliance is not valid.
	 */
	@Test
	public void testValidateIncludedSuppliersAlliance_postFiltering_notTooManySuppliers_invalidAlliance() {
		AvailabilityPreference availabilityPreference = new TransportationAvailabilityPreference();
		availabilityPreference.setIncludedSuppliersAlliance(CommonObjectHelper.createCodeDescriptor("*L", "Example Alliance"));

		int numberOfValidatedIncludedSuppliers = 3;
		boolean isPostFilteringActivated = true;
		// Post-filtering on and a count within the limit means only the alliance check can fail.
		boolean isValidSuppliersAlliance = false;

		AvailabilityPreferenceValidator availabilityPreferenceValidator = prepareValidateIncludedSuppliersAllianceTest(isPostFilteringActivated, isValidSuppliersAlliance);

		ValidationContext validationContext = new ValidationContext();

		Assert.assertFalse("the validation must fail because of the invalid alliance", availabilityPreferenceValidator.validateIncludedSuppliersAlliance(availabilityPreference, numberOfValidatedIncludedSuppliers, validationContext));
		Assert.assertEquals("one error must have been added in the validation context", 1L, validationContext.getErrorList().getElementCount());

		com.dalrotia.ocg.standard.business.middleware.error.Error error = null;

		// The same error and field path as with 6 suppliers shows that the supplier count has no
		// effect on the alliance error.
		error = validationContext.getErrorList().getError(10079);
		Assert.assertNotNull("the validation error for invalid included alliance (10079) must be present", error);
		Assert.assertTrue("the error field for error 10079 is '/includedSuppliersAlliance/code'", error.getErrorFields().size() == 1
				&& error.getErrorFields().contains("/" + Tags.middleware.request.settings.AvailabilityPreference.includedSuppliersAlliance + "/" + Tags.common.CodeDescriptor.code));
	}

	/**
	 * Test method for
	 * {@link com.dalrotia.ocg.standard.business.middleware.validation.settings.availability.AvailabilityPreferenceValidator#validateIncludedSuppliersAlliance(com.dalrotia.ocg.objectmodel.middleware.request.settings.AvailabilityPreference, int, com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext)}
	 * .
	 * 
	 * Tests the case where post-filtering is not activated, there are too many
	 * returned suppliers and the requested alliance is valid.
	 */
	@Test
	public void testValidateIncludedSuppliersAlliance_noPostFiltering_tooManySuppliers_validAlliance() {
		AvailabilityPreference availabilityPreference = new TransportationAvailabilityPreference();
		availabilityPreference.setIncludedSuppliersAlliance(CommonObjectHelper.createCodeDescriptor("*L", "Example Alliance"));

		int numberOfValidatedIncludedSuppliers = 6;
		// Post-filtering is off and there are 6 suppliers, so the count check now applies and must
		// fail even though the alliance is valid.
		boolean isPostFilteringActivated = false;
		boolean isValidSuppliersAlliance = true;

		AvailabilityPreferenceValidator availabilityPreferenceValidator = prepareValidateIncludedSuppliersAllianceTest(isPostFilteringActivated, isValidSuppliersAlliance);

		ValidationContext validationContext = new ValidationContext();

		Assert.assertFalse("the validation must fail because there are too many included suppliers", availabilityPreferenceValidator.validateIncludedSuppliersAlliance(availabilityPreference,
				numberOfValidatedIncludedSuppliers, validationContext));
		Assert.assertEquals("one error must have been added in the validation context", 1L, validationContext.getErrorList().getElementCount());

		com.dalrotia.ocg.standard.business.middleware.error.Error error = null;

		// 10078 is the too-many-suppliers error. Unlike 10079, its field is the alliance element
		// itself, with no code suffix.
		error = validationContext.getErrorList().getError(10078);
		Assert.assertNotNull("the validation error for too many included suppliers (10078) must be present", error);
		// The size check of 1 ensures that the count error is not also tagged with the code
		// sub-path.
		Assert.assertTrue("the error field for error 10078 is '/includedSuppliersAlliance'", error.getErrorFields().size() == 1
				&& error.getErrorFields().contains("/" + Tags.middleware.request.settings.AvailabilityPreference.includedSuppliersAlliance));
	}

	/**
	 * Test method for
	 * {@link com.dalrotia.ocg.standard.business.middleware.validation.settings.availability.AvailabilityPreferenceValidator#validateIncludedSuppliersAlliance(com.dalrotia.ocg.objectmodel.middleware.request.settings.AvailabilityPreference, int, com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext)}
	 * .
	 * 
	 * Tests the case where post-filtering is not activated, there are too many
	 * returned suppliers and the requested alliance is not valid.
	 */
	@Test
	public void testValidateIncludedSuppliersAlliance_noPostFiltering_tooManySuppliers_invalidAlliance() {
		AvailabilityPreference availabilityPreference = new TransportationAvailabilityPreference();
		availabilityPreference.setIncludedSuppliersAlliance(CommonObjectHelper.createCodeDescriptor("*L", "Example Alliance"));

		int numberOfValidatedIncludedSuppliers = 6;
		boolean isPostFilteringActivated = false;
		// This is the worst case: the count check and the alliance check should both fail within
		// the same call.
		boolean isValidSuppliersAlliance = false;

		AvailabilityPreferenceValidator availabilityPreferenceValidator = prepareValidateIncludedSuppliersAllianceTest(isPostFilteringActivated, isValidSuppliersAlliance);

		ValidationContext validationContext = new ValidationContext();

		// Both failures must be reported by one call, so the method must not return after the
		// first failed check. An error count of 2 shows that both were added.
		Assert.assertFalse("the validation must fail because of the invalid alliance and because there are too many included suppliers", availabilityPreferenceValidator
				.validateIncludedSuppliersAlliance(availabilityPreference, numberOfValidatedIncludedSuppliers, validationContext));
		Assert.assertEquals("two errors must have been added in the validation context", 2L, validationContext.getErrorList().getElementCount());

		com.dalrotia.ocg.standard.business.middleware.error.Error error = null;

		// Both errors are looked up by code, so the assertions hold whichever check the method
		// runs first.
		error = validationContext.getErrorList().getError(10078);
		Assert.assertNotNull("the validation error for too many included suppliers (10078) must be present", error);
		Assert.assertTrue("the error field for error 10078 is '/includedSuppliersAlliance'", error.getErrorFields().size() == 1
				&& error.getErrorFields().contains("/" + Tags.middleware.request.settings.AvailabilityPreference.includedSuppliersAlliance));

		// The alliance error keeps its own code sub-field path even when it sits next to the count
		// error.
		error = validationContext.getErrorList().getError(10079);
		Assert.assertNotNull("the validation error for invalid included alliance (10079) must be present", error);
		Assert.assertTrue("the error field for error 10079 is '/includedSuppliersAlliance/code'", error.getErrorFields().size() == 1
				&& error.getErrorFields().contains("/" + Tags.middleware.request.settings.AvailabilityPreference.includedSuppliersAlliance + "/" + Tags.common.CodeDescriptor.code));
	}

	/**
	 * Test method for
	 * {@link com.dalrotia.ocg.standard.business.middleware.validation.settings.availability.AvailabilityPreferenceValidator#validateIncludedSuppliersAlliance(com.dalrotia.ocg.objectmodel.middleware.request.settings.AvailabilityPreference, int, com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext)}
	 * .
	 * 
	 * Tests the case where post-filtering is not activated, there are not too
	 * many returned suppliers and the requested alliance is valid.
	 */
	@Test
	public void testValidateIncludedSuppliersAlliance_noPostFiltering_notTooManySuppliers_validAlliance() {
		AvailabilityPreference availabilityPreference = new TransportationAvailabilityPreference();
		availabilityPreference.setIncludedSuppliersAlliance(CommonObjectHelper.createCodeDescriptor("*L", "Example Alliance"));

		int numberOfValidatedIncludedSuppliers = 3;
		boolean isPostFilteringActivated = false;
		// Post-filtering is off, but 3 suppliers is within the limit, so the count check passes
		// and the valid alliance leaves the context empty.
		boolean isValidSuppliersAlliance = true;

		AvailabilityPreferenceValidator availabilityPreferenceValidator = prepareValidateIncludedSuppliersAllianceTest(isPostFilteringActivated, isValidSuppliersAlliance);

		ValidationContext validationContext = new ValidationContext();

		Assert.assertTrue("the validation must be successful", availabilityPreferenceValidator.validateIncludedSuppliersAlliance(availabilityPreference, numberOfValidatedIncludedSuppliers, validationContext));
		Assert.assertEquals("no error must have been added in the validation context", 0L, validationContext.getErrorList().getElementCount());
	}

	/**
	 * Test method for
	 * {@link com.dalrotia.ocg.standard.business.middleware.validation.settings.availability.AvailabilityPreferenceValidator#validateIncludedSuppliersAlliance(com.dalrotia.ocg.objectmodel.middleware.request.settings.AvailabilityPreference, int, com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext)}
	 * .
	 * 
	 * Tests the case where post-filtering is not activated, there are not too
	 * many returned suppliers and the requested alliance is not valid.
	 */
	@Test
	public void testValidateIncludedSuppliersAlliance_noPostFiltering_notTooManySuppliers_invalidAlliance() {
		AvailabilityPreference availabilityPreference = new TransportationAvailabilityPreference();
		availabilityPreference.setIncludedSuppliersAlliance(CommonObjectHelper.createCodeDescriptor("*L", "Example Alliance"));

		int numberOfValidatedIncludedSuppliers = 3;
		boolean isPostFilteringActivated = false;
		// The count is within the limit and post-filtering is off, so only the alliance check
		// fails here. This confirms that 10079 is raised without needing post-filtering.
		boolean isValidSuppliersAlliance = false;

		AvailabilityPreferenceValidator availabilityPreferenceValidator = prepareValidateIncludedSuppliersAllianceTest(isPostFilteringActivated, isValidSuppliersAlliance);

		ValidationContext validationContext = new ValidationContext();

		Assert.assertFalse("the validation must fail because of the invalid alliance", availabilityPreferenceValidator.validateIncludedSuppliersAlliance(availabilityPreference, numberOfValidatedIncludedSuppliers, validationContext));
		Assert.assertEquals("one error must have been added in the validation context", 1L, validationContext.getErrorList().getElementCount());

		com.dalrotia.ocg.standard.business.middleware.error.Error error = null;

		error = validationContext.getErrorList().getError(10079);
		Assert.assertNotNull("the validation error for invalid included alliance (10079) must be present", error);
		// This assertion repeats the single-field check, showing that the alliance error's fields
		// do not depend on whether post-filtering is on.
		Assert.assertTrue("the error fields for error 10079 must only be '/includedSuppliersAlliance/code'", error.getErrorFields().size() == 1
				&& error.getErrorFields().contains("/" + Tags.middleware.request.settings.AvailabilityPreference.includedSuppliersAlliance + "/" + Tags.common.CodeDescriptor.code));
	}

	/**
	 * Test method for
	 * {@link com.dalrotia.ocg.standard.business.middleware.validation.settings.availability.AvailabilityPreferenceValidator#validateIncludedSuppliersAlliance(com.dalrotia.ocg.objectmodel.middleware.request.settings.AvailabilityPreference, int, com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext)}
	 * .
	 */
	@Test
	public void testValidateIncludedSuppliersAlliance_noIncludedAlliance() {
		// No included alliance is set on the preference, and the test expects the method to
		// succeed without adding any errors.
		AvailabilityPreference availabilityPreference = new TransportationAvailabilityPreference();

		int numberOfValidatedIncludedSuppliers = 3;
		boolean isPostFilteringActivated = false;
		boolean isValidSuppliersAlliance = true;

		// With the validity flag stubbed true, post-filtering off and 3 suppliers, none of the
		// stubs would cause a failure if the method went on to read them.
		AvailabilityPreferenceValidator availabilityPreferenceValidator = prepareValidateIncludedSuppliersAllianceTest(isPostFilteringActivated, isValidSuppliersAlliance);

		ValidationContext validationContext = new ValidationContext();

		Assert.assertTrue("the validation must be successful", availabilityPreferenceValidator.validateIncludedSuppliersAlliance(availabilityPreference, numberOfValidatedIncludedSuppliers, validationContext));
		Assert.assertEquals("no error must have been added in the validation context", 0L, validationContext.getErrorList().getElementCount());
	}

	/**
	 * Builds a mocked validator in which only validateIncludedSuppliersAlliance runs real code.
	 * getFeatures returns a stubbed features mock, and getErrors returns the air-availability
	 * error instance. Any other method on either mock returns Mockito's default value (null, false
	 * or 0), so the real method only behaves as intended if its collaborators go through these
	 * stubs.
	 */
	private AvailabilityPreferenceValidator prepareValidateIncludedSuppliersAllianceTest(boolean isPostFilteringActivated, boolean isValidSuppliersAlliance) {
		// The air-availability subclass is mocked so that thenCallRealMethod below has a concrete
		// implementation of the supplier limit to run.
		AvailabilitySettingsValidationFeatures availabilitySettingsValidationFeatures = Mockito.mock(AirAvailAvailabilitySettingsValidationFeatures.class);
		// The flag is boxed because the stub answers a Boolean, and the tests control it directly.
		Mockito.when(availabilitySettingsValidationFeatures.isPostFilteringActivated()).thenReturn(Boolean.valueOf(isPostFilteringActivated));
		// Only the supplier limit comes from real code. It runs on the mock instance, which
		// Mockito creates without calling a constructor, so the limit is whatever that method
		// yields on an object that was never constructed.
		Mockito.when(availabilitySettingsValidationFeatures.getMaxNumberOfIncludedSuppliers()).thenCallRealMethod();
		// Matchers.anyString() makes the answer the same for any alliance code the validator
		// passes, so the test flag alone decides validity.
		Mockito.when(availabilitySettingsValidationFeatures.isValidSuppliersAlliance(Matchers.anyString())).thenReturn(Boolean.valueOf(isValidSuppliersAlliance));

		AvailabilityPreferenceValidator availabilityPreferenceValidator = Mockito.mock(AvailabilityPreferenceValidator.class);
		// The method under test runs its real body for any arguments. The other stubs below supply
		// the collaborators it reads from.
		Mockito.when(availabilityPreferenceValidator.validateIncludedSuppliersAlliance(Matchers.anyObject(), Matchers.anyInt(), Matchers.anyObject())).thenCallRealMethod();
		// getFeatures is matched for any argument, so whatever the real method passes it, the same
		// stubbed features object is returned.
		Mockito.when(availabilityPreferenceValidator.getFeatures(Matchers.anyObject())).thenReturn(availabilitySettingsValidationFeatures);
		// The tests expect codes 10078 and 10079, and their field paths, to come from this
		// air-availability error set.
		Mockito.when(availabilityPreferenceValidator.getErrors(Matchers.anyObject())).thenReturn(AirAvailAvailabilitySettingsValidationErrors.getAirAvailInstance());
		return availabilityPreferenceValidator;
	}
}
