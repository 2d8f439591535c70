package com.dalrotia.ocg.standard.business.masterpricer.filler;

import com.dalrotia.ocg.objectmodel.common.journey.availability.FareDrivenAvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.price.Fee;
import com.dalrotia.ocg.objectmodel.common.price.Price;
import com.dalrotia.ocg.objectmodel.common.ticket.PNRTicketGroup;
import com.dalrotia.ocg.objectmodel.common.ticket.Ticket;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;
import com.dalrotia.ocg.standard.business.masterpricer.context.MockFareDrivenCommandContext;
import com.dalrotia.ocg.standard.business.middleware.context.CommandContext;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

/**
 * Test for fees in the Master Pricer XML response.
 *
 * The fee per passenger must be set on each passenger's ticket, and the total
 * for all passengers on the PNR ticket group and on the pricing solution.
 */
public class TestMasterPricerFeesFiller extends ExtendedTestCase {

    protected String m_sampleApiXmlResponse;

    private CommandContext m_mockCommandCtx;

    public TestMasterPricerFeesFiller(String testname) {
        super(testname);
    }

    /*
     * @see TestCase#setUp()
     */
    protected void setUp() throws Exception {
        super.setUp();

        // an empty context built from an empty input is enough for our unit tests
        m_mockCommandCtx = new MockFareDrivenCommandContext (new CoreAvailabilityInput());
    }

    /*
     * @see TestCase#tearDown()
     */
    protected void tearDown() throws Exception {
        super.tearDown();
        m_sampleApiXmlResponse = null;
        m_mockCommandCtx = null;
    }

    /**
     * Requires exactly one fee on the price and compares only that fee's first value. The amount
     * is compared with Float.equals, so the parsed amount must equal the expected float exactly.
     */
    private void checkFee (final  Price thePrice,
                           final String expectedFeeType,
                           final Float expectedFeeAmount,
                           final String expectedFeeCurrency) {
        assertEquals (1,thePrice.getFeesSize ());
        Fee theFee = thePrice.getFeeAt (0);
        // type, amount and currency
        assertEquals (expectedFeeType,theFee.getType().getCode() );
        assertEquals (expectedFeeAmount,theFee.getValueAt(0).getAmount().getBaseAmount());
        assertEquals (expectedFeeCurrency,theFee.getValueAt(0).getAmount().getCurrency().getCode());
    }

    /**
     *  One proposal with one fee
     *
     * @throws Exception
     */
    public void testRecommendationWithFees() throws Exception {
        // these consts are from the XML file
        final float feeAmtPerPax = 12.5f;
        final int paxNum = 2;
        // The fee type is compared as its code string, so the expected value is "13" and not the
        // number 13.
        final String feeType = String.valueOf(13);
        final String feeCurrency = "EUR";

        m_sampleApiXmlResponse = readContentFromPackageFile("sampleMPTravelBoardResponseFees.xml");

        Panel panel = MasterPricerFillerUtil.
            createUpdatedPanelFromXmlResponse( m_sampleApiXmlResponse, m_mockCommandCtx, 2 );

        assertEquals(1,panel.getTabsSize());

        assertEquals(1,panel.getTabAt(0).getProposalsSize());

        PricingSolution pricingSolution = (PricingSolution)((FareDrivenAvailabilityProposal)panel.getTabAt(0).getProposalAt(0)).getPricingAt(0);

        PNRTicketGroup pnrTktGrp = (PNRTicketGroup) pricingSolution.getPricingBreakdownAt (0);
        Ticket ticket = (Ticket) pnrTktGrp.getTravellerPricingAt (0);


        // checks passenger fees
        checkFee (ticket.getPricePerTraveller(),feeType,new Float(feeAmtPerPax),feeCurrency);
        // checks total PNR fee
        float feeAmtPerPNR = feeAmtPerPax * paxNum;
        checkFee (pnrTktGrp.getPrice(),feeType,new Float(feeAmtPerPNR),feeCurrency);
        // checks total PRICING fee
        checkFee (pricingSolution.getPrice(),feeType,new Float(feeAmtPerPNR),feeCurrency);
    }
}
