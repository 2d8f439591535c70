/*
 * Checks how CommonAirPricing turns a FunctionalException carrying a host Message into a
 * FareFunctionalException. An inner subclass stubs the command-sending, request-filling and logger
 * hooks, and re-declares handleFunctionalException so that tests in this package can call it
 * directly. Each test builds a fresh instance, feeds it one message, and inspects the error id and
 * message text. For the validating-carrier case it also inspects the event log item.
 */
package com.dalrotia.ocg.standard.business.fare.pricingprocess;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.pricingprocess.CommonAirPricing;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.runners.MockitoJUnitRunner;
import org.powermock.core.classloader.annotations.PrepareForTest;

/**
 * Tests the functional error handling of CommonAirPricing through a subclass called CommonAirPricingTestable, which replaces
 * sendPricingCommand() with a stub.
 * 
 */
@RunWith(MockitoJUnitRunner.class)
@PrepareForTest( { CommonAirPricing.class })
public class TestCommonAirPricingError extends ExtendedTestCase {
    // Recreated by initTest at the start of each test.
    CommonAirPricingTestable m_commonAirPricing;

    static final String NO_PARTIAL_PRICING_ALLOWED = "NO PARTIAL PRICING ALLOWED";

    @Test
    public void testHandleFunctionalException() {
        initTest();

        Message errorMessage = new Message(2, 2680, NO_PARTIAL_PRICING_ALLOWED);
        FunctionalException ex = new FunctionalException(errorMessage);

        try {
            m_commonAirPricing.handleFunctionalException(ex);
        } catch (FareFunctionalException e) {
            // The expected text wraps the host text in the Message form twice, while the
            // validating-carrier case below expects a single wrapper.
            assertEquals(" Message [  Message [ NO PARTIAL PRICING ALLOWED ] ]", e.getMessage());
            assertEquals(FareMessages.ERROR_NO_PARTIAL_PRICING_ALLOWED, e.getErrorId());
        }
    }

    @Test
    public void testExceptionFromNoTicketableValidatingCarrierError() {
        // The purpose of this test is to verify that we throw a
        // FareFunctionalException whenever an error is detected in this Command.

        initTest();

        Message errorMessage = new Message(2, 2209, "NO TICKETABLE VALIDATING CARRIER");
        FunctionalException ex = new FunctionalException(errorMessage);

        try {
            m_commonAirPricing.handleFunctionalException(ex);
        } catch (FareFunctionalException e) {
            e.getMessage();

            // A mismatch in any one of module, event case, error id or message text fails the
            // test; the assertEquals below then repeats the error id check.
            if (e.getEventLogItem().getModule() != 7
                    || !e.getEventLogItem().getEventCase().equals("VALIDATING CARRIER")
                    || !e.getErrorId().equals(FareMessages.NO_FARE_FOUND_NO_VALIDATING_CARRIER) || !e.getMessage().equals(" Message [ NO TICKETABLE VALIDATING CARRIER ]")) {
                fail("The exception does not conform to what is expected");
            }
            assertEquals(FareMessages.NO_FARE_FOUND_NO_VALIDATING_CARRIER, e.getErrorId());
        }

    }

    private void initTest() {
        // Passes no command implementation and marks the pricing as a booking.
        m_commonAirPricing = new CommonAirPricingTestable(null, true);
    }

    class CommonAirPricingTestable extends CommonAirPricing {
        // just create our own sendPricingCommand() method, by subclassing
        // the CommonAirPricing class.

        public CommonAirPricingTestable(FareCommandsCommon fareCommandImplementation, boolean isBooking) {
            super(fareCommandImplementation, isBooking);

        }

        /**
         * Returns null without sending anything, so no pricing command reaches a host.
         */
        public TripListResponse sendPricingCommand(final DataMap dataIn, final FareContext fareContext) throws FareTechnicalException, FareFunctionalException,
                CommandException {

            return null;
        }

        public void fillRequest() throws FareTechnicalException, FareFunctionalException {
        }

        /**
         * Returns null instead of a logger.
         */
        protected Logger getLogger() {
            return null;
        }

        // It was ncessary to override this method in order for it to be
        // tested
        @Override
        protected void handleFunctionalException(FunctionalException functionalException) throws FareFunctionalException {
            super.handleFunctionalException(functionalException);
        }
    }

}
