/*
 * Exercises the fare-selection validator from FareDrivenFareSelectionValidator.getInstance()
 * against FareSelection objects assembled by a private builder from arrays of rate types, rate
 * restrictions, suppliers, fare codes and prime booking codes. Each test passes a built selection
 * to validate together with a MockValidationContext that wraps an ErrorList, then asserts the
 * boolean result, the number of errors recorded and which error codes are present. The fare-type
 * and restriction tests use a bare context, while the supplier, fare-class and booking-code tests
 * use one prepared by buildValidationContext. setUp installs a fake database holding one canned
 * airline-description row before each test.
 */
package com.dalrotia.ocg.standard.business.masterpricer.validation;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.RateRestrictionEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelection;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedRateTypeEnum;
import com.dalrotia.ocg.standard.business.faredriven.validation.settings.FareDrivenFareSelectionValidator;
import com.dalrotia.ocg.standard.business.faredriven.validation.settings.FareDrivenSettingsValidationFactory;
import com.dalrotia.ocg.standard.business.middleware.context.MockValidationContext;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.FareSelectionValidationFeaturesImpl;
import com.dalrotia.ocg.standard.business.middleware.validation.settings.pricing.PricingSettingsValidationErrorsImpl;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.databasehandler.DatabaseFacade;
import com.dalrotia.ocg.util.databasehandler.mock.FakeDatabaseHandler;

public class TestMasterPricerFareSelectionValidator extends ExtendedTestCase
{
  /**
   * Rate types expected to pass; the test asserts true and an empty error list for this pair.
   */
  private static final RequestedRateTypeEnum[] COMPLIANT_FARETYPES = new RequestedRateTypeEnum[]{RequestedRateTypeEnum.PUBLIC, RequestedRateTypeEnum.NEGOCIATED};
  /**
   * Pairs UNIFARE with NEGOCIATED; the test expects this pair to be rejected with error 10003.
   */
  private static final RequestedRateTypeEnum[] UNCOMPLIENT_FARETYPES = new RequestedRateTypeEnum[]{RequestedRateTypeEnum.UNIFARE, RequestedRateTypeEnum.NEGOCIATED};
  /**
   * All three rate types together are also expected to fail with one error, so adding PUBLIC does
   * not make the set acceptable.
   */
  private static final RequestedRateTypeEnum[] ALL_FARE_TYPES = new RequestedRateTypeEnum[]{RequestedRateTypeEnum.PUBLIC, RequestedRateTypeEnum.UNIFARE, RequestedRateTypeEnum.NEGOCIATED};
  /**
   * Restrictions expected to be accepted; testValidateRateRestrictions also copies this array into
   * a longer one that carries an unsupported value.
   */
  private static final RateRestrictionEnum[] SUPPORTED_RATE_RESTRICTIONS = new RateRestrictionEnum[]
  { RateRestrictionEnum.NO_RESTRICTION, RateRestrictionEnum.NO_ADVANCE_PURCHASE, RateRestrictionEnum.NO_PENALTY,
      RateRestrictionEnum.REFUNDABILITY };

  /**
   * Appended after the supported restrictions so that the set fails with error 10003.
   */
  private static final RateRestrictionEnum EXEMPLARY_NOT_SUPPORTED_RATE_RESTRICTION = RateRestrictionEnum.TRANSFER_RESTRICTION;
  /**
   * Equals the single argument of the only canned database result registered in setUp.
   */
  private static final String VALID_SUPPLIER = "AF";
  /**
   * No canned database row exists for this value, and the test expects error 10015 when it is
   * used.
   */
  private static final String INVALID_SUPPLIER = "ABC";
  private static final String VALID_FARE_CLASS = "WIPOX";
  /**
   * Paired with VALID_SUPPLIER, this value alone is expected to produce error 10003.
   */
  private static final String INVALID_FARE_CLASS = "WIPOXWIPOXWIPOX";
  private static final String VALID_PRIME_BOOKING_CODE = "G";
  /**
   * Paired with a valid supplier and fare class, this value alone is expected to produce error
   * 10003.
   */
  private static final String INVALID_PRIME_BOOKING_CODE = "GGGGG";
  /**
   * Assigned once in the constructor and reused by every test method of this instance.
   */
  private EntityValidatorInterface m_validator;

