/*
 * Checks round-trip dates-sequence validation through the Master Pricer journey factory. Each test
 * builds a CoreAvailabilityInput with an outbound and an inbound requested date in month 5 of
 * 2010, then runs the group validator that the factory returns for the input's trip type. Private
 * overloads fill in the dates either by hour range or by hour with a time window, and the shorter
 * overloads delegate to the full forms with zero minus and plus ranges. Two check helpers prepare
 * a MockValidationContext and expect either a pass with no errors or a failure carrying exactly
 * error 10201.
 */
package com.dalrotia.ocg.standard.business.masterpricer.validation;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedDate;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.helper.common.journey.JourneyObjectHelper;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.TripTypeEnum;
import com.dalrotia.ocg.standard.business.middleware.context.MockValidationContext;
import com.dalrotia.ocg.standard.business.middleware.validation.AbstractTestValidation;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityGroupValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;
import com.dalrotia.ocg.standard.business.middleware.validation.common.journey.JourneyValidationErrorsImpl;
import com.dalrotia.ocg.standard.business.middleware.validation.common.journey.JourneyValidationFactory;
import com.dalrotia.ocg.standard.business.middleware.validation.common.journey.JourneyValidationFeatures;

/**
 * Unit tests for DatesSequenceValidator class on Master Pricer front-end.
 * 
 */
public class TestMasterPricerRequestedDatesSequenceValidator extends AbstractTestValidation
{

  /**
   * Creates the test case.
   */
  public TestMasterPricerRequestedDatesSequenceValidator(String name)
  {
    super(name);
  }


  public void testValidateNotSameDayOK() throws Exception
  {
    CoreAvailabilityInput coreAvailabilityInput = new CoreAvailabilityInput();
    // Uses a helper from the base test class; the dates run forward, the 18th then the 26th.
    updateCoreAvailInputWithRoundTrip(coreAvailabilityInput, "NCE", 2010, 5, 18, "JFK", 2010, 5, 26);
    checkEverythingIsOk(coreAvailabilityInput);
  }

  public void testValidateNotSameDayOrderNotChronologicalNotOK() throws Exception
  {
    CoreAvailabilityInput coreAvailabilityInput = new CoreAvailabilityInput();
    // The dates are swapped, so the inbound 18th comes before the outbound 26th, and error 10201
    // is expected.
    updateCoreAvailInputWithRoundTrip(coreAvailabilityInput, "NCE", 2010, 5, 26, "JFK", 2010, 5, 18);
    checkOneErrorDatesNotChronological(coreAvailabilityInput);
  }

  public void testValidateSameDayEveningAfternoonNotOK() throws Exception
  {
    CoreAvailabilityInput coreAvailabilityInput = new CoreAvailabilityInput();
    // Both dates are on day 15: outbound covers hours 18 to 24 and inbound covers hours 12 to 18,
    // which is expected to be rejected as not chronological.
    updateCoreAvailInputWithRoundTripTimeRanges(coreAvailabilityInput, 15, 18, 24, 15, 12, 18);
    checkOneErrorDatesNotChronological(coreAvailabilityInput);
  }

  public void testValidateSameDayEveningAfternoonTimeSpecifiedOK() throws Exception
  {
    CoreAvailabilityInput coreAvailabilityInput = new CoreAvailabilityInput();
    // Both dates are on day 15, with outbound at hour 10 and inbound at hour 12; this overload
    // passes -1 as both time windows.
    updateCoreAvailInputWithRoundTripTimeWindows(coreAvailabilityInput, 15, 10, 15, 12);
    checkEverythingIsOk(coreAvailabilityInput);
  }

  public void testValidateSameDayEveningAfternoonTimeSpecifiedNotOK() throws Exception
  {
    CoreAvailabilityInput coreAvailabilityInput = new CoreAvailabilityInput();
    // Same day with the hours reversed, outbound at 18 and inbound at 12, which is expected to
    // give error 10201.
    updateCoreAvailInputWithRoundTripTimeWindows(coreAvailabilityInput, 15, 18, 15, 12);
    checkOneErrorDatesNotChronological(coreAvailabilityInput);
  }

