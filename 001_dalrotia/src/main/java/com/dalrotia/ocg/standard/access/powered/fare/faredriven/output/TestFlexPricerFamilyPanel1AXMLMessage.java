/*
 * Parses a stored family-panel sample response and checks, level by level, that the functional
 * response built from it agrees with the same XML read through XPath. setUp loads the sample and
 * feeds it to a FareDrivenParser that drives a FamilyPanelHandler. It then wraps the handler's
 * result in a FareDrivenResponseImpl and builds a DOM from the same text. The check walks
 * recommendations, their paxFareProduct tickets, each ticket's fareDetails and groupOfFares,
 * comparing counts and the first ticket designator with the XPath values. Because the DOM and the
 * parsed response come from one string, both sides describe the same message.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.standard.access.powered.fare.faredriven.FareDrivenResponseImpl;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.parser.FareDrivenParser;
import com.dalrotia.ocg.standard.util.unittesting.XPathUtil;

/**
 * Family panel response parsing test,
 * featuring ticket designator parsing
 */
public class TestFlexPricerFamilyPanel1AXMLMessage extends AbstractFlexPricerAPIMessageParsing  {

    private FamilyPanelHandler m_flexPricerFamilyPanelHandler;
    /**
     * This private field hides the inherited field of the same name, so the value set in setUp is
     * read only by this class's own check method.
     */
    private FareDrivenResponseImpl m_poweredFlexPricerAPIresponse;
    
    
    public TestFlexPricerFamilyPanel1AXMLMessage(String testname) {
        super(testname);
    }

    protected String getAPIVerbRootTag() {
        return "Fare_FlexPricerUpsellReply";
    }

    protected void setUp() throws Exception {
        super.setUp();

        // Load an xml sample of API Response
        m_sampleApiXmlResponse = readContentFromPackageFile("sampleFlexPricerFamilyPanel1AXML_Response.xml");
        // Calls the handler to parse the response
        m_flexPricerFamilyPanelHandler = new FamilyPanelHandler(m_APIVerbRootTag);
        // The handler is handed to the parser before parsing so that parsing fills it; its
        // functional response is read only afterwards, when the response object is built.
        m_FareDrivenParser = new FareDrivenParser(m_flexPricerFamilyPanelHandler);

        // Parse the sample response
        m_FareDrivenParser.parser(m_sampleApiXmlResponse);

        // Build the Functional Response
        m_poweredFlexPricerAPIresponse = new FareDrivenResponseImpl(createReplyStatusDM(), m_APIVerbRootTag);
        m_poweredFlexPricerAPIresponse.setResponse(m_flexPricerFamilyPanelHandler.getFunctionalResponse());

        m_Document = XPathUtil.getDomDocument(m_sampleApiXmlResponse);
    }
    
    public void testTicketDesignatorParsing() {
        // Unlike the long-running tests that share the base class, this one has no system-property
        // guard and runs whenever the suite runs.
        this.checkTicketDesignatorParsing();
    }
    
