package com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.emulate;

import com.dalrotia.ocg.objectmodel.common.journey.RequestedDate;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedDateInfo;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.helper.middleware.request.AvailabilityInputHelper;
import com.dalrotia.ocg.objectmodel.helper.middleware.request.settings.ProductPreferenceHelper;
import com.dalrotia.ocg.objectmodel.middleware.ProviderAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystem;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CalendarModeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.DisplayPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.standard.business.travelshopper.provider.ConfigurationLoader;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.config.ConnectorManager;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.config.UnknownConnectorException;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.core.CoreProcessor;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.core.cache.RequestState;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.core.cache.RequestStateFilter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

import org.hamcrest.CoreMatchers;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentMatcher;
import org.mockito.Matchers;
import org.mockito.Mockito;
import org.powermock.api.mockito.PowerMockito;
import org.powermock.core.classloader.annotations.PrepareForTest;
import org.powermock.modules.junit4.PowerMockRunner;

@RunWith(PowerMockRunner.class)
@PrepareForTest({ ConnectorManager.class, ConfigurationLoader.class })
public class TestCalendarModeEmulator {

	// ===== Constants

	private static final String S_CONNECTOR_SUPPORTING_CALENDAR_MODE = "CONNECTOR_SUPPORTING_CALENDAR_MODE";
	private static final String S_CONNECTOR_NOT_SUPPORTING_CALENDAR_MODE = "CONNECTOR_NOT_SUPPORTING_CALENDAR_MODE";

	// ===== Setup & tear down

	/**
	 * System under test: CalendarModeEmulator<br/>
	 * Type of test: Unit Mock test<br/>
	 * <br/>
	 * Technical methods to run once per class.<br/>
	 * <br/>
	 * 
	 */
	@BeforeClass
	public static void setUpBeforeClass() {
	}

	/**
	 * System under test: CalendarModeEmulator<br/>
	 * Type of test: Unit Mock test<br/>
	 * <br/>
	 * Installs the unit mock test information and expectation for each of the
	 * tests.
	 * 
	 */
	@SuppressWarnings({ "unchecked" })
	@Before
	public void setUp() {
		// Static singleton ConfigurationLoader class.
		PowerMockito.mockStatic(ConfigurationLoader.class);

		// Connector manager mock: only Service.isCalendarModeSupported() is answered for the known connectors.
		ConnectorManager connectorManager = Mockito.mock(ConnectorManager.class, Mockito.RETURNS_DEEP_STUBS);
		// getProviderConnectorDescriptor declares UnknownConnectorException. Calling it on the
		// mock while stubbing is not expected to throw, so the test fails if it does.
		try {
			// Deep stubs let the whole call chain down to isCalendarModeSupported() be stubbed in
			// one statement, separately for each connector name.
			PowerMockito.when(
					connectorManager.getProviderConnectorDescriptor(
							Matchers.eq(S_CONNECTOR_SUPPORTING_CALENDAR_MODE)).getAvailabilityService()
					.isCalendarModeSupported()).thenReturn(Boolean.TRUE);
			PowerMockito.when(
					connectorManager.getProviderConnectorDescriptor(
							Matchers.eq(S_CONNECTOR_NOT_SUPPORTING_CALENDAR_MODE)).getAvailabilityService()
					.isCalendarModeSupported()).thenReturn(Boolean.FALSE);
			// Catch-all stub: any name other than the two known connectors makes the descriptor
			// lookup throw UnknownConnectorException. The unknown-connector test relies on this.
			// The comparison ignores case, so a known name in another case is not treated as
			// unknown.
			PowerMockito.when(
					connectorManager.getProviderConnectorDescriptor(Matchers.argThat(new ArgumentMatcher<String>() {
						public boolean matches(Object argument) {
							String connectorName = (String) argument;
							return !S_CONNECTOR_NOT_SUPPORTING_CALENDAR_MODE.equalsIgnoreCase(connectorName)
									&& !S_CONNECTOR_SUPPORTING_CALENDAR_MODE.equalsIgnoreCase(connectorName);
						};
					}))).thenThrow(new UnknownConnectorException(""));
		} catch (UnknownConnectorException e) {
			Assert.fail("UnknownConnectorException raised mocking Service.isCalendarModeSupported().");
		}
		// ConnectorManager.getInstance() is stubbed to return the mock built above, so the
		// emulator sees only these connector answers.
		PowerMockito.mockStatic(ConnectorManager.class);
		PowerMockito.when(ConnectorManager.getInstance()).thenReturn(connectorManager);
	}

