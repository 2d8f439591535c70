/*
 * Builds informative pricing requests out of mock request objects, runs each one through a new
 * InformativePricingCommandImpl with the verb handler inherited from the base class, and asserts
 * that the response is successful with a positive base fare. Each private builder puts together
 * the origin and destination codes, a segment array, optional pricing options and a
 * MockInformativePricingRequest. Each public test pairs one builder with sendAndCheckQuery. Most
 * builders reuse the same two segments and change only the pricing options. Two builders call
 * setOfficeId before building, so their tests run under a different office from the rest.
 */
package com.dalrotia.ocg.standard.access.powered.fare.informativepricing;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.interfaces.informativepricing.InformativePricingRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.informativepricing.itineraries.RequestedSegment;
import com.dalrotia.ocg.standard.access.powered.fare.informativepricing.util.APIv2TestCase_OCG_PDT;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.informativepricing.InformativePricingCommandImpl;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.informativepricing.output.InformativePricingResponseImpl;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.informativepricing.request.MockGroupOfItinerariesRequestImpl;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.informativepricing.request.MockInformativePricingRequest;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.informativepricing.request.MockPriceItineraryRequest;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.informativepricing.request.MockSegmentRequestImpl;

/**
 * m_verbHandler and setOfficeId come from APIv2TestCase_OCG_PDT, and this class declares no fields
 * of its own, so every test builds its command and request from scratch.
 */
public class TestInformativePricingCommandImpl extends APIv2TestCase_OCG_PDT {

    /**
     * Passes the test name straight to the base class constructor; any exception that constructor
     * throws propagates out of construction.
     */
    public TestInformativePricingCommandImpl(String testName) throws Exception {
        super(testName);
    }
    
    /**
     * Baseline request: origin and destination are the same code, and segment2 swaps the two
     * location codes of segment1, so the itinerary ends where it began. Unifare is the only
     * pricing option set, and the first two constructor arguments are null here, as they are in
     * every builder.
     */
    private InformativePricingRequestInterface buildRTRequest() {
        String[] origin = new String[] { "LGW" };
        String[] destination = new String[] { "LGW" };
        RequestedSegment segment1 = new MockSegmentRequestImpl(null, "DUB", null, null,
                "Y", "100408", "LGW", "0625", null, null, null,
                Integer.valueOf(8080), null, null, "BA", null, "BA", null);
        RequestedSegment segment2 = new MockSegmentRequestImpl(null, "LGW", null, null,
                "Y", "150408", "DUB", "0815", null, null, null,
                Integer.valueOf(8081), null, null, "BA", null, "BA", null);
        // The outer array has a single row holding both segments, with segment1 first.
        RequestedSegment[][] segmentRequests = { {segment1, segment2} };
        MockPriceItineraryRequest priceRequest = new MockPriceItineraryRequest();
        priceRequest.setUnifare(true);
        MockGroupOfItinerariesRequestImpl m_groupOfItineraries = 
            new MockGroupOfItinerariesRequestImpl(origin, destination, segmentRequests);
        return new MockInformativePricingRequest(null, null,
                    m_groupOfItineraries, priceRequest);
    }

    /**
     * Same segments and origin/destination as buildRTRequest, with POS and POT both set to the
     * same code on top of unifare, so the only difference from testInformativePricingCommand is
     * those two settings.
     */
    private InformativePricingRequestInterface buildRTRequest_POSPOT() {
        String[] origin = new String[] { "LGW" };
        String[] destination = new String[] { "LGW" };
        RequestedSegment segment1 = new MockSegmentRequestImpl(null, "DUB", null, null,
                "Y", "100408", "LGW", "0625", null, null, null,
                Integer.valueOf(8080), null, null, "BA", null, "BA", null);
        RequestedSegment segment2 = new MockSegmentRequestImpl(null, "LGW", null, null,
                "Y", "150408", "DUB", "0815", null, null, null,
                Integer.valueOf(8081), null, null, "BA", null, "BA", null);
        RequestedSegment[][] segmentRequests = { {segment1, segment2} };
        MockPriceItineraryRequest priceRequest = new MockPriceItineraryRequest();
        priceRequest.setUnifare(true);
        priceRequest.setPOS("MUC");
        priceRequest.setPOT("MUC");
        MockGroupOfItinerariesRequestImpl m_groupOfItineraries = 
            new MockGroupOfItinerariesRequestImpl(origin, destination, segmentRequests);
        return new MockInformativePricingRequest(null, null,
                    m_groupOfItineraries, priceRequest);
    }

