/*
 * Unit tests for RequestedDateValidator.validateDateRange, which checks the minus/plus day range
 * of a RequestedDateInfo against site settings. Each test follows the same steps: build a
 * RequestedDateInfo with a range and the FIRST_UNIT_WITH_RESULTS lookup strategy, and set the
 * SITE_ENABLE_BACKWARD_SCAN and SITE_ENABLE_SEVEN_DAY_SCH flags on the shared mock site context.
 * It then wraps that context in AirAvailJourneyValidationFeatures and pushes the factory, features
 * and error collector onto a MockValidationContext. Finally it runs the validator and checks the
 * boolean result together with the error list left in the context, then pops the context.
 */
package com.dalrotia.ocg.standard.business.middleware.validation.common.journey;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.objectmodel.common.journey.LookupStrategyEnum;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedDate;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedDateInfo;
import com.dalrotia.ocg.standard.business.air.availability.adaptor.request.preprocess.validation.AirAvailJourneyValidationFeatures;
import com.dalrotia.ocg.standard.business.middleware.context.MockValidationContext;
import com.dalrotia.ocg.standard.business.middleware.error.Error;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;

import org.junit.Assert;
import org.junit.Test;

public class TestRequestedDateValidator {
	
	/**
	 * Site parameters read by the features object. JUnit 4 creates a new test-class instance for
	 * each test method, so every test starts with a fresh mock context. Each test still sets both
	 * flags itself, so no test depends on the order tests run in.
	 */
	protected MockSiteContext m_mockSiteContext;
	
	public TestRequestedDateValidator()
	{
		this.m_mockSiteContext = new MockSiteContext();
	}
	
	/**
	 * Baseline case: both scan flags are on, and a range of 0 back and 20 forward is accepted with
	 * no errors. This is the reference that the failing cases below are compared with.
	 */
	@Test
	public void testValidateDateRange() {

		RequestedDate requestedDate = new RequestedDate();
		RequestedDateInfo requestedDateInfo = new RequestedDateInfo();
		// The info is attached to a RequestedDate, but only the info object is passed to the
		// validator.
		requestedDate.setDateInfo(requestedDateInfo);
		
		final int min = 0, plus = 20;
		// All the values these tests use (0 to 35) fit in a signed byte, so the casts keep them
		// unchanged; for example, (byte)35 is 35.
		requestedDateInfo.setRangeMinus((byte)min);
		requestedDateInfo.setRangePlus((byte)plus);
		requestedDateInfo.setLookupStrategy(LookupStrategyEnum.FIRST_UNIT_WITH_RESULTS);
		
		// The flags are put before the features object is built from this context, so they are in
		// place whenever the features read them.
		m_mockSiteContext.putParameter("SITE_ENABLE_BACKWARD_SCAN", "TRUE");
		m_mockSiteContext.putParameter("SITE_ENABLE_SEVEN_DAY_SCH", "TRUE");

		JourneyValidationFactoryImpl factory = JourneyValidationFactoryImpl.getDefaultInstance();
		AirAvailJourneyValidationFeatures features = new AirAvailJourneyValidationFeatures(m_mockSiteContext);

		JourneyValidationErrorsImpl journeyValidationErrors = JourneyValidationErrorsImpl.getDefaultInstance();
		ValidationContext validationContext = new MockValidationContext();
		// The validator reports through the context, so the factory, features and error collector
		// must be pushed before validateDateRange is called. The matching popContext at the end of
		// the test restores the context's previous level.
		validationContext.pushContext(factory, features, journeyValidationErrors);
		
		
		boolean sucess = RequestedDateValidator.getDefaultInstance().validateDateRange(requestedDateInfo, validationContext);

		Assert.assertTrue("The validation should be successful", sucess == true );

		// A passing result alone is not enough: this also checks that no error was added to the
		// context's list.
		Assert.assertFalse("No error should be returned", validationContext.getErrorList().getElementCount() > 0);

		validationContext.popContext();

	}

