/*
 * Checks that a travel-board fare reply, parsed by FareDrivenParser into a FamilyPanelHandler, is
 * exposed correctly through FareDrivenResponseImpl. Each test sets m_rootTag first and then calls
 * parseAPIResponse, which reads a sample file from this package, keeps a DOM copy in m_document
 * and builds the response from the handler's technical data map and functional response. The first
 * test compares the response against fixed expected values and runs only when a system property is
 * set. The second test derives its expected values with XPath queries on m_document, so two views
 * of the same XML are compared. tearDown clears m_document after each test.
 */
package com.dalrotia.ocg.standard.access.powered.fare.masterpricer.output;

import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.FareDrivenResponseImpl;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.FamilyPanelHandler;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.parser.FareDrivenHandler;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.parser.FareDrivenParser;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.standard.util.unittesting.XPathUtil;
import com.dalrotia.ocg.util.xml.TransformationException;

import org.w3c.dom.Document;

/**
 * Test of the class FareDrivenParser
 * 
 */
public class TestMyFareSearchAPIMessageParsing extends ExtendedTestCase {
	
	/**The Family Panel root tag*/
	private String m_rootTag;
	
	/** The api response loaded into Document. */
	private Document m_document;

    /**
     * Creates a test case with the given name.
     *
     * @param testName the name of this test case
     */
    public TestMyFareSearchAPIMessageParsing(String testName) {
        super(testName);
    }

    /**
     * Test the Family Panel message parsing.
     * @throws Exception 
     */
    public void testMyFareSearchPanelApiMessageParsing() throws Exception {
        // Only a null property disables the test, so setting "unit-test.run.long.testcases" to any
        // value enables it.
        if (System.getProperty("unit-test.run.long.testcases") == null) {
            LoggerFactory.getLogger(this.getName())
            .warn("Test disabled by default; if you want that test to be run, set the system property '"
                + "unit-test.run.long.testcases" + "' to whatever value.");
            // Returning early makes the skipped test count as passed, not failed.
            return;
        }
        
        /*we set the root tag*/
        m_rootTag = "PoweredLowestFare_TravelBoardSearchReply";
        
        // m_rootTag must be set before this call, because parse builds the handler with it and
        // FareDrivenResponseImpl receives it too.
        FareDrivenResponse response = parseAPIResponse("sampletravelboardreply.xml");
        
        /*we test the parsing*/
        assertEquals(5, response.getNumberOfFareFamilies());
        // Indices 0 to 4 cover the five families counted just above.
        assertEquals("TOFESES", response.getFareFamilyName(0));
        assertEquals("TREESES", response.getFareFamilyName(1));
        assertEquals("TSRESES", response.getFareFamilyName(2));
        assertEquals("TSFESES", response.getFareFamilyName(3));
        assertEquals("TFLESES", response.getFareFamilyName(4));
        assertEquals("F", response.getRecommendationFareFamilyRefQualifier(0,0));
        assertEquals("1", response.getRecommendationFareFamilyRefNumber(0,0));
        assertEquals("Y", response.getTicketSegmentBreakPoint(0,0,0,0));
        assertEquals("UO21123", response.getTicketSegmentCorporateId(0, 0, 0, 0, 0));
        assertEquals("RW", response.getTicketSegmentFareType(0, 0, 0, 0));
        assertEquals("ODTUR9", response.getTicketSegmentFareBasis(0, 0, 0, 0));
        assertEquals("9", response.getTicketSegmentAvlStatus(0, 0, 0, 0));
        assertEquals("8", response.getTicketSegmentAvlStatus(0, 0, 1, 0));
        // Recommendation index 0 with second index 1 has no availability status at these
        // positions, so this checks that the getter returns null for absent data instead of
        // failing.
        assertNull(response.getTicketSegmentAvlStatus(0, 1, 0, 0));

    }
    
