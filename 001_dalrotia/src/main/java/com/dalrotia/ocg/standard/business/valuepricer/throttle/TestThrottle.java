package com.dalrotia.ocg.standard.business.valuepricer.throttle;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;

import org.junit.Assert;
import org.junit.Test;

/**
 * JUnit test of the {@link Throttle}
 * 
 */
public class TestThrottle {

	/**
	 * Test method for
	 * {@link com.dalrotia.ocg.standard.business.valuepricer.throttle.Throttle#getInstanceOf()}
	 * No matter when you call this method you get a unique instance of the
	 * throttle
	 */

	@Test
	public void testGetInstanceOf() {
		// Both calls must return the same object, so any limit set in one test is still in force
		// in the next.
		final Throttle throttle1 = Throttle.getInstanceOf();
		final Throttle throttle2 = Throttle.getInstanceOf();
		// Compared with == so the check fails if getInstanceOf ever builds a new object, even one
		// that equals() the first.
		Assert.assertTrue(throttle1 == throttle2);
	}

	/**
	 * Test method for
	 * {@link com.dalrotia.ocg.standard.business.valuepricer.throttle.Throttle#isCallAuthorized(com.dalrotia.ocg.framework.sitecontext.SiteContext, com.dalrotia.ocg.framework.error.ErrorList)}
	 * How to use {@link Throttle#getInstanceOf()} and
	 * {@link Throttle#isCallAuthorized(com.dalrotia.ocg.framework.sitecontext.SiteContext, com.dalrotia.ocg.framework.error.ErrorList)}
	 * 
	 */

	@Test
	public void testIsCallAuthorized() throws Exception {// NOPMD testIsCallAuthorized will be tested altogether with testEndofCall
		final int mockNbMaxValuePricerCall = 5;
		final MockSiteContext mockSiteContext = new MockSiteContext("XDEFXDEF", "GB");
		mockSiteContext.putParameter("SITE_NB_MAX_VALUE_PRICER", mockNbMaxValuePricerCall);
		final Throttle throttle = Throttle.getInstanceOf();
		// With the site limit at 5, each of the first five calls is expected to be authorized.
		for (int i = 0; i < mockNbMaxValuePricerCall; i++) {
			Assert.assertTrue(throttle.isCallAuthorized(mockSiteContext, new ErrorList()));
		}
		// The sixth call is over the limit and must be refused while none of the earlier calls has
		// ended.
		Assert.assertFalse(throttle.isCallAuthorized(mockSiteContext, new ErrorList()));

		// Ending one call frees exactly one slot: the next call is accepted and the one after it
		// is refused again.
		throttle.endOfCall();
		Assert.assertTrue(throttle.isCallAuthorized(mockSiteContext, new ErrorList()));
		Assert.assertFalse(throttle.isCallAuthorized(mockSiteContext, new ErrorList()));
	}

}
