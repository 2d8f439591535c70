/*
 * Tests InformativeBestPricingItineraryPricingRequester by filling it from a mocked
 * FareCommandsCommon and reading back the customer identifier, the cabin option and cross cabin
 * flags, API cabin codes, cabin ids and the cryptic cabin option string. The PowerMock runner and
 * PrepareForTest let setUp replace the static methods of ApiCabin and FareDatabaseHandler. They
 * also let it suppress the ApiCabinTypeIdSolver constructor, so getInstance() returns a Mockito
 * mock. setUp puts a MockSiteContext and a real Settings into a MockFareContext before the
 * requester is built. Each test stubs the mocks, calls fill, then checks a getter; cabin option
 * tests share a fill helper and a check helper.
 */
package com.dalrotia.ocg.standard.business.fare.pricingprocess;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.business.fare.MockFareContext;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareOptions;
import com.dalrotia.ocg.standard.business.farecommon.util.ApiCabin;
import com.dalrotia.ocg.standard.business.farecommon.util.ApiCabinTypeIdSolver;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.Mockito;
import org.powermock.api.mockito.PowerMockito;
import org.powermock.api.support.membermodification.MemberMatcher;
import org.powermock.api.support.membermodification.MemberModifier;
import org.powermock.core.classloader.annotations.PrepareForTest;
import org.powermock.modules.junit4.PowerMockRunner;

@RunWith(PowerMockRunner.class)
@PrepareForTest({ApiCabin.class, FareDatabaseHandler.class, ApiCabinTypeIdSolver.class})
public class TestInformativeBestPricingItineraryPricingRequester {

	// Expected cryptic tokens. checkCabinOption makes FareDatabaseHandler return the first three,
	// so each expected string is built from the same values the requester receives.
	private static final String TOKEN_CABIN_OPTION = "/K";
	private static final String TOKEN_SEPARATOR = ",";
	private static final String TOKEN_CROSS_CABIN = "+";
	// Expected result of getAllAPICabins, which is checked without any fill or stub.
	private static final String CRYPTIC_ALL_CABINS = "FCY";

	private InformativeBestPricingItineraryPricingRequester m_informativeBestPricingItineraryPricingRequester;
	private MockSiteContext m_mockSiteContext = null;
	private MockFareContext m_mockFareContext = null;
	private Settings m_mockSettings = null;
	private ApiCabinTypeIdSolver m_mockApiCabinTypeIdSolver = null;

	@Before
	public void setUp() throws Exception {
		m_mockSiteContext = new MockSiteContext();
		m_mockFareContext = new MockFareContext();
		m_mockSettings = new Settings();

		m_mockFareContext.setSiteContext(m_mockSiteContext);
		m_mockFareContext.setSettings(m_mockSettings);

		// The phase parameter is put on the site context before Settings is initialized from that
		// context.
		m_mockSiteContext.putParameter("SITE_FAR_TIPNRQ_PHASE", new Integer(0));
		m_mockSettings.standardInitWithFlowSignature(null, m_mockSiteContext);

		// After mockStatic, unstubbed static calls on these classes return Mockito defaults, so
		// cabin conversion yields null unless a test stubs it.
		PowerMockito.mockStatic(ApiCabin.class);
		PowerMockito.mockStatic(FareDatabaseHandler.class);

		// Disable the constructor
		MemberModifier.suppress(MemberMatcher.constructor(ApiCabinTypeIdSolver.class));

		// Set the mock for the static method getInstance()
		PowerMockito.mockStatic(ApiCabinTypeIdSolver.class);
		// Every getInstance() call now returns this one mock, on which testGetAPICabinId stubs the
		// cabin code lookup.
		m_mockApiCabinTypeIdSolver = Mockito.mock(ApiCabinTypeIdSolver.class);
		Mockito.when(ApiCabinTypeIdSolver.getInstance()).thenReturn(m_mockApiCabinTypeIdSolver);

		// The requester is built last, after all static stubs are in place.
		m_informativeBestPricingItineraryPricingRequester = new InformativeBestPricingItineraryPricingRequester(
				m_mockFareContext, false);
	}

