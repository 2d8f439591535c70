/*
 * Runs MasterPricerBean.processAvailability end to end with a mock site context and a minimal
 * availability input, and passes only if the response's error list is empty. setUp rebuilds both
 * fixtures before each test, so the test method always starts from a fresh site context holding
 * the same three parameters and from an input with one product preference.
 */
package com.dalrotia.ocg.standard.business.starpricer;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementSet;
import com.dalrotia.ocg.standard.business.masterpricer.ejb.MasterPricerBean;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.availability.MiddlewareAvailabilityResponse;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

public class TestProcessStandardStarPricerAvailability
        extends ExtendedTestCase {

    private ErrorList m_errorList;

    private MockSiteContext m_siteContext;

    private AvailabilityInput m_input;

    /**
     *
     *
     * @see com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase#setUp()
     * @throws Exception
     */
    @Override
    protected void setUp()
            throws Exception {
        super.setUp();
        m_errorList = new ErrorList();
        // Each test gets a new mock context, so parameters put here cannot carry over between
        // tests; the three puts below are the only site parameters this test adds beyond the two
        // constructor arguments.
        m_siteContext = new MockSiteContext("TESTTEST", "GB");
        m_siteContext.putParameter("SITE_ITA_PRECHECK_USE", "PHASE2_OFF");
        m_siteContext.putParameter("SITE_FARE_DRIVEN_CHOICE", "SP");
        m_siteContext.putParameter("SITE_USE_BACKEND_CABIN", Boolean.TRUE);
        m_input = createMockAvailabilityInput();
    }

    /**
     * @return an availability input with one product preference requesting all booked elements
     */
    private static AvailabilityInput createMockAvailabilityInput() {
        // The result has an empty core part and exactly one product preference; that preference
        // holds one requested element set, which holds one element preference with booked element
        // id ALL.
        AvailabilityInput result = new AvailabilityInput();
        CoreAvailabilityInput common = new CoreAvailabilityInput();
        ProductPreference pref = new ProductPreference();
        RequestedElementSet requestedElementSet = new RequestedElementSet();
        RequestedElementPreference requestedElementPreference = new RequestedElementPreference();
        requestedElementPreference.setBookedElementId("ALL");
        requestedElementSet.addElement(requestedElementPreference);
        pref.addRequestedElementSet(requestedElementSet);

        result.setCommon(common);
        result.addRequest(pref);
        return result;
    }

    /**
     *
     * Test method for
     * {@link com.dalrotia.ocg.standard.business.masterpricer.ejb.MasterPricerBean#processAvailability}.
     */
    public void testStarPricerFromPNR() {
        // when
        MasterPricerBean masterPricerBean = new MasterPricerBean();
        // The bean is created directly with new, not obtained from a container, and receives the
        // input and site context built in setUp.
        MiddlewareAvailabilityResponse response = masterPricerBean.processAvailability(
                m_input, m_siteContext);
        System.out.println(response.getErrorList());
        // A count below 1 means zero errors: a count of 0 passes, while any count of 1 or more
        // fails the assertion.
        assertTrue("No errors", response.getErrorList().getElementCount() < 1);
        // postcondition: no errors raised.
    }
}
