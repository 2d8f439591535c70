/*
 * Tests miles-cost handling in OnewayDisplayAmountSetCommand on fixtures from
 * AbstractTestAmountSetCommand. This class overrides the fixture hooks so that recommendations,
 * PNRs and tickets each carry two bound amounts, and so that the catalog holds an outbound and an
 * inbound bound cost. setMilesPerTravellerType chooses the catalog shape. When set, each bound
 * holds per-traveller-type miles and the itinerary holds a breakdown. When not set, there are
 * plain totals of 10000 outbound, 8000 inbound and 76500 for the itinerary. Tests drive the
 * command in visitor order (panel, recommendation, PNR, tickets) and then check the miles written
 * at each level.
 */
package com.dalrotia.ocg.standard.business.flexpricer.award;

import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.BoundMilesCost;
import com.dalrotia.ocg.standard.business.farecommon.entity.DayProposal;
import com.dalrotia.ocg.standard.business.farecommon.entity.ItineraryMilesCost;
import com.dalrotia.ocg.standard.business.farecommon.entity.MilesCostCatalog;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerMilesCatalog;
import com.dalrotia.ocg.standard.business.farecommon.util.MilesHelper;
import com.dalrotia.ocg.standard.business.flexpricer.context.MockFlexPricerContext;

import org.junit.Assert;
import org.junit.Test;

/**
 * Test redemption miles cost related code in OnewayDisplayAmountSetCommand
 */
public class TestOnewayDisplayAmountSetCommand extends AbstractTestAmountSetCommand {

    /**
     * Test visitPanel and save redemption miles cost into panel level
     * 
     * @throws Exception
     *             if any error occured
     */
    @Test
    public void testVisitPanel() throws Exception {
        Panel panel = createPanel();
        OnewayDisplayAmountSetCommand command = createCommand();
        // visitPanel must return true and leave a miles cost on the command for the later visits.
        Assert.assertTrue(command.visitPanel(panel));
        Assert.assertNotNull("RedemptionMilesCost is not correctly set: ", command.getMilesCost());
    }

    /**
     * Test only Recommendation and PNR level miles cost when
     * travellerType level miles is true.
     * 
     * @throws Exception
     *             if any error occured
     */
    @Test
    public void testVisitRecommendationAndPnr_MilesPerTravellerType() throws Exception {
        // Set before any fixture is built, because the catalog builders in this class branch on
        // this flag.
        setMilesPerTravellerType(true);
        Recommendation rec = createRecommendation("FF1");

        PnrTickets pnr = rec.getPnrTicketsAt(0);
        Panel panel = createPanel();
        OnewayDisplayAmountSetCommand command = createCommand();
        command.visitPanel(panel);
        // Both visits must return true in this mode, so a walk would go on down to the tickets.
        Assert.assertTrue(command.visitRecommendation(rec, null, null));
        Assert.assertTrue(command.visitPnr(pnr, rec, null, null));

        // In per-traveller-type mode no ticket has been visited yet, so the recommendation total
        // and both bound totals read 0.
        Assert.assertEquals(getMilesCost(rec.getAmount().getMiles()), 0);
        Assert.assertEquals(getMilesCost(rec.getAmount().getBoundAmountAt(0).getMiles()), 0);
        Assert.assertEquals(getMilesCost(rec.getAmount().getBoundAmountAt(1).getMiles()), 0);
    }

    /**
     * Test only Recommendation and PNR level miles cost when
     * travellerType level miles is false.
     * 
     * @throws Exception
     *             if any error occured
     */
    @Test
    public void testVisitRecommendationAndPnr_NoMilesDetail() throws Exception {
        setMilesPerTravellerType(false);
        Recommendation rec = createRecommendation("FF1");

        PnrTickets pnr = rec.getPnrTicketsAt(0);
        Panel panel = createPanel();
        OnewayDisplayAmountSetCommand command = createCommand();
        command.visitPanel(panel);
        // In plain-totals mode visitRecommendation returns true but visitPnr is expected to return
        // false.
        Assert.assertTrue(command.visitRecommendation(rec, null, panel));
        Assert.assertTrue(!command.visitPnr(pnr, rec, null, panel));

        // The recommendation takes the itinerary figure of 76500 as given, not the sum of the
        // bounds (10000 + 8000 = 18000).
        Assert.assertEquals(getMilesCost(rec.getAmount().getMiles()), 76500);
        Assert.assertEquals(getMilesCost(rec.getAmount().getBoundAmountAt(0).getMiles()), 10000);
        Assert.assertEquals(getMilesCost(rec.getAmount().getBoundAmountAt(1).getMiles()), 8000);
    }