    public void checkTicketDesignatorParsing() {
        //
        // Level 0 : Checking the number of recommendation elements
        //
        int numberOfRecommendation = m_poweredFlexPricerAPIresponse.getNumberOfRecommendation();
        // The XPath count of top-level recommendation elements must equal the number the parser
        // produced; an empty list gives zero on both sides and skips the loops.
        assertEquals(XPathUtil.countXPathElementsInDomDocument(m_Document, "/" + m_APIVerbRootTag + "/recommendation"), numberOfRecommendation);

        //
        // Level 1: Checking the number of repeated
        // paxFareProduct information inside each recommendation
        //
        for (int proposedRecommendationIndex = 0; proposedRecommendationIndex < numberOfRecommendation; proposedRecommendationIndex++) {

            // Checking the number of paxFareProducts elements
            int numberOfTickets = m_poweredFlexPricerAPIresponse.getNumberOfTickets(proposedRecommendationIndex);
            // XPath positions start at 1 while the response getters start at 0, so each index is
            // shifted by one: getter index 0 pairs with recommendation[1], index 2 with
            // recommendation[3].
            int tempRequestedRecommendation = proposedRecommendationIndex + 1;
            assertEquals(XPathUtil.countXPathElementsInDomDocument(m_Document, "/" + m_APIVerbRootTag + "/recommendation[" + tempRequestedRecommendation + "]/paxFareProduct"), numberOfTickets);

            //
            // Level 2: Checking the fareDetails elements in each ticket declared in a recommendation
            //
            for (int proposedTicketIndex = 0; proposedTicketIndex < numberOfTickets; proposedTicketIndex++) {

                // Checking the number of fareDetails elements
                int numberOfTicketRequestedSegment = m_poweredFlexPricerAPIresponse.getNumberOfTicketRequestedSegment(proposedRecommendationIndex, proposedTicketIndex);
                int tempProposedTicketIndex = proposedTicketIndex + 1;
                // Counts the fareDetails under one paxFareProduct of one recommendation; the
                // response reports these as ticket requested segments.
                assertEquals(XPathUtil.countXPathElementsInDomDocument(m_Document, "/" + m_APIVerbRootTag + "/recommendation[" + tempRequestedRecommendation + "]/paxFareProduct[" +
                                                                                   tempProposedTicketIndex + "]/fareDetails"), numberOfTicketRequestedSegment);

                //
                // Level 3: Checking the fareDetails elements
                //
                for (int proposedFareDetailIndex = 0; proposedFareDetailIndex < numberOfTicketRequestedSegment; proposedFareDetailIndex++) {

                    // Checking the number of groupOfFares inside each fareDetails
                    int numberOfTicketSegmentProductinfos = m_poweredFlexPricerAPIresponse.getNumberOfTicketSegmentProductInfos(proposedRecommendationIndex, proposedTicketIndex, proposedFareDetailIndex);
                    int tempFareDetailIndex = proposedFareDetailIndex + 1;
                    // Each fareDetails block must hold as many groupOfFares elements as the parsed
                    // ticket segment has product infos.
                    assertEquals(XPathUtil.countXPathElementsInDomDocument(m_Document, "/" + m_APIVerbRootTag + "/recommendation[" + tempRequestedRecommendation + "]/paxFareProduct[" +
                                                                                       tempProposedTicketIndex + "]/fareDetails[" + tempFareDetailIndex + "]/groupOfFares"), numberOfTicketSegmentProductinfos);
                    
                    //
                    // Ticket designator check on the first group of fares of each fareDetails block
                    //
                    String ticketDesignator = m_poweredFlexPricerAPIresponse.getTicketSegmentTicketDesignator(proposedRecommendationIndex, proposedTicketIndex, proposedFareDetailIndex, 0);
                    // Only the first groupOfFares of each fareDetails is compared, matching the
                    // index 0 passed to getTicketSegmentTicketDesignator; later groups are counted
                    // but not checked.
                    assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, "/" + m_APIVerbRootTag + "/recommendation[" + tempRequestedRecommendation + "]/paxFareProduct[" + 
                                                                                  tempProposedTicketIndex + "]/fareDetails[" + tempFareDetailIndex + "]/groupOfFares[1]/ticketInfos/additionalFareDetails/ticketDesignator"),
                                 ticketDesignator);
                    // The passenger type code of that same first group decides which literal
                    // designator the sample must carry.
                    String ptc = m_poweredFlexPricerAPIresponse.getTicketPTC(proposedRecommendationIndex, proposedTicketIndex, proposedFareDetailIndex, 0);
                    // Only ADT, INF and CH have an expected literal; any other code passes once
                    // the XPath comparison above has passed.
                    if ( ptc.equals("ADT") ) {
                        assertEquals("OPFP", ticketDesignator);
                    } else if ( ptc.equals("INF") ) {
                        assertEquals("OPFPIN", ticketDesignator);
                    } else if ( ptc.equals("CH") ) {
                        assertEquals("OPFPCH", ticketDesignator);
                    }
                }
            }
        }
    }
}
