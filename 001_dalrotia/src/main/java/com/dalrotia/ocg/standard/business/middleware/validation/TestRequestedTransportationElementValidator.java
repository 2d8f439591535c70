/*
 * JUnit 3 tests that build a requested transportation element (origin, destination and date) with
 * JourneyObjectHelper, break one part of it, and then run the validator that a journey validation
 * factory picks for that element. Each test checks the boolean result and the exact error codes
 * collected in the context. Every test takes the same path: buildContext wraps a
 * MockValidationContext around a factory, a features object and the default error set, then
 * factory.getRequestedElementValidator(element).validate(element, context) runs. Feature flags are
 * switched through anonymous subclasses of MasterPricerJourneyValidationFeatures built on the mock
 * site context from the base class. Most dates use the year of the mock GMT clock, which sits in a
 * static Calendar that the constructor resets.
 */
package com.dalrotia.ocg.standard.business.middleware.validation;

import com.dalrotia.ocg.objectmodel.common.journey.RequestedLocation;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTimeInfo;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTimeRange;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.journey.Time;
import com.dalrotia.ocg.objectmodel.helper.Tags;
import com.dalrotia.ocg.objectmodel.helper.common.journey.JourneyObjectHelper;
import com.dalrotia.ocg.standard.business.air.availability.adaptor.request.preprocess.validation.AirAvailJourneyValidationFactory;
import com.dalrotia.ocg.standard.business.masterpricer.validation.MasterPricerJourneyValidationFactory;
import com.dalrotia.ocg.standard.business.masterpricer.validation.MasterPricerJourneyValidationFeatures;
import com.dalrotia.ocg.standard.business.middleware.context.MockValidationContext;
import com.dalrotia.ocg.standard.business.middleware.validation.common.journey.JourneyValidationErrorsImpl;
import com.dalrotia.ocg.standard.business.middleware.validation.common.journey.JourneyValidationFactory;
import com.dalrotia.ocg.standard.business.middleware.validation.common.journey.JourneyValidationFeatures;
import com.dalrotia.ocg.standard.util.toolsManager.MockLocalToGMTDateService;

import java.util.Calendar;

/**
 * Tests for the requested transportation element validators.
 */
public class TestRequestedTransportationElementValidator extends AbstractTestValidation {

    /** Current time as given by the mock GMT date service. */
    private static final Calendar NOW_GMT = Calendar.getInstance();

    /**
     * Constructor.
     *
     * @param name name
     *
     */
    public TestRequestedTransportationElementValidator(String name) {
        // JUnit 3 creates one instance per test method, so each construction resets the shared
        // static NOW_GMT. Every test then reads the year from the mock clock rather than from the
        // machine clock.
        super(name);
        // set the time to the mock GMT 'now'
        NOW_GMT.setTime(MockLocalToGMTDateService.getNowGMT());
    }

    /**
     * Test validate OK.
     */
    public void testValidateOK() {

        // Baseline route shared by most tests: two different full locations, so an error in a test
        // comes only from the part that test alters.
        final RequestedLocation from = createFullRequestedLocation("NCE", 100);
        final RequestedLocation to = createFullRequestedLocation("CDG", 100);
        // The year is taken from the mock clock so the date stays within the accepted window.
        // Other tests shift this year by ±5 to leave that window.
        final RequestedTransportationElement transportationElement = JourneyObjectHelper.createRequestedTransportationElement(from, to, NOW_GMT.get(Calendar.YEAR), 8, 17);

        // validate it
        final JourneyValidationFactory factory = MasterPricerJourneyValidationFactory.getMasterPricerInstance();
        final ValidationContext context = buildContext(factory);
        // The factory, not the test, chooses the concrete validator from the element, so the same
        // call serves both the MasterPricer and the AirAvail setups.
        final boolean success = factory.getRequestedElementValidator(transportationElement).validate(transportationElement, context);

        // Success needs both a true result and an empty error list; a validator that returned true
        // but still logged errors would fail this test.
        assertTrue(success);
        assertEquals(0, context.getErrorList().getElementCount());
    }

