/*
 * Unit tests for CoreAvailabilityInputUpdateService, driving its update method with hand-built
 * CoreAvailabilityInput objects and checking what comes back. Each test assembles travellers, a
 * trip type, a distance unit and NCE–JFK journey elements dated in the year held by the shared
 * NOW_GMT calendar. Most tests then run the master pricer validator before calling update with the
 * inherited update context. The tests read the returned reference this way: the same instance
 * means nothing was changed, and a distinct instance is a modified copy whose fields are then
 * asserted. One test instead checks which command the fare-driven command factory builds for a
 * master pricer context.
 */
package com.dalrotia.ocg.standard.business.masterpricer.input;

import com.dalrotia.ocg.objectmodel.common.journey.RequestedDate;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedLocation;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTimeInfo;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTimeRange;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.helper.common.journey.JourneyObjectHelper;
import com.dalrotia.ocg.objectmodel.helper.common.location.LocationObjectHelper;
import com.dalrotia.ocg.objectmodel.helper.common.traveller.TravellerObjectHelper;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.DistanceUnitEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.TripTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.DisplayPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.faredriven.command.FareDrivenCommandFactory;
import com.dalrotia.ocg.standard.business.faredriven.command.FareDrivenHelper;
import com.dalrotia.ocg.standard.business.faredriven.input.CoreAvailabilityInputUpdateService;
import com.dalrotia.ocg.standard.business.faredriven.validation.FareDrivenTravellerValidationFeatures;
import com.dalrotia.ocg.standard.business.masterpricer.command.GroupedParallelMasterPricer;
import com.dalrotia.ocg.standard.business.masterpricer.context.MasterPricerContext;
import com.dalrotia.ocg.standard.business.masterpricer.context.MasterPricerContextBuilder;
import com.dalrotia.ocg.standard.business.masterpricer.validation.MasterPricerAvailabilityFactory;
import com.dalrotia.ocg.standard.business.masterpricer.validation.MasterPricerJourneyValidationFeatures;
import com.dalrotia.ocg.standard.business.middleware.command.CommandProcessInterface;
import com.dalrotia.ocg.standard.business.middleware.context.CommandContext;
import com.dalrotia.ocg.standard.business.middleware.context.MockValidationContext;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;
import com.dalrotia.ocg.standard.business.middleware.validation.availability.AvailabilityValidationErrorsImpl;
import com.dalrotia.ocg.standard.business.middleware.validation.availability.AvailabilityValidationFeaturesImpl;
import com.dalrotia.ocg.standard.util.toolsManager.MockLocalToGMTDateService;

import java.util.Calendar;

/**
 * Test suit for <code>CoreAvailabilityInputUpdateService</code>.
 */
