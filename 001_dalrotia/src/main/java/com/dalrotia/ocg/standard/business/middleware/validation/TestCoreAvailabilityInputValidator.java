/*
 * Tests that the core availability validator accepts round-trip and multi-destination inputs and
 * rejects a complex itinerary. Each test fills a CoreAvailabilityInput with the trip type, the
 * distance unit, one ADT traveller and legs dated some days after the current time in NCE. It then
 * calls validate. That method pushes the MasterPricer factory, the combined features and the
 * default error set onto a fresh mock context, runs the validator, pops the context and returns
 * the errors for the test to count.
 */
package com.dalrotia.ocg.standard.business.middleware.validation;

import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.DistanceUnitEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.TripTypeEnum;
import com.dalrotia.ocg.standard.business.faredriven.validation.FareDrivenTravellerValidationFeatures;
import com.dalrotia.ocg.standard.business.masterpricer.validation.MasterPricerAvailabilityFactory;
import com.dalrotia.ocg.standard.business.masterpricer.validation.MasterPricerJourneyValidationFeatures;
import com.dalrotia.ocg.standard.business.middleware.context.MockValidationContext;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.validation.availability.AvailabilityValidationErrorsImpl;
import com.dalrotia.ocg.standard.business.middleware.validation.availability.AvailabilityValidationFeaturesImpl;

import java.util.Calendar;
import java.util.Date;

/**
 * Test class for CoreAvailabilityInputValidator.
 */
public class TestCoreAvailabilityInputValidator extends AbstractTestValidation {
	/**
	 * TestCase constructor.
	 * 
	 * @param name
	 *            the name of the TestCase
	 */
	public TestCoreAvailabilityInputValidator(final String name) {
		super(name);
	}

	/**
	 * Validate the core availability input.
	 * 
	 * @param core
	 *            the core object to validate
	 * @param expectedSuccess
	 *            the expected result of the validation
	 * @return the error list populated with the validation errors
	 */
	private ErrorList validate(final CoreAvailabilityInput core,
			final boolean expectedSuccess) {
		// The same factory instance gives the validator below and is pushed as the context's
		// factory, so both use one factory.
		MasterPricerAvailabilityFactory factory = MasterPricerAvailabilityFactory
		.getMasterPricerInstance();
		
		// Both feature sets are built on the inherited mock site context, so any site parameter a
		// test sets reaches these checks.
		AvailabilityValidationFeaturesImpl impl = new AvailabilityValidationFeaturesImpl(
			new MasterPricerJourneyValidationFeatures(m_mockSiteContext),
			new FareDrivenTravellerValidationFeatures(m_mockSiteContext));
		
		AvailabilityValidationErrorsImpl defaultInstance = AvailabilityValidationErrorsImpl.getDefaultInstance();
		// A fresh context per call means the returned error list holds only errors from this one
		// validation.
		ValidationContext validationContext = new MockValidationContext();
		
		// The factory, features and errors must be pushed before validate runs, and popContext
		// keeps the push and pop balanced. The tests read errors after the pop and still find
		// them.
		validationContext.pushContext(factory,impl,defaultInstance);
		boolean success = factory.getCoreAvailabilityInputValidator().validate(core, validationContext);
		validationContext.popContext();
		
		// Asserting here means a wrong success flag fails the test before the caller checks the
		// error count.
		assertEquals(expectedSuccess, success);
		return validationContext.getErrorList();
	}
	
	/**
	 * Modify a date by setting the number of month and day forward.
	 * 
	 * @param dateToModify
	 *            the date to modify
	 * @param numberOfMonths
	 *            the number of months to be added
	 * @param numberOfDays
	 *            the number of days to be added
	 * @return the modified date
	 */
	private Date modifyDate(final Date dateToModify,
			final int numberOfMonths, final int numberOfDays) {

		// date is the caller's own object, so setTime below changes the argument in place, and the
		// returned Date is that same instance.
		Date date = dateToModify;
		// A month is counted as a flat 30 days, and the trailing l makes the products long. For
		// example, months=1 and days=4 adds 34 days, which is 2,937,600,000 ms.
		long monthInMillisecond = 30 * 24 * 60 * 60 * 1000l;
		long dayInMillisecond = 24 * 60 * 60 * 1000l;
		long dateInMillis = date.getTime();
		date.setTime(
				dateInMillis + numberOfMonths * monthInMillisecond + numberOfDays * dayInMillisecond);
		return date;
	}
		
