package com.dalrotia.ocg.standard.business.air.availability.adaptor.request.preprocess.updateinput;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.LookupStrategyEnum;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedDateInfo;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.BackendAccessMethodEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.GlobalTransportationAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementSet;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.SearchTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.TransportationElementAvailabilityPreference;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import org.junit.Test;

/**
 * Tests AirAvailInputUpdater against a MockSiteContext whose parameters each test sets itself.
 * setUp builds an AvailabilityInput with a single request at index 0 that has a PricingOption and
 * the AVAILABILITY search type. Every test calls init(input) on the updater before the method
 * under test. That method is updatePricingOptionWithTposData, processWaitlist or
 * directAccessDateRangeConflictCheck, and the test then asserts on the objects it handed over.
 */
public class TestAirAvailInputUpdater extends ExtendedTestCase {

	/**
	 * Held as the interface type, so tests cast to MockSiteContext to put parameters.
	 */
	protected SiteContext siteContext;
	protected AirAvailInputUpdater airAvailInputUpdater;
	protected AvailabilityInput input;
	
	@Override
	protected void setUp() throws Exception {
		super.setUp();
		
		siteContext = new MockSiteContext();
		airAvailInputUpdater = new AirAvailInputUpdater();
		// The mock context is assigned straight to the field, which this same-package test can
		// reach.
		airAvailInputUpdater.m_siteContext = siteContext;
		
		input = new AvailabilityInput();
		
		input.addRequest(new ProductPreference());
		// The TPOS tests call methods on getPricingOption() without a null check, so a
		// PricingOption must be set here.
		input.getRequestAt(0).setPricingOption(new PricingOption());
		input.getRequestAt(0).setSearchType(SearchTypeEnum.AVAILABILITY);
	}

	/**
	 * Test TPOS/TSUP is filled if necessary and contains the correct values
	 */
	public void testUpdatePricingOptionWithTposData_OK() {
		
		// "CP1" goes on the input as the point-of-sale code; "CX" comes only from the site
		// parameter, never from the input.
		final String biasingPointOfSaleCode = "CP1";
		final String biasingPointOfSaleSupplerCode = "CX";
		
		((MockSiteContext)siteContext).putParameter("SITE_TPOS_ENABLED", Boolean.TRUE);
		((MockSiteContext)siteContext).putParameter("SITE_PUBLISH_MILES_AIRLIN", biasingPointOfSaleSupplerCode);
				
		// Only the point of sale is given; the supplier must be added by the updater.
		input.getRequestAt(0).getPricingOption().setBiasingPointOfSale(new CodeDescriptor());
		input.getRequestAt(0).getPricingOption().getBiasingPointOfSale().setCode(biasingPointOfSaleCode);		
		
		updatePricingOptionWithTposData();
		
		// Expected result: the "CP1" point of sale is kept and a supplier with code "CX" is
		// created from the site parameter.
		assertNotNull(input.getRequestAt(0).getPricingOption().getBiasingPointOfSale());		
		assertNotNull(input.getRequestAt(0).getPricingOption().getBiasingPointOfSaleSupplier());		
		assertEquals(biasingPointOfSaleCode, input.getRequestAt(0).getPricingOption().getBiasingPointOfSale().getCode());
		assertEquals(biasingPointOfSaleSupplerCode, input.getRequestAt(0).getPricingOption().getBiasingPointOfSaleSupplier().getCode());
	}
	
	/**
	 * Test No TPOS/TSUP is created if TPOS is disabled
	 */
	public void testUpdatePricingOptionWithTposData_TPOS_DISABLED() {
		
		// Same data as the OK case, but with SITE_TPOS_ENABLED false.
		final String biasingPointOfSaleCode = "CP1";
		final String biasingPointOfSaleSupplerCode = "CX";
		
		((MockSiteContext)siteContext).putParameter("SITE_TPOS_ENABLED", Boolean.FALSE);
		((MockSiteContext)siteContext).putParameter("SITE_PUBLISH_MILES_AIRLIN", biasingPointOfSaleSupplerCode);
				
		input.getRequestAt(0).getPricingOption().setBiasingPointOfSale(new CodeDescriptor());
		input.getRequestAt(0).getPricingOption().getBiasingPointOfSale().setCode(biasingPointOfSaleCode);		
		
		updatePricingOptionWithTposData();
		
		// Disabling TPOS is expected to clear the point of sale given in the input, not just skip
		// adding the supplier.
		assertNull(input.getRequestAt(0).getPricingOption().getBiasingPointOfSale());		
		assertNull(input.getRequestAt(0).getPricingOption().getBiasingPointOfSaleSupplier());		
	}
	