    /**
     * Same segments and POS/POT as buildRTRequest_POSPOT, but uses the six-argument request
     * constructor to carry two currency codes; either code may be null, and the tests below pass
     * the first alone, the second alone, or both.
     */
    private InformativePricingRequestInterface buildRTRequest_CurrencyOptions(String currencyCode1, String currencyCode2) {
        String[] origin = new String[] { "LGW" };
        String[] destination = new String[] { "LGW" };
        RequestedSegment segment1 = new MockSegmentRequestImpl(null, "DUB", null, null,
                "Y", "100408", "LGW", "0625", null, null, null,
                Integer.valueOf(8080), null, null, "BA", null, "BA", null);
        RequestedSegment segment2 = new MockSegmentRequestImpl(null, "LGW", null, null,
                "Y", "150408", "DUB", "0815", null, null, null,
                Integer.valueOf(8081), null, null, "BA", null, "BA", null);
        RequestedSegment[][] segmentRequests = { {segment1, segment2} };
        MockPriceItineraryRequest priceRequest = new MockPriceItineraryRequest();
        priceRequest.setUnifare(true);
        priceRequest.setPOS("MUC");
        priceRequest.setPOT("MUC");
        MockGroupOfItinerariesRequestImpl m_groupOfItineraries = 
            new MockGroupOfItinerariesRequestImpl(origin, destination, segmentRequests);
        return new MockInformativePricingRequest(null, null,
                    m_groupOfItineraries, priceRequest, 
                    currencyCode1, currencyCode2);
    }

    /**
     * Adds pricing by fare basis on top of unifare: the fare basis array and the break point array
     * each hold two entries, matching the two segments, and both break points are true.
     */
    private InformativePricingRequestInterface buildRTRequest_PBFB() {
        String[] origin = new String[] { "LGW" };
        String[] destination = new String[] { "LGW" };
        RequestedSegment segment1 = new MockSegmentRequestImpl(null, "DUB", null, null,
                "Y", "100408", "LGW", "0625", null, null, null,
                Integer.valueOf(8080), null, null, "BA", null, "BA", null);
        RequestedSegment segment2 = new MockSegmentRequestImpl(null, "LGW", null, null,
                "Y", "150408", "DUB", "0815", null, null, null,
                Integer.valueOf(8081), null, null, "BA", null, "BA", null);
        RequestedSegment[][] segmentRequests = { {segment1, segment2} };
        MockPriceItineraryRequest priceRequest = new MockPriceItineraryRequest();
        priceRequest.setUnifare(true);
        priceRequest.setFareBasisCodes(new String[] { "YFLBA", "YFLBA" });
        priceRequest.setFareBreakPoints(new boolean[] { true, true  });
        MockGroupOfItinerariesRequestImpl m_groupOfItineraries = 
            new MockGroupOfItinerariesRequestImpl(origin, destination, segmentRequests);
        return new MockInformativePricingRequest(null, null,
                    m_groupOfItineraries, priceRequest);
    }

