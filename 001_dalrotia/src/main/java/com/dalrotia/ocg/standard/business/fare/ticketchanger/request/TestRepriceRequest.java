/*
 * Checks that RepriceRequest.areExpandedParametersEnabled reports true once the site parameter
 * SITE_ATC_SEND_EXP_PARAMS is set to TRUE on a mock fare context. setUp builds a fresh context
 * before each test and tearDown drops it, so a parameter stored in one test never reaches another.
 */
package com.dalrotia.ocg.standard.business.fare.ticketchanger.request;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.business.fare.MockFareContext;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/** Test cases for the {@link RepriceRequest} class. */
public class TestRepriceRequest {

    private MockFareContext mockFareContext;
    
    @Before
    public void setUp() throws Exception {
        mockFareContext = new MockFareContext("CBGGCBGG", "GB");
    }

    @After
    public void tearDown() throws Exception {
        mockFareContext = null;
    }

    /** Testing of {@link RepriceRequest#areExpandedParametersEnabled}. */
    @Test
    public void testAreExpandedParametersEnabled(){
    	MockSiteContext msc = (MockSiteContext)mockFareContext.getSiteContext();
    	// The site context is cast to its mock type so the parameter can be stored before the
    	// static check is given the fare context.
    	msc.putParameter("SITE_ATC_SEND_EXP_PARAMS", "TRUE");
        Assert.assertTrue(RepriceRequest.areExpandedParametersEnabled(mockFareContext));
    }
}