	/**
	 * Test No TPOS/TSUP is created if it is not mdw access
	 */
	public void testUpdatePricingOptionWithTposData_DIRECT_ACCESS() {
		
		final String biasingPointOfSaleCode = "CP1";
		final String biasingPointOfSaleSupplerCode = "CX";
		
		((MockSiteContext)siteContext).putParameter("SITE_TPOS_ENABLED", Boolean.TRUE);
		((MockSiteContext)siteContext).putParameter("SITE_PUBLISH_MILES_AIRLIN", biasingPointOfSaleSupplerCode);
				
		// DIRECT access is the only difference from the OK case; the other tests keep the
		// request's default access method.
		input.getRequestAt(0).setBackendAccessMethod(BackendAccessMethodEnum.DIRECT);
		
		input.getRequestAt(0).getPricingOption().setBiasingPointOfSale(new CodeDescriptor());
		input.getRequestAt(0).getPricingOption().getBiasingPointOfSale().setCode(biasingPointOfSaleCode);		
		
		updatePricingOptionWithTposData();
		
		assertNull(input.getRequestAt(0).getPricingOption().getBiasingPointOfSale());		
		assertNull(input.getRequestAt(0).getPricingOption().getBiasingPointOfSaleSupplier());		
	}
	
	/**
	 * Test No TPOS/TSUP is created if the point of sale code is empty
	 */
	public void testUpdatePricingOptionWithTposData_POS_EMPTY() {
		
		// An empty point-of-sale code with a valid supplier still leaves both values null after
		// the update.
		final String biasingPointOfSaleCode = "";
		final String biasingPointOfSaleSupplerCode = "CX";
		
		((MockSiteContext)siteContext).putParameter("SITE_TPOS_ENABLED", Boolean.TRUE);
		((MockSiteContext)siteContext).putParameter("SITE_PUBLISH_MILES_AIRLIN", biasingPointOfSaleSupplerCode);
				
		input.getRequestAt(0).getPricingOption().setBiasingPointOfSale(new CodeDescriptor());
		input.getRequestAt(0).getPricingOption().getBiasingPointOfSale().setCode(biasingPointOfSaleCode);		
		
		updatePricingOptionWithTposData();
		
		assertNull(input.getRequestAt(0).getPricingOption().getBiasingPointOfSale());		
		assertNull(input.getRequestAt(0).getPricingOption().getBiasingPointOfSaleSupplier());		
	}
	
	/**
	 * Test No TPOS/TSUP is created if the site defined supplier code is empty
	 */
	public void testUpdatePricingOptionWithTposData_POS_SUP_EMPTY() {
		
		final String biasingPointOfSaleCode = "CP1";
		// A blank site supplier clears both values, including the non-empty "CP1" point of sale.
		final String biasingPointOfSaleSupplerCode = "";
		
		((MockSiteContext)siteContext).putParameter("SITE_TPOS_ENABLED", Boolean.TRUE);
		((MockSiteContext)siteContext).putParameter("SITE_PUBLISH_MILES_AIRLIN", biasingPointOfSaleSupplerCode);
				
		input.getRequestAt(0).getPricingOption().setBiasingPointOfSale(new CodeDescriptor());
		input.getRequestAt(0).getPricingOption().getBiasingPointOfSale().setCode(biasingPointOfSaleCode);		
		
		updatePricingOptionWithTposData();
		
		assertNull(input.getRequestAt(0).getPricingOption().getBiasingPointOfSale());		
		assertNull(input.getRequestAt(0).getPricingOption().getBiasingPointOfSaleSupplier());		
	}

	/**
	 * init must run before the update; the pricing option passed in is the same object the
	 * assertions then read.
	 */
	protected void updatePricingOptionWithTposData() {
		airAvailInputUpdater.init(input);
		airAvailInputUpdater.updatePricingOptionWithTposData(input.getRequestAt(0).getPricingOption());
	}

