/*
 * Tests for MilesAndCashPreProcessor. They check that its filter accepts a request only when the
 * request options report the CONVERSION redemption option, and that preProcessFareShopper records
 * the expected features on the context's flow signature. Each test builds the preprocessor over a
 * MyRequestOptions stub, gives the mock context a fresh FlowSignature, runs one step, then checks
 * which features are present and how many there are. With a null fare shopper only the any-seat
 * feature is expected. The panel cases build fare shoppers through addPanel with different panel
 * types, and those types decide whether the one-way combinable feature is also expected.
 */
package com.dalrotia.ocg.standard.business.flexpricer.award;

import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.RedemptionOption;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.flexpricer.api.RequestOptions;
import com.dalrotia.ocg.standard.business.flexpricer.context.MockFlexPricerContext;

import org.junit.Assert;
import org.junit.Test;

/**
 * Test MilesAndCashPreProcessor.
 * <ul>
 * <li>Test if the filter works well.</li>
 * <li>Test if added the correct feature.</li>
 * </ul>
 */
public class TestMilesAndCashPreProcessor {

    /**
     * Test of filter.
     */
    @Test
    public void testFilter() {
        MilesAndCashPreProcessor preProcessor;

        // Check MilesAndCash
        preProcessor = new MilesAndCashPreProcessor(new MyRequestOptions(true));
        // The stub answers true for CONVERSION, so the filter must accept. Both filter arguments
        // are null, so the result depends only on the request options.
        Assert.assertTrue("Incorect filter", preProcessor.filter(null, null));

        // Check a regular context
        preProcessor = new MilesAndCashPreProcessor(new MyRequestOptions(false));
        // With the flag off, hasRedemptionOption is false for every option, so the filter must
        // reject.
        Assert.assertFalse("Incorect filter", preProcessor.filter(null, null));
    }

    /**
     * Test of preProcess.
     * 
     * @throws FareTechnicalException
     *             if an error occured.
     * @throws FareFunctionalException
     *             if an error occured.
     */
    @Test
    public void testPreProcess() throws FareTechnicalException, FareFunctionalException {
        MilesAndCashPreProcessor preProcessor;
        // Check MilesAndCash
        preProcessor = new MilesAndCashPreProcessor(new MyRequestOptions(true));

        MockFlexPricerContext context;
        context = new MockFlexPricerContext("AAA", "AA");

        // The flow signature is fresh before the call, so the feature count asserted below covers
        // only what preProcessFareShopper adds.
        context.setFlowSignature(new FlowSignature());
        // A null fare shopper is passed, so no panel can contribute a feature and only the
        // any-seat feature is expected.
        preProcessor.preProcessFareShopper(null, context);
        Assert.assertTrue("The preprocessor does not set feature correctly",
                context.getFlowSignature().containsFeature(FlowSignature.FEATURE_ANY_SEAT));
        // Exactly one feature is expected: any-seat on its own.
        Assert.assertEquals("PreProcess add more than one feature", 1, context
                .getFlowSignature().getListFeature().size());
    }

    /**
     * Test of preProcess with family panel type.
     * 
     * @throws FareTechnicalException
     *             if an error occured.
     * @throws FareFunctionalException
     *             if an error occured.
     */
    @Test
    public void testPreProcessWithFamilyPanel() throws FareTechnicalException, FareFunctionalException {
        MilesAndCashPreProcessor preProcessor;
        // Check MilesAndCash
        preProcessor = new MilesAndCashPreProcessor(new MyRequestOptions(true));

        FareShopper fareShopper;
        fareShopper = new FareShopper();
        fareShopper.createListPanel();

        // Two of the three panels get type 1, which this test treats as family panels. Their
        // presence is expected to add the one-way combinable feature next to any-seat.
        addPanel("C", fareShopper, 1);
        addPanel("C", fareShopper, 1);
        addPanel("C", fareShopper, 2);

        MockFlexPricerContext context;
        context = new MockFlexPricerContext("AAA", "AA");

        context.setFlowSignature(new FlowSignature());
        preProcessor.preProcessFareShopper(fareShopper, context);
        Assert.assertTrue("The preprocessor does not set feature correctly",
                context.getFlowSignature().containsFeature(FlowSignature.FEATURE_ANY_SEAT)
                        && context.getFlowSignature().containsFeature(FlowSignature.FEATURE_ONE_WAY_COMBINABLE));
        // Two features are expected: any-seat and one-way combinable.
        Assert.assertEquals("PreProcess add more than one feature", 2, context
                .getFlowSignature().getListFeature().size());
    }

    /**
     * Test of preProcess without family panel type.
     * 
     * @throws FareTechnicalException
     *             if an error occured.
     * @throws FareFunctionalException
     *             if an error occured.
     */
    @Test
    public void testPreProcessWithoutFamilyPanel() throws FareTechnicalException, FareFunctionalException {
        MilesAndCashPreProcessor preProcessor;
        // Check MilesAndCash
        preProcessor = new MilesAndCashPreProcessor(new MyRequestOptions(true));
        FareShopper fareShopper;
        fareShopper = new FareShopper();
        fareShopper.createListPanel();

        // All three panels get type 2, so there is no family panel and one-way combinable is not
        // expected.
        addPanel("C", fareShopper, 2);
        addPanel("C", fareShopper, 2);
        addPanel("C", fareShopper, 2);

        MockFlexPricerContext context;
        context = new MockFlexPricerContext("AAA", "AA");

        context.setFlowSignature(new FlowSignature());
        preProcessor.preProcessFareShopper(fareShopper, context);
        // This assertion only rules out both features being present together. The count check
        // below then pins the list to a single feature.
        Assert.assertFalse("The preprocessor does not set feature correctly",
                context.getFlowSignature().containsFeature(FlowSignature.FEATURE_ANY_SEAT)
                        && context.getFlowSignature().containsFeature(FlowSignature.FEATURE_ONE_WAY_COMBINABLE));
        Assert.assertEquals("PreProcess add more than one feature", 1, context
                .getFlowSignature().getListFeature().size());
    }

    /**
     * help method for panel panelType
     * 
     * @param p_pricingType
     *            pricing type to set
     * @param fareShopper
     *            {@link FareShopper} instnace where to add the panel
     * @param panelType
     *            the {@link Panel}'s panel type
     */
    private void addPanel(String p_pricingType, FareShopper fareShopper, int panelType) {
        // Every panel gets a round-trip search ("R") with the given pricing type, so only the
        // panel type differs between the tests.
        Panel panel = new Panel();
        // The day-proposal list is created but left empty.
        panel.createDayProposals();

        panel.setType(panelType);
        Search search = new Search();
        search.setPricingType(p_pricingType);
        search.setTripType("R");
        panel.setSearchInfo(search);
        fareShopper.addPanel(panel);
    }

    /**
     * A request-options stub that overrides only hasRedemptionOption, so a single constructor flag
     * decides whether the request counts as miles and cash.
     */
    private static class MyRequestOptions extends RequestOptions {

        /** Declare serialVersionUID. */
        private static final long serialVersionUID = 1L;

        /**
         * Fixed at construction and read on each hasRedemptionOption call.
         */
        private final boolean m_milesAndCash;

        public MyRequestOptions(boolean mAndC) {
            m_milesAndCash = mAndC;
        }

        public boolean hasRedemptionOption(RedemptionOption option) {
            // True only when the flag is set and the option is CONVERSION. Any other option,
            // including null, gives false.
            return (m_milesAndCash && option == RedemptionOption.CONVERSION);
        }
    }

}