	@Test
	public void testGetCustomerIdentifier() throws Exception {
		// The identifier is an arbitrary string; the test checks that fill passes it through
		// unchanged from FareOptions.
		final String customerIdentifier = "48906348860";

		// mock command
		FareCommandsCommon pricingCommandSolver = Mockito.mock(FareCommandsCommon.class);
		final FareOptions fareOptions = Mockito.mock(FareOptions.class);
		Mockito.when(fareOptions.getCustomerIdentifier()).thenReturn(customerIdentifier);
		Mockito.when(pricingCommandSolver.getFareOptions()).thenReturn(fareOptions);

		// fill command
		m_informativeBestPricingItineraryPricingRequester.fill(pricingCommandSolver, null);
		Assert.assertEquals(customerIdentifier, m_informativeBestPricingItineraryPricingRequester.getCustomerIdentifier());
	}

	@Test
	public void testUseCabinOption() throws Exception {

		// mock command
		FareCommandsCommon pricingCommandSolver = Mockito.mock(FareCommandsCommon.class);
		// The same requester is filled twice with different stub values, so the test shows that
		// each fill replaces the earlier flag rather than keeping it.
		Mockito.when(pricingCommandSolver.useCabinOption()).thenReturn(Boolean.FALSE);

		// tested
		m_informativeBestPricingItineraryPricingRequester.fill(pricingCommandSolver, null);

		// verification
		Assert.assertFalse(m_informativeBestPricingItineraryPricingRequester.useCabinOption());

		// other part
		Mockito.when(pricingCommandSolver.useCabinOption()).thenReturn(Boolean.TRUE);

		// tested
		m_informativeBestPricingItineraryPricingRequester.fill(pricingCommandSolver, null);

		// verification
		Assert.assertTrue(m_informativeBestPricingItineraryPricingRequester.useCabinOption());
	}

	@Test
	public void testUseCrossCabin() throws Exception {

		// mock command
		FareCommandsCommon pricingCommandSolver = Mockito.mock(FareCommandsCommon.class);
		// As with the cabin option, the second fill must replace the FALSE read by the first.
		Mockito.when(pricingCommandSolver.useCrossCabin()).thenReturn(Boolean.FALSE);

		// tested
		m_informativeBestPricingItineraryPricingRequester.fill(pricingCommandSolver, null);

		// verification
		Assert.assertFalse(m_informativeBestPricingItineraryPricingRequester.isCrossCabin());

		// other part
		Mockito.when(pricingCommandSolver.useCrossCabin()).thenReturn(Boolean.TRUE);

		// tested
		m_informativeBestPricingItineraryPricingRequester.fill(pricingCommandSolver, null);

		// verification
		Assert.assertTrue(m_informativeBestPricingItineraryPricingRequester.isCrossCabin());
	}

	@Test
	public void testGetAllAPICabins() throws Exception {

		// verification
		Assert.assertEquals(CRYPTIC_ALL_CABINS, m_informativeBestPricingItineraryPricingRequester.getAllAPICabins());
	}

