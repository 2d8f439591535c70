/*
 * Checks that SliceAndDiceInfoValidator returns false for a round-trip PricingRequest whose
 * journey holds two elements, neither with any segment. setUp gives every test a fresh
 * MockValidationContext and PricingRequest, and tearDown nulls both so nothing carries over
 * between tests.
 */
package com.dalrotia.ocg.standard.business.fare.validation;

import com.dalrotia.ocg.objectmodel.common.journey.Element;
import com.dalrotia.ocg.objectmodel.common.journey.Journey;
import com.dalrotia.ocg.objectmodel.middleware.request.PricingRequest;
import com.dalrotia.ocg.objectmodel.middleware.request.TripTypeEnum;
import com.dalrotia.ocg.standard.business.middleware.context.MockValidationContext;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

public class TestSliceAndDiceInfoValidator extends ExtendedTestCase {

	ValidationContext m_validationContext = new MockValidationContext();
	PricingRequest m_pricingRequest;

	/**
	 * 
	 * @see junit.framework.TestCase#setUp()
	 */
	protected void setUp() throws Exception {
		super.setUp();
		// Replaces the context created by the field initializer, so each test starts with an empty
		// error list.
		m_validationContext = new MockValidationContext();
		m_pricingRequest = new PricingRequest();
	}

	/**
	 * Test with a wrong input, Element does not have any segment
	 * 
	 * @throws Exception
	 */
	public void testElementWithoutSegment() throws Exception {

		Journey journey = new Journey();

		// Both elements are added bare, with no segments, which is the wrong input under test.
		Element element1 = new Element();
		Element element2 = new Element();

		journey.addElement(element1);
		journey.addElement(element2);

		m_pricingRequest.setJourney(journey);
		m_pricingRequest.setTripType(TripTypeEnum.ROUND_TRIP);

		SliceAndDiceInfoValidator sliceAndDiceInfoValidator = new SliceAndDiceInfoValidator();

		boolean result = sliceAndDiceInfoValidator.validate(m_pricingRequest,
				m_validationContext);
		// Only the boolean result is asserted; the errors recorded in the context are not
		// inspected.
		assertFalse("The result should be false with a wrong input", result);
	}

		/**
	 * 
	 * @see junit.framework.TestCase#tearDown()
	 */
	protected void tearDown() throws Exception {
		super.tearDown();
		m_pricingRequest = null;
		m_validationContext = null;

	}

}
