/*
 * Tests the departure requested-location validator by changing one input or rule at a time.
 * buildContext creates a mock context whose entity path points at the FROM element of the first
 * journey element. buildRequestedLocValidator pushes the location factory, the features and the
 * departure error set onto that context, then returns the factory's validator. Each test runs the
 * validator, then checks the success flag, the number of errors and the expected error code. The
 * variants use anonymous features that override one rule, a replaced context, a site parameter on
 * the shared mock site context, or a fake database result, and the last two are reset at the end
 * of their test.
 */
package com.dalrotia.ocg.standard.business.middleware.validation;

import com.dalrotia.ocg.objectmodel.common.journey.RequestedLocation;
import com.dalrotia.ocg.objectmodel.helper.Tags;
import com.dalrotia.ocg.objectmodel.middleware.request.DistanceUnitEnum;
import com.dalrotia.ocg.standard.business.masterpricer.validation.MasterPricerLocationValidationFeatures;
import com.dalrotia.ocg.standard.business.middleware.context.MockValidationContext;
import com.dalrotia.ocg.standard.business.middleware.validation.common.location.LocationValidationErrorsImpl;
import com.dalrotia.ocg.standard.business.middleware.validation.common.location.LocationValidationFactory;
import com.dalrotia.ocg.standard.business.middleware.validation.common.location.LocationValidationFactoryImpl;
import com.dalrotia.ocg.standard.business.middleware.validation.common.location.LocationValidationFeatures;
import com.dalrotia.ocg.util.databasehandler.DatabaseFacade;
import com.dalrotia.ocg.util.databasehandler.mock.FakeDatabaseHandler;

/**
 * Test class for the departure requested location validator.
 * 
 */
public class TestDepartureLocationValidator extends AbstractTestValidation {

	/**
	 * TestCase constructor.
	 * 
	 * @param name
	 *            the name of the TestCase
	 */
	public TestDepartureLocationValidator(final String name) {
		super(name);
	}

	/**
	 * Validate a departure requested location that is OK.
	 */
	public void testValidateOK() throws Exception {

		// The baseline input has codes NCE and LYS with radius 100. The other tests change one
		// part of it.
		RequestedLocation requestedLocation = createFullRequestedLocation("NCE",
				"LYS", 100);
		
		// The context is built first because buildRequestedLocValidator pushes its factory,
		// features and errors onto it.
		ValidationContext validationContext = buildContext();
		EntityValidatorInterface requestedLocAvailValidator = buildRequestedLocValidator(validationContext);
		boolean success = requestedLocAvailValidator.validate(requestedLocation,
				validationContext);

		assertTrue(success);
		assertEquals(0,validationContext.getErrorList().getElementCount());

	}

	/** Validate departureLocation and arrivalLoc not in same country. */
	public void testValidateDifferentCountries() throws Exception {

		// Only the second code changes, from LYS to JFK, so the 30501 failure is caused by that
		// change.
		RequestedLocation requestedLocation = createFullRequestedLocation("NCE",
				"JFK", 100);

		ValidationContext validationContext = buildContext();
		EntityValidatorInterface requestedLocAvailValidator = buildRequestedLocValidator(validationContext);
		boolean success = requestedLocAvailValidator.validate(requestedLocation,
				validationContext);

		assertFalse(success);
		assertNotNull(validationContext.getErrorList().
				getError(30501));
		// The error field is the context's entity path with locations appended. buildContext sets
		// /common/elements[0]/from, which gives /common/elements[0]/from/locations.
		String errorField = (String) validationContext.getErrorList().
		getError(30501).
		getErrorFields().get(0);
		assertEquals("/common/elements[0]/from/locations", errorField);
		
	}

	/** Validate not allowed departureLocation. */
	public void testValidateNotAllowedCity() throws Exception {

		// With the default features, NCE with LHR fails with a single error, 30501, the same code
		// as the JFK case.
		RequestedLocation requestedLocation = createFullRequestedLocation("NCE",
				"LHR", 100);

		ValidationContext validationContext = buildContext();
		EntityValidatorInterface requestedLocAvailValidator = buildRequestedLocValidator(validationContext);
		boolean success = requestedLocAvailValidator.validate(requestedLocation,
				validationContext);

		assertFalse(success);
		assertEquals(1,validationContext.getErrorList().getElementCount());
		assertNotNull(validationContext.getErrorList().
				getError(30501));
		String errorField = (String) validationContext.getErrorList().
		getError(30501).
		getErrorFields().get(0);
		assertEquals("/common/elements[0]/from/locations", errorField);
		
	}

