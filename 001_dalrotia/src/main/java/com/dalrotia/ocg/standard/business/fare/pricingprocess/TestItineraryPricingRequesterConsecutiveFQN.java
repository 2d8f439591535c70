/*
 * Checks that ItineraryPricingRequester.processConsecutiveFQN fills in priced PTC data on a
 * pricing response that starts without it. Each test sends cryptic commands in order through the
 * inherited m_verbHandler and wraps the API data map of the last reply in a response subclass. It
 * asserts that getPricedPTC is null for each index pair, runs processConsecutiveFQN with the mock
 * fare context, then asserts the same pairs are non-null. The assert messages read the first index
 * as the passenger and the second as the fare component. setUp must run first, because it wires
 * the handler and the command factory into the context.
 */
package com.dalrotia.ocg.standard.business.fare.pricingprocess;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.cryptic.CrypticRequestImpl;
import com.dalrotia.ocg.standard.access.cryptic.EnhancedCrypticResponse;
import com.dalrotia.ocg.standard.access.cryptic.fare.EnhancedCrypticCommand;
import com.dalrotia.ocg.standard.access.cryptic.fare.EnhancedPriceItineraryResponseImpl;
import com.dalrotia.ocg.standard.access.powered.fare.informativepricing.util.APIv2TestCase_OCG_PDT;
import com.dalrotia.ocg.standard.business.fare.MockFareContext;
import com.dalrotia.ocg.standard.business.fare.factory.FareCommandFactoryImpl;
import com.dalrotia.ocg.standard.business.farecommon.access.PriceItineraryTripResponse;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * JUnit 3 style test; each public test method runs on a fresh instance after setUp.
 */
public class TestItineraryPricingRequesterConsecutiveFQN extends APIv2TestCase_OCG_PDT{

    /** Logger */
    protected static final Logger       s_logger = LoggerFactory.getLogger(TestItineraryPricingRequesterConsecutiveFQN.class);

    /** Class instance to test*/
    private ItineraryPricingRequester   m_itineraryPricingRequester;

    /** Context */
    private MockFareContext             m_fareContext;




    /**
     * unit test setup
     * @throws Exception
     */
    @Override
    protected void setUp() throws Exception{
        // The base setup runs first; m_verbHandler, read a few lines below, is a base-class field.
        super.setUp();
        m_fareContext = new MockFareContext();
        m_itineraryPricingRequester = new ItineraryPricingRequester();
        // The context gets the same handler the tests send commands through, so
        // processConsecutiveFQN works through the handler that received the earlier commands.
        m_fareContext.setVerbHandler(m_verbHandler);
        // A real FareCommandFactoryImpl, not a mock, so the requester builds its commands with the
        // production factory.
        m_fareContext.setFareCommandFactory(new FareCommandFactoryImpl());
    }

    /**
     * Constructor
     * @param testName
     * @throws Exception
     */
    public TestItineraryPricingRequesterConsecutiveFQN(String testName)throws Exception{
        // JUnit 3 names the test method to run by this string.
        super(testName);
    }

    /**
     * Helper method that sends the input cryptic command to cth
     * @param pCrypticCmt
     * @return
     * @throws Exception
     */
    private EnhancedCrypticResponse sendCrypticCommand(String pCrypticCmt)throws Exception{

        // Builds a new request and command object on every call; only the handler is shared
        // between calls.
        CrypticRequestImpl request = new CrypticRequestImpl(pCrypticCmt);
        EnhancedCrypticCommand cmd = new EnhancedCrypticCommand();
        return cmd.execute(request, m_verbHandler);
    }

    /**
     * Simple test one passanger one segment
     * @throws Exception
     */
    public void testOnePassangerOneSegment()throws Exception{

        // The commands below go through the handler one after another, and their order is part of
        // the test setup.
        sendCrypticCommand("TY");

        sendCrypticCommand("NM1 test/tester(ADT)");
        sendCrypticCommand("AN 10augncepar/aaf");
        sendCrypticCommand("ss1y1/hk");

        // Only this last reply is kept; its API data map is what the pricing response is built
        // from.
        EnhancedCrypticResponse fqqResponse = sendCrypticCommand("fxx/lo");

        EnhancedPriceItineraryResponseImpl pricingResponse = new EnhancedPriceItineraryResponseImplWrapper(
                                                                    fqqResponse.getApiDataMap(),m_verbHandler);

        // Proves the entry is empty before the call, so the later non-null check can only pass
        // because of processConsecutiveFQN.
        assertNull("PricedPTC not set yet; FQNs not sent",pricingResponse.getPricedPTC(0,0));

        // The response is wrapped rather than copied here, and the assertion after reads the same
        // pricingResponse object, so the test expects the requester to fill it through the
        // wrapper.
        m_itineraryPricingRequester.processConsecutiveFQN(m_fareContext, new PriceItineraryTripResponse(pricingResponse));

        assertNotNull("PricedPTC should have been parsed", pricingResponse.getPricedPTC(0,0));
    }