	@Test
	public void testGetAPICabins() throws Exception {

		// mock command
		FareCommandsCommon pricingCommandSolver = Mockito.mock(FareCommandsCommon.class);

		// mock cabin conversion
		String apiCabins = null;
		// A null conversion result must give a null API cabin string, not an empty one.
		Mockito.when(ApiCabin.convertInputCabinFromBe2apiWithApiOnly(Mockito.any(String.class))).thenReturn(apiCabins);

		// tested
		m_informativeBestPricingItineraryPricingRequester.fill(pricingCommandSolver, null);

		// verification
		Assert.assertNull(m_informativeBestPricingItineraryPricingRequester.getAPICabins());

		// other part
		apiCabins = "Y";
		// Each restub and refill replaces the earlier value: first "Y", then the two-letter "YC".
		Mockito.when(ApiCabin.convertInputCabinFromBe2apiWithApiOnly(Mockito.any(String.class))).thenReturn(apiCabins);

		// tested
		m_informativeBestPricingItineraryPricingRequester.fill(pricingCommandSolver, null);

		// verification
		Assert.assertNotNull(m_informativeBestPricingItineraryPricingRequester.getAPICabins());
		Assert.assertEquals(apiCabins.length(), m_informativeBestPricingItineraryPricingRequester.getAPICabins().length());
		Assert.assertEquals(apiCabins, m_informativeBestPricingItineraryPricingRequester.getAPICabins());

		// other part
		StringBuilder apiCabinCodeSb = new StringBuilder();
		apiCabinCodeSb.append("Y");
		apiCabinCodeSb.append("C");
		String apiCabinsCode = apiCabinCodeSb.toString();
		Mockito.when(ApiCabin.convertInputCabinFromBe2apiWithApiOnly(Mockito.any(String.class))).thenReturn(apiCabinsCode);

		// tested
		m_informativeBestPricingItineraryPricingRequester.fill(pricingCommandSolver, null);

		// verification
		Assert.assertNotNull(m_informativeBestPricingItineraryPricingRequester.getAPICabins());
		Assert.assertEquals(apiCabinsCode.length(), m_informativeBestPricingItineraryPricingRequester.getAPICabins().length());
		Assert.assertEquals(apiCabinsCode, m_informativeBestPricingItineraryPricingRequester.getAPICabins());
	}

	@Test
	public void testGetAPICabinId() throws Exception {

		// mock command
		FareCommandsCommon pricingCommandSolver = Mockito.mock(FareCommandsCommon.class);

		// tested
		m_informativeBestPricingItineraryPricingRequester.fill(pricingCommandSolver, null);

		// verification
		Assert.assertNull(m_informativeBestPricingItineraryPricingRequester.getAPICabinId(null));

		// other part
		final String requestedCabin = "Z";
		final Integer requestedCabinId = 3;
		// The solver mock maps "Z" to 3, and the requester is expected to return exactly what the
		// solver gives for that cabin.
		Mockito.when(m_mockApiCabinTypeIdSolver.getRequestedCabinApiCode(requestedCabin)).thenReturn(
				requestedCabinId);

		// tested
		m_informativeBestPricingItineraryPricingRequester.fill(pricingCommandSolver, null);

		// verification
		Assert.assertNotNull(m_informativeBestPricingItineraryPricingRequester.getAPICabinId(requestedCabin));
		Assert.assertEquals(requestedCabinId, m_informativeBestPricingItineraryPricingRequester.getAPICabinId(requestedCabin));
	}

	// Stubs both flags and the cabin conversion on a fresh command mock, then fills the requester;
	// callers follow with checkCabinOption.
	private void fillRequesterForCabinOptionWithUseCase(boolean cabinOption, boolean crossCabin,
			String apiCabins) {

		// mock command
		FareCommandsCommon pricingCommandSolver = Mockito.mock(FareCommandsCommon.class);
		Mockito.when(pricingCommandSolver.useCabinOption()).thenReturn(Boolean.valueOf(cabinOption));
		Mockito.when(pricingCommandSolver.useCrossCabin()).thenReturn(Boolean.valueOf(crossCabin));

		// mock cabin conversion
		Mockito.when(ApiCabin.convertInputCabinFromBe2apiWithApiOnly(Mockito.any(String.class))).thenReturn(apiCabins);

		// tested
		m_informativeBestPricingItineraryPricingRequester.fill(pricingCommandSolver, null);
	}

