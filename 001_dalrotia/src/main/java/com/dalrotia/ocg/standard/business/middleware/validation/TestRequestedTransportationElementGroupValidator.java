/*
 * Tests the requested-element-group validator that the master-pricer journey validation factory
 * returns for a trip type. Each validation test builds a round-trip CoreAvailabilityInput, wraps
 * it in a mock ValidationContext with the factory, features and default error set pushed, and
 * validates the input's elements. It then checks the boolean result against the number of errors
 * recorded in the context. The last test checks that the validator's default instance is a single
 * shared object.
 */
package com.dalrotia.ocg.standard.business.middleware.validation;

import com.dalrotia.ocg.objectmodel.helper.Tags;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.TripTypeEnum;
import com.dalrotia.ocg.standard.business.masterpricer.validation.MasterPricerJourneyValidationFactory;
import com.dalrotia.ocg.standard.business.masterpricer.validation.MasterPricerJourneyValidationFeatures;
import com.dalrotia.ocg.standard.business.middleware.context.MockValidationContext;
import com.dalrotia.ocg.standard.business.middleware.validation.common.journey.JourneyValidationErrorsImpl;
import com.dalrotia.ocg.standard.business.middleware.validation.common.journey.JourneyValidationFactory;
import com.dalrotia.ocg.standard.business.middleware.validation.common.journey.JourneyValidationFeatures;
import com.dalrotia.ocg.standard.business.middleware.validation.common.journey.RequestedTransportationElementGroupValidator;
import com.dalrotia.ocg.standard.util.toolsManager.MockLocalToGMTDateService;

import java.util.Calendar;

public class TestRequestedTransportationElementGroupValidator extends
		AbstractTestValidation {

	/**
	 * Shared by all instances and reset by every constructor call, so the year it holds always
	 * follows the mock clock.
	 */
	private static final Calendar NOW_GMT = Calendar.getInstance();

	public TestRequestedTransportationElementGroupValidator(final String name) {
		super(name);
		// Taking the time from the mock service keeps the test dates tied to the mocked year
		// rather than the machine clock.
		NOW_GMT.setTime(MockLocalToGMTDateService.getNowGMT());
	}

	public void testValidateOK() throws Exception {
		final CoreAvailabilityInput coreAvailabilityInput = new CoreAvailabilityInput();
		coreAvailabilityInput.setTripType(TripTypeEnum.ROUND_TRIP);
		
		// Adds an outbound leg from NCE and a return to CDG, both in the mock year, so the dates
		// move forward with the clock.
		updateCoreAvailInputWithRoundTrip(coreAvailabilityInput,
				"NCE", NOW_GMT.get(Calendar.YEAR), 8, 17,
				"CDG", NOW_GMT.get(Calendar.YEAR), 8, 25);

		JourneyValidationFactory factory = MasterPricerJourneyValidationFactory.getMasterPricerInstance();
		// The context must be built after the trip type is set, because it copies that trip type.
		final ValidationContext context = buildValidationContext(coreAvailabilityInput,factory);
		
		// The validator is chosen by trip type, and validate takes the element iterator plus its
		// size and entity tag, so both must come from the same input.
		final boolean success = factory.getRequestedElementGroupValidator(coreAvailabilityInput.getTripType())
								.validate(coreAvailabilityInput.getElementsIterator(),
										  coreAvailabilityInput.getElementsSize(), 
										  Tags.middleware.request.CoreAvailabilityInput.elements,
										  context);
		assertTrue(success);
		assertEquals(0, context.getErrorList().getElementCount());

	}

	public void testValidateDifferentCountries() throws Exception {

		final CoreAvailabilityInput coreAvailabilityInput = new CoreAvailabilityInput();
		coreAvailabilityInput.setTripType(TripTypeEnum.ROUND_TRIP);
        
        // No round-trip legs are added here, so the validator runs over the input with only its
        // trip type set.
        JourneyValidationFactory factory = MasterPricerJourneyValidationFactory.getMasterPricerInstance();
		final ValidationContext context = buildValidationContext(coreAvailabilityInput,factory);
		
        final boolean success = factory.getRequestedElementGroupValidator(coreAvailabilityInput.getTripType())
		.validate(coreAvailabilityInput.getElementsIterator(),
				coreAvailabilityInput.getElementsSize(),
				Tags.middleware.request.CoreAvailabilityInput.elements,
				context);
        
		// With no legs the validation must fail and record exactly one error, not one per missing
		// leg.
		assertFalse(success);
		assertEquals(1, context.getErrorList().getElementCount());
	}

	public void testValidateMaximumDestinationExcedeed() throws Exception {
		final CoreAvailabilityInput coreAvailabilityInput = new CoreAvailabilityInput();
		coreAvailabilityInput.setTripType(TripTypeEnum.ROUND_TRIP);
		
		updateCoreAvailInputWithRoundTrip(coreAvailabilityInput,
				"NCE", NOW_GMT.get(Calendar.YEAR), 8, 17,
				"CDG", NOW_GMT.get(Calendar.YEAR), 8, 25);		
		final JourneyValidationFactory factory = MasterPricerJourneyValidationFactory.getMasterPricerInstance();
		final ValidationContext context = buildValidationContext(coreAvailabilityInput,factory);

		// Uses the same legs and expectations as testValidateOK, so two valid legs stay within the
		// allowed destinations.
		final boolean success = factory
				.getRequestedElementGroupValidator(coreAvailabilityInput.getTripType())
				.validate(coreAvailabilityInput.getElementsIterator(),
						coreAvailabilityInput.getElementsSize(),
						Tags.middleware.request.CoreAvailabilityInput.elements,
						context);
		assertTrue(success);
		assertEquals(0, context.getErrorList().getElementCount());
	}

	private ValidationContext buildValidationContext(
			final CoreAvailabilityInput coreAvailabilityInput,
			final JourneyValidationFactory factory) {
		ValidationContext validationContext = new MockValidationContext();

		validationContext.setTripType(coreAvailabilityInput.getTripType());

		// Errors raised during validation are reported under the common entity path.
		validationContext.appendToEntityPath(Tags.middleware.request.AvailabilityInput.common);
		
		// The features take the site context inherited from the base test, so their settings come
		// from that mock site.
		JourneyValidationFeatures features = new MasterPricerJourneyValidationFeatures(m_mockSiteContext);
		
		// Pushes the factory, features and default error set as the active validation scope that
		// validate reads.
		validationContext.pushContext(factory,
				features,
				JourneyValidationErrorsImpl.getDefaultInstance());
		return validationContext;
	}

	public void testGetInstance() {
		RequestedTransportationElementGroupValidator validator1 = RequestedTransportationElementGroupValidator.getDefaultInstance();
		RequestedTransportationElementGroupValidator validator2 = RequestedTransportationElementGroupValidator.getDefaultInstance();
		// Reference equality shows that getDefaultInstance returns one shared validator, not a new
		// copy each call.
		assertTrue(validator1 == validator2);
	}

}
