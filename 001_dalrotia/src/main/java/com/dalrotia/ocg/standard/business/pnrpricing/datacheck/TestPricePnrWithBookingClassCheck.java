/*
 * Verifies that PricePnrWithBookingClassCheck rejects site configurations that enable PNR pricing
 * with TPCBRQ together with a conflicting option. setUp builds a MockFareContext that holds a new
 * ErrorList and a MockSiteContext. Each test puts the two conflicting site parameters into that
 * site context and calls one check method with the context and the error list. It then expects a
 * false result and exactly one error, looked up by number 4004, whose sub-error carries the
 * FareMessages code for that conflict.
 */
package com.dalrotia.ocg.standard.business.pnrpricing.datacheck;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.fare.MockFareContext;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

/**
 * The Class TestPricePnrWithBookingClassCheck.
 */
public class TestPricePnrWithBookingClassCheck extends ExtendedTestCase {

    /** The mock fare cxt. */
    private MockFareContext m_mockFareCxt;

    /** The price pnr with booking class check. */
    private PricePnrWithBookingClassCheck m_pricePnrWithBookingClassCheck;

    /*
     * (non-Javadoc)
     * 
     * @see com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase#setUp()
     */
    @Override
    public void setUp() throws Exception {
        super.setUp();
        m_mockFareCxt = new MockFareContext();
        // A new ErrorList for each test means the element count of 1 asserted later reflects only
        // the errors added by that test's single check call.
        m_mockFareCxt.setErrorList(new ErrorList());
        m_pricePnrWithBookingClassCheck = new PricePnrWithBookingClassCheck();
        // The tests cast getSiteContext() back to MockSiteContext to put parameters, so the site
        // context attached here must stay a MockSiteContext.
        MockSiteContext context = new MockSiteContext();
        m_mockFareCxt.setSiteContext(context);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase#tearDown()
     */
    @Override
    public void tearDown() throws Exception {
        super.tearDown();
        // Dropping the references lets each test begin only from the objects setUp creates.
        m_mockFareCxt = null;
        m_pricePnrWithBookingClassCheck = null;
    }

    /**
     * Test check config fare calculation.
     */
    public void testCheckConfigFareCalculation() {
        MockSiteContext context = (MockSiteContext) m_mockFareCxt.getSiteContext();
        // Supplying the fare calculation while TPCBRQ pricing is also on is the conflicting pair
        // that checkConfigFareCalculation is expected to reject.
        context.putParameter("SITE_SUPPLY_FARE_CALC", Boolean.TRUE);
        context.putParameter("SITE_PNR_PRIC_WITH_TPCBRQ", Boolean.TRUE);
        boolean result = m_pricePnrWithBookingClassCheck.checkConfigFareCalculation(m_mockFareCxt.getSiteContext(),
                                                                                    m_mockFareCxt.getErrorList());
        // A false return signals that the check found the configuration invalid, not that the
        // check failed to run.
        assertTrue("Should return false - i.e. input is not checked properly", !result);
        assertNotNull("ErrorList must not be null", m_mockFareCxt.getErrorList());
        assertEquals("Only one error is returned", 1, m_mockFareCxt.getErrorList().getElementCount());
        // The outer error is fetched by number 4004, and the specific reason is read from its
        // sub-error rather than from the outer error.
        com.dalrotia.ocg.framework.error.Error error = m_mockFareCxt.getErrorList().getError(4004);
        assertEquals("ErrorList must contain Fare calc error ", FareMessages.NO_FARE_CALC_WITH_TPCBRQ.intValue(),
                     error.getSubError().getNumber());
    }

    /**
     * Test check config all inclusive.
     */
    public void testCheckConfigAllInclusive() {
        MockSiteContext context = (MockSiteContext) m_mockFareCxt.getSiteContext();
        // Allowing tax in miles while TPCBRQ pricing is on is the pair that
        // checkConfigAllInclusive must reject.
        context.putParameter("SITE_ALLOW_TAX_IN_MILES", Boolean.TRUE);
        context.putParameter("SITE_PNR_PRIC_WITH_TPCBRQ", Boolean.TRUE);
        boolean result = m_pricePnrWithBookingClassCheck.checkConfigAllInclusive(m_mockFareCxt.getSiteContext(),
                                                                                 m_mockFareCxt.getErrorList());
        assertTrue("Should return false - i.e. input is not checked properly", !result);
        assertNotNull("ErrorList must not be null", m_mockFareCxt.getErrorList());
        assertEquals("Only one error is returned", 1, m_mockFareCxt.getErrorList().getElementCount());
        com.dalrotia.ocg.framework.error.Error error = m_mockFareCxt.getErrorList().getError(4004);
        // The expected sub-error code is NO_ALL_INCLUSIVE_WITH_INTERACTIVE_IRU, even though the
        // parameters set here are the tax-in-miles and TPCBRQ flags.
        assertEquals("ErrorList must contain all inclusive error ",
                     FareMessages.NO_ALL_INCLUSIVE_WITH_INTERACTIVE_IRU.intValue(), error.getSubError().getNumber());
    }

    /**
     * Test check config old ticket association.
     */
    public void testCheckConfigOldTicketAssociation() {
        MockSiteContext context = (MockSiteContext) m_mockFareCxt.getSiteContext();
        // Setting SITE_USE_NEW_TICKET_ASS to FALSE selects the old ticket association, which
        // conflicts with TPCBRQ pricing.
        context.putParameter("SITE_USE_NEW_TICKET_ASS", Boolean.FALSE);
        context.putParameter("SITE_PNR_PRIC_WITH_TPCBRQ", Boolean.TRUE);
        boolean result = m_pricePnrWithBookingClassCheck.checkOldTicketAssociation(m_mockFareCxt.getSiteContext(),
                                                                                   m_mockFareCxt.getErrorList());
        assertTrue("Should return false - i.e. input is not checked properly", !result);
        assertNotNull("ErrorList must not be null", m_mockFareCxt.getErrorList());
        assertEquals("Only one error is returned", 1, m_mockFareCxt.getErrorList().getElementCount());
        com.dalrotia.ocg.framework.error.Error error = m_mockFareCxt.getErrorList().getError(4004);
        assertEquals("ErrorList must contain old ticket association error ",
                     FareMessages.NO_OLD_TICKETASS_WITH_TPCBRQ.intValue(), error.getSubError().getNumber());
    }

}