	/** Validate negative radius. */
	public void testValidateRadiusNegativeValue() throws Exception {

		// This uses the single-code helper. A radius of -100 must give error 13003.
		RequestedLocation requestedLocation = createFullRequestedLocation("NCE",
				-100);

		ValidationContext validationContext = buildContext();
		EntityValidatorInterface requestedLocAvailValidator = buildRequestedLocValidator(validationContext);
		boolean success = requestedLocAvailValidator.validate(requestedLocation,validationContext);

		assertFalse(success);
		assertNotNull(validationContext.getErrorList().
				getError(13003));
	}

	/** Validate not allowed radius above limit. */
	public void testValidateRadiusAboveLimit() throws Exception {

		// With the default features, a radius of 350 gives error 13003, while 100 in
		// testValidateOK gives none.
		RequestedLocation requestedLocation = createFullRequestedLocation("NCE",
				350);
		
		ValidationContext validationContext = buildContext();
		EntityValidatorInterface requestedLocAvailValidator = buildRequestedLocValidator(validationContext);

		boolean success = requestedLocAvailValidator.validate(requestedLocation, 
				validationContext);

		assertFalse(success);
		assertNotNull(validationContext.getErrorList().
				getError(13003));
	}

	/** Validate that the distance unit is mandatory. */
	public void testValidateDistanceUnitMissing() {
		RequestedLocation requestedLocation = createFullRequestedLocation("NCE",
				"LYS", 100);
		
		// An anonymous ValidationContext takes the place of the mock so that getDistanceUnit
		// returns null. buildContext is not used here, so no entity path is appended. The only
		// error expected is 23100.
		ValidationContext validationContext = new ValidationContext(){
			public DistanceUnitEnum getDistanceUnit() {
				return null;
			}
		};
		EntityValidatorInterface requestedLocAvailValidator = buildRequestedLocValidator(validationContext);
		boolean success = requestedLocAvailValidator.validate(requestedLocation,validationContext);

		assertFalse(success);
		assertEquals(1,validationContext.getErrorList().getElementCount());
		assertNotNull(validationContext.getErrorList().
				getError(23100));
	}
	
	/** When code type is null it is not allowed to return true. */
	public void testValidateCodeTypeIsNull() {
		RequestedLocation requestedLocation = createFullRequestedLocation("NCE",
				"LYS", 100);

		// Clearing the first location's code type must give a single 10020. The same code is
		// expected for an unsupported code type and for a missing country or city code.
		requestedLocation.getLocationAt(0).setCodeType(null);
		
		ValidationContext validationContext = buildContext();
		EntityValidatorInterface requestedLocAvailValidator = buildRequestedLocValidator(validationContext);
		boolean success = requestedLocAvailValidator.validate(requestedLocation,validationContext);

		assertFalse(success);
		assertEquals(1,validationContext.getErrorList().getElementCount());
		assertNotNull(validationContext.getErrorList().
				getError(10020));
		
	}
	
	/** Validate unsupported location codeType. */
	public void testValidateCodeTypeIsNotSupported() {
		RequestedLocation requestedLocation = createFullRequestedLocation("NCE",
				"LYS", 100);

		// XXX is used as a code type the validator does not support.
		requestedLocation.getLocationAt(0).setCodeType("XXX");
		
		ValidationContext validationContext = buildContext();
		EntityValidatorInterface requestedLocAvailValidator = buildRequestedLocValidator(validationContext);
		boolean success = requestedLocAvailValidator.validate(requestedLocation,validationContext);

		assertFalse(success);
		assertEquals(1,validationContext.getErrorList().getElementCount());
		assertNotNull(validationContext.getErrorList().
				getError(10020));
	}
	
	/** Validate null country code. */
	public void testValidateCountryCodeIsMissing() {
		RequestedLocation requestedLocation = createFullRequestedLocation("NCE",
				"LYS", 100);

		// Only the country code of the first location is cleared, and the city stays set.
		requestedLocation.getLocationAt(0).getCountry().setCode(null);
		
		ValidationContext validationContext = buildContext();
		EntityValidatorInterface requestedLocAvailValidator = buildRequestedLocValidator(validationContext);
		boolean success = requestedLocAvailValidator.validate(requestedLocation,validationContext);

		assertFalse(success);
		assertEquals(1,validationContext.getErrorList().getElementCount());
		assertNotNull(validationContext.getErrorList().
				getError(10020));
		
	}
	