	/**
	 * System under test: CalendarModeEmulator<br/>
	 * Type of test: Unit Mock test<br/>
	 * <br/>
	 * Technical method to run after each test.<br/>
	 * <br/>
	 * 
	 */
	@After
	public void tearDown() {
	}

	/**
	 * System under test: CalendarModeEmulator<br/>
	 * Type of test: Unit Mock test<br/>
	 * <br/>
	 * Technical methods to run once per class when the test is end.<br/>
	 * <br/>
	 * 
	 */
	@AfterClass
	public static void tearDownAfterClass() {
	}

	// ===== Tests

	/**
	 * System under test: CalendarModeEmulator<br/>
	 * Class under test: CalendarModeEmulator<br/>
	 * Methods under test: getEmulation method<br/>
	 * Type of test: Unit Mock test<br/>
	 * <br/>
	 * Tests that an emulation of the Calendar mode is returned for the
	 * relevant product preference if the calendar mode is not supported by the
	 * connector and there is a date range to search within in the product
	 * preference.<br/>
	 * <br/>
	 * 
	 */
	@Test
	public void testGetEmulation_calendarModeNotSupported_notSubsequentRequest_dateRange() {
		final String providerConnectorName = S_CONNECTOR_NOT_SUPPORTING_CALENDAR_MODE;

		// Input availability.
		final byte dayRange = 3;
		// With id 2, the helper gives the non-calendar preference the id 4.
		final int productPreferenceIdOfProductPreferenceHavingTheCalendarMode = 2;
		AvailabilityInput input = createAvailabilityInput(providerConnectorName, dayRange,
				productPreferenceIdOfProductPreferenceHavingTheCalendarMode);

		// createAvailabilityInput always adds two preferences; only the second one has calendar
		// mode.
		Assert.assertEquals("The availability input must have two product preferences.", Integer.valueOf(2),
				Integer.valueOf(input.getRequestsSize()));

		// Method under test.
		FunctionalEmulator.Emulation emulation = CalendarModeEmulator.getEmulation(providerConnectorName, input,
				null, null, null);

		Assert.assertNotNull(
				"There should be an emulation returned in case the calendar mode is not natively supported by the connector.",
				emulation);
		Assert.assertTrue("The emulation must have type " + CalendarModeEmulator.class.getSimpleName() + ".",
				emulation.emulator instanceof CalendarModeEmulator);
		Assert.assertEquals("The must be the calendar emulation for only one product preference.", Integer.valueOf(1),
				Integer.valueOf(emulation.originalPreferenceIds.size()));
		Assert.assertEquals("The calendar emulation must be for product preference having id: "
				+ productPreferenceIdOfProductPreferenceHavingTheCalendarMode + ".",
				Integer.valueOf(productPreferenceIdOfProductPreferenceHavingTheCalendarMode),
				emulation.originalPreferenceIds.iterator().next());
	}

	/**
	 * System under test: CalendarModeEmulator<br/>
	 * Class under test: CalendarModeEmulator<br/>
	 * Methods under test: getEmulation method<br/>
	 * Type of test: Unit Mock test<br/>
	 * <br/>
	 * Tests that an emulation of the Calendar mode is not returned for the
	 * relevant product preference if the calendar mode is not supported by the
	 * connector and there is no date range to search within in the product
	 * preference.<br/>
	 * <br/>
	 * 
	 */
	@Test
	public void testGetEmulation_calendarModeNotSupported_notSubsequentRequest_noDateRange() {
		final String providerConnectorName = S_CONNECTOR_NOT_SUPPORTING_CALENDAR_MODE;

		// Input availability.
		final byte noDayRange = 0;
		final int productPreferenceIdOfProductPreferenceHavingTheCalendarMode = 2;
		AvailabilityInput input = createAvailabilityInput(providerConnectorName, noDayRange,
				productPreferenceIdOfProductPreferenceHavingTheCalendarMode);

		// Method under test.
		FunctionalEmulator.Emulation emulation = CalendarModeEmulator.getEmulation(providerConnectorName, input,
				null, null, null);

		Assert.assertNull("There should be no emulation returned in case no date range is requested.", emulation);
	}