    /**
     * Test the whole chain of Ticket, Recommendation and PNR level miles cost
     * 
     * @throws Exception
     *             if any error occured
     */
    @Test
    public void testVisitTicket() throws Exception {
        // Per-traveller-type mode is needed because bound totals are built here from the ticket
        // visits.
        setMilesPerTravellerType(true);
        // Test Recommendation level as well;
        // the Recommendation carries the totals from ticket level.
        Recommendation rec = createRecommendation("FF1");
        PnrTickets pnr = rec.getPnrTicketsAt(0);
        Panel panel = createPanel();
        OnewayDisplayAmountSetCommand command = createCommand();

        // Panel, recommendation and PNR are visited first, so the command holds the miles cost
        // before any ticket is visited.
        command.visitPanel(panel);
        command.visitRecommendation(rec, null, panel);
        command.visitPnr(pnr, rec, null, panel);

        // Counts of 2 adults, 1 child and 1 infant weight the totals checked in
        // assertRecommendationAndPnrBoundCosts.
        Ticket adultTicket = createTicket("ADT", 2);
        Ticket childTicket = createTicket("CHD", 1);
        Ticket infantTicket = createTicket("INF", 1);
        // Each ticket visit gets a new DayProposal, while the PNR, recommendation and panel are
        // shared.
        command.visitTicket(adultTicket, pnr, rec, new DayProposal(), panel);
        command.visitTicket(childTicket, pnr, rec, new DayProposal(), panel);
        command.visitTicket(infantTicket, pnr, rec, new DayProposal(), panel);

        assertTicketBoundCosts(adultTicket, childTicket, infantTicket);
        assertRecommendationAndPnrBoundCosts(rec, pnr);
    }

    /** Assertion of the PNR and recommendation zone */
    private void assertRecommendationAndPnrBoundCosts(Recommendation rec, PnrTickets pnr) {
        // Rec & Pnr have to have the same amount
        int totalOutboundCost = 16000;
        // Totals are weighted by ticket count. Outbound is 2 × 5000 + 4000 + 2000 = 16000, and
        // inbound is 2 × 6000 + 5500 + 5000 = 22500.
        int totalInboundCost = 22500;
        Assert.assertEquals(totalOutboundCost, getMilesCost(rec.getAmount().getBoundAmountAt(0).getMiles()));
        Assert.assertEquals(totalInboundCost, getMilesCost(rec.getAmount().getBoundAmountAt(1).getMiles()));
        Assert.assertEquals(totalOutboundCost, getMilesCost(pnr.getAmount().getBoundAmountAt(0).getMiles()));
        Assert.assertEquals(totalInboundCost, getMilesCost(pnr.getAmount().getBoundAmountAt(1).getMiles()));
    }

    /** assertion of the ticket test */
    private void assertTicketBoundCosts(Ticket adultTicket, Ticket childTicket, Ticket infantTicket) {
        // Ticket figures are per traveller and not multiplied by count: the adult ticket with
        // count 2 still shows 5000 outbound and 6000 inbound.
        Assert.assertEquals(5000, getMilesCost(adultTicket.getAmount().getBoundAmountAt(0).getMiles()));
        Assert.assertEquals(6000, getMilesCost(adultTicket.getAmount().getBoundAmountAt(1).getMiles()));
        Assert.assertEquals(4000, getMilesCost(childTicket.getAmount().getBoundAmountAt(0).getMiles()));
        Assert.assertEquals(5500, getMilesCost(childTicket.getAmount().getBoundAmountAt(1).getMiles()));
        Assert.assertEquals(2000, getMilesCost(infantTicket.getAmount().getBoundAmountAt(0).getMiles()));
        Assert.assertEquals(5000, getMilesCost(infantTicket.getAmount().getBoundAmountAt(1).getMiles()));
    }

    private OnewayDisplayAmountSetCommand createCommand() {
        // A mock context plus the default fare-family-to-partition map is all the command needs
        // here.
        return new OnewayDisplayAmountSetCommand(
                new MockFlexPricerContext("AAA", "GB"), FareFamilyToFarePartitionMap.DEFAULT);
    }