	/** Validate not allowed departure country. */
	public void testValidateCountryIsNotAllowed() {
		// The parameter is set on the inherited mock site context. With UK set, the NCE/LHR input
		// fails with 30500 instead of the 30501 seen in testValidateNotAllowedCity.
		this.m_mockSiteContext.putParameter("SITE_DEP_COUNTRY_IN_AVAIL", "UK");
		RequestedLocation requestedLocation = createFullRequestedLocation("NCE",
				"LHR", 100);

		ValidationContext validationContext = buildContext();
		EntityValidatorInterface requestedLocAvailValidator = buildRequestedLocValidator(validationContext);
		boolean success = requestedLocAvailValidator.validate(requestedLocation,validationContext);

		assertFalse(success);
		assertEquals(1,validationContext.getErrorList().getElementCount());
		assertNotNull(validationContext.getErrorList().getError(
				30500));
	
		// Setting the parameter back to null stops the value from reaching later tests that share
		// the same mock site context.
		this.m_mockSiteContext.putParameter("SITE_DEP_COUNTRY_IN_AVAIL", null);
	}
	
	/** Validate null city code. */
	public void testValidateCityCodeIsMissing() {
		RequestedLocation requestedLocation = createFullRequestedLocation("NCE",
				"LYS", 100);

		requestedLocation.getLocationAt(0).getCity().setCode(null);
		
		ValidationContext validationContext = buildContext();
		EntityValidatorInterface requestedLocAvailValidator = buildRequestedLocValidator(validationContext);
		boolean success = requestedLocAvailValidator.validate(requestedLocation,validationContext);

		assertFalse(success);
		assertEquals(1,validationContext.getErrorList().getElementCount());
		assertNotNull(validationContext.getErrorList().
				getError(10020));
		
	}
	
	/** Validate not allowed departure city. */
	public void testValidateCityIsNotAllowed() {
	    // The cast works only when the facade has been set up with the fake handler; otherwise it
	    // throws ClassCastException.
	    FakeDatabaseHandler fakeDatabase = (FakeDatabaseHandler) DatabaseFacade.getDatabaseFacade();
        // Registers a result for the PLSiteCityCode2 query: one column, XDEF, and one row {LHR,
        // LHR}. With this result the NCE/LHR input gives two errors, and one of them is 30500.
        fakeDatabase.setResult(
		    "PLSiteCityCode2",
		    new String[] { "XDEF" },
		    new Object[][] {
		            { "LHR", "LHR" } });

		RequestedLocation requestedLocation = createFullRequestedLocation("NCE",
				"LHR", 100);

		ValidationContext validationContext = buildContext();
		EntityValidatorInterface requestedLocAvailValidator = buildRequestedLocValidator(validationContext);
		boolean success = requestedLocAvailValidator.validate(requestedLocation,validationContext);

		assertFalse(success);
		assertEquals(2,validationContext.getErrorList().getElementCount());
		assertNotNull(validationContext.getErrorList().
				getError(30500));
	
		// Replaces the result with a single empty row so the LHR row does not carry over into
		// other tests.
		fakeDatabase.setResult(
		"PLSiteCityCode2",
		new String[] { "XDEF" },
		new Object[][] { new Object[]{ } });      
		
	}
	
	/** Validate location in the same city but not allowed. */
	public void testValidateLocationInTheSameCityButNotAllowed() {
		RequestedLocation requestedLocation = createFullRequestedLocation("NCE",
				"NCE", 100);

		ValidationContext validationContext = buildContext();
		
		// Only this rule is overridden, to return false. The NCE/NCE input then fails with a
		// single 10020.
		LocationValidationFeatures features = new MasterPricerLocationValidationFeatures(m_mockSiteContext, 0) {
			public boolean severalLocationsInSameCityAllowed() {
				return false;
			}
		};
		EntityValidatorInterface requestedLocAvailValidator = buildRequestedLocValidator(validationContext, features);
		boolean success = requestedLocAvailValidator.validate(requestedLocation,validationContext);

		assertFalse(success);
		assertEquals(1,validationContext.getErrorList().getElementCount());
		assertNotNull(validationContext.getErrorList().
				getError(10020));
	}

	/** Validate location in the same country but not allowed. */
	public void testValidateLocationInTheSameCountryButNotAllowed() {
		RequestedLocation requestedLocation = createFullRequestedLocation("NCE",
				"NCE", 100);

		ValidationContext validationContext = buildContext();
		
		// Disallowing several locations in the same country makes NCE/NCE fail with a single
		// 10020.
		LocationValidationFeatures features  = new MasterPricerLocationValidationFeatures(m_mockSiteContext, 0) {
			public boolean severalLocationsInSameCountryAllowed() {
			    return false;
			}  
		};
		EntityValidatorInterface requestedLocAvailValidator = buildRequestedLocValidator(validationContext, features);

		boolean success = requestedLocAvailValidator.validate(requestedLocation,validationContext);

		assertFalse(success);
		assertEquals(1,validationContext.getErrorList().getElementCount());
		assertNotNull(validationContext.getErrorList().
				getError(10020));
	}