	/**
	 * A backward range of 35 days is rejected with error 10039, and that error names only the
	 * "/rangeMinus" field.
	 */
	@Test
	public void testValidateDateRange_MinusTooLarge() {
		
		RequestedDate requestedDate = new RequestedDate();
		RequestedDateInfo requestedDateInfo = new RequestedDateInfo();
		requestedDate.setDateInfo(requestedDateInfo);
		
		final int min = 35, plus = 0;
		requestedDateInfo.setRangeMinus((byte)min);
		requestedDateInfo.setRangePlus((byte)plus);
		requestedDateInfo.setLookupStrategy(LookupStrategyEnum.FIRST_UNIT_WITH_RESULTS);

		m_mockSiteContext.putParameter("SITE_ENABLE_BACKWARD_SCAN", "TRUE");
		m_mockSiteContext.putParameter("SITE_ENABLE_SEVEN_DAY_SCH", "TRUE");

		JourneyValidationFactoryImpl factory = JourneyValidationFactoryImpl.getDefaultInstance();
		AirAvailJourneyValidationFeatures features = new AirAvailJourneyValidationFeatures(m_mockSiteContext);

		JourneyValidationErrorsImpl journeyValidationErrors = JourneyValidationErrorsImpl.getDefaultInstance();
		ValidationContext validationContext = new MockValidationContext();
		validationContext.pushContext(factory, features, journeyValidationErrors);
		
		
		boolean sucess = RequestedDateValidator.getDefaultInstance().validateDateRange(requestedDateInfo, validationContext);

		// A false result is expected here; the assertion message text does not affect the check.
		Assert.assertFalse("The validation should be successful", sucess == true );

		Assert.assertTrue("Error should be returned", validationContext.getErrorList().getElementCount() > 0);
		
		// The error is looked up by its numeric code, and the test requires exactly one error
		// field, so an error that also named "/rangePlus" would fail.
		Error error = validationContext.getErrorList().getError(10039);
		Assert.assertTrue("the error field for error 10039 is '/rangeMinus'", error.getErrorFields().size() == 1 &&
																		error.getErrorFields().contains("/rangeMinus"));

		validationContext.popContext();
		
	}

	/**
	 * Mirrors the minus case: a forward range of 32 days gives error 10039, and the error names
	 * only "/rangePlus".
	 */
	@Test
	public void testValidateDateRange_PlusTooLarge() {
		
		RequestedDate requestedDate = new RequestedDate();
		RequestedDateInfo requestedDateInfo = new RequestedDateInfo();
		requestedDate.setDateInfo(requestedDateInfo);
		
		final int min = 0, plus = 32;
		requestedDateInfo.setRangeMinus((byte)min);
		requestedDateInfo.setRangePlus((byte)plus);
		requestedDateInfo.setLookupStrategy(LookupStrategyEnum.FIRST_UNIT_WITH_RESULTS);
		

		m_mockSiteContext.putParameter("SITE_ENABLE_BACKWARD_SCAN", "TRUE");
		m_mockSiteContext.putParameter("SITE_ENABLE_SEVEN_DAY_SCH", "TRUE");

		JourneyValidationFactoryImpl factory = JourneyValidationFactoryImpl.getDefaultInstance();
		AirAvailJourneyValidationFeatures features = new AirAvailJourneyValidationFeatures(m_mockSiteContext);

		JourneyValidationErrorsImpl journeyValidationErrors = JourneyValidationErrorsImpl.getDefaultInstance();
		ValidationContext validationContext = new MockValidationContext();
		validationContext.pushContext(factory, features, journeyValidationErrors);
		
		
		boolean sucess = RequestedDateValidator.getDefaultInstance().validateDateRange(requestedDateInfo, validationContext);

		Assert.assertFalse("The validation should be successful", sucess == true );

		Assert.assertTrue("Error should be returned", validationContext.getErrorList().getElementCount() > 0);

		Error error = validationContext.getErrorList().getError(10039);
		// The size check of one, combined with contains, pins the exact field list rather than
		// just requiring that "/rangePlus" appears somewhere in it.
		Assert.assertTrue("the error field for error 10039 is '/rangePlus'", error.getErrorFields().size() == 1 &&
																		error.getErrorFields().contains("/rangePlus"));
	
		validationContext.popContext();
	
	}
	
	/**
	 * With both flags on and both sides within the single-sided values that passed above (10 back,
	 * 10 forward), validation still fails. The test expects error 26055, so the minus and plus
	 * ranges together are judged separately from each side alone.
	 */
	@Test
	public void testValidateDateRange_PlusAndMinus() {
		
		RequestedDate requestedDate = new RequestedDate();
		RequestedDateInfo requestedDateInfo = new RequestedDateInfo();
		requestedDate.setDateInfo(requestedDateInfo);
		
		final int min = 10, plus = 10;
		requestedDateInfo.setRangeMinus((byte)min);
		requestedDateInfo.setRangePlus((byte)plus);
		requestedDateInfo.setLookupStrategy(LookupStrategyEnum.FIRST_UNIT_WITH_RESULTS);
		

		m_mockSiteContext.putParameter("SITE_ENABLE_BACKWARD_SCAN", "TRUE");
		m_mockSiteContext.putParameter("SITE_ENABLE_SEVEN_DAY_SCH", "TRUE");

		JourneyValidationFactoryImpl factory = JourneyValidationFactoryImpl.getDefaultInstance();
		AirAvailJourneyValidationFeatures features = new AirAvailJourneyValidationFeatures(m_mockSiteContext);

		JourneyValidationErrorsImpl journeyValidationErrors = JourneyValidationErrorsImpl.getDefaultInstance();
		ValidationContext validationContext = new MockValidationContext();
		validationContext.pushContext(factory, features, journeyValidationErrors);
		
		
		boolean sucess = RequestedDateValidator.getDefaultInstance().validateDateRange(requestedDateInfo, validationContext);

		Assert.assertFalse("The validation should be successful", sucess == true );

		Assert.assertTrue("Error should be returned", validationContext.getErrorList().getElementCount() > 0);

		Error error = validationContext.getErrorList().getError(26055);
		// Only the presence of error 26055 is checked; its field list and any other errors in the
		// list are not examined.
		Assert.assertTrue(error != null);
	
		validationContext.popContext();
	
	}
	
