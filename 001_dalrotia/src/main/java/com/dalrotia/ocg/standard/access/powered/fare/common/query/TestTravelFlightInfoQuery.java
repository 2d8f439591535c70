/*
 * Unit tests that mock a flex-pricer availability request, pass it to a TravelFlightInfoQuery, and
 * compare what addTravelFlightInfo writes through an XMLWriter into a StringWriter with fixed XML
 * strings. setUp gives each test a fresh writer pair, so each assertion reads only the output of
 * the query built in that test. A test that calls the query twice builds a second pair for the
 * second call. The cases vary the waitlist ratio, the traveller count, the itinerary flight info
 * flag and the request kind (light calendar or find-more-flights). They expect an empty element, a
 * WL unit detail, or no output at all.
 */
package com.dalrotia.ocg.standard.access.powered.fare.common.query;

import com.dalrotia.ocg.standard.access.util.query.XMLWriter;
import com.dalrotia.ocg.standard.business.flexpricer.api.AbstractFindMoreFlightsRequest;
import com.dalrotia.ocg.standard.business.flexpricer.api.AbstractFlexPricerAvailabilityRequest;
import com.dalrotia.ocg.standard.business.flexpricer.api.LightCalendarRequest;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import java.io.IOException;
import java.io.StringWriter;

import org.mockito.Mockito;
import org.powermock.api.mockito.PowerMockito;

/**
 * The fields are rebuilt for every test: setUp replaces both writers and each test assigns its own
 * mock request.
 */
public class TestTravelFlightInfoQuery extends ExtendedTestCase
{

    /** the request to test */
    AbstractFlexPricerAvailabilityRequest request;
    /** the writer to use */
    XMLWriter writer;

    /** the stream writer to use */
    StringWriter wrt;

    /**
     * {@inheritDoc}
     */
    @Override
    protected void setUp() throws Exception
    {
        super.setUp();

        // A new buffer per test keeps one test's output out of the next test's comparison, and the
        // XMLWriter wraps it so everything the query writes ends up in wrt.
        this.wrt = new StringWriter();
        this.writer = new XMLWriter(this.wrt);
    }

    /**
     * Tests that we add the right TravelFlightInfo when we have no waitlist
     * 
     * @throws Exception
     */
    public void testAddTravelFlightInfoNoWaitlist() throws Exception
    {
        // Methods left unstubbed on a Mockito mock return Mockito's default empty values, so only
        // the stubs below shape what the query sees.
        this.request = Mockito.mock(LightCalendarRequest.class);
        // With waitlist ratio 0, one traveller and itinerary flight info present, the expected
        // output is an empty travelFlightInfo element with no unitNumberDetail inside.
        PowerMockito.when(this.request.getWaitlistRatio()).thenReturn(Integer.valueOf(0));
        PowerMockito.when(this.request.getNumberOfTravellers()).thenReturn(
                Integer.valueOf(1));
        PowerMockito.when(this.request.hasItineraryFlightInfo()).thenReturn(
                Boolean.valueOf(true));

        final TravelFlightInfoQuery tfiq = new TravelFlightInfoQuery(
                this.request);

        tfiq.addTravelFlightInfo(this.writer);

        final String result = this.wrt.toString();

        assertEquals("<travelFlightInfo></travelFlightInfo>", result);
    }

    /**
     * Tests that we add the right TravelFlightInfo when we have a waitlist, for
     * one traveler
     * 
     * @throws Exception
     */
    public void testAddTravelFlightInfoSinglePaxWithWaitlist() throws Exception
    {
        this.request = Mockito.mock(LightCalendarRequest.class);
        // Ratio 1 and one traveller on a request flagged as light calendar; the first run has no
        // itinerary flight info.
        PowerMockito.when(this.request.getWaitlistRatio()).thenReturn(Integer.valueOf(1));
        PowerMockito.when(this.request.getNumberOfTravellers()).thenReturn(
                Integer.valueOf(1));
        PowerMockito.when(this.request.isLightCalendarRequest()).thenReturn(
                Boolean.valueOf(true));
        PowerMockito.when(this.request.hasItineraryFlightInfo()).thenReturn(
                Boolean.valueOf(false));

        TravelFlightInfoQuery tfiq = new TravelFlightInfoQuery(this.request);
        tfiq.addTravelFlightInfo(this.writer);
        String result = this.wrt.toString();
        assertEquals(this.waitListResponse(), result);

        // Restubbing the same mock flips only the itinerary flag. The second query writes to its
        // own writer pair because wrt still holds the first result, and both runs must produce the
        // same WL block.
        PowerMockito.when(this.request.hasItineraryFlightInfo()).thenReturn(
                Boolean.valueOf(true));
        StringWriter wrt2 = new StringWriter();
        XMLWriter writer2 = new XMLWriter(wrt2);
        TravelFlightInfoQuery tfiq2 = new TravelFlightInfoQuery(this.request);
        tfiq2.addTravelFlightInfo(writer2);
        final String result2 = wrt2.toString();
        assertEquals(this.waitListResponse(), result2);
    }