    /**
     * Test one passanger two segments
     * @throws Exception
     */
    public void testOnePassangerTwoSegments()throws Exception{
        sendCrypticCommand("TY");

        sendCrypticCommand("NM1 test/tester(ADT)");
        sendCrypticCommand("AN 10augncepar/aaf");
        sendCrypticCommand("ss1y1/hk");
        sendCrypticCommand("AN 20augparnce/aaf");
        sendCrypticCommand("ss1y1/hk");

        // Same flow as the one-segment test, but with two segments booked and an extra option on
        // the pricing command.
        EnhancedCrypticResponse fqqResponse = sendCrypticCommand("fxx/lo/rstu");

        EnhancedPriceItineraryResponseImpl pricingResponseImpl = new EnhancedPriceItineraryResponseImplWrapper(
                fqqResponse.getApiDataMap(),m_verbHandler);

        // Both fare components, indexes 0 and 1 of passenger 0, must start empty.
        assertNull("PricedPTC not set yet; FQNs not sent for the 1st fare component",
                pricingResponseImpl.getPricedPTC(0,0));
        assertNull("PricedPTC not set yet; FQNs not sent for the 2nd fare component ",
                pricingResponseImpl.getPricedPTC(0,1));

        m_itineraryPricingRequester.processConsecutiveFQN(m_fareContext, new PriceItineraryTripResponse(pricingResponseImpl));

        assertNotNull("PricedPTC should have been parsed for the 1st fare component",
                pricingResponseImpl.getPricedPTC(0,0));
        // Logged only at debug level; the value itself is not checked beyond being non-null.
        s_logger.debug("PricedPTC for 1st component"+pricingResponseImpl.getPricedPTC(0,0));
        assertNotNull("PricedPTC should have been parsed for the 2snd fare component",
                pricingResponseImpl.getPricedPTC(0,1));
        s_logger.debug("PricedPTC for 2nd component"+pricingResponseImpl.getPricedPTC(0,1));
    }

    /**
     * Test two passangers two segments
     * @throws Exception
     */
    public void testTwoPassangersTwoSegments()throws Exception{
        sendCrypticCommand("TY");

        sendCrypticCommand("NM1 testFirst/tester(ADT)");
        sendCrypticCommand("NM1 testSecond/tester(ADT)");
        
        sendCrypticCommand("AN 10augncepar/aaf");
        sendCrypticCommand("ss2y1/hk");
        sendCrypticCommand("AN 20augparnce/aaf");
        sendCrypticCommand("ss2y1/hk");

        // With two passengers and two components, the checks below cover all four index pairs,
        // from (0,0) to (1,1).
        EnhancedCrypticResponse fqqResponse = sendCrypticCommand("fxx/lo/rstu");

        EnhancedPriceItineraryResponseImpl pricingResponseImpl = new EnhancedPriceItineraryResponseImplWrapper(
                fqqResponse.getApiDataMap(),m_verbHandler);

        assertNull("PricedPTC not set yet; FQNs not sent for the 1st passanger the 1st fare component",
                    pricingResponseImpl.getPricedPTC(0,0));
        assertNull("PricedPTC not set yet; FQNs not sent for the 1st passanger the 2nd fare component ",
                    pricingResponseImpl.getPricedPTC(0,1));
        assertNull("PricedPTC not set yet; FQNs not sent for the 2nd passanger the 1st fare component",
                    pricingResponseImpl.getPricedPTC(1,0));
        assertNull("PricedPTC not set yet; FQNs not sent for the 2nd passanger the 2nd fare component ",
                    pricingResponseImpl.getPricedPTC(1,1));

        // One call is expected to fill every passenger and component pair at once.
        m_itineraryPricingRequester.processConsecutiveFQN(m_fareContext, new PriceItineraryTripResponse(pricingResponseImpl));

        assertNotNull("PricedPTC should have been parsed for the 1st passanger the 1st fare component",
                    pricingResponseImpl.getPricedPTC(0,0));
        s_logger.debug("PricedPTC for 1st component"+pricingResponseImpl.getPricedPTC(0,0));
        assertNotNull("PricedPTC should have been parsed for the 1st passanger the 2nd fare component",
                    pricingResponseImpl.getPricedPTC(0,1));
        s_logger.debug("PricedPTC for 2nd component"+pricingResponseImpl.getPricedPTC(0,1));
        assertNotNull("PricedPTC should have been parsed for the 2nd passanger the 1st fare component",
                    pricingResponseImpl.getPricedPTC(1,0));
        s_logger.debug("PricedPTC for 1st component"+pricingResponseImpl.getPricedPTC(1,0));
        assertNotNull("PricedPTC should have been parsed for the 2nd passanger the 2snd fare component",
                    pricingResponseImpl.getPricedPTC(1,1));
        s_logger.debug("PricedPTC for 2nd component"+pricingResponseImpl.getPricedPTC(1,1));
    }

    /**
     * Builds the pricing response implementation from the data map of a
     * Cryptic_GetScreen_Reply
     */
    private class EnhancedPriceItineraryResponseImplWrapper extends EnhancedPriceItineraryResponseImpl{
        /**
         * Passes the fixed reply name, together with the data map and handler, to the parent
         * constructor, so every test builds its response the same way.
         */
        protected EnhancedPriceItineraryResponseImplWrapper(DataMap pTaskResponseObject, VerbHandler pVerbHandler)throws FunctionalException{
            super("Cryptic_GetScreen_Reply", pTaskResponseObject, pVerbHandler);
        }
    }
}