  /**
   * Creates the test case.
   * 
   * @param name
   *          the name of the test case
   */
  public TestMasterPricerFareSelectionValidator(String name)
  {
    super(name);
    m_validator = FareDrivenFareSelectionValidator.getInstance();
  }

  @Override
  protected void setUp() throws Exception
  {
    super.setUp();
    FakeDatabaseHandler fakeDatabase = new FakeDatabaseHandler(null);
    // The fake is installed through the static DatabaseFacade, so it serves any database access
    // made after this point, and each test gets a fresh one because setUp runs before every test.
    DatabaseFacade.setDatabaseFacade(fakeDatabase);

    // Registers one row with two columns, both "AF", for the query PSGetAirlineDescription called
    // with the single argument "AF"; INVALID_SUPPLIER has no matching row.
    fakeDatabase.setResult("PSGetAirlineDescription", new String[]{"AF"}, new String[][]
    { new String[]

      { "AF", "AF" } });

  }

  public void testValidateFareType()
  {
    // This one ErrorList is shared by all three validations below, so error counts accumulate
    // across the calls.
    ErrorList errorList = new ErrorList();
    ValidationContext validationContext = new MockValidationContext(errorList);
    // ---Compliant fare types
    assertTrue(m_validator.validate(createMockFareSelection(COMPLIANT_FARETYPES, null), validationContext));
    assertEquals(0, errorList.getElementCount());
    // ---Non compliant fare types
    assertFalse(m_validator.validate(createMockFareSelection(UNCOMPLIENT_FARETYPES, null),
        validationContext));
    // Reads through the context, which wraps the same errorList created above.
    assertEquals(1, validationContext.getErrorList().getElementCount());
    assertTrue(errorList.isThere(10003));
    // ---Some fare types are keeped.
    assertFalse(m_validator.validate(createMockFareSelection(ALL_FARE_TYPES, null), validationContext));
    // The count must still be one after the third call on the same list, so the all-types
    // selection must not add a second entry.
    assertEquals(1, validationContext.getErrorList().getElementCount());
    assertTrue(errorList.isThere(10003));
  }

  public void testValidateInvalidSupplier()
  {
    ValidationContext validationContext = buildValidationContext();
    // Only supplier and fare code are given; the null rate types, restrictions and booking codes
    // are skipped by the builder.
    assertFalse(m_validator.validate(createMockFareSelection(null, null, new String[]
    { INVALID_SUPPLIER }, new String[] { VALID_FARE_CLASS }, null), validationContext));
    assertEquals(1, validationContext.getErrorList().getElementCount());
    assertTrue(validationContext.getErrorList().isThere(10015));
  }

  public void testValidateInvalidFareClass()
  {
    ValidationContext validationContext = buildValidationContext();
    assertFalse(m_validator.validate(createMockFareSelection(null, null, new String[]
    { VALID_SUPPLIER }, new String[] { INVALID_FARE_CLASS }, null), validationContext));
    assertEquals(1, validationContext.getErrorList().getElementCount());
    assertTrue(validationContext.getErrorList().isThere(10003));
  }

  public void testValidateInvalidPrimeBookingCode()
  {
    ValidationContext validationContext = buildValidationContext();
    assertFalse(m_validator.validate(createMockFareSelection(null, null, new String[]
    { VALID_SUPPLIER }, new String[] { VALID_FARE_CLASS }, new String[] { INVALID_PRIME_BOOKING_CODE }),
        validationContext));
    assertEquals(1, validationContext.getErrorList().getElementCount());
    assertTrue(validationContext.getErrorList().isThere(10003));
  }

  /**
   * Creates a fresh ErrorList and context on each call, then pushes the fare-driven factory,
   * fare-selection features backed by a MockSiteContext, and the default pricing-settings errors.
   */
  private ValidationContext buildValidationContext()
  {
    ErrorList errorList = new ErrorList();
    FareDrivenSettingsValidationFactory validatorFactory = FareDrivenSettingsValidationFactory.getFareDrivenInstance();
    ValidationContext validationContext = new MockValidationContext(errorList);
    FareSelectionValidationFeaturesImpl fareSelectionValidationFeaturesImpl = new FareSelectionValidationFeaturesImpl(
        new MockSiteContext());
    PricingSettingsValidationErrorsImpl errors = PricingSettingsValidationErrorsImpl.getDefaultInstance();
    validationContext.pushContext(validatorFactory, fareSelectionValidationFeaturesImpl, errors);
    return validationContext;
  }