  public void testValidateConsecutiveDaysNoDateRangesMorningAfternoonOK() throws Exception
  {
    CoreAvailabilityInput coreAvailabilityInput = new CoreAvailabilityInput();
    // Outbound is day 15 hours 0 to 12, and inbound is day 16 hours 12 to 18.
    updateCoreAvailInputWithRoundTripTimeRanges(coreAvailabilityInput, 15, 0, 12, 16, 12, 18);
    checkEverythingIsOk(coreAvailabilityInput);
  }

  public void testValidateConsecutiveDaysNoDateRangesEveningMorning() throws Exception
  {
    CoreAvailabilityInput coreAvailabilityInput = new CoreAvailabilityInput();
    // Outbound is day 15 hours 18 to 24, and inbound is day 16 hours 0 to 12; this is expected to
    // pass.
    updateCoreAvailInputWithRoundTripTimeRanges(coreAvailabilityInput, 15, 18, 24, 16, 0, 12);
    checkEverythingIsOk(coreAvailabilityInput);
  }

  public void testValidateConsecutiveDaysDateRangesOverlapOK() throws Exception
  {
    CoreAvailabilityInput coreAvailabilityInput = new CoreAvailabilityInput();
    // Full overload: outbound is day 15, minus 0, plus 1, hours 18 to 24, and inbound is day 16,
    // minus 1, plus 0, hours 0 to 12. The two ranges reach toward each other, and the input is
    // still expected to pass.
    updateCoreAvailInputWithRoundTripTimeRanges(coreAvailabilityInput, 15, 0, 1, 18, 24, 16, 1, 0, 0, 12);
    checkEverythingIsOk(coreAvailabilityInput);
  }

  /**
   * Year 2010 and month 5 are fixed. The outbound element is added before the inbound one, and the
   * trip type is set to ROUND_TRIP, which the check helpers read to pick the validator.
   */
  private void updateCoreAvailInputWithRoundTripTimeRanges(CoreAvailabilityInput coreAvailabilityInput,
      int dayFrom, int minusRangeFrom, int plusRangeFrom, int rangeFromStart, int rangeFromEnd, int dayTo,
      int minusRangeTo, int plusRangeTo, int rangeToStart, int rangeToEnd)
  {
    RequestedDate outboundDate = JourneyObjectHelper.createRequestedDateWithTimeRange(2010, 5, dayFrom,
        minusRangeFrom, plusRangeFrom, rangeFromStart, rangeFromEnd);
    RequestedDate inboundDate = JourneyObjectHelper.createRequestedDateWithTimeRange(2010, 5, dayTo,
        minusRangeTo, plusRangeTo, rangeToStart, rangeToEnd);
    coreAvailabilityInput.addElement(createTransportationElement(outboundDate));
    coreAvailabilityInput.addElement(createTransportationElement(inboundDate));
    coreAvailabilityInput.setTripType(TripTypeEnum.ROUND_TRIP);
  }

  /**
   * Time-range shortcut that uses zero minus and plus ranges on both dates.
   */
  private void updateCoreAvailInputWithRoundTripTimeRanges(CoreAvailabilityInput coreAvailabilityInput,
      int dayFrom, int rangeFromStart, int rangeFromEnd, int dayTo, int rangeToStart, int rangeToEnd)
  {
    updateCoreAvailInputWithRoundTripTimeRanges(coreAvailabilityInput, dayFrom, 0, 0, rangeFromStart,
        rangeFromEnd, dayTo, 0, 0, rangeToStart, rangeToEnd);
  }

  private void updateCoreAvailInputWithRoundTripTimeWindows(CoreAvailabilityInput coreAvailabilityInput,
      int dayFrom, int minusRangeFrom, int plusRangeFrom, int hourFrom, int timeWindowFrom, int dayTo,
      int minusRangeTo, int plusRangeTo, int hourTo, int timeWindowTo)
  {
    RequestedDate outboundDate = JourneyObjectHelper.createRequestedDateWithTimeWindow(2010, 5, dayFrom,
        minusRangeFrom, plusRangeFrom, hourFrom, timeWindowFrom);
    RequestedDate inboundDate = JourneyObjectHelper.createRequestedDateWithTimeWindow(2010, 5, dayTo,
        minusRangeTo, plusRangeTo, hourTo, timeWindowTo);
    coreAvailabilityInput.addElement(createTransportationElement(outboundDate));
    coreAvailabilityInput.addElement(createTransportationElement(inboundDate));
    coreAvailabilityInput.setTripType(TripTypeEnum.ROUND_TRIP);
  }

