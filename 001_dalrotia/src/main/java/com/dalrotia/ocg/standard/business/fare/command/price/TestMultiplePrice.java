/*
 * Tests how MultiplePrice.handleDefinitivePricingErrors treats each kind of pricing exception when
 * pricing with published miles is enabled. setUp builds a MockFareContext with fresh Settings and
 * a MultiplePrice around it, and each test turns the published-miles setting on before the call.
 * The expected outcomes are: NoFareException and FareBackendException come back as the same type,
 * with their message kept and the published-fares failure error id. A FareFunctionalException
 * comes back as a FareBackendException with that error id. A FareTechnicalException is rethrown
 * unchanged. Each test returns from its catch block, so reaching the fail call after it means
 * nothing was thrown.
 */
package com.dalrotia.ocg.standard.business.fare.command.price;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.fare.MockFareContext;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.MockFareCommandsAndOptions;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareBackendException;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.NoFareException;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

/**
 * 
 * Tests specific to the multiple fare Price command.
 * 
 */
public class TestMultiplePrice extends ExtendedTestCase {

    /** instance to test */
    protected MultiplePrice m_multiplePrice = null;
    /** fare context */
    protected FareContext   m_fareContext   = null;

    @Override
    protected void setUp() throws Exception {
        super.setUp();
        // A new context and Settings are built for each test, so the published-miles flag set by
        // one test does not carry into the next.
        MockFareContext fareContext = new MockFareContext();
        fareContext.setSettings(new Settings());
        m_fareContext = fareContext;
        // MultiplePrice is given the same context that is later passed to
        // handleDefinitivePricingErrors, and null for its third argument.
        m_multiplePrice = new MultiplePrice(new MockFareCommandsAndOptions(), m_fareContext, null);
    }

    /**
     * Test the handleDefinitivePricingErrors method in the case of a
     * NoFareException.
     */
    public void testHandleDefinitivePricingErrorsNoFareException() {
        // init
        String message = "NoFareException";
        // The published-miles setting is enabled here; the published-fares error id asserted below
        // is expected under this setting.
        m_fareContext.settings().setPricingWithPublishedMiles(true);

        // call
        try {
            m_multiplePrice.handleDefinitivePricingErrors(m_fareContext,
                                                          new NoFareException(message));
        } catch (FareBaseException fbe) {
            // check
            assertTrue(fbe instanceof NoFareException);
            assertEquals(message,
                         fbe.getMessage());
            // The original message is kept, but the error id is expected to be the published-fares
            // failure id rather than one chosen by the caller.
            assertEquals(FareMessages.ERROR_PRICING_PUBLISHED_FARES_FQ_FAILURE,
                         fbe.getErrorId());
            return;
        }
        fail("testHandleDefinitivePricingErrorsNoFareException : Exception is not rethrown");
    }

    /**
     * Test the handleDefinitivePricingErrors method in the case of a
     * FareBackendException.
     */
    public void testHandleDefinitivePricingErrorsFareBackendException() {
        // init
        String message = "FareBackendException";
        m_fareContext.settings().setPricingWithPublishedMiles(true);

        // call
        try {
            m_multiplePrice.handleDefinitivePricingErrors(m_fareContext,
                                                          new FareBackendException(message,
                                                                                   new EventLogItem(7,
                                                                                                    "PRICING CMD")));
        } catch (FareBaseException fbe) {
            // check
            assertTrue(fbe instanceof FareBackendException);
            assertEquals(message,
                         fbe.getMessage());
            // As in the no-fare case, the backend exception is expected to keep its type and
            // message and to carry the published-fares error id.
            assertEquals(FareMessages.ERROR_PRICING_PUBLISHED_FARES_FQ_FAILURE,
                         fbe.getErrorId());
            return;
        }
        fail("testHandleDefinitivePricingErrorsFareBackendException : Exception is not rethrown");
    }

    /**
     * Test the handleDefinitivePricingErrors method in the case of a
     * FareFunctionalException.
     */
    public void testHandleDefinitivePricingErrorsFareFunctionalException() {
        // init
        String message = "FareFunctionalException";
        m_fareContext.settings().setPricingWithPublishedMiles(true);

        // call
        try {
            m_multiplePrice.handleDefinitivePricingErrors(m_fareContext,
                                                          new FareFunctionalException(new Integer(0),
                                                                                      message,
                                                                                      new EventLogItem(7,
                                                                                                       "PRICING CMD")));
        } catch (FareBaseException fbe) {
            // check
            assertTrue(fbe instanceof FareBackendException);
            assertEquals(message,
                         fbe.getMessage());
            assertEquals(FareMessages.ERROR_PRICING_PUBLISHED_FARES_FQ_FAILURE,
                         fbe.getErrorId());
            return;
        }
        fail("testHandleDefinitivePricingErrorsFareFunctionalException : Exception is not rethrown");
    }

    /**
     * Test the handleDefinitivePricingErrors method in the case of a
     * FareTechnicalException.
     */
    public void testHandleDefinitivePricingErrorsFareTechnicalException() {
        // init
        String message = "FareTechnicalException";
        m_fareContext.settings().setPricingWithPublishedMiles(true);
        FareTechnicalException fte = new FareTechnicalException(new Integer(0),
                                                               message);

        // call
        try {
            m_multiplePrice.handleDefinitivePricingErrors(m_fareContext,
                                                          fte);
        } catch (FareBaseException fbe) {
            // check
            assertEquals(fbe,
                         fte);
            return;
        }
        fail("testHandleDefinitivePricingErrorsFareTechnicalException : Exception is not rethrown");
    }
}