    /**
     * Tests correct fetching the TicketPriceType(s) in {@link FareDrivenResponse}.
     */
    public void testTicketPriceTypeParsing() {
        
        /* the api response dump file to use for this test */
        String apiResponseDumpFile = "FMPTBR_OB_Fees_price_types.xml";
        
        /*we set the root tag*/
        m_rootTag = "PoweredLowestFare_TravelBoardSearchReply";
        
        FareDrivenResponse fareDrivenResponse = null; 
        
        // Any exception from parsing is turned into an assertion failure that names the dump file,
        // unlike the first test, which declares throws Exception.
        try {
            fareDrivenResponse = parseAPIResponse(apiResponseDumpFile);
        }
        catch (Exception e) {
            fail("An Exception has been raised while parsing the API response dump file: " + apiResponseDumpFile);
        }
        
        int firstRecommendationIndex = 0;
        // These -1 values are only initial markers; each one is overwritten before it is used.
        int currentTicketIndex = -1; // to properly initialize the tickets to be tested see below
        int currentPriceTypeIndex = -1;
        int currentNumberOfPriceTypes = -1;
        String currentPriceType = null;

        currentTicketIndex = 0;
        
        // XPath positions are 1-based while the response getters are 0-based, hence the +1 on each
        // index; recommendation 0 and ticket 0 give recommendation[1]/paxFareProduct[1] under the
        // root tag.
        currentNumberOfPriceTypes = XPathUtil
                .countXPathElementsInDomDocument(m_document,
                        "/"+ m_rootTag  + "/recommendation["
                                                + (firstRecommendationIndex + 1) + "]/paxFareProduct["
                                                + (currentTicketIndex + 1) + "]/paxFareDetail/pricingTicketing/priceType");
        
        // The expected count comes from the DOM, so the assertion holds for any content of the
        // dump file as long as the parser counts the same priceType elements.
        assertEquals(
                currentNumberOfPriceTypes,
                fareDrivenResponse.getTicketNumberOfPriceType(firstRecommendationIndex,
                        currentTicketIndex));
        
        currentPriceTypeIndex = 0;

        // Price type index 0 maps to priceType[1], the first price type of the first ticket.
        currentPriceType = XPathUtil
                .getXPathValueInDomDocument(m_document,
                        "/"+ m_rootTag  + "/recommendation["
                                        + (firstRecommendationIndex + 1) + "]/paxFareProduct[" + (currentTicketIndex + 1) + "]/paxFareDetail/pricingTicketing/priceType["
                                        + (currentPriceTypeIndex + 1) + "]");
        
        assertEquals(
                currentPriceType,
                fareDrivenResponse.getTicketPriceType(firstRecommendationIndex, currentTicketIndex,
                        currentPriceTypeIndex));
        
        // Second price type of ticket 0, read as priceType[2].
        currentPriceTypeIndex = 1;

        currentPriceType = XPathUtil
                .getXPathValueInDomDocument(m_document,
                        "/"+ m_rootTag  + "/recommendation["
                                        + (firstRecommendationIndex + 1) + "]/paxFareProduct[" + (currentTicketIndex + 1) + "]/paxFareDetail/pricingTicketing/priceType["
                                        + (currentPriceTypeIndex + 1) + "]");
        
        assertEquals(
                currentPriceType,
                fareDrivenResponse.getTicketPriceType(firstRecommendationIndex, currentTicketIndex,
                        currentPriceTypeIndex));
        
        // Moves to ticket 1, which is paxFareProduct[2] of the same recommendation; only its count
        // and its first price type are compared.
        currentTicketIndex = 1;
        
        currentNumberOfPriceTypes = XPathUtil
                .countXPathElementsInDomDocument(m_document,
                        "/"+ m_rootTag  + "/recommendation["
                                                + (firstRecommendationIndex + 1) + "]/paxFareProduct["
                                                + (currentTicketIndex + 1) + "]/paxFareDetail/pricingTicketing/priceType");
        
        assertEquals(
                currentNumberOfPriceTypes,
                fareDrivenResponse.getTicketNumberOfPriceType(firstRecommendationIndex,
                        currentTicketIndex));

        currentPriceTypeIndex = 0;

        currentPriceType = XPathUtil
                .getXPathValueInDomDocument(m_document,
                        "/"+ m_rootTag  + "/recommendation["
                                        + (firstRecommendationIndex + 1) + "]/paxFareProduct[" + (currentTicketIndex + 1) + "]/paxFareDetail/pricingTicketing/priceType["
                                        + (currentPriceTypeIndex + 1) + "]");
        
        assertEquals(
                currentPriceType,
                fareDrivenResponse.getTicketPriceType(firstRecommendationIndex, currentTicketIndex,
                        currentPriceTypeIndex));
    }

    /**
     * Calls parser of an API response file with the resource name as parameter.
     * 
     * @param apiResponseDumpFile
     *            the api response dump file path, relative to the package
     *            containing this test-case
     * @return the retrieved {@link FareDrivenResponse}
     * @throws Exception
     *             if any problem occurred
     */

    private FareDrivenResponse parseAPIResponse(final String apiResponseDumpFile) throws Exception {

        // The name is resolved relative to this test's package.
        String apiResponse = readContentFromPackageFile(apiResponseDumpFile);
        
        // The DOM is kept in a field so that tests can compute expected values with XPath,
        // independently of the parser under test.
        m_document = XPathUtil.getDomDocument(apiResponse);
        
        // The handler holds the parse results once parse returns.
        FareDrivenHandler handler = parse(apiResponse);

        // The response is built from the handler's technical data map and the root tag; the
        // functional response is attached separately after construction.
        FareDrivenResponse response = new FareDrivenResponseImpl(handler
                .getTechnicalDataMap(),m_rootTag);
        response.setResponse(handler.getFunctionalResponse());

        return response;
    }

    /**
     * Parses the given API response content.
     * 
     * @param content
     *            the api response content
     * 
     * @return an instance of {@link FareDrivenHandler} unappened (for any further cheking) with the
     *         parsed response
     * 
     * @throws TransformationException
     *             if any problem occurred
     */

    private FareDrivenHandler parse(final String content) throws TransformationException {

        // The handler is built with m_rootTag, the same tag the XPath queries use as their root
        // element.
        FareDrivenHandler handler = new FamilyPanelHandler(m_rootTag);

        FareDrivenParser parser = new FareDrivenParser(handler);

        // The parser fills the handler in place, which is why the handler itself is returned.
        parser.parser(content);
        
        return handler;
    }

    /**
     * {@inheritDoc}
     * @see junit.framework.TestCase#tearDown()
     */
    @Override
    protected void tearDown() throws Exception {
  
        super.tearDown();
        
        // JUnit 3 keeps each test instance in its suite until the run ends, so dropping the DOM
        // here lets it be garbage-collected.
        this.m_document = null;
    }

}
