/*
 * Checks that the fare-driven requested product class validator rejects a requested cabin when the
 * validation features reachable from the validation context report that cabin as not allowed. Both
 * the context and the features are Mockito mocks, so the outcome depends only on the stubbed
 * answers.
 */
package com.dalrotia.ocg.standard.business.faredriven.validation.settings;

import com.dalrotia.ocg.objectmodel.air.RequestedCabin;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedProductClass;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;

import org.junit.Assert;
import org.junit.Test;
import org.mockito.Matchers;
import org.mockito.Mockito;

/**
 * Unit test for {@link FareDrivenRequestedProductClassValidator}
 */
public class TestFareDrivenRequestedProductClassValidator {

	@Test
	public void testValidate() {

		RequestedProductClass entity = new RequestedCabin();
		ValidationContext validationContext = Mockito.mock(ValidationContext.class);
		AbstractFareDrivenAvailabilitySettingsValidationFeatures validationFeaturesInterface = Mockito.mock(AbstractFareDrivenAvailabilitySettingsValidationFeatures.class);

		// The eq matcher matches by equals against this same entity, which is later passed to
		// validate.
		Mockito.when(validationFeaturesInterface.isAllowedRequestedProductClass(Matchers.eq(entity))).thenReturn(false);

		// The validator is expected to reach the features through getValidationFeatures; without
		// this stub the mocked context would return null.
		Mockito.when(validationContext.getValidationFeatures()).thenReturn(validationFeaturesInterface);

		FareDrivenRequestedProductClassValidator fdrProdClassValidator = new FareDrivenRequestedProductClassValidator();
		boolean result = fdrProdClassValidator.validate(entity, validationContext);
		Assert.assertFalse(result);
	}
}