    /**
     * Unlike the round-trip builders, origin and destination differ here, and both segments carry
     * a different set of codes and numbers.
     */
    private InformativePricingRequestInterface buildRTRequest_PBFB_NoBreakPoint() {
        // Changes the office on the base class before the request is built; the other builders
        // never call this, so they run with whatever office the base class holds at the time.
        setOfficeId("MADIB08AA");
    	String[] origin = new String[] { "MAD" };
        String[] destination = new String[] { "TCI" };
        RequestedSegment segment1 = new MockSegmentRequestImpl(null, "SCQ", null, null,
                "K", "281207", "MAD", "1145", null, null, null,
                Integer.valueOf(552), null, null, "IB", null, "IB", null);
        RequestedSegment segment2 = new MockSegmentRequestImpl(null, "TFN", null, null,
        		"K", "281207", "SCQ", "1530", null, null, null,
                Integer.valueOf(8296), null, null, "IB", null, "YW", null);
        RequestedSegment[][] segmentRequests = { {segment1, segment2} };
        MockPriceItineraryRequest priceRequest = new MockPriceItineraryRequest();
        priceRequest.setUnifare(true);
        priceRequest.setFareBasisCodes(new String[] { "KDTUR3", "KDTUR3" });
        // False for the first entry and true for the second, so only the last segment is marked as
        // a break point, while both segments share one fare basis code.
        priceRequest.setFareBreakPoints(new boolean[] { false, true });
        MockGroupOfItinerariesRequestImpl m_groupOfItineraries = 
            new MockGroupOfItinerariesRequestImpl(origin, destination, segmentRequests);
        return new MockInformativePricingRequest(null, null,
                    m_groupOfItineraries, priceRequest);
    }
    
    /**
     * Uses its own office and sets public fares alongside unifare.
     */
    private InformativePricingRequestInterface buildRTRequest_UP() {
        setOfficeId("SYDQF08AA");
    	String[] origin = new String[] { "SYD" };
        String[] destination = new String[] { "SYD" };
        RequestedSegment segment1 = new MockSegmentRequestImpl(null, "MEL", null, null,
                "N", "220308", "SYD", "0800", null, null, null,
                Integer.valueOf(415), null, null, "QF", null, "", null);
        RequestedSegment segment2 = new MockSegmentRequestImpl(null, "SYD", null, null,
                "N", "290308", "MEL","0800", null, null, null,
                Integer.valueOf(414), null, null, "QF", null, "", null);
        RequestedSegment[][] segmentRequests = { {segment1, segment2} };

        // Here the group is built before the price request, which does not change anything,
        // because neither object is used until the final constructor call.
        MockGroupOfItinerariesRequestImpl m_groupOfItineraries = 
                new MockGroupOfItinerariesRequestImpl(origin,destination, segmentRequests);

        MockPriceItineraryRequest priceRequest = new MockPriceItineraryRequest();
        priceRequest.setPublicFares(true);                
        priceRequest.setUnifare(true);        

        return new MockInformativePricingRequest(null, null,
                    m_groupOfItineraries, priceRequest);
    }
    
    /**
     * Single-segment request whose origin and destination differ; the price request argument is
     * null, so no pricing options at all are supplied, unlike the builders above.
     */
    private InformativePricingRequestInterface buildOWRequest() {
        String[] origin = new String[] { "LGW" };
        String[] destination = new String[] { "DUB" };
        RequestedSegment segment1 = new MockSegmentRequestImpl(null, "DUB", null, null,
                "Y", "100408", "LGW", "0625", null, null, null,
                Integer.valueOf(8080), null, null, "BA", null, "BA", null);
        RequestedSegment[][] segmentRequests = { {segment1} };
        MockGroupOfItinerariesRequestImpl m_groupOfItineraries = 
            new MockGroupOfItinerariesRequestImpl(origin, destination, segmentRequests);
        return new MockInformativePricingRequest(null, null,
                    m_groupOfItineraries, null);
    }

    /**
     * Mirror of buildOWRequest: origin and destination, and the segment's two location codes, are
     * swapped, while every other segment argument stays the same.
     */
    private InformativePricingRequestInterface buildOWInversedRequest() {
        String[] origin = new String[] { "DUB" };
        String[] destination = new String[] { "LGW" };
        RequestedSegment segment1 = new MockSegmentRequestImpl(null, "LGW", null, null,
                "Y", "100408", "DUB", "0625", null, null, null,
                Integer.valueOf(8080), null, null,"BA", null, "BA", null);
        RequestedSegment[][] segmentRequests = { {segment1} };
        MockGroupOfItinerariesRequestImpl m_groupOfItineraries = 
            new MockGroupOfItinerariesRequestImpl(origin, destination, segmentRequests);
        return new MockInformativePricingRequest(null, null,
                    m_groupOfItineraries, null);
    }

    
    