	/**
	 * System under test: CalendarModeEmulator<br/>
	 * Class under test: CalendarModeEmulator<br/>
	 * Methods under test: getEmulation method<br/>
	 * Type of test: Unit Mock test<br/>
	 * <br/>
	 * Tests that an emulation of the Calendar mode is not returned if the
	 * calendar mode is supported by the connector.<br/>
	 * <br/>
	 * 
	 */
	@Test
	public void testGetEmulation_calendarModeSupported() {
		final String providerConnectorName = S_CONNECTOR_SUPPORTING_CALENDAR_MODE;

		// Input availability.
		AvailabilityInput input = null;

		// Method under test.
		FunctionalEmulator.Emulation emulation = CalendarModeEmulator.getEmulation(providerConnectorName, input,
				null, null, null);

		Assert.assertNull("There should be no emulation returned in case the calendar mode is natively supported by the connector.",
				emulation);
	}

	/**
	 * System under test: CalendarModeEmulator<br/>
	 * Class under test: CalendarModeEmulator<br/>
	 * Methods under test: getEmulation method<br/>
	 * Type of test: Unit Mock test<br/>
	 * <br/>
	 * Tests that an emulation of the Calendar mode is not returned if the
	 * connector is unknown.<br/>
	 * <br/>
	 * 
	 */
	@Test
	public void testGetEmulation_unknownConnector() {
		// Any name other than the two known connectors hits the catch-all stub that throws
		// UnknownConnectorException.
		final String providerConnectorName = "TOTO";

		// Input availability.
		AvailabilityInput availabilityInput = null;

		// Method under test.
		FunctionalEmulator.Emulation emulation = CalendarModeEmulator.getEmulation(providerConnectorName,
				availabilityInput, null, null, null);

		Assert.assertNull("There should be no emulation returned in case the connector is unknown.", emulation);
	}

	/**
	 * System under test: CalendarModeEmulator<br/>
	 * Class under test: CalendarModeEmulator<br/>
	 * Methods under test: getEmulation method<br/>
	 * Type of test: Unit Mock test<br/>
	 * <br/>
	 * Tests that an emulation of the Calendar mode is returned for the
	 * relevant product preference if the calendar mode is not supported by the
	 * connector and there is a date range to search within in the subsequent
	 * request. Additionally, the test checks that the preference id of the
	 * request state is reassigned to the requests of the new subsequent request
	 * whose it was generated from.<br/>
	 * <br/>
	 * 
	 */
	@Test
	public void testGetEmulation_calendarModeNotSupported_subsequentRequest() {
		final String providerConnectorName = S_CONNECTOR_NOT_SUPPORTING_CALENDAR_MODE;

		// Input availability.
		final byte dayRange = 3;
		// The helper gives the non-calendar first preference the id 8, which differs from this
		// targeted id.
		final int productPreferenceIdOfTheTargetedRequestState = 6;

		// Availability input data retrieved from the first request state.
		Collection<Integer> journeyKeys = new ArrayList<Integer>(1);
		journeyKeys.add(Integer.valueOf(9));
		// Two request states are used. The first carries only a core input with no product
		// preference. The second carries the targeted preference with id 6.
		Collection<RequestState> requestStates = new ArrayList<RequestState>(2);
		ProviderAvailabilityInput providerAvailabilityInput;
		{
			CoreAvailabilityInput common = new CoreAvailabilityInput();
			RequestState requestState = Mockito.mock(RequestState.class);
			providerAvailabilityInput = new ProviderAvailabilityInput();
			providerAvailabilityInput.setCoreInput(common);
			PowerMockito.when(requestState.getInput()).thenReturn(providerAvailabilityInput);
			requestStates.add(requestState);
		}

		// New subsequent input availability.
		AvailabilityInput availabilityInput = createAvailabilityInput(providerConnectorName, dayRange,
				productPreferenceIdOfTheTargetedRequestState);

		// Availability input data retrieved from the request state having the targeted product preference id.
		{
			providerAvailabilityInput = new ProviderAvailabilityInput();
			// The request state shares the core input object of availabilityInput rather than a
			// separate copy.
			providerAvailabilityInput.setCoreInput(availabilityInput.getCommon());
			providerAvailabilityInput.setProductPreference(AvailabilityInputHelper.getProductPreferenceById(
					availabilityInput, productPreferenceIdOfTheTargetedRequestState));

			RequestState requestState = Mockito.mock(RequestState.class);
			PowerMockito.when(requestState.getInput()).thenReturn(providerAvailabilityInput);
			requestStates.add(requestState);
		}

		// Request state retriever mocking.
		CoreProcessor coreProcessor = Mockito.mock(CoreProcessor.class);

		// Matchers.same matches only this exact collection instance. getEmulation must pass
		// journeyKeys through to getRequestStates; a copy would get no stubbed answer.
		PowerMockito.when(coreProcessor.getRequestStates(Matchers.same(journeyKeys),
				Matchers.any(RequestStateFilter.class))).thenReturn(requestStates);

		// Before the call, the first preference has id 6 + 2 = 8, not 6. This makes the later
		// check of the reassigned id meaningful.
		Assert.assertThat("The first product preference of the availability input must not have the id of the targeted request state before calling the tested method.",
				Integer.valueOf(productPreferenceIdOfTheTargetedRequestState),
				CoreMatchers.not(CoreMatchers.equalTo(availabilityInput.getRequestAt(0).getId())));

		// Method under test.
		FunctionalEmulator.Emulation emulation = CalendarModeEmulator.getEmulation(providerConnectorName,
				availabilityInput, null, coreProcessor, journeyKeys);

		Assert.assertNotNull(
				"There should be an emulation returned in case the calendar mode is not natively supported by the connector.",
				emulation);
		Assert.assertTrue("The emulation must have type " + CalendarModeEmulator.class.getSimpleName() + ".",
				emulation.emulator instanceof CalendarModeEmulator);
		Assert.assertEquals("The must be the calendar emulation for only one product preference.", Integer.valueOf(1),
				Integer.valueOf(emulation.originalPreferenceIds.size()));
		Assert.assertEquals("The calendar emulation must be for product preference having id: "
				+ productPreferenceIdOfTheTargetedRequestState + ".",
				Integer.valueOf(productPreferenceIdOfTheTargetedRequestState),
				emulation.originalPreferenceIds.iterator().next());
		// The emulator must have given the first preference of the subsequent request the id 6
		// from the targeted request state.
		Assert.assertEquals("After the tested method is executed, the first product preference of the availability input must have the same id as the product preference of the targeted request state.",
				Integer.valueOf(productPreferenceIdOfTheTargetedRequestState),
				availabilityInput.getRequestAt(0).getId());
	}

