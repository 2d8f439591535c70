package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.FareDrivenResponseImpl;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.parser.FareDrivenParser;
import com.dalrotia.ocg.standard.util.unittesting.XPathUtil;

/**
 * This test is not run by default.
 * To run this test, set the system property 'unit-test.run.long.testcases' to whatever value.
 */
public class TestFlexPricerCalendarPanelAPIMessageParsing extends AbstractFlexPricerAPIMessageParsing {

    /**
     * Kept so setUp can read the functional response from the same handler the parser filled.
     */
    private CalendarHandler m_flexPricerCalendarPanelHandler;
    
    public TestFlexPricerCalendarPanelAPIMessageParsing(String testname) {
        super(testname);
    }

    /**
     * @see AbstractFlexPricerAPIMessageParsing#getAPIVerbRootTag()
     */
    protected String getAPIVerbRootTag() {
        return "PoweredCalendar_SearchReply";
    }

    protected void setUp() throws Exception {
        super.setUp();
        // Load an xml sample of API Response
        m_sampleApiXmlResponse = readContentFromPackageFile("sampleFlexPricerCalendarPanelApiResponse.xml");
        
        // The handler and the response both take m_APIVerbRootTag, so each expects the root
        // element named by getAPIVerbRootTag().
        m_flexPricerCalendarPanelHandler = new CalendarHandler(m_APIVerbRootTag);
        m_FareDrivenParser = new FareDrivenParser(m_flexPricerCalendarPanelHandler);

        //
        // Parse the sample response
        //
        m_FareDrivenParser.parser(m_sampleApiXmlResponse);

        //
        // Build the Functional Response
        //
        m_poweredFlexPricerAPIresponse = new FareDrivenResponseImpl(createReplyStatusDM(), m_APIVerbRootTag);
        // Must come after parser(): getFunctionalResponse() is read only once the sample has gone
        // through the handler.
        m_poweredFlexPricerAPIresponse.setResponse(m_flexPricerCalendarPanelHandler.getFunctionalResponse());

        // A DOM of the same sample text gives the XPath counts and values that each parsed figure
        // is compared against.
        m_Document = XPathUtil.getDomDocument(m_sampleApiXmlResponse);
    }

    public void testFlexPricerCalendarPanelApiMessageParsing() {
        // Only the absence of the property disables the test; any value, even an empty one,
        // enables it. When disabled the method returns with no assertion, so the test passes.
        if (System.getProperty("unit-test.run.long.testcases") == null) {
            LoggerFactory.getLogger(this.getName()).warn("Test disabled by default; if you want that test to be run, set the system property 'unit-test.run.long.testcases' to whatever value.");
            return;
        }
        super.checkFlexPricerApiResponseParsing();
    }

    /**
     * @see AbstractFlexPricerAPIMessageParsing#checkFlightDetailsParsing()
     */
    public void checkFlightDetailsParsing() {
        //
        // Yet-to be done :
        //  - check the search status parsing
        //  - check multi-typed proposed segments at the same requested segment
        //
        
        //
        // Level 0: Check FlightIndex elements have been correctly parsed
        //
        this.checkFlightIndexParsing();

        //
        // Get Number of flightIndex
        //
        int numberOfFlightIndex = m_poweredFlexPricerAPIresponse.getNumberOfRequestedSegment();
        // The XPath count of flightIndex elements is the expected value; the parsed count is the
        // actual one.
        assertEquals(XPathUtil.countXPathElementsInDomDocument(m_Document, "/" + m_APIVerbRootTag + "/flightIndex"), numberOfFlightIndex);


        //
        // Level 1: For each FlightIndex, check if the groupOfFlights
        //          elements are correctly parsed
        //
        for (int requestedSegmentIndex = 0; requestedSegmentIndex < numberOfFlightIndex; requestedSegmentIndex++) {

            // Check number of grooupOfFlights for the flightIndex requestedSegmentIndex
            int numberOfProposedSegmentsForRequestedSegment = m_poweredFlexPricerAPIresponse.getNumberOfProposedSegments(requestedSegmentIndex);
            // XPath positions start at 1, so Java index 0 maps to flightIndex[1].
            int tempRequestedSegmentIndex = requestedSegmentIndex + 1;
            assertEquals(XPathUtil.countXPathElementsInDomDocument(m_Document, "/" + m_APIVerbRootTag + "/flightIndex[" + tempRequestedSegmentIndex + "]/groupOfFlights"),
                         numberOfProposedSegmentsForRequestedSegment);

            //
            // Level 2: For each requested flight, check if the flightDetails and propFlightGrDetail
            //          blocks of data have been correctly parsed
            //
            for (int proposedSegmentIndex = 0; proposedSegmentIndex < numberOfProposedSegmentsForRequestedSegment; proposedSegmentIndex++) {

                // Check number of flightDetails inside the groupOfflights
                int numberOfFlightDetails = m_poweredFlexPricerAPIresponse.getNumberOfFlightSegments(requestedSegmentIndex, proposedSegmentIndex);
                // Same shift for groupOfFlights: proposedSegmentIndex 2 becomes groupOfFlights[3].
                int tempProposedSegmentIndex = proposedSegmentIndex + 1;
                assertEquals(XPathUtil.countXPathElementsInDomDocument(m_Document, "/" + m_APIVerbRootTag + "/flightIndex[" + tempRequestedSegmentIndex + "]/groupOfFlights[" +
                                                                                   tempProposedSegmentIndex + "]/flightDetails"), numberOfFlightDetails);

                // A groupOfFlights with no flightDetails gets no date or flightCharacteristic
                // check. The date check always uses flightDetails[1] against segment index 0.
                for (int flightDetailsIndex = 0; flightDetailsIndex < numberOfFlightDetails; flightDetailsIndex++) {

                    // Check the date of departure of the first flight segment
                    assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, "/" + m_APIVerbRootTag + "/flightIndex[" + tempRequestedSegmentIndex + "]/groupOfFlights[" +
                                                                                  tempProposedSegmentIndex + "]/flightDetails[1]/flightInformation/productDateTime/dateOfDeparture"),
                                 m_poweredFlexPricerAPIresponse.getFlightSegmentDateOfDeparture(requestedSegmentIndex, proposedSegmentIndex, 0));

                    // Check propflightDetail characteristic (relative to a flightSegment) status
                    assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, "/" + m_APIVerbRootTag + "/flightIndex[" + tempRequestedSegmentIndex + "]/groupOfFlights[" +
                                                                                  tempProposedSegmentIndex + "]/propflightDetail/flightCharacteristic"),
                                 m_poweredFlexPricerAPIresponse.getPropFlightGrDetailCharacteristic(requestedSegmentIndex, proposedSegmentIndex));
                }
            }
        }
    }

}