  public void testValidateRateRestrictions()
  {
    ErrorList errorList = new ErrorList();
    ValidationContext validationContext = new MockValidationContext(errorList);
    // ---Supported restrictions
    assertTrue(m_validator.validate(createMockFareSelection(null, SUPPORTED_RATE_RESTRICTIONS),
        validationContext));
    assertEquals(0, errorList.getElementCount());
    // ---Supported restrictions plus one unsupported restriction
    RateRestrictionEnum[] shouldWarned = new RateRestrictionEnum[SUPPORTED_RATE_RESTRICTIONS.length + 1];
    System.arraycopy(SUPPORTED_RATE_RESTRICTIONS, 0, shouldWarned, 0, SUPPORTED_RATE_RESTRICTIONS.length);
    shouldWarned[shouldWarned.length - 1] = EXEMPLARY_NOT_SUPPORTED_RATE_RESTRICTION;
    assertFalse(m_validator.validate(createMockFareSelection(null, shouldWarned), validationContext));
    assertEquals(1, errorList.getElementCount());
    assertTrue(errorList.isThere(10003));

  }

  public void testValidateMASRelatedFields()
  {
    // One context is reused for the four validations below, so each zero-count assertion also
    // checks that earlier calls left nothing on its list.
    ValidationContext validationContext = buildValidationContext();
    // Valid supplier and fare class
    assertTrue(m_validator.validate(createMockFareSelection(null, null, new String[]
    { VALID_SUPPLIER }, new String[] { VALID_FARE_CLASS }, null), validationContext));
    assertEquals(0, validationContext.getErrorList().getElementCount());
    // Only valid prime booking code
    assertTrue(m_validator.validate(createMockFareSelection(null, null, null, null,
        new String[] { VALID_PRIME_BOOKING_CODE }), validationContext));
    assertEquals(0, validationContext.getErrorList().getElementCount());

    // This call and the next assert only the result, not the error count.
    assertTrue(m_validator.validate(createMockFareSelection(null, null, new String[]
    { VALID_SUPPLIER }, new String[] { VALID_FARE_CLASS }, new String[] { VALID_PRIME_BOOKING_CODE }),
        validationContext));

    // A fare code without a supplier, combined with all supported restrictions.
    assertTrue(m_validator.validate(createMockFareSelection(null, SUPPORTED_RATE_RESTRICTIONS, null, new String[]
    { VALID_FARE_CLASS }, null), validationContext));

  }

  /**
   * Shortcut that leaves suppliers, fare codes and prime booking codes null.
   */
  private FareSelection createMockFareSelection(RequestedRateTypeEnum[] fareTypes,
      RateRestrictionEnum[] restrictions)
  {
    return createMockFareSelection(fareTypes, restrictions, null, null, null);
  }

  /**
   * Any null array is skipped, so the returned FareSelection holds only values from non-null
   * arguments, added in array order.
   */
  private FareSelection createMockFareSelection(RequestedRateTypeEnum[] fareTypes,
      RateRestrictionEnum[] restrictions, String[] suppliers, String[] fareCodes, String[] primeBookingCodes)
  {
    FareSelection result = new FareSelection();
    if (fareTypes != null)
    {
      for (int i = 0; i < fareTypes.length; i++)
      {
        result.addRateType(fareTypes[i]);
      }
    }

    if (restrictions != null)
    {
      for (int i = 0; i < restrictions.length; i++)
      {
        result.addRateRestriction(restrictions[i]);
      }
    }

    if (suppliers != null)
    {
      for (byte i = 0; i < suppliers.length; i++)
      {
        result.addSupplier(suppliers[i]);
      }
    }

    if (fareCodes != null)
    {
      for (byte i = 0; i < fareCodes.length; i++)
      {
        result.addFareCode(fareCodes[i]);
      }
    }

    if (primeBookingCodes != null)
    {
      for (byte i = 0; i < primeBookingCodes.length; i++)
      {
        result.addPrimeBookingCode(primeBookingCodes[i]);
      }
    }

    return result;
  }
}
