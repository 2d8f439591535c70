/*
 * Runs the shared FlexPricer parsing checks against a stored more-flights sample, parsed through a
 * FamilyPanelHandler under its own root tag. setUp parses the sample and wraps the handler's
 * functional response in a FareDrivenResponseImpl. It also builds a DOM from the same text, which
 * the inherited checks compare against.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.FareDrivenResponseImpl;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.parser.FareDrivenParser;
import com.dalrotia.ocg.standard.util.unittesting.XPathUtil;

/**
 * This test is not run by default.
 * To run this test, set the system property 'unit-test.run.long.testcases' to whatever value.
 */
public class TestFlexPricerFindMoreFlightsAPIMessageParsing extends AbstractFlexPricerAPIMessageParsing {

    
    
    public TestFlexPricerFindMoreFlightsAPIMessageParsing(String testname) {
        super(testname);
    }

    /**
     * @see AbstractFlexPricerAPIMessageParsing#getAPIVerbRootTag()
     */
    protected String getAPIVerbRootTag() {
        return "PoweredUpsell_SearchMoreFlightsReply";
    }

    protected void setUp() throws Exception {
        super.setUp();

        m_sampleApiXmlResponse = readContentFromPackageFile("sampleFlexPricerFindMoreFlightsApiResponse.xml");

        // The handler is kept only in a local variable, since after setUp only its functional
        // response, held through m_poweredFlexPricerAPIresponse, is needed.
        FamilyPanelHandler flexPricerFamilyPanelHandler = new FamilyPanelHandler(m_APIVerbRootTag);
        m_FareDrivenParser = new FareDrivenParser(flexPricerFamilyPanelHandler);

        // Parse the sample response
        m_FareDrivenParser.parser(m_sampleApiXmlResponse);

        // Build the Functional Response
        m_poweredFlexPricerAPIresponse = new FareDrivenResponseImpl(createReplyStatusDM(), m_APIVerbRootTag);
        m_poweredFlexPricerAPIresponse.setResponse(flexPricerFamilyPanelHandler.getFunctionalResponse());

        m_Document = XPathUtil.getDomDocument(m_sampleApiXmlResponse);
    }

    public void testFlexPricerFamilyPanelApiMessageParsing() {
        // Without the system property the test logs a warning and returns, so it passes without
        // checking anything; any value of the property enables it.
        if (System.getProperty("unit-test.run.long.testcases") == null) {
            LoggerFactory.getLogger(getName()).warn("Test disabled by default; if you want that test to be run, set the system property 'unit-test.run.long.testcases' to whatever value.");
            return;
        }
        super.checkFlexPricerApiResponseParsing();
    }
}