	/**
	 * With SITE_ENABLE_SEVEN_DAY_SCH set to "FALSE", any forward range (here 10 days with 0 back)
	 * fails with error 26053.
	 */
	@Test
	public void testValidateDateRange_PlusNotAllowed() {
		
		RequestedDate requestedDate = new RequestedDate();
		RequestedDateInfo requestedDateInfo = new RequestedDateInfo();
		requestedDate.setDateInfo(requestedDateInfo);
		
		final int min = 0, plus = 10;
		requestedDateInfo.setRangeMinus((byte)min);
		requestedDateInfo.setRangePlus((byte)plus);
		requestedDateInfo.setLookupStrategy(LookupStrategyEnum.FIRST_UNIT_WITH_RESULTS);
		

		m_mockSiteContext.putParameter("SITE_ENABLE_BACKWARD_SCAN", "TRUE");
		// Only this flag differs from the baseline setup, so the failure comes from the
		// forward-scan setting and not from the size of the range.
		m_mockSiteContext.putParameter("SITE_ENABLE_SEVEN_DAY_SCH", "FALSE");

		JourneyValidationFactoryImpl factory = JourneyValidationFactoryImpl.getDefaultInstance();
		AirAvailJourneyValidationFeatures features = new AirAvailJourneyValidationFeatures(m_mockSiteContext);

		JourneyValidationErrorsImpl journeyValidationErrors = JourneyValidationErrorsImpl.getDefaultInstance();
		ValidationContext validationContext = new MockValidationContext();
		validationContext.pushContext(factory, features, journeyValidationErrors);
		
		
		boolean sucess = RequestedDateValidator.getDefaultInstance().validateDateRange(requestedDateInfo, validationContext);

		Assert.assertFalse("The validation should be successful", sucess == true );

		Assert.assertTrue("Error should be returned", validationContext.getErrorList().getElementCount() > 0);

		Error error = validationContext.getErrorList().getError(26053);
		Assert.assertTrue(error != null);
	
		validationContext.popContext();
	
	}
	
	/**
	 * With SITE_ENABLE_BACKWARD_SCAN set to "FALSE", a backward range of 10 days with 0 forward
	 * fails with error 26054. This is the mirror of the forward-scan test above.
	 */
	@Test
	public void testValidateDateRange_MinusNotAllowed() {
		
		RequestedDate requestedDate = new RequestedDate();
		RequestedDateInfo requestedDateInfo = new RequestedDateInfo();
		requestedDate.setDateInfo(requestedDateInfo);
		
		final int min = 10, plus = 0;
		requestedDateInfo.setRangeMinus((byte)min);
		requestedDateInfo.setRangePlus((byte)plus);
		requestedDateInfo.setLookupStrategy(LookupStrategyEnum.FIRST_UNIT_WITH_RESULTS);
		

		m_mockSiteContext.putParameter("SITE_ENABLE_BACKWARD_SCAN", "FALSE");
		m_mockSiteContext.putParameter("SITE_ENABLE_SEVEN_DAY_SCH", "TRUE");

		JourneyValidationFactoryImpl factory = JourneyValidationFactoryImpl.getDefaultInstance();
		AirAvailJourneyValidationFeatures features = new AirAvailJourneyValidationFeatures(m_mockSiteContext);

		JourneyValidationErrorsImpl journeyValidationErrors = JourneyValidationErrorsImpl.getDefaultInstance();
		ValidationContext validationContext = new MockValidationContext();
		validationContext.pushContext(factory, features, journeyValidationErrors);
		
		
		boolean sucess = RequestedDateValidator.getDefaultInstance().validateDateRange(requestedDateInfo, validationContext);

		Assert.assertFalse("The validation should be successful", sucess == true );

		Assert.assertTrue("Error should be returned", validationContext.getErrorList().getElementCount() > 0);

		// The error is looked up by code 26054 and checked only for non-null.
		Error error = validationContext.getErrorList().getError(26054);
		Assert.assertTrue(error != null);
	
		validationContext.popContext();
	
	}

}