	/** Validate round trip OK . */
	public void testValidateRoundTripOK() throws Exception {

    CoreAvailabilityInput coreAvailabilityInput = new CoreAvailabilityInput();
    coreAvailabilityInput.setTripType(TripTypeEnum.ROUND_TRIP);
    coreAvailabilityInput.setDistanceUnit(DistanceUnitEnum.KILOMETERS);

		ValidationContext ctxt = new MockValidationContext();
	    // The legs fall about 34 and 65 days (2×30+5) after now in NCE, so the return date comes
	    // after the outbound date.
	    Date currentDate1 = ctxt.getGmtDateService().getNowInCity("NCE");
	    currentDate1 = modifyDate(currentDate1, 1, 4);
		Calendar date1 = Calendar.getInstance();
	    date1.setTime(currentDate1);
	    
	    Date currentDate2 = ctxt.getGmtDateService().getNowInCity("NCE");
	    currentDate2 = modifyDate(currentDate2, 2, 5);
		Calendar date2 = Calendar.getInstance();
	    date2.setTime(currentDate2);
	    
	    // The traveller and the NCE→CDG round trip are added through inherited helpers, each given
	    // the year, month and day read from the Calendar objects.
	    updateCoreAvailInputWithTraveller(coreAvailabilityInput, "ADT");
		updateCoreAvailInputWithRoundTrip(coreAvailabilityInput, "NCE",
		    date1.get(Calendar.YEAR), date1.get(Calendar.MONTH), date1.get(Calendar.DATE),
		    "CDG",
		    date2.get(Calendar.YEAR), date2.get(Calendar.MONTH), date2.get(Calendar.DATE));


		// A valid round trip must return true and add no errors.
		ErrorList errorList = validate(coreAvailabilityInput, true);
		assertEquals(0, errorList.getElementCount());
	}

	/** Validate multi destination trip OK . */
	public void testValidateMultiDestinationTripOK() throws Exception {

    CoreAvailabilityInput coreAvailabilityInput = new CoreAvailabilityInput();
    coreAvailabilityInput.setTripType(TripTypeEnum.MULTI_DESTINATION);
    coreAvailabilityInput.setDistanceUnit(DistanceUnitEnum.KILOMETERS);

		ValidationContext ctxt = new MockValidationContext();
	    // The three legs fall 34, 65 and 96 days (3×30+6) ahead, which keeps the dates in
	    // ascending order.
	    Date currentDate1 = ctxt.getGmtDateService().getNowInCity("NCE");
	    currentDate1 = modifyDate(currentDate1, 1, 4);
		Calendar date1 = Calendar.getInstance();
	    date1.setTime(currentDate1);
	    
	    Date currentDate2 = ctxt.getGmtDateService().getNowInCity("NCE");
	    currentDate2 = modifyDate(currentDate2, 2, 5);
		Calendar date2 = Calendar.getInstance();
	    date2.setTime(currentDate2);
	    
	    Date currentDate3 = ctxt.getGmtDateService().getNowInCity("NCE");
	    currentDate3 = modifyDate(currentDate3, 3, 6);
		Calendar date3 = Calendar.getInstance();
	    date3.setTime(currentDate3);
		
		updateCoreAvailInputWithTraveller(coreAvailabilityInput, "ADT");
		updateCoreAvailInputWithMultiDest(coreAvailabilityInput, "NCE",
				date1.get(Calendar.YEAR), date1.get(Calendar.MONTH), date1.get(Calendar.DATE),
				"CDG",
				date2.get(Calendar.YEAR), date2.get(Calendar.MONTH), date2.get(Calendar.DATE),
				"JFK",
				date3.get(Calendar.YEAR), date3.get(Calendar.MONTH), date3.get(Calendar.DATE));

		// A valid multi-destination trip must return true and add no errors.
		ErrorList errorList = validate(coreAvailabilityInput, true);
		assertEquals(0, errorList.getElementCount());
	}

	/** When complex trip it is not allowed to return true. */
	public void testValidateComplexNotAllowedTripType() throws Exception {

    CoreAvailabilityInput coreAvailabilityInput = new CoreAvailabilityInput();
    // The leg data matches the multi-destination test and only the trip type differs, so the
    // failure comes from COMPLEX_ITINERARY.
    coreAvailabilityInput.setTripType(TripTypeEnum.COMPLEX_ITINERARY);
    coreAvailabilityInput.setDistanceUnit(DistanceUnitEnum.KILOMETERS);

		ValidationContext ctxt = new MockValidationContext();
	    Date currentDate1 = ctxt.getGmtDateService().getNowInCity("NCE");
	    currentDate1 = modifyDate(currentDate1, 1, 4);
		Calendar date1 = Calendar.getInstance();
	    date1.setTime(currentDate1);
	    
	    Date currentDate2 = ctxt.getGmtDateService().getNowInCity("NCE");
	    currentDate2 = modifyDate(currentDate2, 2, 5);
		Calendar date2 = Calendar.getInstance();
	    date2.setTime(currentDate2);
	    
	    Date currentDate3 = ctxt.getGmtDateService().getNowInCity("NCE");
	    currentDate3 = modifyDate(currentDate3, 3, 6);
		Calendar date3 = Calendar.getInstance();
	    date3.setTime(currentDate3);
	    
	    updateCoreAvailInputWithTraveller(coreAvailabilityInput, "ADT");
		updateCoreAvailInputWithMultiDest(coreAvailabilityInput, "NCE",
				date1.get(Calendar.YEAR), date1.get(Calendar.MONTH), date1.get(Calendar.DATE),
				"CDG",
				date2.get(Calendar.YEAR), date2.get(Calendar.MONTH), date2.get(Calendar.DATE),
				"JFK",
				date3.get(Calendar.YEAR), date3.get(Calendar.MONTH), date3.get(Calendar.DATE));

		// Expects false, exactly one error, and that error to have code 7103.
		ErrorList errorList = validate(coreAvailabilityInput, false);
		assertEquals(1, errorList.getElementCount());
		assertTrue(errorList.getError(7103) != null);
	}
}