	// ===== Helpers

	private static AvailabilityInput createAvailabilityInput(String providerConnectorName, final byte dayRange,
			int calendarModeProductPreferenceId) {
		AvailabilityInput input = new AvailabilityInput();

		CoreAvailabilityInput common = new CoreAvailabilityInput();
		input.setCommon(common);

		RequestedTransportationElement transportationElement = new RequestedTransportationElement();
		common.addElement(transportationElement);

		RequestedDate requestedDate = new RequestedDate();
		transportationElement.setDate(requestedDate);
		
		RequestedDateInfo origin = new RequestedDateInfo();
		requestedDate.setDateInfo(origin);
		
		// The current date is used; the tests check only the range, not the date itself.
		origin.setDate(new Date());
		// The range is symmetric around today. A dayRange of 0 means no date range, which is the
		// case where no emulation is expected.
		origin.setRangePlus(dayRange);
		origin.setRangeMinus(dayRange);

		// Product preference.
		ProductPreference firstPreference;
		ProductPreference secondPreference;
		{
			TargetSystemPath path = new TargetSystemPath();
			path.addSystem(providerConnectorName);

			{
				DisplayPreference displayPreference = new DisplayPreference();
				// The first preference gets the id calendarModeProductPreferenceId + 2 so that it
				// never equals the calendar one: 2 gives 4, 6 gives 8. It has no calendar mode, so
				// it must not be in the emulation.
				firstPreference = ProductPreferenceHelper.createProductPreference(
						calendarModeProductPreferenceId + 2, null,
						new TargetSystem[] { path }, true, null, null, null, displayPreference, null);
				input.addRequest(firstPreference);
			}

			{
				DisplayPreference secondDisplayPreference = new DisplayPreference();
				// Only the second preference asks for calendar mode. The tests therefore expect
				// exactly one emulated preference id, namely calendarModeProductPreferenceId.
				secondDisplayPreference.setCalendarMode(CalendarModeEnum.CALENDAR_ONLY);
				secondPreference = ProductPreferenceHelper.createProductPreference(
						calendarModeProductPreferenceId, null,
						new TargetSystem[] { path }, true, null, null, null, secondDisplayPreference, null);
				input.addRequest(secondPreference);
			}
		}

		return input;
	}
}
