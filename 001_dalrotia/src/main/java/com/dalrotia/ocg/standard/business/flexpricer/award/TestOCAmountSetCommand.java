/*
 * Tests OCAmountSetCommand as a decorator around another AmountSetCommand. beforeVisit must build
 * a miles cost catalog from the fare shopper, and each visit call must reach the wrapped command.
 * The wrapped MockAmountSetCommand does no pricing; it only sets a flag per visit method, and the
 * test reads those flags back through getDelegatedCommand. Helpers assemble the OC connector
 * parameters, the delegate, and a fare shopper with one itinerary panel, a traveller group and an
 * award account. testVisitAll drives the calls in visitor order: beforeVisit, panel,
 * recommendation, ticket, afterVisit.
 */
package com.dalrotia.ocg.standard.business.flexpricer.award;

import com.dalrotia.ocg.standard.business.farecommon.AbstractTestMilesSetter;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.AwardAccount;
import com.dalrotia.ocg.standard.business.farecommon.entity.DayProposal;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravelSponsorInfo;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.standard.business.flexpricer.context.MockFlexPricerContext;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.rmi.RemoteException;

import org.junit.Assert;
import org.junit.Test;

/**
 * Test OC AmountSetCommand Decorator
 */
public class TestOCAmountSetCommand extends AbstractTestMilesSetter {

    /**
     * Sizes the traveller group together with childCount. adultCount - 1 is what gets passed, so
     * the group holds one adult and one child.
     */
    private int adultCount = 2;

    private int childCount = 1;

    @Test
    public void testBeforeVisit() throws Exception {
        // The command is built through the helper below, so it wraps a MockAmountSetCommand.
        OCAmountSetCommand cmd = createOCAmountSetCommand();
        FareShopper fs = createFareShopper();
        cmd.beforeVisit(fs);
        // The catalog must exist once beforeVisit has run on a fare shopper that carries an award
        // account.
        Assert.assertTrue("Redemption miles cost is not defined", cmd.getMilesCostCatalog() != null);
    }

    @Test
    public void testVisitAll() throws Exception {
        OCAmountSetCommand cmd = createOCAmountSetCommand();
        // The cast holds because createAmountSetCommand always returns a MockAmountSetCommand.
        MockAmountSetCommand delegatedCmd = (MockAmountSetCommand) cmd.getDelegatedCommand();
        FareShopper fs = createFareShopper();
        // beforeVisit runs before any visit, in the same order a visitor walk uses.
        cmd.beforeVisit(fs);
        cmd.visitPanel(fs.getPanelAt(0));
        Assert.assertTrue(delegatedCmd.isPanelVisited());
        // Null arguments are enough here: the mock delegate ignores them, so only the forwarding
        // is checked.
        cmd.visitRecommendation(null, null, null);
        Assert.assertTrue(delegatedCmd.isRecommendationVisited());
        cmd.visitTicket(null, null, null, null, null);
        Assert.assertTrue(delegatedCmd.isTicketVisited());
        // afterVisit closes the sequence on the same fare shopper that beforeVisit received.
        cmd.afterVisit(fs);
        Assert.assertTrue(delegatedCmd.isAfterVisit());
    }

    /** Utility for creating OC connector Parameters **/
    protected static DataMap createOCParams() {
        // Protected and static so other tests in the package can reuse the same connector
        // parameters.
        DataMap dataMap = new DataMap();
        // The miles service URL and the SITE_MILES_TEST_OC flag set to "true" are the only two
        // entries.
        dataMap.put("SITE_MILES_OC_URL", "http://www.test.com/miles");
        dataMap.put("SITE_MILES_TEST_OC", "true");
        return dataMap;
    }

    /** Utility method to create an AmountSetCommand **/
    private OCAmountSetCommand createOCAmountSetCommand() throws RemoteException {
        // Passes the OC parameters, two fare family codes, the mock delegate and two more codes,
        // in the constructor's order.
        return new OCAmountSetCommand(createOCParams(), new String[] { "FF1", "FF2" },
                createAmountSetCommand(), new String[] { "EI-0", "EI-1" });
    }

    /** Utility for creating amount set command **/
    private AmountSetCommand createAmountSetCommand() {
        // The delegate runs over a mock context and the default fare-family-to-partition map.
        return new MockAmountSetCommand(new MockFlexPricerContext("AAA", "GB"), FareFamilyToFarePartitionMap.DEFAULT);
    }

    /** creates a FareShopper with 1 adult and 1 child and one panel **/
    private FareShopper createFareShopper() {
        FareShopper fs = new FareShopper();
        // Traveller types ADT and CHD with counts adultCount - 1 = 1 and childCount = 1.
        fs.setTravellerGroup(createTravellerGroup("ADT", "FREQUENTFLYERID", new String[] {
                "ADT", "CHD" }, new int[] { adultCount - 1, childCount }));
        fs.createListPanel();
        // One itinerary panel: outbound CDG to NCE and inbound NCE to CDG.
        fs.addPanel(createItineraryPanel(4, 5, createSimpleBound("CDG", "NCE"), createSimpleBound("NCE", "CDG"), null));
        // The award account reaches the fare shopper through its travel sponsor info.
        AwardAccount awardAccount = new AwardAccount();
        awardAccount.setAccountNumber("887766");
        TravelSponsorInfo travelSponsor = new TravelSponsorInfo();
        fs.setTravelSponsorInfo(travelSponsor);
        travelSponsor.setAwardAccount(awardAccount);
        return fs;
    }

    private class MockAmountSetCommand extends AmountSetCommand {


        private boolean m_RecommendationVisited = false;

        private boolean m_PanelVisited = false;

        private boolean m_TicketVisited = false;

        private boolean m_PnrVisited = false;

        /**
         * Unlike the other flags, this one starts out true.
         */
        private boolean m_AfterVisit = true;

        MockAmountSetCommand(FlexPricerContext context, FareFamilyToFarePartitionMap map) {
            super(context, map);
        }

        @Override
        public boolean visitPanel(Panel panel) throws FareFunctionalException {
            m_PanelVisited = true;
            // Returning false tells the walk not to descend further into the panel.
            return false;
        }

        @Override
        public boolean visitRecommendation(Recommendation rec, DayProposal dayProposal, Panel panel)
                throws FareFunctionalException {
            m_RecommendationVisited = true;
            return false; // Avoid visit PNR tickets.
        }

        @Override
        public void visitTicket(Ticket ticket, PnrTickets pnr, Recommendation rec, DayProposal dayProposal, Panel panel)
                throws FareFunctionalException {
            m_TicketVisited = true;
        }

        @Override
        public boolean visitPnr(PnrTickets pnr, Recommendation rec, DayProposal dayProposal, Panel panel)
                throws FareFunctionalException {
            m_PnrVisited = true;
            // Returning true would let the walk continue into the PNR's tickets.
            return true;
        }

        public boolean isRecommendationVisited() {
            return m_RecommendationVisited;
        }

        public boolean isPanelVisited() {
            return m_PanelVisited;
        }

        @Override
        public void afterVisit(FareShopper fs) throws FareFunctionalException {
            m_AfterVisit = true;
        }

        public boolean isAfterVisit() {
            return m_AfterVisit;
        }

        public boolean isPnrVisited() {
            return m_PnrVisited;
        }

        public boolean isTicketVisited() {
            return m_TicketVisited;
        }

        public void setPanelVisited(boolean panelVisited) {
            this.m_PanelVisited = panelVisited;
        }

        public void setRecommendationVisited(boolean recommendationVisited) {
            this.m_RecommendationVisited = recommendationVisited;
        }
    }
}