	/** Validate number of requested locations exceeds max number. */
	public void testValidateMaxNumberOfLocationExceeded() {
		RequestedLocation requestedLocation = createFullRequestedLocation("NCE",
				"NCE", 100);

		ValidationContext validationContext = buildContext();
		
		// With a maximum of 1, the NCE/NCE input goes over the limit and gives a single 10020.
		LocationValidationFeatures features = new MasterPricerLocationValidationFeatures(m_mockSiteContext, 0) {
			public int getMaximumNumberOfLocations() {
				return 1;
			}
		};
		EntityValidatorInterface requestedLocAvailValidator = buildRequestedLocValidator(validationContext, features);

		boolean success = requestedLocAvailValidator.validate(requestedLocation,validationContext);

		assertFalse(success);
		assertEquals(1,validationContext.getErrorList().getElementCount());
		assertNotNull(validationContext.getErrorList().
				getError(10020));
	}

	/** Validate number of requested locations not fulfills min number. */
	public void testValidateMinNumberOfLocationNotFullfiled() {
		RequestedLocation requestedLocation = createFullRequestedLocation("NCE",
				"NCE", 100);

		ValidationContext validationContext = buildContext();
		
		// With a minimum of 3, the same NCE/NCE input falls short and also gives a single 10020.
		LocationValidationFeatures features = new MasterPricerLocationValidationFeatures(m_mockSiteContext, 0) {
			public int getMinimumNumberOfLocations() {
				return 3;
			}
		};
		EntityValidatorInterface requestedLocAvailValidator = buildRequestedLocValidator(validationContext, features);

		boolean success = requestedLocAvailValidator.validate(requestedLocation,validationContext);

		assertFalse(success);
		assertEquals(1,validationContext.getErrorList().getElementCount());
		assertNotNull(validationContext.getErrorList().
				getError(10020));
	}

	/** Validate several locations in different city but not allowed. */
	public void testValidateSeveralLocationInDifferentCityButNotAllowed() {
		RequestedLocation requestedLocation = createFullRequestedLocation("NCE",
				"LHR", 100);

		ValidationContext validationContext = buildContext();
		
		// Different cities are disallowed while different countries stay allowed, so this case
		// tests the city rule for NCE/LHR, which is expected to give one 10020.
		LocationValidationFeatures features  = new MasterPricerLocationValidationFeatures(m_mockSiteContext, 0) {
			public boolean severalLocationsInDifferentCitiesAllowed() {
				return false;
			}
			public boolean severalLocationsInDifferentCountriesAllowed() {
				return true;
			}
		};
		EntityValidatorInterface requestedLocAvailValidator = buildRequestedLocValidator(validationContext, features);
		boolean success = requestedLocAvailValidator.validate(requestedLocation,validationContext);

		assertFalse(success);
		assertEquals(1,validationContext.getErrorList().getElementCount());
		assertNotNull(validationContext.getErrorList().
				getError(10020));
	}


	/**
	 * Create a validation context with requested location path (on the FROM location).
	 * @return a validation context.
	 */
	private ValidationContext buildContext() {
		// The three path steps match the "/common/elements[0]/from" prefix that the error-field
		// assertions expect.
		ValidationContext context = new MockValidationContext();
		context.appendToEntityPath(Tags.middleware.request.AvailabilityInput.common);
		context.appendToEntityPath(Tags.middleware.request.CoreAvailabilityInput.elements, 0);
		context.appendToEntityPath(Tags.common.journey.RequestedTransportationElement.from);
		
		return context;
	}
	
	/**
	 * Create a requested location validator and push it onto the stack of the given context.
	 * @param validationContext the validation context.
	 * @return the requested location validator.
	 */
	private EntityValidatorInterface buildRequestedLocValidator(ValidationContext validationContext) {
		// These default features are the MasterPricer location features on the mock site context,
		// with the second argument 0.
		LocationValidationFeatures features = new MasterPricerLocationValidationFeatures(m_mockSiteContext, 0);
		return buildRequestedLocValidator(validationContext, features);
	}
	
	/**
	 * Create a requested location validator and push it onto the stack of the given context using the given
	 * location features.
	 * @param validationContext the validation context.
	 * @param features the location validation features to use.
	 * @return the requested location validator.
	 */
	private EntityValidatorInterface buildRequestedLocValidator(
			ValidationContext validationContext,
			LocationValidationFeatures features) {
		// The validator comes from the same factory that is pushed, so it runs with the features
		// and departure errors given here.
		LocationValidationFactory factory = LocationValidationFactoryImpl.getDefaultInstance();
		
		// The cast to ValidationFactoryInterface matches the pushContext parameter type. The
		// departure error set decides which codes, such as 30500 or 30501, are reported.
		validationContext.pushContext((ValidationFactoryInterface) factory, features, LocationValidationErrorsImpl.Departure.getDefaultInstance());

		return factory.getRequestedLocationValidator();
	}

}
