/*
 * Checks that SearchInfoMilesSetter copies a miles cost from a panel's search info onto that
 * panel's recommendation. createPricingByItineraryFareShopper builds a one-branch tree: one fare
 * shopper, one panel, one day proposal and one recommendation. The panel's Search has pricing type
 * "I" and a general itinerary miles cost of MILES_COST. The test post-processes this tree and
 * reads back index 0 at every level through getFirstRecommendation. The recommendation is built
 * with no Amount, so the assertion's getAmount().getMiles() call passes only if an amount exists
 * after post-processing.
 */
package com.dalrotia.ocg.standard.business.flexpricer.award;

import com.dalrotia.ocg.standard.business.farecommon.AbstractTestMilesSetter;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.DayProposal;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareFamilyCS;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.ItineraryMilesCost;
import com.dalrotia.ocg.standard.business.farecommon.entity.MilesCostCatalog;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.flexpricer.context.MockFlexPricerContext;
import com.dalrotia.ocg.standard.business.flexpricer.postprocessor.award.SearchInfoMilesSetter;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import org.junit.Test;

public class TestSearchInfoMilesSetter extends AbstractTestMilesSetter {
    
    /**
     * This one value both seeds the catalog in createSearchInfo and serves as the expected result,
     * so changing it here keeps fixture and assertion in step.
     */
    private static int MILES_COST = 5000;
    
    
    @Test
    public void testPostProcessFareShopper() throws Exception {
        FareShopper fs = createPricingByItineraryFareShopper();
        SearchInfoMilesSetter milesSetter = new SearchInfoMilesSetter(null);
        // The setter gets only this fare shopper and a mock context; the miles it must set can
        // come only from the panel's search info built below.
        milesSetter.postProcessFareShopper(fs, new MockFlexPricerContext("QFD", "GB"));
        
        Recommendation rec = getFirstRecommendation(fs);
        ExtendedTestCase.assertEquals(getMilesCost(rec.getAmount().getMiles()), MILES_COST);
    }
    
    
    /**
     * Assumes at least one panel, day proposal and recommendation; an empty level would make the
     * index-0 lookup fail rather than return null.
     */
    private Recommendation getFirstRecommendation(final FareShopper fs) {
        final Panel firstPanel = fs.getPanelAt(0);
        final DayProposal day = firstPanel.getDayProposalAt(0);
        return day.getRecommendationAt(0);
    }
    

    private FareShopper createPricingByItineraryFareShopper() {
        FareShopper fs = new FareShopper();
        // Each container list is created just before its first add, in the same create-then-add
        // order at each level: panel list, day proposal list, recommendation list.
        fs.createListPanel();

        Panel thePanel = createPanel();
        fs.addPanel(thePanel);

        thePanel.createDayProposals();
        DayProposal day = new DayProposal();
        thePanel.addDayProposal(day);

        day.createRecommendationsList();
        Recommendation rec = createRecommendation();

        day.addRecommendation(rec);
        return fs;
    }


    private Recommendation createRecommendation() {
        Recommendation rec = new Recommendation();
        rec.createPnrTickets();
        FareFamilyCS ff = new FareFamilyCS();
        ff.setCodeDescriptor(new CodeDescriptor("AUAUFULFLEX"));
        rec.setFareFamily(ff);
        return rec;
    }


    private Panel createPanel() {
        Panel panel = new Panel();
        Search searchInfo = createSearchInfo();
        panel.setSearchInfo(searchInfo);
        return panel;
    }


    private Search createSearchInfo() {
        Search search = new Search();
        search.setPricingType("I");
        MilesCostCatalog milesCost = new MilesCostCatalog();
        ItineraryMilesCost itcost = new ItineraryMilesCost();
        // This general itinerary cost is the only miles figure in the fixture, so it is the value
        // the assertion expects to reappear on the recommendation.
        itcost.setMilesCost(MILES_COST );
        milesCost.setGeneralItineraryMilesCost(itcost);
        search.setMilesCostCatalog(milesCost);
        return search;
    }
}
