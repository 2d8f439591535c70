/*
 * Tests that `FareFamilyRecommendationFilter` removes the recommendations whose fare family is
 * configured for exclusion. A mock site context serves `SITE_FLEXPRICER_RECOMMENDATION_FILTER`
 * rows built from the excluded families, and the filter is initialised with that context and a
 * test fare shopper. The fare shopper is then walked twice with `FareShopperVisitor`.
 * `FilterCommand` removes each recommendation the filter rejects, and
 * `CheckFareShopperFareFamilyCommand` throws `FareFunctionalException` if any remaining
 * recommendation still has an excluded family. A failure therefore shows up as that exception, not
 * as a false assertion.
 */
package com.dalrotia.ocg.standard.business.flexpricer.filter;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareSystemException;
import com.dalrotia.ocg.standard.business.farecommon.entity.DayProposal;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.util.test.EntityTestUtility;
import com.dalrotia.ocg.standard.business.flexpricer.FareShopperVisitor;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.util.dictionary.DataList;

import java.util.ArrayList;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;

public class TestFareFamilyRecommendationFilter {
    
    @Test
    public void testAllRecommendationsFiltered() throws Exception {
        List listFareFamilies = new ArrayList();
        listFareFamilies.add("AUAURED");
        
        // The same list feeds both the stored-procedure rows and the later check, so the two
        // cannot drift apart.
        FlexPricerContext flexPricerContext = buildMockFlexPricerContext(listFareFamilies);
        FareShopper fs = EntityTestUtility.buildFareShopper("C", 2, "R");
        
        FareFamilyRecommendationFilter filter = new FareFamilyRecommendationFilter();
        // `initialize` must run before the filtering pass, since that pass calls
        // `filterRecommendationOut` on this instance.
        filter.initialize(fs, flexPricerContext);
        
        processFilter(filter, fs, flexPricerContext);
        
        // Check that there is no recommendation with a fare family included in the filter
        Assert.assertTrue(this.checkFareShopper(fs, listFareFamilies, flexPricerContext));
        
    }
    
    /**
     * Returns true whenever the visit completes. A surviving excluded family is reported only
     * through the `FareFunctionalException` thrown during `visit()`.
     */
    private boolean checkFareShopper(FareShopper fs, List listFareFamilies, FlexPricerContext flexPricerContext)
            throws FareFunctionalException, FareSystemException {
        FareShopperVisitor visitor = new FareShopperVisitor(fs);
        visitor.setCommand(new CheckFareShopperFareFamilyCommand(listFareFamilies, flexPricerContext));
        visitor.visit();
        return true;
    }
    
    private void processFilter(FareFamilyRecommendationFilter filter,
            FareShopper fs, FlexPricerContext flexPricerContext)
            throws FareFunctionalException, FareSystemException {
        FareShopperVisitor visitor = new FareShopperVisitor(fs);
        visitor.setCommand(new FilterCommand(filter, flexPricerContext));
        visitor.visit();
    }
    
    private class FilterCommand extends FareShopperVisitor.DefaultCommand {
        
        FlexPricerContext m_Context;
        FareFamilyRecommendationFilter m_filter;
        
        FilterCommand(FareFamilyRecommendationFilter filter1, FlexPricerContext ctx) {
            m_Context = ctx;
            m_filter = filter1;
        }
        
        /**
         * Filters one day proposal at a time. Removal goes through `it.remove()` so that the
         * proposal is changed during the traversal through its own iterator.
         */
        public boolean visitDayProposal(DayProposal dayProposal, Panel panel) {
            Recommendation rec;
            DayProposal.RecommendationIterator it = dayProposal.recommendationIterator();
            while (it.hasNext()) {
                rec = it.next();
                // The panel is passed along with the recommendation, so the filter's decision may
                // depend on the panel as well.
                if (m_filter.filterRecommendationOut(panel, rec)) {
                    it.remove();
                }
            }
            return false;
        }
        
    }
    
    private class CheckFareShopperFareFamilyCommand extends FareShopperVisitor.DefaultCommand {
        
        FlexPricerContext m_Context;
        List m_listFareFamilies;
        
        CheckFareShopperFareFamilyCommand(List fareFamilies, FlexPricerContext ctx) {
            m_Context = ctx;
            m_listFareFamilies = fareFamilies;
        }
        
        @Override
        public boolean visitRecommendation(Recommendation rec, DayProposal dayProposal, Panel panel)
                throws FareFunctionalException {
            // Compares by the fare family's short name, the same form used in the excluded list,
            // for example "AUAURED".
            String recoFareFamily = rec.getFareFamily().getShortName();
            for (int i = 0; i < m_listFareFamilies.size(); i++) {
                String fareFamily = (String) m_listFareFamilies.get(i);
                if (fareFamily.equals(recoFareFamily)) {
                    // Throwing stops the visit at the first offending recommendation. The message
                    // carries that family's short name.
                    throw new FareFunctionalException(new Integer(0),
                            "Recommendation fare family:" + recoFareFamily, new EventLogItem(
                                    0, ""));
                }
            }
            return false;
        }
    }
    
    /**
     * Each excluded family becomes one row of two entries, with "AUDOM" at index 0 and the family
     * at index 1. The list ["AUAURED"] therefore yields one row, ["AUDOM", "AUAURED"].
     */
    private FlexPricerContext buildMockFlexPricerContext(List fareFamiliesToExclude) {
        MockSiteContext siteContext = new MockSiteContext("XATLXATL", "GB");
        DataList globalList = new DataList();
        for (int i = 0; i < fareFamiliesToExclude.size(); i++) {
            DataList oneFilter = new DataList();
            oneFilter.add(0, "AUDOM");
            oneFilter.add(1, (String) fareFamiliesToExclude.get(i));
            globalList.add(oneFilter);
        }
        siteContext.putStoreProc("SITE_FLEXPRICER_RECOMMENDATION_FILTER", globalList);
        // Only the site context is supplied; every other constructor argument is null or 0.
        return new FlexPricerContext(siteContext, null, null, 0, null, null, null, null, null, null, null, 0);
    }
    
}
