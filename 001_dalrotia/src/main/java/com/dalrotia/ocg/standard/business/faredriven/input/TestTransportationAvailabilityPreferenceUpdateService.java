/*
 * Checks how TransportationAvailabilityPreferenceUpdateService.handleEnforceSupplier sets the
 * enforce-same-supplier flag on a GlobalTransportationAvailabilityPreference. Each test builds a
 * MockSiteContext, wraps it in a MockUpdateServiceContext, gets the service through getInstanceOf
 * and passes both to handleEnforceSupplier, which fills the preference in place. Only
 * SITE_ENFORCE_INCL_SUPP differs between the site setups; the other four parameters are the same
 * in every test. Together the tests show that a fresh preference takes its flag from that site
 * parameter, while a flag already set to true stays true even when the site parameter is false.
 */
package com.dalrotia.ocg.standard.business.faredriven.input;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.GlobalTransportationAvailabilityPreference;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.masterpricer.context.MasterPricerSiteSettings;
import com.dalrotia.ocg.standard.business.masterpricer.input.MockUpdateServiceContext;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.util.AbstractAirShopperTestCase;
import com.dalrotia.ocg.standard.util.toolsManager.MockLocalToGMTDateService;

import org.junit.Test;

public class TestTransportationAvailabilityPreferenceUpdateService
		extends
			AbstractAirShopperTestCase {

	/**
	 * Site parameter true and a preference flag that is not yet set: the flag must come out true.
	 */
	@Test
	public void testHandleEnforceSuppliers_TRUE() {
		final MockSiteContext lSiteContext = new MockSiteContext();
		lSiteContext.putParameter("SITE_ITA_PRECHECK_USE", "PHASE2_OFF");
		lSiteContext.putParameter("SITE_MP_SAMEDAY_MGMT_VER", 0);
		lSiteContext.putParameter("SITE_MP_CAL_SAMEDAY_OPT", "TEST");
		lSiteContext.putParameter("SITE_MP_CAL_SAMEDAY_NOON", 1);
		lSiteContext.putParameter("SITE_ENFORCE_INCL_SUPP", true);

		final MockUpdateServiceContext lUpdateServiceContext = new MockUpdateServiceContext(
				new DecodeCache(), lSiteContext,
				new MasterPricerSiteSettings(new Settings()),
				new MockLocalToGMTDateService(), new ErrorList());
		final TransportationAvailabilityPreferenceUpdateService tapUpdateService = TransportationAvailabilityPreferenceUpdateService
				.getInstanceOf();

		final GlobalTransportationAvailabilityPreference lNewTapref = new GlobalTransportationAvailabilityPreference();
		tapUpdateService.handleEnforceSupplier(lUpdateServiceContext,
				lNewTapref);
		// The null check runs first because assertTrue takes a primitive boolean, so an unset
		// Boolean would otherwise fail with a NullPointerException on unboxing.
		assertNotNull(lNewTapref.getEnforceSameSupplier());
		assertTrue(lNewTapref.getEnforceSameSupplier());

	}

	/**
	 * Mirror of the test above with the site parameter false: the unset flag must be filled in as
	 * false, not left null.
	 */
	@Test
	public void testHandleEnforceSuppliers_FALSE() {
		final MockSiteContext lSiteContext = new MockSiteContext();
		lSiteContext.putParameter("SITE_ITA_PRECHECK_USE", "PHASE2_OFF");
		lSiteContext.putParameter("SITE_MP_SAMEDAY_MGMT_VER", 0);
		lSiteContext.putParameter("SITE_MP_CAL_SAMEDAY_OPT", "TEST");
		lSiteContext.putParameter("SITE_MP_CAL_SAMEDAY_NOON", 1);
		lSiteContext.putParameter("SITE_ENFORCE_INCL_SUPP", false);

		MockUpdateServiceContext lUpdateServiceContext = new MockUpdateServiceContext(
				new DecodeCache(), lSiteContext,
				new MasterPricerSiteSettings(new Settings()),
				new MockLocalToGMTDateService(), new ErrorList());

		TransportationAvailabilityPreferenceUpdateService tapUpdateService = TransportationAvailabilityPreferenceUpdateService
				.getInstanceOf();

		GlobalTransportationAvailabilityPreference lNewTapref = new GlobalTransportationAvailabilityPreference();
		tapUpdateService.handleEnforceSupplier(lUpdateServiceContext,
				lNewTapref);
		assertNotNull(lNewTapref.getEnforceSameSupplier());
		assertFalse(lNewTapref.getEnforceSameSupplier());

	}

	/**
	 * Site parameter false, but the preference is set to true before the call: the existing true
	 * value must survive, so the site setting does not override a value the request already
	 * carries.
	 */
	@Test
	public void testHandleEnforceSuppliers() {
		final MockSiteContext lSiteContext = new MockSiteContext();
		lSiteContext.putParameter("SITE_ITA_PRECHECK_USE", "PHASE2_OFF");
		lSiteContext.putParameter("SITE_MP_SAMEDAY_MGMT_VER", 0);
		lSiteContext.putParameter("SITE_MP_CAL_SAMEDAY_OPT", "TEST");
		lSiteContext.putParameter("SITE_MP_CAL_SAMEDAY_NOON", 1);
		lSiteContext.putParameter("SITE_ENFORCE_INCL_SUPP", false);

		final MockUpdateServiceContext lUpdateServiceContext = new MockUpdateServiceContext(
				new DecodeCache(), lSiteContext,
				new MasterPricerSiteSettings(new Settings()),
				new MockLocalToGMTDateService(), new ErrorList());

		final TransportationAvailabilityPreferenceUpdateService tapUpdateService = TransportationAvailabilityPreferenceUpdateService
				.getInstanceOf();

		final GlobalTransportationAvailabilityPreference lNewTapref = new GlobalTransportationAvailabilityPreference();
		// This preset is the only thing that separates this case from
		// testHandleEnforceSuppliers_FALSE, which uses the same site setup.
		lNewTapref.setEnforceSameSupplier(true);
		tapUpdateService.handleEnforceSupplier(lUpdateServiceContext,
				lNewTapref);
		assertNotNull(lNewTapref.getEnforceSameSupplier());
		assertTrue(lNewTapref.getEnforceSameSupplier());

	}

}