	@Test
	public void testProcessWaitlist_updateNeeded() {		
		((MockSiteContext)siteContext).putParameter("SITE_BOOK_ON_WAITLIST", Boolean.TRUE);		
		// The waitlist parameter is put before init, the same order every waitlist test uses.
		airAvailInputUpdater.init(input);
		
		// A fresh ProductPreference, not the one in input, is built; processWaitlist works only on
		// its argument. It has one global and one element availability preference, and neither
		// sets includeWaitlist.
		ProductPreference pp = new ProductPreference();
		GlobalTransportationAvailabilityPreference gtap = new GlobalTransportationAvailabilityPreference();
		pp.setAvailabilityPreference(gtap);
		RequestedElementSet res = new RequestedElementSet();
		pp.addRequestedElementSet(res);
		RequestedElementPreference rep = new RequestedElementPreference();
		TransportationElementAvailabilityPreference teap = new TransportationElementAvailabilityPreference();
		rep.setAvailabilityPreference(teap);
		res.addElement(rep);
		
		airAvailInputUpdater.processWaitlist(pp);
		
		// With the site flag on and no explicit value at either level, the global flag is expected
		// to become TRUE.
		assertNotNull(gtap.getIncludeWaitlist());
		assertTrue(gtap.getIncludeWaitlist().booleanValue());

	}
	
	@Test
	public void testProcessWaitlist_updateNotNeeded() {		
		((MockSiteContext)siteContext).putParameter("SITE_BOOK_ON_WAITLIST", Boolean.TRUE);		
		airAvailInputUpdater.init(input);
		
		ProductPreference pp = new ProductPreference();
		GlobalTransportationAvailabilityPreference gtap = new GlobalTransportationAvailabilityPreference();
		pp.setAvailabilityPreference(gtap);
		RequestedElementSet res = new RequestedElementSet();
		pp.addRequestedElementSet(res);
		RequestedElementPreference rep = new RequestedElementPreference();
		TransportationElementAvailabilityPreference teap = new TransportationElementAvailabilityPreference();
		// An explicit false on the element is expected to stop the update: the global flag stays
		// null and the element keeps false.
		teap.setIncludeWaitlist(false);
		rep.setAvailabilityPreference(teap);
		res.addElement(rep);
		
		airAvailInputUpdater.processWaitlist(pp);
		
		assertNull(gtap.getIncludeWaitlist());
		assertFalse(teap.getIncludeWaitlist().booleanValue());

	}
	
	@Test
	public void testProcessWaitlist_updateNotNeeded2() {		
		((MockSiteContext)siteContext).putParameter("SITE_BOOK_ON_WAITLIST", Boolean.TRUE);		
		airAvailInputUpdater.init(input);
		
		ProductPreference pp = new ProductPreference();
		GlobalTransportationAvailabilityPreference gtap = new GlobalTransportationAvailabilityPreference();
		// An explicit false on the global preference is kept, and the element is left untouched
		// (null).
		gtap.setIncludeWaitlist(false);
		pp.setAvailabilityPreference(gtap);
		RequestedElementSet res = new RequestedElementSet();
		pp.addRequestedElementSet(res);
		RequestedElementPreference rep = new RequestedElementPreference();
		TransportationElementAvailabilityPreference teap = new TransportationElementAvailabilityPreference();
		rep.setAvailabilityPreference(teap);
		res.addElement(rep);
		
		airAvailInputUpdater.processWaitlist(pp);
		
		assertFalse(gtap.getIncludeWaitlist().booleanValue());
		assertNull(teap.getIncludeWaitlist());

	}
	/**
	 * Test for {@link AirAvailInputUpdater#directAccessDateRangeConflictCheck}
	 */
	@Test
	public void testDirectAccessDateRangeConflictCheck() {
		// Asks for FIRST_UNIT_WITH_RESULTS with a range of 7 days before and 7 days after.
		RequestedDateInfo reqDateInfo = new RequestedDateInfo();
		reqDateInfo.setLookupStrategy(LookupStrategyEnum.FIRST_UNIT_WITH_RESULTS);
		reqDateInfo.setRangeMinus((byte)7);
		reqDateInfo.setRangePlus((byte)7);
		
		// DIRECT is set before init.
		input.getRequestAt(0).setBackendAccessMethod(BackendAccessMethodEnum.DIRECT);
		
		airAvailInputUpdater.init(input);
		airAvailInputUpdater.directAccessDateRangeConflictCheck(reqDateInfo);
		
		// Under DIRECT access the check is expected to switch the strategy to ALL_RESULTS and to
		// bring both ranges from 7 down to 0.
		assertTrue(reqDateInfo.getLookupStrategy().equals(LookupStrategyEnum.ALL_RESULTS));
		assertEquals(reqDateInfo.getRangeMinus(), 0);
		assertEquals(reqDateInfo.getRangePlus(), 0);
		
	}
}
