/*
 * Runs OCSearchInfoMilesSetter.postProcessFareShopper end to end on a fare shopper with one
 * round-trip itinerary panel, an ADT and CHD traveller group, and an award account on its travel
 * sponsor. Afterwards it reads the miles cost catalog from the panel's search info and expects
 * itinerary costs per fare partition. For partition "AAA" both ADT and CHD miles must be positive,
 * and the first ticket's tax-exclusive miles must equal the adult figure. The context is a
 * FlexPricerContext over a mock site context that holds the OC miles URL and test flag.
 */
package com.dalrotia.ocg.standard.business.flexpricer.award;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.business.farecommon.AbstractTestMilesSetter;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.entity.AwardAccount;
import com.dalrotia.ocg.standard.business.farecommon.entity.FarePartition;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.Miles;
import com.dalrotia.ocg.standard.business.farecommon.entity.MilesCostCatalog;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravelSponsorInfo;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.standard.business.flexpricer.postprocessor.award.OCSearchInfoMilesSetter;

import org.junit.Assert;
import org.junit.Test;

/**
 * Test the OC miles setter class
 * 
 */
public class TestOCSearchInfoMilesSetter extends AbstractTestMilesSetter {

    /**
     * Test the post process Fare shopper. Creates a fare shopper with adults
     * and children, then validates that the miles amounts set are coherent.
     * 
     * @throws Exception
     *             if an error occurs
     */
    @Test
    public void testPostProcessFareShopper() throws Exception {
        FareShopper fareShopper = new FareShopper();
        // The panel list must exist before addPanel is called.
        fareShopper.createListPanel();
        // Outbound CDG to NCE, inbound NCE to CDG, with traveller types ADT and CHD on the panel.
        Panel pricingByItineraryPanel = createItineraryPanel(
                4,
                5,
                createSimpleBound("CDG", "NCE"),
                createSimpleBound("NCE", "CDG"),
                null,
                new String[] { "ADT", "CHD" });
        fareShopper.addPanel(pricingByItineraryPanel);
        // With the fields at 3 and 2, this passes counts of 2 adults (adultCount - 1) and 2
        // children.
        fareShopper.setTravellerGroup(createTravellerGroup("ADT", frequentFlyerID, new String[] {
                "ADT", "CHD" }, new int[] { adultCount - 1, childCount }));
        AwardAccount awardAccount = new AwardAccount();
        awardAccount.setAccountNumber("887766");
        TravelSponsorInfo travelSponsor = new TravelSponsorInfo();
        fareShopper.setTravelSponsorInfo(travelSponsor);
        travelSponsor.setAwardAccount(awardAccount);
        // Uses the default fare-family-to-partition map, which the "AAA" lookups below depend on.
        OCSearchInfoMilesSetter milesSetter = new OCSearchInfoMilesSetter(FareFamilyToFarePartitionMap.DEFAULT);
        milesSetter.postProcessFareShopper(fareShopper, createMockFlexPricerContext());

        Panel panel = fareShopper.getPanelAt(0);
        MilesCostCatalog rmc = panel.getSearchInfo().getMilesCostCatalog();
        // Per-partition itinerary costs must be present before the "AAA" lookups below can be
        // trusted.
        Assert.assertTrue(rmc.hasItineraryCostPerFarePartition());
        Miles adultMiles = rmc.getItineraryMilesCostForFarePartition(new FarePartition("AAA")).getTravellerMilesCatalog()
                .getMilesOfTravellerType("ADT");
        Assert.assertTrue(adultMiles.getMilesTaxExclusive().getQuantity() > 0);
        Miles childMiles = rmc.getItineraryMilesCostForFarePartition(new FarePartition("AAA")).getTravellerMilesCatalog()
                .getMilesOfTravellerType("CHD");
        Assert.assertTrue(childMiles.getMilesTaxExclusive().getQuantity() > 0);

        // Stays 0 when the first ticket has no tax-exclusive miles. Adult miles were already
        // asserted positive, so the equality below then fails, which means the ticket must carry
        // miles.
        int milesCost = 0;
        // Follows the first day proposal, its first recommendation, that recommendation's first
        // PNR and its first ticket.
        if (panel.getDayProposalAt(0).getRecommendationAt(0).getPnrTicketsAt(0).getTicketAt(0).getAmount().getMiles()
                .getMilesTaxExclusive() != null) {
            milesCost = panel.getDayProposalAt(0).getRecommendationAt(0).getPnrTicketsAt(0).getTicketAt(0).getAmount()
                    .getMiles().getMilesTaxExclusive().getQuantity();
        }
        // The first ticket is expected to carry the adult per-traveller miles.
        Assert.assertEquals(milesCost, adultMiles.getMilesTaxExclusive().getQuantity());
    }

    private static FlexPricerContext createMockFlexPricerContext() {
        // Only the site context, error list and settings are real. The other constructor arguments
        // are zero or null.
        return new FlexPricerContext(createMockSiteContext(), new ErrorList(), new Settings(),
                0, null, null, null, null, null, null, null, 0);
    }

    /** creates the mock site context **/
    protected static MockSiteContext createMockSiteContext() {
        // The site context carries the two OC miles parameters that the setter is run against.
        MockSiteContext siteContext = new MockSiteContext("ADDF", "EN");
        siteContext.putParameter("SITE_MILES_OC_URL", "http://www.test.com/miles");
        siteContext.putParameter("SITE_MILES_TEST_OC", "true");
        return siteContext;
    }

    /**
     * These instance fields are declared after the methods but are read by the test above.
     */
    int adultCount = 3;

    int childCount = 2;

    String frequentFlyerID = "665";

}