  /**
   * Every bound is built from NCE to NYC whatever its date. The first location at each end gets
   * code type IATA and the same country descriptor with code FRA.
   */
  private RequestedTransportationElement createTransportationElement(RequestedDate date)
  {
    CodeDescriptor codeDescriptor = new CodeDescriptor();
    codeDescriptor.setCode("FRA");

    RequestedTransportationElement bound = JourneyObjectHelper.createRequestedTransportationElement("NCE",
        "NYC", date, true);

    bound.getFrom().getLocationAt(0).setCodeType("IATA");
    bound.getFrom().getLocationAt(0).setCountry(codeDescriptor);
    bound.getTo().getLocationAt(0).setCodeType("IATA");
    bound.getTo().getLocationAt(0).setCountry(codeDescriptor);
    return bound;
  }

  /**
   * Time-window shortcut that uses zero minus and plus ranges on both dates.
   */
  private void updateCoreAvailInputWithRoundTripTimeWindows(CoreAvailabilityInput coreAvailabilityInput,
      int dayFrom, int hourFrom, int timeWindowFrom, int dayTo, int hourTo, int timeWindowTo)
  {
    updateCoreAvailInputWithRoundTripTimeWindows(coreAvailabilityInput, dayFrom, 0, 0, hourFrom,
        timeWindowFrom, dayTo, 0, 0, hourTo, timeWindowTo);
  }

  /**
   * Shortcut that passes -1 as both time windows.
   */
  private void updateCoreAvailInputWithRoundTripTimeWindows(CoreAvailabilityInput coreAvailabilityInput,
      int dayFrom, int hourFrom, int dayTo, int hourTo)
  {
    updateCoreAvailInputWithRoundTripTimeWindows(coreAvailabilityInput, dayFrom, hourFrom, -1, dayTo,
        hourTo, -1);
  }

  /**
   * Checks everything is ok. No error should be produced.
   */
  private void checkEverythingIsOk(CoreAvailabilityInput coreAvailabilityInput)
  {
    ValidationContext validationContext = new MockValidationContext();
    JourneyValidationFactory factory = MasterPricerJourneyValidationFactory.getMasterPricerInstance();
    JourneyValidationFeatures features = new MasterPricerJourneyValidationFeatures(m_mockSiteContext);
    validationContext.pushContext(factory, features, JourneyValidationErrorsImpl.getDefaultInstance());
    // The trip type is copied onto the context and is also used below to pick the group validator.
    validationContext.setTripType(coreAvailabilityInput.getTripType());

    EntityGroupValidatorInterface destinationDatesSequenceValidator = factory
        .getRequestedElementGroupValidator(coreAvailabilityInput.getTripType());

    // The arguments are the element iterator, the element count (2 for these inputs), an empty
    // string and the prepared context.
    assertTrue(destinationDatesSequenceValidator.validate(coreAvailabilityInput.getElementsIterator(),
        coreAvailabilityInput.getElementsSize(), "", validationContext));
    assertEquals(0, validationContext.getErrorList().getElementCount());
  }

  /**
   * Checks that one errors occurred. Verifies the error code received is correct.
   */
  private void checkOneErrorDatesNotChronological(CoreAvailabilityInput coreAvailabilityInput)
  {
    // Same setup as checkEverythingIsOk; only the assertions differ.
    ValidationContext validationContext = new MockValidationContext();
    JourneyValidationFactory factory = MasterPricerJourneyValidationFactory.getMasterPricerInstance();
    JourneyValidationFeatures features = new MasterPricerJourneyValidationFeatures(m_mockSiteContext);
    validationContext.pushContext(factory, features, JourneyValidationErrorsImpl.getDefaultInstance());
    validationContext.setTripType(coreAvailabilityInput.getTripType());

    EntityGroupValidatorInterface destinationDatesSequenceValidator = factory
        .getRequestedElementGroupValidator(coreAvailabilityInput.getTripType());

    assertTrue(!destinationDatesSequenceValidator.validate(coreAvailabilityInput.getElementsIterator(),
        coreAvailabilityInput.getElementsSize(), "", validationContext));
    // Exactly one error must be recorded, and getError(10201) must find it.
    assertEquals(1, validationContext.getErrorList().getElementCount());
    assertTrue(validationContext.getErrorList().getError(10201) != null);
  }
}
