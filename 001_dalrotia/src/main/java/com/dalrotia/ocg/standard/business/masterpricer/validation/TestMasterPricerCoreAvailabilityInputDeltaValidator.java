package com.dalrotia.ocg.standard.business.masterpricer.validation;

import com.dalrotia.ocg.objectmodel.common.journey.RequestedDate;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.helper.common.journey.JourneyObjectHelper;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInputDelta;
import com.dalrotia.ocg.objectmodel.middleware.request.RequestedElementDelta;
import com.dalrotia.ocg.standard.business.middleware.context.MockValidationContext;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.validation.AbstractTestValidation;

/**
 * TestMasterPricerCoreAvailabilityInputDeltaValidator is the Class testing the Master Pricer Core Availability Input Delta validation
 * 
 */
public class TestMasterPricerCoreAvailabilityInputDeltaValidator extends AbstractTestValidation {
    /**
     * Constructor that must call the super class constructor with the test name
     * 
     * @param name
     *            the test name
     */
    public TestMasterPricerCoreAvailabilityInputDeltaValidator(String name) {
	super(name);
    }

    /**
     * testValidateDeepWideOK: Test a normal round trip that is accepted
     * 
     * @throws Exception
     *             the exception
     */
    public void testValidateDeepWideOK() throws Exception {
	CoreAvailabilityInput coreAvailabilityInput = new CoreAvailabilityInput();

	// Deep master: outbound on day 18, return on day 26, with no date ranges added by the deep
	// helper.
	updateCoreAvailInputWithRoundTripDeepRequest(coreAvailabilityInput, "NCE", 2006, 11, 18, "JFK", 2006, 11, 26);

	// The delta widens both dates by one day each way (minus 1, plus 1), which is accepted against
	// a deep master.
	CoreAvailabilityInputDelta coreAvailabilityInputDelta = createCoreAvailabilityInputDelta(2006, 11, 18, 1, 1, 2006, 11, 26, 1, 1);

	checkEverythingIsOK(coreAvailabilityInputDelta, coreAvailabilityInput);
    }

    /**
     * testValidateWideDeepOK: Test a normal WideDeep that is accepted
     * 
     * @throws Exception
     *             the exception
     */
    public void testValidateWideDeepOK() throws Exception {
	CoreAvailabilityInput coreAvailabilityInput = new CoreAvailabilityInput();

	// Wide master: outbound window 18 to 19 (minus 0, plus 1), return window 25 to 26 (minus 1,
	// plus 0).
	updateCoreAvailInputWithRoundTripWideRequest(coreAvailabilityInput, "NCE", 2006, 11, 18, "JFK", 2006, 11, 26);

	// A delta with no ranges on either date, which is accepted against a wide master.
	CoreAvailabilityInputDelta coreAvailabilityInputDelta = createCoreAvailabilityInputDelta(2006, 11, 18, 0, 0, 2006, 11, 26, 0, 0);

	checkEverythingIsOK(coreAvailabilityInputDelta, coreAvailabilityInput);
    }

    /**
     * testValidateDeepDeepKO: Test a normal Deeprip that does not fit the master
     * 
     * @throws Exception
     *             the exception
     */
    public void testValidateDeepDeepKO() throws Exception {
	CoreAvailabilityInput coreAvailabilityInput = new CoreAvailabilityInput();

	updateCoreAvailInputWithRoundTripDeepRequest(coreAvailabilityInput, "NCE", 2006, 11, 18, "JFK", 2006, 11, 26);

	// A delta with no ranges against a deep master; expected to fail with 66011 as the only error.
	CoreAvailabilityInputDelta coreAvailabilityInputDelta = createCoreAvailabilityInputDelta(2006, 11, 18, 0, 0, 2006, 11, 26, 0, 0);

	checkError(coreAvailabilityInputDelta, coreAvailabilityInput, 66011);
    }

    /**
     * testValidateWideWideKO: Test a normal Wide wide that does not fit the master
     * 
     * @throws Exception
     *             the exception
     */
    public void testValidateWideWideKO() throws Exception {
	CoreAvailabilityInput coreAvailabilityInput = new CoreAvailabilityInput();

	updateCoreAvailInputWithRoundTripWideRequest(coreAvailabilityInput, "NCE", 2006, 11, 18, "JFK", 2006, 11, 26);

	// A ranged delta against a wide master; expected to fail with 66010 as the only error.
	CoreAvailabilityInputDelta coreAvailabilityInputDelta = createCoreAvailabilityInputDelta(2006, 11, 18, 1, 1, 2006, 11, 26, 1, 1);

	checkError(coreAvailabilityInputDelta, coreAvailabilityInput, 66010);
    }