    /**
     * Test validate destination from is null.
     */
    public void testValidateDestinationFromIsNull() {

        // A null origin is passed straight into the helper, so the helper must tolerate null
        // locations for this case to reach the validator.
        final RequestedLocation from = null;
        final RequestedLocation to = createFullRequestedLocation("CDG", 100);
        // This date comes from the real clock, not NOW_GMT. Adding 8 months and 3 days keeps it in
        // the future, so the only failure left is the missing origin.
        final Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.MONTH, 8);
        endDate.add(Calendar.DAY_OF_MONTH, 3);
        // Calendar.MONTH is zero-based, and it is passed as is; the test relies only on the date
        // being in the future, not on which month that is.
        final RequestedTransportationElement transportationElement = JourneyObjectHelper.createRequestedTransportationElement(from, to, endDate.get(Calendar.YEAR), endDate
                .get(Calendar.MONTH), endDate.get(Calendar.DAY_OF_MONTH));

        // validate it
        final JourneyValidationFactory factory = MasterPricerJourneyValidationFactory.getMasterPricerInstance();
        final ValidationContext context = buildContext(factory);
        final boolean success = factory.getRequestedElementValidator(transportationElement).validate(transportationElement, context);

        assertFalse(success);
        assertEquals(1, context.getErrorList().getElementCount());
        // The count of exactly 1 shows that the missing origin is reported once and adds no
        // follow-on errors for the rest of the element.
        assertNotNull(context.getErrorList().getError(10020));

    }

    /**
     * Test validate destination to is null.
     */
    public void testValidateDestinationToIsNull() {

        final RequestedLocation from = createFullRequestedLocation("NCE", 100);
        final RequestedLocation to = null;
        // The same fixed date as the OK case, so error 10025 can come only from the null
        // destination.
        final RequestedTransportationElement transportationElement = JourneyObjectHelper.createRequestedTransportationElement(from, to, NOW_GMT.get(Calendar.YEAR), 8, 17);

        // validate it
        final JourneyValidationFactory factory = MasterPricerJourneyValidationFactory.getMasterPricerInstance();
        final ValidationContext context = buildContext(factory);
        final boolean success = factory.getRequestedElementValidator(transportationElement).validate(transportationElement, context);

        // Origin and destination report different codes (10020 and 10025), so callers can tell
        // which end is missing.
        assertFalse(success);
        assertEquals(1, context.getErrorList().getElementCount());
        assertNotNull(context.getErrorList().getError(10025));

    }

    /**
     * Test validate date is null.
     */
    public void testValidateDateIsNull() {

        final RequestedLocation from = createFullRequestedLocation("NCE", 100);
        final RequestedLocation to = createFullRequestedLocation("CDG", 100);
        final RequestedTransportationElement transportationElement = JourneyObjectHelper.createRequestedTransportationElement(from, to, NOW_GMT.get(Calendar.YEAR), 8, 17);
        // Setting the whole date to null, rather than one of its parts, must still yield a single
        // error and no exception inside the validator.
        transportationElement.setDate(null);

        // validate it
        final JourneyValidationFactory factory = MasterPricerJourneyValidationFactory.getMasterPricerInstance();
        final ValidationContext context = buildContext(factory);
        final boolean success = factory.getRequestedElementValidator(transportationElement).validate(transportationElement, context);

        assertFalse(success);
        assertEquals(1, context.getErrorList().getElementCount());
        // Code 10030 is shared by several date problems in this class: a null date, a direction
        // that is not allowed and missing time info.
        assertNotNull(context.getErrorList().getError(10030));

    }

    /**
     * Test validate using arrivalDate but not allowed.
     */
    public void testValidateUsingArrivalDateButNotAllowed() {

        final RequestedLocation from = createFullRequestedLocation("NCE", 100);
        final RequestedLocation to = createFullRequestedLocation("CDG", 100);
        final RequestedTransportationElement transportationElement = JourneyObjectHelper.createRequestedTransportationElement(from, to, NOW_GMT.get(Calendar.YEAR), 8, 17);

        // pre-requisite
        transportationElement.setIsDepartureDate(false); // using arrival date

        // validate it
        final JourneyValidationFactory factory = MasterPricerJourneyValidationFactory.getMasterPricerInstance();
        // The default context allows departure dates but not arrival dates, so switching the
        // element to an arrival date is what triggers the error.
        final ValidationContext context = buildContext(factory);
        final boolean success = factory.getRequestedElementValidator(transportationElement).validate(transportationElement, context);

        assertFalse(success);
        assertEquals(1, context.getErrorList().getElementCount());
        // The same code as a missing date, so this test tells the two cases apart only by its
        // setup, not by the assertion.
        assertNotNull(context.getErrorList().getError(10030));

    }

    /**
     * Test validate using departure date but not allowed.
     */
    public void testValidateUsingDepartureDateButNotAllowed() {

        final RequestedLocation from = createFullRequestedLocation("NCE", 100);
        final RequestedLocation to = createFullRequestedLocation("CDG", 100);
        final RequestedTransportationElement transportationElement = JourneyObjectHelper.createRequestedTransportationElement(from, to, NOW_GMT.get(Calendar.YEAR), 8, 17);

        // pre-requisite
        // (isDepartureDate is true by default)

        // validate it
        final boolean allowedArrivalDate = true;
        // This reverses the defaults: arrival is allowed, departure is not. The element keeps its
        // default departure flag, so it is rejected.
        final boolean allowedDepartureDate = false;
        final JourneyValidationFactory factory = MasterPricerJourneyValidationFactory.getMasterPricerInstance();
        // The three-argument overload overrides both date-direction flags on a fresh features
        // object; all other features stay as the superclass defines them.
        final ValidationContext context = buildContext(factory, allowedArrivalDate, allowedDepartureDate);
        final boolean success = factory.getRequestedElementValidator(transportationElement).validate(transportationElement, context);

        assertFalse(success);
        assertEquals(1, context.getErrorList().getElementCount());
        assertNotNull(context.getErrorList().getError(10030));

    }

    /**
     * Test validate using AirAvail OK.
     */
    public void testValidateUsingAirAvailOK() {

        final RequestedLocation from = createFullRequestedLocation("NCE", 100);
        final RequestedLocation to = createFullRequestedLocation("CDG", 100);
        final RequestedTransportationElement transportationElement = JourneyObjectHelper.createRequestedTransportationElement(from, to, NOW_GMT.get(Calendar.YEAR), 8, 17);

        // Airavail
        final JourneyValidationFactory factory = AirAvailJourneyValidationFactory.getAirAvailInstance();
        // AirAvail contexts still use MasterPricer features, because every buildContext overload
        // builds MasterPricerJourneyValidationFeatures; only the factory changes here.
        final ValidationContext context = buildContext(factory);
        final boolean success = factory.getRequestedElementValidator(transportationElement).validate(transportationElement, context);

        assertTrue(success);
        assertEquals(0, context.getErrorList().getElementCount());
    }

    /**
     * Test validate using AirAvail fromEqualsTo.
     */
    public void testValidateUsingAirAvailFromEqualsTo() {

        final RequestedLocation from = createFullRequestedLocation("NCE", 100);
        // Both ends use the same code, so the AirAvail validator sees the origin equal to the
        // destination.
        final RequestedLocation to = createFullRequestedLocation("NCE", 100); // same as FROM
        final RequestedTransportationElement transportationElement = JourneyObjectHelper.createRequestedTransportationElement(from, to, NOW_GMT.get(Calendar.YEAR), 8, 17);

        // AirAvail
        final JourneyValidationFactory factory = AirAvailJourneyValidationFactory.getAirAvailInstance();
        final ValidationContext context = buildContext(factory);
        final boolean success = factory.getRequestedElementValidator(transportationElement).validate(transportationElement, context);

        assertFalse(success);
        assertEquals(1, context.getErrorList().getElementCount());
        // Only the AirAvail factory is checked for this rule; no test here shows how the
        // MasterPricer factory treats equal locations.
        assertNotNull(context.getErrorList().getError(10001));
    }

    /**
     * Test validate requestedDateTooSoon.
     */
    public void testValidateRequestedDateTooSoon() {

        final RequestedLocation from = createFullRequestedLocation("NCE", 100);
        final RequestedLocation to = createFullRequestedLocation("CDG", 100);
        // Five years before the mock current year is far enough in the past to be rejected as too
        // soon, whatever the day of the year.
        final RequestedTransportationElement transportationElement = JourneyObjectHelper.createRequestedTransportationElement(from, to, NOW_GMT.get(Calendar.YEAR) - 5, 8, 17);

        // validate it
        final JourneyValidationFactory factory = MasterPricerJourneyValidationFactory.getMasterPricerInstance();
        final ValidationContext context = buildContext(factory);
        final boolean success = factory.getRequestedElementValidator(transportationElement).validate(transportationElement, context);

        assertFalse(success);
        assertEquals(1, context.getErrorList().getElementCount());
        assertNotNull(context.getErrorList().getError(10031));
    }

    /**
     * Test validate requestedDateTooLate.
     */
    public void testValidateRequestedDateTooLate() {

        final RequestedLocation from = createFullRequestedLocation("NCE", 100);
        final RequestedLocation to = createFullRequestedLocation("CDG", 100);
        // Five years after the mock current year is beyond the accepted forward window, which
        // gives error 10032.
        final RequestedTransportationElement transportationElement = JourneyObjectHelper.createRequestedTransportationElement(from, to, NOW_GMT.get(Calendar.YEAR) + 5, 8, 17);

        // validate it
        final JourneyValidationFactory factory = MasterPricerJourneyValidationFactory.getMasterPricerInstance();
        final ValidationContext context = buildContext(factory);
        final boolean success = factory.getRequestedElementValidator(transportationElement).validate(transportationElement, context);

        assertFalse(success);
        assertEquals(1, context.getErrorList().getElementCount());
        assertNotNull(context.getErrorList().getError(10032));
    }

    /**
     * Test validate requestedDateTooLate and timeInfo missing.
     */
    public void testValidateRequestedDateTooLateAndTimeInfoMissing() {

        final RequestedLocation from = createFullRequestedLocation("NCE", 100);
        final RequestedLocation to = createFullRequestedLocation("CDG", 100);
        final RequestedTransportationElement transportationElement = JourneyObjectHelper.createRequestedTransportationElement(from, to, NOW_GMT.get(Calendar.YEAR) + 5, 8, 17);

        // pre-requisite
        transportationElement.getDate().setTimeInfo(null);

        // validate it
        final JourneyValidationFactory factory = MasterPricerJourneyValidationFactory.getMasterPricerInstance();
        final ValidationContext context = buildContext(factory);
        final boolean success = factory.getRequestedElementValidator(transportationElement).validate(transportationElement, context);

        assertFalse(success);
        // Two errors show that the validator goes on after the date-too-late check and also
        // reports the missing time info (10030), instead of stopping at the first problem.
        assertEquals(2, context.getErrorList().getElementCount());
        assertNotNull(context.getErrorList().getError(10032));
        assertNotNull(context.getErrorList().getError(10030));
    }

    /**
     * Test validate invalid minus date range.
     */
    public void testValidateInvalidMinusDateRange() {

        final RequestedLocation from = createFullRequestedLocation("NCE", 100);
        final RequestedLocation to = createFullRequestedLocation("CDG", 100);
        final RequestedTransportationElement transportationElement = JourneyObjectHelper.createRequestedTransportationElement(from, to, NOW_GMT.get(Calendar.YEAR), 8, 17);

        // pre-requisite
        transportationElement.getDate().getDateInfo().setRangeMinus((byte) -1);

        final JourneyValidationFactory factory = MasterPricerJourneyValidationFactory.getMasterPricerInstance();
        final ValidationContext context = buildContext(factory);
        final boolean success = factory.getRequestedElementValidator(transportationElement).validate(transportationElement, context);

        assertFalse(success);
        assertEquals(1, context.getErrorList().getElementCount());
        assertNotNull(context.getErrorList().getError(10039));
    }

    /**
     * Test validate invalid plus date range.
     */
    public void testValidateInvalidPlusDateRange() {

        final RequestedLocation from = createFullRequestedLocation("NCE", 100);
        final RequestedLocation to = createFullRequestedLocation("CDG", 100);
        final RequestedTransportationElement transportationElement = JourneyObjectHelper.createRequestedTransportationElement(from, to, NOW_GMT.get(Calendar.YEAR), 8, 17);

        // pre-requisite
        transportationElement.getDate().getDateInfo().setRangePlus((byte) -1);

        // validate it
        final JourneyValidationFactory factory = MasterPricerJourneyValidationFactory.getMasterPricerInstance();
        final ValidationContext context = buildContext(factory);
        final boolean success = factory.getRequestedElementValidator(transportationElement).validate(transportationElement, context);

        assertFalse(success);
        assertEquals(1, context.getErrorList().getElementCount());
        assertNotNull(context.getErrorList().getError(10039));
    }

    /**
     * Test validate max date range exceeded.
     */
    public void testValidateMaxDateRangeExceeded() {

        final RequestedLocation from = createFullRequestedLocation("NCE", 100);
        final RequestedLocation to = createFullRequestedLocation("CDG", 100);
        final RequestedTransportationElement transportationElement = JourneyObjectHelper.createRequestedTransportationElement(from, to, NOW_GMT.get(Calendar.YEAR), 8, 17);

        // pre-requisite
        transportationElement.getDate().getDateInfo().setRangeMinus((byte) 2);
        // With 2 days on each side, both values are non-negative and centered, so the failure can
        // only come from the total range being over the default limit.
        transportationElement.getDate().getDateInfo().setRangePlus((byte) 2);

        // validate it
        final JourneyValidationFactory factory = MasterPricerJourneyValidationFactory.getMasterPricerInstance();
        final ValidationContext context = buildContext(factory);
        final boolean success = factory.getRequestedElementValidator(transportationElement).validate(transportationElement, context);

        assertFalse(success);
        assertEquals(1, context.getErrorList().getElementCount());
        assertNotNull(context.getErrorList().getError(10039));
    }

    /**
     * Test validate date range is not centered.
     */
    public void testValidateDateRangeIsNotCentered() {

        final RequestedLocation from = createFullRequestedLocation("NCE", 100);
        final RequestedLocation to = createFullRequestedLocation("CDG", 100);
        final RequestedTransportationElement transportationElement = JourneyObjectHelper.createRequestedTransportationElement(from, to, NOW_GMT.get(Calendar.YEAR), 8, 17);

        // pre-requisite
        transportationElement.getDate().getDateInfo().setRangeMinus((byte) 0);
        // Minus 0 and plus 1 are each valid alone; only the centered rule makes them fail, because
        // the two sides differ.
        transportationElement.getDate().getDateInfo().setRangePlus((byte) 1);

        // validate it
        final boolean dateRangeMustBeCentered = true;
        final JourneyValidationFactory factory = MasterPricerJourneyValidationFactory.getMasterPricerInstance();
        // The single-boolean overload overrides only dateRangeMustBeCentered; the date-direction
        // flags then come from the superclass, not from the false/true defaults set by
        // buildContext(factory).
        final ValidationContext context = buildContext(factory, dateRangeMustBeCentered);
        final boolean success = factory.getRequestedElementValidator(transportationElement).validate(transportationElement, context);

        assertFalse(success);
        assertEquals(1, context.getErrorList().getElementCount());
        assertNotNull(context.getErrorList().getError(10039));
    }

    /**
     * Test validate timeInfo missing time.
     */
    public void testValidateTimeInfoMissingTime() {

        final RequestedLocation from = createFullRequestedLocation("NCE", 100);
        final RequestedLocation to = createFullRequestedLocation("CDG", 100);
        final RequestedTransportationElement transportationElement = JourneyObjectHelper.createRequestedTransportationElement(from, to, NOW_GMT.get(Calendar.YEAR), 8, 17);

        // pre-requisite
        ( (RequestedTimeInfo) transportationElement.getDate().getTimeInfo()).setTime(null); // explicit cast to avoid compile error

        // validate it
        final JourneyValidationFactory factory = MasterPricerJourneyValidationFactory.getMasterPricerInstance();
        final ValidationContext context = buildContext(factory);
        final boolean success = factory.getRequestedElementValidator(transportationElement).validate(transportationElement, context);

        // Time info that is present but has no time is reported as 10030, the same as time info
        // that is missing.
        assertFalse(success);
        assertEquals(1, context.getErrorList().getElementCount());
        assertNotNull(context.getErrorList().getError(10030));
    }

    /**
     * Test validate time is invalid.
     */
    public void testValidateTimeIsInvalid() {

        final RequestedLocation from = createFullRequestedLocation("NCE", 100);
        final RequestedLocation to = createFullRequestedLocation("CDG", 100);
        final RequestedTransportationElement transportationElement = JourneyObjectHelper.createRequestedTransportationElement(from, to, NOW_GMT.get(Calendar.YEAR), 8, 17);

        // pre-requisite
        ( (RequestedTimeInfo) transportationElement.getDate().getTimeInfo()).getTime().setHour((byte) -1); // explicit
        // cast

        // validate it
        final JourneyValidationFactory factory = MasterPricerJourneyValidationFactory.getMasterPricerInstance();
        final ValidationContext context = buildContext(factory);
        final boolean success = factory.getRequestedElementValidator(transportationElement).validate(transportationElement, context);

        assertFalse(success);
        assertEquals(1, context.getErrorList().getElementCount());
        assertNotNull(context.getErrorList().getError(10003));
    }

    /**
     * Test validate correct time window.
     */
    public void testValidateCorrectTimeWindow() {

        final RequestedLocation from = createFullRequestedLocation("NCE", 100);
        final RequestedLocation to = createFullRequestedLocation("CDG", 100);
        final RequestedTransportationElement transportationElement = JourneyObjectHelper.createRequestedTransportationElement(from, to, NOW_GMT.get(Calendar.YEAR), 8, 17);

        // pre-requisite
        ((RequestedTimeInfo) transportationElement.getDate().getTimeInfo()).setTimeWindow((byte)5);

        // validate it
        final JourneyValidationFactory factory = MasterPricerJourneyValidationFactory.getMasterPricerInstance();
        final ValidationContext context = buildContext(factory);
        final boolean success = factory.getRequestedElementValidator(transportationElement).validate(transportationElement, context);

        assertTrue(success);
        assertEquals(0, context.getErrorList().getElementCount());
    }

    /**
     * Test validate timeWindow exceeds maximum.
     */
    public void testValidateTimeWindowExceedsMaximum() {

        final RequestedLocation from = createFullRequestedLocation("NCE", 100);
        final RequestedLocation to = createFullRequestedLocation("CDG", 100);
        final RequestedTransportationElement transportationElement = JourneyObjectHelper.createRequestedTransportationElement(from, to, NOW_GMT.get(Calendar.YEAR), 8, 17);

        // pre-requisite
        ( (RequestedTimeInfo) transportationElement.getDate().getTimeInfo()).setTimeWindow((byte) 99); // explicit
        // cast

        // validate it
        final JourneyValidationFactory factory = MasterPricerJourneyValidationFactory.getMasterPricerInstance();
        final ValidationContext context = buildContext(factory);
        final boolean success = factory.getRequestedElementValidator(transportationElement).validate(transportationElement, context);

        assertFalse(success);
        assertEquals(1, context.getErrorList().getElementCount());
        assertNotNull(context.getErrorList().getError(7104));
    }

    /**
     * Test validate timeRange is invalid.
     */
    public void testValidateRequestedTimeInvalid() {

        final RequestedLocation from = createFullRequestedLocation("NCE", 100);
        final RequestedLocation to = createFullRequestedLocation("CDG", 100);
        final RequestedTransportationElement transportationElement = JourneyObjectHelper.createRequestedTransportationElement(from, to, NOW_GMT.get(Calendar.YEAR), 8, 17);

        // time contains a range instead the usual time-and-window
        final RequestedTimeRange requestedTimeRange = new RequestedTimeRange();
        // A range replaces the single time plus window: setTimeInfo takes a RequestedTimeRange as
        // well, which is why elsewhere the getter needs a cast to RequestedTimeInfo.
        requestedTimeRange.setTimeStart(buildTime(11,0));
        // Start 11:00 with end 10:00 gives a negative span, which the validator reports as 10003,
        // the same code as an invalid hour.
        requestedTimeRange.setTimeEnd(buildTime(10,0)); // end is before start
        transportationElement.getDate().setTimeInfo(requestedTimeRange);

        final JourneyValidationFactory factory = MasterPricerJourneyValidationFactory.getMasterPricerInstance();
        final ValidationContext context = buildContext(factory);
        final boolean success = factory.getRequestedElementValidator(transportationElement).validate(transportationElement, context);

        assertFalse(success);
        assertEquals(1, context.getErrorList().getElementCount());
        assertNotNull(context.getErrorList().getError(10003));
    }

    /**
     * Both arguments are narrowed to byte with no range check. For example, 200 would wrap to -56,
     * so keep values within the byte range.
     */
    private Time buildTime(int hour, int minute) {
        final Time time = new Time();
        time.setHour((byte) hour);
        time.setMinute((byte) minute);
        return time;
    }

    /**
     * Builds a context with default options.
     *
     * @return a new ValidationContext using default options.
     */
    private ValidationContext buildContext(JourneyValidationFactory factory) {
        // Default options: arrival date not allowed, departure date allowed. Most tests depend on
        // these values to keep a departure-date element valid.
        return buildContext(factory, false, true);
    }

    /**
     * Each call creates a new anonymous features object, so the overrides never leak between
     * tests; the captured parameters must be effectively final.
     */
    private ValidationContext buildContext(JourneyValidationFactory factory, boolean allowedArrivalDate, boolean allowedDepartureDate){

        // The other feature checks, such as ranges and time window, are inherited from
        // MasterPricerJourneyValidationFeatures built on the base class's m_mockSiteContext.
        final JourneyValidationFeatures features = new MasterPricerJourneyValidationFeatures(m_mockSiteContext) {
            public boolean isAllowedArrivalDate() {
                return allowedArrivalDate;
            }

            public boolean isAllowedDepartureDate() {
                return allowedDepartureDate;
            }
        };

        // All overloads end in the four-argument builder, so the context wiring is defined in a
        // single place.
        return buildContext(factory, features);
    }

    private ValidationContext buildContext(JourneyValidationFactory factory, boolean dateRangeMustBeCentered) {
        // Only the centering rule is overridden; all other behaviour is inherited unchanged from
        // the superclass.
        final JourneyValidationFeatures features = new MasterPricerJourneyValidationFeatures(m_mockSiteContext) {
            public boolean dateRangeMustBeCentered() {
                return dateRangeMustBeCentered;
            }
        };

        return buildContext(factory, features);
    }

    /**
     * Builds a context.
     *
     * @param factory the validation factory
     * @param features the validation features
     * @return a ValidationContext.
     */
    private ValidationContext buildContext(JourneyValidationFactory factory, JourneyValidationFeatures features) {

        // A new mock context per call means each test starts with an empty error list, which keeps
        // the element-count assertions exact.
        final ValidationContext context = new MockValidationContext();

        // The entity path is set before the push, so the context is rooted at the common part of
        // the availability input when validation runs.
        context.appendToEntityPath(Tags.middleware.request.AvailabilityInput.common);
        // The factory, features and default error set pushed here are what validate() finds in the
        // context; without the push the validators would have no features to read.
        context.pushContext(factory, features, JourneyValidationErrorsImpl.getDefaultInstance());
        return context;
    }

}
