/*
 * Checks the parsed Fare_FlexPricerCalendarReply sample against XPath queries on a DOM of the same
 * XML. setUp reads the sample, parses it with a CalendarHandler through FareDrivenParser, and
 * wraps the handler's functional response in FareDrivenResponseImpl. setUp also builds the DOM
 * used as the reference. The test walks recommendation → paxFareProduct → fareDetails →
 * groupOfFares, compares each level's count with the XPath element count, and checks the first
 * group's ticket designator against both the XML and a fixed value per passenger type.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.standard.access.powered.fare.faredriven.FareDrivenResponseImpl;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.parser.FareDrivenParser;
import com.dalrotia.ocg.standard.util.unittesting.XPathUtil;

/**
 * Unit test checking the parsing of a Fare_FlexPricerCalendarReply message against XPath values of the sample response.
 */
public class TestFlexPricerCalendarPanel1AXMLMessage
    extends AbstractFlexPricerAPIMessageParsing
{
    /**
     * Handler used to parse the calendar panel response
     */
    private CalendarHandler m_flexPricerCalendarPanelHandler;

    /**
     * The test name goes straight to the superclass constructor.
     */
    public TestFlexPricerCalendarPanel1AXMLMessage(String testname)
    {
        super(testname);
    }

    /**
     * @return The verb root tag string for the test.
     */
    @Override
    protected String getAPIVerbRootTag()
    {
        // This is the root element name of the sample reply, and every XPath below starts from
        // m_APIVerbRootTag.
        return "Fare_FlexPricerCalendarReply";
    }

    /**
     * Configure the test setup
     */
    @Override
    protected void setUp()
        throws Exception
    {
        // super.setUp runs first. This class never assigns m_APIVerbRootTag, yet the handler and
        // the reply-status map below use it.
        super.setUp();

        m_sampleApiXmlResponse = readContentFromPackageFile("sampleFlexPricerCalendarPanel1AXML_Response.xml");

        /* Initializing the APIHandler parser */
        m_flexPricerCalendarPanelHandler = new CalendarHandler(m_APIVerbRootTag);

        /* Initializing SAX XML Parser */
        m_FareDrivenParser = new FareDrivenParser(m_flexPricerCalendarPanelHandler);
        // Parsing must finish before the next step, which reads the handler's functional response.
        m_FareDrivenParser.parser(m_sampleApiXmlResponse);

        m_poweredFlexPricerAPIresponse = new FareDrivenResponseImpl(createReplyStatusDM(), m_APIVerbRootTag);
        m_poweredFlexPricerAPIresponse.setResponse(m_flexPricerCalendarPanelHandler.getFunctionalResponse());

        // A separate DOM of the same sample serves as the expected values, so parser output is
        // compared against plain XPath results.
        m_Document = XPathUtil.getDomDocument(m_sampleApiXmlResponse);
    }

    /**
     * Checks the ticket designator parsing
     */
    public void testTicketDesignatorParsing()
    {

        // Delegates to checkTicketDesignatorParsing.
        checkTicketDesignatorParsing();
    }

    public void checkTicketDesignatorParsing()
    {
        // Get the number of recommendations with the API called.
        int numberOfRecommendation = m_poweredFlexPricerAPIresponse.getNumberOfRecommendation();
        assertEquals(
            XPathUtil.countXPathElementsInDomDocument(m_Document, "/" + m_APIVerbRootTag + "/recommendation"),
            numberOfRecommendation);

        // Get through all the recommendation
        for (int proposedRecommendationIndex = 0; proposedRecommendationIndex < numberOfRecommendation; proposedRecommendationIndex++)
        {
            int numberOfTickets = m_poweredFlexPricerAPIresponse
                .getNumberOfTickets(proposedRecommendationIndex);
            // XPath positions are 1-based, so response index 0 maps to recommendation[1]. The same
            // +1 shift is applied to tickets and fare details below.
            int tempRequestedRecommendation = proposedRecommendationIndex + 1; // Xpath starts from index 1
            assertEquals(
                XPathUtil.countXPathElementsInDomDocument(m_Document, "/" + m_APIVerbRootTag + "/recommendation["
                                                                      + tempRequestedRecommendation + "]/paxFareProduct"),
                numberOfTickets);

            // Get through all the tickets ( or product)
            for (int proposedTicketIndex = 0; proposedTicketIndex < numberOfTickets; proposedTicketIndex++)
            {
                // Each fare detail count must equal the number of fareDetails elements under the
                // matching paxFareProduct.
                int numberOfTicketRequestedSegment = m_poweredFlexPricerAPIresponse
                    .getNumberOfTicketRequestedSegment(proposedRecommendationIndex, proposedTicketIndex);

                int tempProposedTicketIndex = proposedTicketIndex + 1;
                assertEquals(XPathUtil.countXPathElementsInDomDocument(m_Document, "/" + m_APIVerbRootTag
                                                                                   + "/recommendation["
                                                                                   + tempRequestedRecommendation + "]/"
                                                                                   + "paxFareProduct[" + tempProposedTicketIndex
                                                                                   + "]/fareDetails"),
                    numberOfTicketRequestedSegment);

                // Get through all the fareDetails
                for (int proposedFareDetailIndex = 0; proposedFareDetailIndex < numberOfTicketRequestedSegment; proposedFareDetailIndex++)
                {
                    // The number of product infos must equal the number of groupOfFares elements
                    // for this fare detail.
                    int numberOfTicketSegmentProductinfos = m_poweredFlexPricerAPIresponse
                        .getNumberOfTicketSegmentProductInfos(proposedRecommendationIndex, proposedTicketIndex,
                            proposedFareDetailIndex);

                    int tempFareDetailIndex = proposedFareDetailIndex + 1;
                    assertEquals(XPathUtil.countXPathElementsInDomDocument(m_Document, "/" + m_APIVerbRootTag
                                                                                       + "/recommendation["
                                                                                       + tempRequestedRecommendation + "]"
                                                                                       + "/paxFareProduct[" + tempProposedTicketIndex
                                                                                       + "]/fareDetails"
                                                                                       + "[" + tempFareDetailIndex + "]/groupOfFares"),
                        numberOfTicketSegmentProductinfos);

                    // for only 1 GroupOfFares
                    String ticketDesignator = m_poweredFlexPricerAPIresponse.getTicketSegmentTicketDesignator(
                        proposedRecommendationIndex, proposedTicketIndex, proposedFareDetailIndex, 0);
                    // Only the first group of fares is checked. Group index 0 in the response
                    // corresponds to groupOfFares[1] in the XPath.
                    assertEquals(
                        XPathUtil.getXPathValueInDomDocument(m_Document,
                            "/" + m_APIVerbRootTag + "/recommendation[" + tempRequestedRecommendation + "]"
                                                                   + "/paxFareProduct[" + tempProposedTicketIndex
                                                                   + "]/fareDetails[" + tempFareDetailIndex + "]"
                                                                   + "/groupOfFares[1]/ticketInfos/additionalFareDetails/ticketDesignator"),
                        ticketDesignator);

                    // Check the ticket designator for each PTC type

                    String ptc = m_poweredFlexPricerAPIresponse.getTicketPTC(proposedRecommendationIndex,
                        proposedTicketIndex, proposedFareDetailIndex, 0);
                    // ptc must be non-null, or equals throws NullPointerException. ADT expects
                    // "OPFP", INF expects "OPFPIN" and CH expects "OPFPCH". Any other passenger
                    // type is only compared against the XML value above.
                    if (ptc.equals("ADT"))
                    {
                        assertEquals("OPFP", ticketDesignator);
                    }
                    else if (ptc.equals("INF"))
                    {
                        assertEquals("OPFPIN", ticketDesignator);
                    }
                    else if (ptc.equals("CH"))
                    {
                        assertEquals("OPFPCH", ticketDesignator);
                    }
                }
            }
        }
    }
}
