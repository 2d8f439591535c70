/*
 * Checks how the core availability input update service rewrites requested times on a same-day
 * round trip, driven by a table of rows. Each test reads a row and puts its business gap, with
 * same-day management version 2, into the site context. It then builds a round trip whose two
 * bounds fall on one date about a month ahead. Pass tests validate and update that input and
 * compare its outbound time with the next row. Fail tests expect the update to throw an
 * overlapping flights error. The date comes from one static calendar that all instances share.
 */
package com.dalrotia.ocg.standard.business.masterpricer.input;

import com.dalrotia.ocg.objectmodel.common.journey.RequestedDate;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedLocation;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTime;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.helper.common.journey.JourneyObjectHelper;
import com.dalrotia.ocg.objectmodel.helper.common.location.LocationObjectHelper;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.TripTypeEnum;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.faredriven.FareDrivenMessages;
import com.dalrotia.ocg.standard.business.faredriven.input.CoreAvailabilityInputUpdateService;
import com.dalrotia.ocg.standard.business.masterpricer.validation.MasterPricerJourneyValidationFactory;
import com.dalrotia.ocg.standard.business.masterpricer.validation.MasterPricerJourneyValidationFeatures;
import com.dalrotia.ocg.standard.business.middleware.context.MockValidationContext;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityGroupValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;
import com.dalrotia.ocg.standard.business.middleware.validation.common.journey.JourneyValidationErrorsImpl;
import com.dalrotia.ocg.standard.business.middleware.validation.common.journey.JourneyValidationFactory;
import com.dalrotia.ocg.standard.business.middleware.validation.common.journey.JourneyValidationFeatures;
import com.dalrotia.ocg.standard.util.toolsManager.MockLocalToGMTDateService;

import java.util.Calendar;

public class TestSpecificTimeSameDayHandler extends AbstractTestUpdateService {

	/**
	 * Shared by every instance: the instance initializer reloads it from the mock clock, and setUp
	 * shifts it through m_cal, which refers to this same object.
	 */
	private static final Calendar NOW_GMT = Calendar.getInstance();
	
	//Rows come in pairs: an input row followed by its expected updated row.
	//Columns: outbound hour, minute, time window, inbound hour, minute, time window, business gap (hour -1 = no time info)
	private static int[][] staticTests = {
		{ 9, 0, 1, 16, 0, 1, 1},
		{ 10, 0, 2, 16, 0, 1, 1}, 
		{ 11, 0, 2, 20, 0, 2, 1},
		{ 13, 0, 4, 20, 0, 2, 1}, 
		{-1, 0, 2, 16, 0, 2, 1},
		{ 13, 0, 0, 16, 0, 2, 1}, 
		{-1, 0, 2, -1, 0, 2, 1}, 

		{ 11, 30, 0, 12, 30, 0, 1},
		{ 9, 0, 0, 16, 0, 0, 1},
		{ 12, 0, 3, 16, 0, 0, 1},
		{-1, 0, 0, 16, 0, 0, 1},
		{ 15, 0, 0, 16, 0, 0, 1},
		{-1, 0, 0, -1, 0, 0, 1},
		{ 11, 30, 0, 12, 30, 0, 1},
		
		{ 1, 0, 4, 11, 0, 4, 1},
		{ 3, 0, 3, 11, 0, 4, 1},					
	};

	//Inputs for which the update is expected to fail with an overlapping flights error
	private static int[][] staticTestsFaililureCases = {
		{ 8, 0, 2, -1, 0, 2, 1},
		{ 8, 0, 0, -1, 0, 0, 1},
	};

	{
		// Runs each time a test object is built, so the shared calendar is reloaded from the mock
		// GMT clock before setUp adjusts it.
		NOW_GMT.setTime(MockLocalToGMTDateService.getNowGMT());
	}
	
	private Calendar m_cal;
	
	@Override
	protected void setUp() throws Exception {
		super.setUp();
		// m_cal is not a copy, so the month shift and the field resets below change NOW_GMT
		// itself.
		m_cal = NOW_GMT; 
		m_cal.add(Calendar.MONTH, 1);
		m_cal.set(Calendar.HOUR, 0);
		m_cal.set(Calendar.MINUTE, 0);
		m_cal.set(Calendar.SECOND, 0);
		m_cal.set(Calendar.MILLISECOND, 0);
	}
	