@SuppressWarnings("deprecation")
public class TestCoreAvailabilityInputUpdateService extends
		AbstractTestUpdateService {

	/**
	 * Static, so every instance shares it; its initial time is replaced by the constructor, and
	 * only its YEAR field is read, to date every journey element.
	 */
	private static final Calendar NOW_GMT = Calendar.getInstance();

	public TestCoreAvailabilityInputUpdateService() {
		// Runs on each construction and sets the shared calendar from the mock GMT clock rather
		// than the system clock, so the year used by all date helpers comes from
		// MockLocalToGMTDateService.
		NOW_GMT.setTime(MockLocalToGMTDateService.getNowGMT());
	}

	/**
	 * Three travellers where the third is an accompanied "SPS" traveller tied to travellerOne; the
	 * update is expected to return a new instance, keep the spouse at index 2 and retype
	 * travellerOne at index 0 to "HOF". Index 1 is not checked.
	 */
	public void testUpdateTravellerListSpouse() throws FareFunctionalException {
		// Test traveller update
		CoreAvailabilityInput coreAvailabilityInput = new CoreAvailabilityInput();
		Traveller travellerOne = TravellerObjectHelper.createTraveller("ADT");
		Traveller travellerTwo = TravellerObjectHelper.createTraveller("ADT");
		// travellerOne is passed as the accompanied traveller here, which is the one at index 0
		// whose type the assertions check after the update.
		Traveller travellerSpouse = TravellerObjectHelper
				.createAccompaniedTraveller("SPS", travellerOne, 2);
		coreAvailabilityInput.addTraveller(travellerOne);
		coreAvailabilityInput.addTraveller(travellerTwo);
		coreAvailabilityInput.addTraveller(travellerSpouse);
		CoreAvailabilityInput newCoreAvailabilityInput = getUpdatedCoreAvailabilityInput(coreAvailabilityInput);
		assertTrue(newCoreAvailabilityInput != coreAvailabilityInput);
		// Codes are compared with equalsIgnoreCase, so a change in letter case alone would not
		// fail these assertions.
		assertTrue(newCoreAvailabilityInput.getTravellerAt(2).getType()
				.getCode().equalsIgnoreCase("SPS"));
		assertTrue(newCoreAvailabilityInput.getTravellerAt(0).getType()
				.getCode().equalsIgnoreCase("HOF"));

	}

	/**
	 * Same layout as the spouse test but with a "CMP" companion; after the update the companion
	 * keeps "CMP" at index 2 and travellerOne at index 0 is expected to become "CMA".
	 */
	public void testUpdateTravellerListCompanion()
			throws FareFunctionalException {
		// Test traveller update
		CoreAvailabilityInput coreAvailabilityInput = new CoreAvailabilityInput();
		Traveller travellerOne = TravellerObjectHelper.createTraveller("ADT");
		Traveller travellerTwo = TravellerObjectHelper.createTraveller("ADT");
		Traveller travellerCompanion = TravellerObjectHelper
				.createAccompaniedTraveller("CMP", travellerOne, 3);
		coreAvailabilityInput.addTraveller(travellerOne);
		coreAvailabilityInput.addTraveller(travellerTwo);
		coreAvailabilityInput.addTraveller(travellerCompanion);

		CoreAvailabilityInput newCoreAvailabilityInput = getUpdatedCoreAvailabilityInput(coreAvailabilityInput);
		assertTrue(newCoreAvailabilityInput != coreAvailabilityInput);
		assertTrue(newCoreAvailabilityInput.getTravellerAt(2).getType()
				.getCode().equalsIgnoreCase("CMP"));
		assertTrue(newCoreAvailabilityInput.getTravellerAt(0).getType()
				.getCode().equalsIgnoreCase("CMA"));
	}

	/**
	 * Trip type, distance unit and a validated single element are all set, so the update is
	 * expected to find nothing to change and return the very object it was given.
	 */
	public void testUpdateOneWayNoChange() throws Exception {
		CoreAvailabilityInput coreAvailabilityInput = new CoreAvailabilityInput();
		coreAvailabilityInput.setTripType(TripTypeEnum.ONE_WAY);
		coreAvailabilityInput.setDistanceUnit(DistanceUnitEnum.KILOMETERS);
		// Elements must be added before validation, because the validator runs on the populated
		// input; validation also appends one ADT traveller, so the input reaching update holds
		// exactly one traveller.
		updateCoreAvailInputWithOneWayElement(coreAvailabilityInput);
		validateCoreAvailabilityInput(coreAvailabilityInput);
		CoreAvailabilityInput newCoreAvailabilityInput = getUpdatedCoreAvailabilityInput(coreAvailabilityInput);
		// Reference equality is the signal here: the service hands back its argument when no
		// update applies.
		assertTrue(coreAvailabilityInput == newCoreAvailabilityInput);
	}

	/**
	 * The distance unit is left unset, so the update must supply one; the test expects a new
	 * instance carrying the context's default unit.
	 */
	public void testUpdateOneWayAddDefaultDistanceUnit() throws Exception {
		CoreAvailabilityInput coreAvailabilityInput = new CoreAvailabilityInput();
		coreAvailabilityInput.setTripType(TripTypeEnum.ROUND_TRIP);
		updateCoreAvailInputWithOneWayElement(coreAvailabilityInput);
		validateCoreAvailabilityInput(coreAvailabilityInput);
		CoreAvailabilityInput newCoreAvailabilityInput = getUpdatedCoreAvailabilityInput(coreAvailabilityInput);
		assertTrue(coreAvailabilityInput != newCoreAvailabilityInput);
		// The original still holds null, so the default is written only to the returned copy and
		// the argument is left as it was.
		assertEquals(null, coreAvailabilityInput.getDistanceUnit());
		assertEquals(m_updateServiceContext.getDefaultDistanceUnit(),
				newCoreAvailabilityInput.getDistanceUnit());
	}

	/**
	 * Round trip with both legs and an explicit KILOMETERS unit; like the one-way case, no change
	 * is expected and the same reference must come back.
	 */
	public void testUpdateRoundTripNoChange() throws Exception {
		CoreAvailabilityInput coreAvailabilityInput = new CoreAvailabilityInput();
		coreAvailabilityInput.setTripType(TripTypeEnum.ROUND_TRIP);
		coreAvailabilityInput.setDistanceUnit(DistanceUnitEnum.KILOMETERS);
		updateCoreAvailInputWithRoundTripElements(coreAvailabilityInput);
		validateCoreAvailabilityInput(coreAvailabilityInput);
		CoreAvailabilityInput newCoreAvailabilityInput = getUpdatedCoreAvailabilityInput(coreAvailabilityInput);
		assertTrue(coreAvailabilityInput == newCoreAvailabilityInput);
	}

	/**
	 * Round-trip counterpart of the default-unit test: same legs with no distance unit, expecting
	 * a copy that holds the context default while the original stays null.
	 */
	public void testUpdateRoundTripAddDefaultDistanceUnit() throws Exception {
		CoreAvailabilityInput coreAvailabilityInput = new CoreAvailabilityInput();
		coreAvailabilityInput.setTripType(TripTypeEnum.ROUND_TRIP);
		updateCoreAvailInputWithRoundTripElements(coreAvailabilityInput);
		validateCoreAvailabilityInput(coreAvailabilityInput);
		CoreAvailabilityInput newCoreAvailabilityInput = getUpdatedCoreAvailabilityInput(coreAvailabilityInput);
		assertTrue(coreAvailabilityInput != newCoreAvailabilityInput);
		assertEquals(null, coreAvailabilityInput.getDistanceUnit());
		assertEquals(m_updateServiceContext.getDefaultDistanceUnit(),
				newCoreAvailabilityInput.getDistanceUnit());
	}

	/**
	 * Outbound and inbound are both on day 18 of month 8 and differ only in the last two arguments
	 * (0, 24 versus 0, 12). After the update both legs must carry a RequestedTimeInfo, the
	 * outbound must no longer be a departure date and the inbound must remain one.
	 */
	public void testUpdateDatesChangesSameDay() throws Exception {
		CoreAvailabilityInput coreAvailabilityInput = new CoreAvailabilityInput();
		coreAvailabilityInput.setTripType(TripTypeEnum.ROUND_TRIP);
		RequestedLocation from = createRequestedLocationWithAirportCityCountry(
				"NCE", "NCE", "FR");
		RequestedLocation to = createRequestedLocationWithAirportCityCountry(
				"JFK", "NYC", "US");
		RequestedDate outboundDate = JourneyObjectHelper
				.createRequestedDateWithTimeRange(NOW_GMT.get(Calendar.YEAR),
						8, 18, 0, 0, 0, 24);
		RequestedDate inboundDate = JourneyObjectHelper
				.createRequestedDateWithTimeRange(NOW_GMT.get(Calendar.YEAR),
						8, 18, 0, 0, 0, 12);
		RequestedTransportationElement outbound = JourneyObjectHelper
				.createRequestedTransportationElement(from, to, outboundDate,
						true);
		RequestedTransportationElement inbound = JourneyObjectHelper
				.createRequestedTransportationElement(to, from, inboundDate,
						true);
		coreAvailabilityInput.addElement(outbound);
		coreAvailabilityInput.addElement(inbound);
		validateCoreAvailabilityInput(coreAvailabilityInput);
		CoreAvailabilityInput newCoreAvailabilityInput = getUpdatedCoreAvailabilityInput(coreAvailabilityInput);
		// The cast assumes the update keeps the elements as RequestedTransportationElement
		// instances at the same positions 0 and 1.
		RequestedTransportationElement newTransportationElementOutbound = (RequestedTransportationElement) newCoreAvailabilityInput
				.getElementAt(0);
		RequestedTransportationElement newTransportationElementInbound = (RequestedTransportationElement) newCoreAvailabilityInput
				.getElementAt(1);
		assertTrue(coreAvailabilityInput != newCoreAvailabilityInput);
		assertTrue(newTransportationElementOutbound.getDate().getTimeInfo() instanceof RequestedTimeInfo);
		assertTrue(newTransportationElementInbound.getDate().getTimeInfo() instanceof RequestedTimeInfo);
		// Both legs were created with the departure flag set to true, so this assertion shows the
		// update clears it on the outbound leg only.
		assertTrue(!newTransportationElementOutbound.getIsDepartureDate());
		assertTrue(newTransportationElementInbound.getIsDepartureDate());
	}

	/**
	 * The inbound leg moves one day later (19 instead of 18); the expected outcome is the same as
	 * for the same-day case: RequestedTimeInfo on both legs, outbound flag cleared, inbound flag
	 * kept.
	 */
	public void testUpdateDatesChangesNearRequestedDates() throws Exception {
		CoreAvailabilityInput coreAvailabilityInput = new CoreAvailabilityInput();
		coreAvailabilityInput.setTripType(TripTypeEnum.ROUND_TRIP);
		RequestedLocation from = createRequestedLocationWithAirportCityCountry(
				"NCE", "NCE", "FR");
		RequestedLocation to = createRequestedLocationWithAirportCityCountry(
				"JFK", "NYC", "US");
		RequestedDate outboundDate = JourneyObjectHelper
				.createRequestedDateWithTimeRange(NOW_GMT.get(Calendar.YEAR),
						8, 18, 0, 0, 0, 24);
		RequestedDate inboundDate = JourneyObjectHelper
				.createRequestedDateWithTimeRange(NOW_GMT.get(Calendar.YEAR),
						8, 19, 0, 0, 0, 12);
		RequestedTransportationElement outbound = JourneyObjectHelper
				.createRequestedTransportationElement(from, to, outboundDate,
						true);
		RequestedTransportationElement inbound = JourneyObjectHelper
				.createRequestedTransportationElement(to, from, inboundDate,
						true);
		coreAvailabilityInput.addElement(outbound);
		coreAvailabilityInput.addElement(inbound);
		validateCoreAvailabilityInput(coreAvailabilityInput);
		CoreAvailabilityInput newCoreAvailabilityInput = getUpdatedCoreAvailabilityInput(coreAvailabilityInput);
		RequestedTransportationElement newTransportationElementOutbound = (RequestedTransportationElement) newCoreAvailabilityInput
				.getElementAt(0);
		RequestedTransportationElement newTransportationElementInbound = (RequestedTransportationElement) newCoreAvailabilityInput
				.getElementAt(1);
		assertTrue(coreAvailabilityInput != newCoreAvailabilityInput);
		assertTrue(newTransportationElementOutbound.getDate().getTimeInfo() instanceof RequestedTimeInfo);
		assertTrue(newTransportationElementInbound.getDate().getTimeInfo() instanceof RequestedTimeInfo);
		assertTrue(!newTransportationElementOutbound.getIsDepartureDate());
		assertTrue(newTransportationElementInbound.getIsDepartureDate());
	}

	/**
	 * Both dates use 1, 1 in the two positions that were 0, 0 in the earlier tests, with the
	 * inbound one day after the outbound.
	 */
	public void testUpdateDatesChangesPossibleOverlap() throws Exception {
		CoreAvailabilityInput coreAvailabilityInput = new CoreAvailabilityInput();
		coreAvailabilityInput.setTripType(TripTypeEnum.ROUND_TRIP);
		RequestedLocation from = createRequestedLocationWithAirportCityCountry(
				"NCE", "NCE", "FR");
		RequestedLocation to = createRequestedLocationWithAirportCityCountry(
				"JFK", "NYC", "US");
		RequestedDate outboundDate = JourneyObjectHelper
				.createRequestedDateWithTimeRange(NOW_GMT.get(Calendar.YEAR),
						8, 18, 1, 1, 0, 24);
		RequestedDate inboundDate = JourneyObjectHelper
				.createRequestedDateWithTimeRange(NOW_GMT.get(Calendar.YEAR),
						8, 19, 1, 1, 0, 12);
		RequestedTransportationElement outbound = JourneyObjectHelper
				.createRequestedTransportationElement(from, to, outboundDate,
						true);
		RequestedTransportationElement inbound = JourneyObjectHelper
				.createRequestedTransportationElement(to, from, inboundDate,
						true);
		coreAvailabilityInput.addElement(outbound);
		coreAvailabilityInput.addElement(inbound);
		validateCoreAvailabilityInput(coreAvailabilityInput);
		CoreAvailabilityInput newCoreAvailabilityInput = getUpdatedCoreAvailabilityInput(coreAvailabilityInput);
		RequestedTransportationElement newTransportationElementOutbound = (RequestedTransportationElement) newCoreAvailabilityInput
				.getElementAt(0);
		RequestedTransportationElement newTransportationElementInbound = (RequestedTransportationElement) newCoreAvailabilityInput
				.getElementAt(1);
		assertTrue(coreAvailabilityInput != newCoreAvailabilityInput);
		// The outbound keeps 1 on both sides, while the inbound's rangeMinus is expected to drop
		// from 1 to 0 and its rangePlus to stay at 1, so only the inbound lower bound is narrowed.
		assertEquals(1, newTransportationElementOutbound.getDate()
				.getDateInfo().getRangeMinus());
		assertEquals(1, newTransportationElementOutbound.getDate()
				.getDateInfo().getRangePlus());
		assertEquals(0, newTransportationElementInbound.getDate()
				.getDateInfo().getRangeMinus());
		assertEquals(1, newTransportationElementInbound.getDate()
				.getDateInfo().getRangePlus());
		assertTrue(newTransportationElementOutbound.getDate().getTimeInfo() instanceof RequestedTimeInfo);
		assertTrue(newTransportationElementInbound.getDate().getTimeInfo() instanceof RequestedTimeInfo);
		assertTrue(!newTransportationElementOutbound.getIsDepartureDate());
		assertTrue(newTransportationElementInbound.getIsDepartureDate());
	}

	/**
	 * One-way leg built with a time window (last two arguments 7 and 3); the update is expected to
	 * turn it into a RequestedTimeInfo with window 0 and hour 8.
	 */
	public void testUpdateTimeWindowTimeBeforeMinimumAvailabilityTimeInfo()
			throws FareFunctionalException {
		CoreAvailabilityInput coreAvailabilityInput = new CoreAvailabilityInput();
		coreAvailabilityInput.setTripType(TripTypeEnum.ONE_WAY);
		RequestedLocation from = createRequestedLocationWithAirportCityCountry(
				"NCE", "NCE", "FR");
		RequestedLocation to = createRequestedLocationWithAirportCityCountry(
				"JFK", "NYC", "US");
		RequestedDate outboundDate = JourneyObjectHelper
				.createRequestedDateWithTimeWindow(NOW_GMT.get(Calendar.YEAR),
						8, 4, 0, 0, 7, 3);
		RequestedTransportationElement outbound = JourneyObjectHelper
				.createRequestedTransportationElement(from, to, outboundDate,
						true);
		coreAvailabilityInput.addElement(outbound);
		validateCoreAvailabilityInput(coreAvailabilityInput);
		// validateCoreAvailabilityInput must pass with zero errors before the update runs, so the
		// window input has to be valid as it stands.
		CoreAvailabilityInput newCoreAvailabilityInput = getUpdatedCoreAvailabilityInput(coreAvailabilityInput);
		RequestedTransportationElement newTransportationElementOutbound = (RequestedTransportationElement) newCoreAvailabilityInput
				.getElementAt(0);
		assertTrue(coreAvailabilityInput != newCoreAvailabilityInput);
		assertTrue(newTransportationElementOutbound.getDate().getTimeInfo() instanceof RequestedTimeInfo);
		assertEquals(
				0,
				((RequestedTimeInfo) newTransportationElementOutbound.getDate()
						.getTimeInfo()).getTimeWindow());
		assertEquals(
				8,
				((RequestedTimeInfo) newTransportationElementOutbound.getDate()
						.getTimeInfo()).getTime().getHour());
	}

	/**
	 * Same expectation as the time-window case but the leg starts as a time range (last two
	 * arguments 4 and 10): the result is still a RequestedTimeInfo with window 0 and hour 8.
	 */
	public void testUpdateTimeWindowTimeBeforeMinimumAvailabilityTimeRange()
			throws FareFunctionalException {
		CoreAvailabilityInput coreAvailabilityInput = new CoreAvailabilityInput();
		coreAvailabilityInput.setTripType(TripTypeEnum.ONE_WAY);
		RequestedLocation from = createRequestedLocationWithAirportCityCountry(
				"NCE", "NCE", "FR");
		RequestedLocation to = createRequestedLocationWithAirportCityCountry(
				"JFK", "NYC", "US");
		RequestedDate outboundDate = JourneyObjectHelper
				.createRequestedDateWithTimeRange(NOW_GMT.get(Calendar.YEAR),
						8, 4, 0, 0, 4, 10);
		RequestedTransportationElement outbound = JourneyObjectHelper
				.createRequestedTransportationElement(from, to, outboundDate,
						true);
		coreAvailabilityInput.addElement(outbound);
		validateCoreAvailabilityInput(coreAvailabilityInput);
		CoreAvailabilityInput newCoreAvailabilityInput = getUpdatedCoreAvailabilityInput(coreAvailabilityInput);
		RequestedTransportationElement newTransportationElementOutbound = (RequestedTransportationElement) newCoreAvailabilityInput
				.getElementAt(0);
		assertTrue(coreAvailabilityInput != newCoreAvailabilityInput);
		assertTrue(newTransportationElementOutbound.getDate().getTimeInfo() instanceof RequestedTimeInfo);
		assertEquals(
				0,
				((RequestedTimeInfo) newTransportationElementOutbound.getDate()
						.getTimeInfo()).getTimeWindow());
		assertEquals(
				8,
				((RequestedTimeInfo) newTransportationElementOutbound.getDate()
						.getTimeInfo()).getTime().getHour());
	}

	/**
	 * A time window with 9 and 3 leads instead to a RequestedTimeRange from hour 8 to hour 12,
	 * plus a single warning in the update context's error list.
	 */
	public void testUpdateTimeWindowTimeAfterMinimumAvailabilityTimeWindow()
			throws FareFunctionalException {
		CoreAvailabilityInput coreAvailabilityInput = new CoreAvailabilityInput();
		coreAvailabilityInput.setTripType(TripTypeEnum.ONE_WAY);
		RequestedLocation from = createRequestedLocationWithAirportCityCountry(
				"NCE", "NCE", "FR");
		RequestedLocation to = createRequestedLocationWithAirportCityCountry(
				"JFK", "NYC", "US");
		RequestedDate outboundDate = JourneyObjectHelper
				.createRequestedDateWithTimeWindow(NOW_GMT.get(Calendar.YEAR),
						8, 4, 0, 0, 9, 3);
		RequestedTransportationElement outbound = JourneyObjectHelper
				.createRequestedTransportationElement(from, to, outboundDate,
						true);
		coreAvailabilityInput.addElement(outbound);
		validateCoreAvailabilityInput(coreAvailabilityInput);
		CoreAvailabilityInput newCoreAvailabilityInput = getUpdatedCoreAvailabilityInput(coreAvailabilityInput);
		RequestedTransportationElement newTransportationElementOutbound = (RequestedTransportationElement) newCoreAvailabilityInput
				.getElementAt(0);
		assertTrue(coreAvailabilityInput != newCoreAvailabilityInput);
		assertTrue(newTransportationElementOutbound.getDate().getTimeInfo() instanceof RequestedTimeRange);
		assertEquals(
				8,
				((RequestedTimeRange) newTransportationElementOutbound
						.getDate().getTimeInfo()).getTimeStart().getHour());
		assertEquals(
				12,
				((RequestedTimeRange) newTransportationElementOutbound
						.getDate().getTimeInfo()).getTimeEnd().getHour());
		// The count must be exactly 1, so the inherited context's error list may hold no other
		// entry at this point; any extra warning from the update fails the test.
		assertTrue(m_updateServiceContext.getErrorList().getElementCount() == 1);
		assertTrue(m_updateServiceContext.getErrorList().getError(7160) != null);
		// The error is looked up by number 7160, must be of type "W", and its sub-error must be
		// numbered 1011.
		assertTrue(m_updateServiceContext.getErrorList().getError(7160)
				.getErrorType().equalsIgnoreCase("W"));
		assertEquals(
				1011,
				m_updateServiceContext.getErrorList().getError(7160)
						.getSubError().getNumber());
	}

	/**
	 * Checks command selection rather than the update: a one-way core input is wrapped in an
	 * AvailabilityInput with a display preference for EUR, and the factory is expected to produce
	 * a GroupedParallelMasterPricer. Neither validation nor the update service is called here, and
	 * no traveller is added.
	 */
	public void testMasterPricerFactories() throws Exception {
		CoreAvailabilityInput coreAvailabilityInput = new CoreAvailabilityInput();
		coreAvailabilityInput.setTripType(TripTypeEnum.ONE_WAY);
		RequestedLocation from = createRequestedLocationWithAirportCityCountry(
				"NCE", "NCE", "FR");
		RequestedLocation to = createRequestedLocationWithAirportCityCountry(
				"JFK", "NYC", "US");
		RequestedDate outboundDate = JourneyObjectHelper
				.createRequestedDateWithTimeWindow(NOW_GMT.get(Calendar.YEAR),
						8, 4, 0, 0, 9, 3);
		RequestedTransportationElement outbound = JourneyObjectHelper
				.createRequestedTransportationElement(from, to, outboundDate,
						true);
		ProductPreference preferences = new ProductPreference();
		DisplayPreference dispPref = new DisplayPreference();
		dispPref.addPreferredCurrencyCode("EUR");
		preferences.setDisplayPreference(dispPref);
		coreAvailabilityInput.addElement(outbound);

		AvailabilityInput availabilityInput = new AvailabilityInput();
		availabilityInput.setCommon(coreAvailabilityInput);
		// The product preference travels as a request on the AvailabilityInput, while the journey
		// stays in the core part set by setCommon.
		availabilityInput.addRequest(preferences);

		ErrorList eList = new ErrorList();
		// A fresh ErrorList is given to the builder, so errors raised while building contexts do
		// not reach the inherited update context.
		MasterPricerContextBuilder contextBuilder = new MasterPricerContextBuilder(
				m_siteContext, eList);
		MasterPricerContext masterPricerContext =
		 (MasterPricerContext)contextBuilder.createBusinessContext();
		CommandContext masterPricerCommandContext = contextBuilder
				.createCommandContext(coreAvailabilityInput);
		// The factory receives the settings of the business context, the full availability input
		// and the command context built from the core input.
		CommandProcessInterface mpCommand = FareDrivenCommandFactory
				.createFareDrivenCommand(masterPricerContext.settings(),
						availabilityInput, masterPricerCommandContext);
		// Casting to Object keeps the instanceof compiling whatever the static relation between
		// the interface type and the class.
		assertTrue((Object) mpCommand instanceof GroupedParallelMasterPricer);
		// The EUR-only display preference must not be treated as a calendar request, which is
		// consistent with the grouped parallel command being chosen above.
		assertTrue(!FareDrivenHelper.isCalendar(dispPref));
	}

	/**
	 * Appends one NCE→JFK element on day 18 of month 8 in the NOW_GMT year; it sets no travellers,
	 * trip type or distance unit, so callers set those themselves.
	 */
	private void updateCoreAvailInputWithOneWayElement(
			CoreAvailabilityInput coreAvailabilityInput) {
		RequestedLocation from = createRequestedLocationWithAirportCityCountry(
				"NCE", "NCE", "FR");
		RequestedLocation to = createRequestedLocationWithAirportCityCountry(
				"JFK", "NYC", "US");
		RequestedTransportationElement outbound = JourneyObjectHelper
				.createRequestedTransportationElement(from, to, NOW_GMT.get(Calendar.YEAR), 8, 18);
		coreAvailabilityInput.addElement(outbound);
	}

	/**
	 * Appends an outbound NCE→JFK leg on day 18 and an inbound JFK→NCE leg on day 26 of month 8,
	 * in that order, so index 0 is outbound and index 1 inbound.
	 */
	private void updateCoreAvailInputWithRoundTripElements(
			CoreAvailabilityInput coreAvailabilityInput) {
		RequestedLocation from = createRequestedLocationWithAirportCityCountry(
				"NCE", "NCE", "FR");
		RequestedLocation to = createRequestedLocationWithAirportCityCountry(
				"JFK", "NYC", "US");
		RequestedTransportationElement outbound = JourneyObjectHelper
				.createRequestedTransportationElement(from, to, NOW_GMT.get(Calendar.YEAR), 8, 18);
		RequestedTransportationElement inbound = JourneyObjectHelper
				.createRequestedTransportationElement(to, from, NOW_GMT.get(Calendar.YEAR), 8, 26);
		coreAvailabilityInput.addElement(outbound);
		coreAvailabilityInput.addElement(inbound);
	}

	/**
	 * As the calls show, the from and to parameters receive an airport code and a city code, which
	 * go to the helper with the country and a null final argument.
	 */
	private RequestedLocation createRequestedLocationWithAirportCityCountry(
			String from, String to, String countryCode) {
		RequestedLocation location = LocationObjectHelper
				.createRequestedLocationWithAirportCityCountry(from, to,
						countryCode, null);
		// Only the location at index 0 gets the "IATA" code type; any further location built by
		// the helper keeps whatever code type it had.
		location.getLocationAt(0).setCodeType("IATA");
		return location;
	}

	/**
	 * Validates the input with the master pricer validator in a mock context and fails the test
	 * unless validation succeeds with an empty error list. It also appends an ADT traveller to the
	 * input, so calling it twice on one input adds two travellers.
	 */
	private void validateCoreAvailabilityInput(
			CoreAvailabilityInput coreAvailabilityInput) {
		coreAvailabilityInput.addTraveller(TravellerObjectHelper
				.createTraveller("ADT"));
		ErrorList errorList = new ErrorList();
		// Errors go to this local list, not to the update context's list, so later checks on
		// m_updateServiceContext see only what the update itself reports.
		ValidationContext validationContext = new MockValidationContext(
				errorList);
		MasterPricerAvailabilityFactory factory = MasterPricerAvailabilityFactory
				.getMasterPricerInstance();
		// The factory, the journey and traveller validation features built from m_siteContext and
		// the default error set are pushed together before validation; the validator is then taken
		// from the same factory.
		validationContext.pushContext(factory,
				new AvailabilityValidationFeaturesImpl(
						new MasterPricerJourneyValidationFeatures(m_siteContext),
						new FareDrivenTravellerValidationFeatures(m_siteContext)),
				AvailabilityValidationErrorsImpl.getDefaultInstance());
		EntityValidatorInterface coreAvailabilityInputValidator = factory
				.getCoreAvailabilityInputValidator();
		boolean success = coreAvailabilityInputValidator.validate(
				coreAvailabilityInput, validationContext);
		assertTrue(success);
		assertEquals(0, errorList.getElementCount());
	}

	/**
	 * Obtains the service through getInstanceOf and calls update with the inherited
	 * m_updateServiceContext, whose default distance unit and error list the tests assert against;
	 * a returned reference equal to the argument means no update applied.
	 */
	private CoreAvailabilityInput getUpdatedCoreAvailabilityInput(
			CoreAvailabilityInput coreAvailabilityInput)
			throws FareFunctionalException {
		CoreAvailabilityInputUpdateService coreAvailabilityInputUpdateService = CoreAvailabilityInputUpdateService
				.getInstanceOf();
		return coreAvailabilityInputUpdateService
				.update(coreAvailabilityInput, m_updateServiceContext);
	}

}