    @Override
    protected Recommendation createRecommendation(String fareFamily) {
        Recommendation rec = super.createRecommendation(fareFamily);
        // Two empty bound amounts, so indices 0 (outbound) and 1 (inbound) exist when the command
        // writes bound miles.
        rec.getAmount().addBoundAmount(new Amount());
        rec.getAmount().addBoundAmount(new Amount());

        PnrTickets pnr = createPnr();
        // The PNR is given the recommendation's two bound amounts, in line with the rule that both
        // levels show the same bound totals.
        pnr.getAmount().addBoundAmount(rec.getAmount().getBoundAmountAt(0));
        pnr.getAmount().addBoundAmount(rec.getAmount().getBoundAmountAt(1));

        // The PNR list is created before adding, so getPnrTicketsAt(0) in the tests returns this
        // PNR.
        rec.createPnrTickets();
        rec.addPnrTickets(pnr);
        return rec;
    }

    @Override
    protected MilesCostCatalog createMilesCostCatalog() {
        MilesCostCatalog milesCost = new MilesCostCatalog();
        // The fare partition type comes from the base test, so the catalog matches the partition
        // the command resolves.
        milesCost.setFarePartitionType(getFarePartitionType());
        ItineraryMilesCost itMilesCost = new ItineraryMilesCost();
        // Configure MilesCostCatalog
        BoundMilesCost outboundMilesCost = createOutboundMilesCost();
        BoundMilesCost inboundMilesCost = createInboundMilesCost();
        // Key 0 holds the outbound cost and key 1 the inbound cost, matching the bound amount
        // indices.
        itMilesCost.putBoundMilesCosts(0, outboundMilesCost);
        itMilesCost.putBoundMilesCosts(1, inboundMilesCost);
        // Only one of the two shapes is set: a per-traveller breakdown, or a single itinerary
        // figure.
        if (isMilesPerTravellerType()) {
            itMilesCost.setMilesWithDetail(createItineraryMilesBreakDown());
        } else {
            // The itinerary total of 76500 is set on its own and is not derived from the bound
            // costs.
            itMilesCost.setMilesCost(76500);
        }
        milesCost.setGeneralItineraryMilesCost(itMilesCost);

        return milesCost;
    }

    @Override
    protected Ticket createTicket(String travellerType, int count) {
        // Two bound amounts per ticket, so the per-bound figures asserted in
        // assertTicketBoundCosts have somewhere to land.
        Ticket t = super.createTicket(travellerType, count);
        t.getAmount().addBoundAmount(new Amount());
        t.getAmount().addBoundAmount(new Amount());
        return t;
    }

    /** create the mock miles per traveller type **/
    private TravellerMilesCatalog createItineraryMilesBreakDown() {
        // Breakdown figures are ADT 42440, CHD 35602 and INF 14781. None of the asserted bound
        // totals use them.
        TravellerMilesCatalog milesBreakDown = new TravellerMilesCatalog(0);
        milesBreakDown.setMilesOfTravellerType("ADT", MilesHelper.create(42440));
        milesBreakDown.setMilesOfTravellerType("CHD", MilesHelper.create(35602));
        milesBreakDown.setMilesOfTravellerType("INF", MilesHelper.create(14781));
        return milesBreakDown;
    }

    /** create the mock {@link BoundMilesCost} for inbound **/
    private BoundMilesCost createInboundMilesCost() {
        BoundMilesCost inboundMilesCost;
        if (isMilesPerTravellerType()) {
            // Arguments are in adult, child, infant order, as the inbound ticket assertions of
            // 6000, 5500 and 5000 show.
            inboundMilesCost = createBoundMilesCostWithMilesPerTypeAndWithoutFarePartition(6000, 5500, 5000);
        } else {
            inboundMilesCost = new BoundMilesCost();
            // In plain-totals mode the inbound bound holds one figure of 8000, which
            // testVisitRecommendationAndPnr_NoMilesDetail expects at bound index 1.
            inboundMilesCost.setMilesCost(8000);
        }
        return inboundMilesCost;
    }

    /** create the mock {@link BoundMilesCost} for outbound **/
    private BoundMilesCost createOutboundMilesCost() {
        BoundMilesCost outboundMilesCost;
        if (isMilesPerTravellerType()) {
            // Outbound per-type figures are 5000 adult, 4000 child and 2000 infant, which feed the
            // 16000 outbound total.
            outboundMilesCost = createBoundMilesCostWithMilesPerTypeAndWithoutFarePartition(5000, 4000, 2000);
        } else {
            outboundMilesCost = new BoundMilesCost();
            // The single outbound figure of 10000 is the one expected at bound index 0 in
            // plain-totals mode.
            outboundMilesCost.setMilesCost(10000);
        }
        return outboundMilesCost;
    }
}