	@Test
	public void testGetCabinOptionValueWithoutCabinOption() throws Exception {
		// tested
		fillRequesterForCabinOptionWithUseCase(false, false, null);

		// expected value
		final StringBuilder sbResult = new StringBuilder();
		// Without the cabin option the expected value is the token followed by all cabins, "/K" +
		// "FCY" = "/KFCY", even though conversion returns null.
		sbResult.append(TOKEN_CABIN_OPTION);
		sbResult.append(CRYPTIC_ALL_CABINS);

		// verification
		checkCabinOption(sbResult.toString());
	}

	@Test
	public void testGetCabinOptionValueWithCabinOptionWithValue() throws Exception {

		// mock cabin conversion
		StringBuilder apiCabinCodeSb = new StringBuilder();
		apiCabinCodeSb.append("Y");
		apiCabinCodeSb.append("C");
		String apiCabinsCode = apiCabinCodeSb.toString();

		// tested
		fillRequesterForCabinOptionWithUseCase(true, false, apiCabinsCode);

		// expected value
		final StringBuilder sbResult = new StringBuilder();
		// With the cabin option and converted cabins "YC", those cabins take the place of the
		// all-cabins list: "/KYC".
		sbResult.append(TOKEN_CABIN_OPTION);
		sbResult.append(apiCabinsCode);

		// verification
		checkCabinOption(sbResult.toString());
	}

	@Test
	public void testGetCabinOptionValueWithCabinOptionWithValueAndCrossCabin() throws Exception {

		// mock cabin conversion
		String apiCabinsCode = "Y";

		// tested
		fillRequesterForCabinOptionWithUseCase(true, true, apiCabinsCode);

		// expected value
		final StringBuilder sbResult = new StringBuilder();
		// Cross cabin adds the separator and the cross token after the cabins: "/K" + "Y" + "," +
		// "+" = "/KY,+".
		sbResult.append(TOKEN_CABIN_OPTION);
		sbResult.append(apiCabinsCode);
		sbResult.append(TOKEN_SEPARATOR);
		sbResult.append(TOKEN_CROSS_CABIN);

		// verification
		checkCabinOption(sbResult.toString());
	}

	@Test
	public void testGetCabinOptionValueWithCabinOptionWithoutValue() throws Exception {

		// tested
		fillRequesterForCabinOptionWithUseCase(true, false, null);

		// verification
		checkCabinOption(TOKEN_CABIN_OPTION);
	}

	@Test
	public void testGetCabinOptionValueWithCabinOptionWithoutValueAndCrossCabin() throws Exception {

		// tested
		fillRequesterForCabinOptionWithUseCase(true, true, null);

		// verification
		checkCabinOption(TOKEN_CABIN_OPTION);
	}

	// Stubs the three FareDatabaseHandler token getters for the fare context's site context, then
	// reads getCabinOptionValue. The stubs are set after fill and before getCabinOptionValue reads
	// them, and the result must be non-empty and equal to the expected string.
	private void checkCabinOption(final String expectedCabinOption) {
		// Set the mock for FareDatabaseHandler's constants
		Mockito.when(FareDatabaseHandler.getCrypticCabinOption(m_mockFareContext.getSiteContext()))
				.thenReturn(TOKEN_CABIN_OPTION);
		Mockito.when(FareDatabaseHandler.getCrypticSeparator(m_mockFareContext.getSiteContext()))
				.thenReturn(TOKEN_SEPARATOR);
		Mockito.when(FareDatabaseHandler.getCrypticCrossCabin(m_mockFareContext.getSiteContext()))
				.thenReturn(TOKEN_CROSS_CABIN);

		// result
		String cabinOptionValue = m_informativeBestPricingItineraryPricingRequester.getCabinOptionValue();

		// verification
		Assert.assertNotNull(cabinOptionValue);
		Assert.assertTrue(cabinOptionValue.length() > 0);
		Assert.assertEquals(expectedCabinOption, cabinOptionValue);
	}
}
