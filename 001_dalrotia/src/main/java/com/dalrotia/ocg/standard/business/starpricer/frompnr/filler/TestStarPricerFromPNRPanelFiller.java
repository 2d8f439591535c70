/*
 * Feeds stored XML API responses through MasterPricerFillerUtil.createUpdatedPanelFromXmlResponse
 * with a mock fare-driven command context and checks the outcome. An API error response must throw
 * a FunctionalException whose message contains Invalid Input. A normal response must mark only the
 * first pricing solution of the first proposal as best. A no-alternate response must leave warning
 * 66009 with a given sub-error message in the context's error list for the returned panel. setUp
 * creates the context from an empty core availability input, and tearDown clears both fields after
 * each test.
 */
package com.dalrotia.ocg.standard.business.starpricer.frompnr.filler;

import com.dalrotia.ocg.objectmodel.common.journey.availability.FareDrivenAvailabilityProposal;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.business.masterpricer.context.MockFareDrivenCommandContext;
import com.dalrotia.ocg.standard.business.masterpricer.filler.MasterPricerFillerUtil;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import java.util.Iterator;

public class TestStarPricerFromPNRPanelFiller
        extends ExtendedTestCase {

    /**
     * Holds the XML text of the current test's response fixture; reset to null in tearDown.
     */
    protected String m_sampleApiXmlResponse;

    protected MockFareDrivenCommandContext m_mockCommandCtx;

    /**
     *
     * @param testname
     */
    public TestStarPricerFromPNRPanelFiller(String testname) {
        super(testname);
    }

    /**
     *
     * @throws Exception
     */
    @Override
    protected void setUp()
            throws Exception {
        super.setUp();
        m_mockCommandCtx = new MockFareDrivenCommandContext(new CoreAvailabilityInput());
    }

    /**
     *
     * @throws Exception
     */
    @Override
    protected void tearDown()
            throws Exception {
        super.tearDown();
        m_sampleApiXmlResponse = null;
        m_mockCommandCtx = null;
    }

    /**
     * An API error response must raise a FunctionalException.
     */
    public void testStarPricerFromPNRErrorMessageHandling()
            throws Exception {
        // given API ERROR response
        m_sampleApiXmlResponse =
                readContentFromPackageFile("sampleStarPricerFromPNRApiErrorMessage.xml");

        // when
        boolean isFunctionalExceptionThrown = false;
        // The flag stays false unless the expected exception is caught, so a call that returns
        // normally fails the final assertion.
        try {
            MasterPricerFillerUtil.createUpdatedPanelFromXmlResponse(m_sampleApiXmlResponse, m_mockCommandCtx, 3);
        }
        catch (FunctionalException fex) {
            isFunctionalExceptionThrown = true;
            assertTrue("check API error message", fex.getMessage().contains("Invalid Input"));
        }

        // then
        assertTrue(
            "The expected behaviour is that a FunctionalExcpetion is thrown if API error is returned",
            isFunctionalExceptionThrown);
    }

    public void testStarPricerFromPNRBestRecoIdentifier()
            throws Exception {

        // given SC response
        m_sampleApiXmlResponse = readContentFromPackageFile("sampleStarPricerFromPNRSimple.xml");

        // when
        Panel panel =
                MasterPricerFillerUtil.createUpdatedPanelFromXmlResponse(m_sampleApiXmlResponse, m_mockCommandCtx, 3);

        // then
        // -> 1st pricing solution from 1st proposal should be checked
        FareDrivenAvailabilityProposal availProposal =
                (FareDrivenAvailabilityProposal) panel.getTabAt(0).getProposalAt(0);
        // getIsBestPricingSolution returns a Boolean that may be null; null is treated as false,
        // so a missing flag on the first pricing solution fails the check.
        boolean isBestPricingSolution =
                (((PricingSolution) availProposal.getPricingAt(0)).getIsBestPricingSolution() != null) ? ((PricingSolution) availProposal.getPricingAt(0))
                        .getIsBestPricingSolution() : false;
        assertTrue("the first reco should be marked as Best PNR", isBestPricingSolution);

        // -> any other pricing solution should be unchecked
        PricingSolution reco = null;
        Iterator it = availProposal.getPricingsIterator();
        while (it.hasNext()) {
            reco = (PricingSolution) it.next();
        }
        // Starting at index 1 skips the first pricing solution; with, say, three pricings, indexes
        // 1 and 2 must each have a null or false flag.
        for (int i = 1; i < availProposal.getPricingsSize(); i++) {
            reco = (PricingSolution) availProposal.getPricingAt(i);
            isBestPricingSolution =
                    (reco.getIsBestPricingSolution() != null) ? reco.getIsBestPricingSolution() : false;
            assertTrue("Any recos other than the 1st one must not have Best PNR flag", !isBestPricingSolution);
        }

    }

    public void testStarPricerFromPNRErrorMessageNoPNRMatchingRecoFound()
            throws Exception {
        // given
        m_sampleApiXmlResponse =
                readContentFromPackageFile("noPRNAlternateRecoFoundErrorStarPricerFromPNR.xml");
        // The response is processed once here before the call under test; the panel used for the
        // checks comes from the second call below.
        MasterPricerFillerUtil.createUpdatedPanelFromXmlResponse(m_sampleApiXmlResponse, m_mockCommandCtx, 3);

        // when
        Panel panel =
                MasterPricerFillerUtil.createUpdatedPanelFromXmlResponse(m_sampleApiXmlResponse, m_mockCommandCtx, 3);
        // Errors are read from the command context for the returned panel, not from the panel
        // itself.
        ErrorList errorList = m_mockCommandCtx.getErrorListForPanel(panel, false);

        // then
        assertTrue("There are some errors", errorList.getElementCount() > 0);
        // Code 66009 must be present, have type W, and carry a sub-error whose message equals the
        // text below exactly.
        assertTrue("Error number should be a general API warning - 66009", errorList
                .isThere(66009));
        assertTrue("Error 66009 shoudl be declared a warning",
            "W".equals(errorList.getError(66009).getErrorType()));
        assertEquals("Check suberror API message",
            "NO PNR ALTERNATE RECOMMENDATIONS FOUND WITH LOWER OR EQUAL PRICE", errorList.getError(
                66009).getSubError().getMessage());
    }
}
