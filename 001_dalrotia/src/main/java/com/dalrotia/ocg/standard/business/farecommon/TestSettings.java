/*
 * Checks how Settings reads site parameters from a mock site context during its initialisation
 * calls and while working out whether the fare program is activated. A setUp method gives every
 * test a fresh context that already carries the horizontal fare calculation flag. Further
 * parameters are added per test before the Settings call. PowerMock prepares ObjectFactoryService
 * so that one test can replace the static factory lookup of the PAF utility.
 */
package com.dalrotia.ocg.standard.business.farecommon;

import com.dalrotia.ocg.framework.servicelocator.ObjectFactoryService;
import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.rulesdriven.util.IUtilitiesPAF;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.Matchers;
import org.mockito.Mockito;
import org.powermock.api.mockito.PowerMockito;
import org.powermock.core.classloader.annotations.PrepareForTest;
import org.powermock.modules.junit4.PowerMockRunner;

/**
 *  Test class for {@link Settings}
 *
 */
@RunWith(PowerMockRunner.class)
@PrepareForTest({ObjectFactoryService.class})
public class TestSettings {

	// The site code and language are passed to each MockSiteContext built in setUp.
	private static final String SITECODE = "XDEFXDEF";
	private static final String LANGUAGE = "GB";
	
	private MockSiteContext mockSiteContext;

	@Before
	public void setUp() throws Exception {
		mockSiteContext = new MockSiteContext(SITECODE, LANGUAGE);
		// The flag is stored as a Boolean rather than the "TRUE" strings used elsewhere, and each
		// init variant below is expected to report it through mustSupplyHorFareCalc.
		mockSiteContext.putParameter("SITE_SUPPLY_HOR_FARE_CALC", true);
	}

	@Test
	public void testStandardInitWithCreationMode() {
		final Settings settings = new Settings();
		final int creationMode = 0;
		final FlowSignature flowSignature = new FlowSignature();

		settings.standardInitWithCreationMode(creationMode, flowSignature, mockSiteContext);
		Assert.assertTrue(settings.mustSupplyHorFareCalc());
	}

	@Test
	public void testStandardInitWithFlowSignature() {
		final Settings settings = new Settings();
		final FlowSignature flowSignature = new FlowSignature();

		settings.standardInitWithFlowSignature(flowSignature, mockSiteContext);
		Assert.assertTrue(settings.mustSupplyHorFareCalc());
	}

	@Test
	public void testStandardInit() {
		final Settings settings = new Settings();
		final int creationMode = 0;
		final FlowSignature flowSignature = new FlowSignature();

		settings.standardInit(creationMode, flowSignature, mockSiteContext);
		Assert.assertTrue(settings.mustSupplyHorFareCalc());
	}

	@Test
	public void testIsPricingByBackendPicingOptions(){
		final Settings settings = new Settings();
		
		mockSiteContext.putParameter("SITE_BACKEND_REPRICE_OPTS", "TRUE");

		FlowSignature flowSignature = Mockito.mock(FlowSignature.class);

		// The on-hold confirmation booking type, together with SITE_BACKEND_REPRICE_OPTS, is the
		// combination expected to switch on pricing by backend pricing options.
		Mockito.when(flowSignature.getBookingType()).thenReturn(FlowSignature.BOOKING_TYPE_ON_HOLD_CONFIRMATION);
		
		settings.standardInitWithFlowSignature(flowSignature, mockSiteContext);
		
		Assert.assertTrue(settings.isPricingByBackendPicingOptions());
	}

	// The same Settings instance is initialised three times, so each call must recompute the flag
	// rather than keep the previous value. With PAF enabled, the GDS codes 1A and 1W are expected
	// to activate the fare program and 1G is not.
	@Test
	public void testInitFareProgramActivatedPAF() {
		final Settings settings = new Settings();

		mockSiteContext.putParameter("SITE_MOP_PAF", "TRUE");

		mockSiteContext.putParameter("SITE_GDS_USED", "1A");
		settings.initFareProgramActivated(mockSiteContext);
		Assert.assertTrue(settings.isFareProgramActivated());
		
		mockSiteContext.putParameter("SITE_GDS_USED", "1W");
		settings.initFareProgramActivated(mockSiteContext);
		Assert.assertTrue(settings.isFareProgramActivated());

		mockSiteContext.putParameter("SITE_GDS_USED", "1G");
		settings.initFareProgramActivated(mockSiteContext);
		Assert.assertFalse(settings.isFareProgramActivated());
	}
	
	@Test
	public void testInitFareProgramActivatedNoPAF() {
		final Settings settings = new Settings();

		IUtilitiesPAF utilitiesPAF = Mockito.mock(IUtilitiesPAF.class);
		Mockito.when(utilitiesPAF.isPAFActivated(Matchers.any(SiteContext.class))).thenReturn(false);

		// The static factory is mocked so that instance(IUtilitiesPAF.class) returns the stub
		// above, whose isPAFActivated answers false for any context.
		PowerMockito.mockStatic(ObjectFactoryService.class);
		PowerMockito.when(ObjectFactoryService.instance(IUtilitiesPAF.class)).thenReturn(utilitiesPAF);

		settings.initFareProgramActivated(mockSiteContext);
		Assert.assertFalse(settings.isFareProgramActivated());
	}

}
