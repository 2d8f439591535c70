/*
 * Checks two static helpers of the itinerary miles cost builder: the decision whether miles cost
 * is collected for a pricing context, and the summing of miles over bound selections. Decision
 * cases are driven either by flow signature features or by parameters on the mock site context.
 * The summing case builds one recommendation per bound with traveller-typed tickets and expects
 * totals for the whole PNR and for each traveller type across both bounds.
 */
package com.dalrotia.ocg.standard.business.flexpricer.recommendationextractor;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.ItineraryMilesCost;
import com.dalrotia.ocg.standard.business.farecommon.entity.Miles;
import com.dalrotia.ocg.standard.business.farecommon.entity.MilesOption;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.flexpricer.context.MockFlexPricerContext;

import java.util.HashMap;
import java.util.Map;

import org.junit.Assert;
import org.junit.Test;

public class TestItineraryMilesCostBuilder {

    @Test
    public void testIsToCollectMilesCostNASScenario() {
        MockFlexPricerContext ctx = new MockFlexPricerContext("", "");
        FlowSignature flowSignature = new FlowSignature();
        ctx.setFlowSignature(flowSignature);
        // The published-miles award feature, together with the FlexPricer initial product and the
        // booking type, is the combination expected to turn collection on.
        flowSignature.addFeature(FlowSignature.FEATURE_AWARD_WITH_PUBLISHED_MILES);
        flowSignature.setInitialProduct(FlowSignature.INITIAL_PRODUCT_FLEXPRICER);
        flowSignature.setBookingType(FlowSignature.BOOKING_TYPE_BOOKING);

        Assert.assertTrue("The miles is not propagated for NAS", ItineraryMilesCostBuilder.isToCollectMilesCost(ctx));
    }

    @Test
    public void testIsToCollectMilesCostMCScenario() {
        MockFlexPricerContext ctx = new MockFlexPricerContext("", "");
        FlowSignature flowSignature = new FlowSignature();
        ctx.setFlowSignature(flowSignature);
        // Only the any-seat feature is set, with no initial product or booking type, and
        // collection is expected to stay off.
        flowSignature.addFeature(FlowSignature.FEATURE_ANY_SEAT);

        Assert.assertFalse("The miles is wrongly propagated for Miles and Cash", ItineraryMilesCostBuilder
                .isToCollectMilesCost(ctx));
    }

    @Test
    public void testIsToCollectMilesCostAwardScenario() {
        MockFlexPricerContext ctx = new MockFlexPricerContext("", "");
        MockSiteContext siteContext = ctx.getMockSiteContext();
        // Redemption booking allowed, redemption cost display on and redemption faring mode FP are
        // expected to turn collection on without any flow signature being set.
        siteContext.putParameter("SITE_ALLOW_REDEM_BOOKING", Boolean.TRUE);
        siteContext.putParameter("SITE_FAR_DISP_REDEM_COST", Boolean.TRUE);
        siteContext.putParameter("SITE_FARING_REDEM_MODE", "FP");

        Assert.assertTrue("The miles is not propagated for award redemption", ItineraryMilesCostBuilder
                .isToCollectMilesCost(ctx));
    }

    @Test
    public void testIsToCollectMilesCostReturnFalse() {
        MockFlexPricerContext ctx = new MockFlexPricerContext("", "");
        MockSiteContext siteContext = ctx.getMockSiteContext();
        // Allowing redemption booking alone, without the display and mode parameters of the award
        // case, is expected to leave collection off.
        siteContext.putParameter("SITE_ALLOW_REDEM_BOOKING", Boolean.TRUE);

        Assert.assertFalse("The miles must not be propagated for the default case", ItineraryMilesCostBuilder
                .isToCollectMilesCost(ctx));
    }