    /**
     * testValidateWideDeepOutOfRange: Test outside the master band
     * 
     * @throws Exception
     *             the exception
     */
    public void testValidateWideDeepOutOfRange() throws Exception {
	CoreAvailabilityInput coreAvailabilityInput = new CoreAvailabilityInput();

	updateCoreAvailInputWithRoundTripWideRequest(coreAvailabilityInput, "NCE", 2006, 11, 18, "JFK", 2006, 11, 26);

	// The return moves to day 29, outside the master return window of 25 to 26 (26 minus 1, plus
	// 0), while the departure stays inside 18 to 19.
	CoreAvailabilityInputDelta coreAvailabilityInputDelta = createCoreAvailabilityInputDelta(2006, 11, 18, 0, 0, 2006, 11, 29, 0, 0);

	checkError(coreAvailabilityInputDelta, coreAvailabilityInput, 66013);
    }

    /**
     * testValidateWideDeepDifferentNumberOfChanges: Provide a different number of date changes compared to the master
     * 
     * @throws Exception
     *             the exception
     */
    public void testValidateWideDeepDifferentNumberOfChanges() throws Exception {
	CoreAvailabilityInput coreAvailabilityInput = new CoreAvailabilityInput();

	updateCoreAvailInputWithRoundTripWideRequest(coreAvailabilityInput, "NCE", 2006, 11, 18, "JFK", 2006, 11, 26);

	// Only one destination change is built, while the master round trip has elements at index 0
	// and 1.
	CoreAvailabilityInputDelta coreAvailabilityInputDelta = new CoreAvailabilityInputDelta();

	RequestedDate requestedDateChange = JourneyObjectHelper.createRequestedDateWithTimeWindow(2006, 11, 18, 0, 0, 0, 0);

	RequestedElementDelta requestedElementDelta = new RequestedElementDelta();
	requestedElementDelta.addDateChange(requestedDateChange);
	coreAvailabilityInputDelta.addDestinationChange(requestedElementDelta);

	checkError(coreAvailabilityInputDelta, coreAvailabilityInput, 66014);
    }

    /**
     * Updates the provided CoreAvailibilityInput deep request with a new one.
     * 
     * @param coreAvailabilityInput
     *            the object to update
     * @param airportFrom
     *            the departure airport
     * @param yearFrom
     * @param monthFrom
     * @param dayFrom
     *            the departure date values
     * @param airportTo
     *            the destination airport
     * @param yearTo
     * @param monthTo
     * @param dayTo
     *            the destination date values
     */
    private void updateCoreAvailInputWithRoundTripDeepRequest(CoreAvailabilityInput coreAvailabilityInput, String airportFrom, int yearFrom, int monthFrom, int dayFrom, String airportTo, int yearTo, int monthTo,
	    int dayTo) {

	// Delegates unchanged: unlike the wide variant, no date ranges are added.
	updateCoreAvailInputWithRoundTrip(coreAvailabilityInput, airportFrom, yearFrom, monthFrom, dayFrom, airportTo, yearTo, monthTo, dayTo);
    }

    /**
     * updateCoreAvailInputWithRoundTripWideRequest: Creates a core availability with a round trip and wide dates: +1,-1
     * 
     * @param coreAvailabilityInput
     *            the core availability input to fill
     * @param airportFrom
     *            departure airport
     * @param yearFrom
     *            departure dates
     * @param monthFrom
     * @param dayFrom
     * @param airportTo
     *            destination airport
     * @param yearTo
     *            destination dates
     * @param monthTo
     * @param dayTo
     */
    private void updateCoreAvailInputWithRoundTripWideRequest(CoreAvailabilityInput coreAvailabilityInput, String airportFrom, int yearFrom, int monthFrom, int dayFrom, String airportTo, int yearTo, int monthTo,
	    int dayTo) {

	// Must run first: the range helper reads elements 0 and 1 of the input, so the round trip has
	// to be in place.
	updateCoreAvailInputWithRoundTrip(coreAvailabilityInput, airportFrom, yearFrom, monthFrom, dayFrom, airportTo, yearTo, monthTo, dayTo);

	// Ranges are stored as bytes, so values above 127 would wrap; for example, 128 becomes -128.
	updateCoreAvailInputRoundTripWithDateRanges(coreAvailabilityInput, 0, 1, 1, 0);
    }

