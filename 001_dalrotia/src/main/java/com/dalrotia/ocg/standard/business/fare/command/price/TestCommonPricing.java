/*
 * Unit tests for CommonPricing's no-fare error handling and its open-segment fare command
 * override. Each test first calls initTest, which builds fresh mock site and fare contexts and a
 * minimal anonymous CommonPricing. The error tests then call mockTripListResponseWithError, which
 * stubs the shared TripListResponse mock with one message and swaps in a mocked fare command
 * implementation. The override tests instead set a site parameter and pass an itinerary from
 * mockItinerary to overrideFareCommandOpenSegment, then read back the fare command. The helpers
 * write to the fields that initTest creates, so they only work after it has run.
 */
package com.dalrotia.ocg.standard.business.fare.command.price;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.fare.MockFareContext;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsAndOptions;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.MockFareCommandsAndOptions;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.command.price.strategy.PricingStrategyInterface;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.entity.ticketchanger.mock.MockElementBuilder;
import com.dalrotia.ocg.standard.business.farecommon.pricingprocess.CommonAirPricing;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.Mockito;
import org.mockito.runners.MockitoJUnitRunner;
import org.powermock.core.classloader.annotations.PrepareForTest;

@RunWith(MockitoJUnitRunner.class)
@PrepareForTest( { TestCommonPricing.class, SiteContext.class })
public class TestCommonPricing {

    // Recreated by every initTest call; the override tests write SITE_BEST_PRICE_OPENSEG into it
    // after the CommonPricing instance already holds the fare context that wraps it.
    private MockSiteContext              m_mockSiteContext              = null;
    private MockFareContext              m_mockFareContext              = null;
    private Settings                     m_mockSettings                 = null;
    private MockFareCommandsAndOptions   m_mockFareCommandsAndOptions   = null;
    protected CommonPricing              m_commonPricing;
    protected CommonAirPricing           m_commonAirPricing;
    protected TripListResponse           m_tripListResponse;
    static final String                  NO_PARTIAL_PRICING_ALLOWED     = "NO PARTIAL PRICING ALLOWED";
    
    /**
     * Test the method handleNoFareError with No partial Pricing error
     * 
     * @throws Exception
     */
    @SuppressWarnings({ "unchecked", "static-access" })
    @Test
    public void testHandleNoFareErrorTlaError() throws Exception {
        initTest();
        // The partial-pricing text is what makes handleNoFareError record an entry in errorList,
        // giving the count of 1 asserted below.
        mockTripListResponseWithError(NO_PARTIAL_PRICING_ALLOWED);
        ErrorList errorList = new ErrorList();
        try {
            m_commonPricing.handleNoFareError(m_tripListResponse, errorList);
        } catch (FareFunctionalException fe) {
            // Any exception message is expected to wrap the response text as " Message [ text ]",
            // with a leading space.
            Assert.assertEquals(" Message [ NO PARTIAL PRICING ALLOWED ]", fe.getMessage());
        }
        Assert.assertEquals(1, errorList.getElementCount());

    }

    /**
     * Test the method handleNoFareError with No Fare error
     * 
     * @throws Exception
     */
    @Test
    public void testHandleNoFareErrorGeneralError() throws Exception {
        initTest();
        // The same flow with a generic no-fare text is expected to leave errorList empty, in
        // contrast with the partial-pricing case.
        mockTripListResponseWithError("NO FARE");
        ErrorList errorList = new ErrorList();
        try {
        	m_commonPricing.handleNoFareError(m_tripListResponse, errorList);
        } catch (FareFunctionalException fe) {
            Assert.assertEquals(" Message [ NO FARE ]", fe.getMessage());
        }
        Assert.assertEquals(0, errorList.getElementCount());
    }

    /**
     * test the method generateGeneralNoFareException
     * 
     * @throws Exception
     */
    @Test
    public void testGenerateGeneralNoFareException() throws Exception {
        initTest();
        mockTripListResponseWithError("NO FARE");
        // The exception is returned, not thrown; its error id and both message getters are checked
        // against the wrapped response text.
        FareBaseException ex = m_commonPricing.generateGeneralNoFareException(m_tripListResponse);
        Assert.assertEquals(FareMessages.NO_FARE_FOUND, ex.getErrorId());
        Assert.assertEquals(" Message [ NO FARE ]", ex.getLocalizedMessage());
        Assert.assertEquals(" Message [ NO FARE ]", ex.getMessage());
    }