    @Test
    public void testBuildItineraryMilesCost() {
        // Create 2 PTC for getting maximum coverage
        // Create the reco

        int outMiles = 2000;
        int inMiles = 3000;
        // Two ADT entries and one CHD entry give three travellers per bound, so the per-type
        // totals differ from the PNR total.
        String[] ptcsInRec = { "ADT", "ADT", "CHD" };
        // Create 2 bound
        Recommendation outboundReco = this.buildRecommendation(outMiles, ptcsInRec);
        Recommendation inboundReco = this.buildRecommendation(inMiles, ptcsInRec);

        // Create 2 selection
        Selection outSelection = new Selection(outboundReco, null, null);
        // Only the recommendation is supplied to each selection; the other two constructor
        // arguments stay null.
        Selection inSelection = new Selection(inboundReco, null, null);

        Selection[] selections = new Selection[] { outSelection, inSelection };

        // Run the function
        ItineraryMilesCost milesCatalog = ItineraryMilesCostBuilder.buildItineraryMilesCost(selections);

        // Worked example: three travellers per bound at 2000 outbound and 3000 inbound give 3 ×
        // 5000 = 15000 miles for the PNR.
        Assert.assertEquals("buildItineraryMilesCost does not work correctly", 3 * (outMiles + inMiles), milesCatalog
                .getTravellerMilesCatalog().getPNRMiles().getMilesTaxExclusive().getQuantity());

        // The two ADT travellers give 2 × (2000 + 3000) = 10000, and the single CHD traveller
        // gives 5000.
        Assert.assertEquals("buildItineraryMilesCost does not work correctly for traveller type",
                2 * (outMiles + inMiles), milesCatalog.getTravellerMilesCatalog().getMilesOfTravellerType("ADT")
                        .getMilesTaxExclusive().getQuantity());
        Assert.assertEquals("buildItineraryMilesCost does not work correctly for traveller type", outMiles + inMiles,
                milesCatalog.getTravellerMilesCatalog().getMilesOfTravellerType("CHD").getMilesTaxExclusive()
                        .getQuantity());

    }

    /*
     * Private method
     */
    private Recommendation buildRecommendation(int ptcMilesQty, String[] ptcs) {

        // Both the recommendation amount and each ticket amount carry ptcMilesQty as tax-exclusive
        // miles, so every traveller is priced at the same per-bound quantity.
        Recommendation oWRecommendation = new Recommendation();
        // Amount
        Amount am = this.createOWRecoAmount(ptcMilesQty);
        Miles miles = new Miles();
        miles.setMilesTaxExclusive(createMilesOption(ptcMilesQty));
        // This replaces the Miles created inside createOWRecoAmount; both objects hold the same
        // quantity.
        am.setMiles(miles);

        oWRecommendation.setAmount(am);
        oWRecommendation.createPnrTickets();
        PnrTickets pnrTickets = new PnrTickets();
        Ticket aTicket;

        Map<String, Ticket> ticketCoverage = new HashMap<String, Ticket>();

        for (String ptc : ptcs) {
            // Every tickets have different traveler
            aTicket = ticketCoverage.get(ptc);

            if (aTicket == null) {
                Ticket ticket = new Ticket();
                pnrTickets.addTicket(ticket);
                ticket.setTravellerType(ptc);
                Amount ptcMiles = new Amount();
                // Every ticket amount points at the same Miles instance built above rather than a
                // copy.
                ptcMiles.setMiles(miles);
                ticket.setAmount(ptcMiles);

                aTicket = ticket;
            }

            // Each array entry adds exactly one NonInfant traveller, so for the test data two ADT
            // travellers and one CHD traveller exist per recommendation.
            aTicket.addTraveler(new NonInfant());
        }
        oWRecommendation.addPnrTickets(pnrTickets);

        return oWRecommendation;

    }

    /**
     * Builds an amount whose tax-exclusive miles option holds milesQty.
     */
    private Amount createOWRecoAmount(int milesQty) {

        Amount amount = new Amount();
        amount.setMiles(new Miles());
        amount.getMiles().setMilesTaxExclusive(createMilesOption(milesQty));
      
        return amount;
    }
    
    private MilesOption createMilesOption(int milesQty) {
        MilesOption opt = new MilesOption();
        opt.setQuantity(milesQty);
        return opt;
    }
}