    /**
     * updateCoreAvailInputRoundTripWithDateRanges: Add departure dates, return date to the core availability input round trip request
     * 
     * @param coreAvailabilityInput
     *            the object to fill
     * @param minusRangeFrom
     *            departure 'minus' window
     * @param plusRangeFrom
     *            departure 'plus' window
     * @param minusRangeTo
     *            return dates 'minus' window
     * @param plusRangeTo
     *            return date 'plus' window
     */
    private void updateCoreAvailInputRoundTripWithDateRanges(CoreAvailabilityInput coreAvailabilityInput, int minusRangeFrom, int plusRangeFrom, int minusRangeTo, int plusRangeTo) {

	((RequestedTransportationElement) coreAvailabilityInput.getElementAt(0)).getDate().getDateInfo().setRangeMinus((byte) minusRangeFrom);
	((RequestedTransportationElement) coreAvailabilityInput.getElementAt(0)).getDate().getDateInfo().setRangePlus((byte) plusRangeFrom);

	((RequestedTransportationElement) coreAvailabilityInput.getElementAt(1)).getDate().getDateInfo().setRangeMinus((byte) minusRangeTo);
	((RequestedTransportationElement) coreAvailabilityInput.getElementAt(1)).getDate().getDateInfo().setRangePlus((byte) plusRangeTo);
    }

    /**
     * Creates a core availability input delta with an outbound and a return date change.
     * 
     * @param yearFrom
     *            departure year
     * @param monthFrom
     *            departure month
     * @param dayFrom
     *            departure day
     * @param minusRangeFrom
     *            departure minus range
     * @param plusRangeFrom
     *            departure plus range
     * @param yearTo
     *            return year
     * @param monthTo
     *            return month
     * @param dayTo
     *            return day
     * @param minusRangeTo
     *            return minus range
     * @param plusRangeTo
     *            return plus range
     * @return the delta
     */
    private CoreAvailabilityInputDelta createCoreAvailabilityInputDelta(int yearFrom, int monthFrom, int dayFrom, int minusRangeFrom, int plusRangeFrom, int yearTo, int monthTo, int dayTo, int minusRangeTo, int plusRangeTo) {

	CoreAvailabilityInputDelta coreAvailabilityInputDelta = new CoreAvailabilityInputDelta();

	// The last two arguments are always 0 here; only the dates and the day ranges vary between
	// tests.
	RequestedDate requestedDateChangeOut = JourneyObjectHelper.createRequestedDateWithTimeWindow(yearFrom, monthFrom, dayFrom, minusRangeFrom, plusRangeFrom, 0, 0);

	RequestedDate requestedDateChangeIn = JourneyObjectHelper.createRequestedDateWithTimeWindow(yearTo, monthTo, dayTo, minusRangeTo, plusRangeTo, 0, 0);

	RequestedElementDelta requestedElementDeltaOut = new RequestedElementDelta();

	RequestedElementDelta requestedElementDeltaIn = new RequestedElementDelta();

	requestedElementDeltaOut.addDateChange(requestedDateChangeOut);
	requestedElementDeltaIn.addDateChange(requestedDateChangeIn);

	// Outbound is added before return, the same order as the master elements at index 0 and 1.
	coreAvailabilityInputDelta.addDestinationChange(requestedElementDeltaOut);
	coreAvailabilityInputDelta.addDestinationChange(requestedElementDeltaIn);

	return coreAvailabilityInputDelta;
    }

    /**
     * Check everything is OK.
     * 
     * @param coreAvailabilityInputDelta
     *            the core availability input delta
     * @param coreAvailabilityInput
     *            the core availability input
     */
    private void checkEverythingIsOK(CoreAvailabilityInputDelta coreAvailabilityInputDelta, CoreAvailabilityInput coreAvailabilityInput) {
	// A fresh error list per check, so the count reflects this validation only.
	ErrorList errorList = new ErrorList();

	boolean success = MasterPricerCoreAvailabilityInputDeltaValidator.getInstanceOf().validate(coreAvailabilityInputDelta, coreAvailabilityInput, errorList, new MockValidationContext());

	assertTrue(success);
	// Any recorded entry fails the test, even when validate returns true.
	assertEquals(0, errorList.getElementCount());

    }

    /**
     * Check error.
     * 
     * @param coreAvailabilityInputDelta
     *            the core availability input delta
     * @param coreAvailabilityInput
     *            the core availability input
     * @param errorNumber
     *            the error number
     */
    private void checkError(CoreAvailabilityInputDelta coreAvailabilityInputDelta, CoreAvailabilityInput coreAvailabilityInput, int errorNumber) {
	// A fresh error list per check, so earlier errors cannot inflate the count.
	ErrorList errorList = new ErrorList();

	boolean success = MasterPricerCoreAvailabilityInputDeltaValidator.getInstanceOf().validate(coreAvailabilityInputDelta, coreAvailabilityInput, errorList, new MockValidationContext());

	assertTrue(!success);
	// Exactly one error: a case that raises the expected code together with any other error fails.
	assertEquals(1, errorList.getElementCount());
	// The single recorded error must carry the expected code.
	assertTrue(errorList.getError(errorNumber) != null);
    }
}
