package com.dalrotia.ocg.standard.access.powered.fare.flexpricer.award.publishedmiles.query;

import com.dalrotia.jcp.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.standard.access.interfaces.flexpricer.award.publishedmiles.FlexPricerAwardRequest;
import com.dalrotia.ocg.standard.access.util.query.XMLWriter;
import com.dalrotia.ocg.standard.business.flexpricer.api.AbstractFlexPricerAvailabilityRequest;
import com.dalrotia.ocg.standard.business.flexpricer.award.publishedmiles.api.LightAwardCalendarRequest;

import java.io.IOException;
import java.io.StringWriter;

import org.mockito.Mockito;
import org.powermock.api.mockito.PowerMockito;

/**
 * JUnit 3 style case. Methods run by their test prefix, and setUp runs before each one.
 */
public class TestFlexPricerAwardFareOptionsQuery extends ExtendedTestCase {

    FlexPricerAwardRequest request;
    XMLWriter writer;
    StringWriter wrt;
    
    @Override
    protected void setUp() throws Exception {
        super.setUp();
        // Each test gets a new StringWriter, so its assertions see only that test's output.
        wrt = new StringWriter();
        writer = new XMLWriter(wrt);
        request = Mockito.mock(LightAwardCalendarRequest.class);
        // A Mockito mock answers false by default, so fare options must be switched on explicitly.
        PowerMockito.when(request.hasFareOptions()).thenReturn(true);
        // Set the number of frequent traveller details to one
        PowerMockito.when(request.getNumberOfFrequentTravellerDetails()).thenReturn(1);
        // Only index 0 is stubbed, matching the count of one. Other indexes would return null from
        // the mock.
        PowerMockito.when(request.getFrequentTravellerDetailsCarrier(0)).thenReturn("KE");
        PowerMockito.when(request.getFrequentTravellerDetailsNumber(0)).thenReturn("BA53787543");
        // The cast method is stubbed only when the mock is an
        // AbstractFlexPricerAvailabilityRequest. Otherwise it keeps the mock's default null.
        if (request instanceof AbstractFlexPricerAvailabilityRequest){
            PowerMockito.when(request.castToAbstractFlexPricerAvailabilityRequest()).thenReturn((AbstractFlexPricerAvailabilityRequest) request);
        }
    }

    /**
     * Test method for FlexPricerAwardFareOptionsQuery.addFareOptions(XMLWriter) 
     *  - Tests that the correct frequent traveller details are output, including the tier description
     * @throws IOException
     */
    public void testAddFareOptionsWithTierDescription() throws IOException {
        // Tier description and level are left to each test, because the two cases differ only
        // there.
        PowerMockito.when(request.getFrequentTravellerDetailsTierDescription(0)).thenReturn("GOLD");
        PowerMockito.when(request.getFrequentTravellerDetailsTierLevel(0)).thenReturn("0");

        FlexPricerAwardFareOptionsQuery fpafoq = new FlexPricerAwardFareOptionsQuery(request);
        fpafoq.addFareOptions(writer);

        // These are substring checks, so the order of the elements is not verified.
        assertTrue(wrt.toString().contains("<tierDescription>GOLD</tierDescription>"));
        assertTrue(wrt.toString().contains("<number>BA53787543</number>"));
        assertTrue(wrt.toString().contains("<tierLevel>0</tierLevel>"));
        assertTrue(wrt.toString().contains("<carrier>KE</carrier>"));
    }

    /**
     * Test method for FlexPricerAwardFareOptionsQuery.addFareOptions(XMLWriter).
     * Test that when the tier description is numeric it is not added, but the details are still there
     * @throws IOException
     */
    public void testAddFareOptionsNoTierDescription() throws IOException {
        // Mock the tier description returning a numeric value
        PowerMockito.when(request.getFrequentTravellerDetailsTierDescription(0)).thenReturn("1");
        PowerMockito.when(request.getFrequentTravellerDetailsTierLevel(0)).thenReturn("1");

        FlexPricerAwardFareOptionsQuery fpafoq = new FlexPricerAwardFareOptionsQuery(request);
        fpafoq.addFareOptions(writer);

        // Test that the wrt does NOT have the tierDescription 1
        assertTrue(!wrt.toString().contains("<tierDescription>1</tierDescription>"));
        // Test that the wrt DOES have the frequent traveller details
        assertTrue(wrt.toString().contains("<number>BA53787543</number>"));
        // The tier level is still written even though the numeric description "1" is dropped.
        assertTrue(wrt.toString().contains("<tierLevel>1</tierLevel>"));
        assertTrue(wrt.toString().contains("<carrier>KE</carrier>"));
    }
 
}