    /**
     * Tests that we add the right TravelFlightInfo when we have a waitlist, but
     * for several travelers
     * 
     * @throws IOException
     */
    public void testAddTravelFlightInfoMultiPaxWithWaitlist()
            throws IOException
    {
        this.request = Mockito.mock(LightCalendarRequest.class);
        // Two travellers with ratio 1 on a light calendar mock, where isLightCalendarRequest is
        // not stubbed. The expected result is the empty string, so not even the travelFlightInfo
        // element may be written.
        PowerMockito.when(this.request.getWaitlistRatio()).thenReturn(Integer.valueOf(1));
        PowerMockito.when(this.request.getNumberOfTravellers()).thenReturn(
                Integer.valueOf(2));
        PowerMockito.when(this.request.hasItineraryFlightInfo()).thenReturn(
                Boolean.valueOf(false));

        final TravelFlightInfoQuery tfiq = new TravelFlightInfoQuery(
                this.request);

        tfiq.addTravelFlightInfo(this.writer);

        final String result = this.wrt.toString();

        assertEquals("", result);
    }

    /**
     * Tests that we add the right TravelFlightInfo when we have a waitlist and
     * we are in the Find More Flights query
     * 
     * @throws IOException
     */
    public void testAddTravelFlightInfoFMFMonoPaxWithWaitlist()
            throws IOException
    {
        // A find-more-flights mock with ratio 1 and one traveller expects the same WL block as the
        // single-traveller light calendar case.
        this.request = Mockito.mock(AbstractFindMoreFlightsRequest.class);
        PowerMockito.when(this.request.getWaitlistRatio()).thenReturn(Integer.valueOf(1));
        PowerMockito.when(this.request.getNumberOfTravellers()).thenReturn(
                Integer.valueOf(1));
        PowerMockito.when(this.request.hasItineraryFlightInfo()).thenReturn(
                Boolean.valueOf(false));
        PowerMockito.when(this.request.isFindMoreFlightsRequest()).thenReturn(
                Boolean.valueOf(true));

        final TravelFlightInfoQuery tfiq = new TravelFlightInfoQuery(
                this.request);

        tfiq.addTravelFlightInfo(this.writer);

        final String result = this.wrt.toString();

        assertEquals(this.waitListResponse(), result);
    }

    /**
     * Tests that we add the right TravelFlightInfo when we have a waitlist, but
     * for several travelers and we are in FMF
     * 
     * @throws IOException
     */
    public void testAddTravelFlightInfoFMFMultiPaxWithWaitlist()
            throws IOException
    {
        this.request = Mockito.mock(AbstractFindMoreFlightsRequest.class);

        // With ratio 90 and two travellers, find-more-flights still expects output, unlike the
        // light calendar multi-traveller case. The expected numberOfUnits is the ratio itself, 90,
        // not a value derived from the traveller count.
        PowerMockito.when(this.request.getWaitlistRatio()).thenReturn(
                Integer.valueOf(90));
        PowerMockito.when(this.request.getNumberOfTravellers()).thenReturn(
                Integer.valueOf(2));
        PowerMockito.when(this.request.hasItineraryFlightInfo()).thenReturn(
                Boolean.valueOf(false));

        PowerMockito.when(this.request.isFindMoreFlightsRequest()).thenReturn(
                Boolean.valueOf(true));

        final TravelFlightInfoQuery tfiq = new TravelFlightInfoQuery(
                this.request);

        tfiq.addTravelFlightInfo(this.writer);

        final String result = this.wrt.toString();

        assertEquals(this.waitListMultiPaxResponse(), result);
    }

    /**
     * Expected XML for a waitlist ratio of 1: one unitNumberDetail with numberOfUnits 1 and
     * typeOfUnit WL. The pieces are joined without whitespace because assertEquals compares the
     * exact string.
     */
    private String waitListResponse()
    {
        String expectedResult = "<travelFlightInfo>"; //$NON-NLS-1$
        expectedResult += "<unitNumberDetail>"; //$NON-NLS-1$
        expectedResult += "<numberOfUnits>";//$NON-NLS-1$
        expectedResult += "1";//$NON-NLS-1$
        expectedResult += "</numberOfUnits>";//$NON-NLS-1$
        expectedResult += "<typeOfUnit>";//$NON-NLS-1$
        expectedResult += "WL";//$NON-NLS-1$
        expectedResult += "</typeOfUnit>";//$NON-NLS-1$
        expectedResult += "</unitNumberDetail>";//$NON-NLS-1$
        expectedResult += "</travelFlightInfo>";//$NON-NLS-1$

        return expectedResult;
    }

    /**
     * Same shape as waitListResponse but with numberOfUnits 90, matching the ratio stubbed in the
     * find-more-flights multi-traveller test.
     */
    private String waitListMultiPaxResponse()
    {
        String expectedResult = "<travelFlightInfo>"; //$NON-NLS-1$
        expectedResult += "<unitNumberDetail>"; //$NON-NLS-1$
        expectedResult += "<numberOfUnits>";//$NON-NLS-1$
        expectedResult += "90";//$NON-NLS-1$
        expectedResult += "</numberOfUnits>";//$NON-NLS-1$
        expectedResult += "<typeOfUnit>";//$NON-NLS-1$
        expectedResult += "WL";//$NON-NLS-1$
        expectedResult += "</typeOfUnit>";//$NON-NLS-1$
        expectedResult += "</unitNumberDetail>";//$NON-NLS-1$
        expectedResult += "</travelFlightInfo>";//$NON-NLS-1$

        return expectedResult;
    }

}
