/*
 * Tests how FareComponentPricingRequestFiller copies the fare basis, ticket designator, locations
 * and applicable fare from a mocked TripListResponse into a FareComponent. Two site parameters,
 * SITE_APPEND_TCKDES_TO_FB and SITE_USE_PREFERRED_FARES, are set on the mock site context. setUp
 * wires that context into the mock fare context, so the filler sees each change. One FareComponent
 * is reused across four updates, and only with both flags false does the fare basis shrink to the
 * fare class.
 */
package com.dalrotia.ocg.standard.business.farecommon.filler;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.business.fare.MockFareContext;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareComponent;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.mockito.Mockito;

/**
 * This is the test class for FareComponentPricingRequestFiller.
 */
public class TestFareComponentPricingRequestFiller
{
    private static final String FARE_CLASS = "SIB";
    private static final String TICKET_DESIGNATOR = "IN90";
    /**
     * The fare basis is FARE_CLASS and TICKET_DESIGNATOR joined by a slash; stripping "/IN90"
     * leaves "SIB", the value Test 4 expects.
     */
    private static final String FARE_BASIS = "SIB/IN90";
    private static final String FROM = "NRT";
    private static final String TO = "KMQ";
    private static final String APPLICABLE_FARE = "10075";

    private MockSiteContext m_mockSiteContext = null;
    private MockFareContext m_mockFareContext = null;
    private Settings m_mockSettings = null;

    /**
     * This runs before each test, so every test gets fresh contexts and no parameter set by one
     * test carries into another.
     */
    @Before
    public void setUp()
            throws Exception
    {
        m_mockSiteContext = new MockSiteContext();
        m_mockFareContext = new MockFareContext();
        m_mockSettings = new Settings();
        m_mockFareContext.setSiteContext(m_mockSiteContext);
        m_mockFareContext.setSettings(m_mockSettings);
    }

    /**
     * Test updateFromResponse (tests also getFareBasis and getTicketDesignator).
     */
    @Test
    public void testUpdateFromResponse()
    {
        TripListResponse response = Mockito.mock(TripListResponse.class);
        FareComponent fareComponent = new FareComponent();
        // The filler is built with 0, and every stub uses the index pair (0, 0); any unstubbed
        // indices would return null.
        FareComponentPricingRequestFiller fareComponentFiller = new FareComponentPricingRequestFiller(0);

        Mockito.doReturn(FARE_BASIS).when(response).getFareComponentFareBasis(0,0);
        Mockito.doReturn(TICKET_DESIGNATOR).when(response).getFareComponentTicketDesignator(0,0);
        Mockito.doReturn(FROM).when(response).getFareComponentLocationFrom(0,0);
        Mockito.doReturn(TO).when(response).getFareComponentLocationTo(0,0);
        Mockito.doReturn(APPLICABLE_FARE).when(response).getFareComponentAmount(0,0);

        //Test 1
        m_mockSiteContext.putParameter("SITE_APPEND_TCKDES_TO_FB" , true);
        m_mockSiteContext.putParameter("SITE_USE_PREFERRED_FARES" , false);
        // With the append flag on, the full "SIB/IN90" is kept as the fare basis.
        fareComponentFiller.updateFromResponse(m_mockFareContext, response, fareComponent);
        Assert.assertEquals(FARE_BASIS, fareComponent.getFareBasis());
        Assert.assertEquals(TICKET_DESIGNATOR, fareComponent.getTicketDesignator());
        Assert.assertEquals(FROM, fareComponent.getLocationFrom());
        Assert.assertEquals(TO, fareComponent.getLocationTo());
        Assert.assertEquals(APPLICABLE_FARE, fareComponent.getApplicableFare());

        //Test 2
        m_mockSiteContext.putParameter("SITE_APPEND_TCKDES_TO_FB" , false);
        m_mockSiteContext.putParameter("SITE_USE_PREFERRED_FARES" , true);
        // Preferred fares alone also keep the full fare basis, even though appending is off.
        fareComponentFiller.updateFromResponse(m_mockFareContext, response, fareComponent);
        Assert.assertEquals(FARE_BASIS, fareComponent.getFareBasis());
        Assert.assertEquals(TICKET_DESIGNATOR, fareComponent.getTicketDesignator());

        //Test 3
        m_mockSiteContext.putParameter("SITE_APPEND_TCKDES_TO_FB" , true);
        m_mockSiteContext.putParameter("SITE_USE_PREFERRED_FARES" , true);
        fareComponentFiller.updateFromResponse(m_mockFareContext, response, fareComponent);
        Assert.assertEquals(FARE_BASIS, fareComponent.getFareBasis());
        Assert.assertEquals(TICKET_DESIGNATOR, fareComponent.getTicketDesignator());

        //Test 4
        m_mockSiteContext.putParameter("SITE_APPEND_TCKDES_TO_FB" , false);
        m_mockSiteContext.putParameter("SITE_USE_PREFERRED_FARES" , false);
        // With both flags off, the designator part is dropped and the fare basis becomes "SIB",
        // while the designator itself is still copied. Earlier calls left "SIB/IN90" on the same
        // object, so this also proves that each update overwrites the field.
        fareComponentFiller.updateFromResponse(m_mockFareContext, response, fareComponent);
        Assert.assertEquals(FARE_CLASS, fareComponent.getFareBasis());
        Assert.assertEquals(TICKET_DESIGNATOR, fareComponent.getTicketDesignator());
    }

    /**
     * Test getFareComponentFareBasis.
     */
    @Test
    public void testGetFareComponentFareBasis()
    {
        final String fareBasis = "MIWK";

        TripListResponse response = Mockito.mock(TripListResponse.class);
        FareComponentPricingRequestFiller fareComponentFiller = new FareComponentPricingRequestFiller(0);

        Mockito.doReturn(fareBasis).when(response).getFareComponentFareBasis(0,0);

        // getFareBasis takes only the response and no context, so no site flag applies and the
        // stubbed value comes back unchanged.
        Assert.assertEquals(fareBasis, fareComponentFiller.getFareBasis(response));
    }

    /**
     * Test getFareComponentTicketDesignator.
     */
    @Test
    public void testGetFareComponentTicketDesignator()
    {
        final String ticketDesignator = "MIL40";

        TripListResponse response = Mockito.mock(TripListResponse.class);
        FareComponentPricingRequestFiller fareComponentFiller = new FareComponentPricingRequestFiller(0);

        Mockito.doReturn(ticketDesignator).when(response).getFareComponentTicketDesignator(0,0);

        // Likewise, the designator is returned exactly as stubbed at (0, 0).
        Assert.assertEquals(ticketDesignator, fareComponentFiller.getTicketDesignator(response));
    }
}