	@Override
	protected void tearDown() throws Exception {
		super.tearDown();
		m_cal = null;
	}
	
	/**
	 * Must run before the input is built and validated, since checkValidation builds its features
	 * from m_siteContext. The gap comes from column 6 of the current row, which is 1 in every row.
	 */
	private void init(int  businessGap) {
		m_siteContext.putParameter("SITE_MP_SAMEDAY_MGMT_VER", new Integer(2));
		m_siteContext.putParameter("SITE_MP_SAMEDAY_BUSNS_GAP", new Integer(businessGap));
		
		synchronizeFixtureWithUpdatedSiteContext();
	}
	
	/**
	 * Each location uses the same code for airport and city, and its first location gets code type
	 * "IATA". Otherwise hour, min and tw become the date's time info.
	 */
	private static RequestedTransportationElement createRequestedTransportationElement(final int year, final int month, final int day, final int hour, final int min, final int tw, final String locationFrom, final String locationTo, final String country) {
		RequestedLocation from = LocationObjectHelper.createRequestedLocationWithAirportCityCountry(locationFrom, locationFrom, country, null);
		RequestedLocation to = LocationObjectHelper.createRequestedLocationWithAirportCityCountry(locationTo, locationTo, country, null);
		
		from.getLocationAt(0).setCodeType("IATA");
		to.getLocationAt(0).setCodeType("IATA");
		
		RequestedDate date = JourneyObjectHelper.createRequestedDate(year, month, day);
		
		//If negative, not set TimeInfo
		
		if (hour < 0) {
			date.setTimeInfo(null);
		} else {
			date.setTimeInfo(JourneyObjectHelper.createRequestedTimeInfo(hour, min, tw));
		}
		
		return JourneyObjectHelper.createRequestedTransportationElement(from, to, date, true);
	}
	
	/**
	 * Reads columns 0 to 5 of a row and ignores column 6. Both bounds take year, month and day
	 * from m_cal, so they share one date. The outbound goes "NCE" to "PAR" and the inbound comes
	 * back. The month is Calendar's zero-based value.
	 */
	private CoreAvailabilityInput createCoreAvailabilityInput(int[] params) {
		int outboundHour = params[0];
		int outboundMinute = params[1];
		int outboundTW = params[2];
		
		int inboundHour = params[3];
		int inboundMinute = params[4];
		int inboundTW = params[5];
		
		CoreAvailabilityInput result = new CoreAvailabilityInput();
		
		result.setTripType(TripTypeEnum.ROUND_TRIP);
		
		RequestedTransportationElement outbound = createRequestedTransportationElement(m_cal.get(Calendar.YEAR)
			, m_cal.get(Calendar.MONTH)
			, m_cal.get(Calendar.DAY_OF_MONTH)
			, outboundHour
			, outboundMinute
			, outboundTW
			, "NCE"
			, "PAR"
			, "FR");
		
		// Added first, so it is element 0, the only bound that compareCoreAvailInput checks.
		result.addElement(outbound);

		RequestedTransportationElement inbound = createRequestedTransportationElement(m_cal.get(Calendar.YEAR)
			, m_cal.get(Calendar.MONTH)
			, m_cal.get(Calendar.DAY_OF_MONTH)
			, inboundHour
			, inboundMinute
			, inboundTW
			, "PAR"
			, "NCE"
			, "FR");
		
		result.addElement(inbound);
		
		return result; 
	}

	/**
	 * Only element 0, the outbound, is compared, using RequestedTime.equals on the updated time
	 * info.
	 */
	private void compareCoreAvailInput(CoreAvailabilityInput changed, CoreAvailabilityInput expected) {
		RequestedTime changedTime = ((RequestedTransportationElement)changed.getElementAt(0)).getDate().getTimeInfo();
		RequestedTime expectedTime = ((RequestedTransportationElement)expected.getElementAt(0)).getDate().getTimeInfo();
		assertTrue(changedTime.equals(expectedTime));
	}
	