    /**
     * TEST THE OVERRIDE OF FARECOMMAND OPEN SEGMENT WHEN SITE PARAMETER
     * SITE_BEST_PRICE_OPENSEG IS SET TO FALSE
     * 
     * @throws Exception
     */
    @Test
    public void testOverrideFareCommandOpenSegment_enabled() throws Exception {

        initTest();
        // Start from fare command 1 so that a change to 0 shows the override ran.
        m_commonPricing.m_fareCommandImplementation.setFareCommand(1);
        m_mockSiteContext.putParameter("SITE_BEST_PRICE_OPENSEG", Boolean.FALSE);

        // If itinerary does not contain open segment implementation leaves
        // fareCommand unchanged
        Itinerary itinerary = mockItinerary(false);
        // With SITE_BEST_PRICE_OPENSEG false, an itinerary without the flag must leave the command
        // at 1, while one with the flag must reset it to 0.
        m_commonPricing.overrideFareCommandOpenSegment(itinerary);
        Assert.assertEquals(1, m_commonPricing.m_fareCommandImplementation.getFareCommand());

        // if itinerary contains open segment then fareCommand is overridden
        itinerary = mockItinerary(true);
        m_commonPricing.overrideFareCommandOpenSegment(itinerary);
        Assert.assertEquals(0, m_commonPricing.m_fareCommandImplementation.getFareCommand());
    }

    /**
     * TEST THE OVERRIDE OF FARECOMMAND OPEN SEGMENT WHEN SITE PARAMETER
     * SITE_BEST_PRICE_OPENSEG IS SET TO TRUE
     * 
     * @throws Exception
     */
    @Test
    public void testOverrideFareCommandOpenSegment_disabled() throws Exception {
        initTest();
        m_commonPricing.m_fareCommandImplementation.setFareCommand(1);
        // With the parameter true, the override is expected to leave the command at 1 even when
        // the itinerary carries the flag.
        m_mockSiteContext.putParameter("SITE_BEST_PRICE_OPENSEG", Boolean.TRUE);
        Itinerary itinerary = mockItinerary(true);
        m_commonPricing.overrideFareCommandOpenSegment(itinerary);
        Assert.assertEquals(1, m_commonPricing.m_fareCommandImplementation.getFareCommand());
    }

    /**
     * Initialise the test
     * 
     * @throws Exception
     */
    @SuppressWarnings("unused")
    private void initTest() throws Exception {
        m_mockSiteContext = new MockSiteContext();
        m_mockFareContext = new MockFareContext();
        // The site context and settings are attached to the fare context before it is passed to
        // the CommonPricing constructor.
        m_mockSettings = new Settings();
        m_mockFareContext.setSiteContext(m_mockSiteContext);
        m_mockFareContext.setSettings(m_mockSettings);
        m_mockFareCommandsAndOptions = new MockFareCommandsAndOptions();
        m_tripListResponse = Mockito.mock(TripListResponse.class);
        // The anonymous subclass makes splitPricingPerPassenger a no-op and returns no pricing
        // strategy, so the tested methods run without any real pricing step.
        m_commonPricing = new CommonPricing(m_mockFareCommandsAndOptions, m_mockFareContext) {
            @Override
            public void splitPricingPerPassenger(DataMap request, TripList tripList) throws FareBaseException {
            }

            @Override
            protected PricingStrategyInterface getPricingStrategyInterface(TripList tripList, List<Traveller> listTraveller, boolean isPartialPricing)
                    throws FareFunctionalException {
                return null;
            }

        };
    }

    /**
     * sets expected messages for tripListResponse
     * 
     * @param ErrorMessage
     */
    private void mockTripListResponseWithError(String ErrorMessage) {
        // Mock Error Message
        Message msg = new Message();
        msg.setMessage(ErrorMessage);
        Message[] messages = { msg };
        // Both message accessors return the same Message, so the tested code sees the given text
        // whichever accessor it reads.
        Mockito.when(m_tripListResponse.getMessagesStatus(0)).thenReturn(messages);
        Mockito.when(m_tripListResponse.getMessageStatus()).thenReturn(msg);
        Mockito.when(m_tripListResponse.isBackupSent()).thenReturn(true);
        Mockito.when(m_tripListResponse.getCrypticCommand(1)).thenReturn("FXX");
        // This replaces the fare command implementation built by the constructor with a Mockito
        // mock, so fare command values set on it are not retained; only the override tests, which
        // skip this helper, read them back.
        m_commonPricing.m_fareCommandImplementation = Mockito.mock(FareCommandsAndOptions.class);
        Mockito.when(m_commonPricing.m_fareCommandImplementation.getUseFakeSegmentsIndicator()).thenReturn(false);
    }

    /**
     * Build an Itinerary
     * 
     * @return an itinerary with one air segment
     */
    private Itinerary mockItinerary(boolean withOpenSegment) {
        Itinerary itinerary = new Itinerary();
        List<Element> elements = new ArrayList<Element>();
        // Fill elements
        Element element = MockElementBuilder.buildElement(false, 0, 1, new Date());
        // The withOpenSegment flag is carried by the first segment's shuttle-flight setter, and
        // the override tests expect overrideFareCommandOpenSegment to react to exactly this flag.
        element.getSegment(0).setIsShuttleFlight(withOpenSegment);

        elements.add(element);
        itinerary.setElements(elements);
        return itinerary;
    }

    /**
     * sets expected no validating carrier message for tripListResponse
     */
    private void mockTripListResponseWithNoValidatingCarrierError() {
        // Mock No VC Message
        Mockito.when(m_tripListResponse.hasMessage(0, 2209)).thenReturn(true);
    }

}
