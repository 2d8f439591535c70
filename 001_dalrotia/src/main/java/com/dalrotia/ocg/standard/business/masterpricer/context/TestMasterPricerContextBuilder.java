/*
 * Checks that a MasterPricerContextBuilder working on a default mock site context returns non-null
 * MasterPricer site settings whose MP process type is unset.
 */
package com.dalrotia.ocg.standard.business.masterpricer.context;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

public class TestMasterPricerContextBuilder extends ExtendedTestCase {

    private SiteContext siteContext;
    private ErrorList  error;

    @Override
    protected void setUp() throws Exception {
        super.setUp();
        // setUp runs before each test, so every test starts with a fresh default MockSiteContext
        // and an empty ErrorList.
        siteContext = new MockSiteContext();       
        error = new ErrorList();
    }

  
    public void testGetInitializedSiteSettings() {
        MasterPricerContextBuilder mpcb = new MasterPricerContextBuilder(siteContext,error);
        MasterPricerSiteSettings mpss=(MasterPricerSiteSettings) mpcb.getInitializedSiteSettings(siteContext) ;
        assertNotNull (mpss);
        // No MP process parameter was put into the site context, so the process type is expected
        // to stay null.
        assertNull (mpss.getMPProcessType());
    }    
}
