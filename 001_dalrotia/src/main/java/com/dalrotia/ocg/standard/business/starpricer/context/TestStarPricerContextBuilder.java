/*
 * Checks that StarPricerContextBuilder, given a mock site context created with no arguments and a
 * new error list, returns non-null fare-driven site settings with markup discount not allowed.
 */
package com.dalrotia.ocg.standard.business.starpricer.context;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.faredriven.context.FareDrivenSiteSettings;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

public class TestStarPricerContextBuilder
        extends ExtendedTestCase {

    private SiteContext siteContext;

    private ErrorList error;

    /*
     * @see com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase#setUp()
     */
    @Override
    protected void setUp()
            throws Exception {
        super.setUp();
        siteContext = new MockSiteContext();
        error = new ErrorList();
    }

    public void testGetInitializedSiteSettings() {
        // The same site context is passed to the constructor and again to
        // getInitializedSiteSettings.
        StarPricerContextBuilder spcb = new StarPricerContextBuilder(siteContext, error);
        FareDrivenSiteSettings fdss = spcb.getInitializedSiteSettings(siteContext);
        assertNotNull(fdss);
        // No site parameters are put on the mock, so this checks markup discount defaults to
        // false.
        assertFalse(fdss.isMarkupDiscountAllowed());
    }
}