    /**
     * Each test creates a fresh command, builds one request and leaves all checks to
     * sendAndCheckQuery; the tests differ only in the builder they call and its arguments.
     */
    public void testInformativePricingCommand() throws CommandException {
        InformativePricingCommandImpl command = new InformativePricingCommandImpl();
        InformativePricingRequestInterface query = buildRTRequest();
        sendAndCheckQuery(command, query);
    }
    
    public void testInformativePricingCommand_POSPOT() throws CommandException {
        InformativePricingCommandImpl command = new InformativePricingCommandImpl();
        InformativePricingRequestInterface query = buildRTRequest_POSPOT();
        sendAndCheckQuery(command, query);
    }
    
    /**
     * Conversion case: only the first currency code is given and the second is null.
     */
    public void testInformativePricingCommand_CurrencyConv() throws CommandException {
        InformativePricingCommandImpl command = new InformativePricingCommandImpl();
        InformativePricingRequestInterface query = buildRTRequest_CurrencyOptions("AUD", null);
        sendAndCheckQuery(command, query);
    }
    
    /**
     * Selection case: the first code is null and only the second is given.
     */
    public void testInformativePricingCommand_CurrencySelection() throws CommandException {
        InformativePricingCommandImpl command = new InformativePricingCommandImpl();
        InformativePricingRequestInterface query = buildRTRequest_CurrencyOptions(null, "EUR");
        sendAndCheckQuery(command, query);
    }
    
    /**
     * Both codes are given and they differ from each other.
     */
    public void testInformativePricingCommand_CurrencyConversionAndSelection() throws CommandException {
        InformativePricingCommandImpl command = new InformativePricingCommandImpl();
        InformativePricingRequestInterface query = buildRTRequest_CurrencyOptions("EUR", "USD");
        sendAndCheckQuery(command, query);
    }
    
    public void testInformativePricingCommand_PricingByFareBasis() throws CommandException {
        InformativePricingCommandImpl command = new InformativePricingCommandImpl();
        InformativePricingRequestInterface query = buildRTRequest_PBFB();
        sendAndCheckQuery(command, query);
    }
    
    /**
     * Runs under the office that the builder sets, not the default one.
     */
    public void testInformativePricingCommand_PricingByFareBasis_NoFareBreakPoint() throws CommandException {
        InformativePricingCommandImpl command = new InformativePricingCommandImpl();
        InformativePricingRequestInterface query = buildRTRequest_PBFB_NoBreakPoint();
        sendAndCheckQuery(command, query);
    }
    
    /**
     * Covers a request with no price request object, which the round-trip tests never send.
     */
    public void testOWSegmentInformativePricingCommand() throws CommandException {
        InformativePricingCommandImpl command = new InformativePricingCommandImpl();
        InformativePricingRequestInterface query = buildOWRequest();
        sendAndCheckQuery(command, query);
    }

    public void testInversedSegmentInformativePricingCommand() throws CommandException {
        InformativePricingCommandImpl command = new InformativePricingCommandImpl();
        InformativePricingRequestInterface query = buildOWInversedRequest();
        sendAndCheckQuery(command, query);
    }    
    
    /**
     * Fails the test unless the response reports success and a base fare strictly above zero; a
     * base fare of exactly 0 fails just as a negative one does.
     */
    private void sendAndCheckQuery(InformativePricingCommandImpl command,
            InformativePricingRequestInterface query) throws CommandException {
        // The cast assumes execute returns an InformativePricingResponseImpl; any other response
        // type ends the test with a ClassCastException instead of an assertion failure.
        InformativePricingResponseImpl response = 
            (InformativePricingResponseImpl) command.execute(query, m_verbHandler);

        assertTrue(response.isSuccess());
        // assertTrue above already throws when the response is not successful, so this block is
        // reached only for a successful response.
        if (response.isSuccess()) {
            double baseFareAmount = response.getBaseFareAmount();
            assertTrue("base fare amount should be more than 0",
                    baseFareAmount > 0);
        }        
    }
}
