package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.FareDrivenResponseImpl;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.parser.FareDrivenParser;
import com.dalrotia.ocg.standard.util.unittesting.XPathUtil;

/**
 * This test is not run by default.
 * To run this test, set the system property 'unit-test.run.long.testcases' to whatever value.
 */
public class TestFlexPricerFamilyPanelAPIMessageParsing extends AbstractFlexPricerAPIMessageParsing {

    /**
     * Kept so setUp can read the functional response after parsing.
     */
    private FamilyPanelHandler m_flexPricerFamilyPanelHandler;
    
    
    public TestFlexPricerFamilyPanelAPIMessageParsing(String testname) {
        super(testname);
    }

    /**
     * @see AbstractFlexPricerAPIMessageParsing#getAPIVerbRootTag()
     */
    protected String getAPIVerbRootTag() {
        return "PoweredUpsell_SearchReply";
    }

    protected void setUp() throws Exception {
        super.setUp();

        // Load an xml sample of API Response
        m_sampleApiXmlResponse = readContentFromPackageFile("sampleFlexPricerFamilyPanelApiResponse.xml");

        // Calls the handler to parse the response
        m_flexPricerFamilyPanelHandler = new FamilyPanelHandler(m_APIVerbRootTag);
        // The parser fills this handler. getFunctionalResponse() is read only after parser() has
        // run.
        m_FareDrivenParser = new FareDrivenParser(m_flexPricerFamilyPanelHandler);

        // Parse the sample response
        m_FareDrivenParser.parser(m_sampleApiXmlResponse);

        // Build the Functional Response
        m_poweredFlexPricerAPIresponse = new FareDrivenResponseImpl(createReplyStatusDM(), m_APIVerbRootTag);
        m_poweredFlexPricerAPIresponse.setResponse(m_flexPricerFamilyPanelHandler.getFunctionalResponse());

        m_Document = XPathUtil.getDomDocument(m_sampleApiXmlResponse);
    }

    public void testFlexPricerFamilyPanelApiMessageParsing() {
        // Only the absence of the property skips the test. Any value, even an empty one, runs it;
        // when skipped the test passes without assertions.
        if (System.getProperty("unit-test.run.long.testcases") == null) {
            LoggerFactory.getLogger(getName()).warn("Test disabled by default; if you want that test to be run, set the system property 'unit-test.run.long.testcases' to whatever value.");
            return;
        }
        super.checkFlexPricerApiResponseParsing();
    }
}