	/**
	 * no must be even so that no+1 is its expected row. The input must first pass master pricer
	 * journey validation before the update runs.
	 */
	private void staticPassTest(int no) throws FareFunctionalException {
		
		init(staticTests[no][6]);
		
		CoreAvailabilityInput input = createCoreAvailabilityInput(staticTests[no]);
		CoreAvailabilityInput expectedOutput = createCoreAvailabilityInput(staticTests[no+1]);
		
		checkValidation(input, true);
		
		final CoreAvailabilityInputUpdateService coreAvailabilityInputUpdateService = CoreAvailabilityInputUpdateService.getInstanceOf();
		CoreAvailabilityInput newCoreAvailabilityInput = coreAvailabilityInputUpdateService.update(input, m_updateServiceContext);		
		
		compareCoreAvailInput(newCoreAvailabilityInput, expectedOutput);
	}
	
	/**
	 * isFailing is set only when update throws a FareFunctionalException, whose error id must then
	 * be the possible overlapping flights id. If update returns normally, the last assert fails.
	 * No validation runs first here.
	 */
	private void staticFailTest(int no) {
		
		init(staticTestsFaililureCases[no][6]);
		
		CoreAvailabilityInput input = createCoreAvailabilityInput(staticTestsFaililureCases[no]);
		
		final CoreAvailabilityInputUpdateService coreAvailabilityInputUpdateService = CoreAvailabilityInputUpdateService.getInstanceOf();
		
		//Update should fail
		boolean isFailing = false;
		try {
			coreAvailabilityInputUpdateService.update(input, m_updateServiceContext);
		} catch (FareFunctionalException e) {
			isFailing = true;
			assertTrue("Should be overlapping error", FareDrivenMessages.POSSIBLE_OVERLAPPING_FLIGHTS.equals(e.getErrorId()));
		}
		assertTrue("Should fail", isFailing);
	}
	
	/**
	 * Errors go into a fresh ErrorList through a mock context that holds the master pricer journey
	 * factory and the features for m_siteContext. The group validator for the trip type checks all
	 * elements in one call, and its result must match isShouldBeValid.
	 */
	private ErrorList checkValidation(CoreAvailabilityInput availInput, final boolean isShouldBeValid) {
		ErrorList errorList = new ErrorList();
		ValidationContext validationContext = new MockValidationContext(errorList);
		
		JourneyValidationFactory factory = MasterPricerJourneyValidationFactory.getMasterPricerInstance();
		JourneyValidationFeatures features = new MasterPricerJourneyValidationFeatures(m_siteContext);
		
		validationContext.pushContext(factory, features, JourneyValidationErrorsImpl.getDefaultInstance());
		
		validationContext.setTripType(availInput.getTripType());

		EntityGroupValidatorInterface destinationDatesSequenceValidator = factory.getRequestedElementGroupValidator(availInput.getTripType());

		boolean isValid = destinationDatesSequenceValidator.validate(availInput.getElementsIterator(), availInput.getElementsSize(), "", validationContext);
		
		if (isShouldBeValid) {
			assertTrue("Shoud be valid", isValid);
		} else {
			assertTrue("It shoudn't be valid", !isValid);
		}
				
		return errorList;
	}

	public void testCASE_Ia() throws FareFunctionalException {
		staticPassTest(0);
	}

	public void testCASE_Ib() throws FareFunctionalException {
		staticPassTest(2);
	}

	public void testCASE_II() throws FareFunctionalException {
		staticPassTest(4);
	}

	public void testCASE_III() {
		staticFailTest(0);
	}

	public void testCASE_IV() throws FareFunctionalException {
		staticPassTest(6);
	}

	public void testCASE_V() throws FareFunctionalException {
		staticPassTest(8);
	}

	public void testCASE_VI() throws FareFunctionalException {
		staticPassTest(10);
	}
	
	public void testCASE_VII() {
		staticFailTest(1);
	}
	
	public void testCASE_VIII() throws FareFunctionalException {
		staticPassTest(12);
	}
	
	/**
	 * Rows 14 and 15: a 1:00 outbound with window 4 is expected to become 3:00 with window 3.
	 */
	public void testBothBoundsBeforeMidday() throws FareFunctionalException {
		staticPassTest(14);
	}
}
