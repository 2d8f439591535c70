/*
 * Marks the fare-shopping flow signature for a miles-and-cash request. filter lets this step run
 * only when the request options contain the conversion redemption option. preProcessFareShopper
 * then always adds the any-seat feature, and adds the one-way-combinable feature when the resolved
 * pricing type is "C" in any letter case. The pricing type comes from the itinerary search data
 * when that is set; otherwise it comes from the type-1 panels, which must all agree on it.
 */
package com.dalrotia.ocg.standard.business.flexpricer.award;

import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.RedemptionOption;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.flexpricer.FareShopperPreProcessor;
import com.dalrotia.ocg.standard.business.flexpricer.api.RequestOptions;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;

/**
 * Adds the miles and cash features to the flow signature.
 * 
 */
public class MilesAndCashPreProcessor implements FareShopperPreProcessor {

    /**
     * Request options given at construction; filter reads them on every call and nothing here
     * changes them.
     */
    private RequestOptions m_requestOptions;

    /**
     * MilesAndCashPreProcessor Constructor.
     *
     * @param options
     */
    public MilesAndCashPreProcessor(RequestOptions options) {
        this.m_requestOptions = options;
    }

    /**
     * Resolves a pricing type for the whole request and adds the one-way-combinable feature when
     * it is "C"; a null entity adds nothing.
     */
    private void addFeatureOneWayCombinable(FareShopper entity, FlexPricerContext flexPricerContext) {
        if (entity != null) {
            Search fareShopperSearch = entity.getItinerarySearchData();
            String pricingType = null;

            if (fareShopperSearch != null && fareShopperSearch.getPricingType() != null) {
                pricingType = fareShopperSearch.getPricingType();

            } else {

                FareShopper.PanelIterator panelIter = entity.iterator();
                // Stays true while every type-1 panel seen so far shares one pricing type; turning
                // false ends the loop early.
                boolean boolPricingType = true;

                while (boolPricingType && panelIter.hasNext()) {
                    Panel panel = panelIter.next();
                    Search panelSearch = panel.getSearchInfo();

                    // only panels of type 1 are checked for a common pricing type
                    if (1 == panel.getType()) {
                        // A first type-1 panel with no pricing type leaves this null, so the next
                        // type-1 panel supplies the value.
                        if (pricingType == null) {
                            pricingType = panelSearch.getPricingType();
                        } else {
                            // Example: type-1 panels priced "C" then "C" leave "C" and the feature
                            // is added; "C" then "N" clears the type to null and stops the loop,
                            // so nothing is added. With no type-1 panel it stays null as well.
                            boolPricingType = pricingType.equals(panelSearch.getPricingType());
                            if (!boolPricingType) {
                                pricingType = null;
                            }
                        }
                    }
                }
            }

            // pricing type "C" marks the flow as one way combinable
            if ("C".equalsIgnoreCase(pricingType)) {
                flexPricerContext.getFlowSignature().addFeature(FlowSignature.FEATURE_ONE_WAY_COMBINABLE);
            }

        }
    }

    /**
     * Test if the step has to be called.
     */
    @Override
    public boolean filter(FareShopper entity, FlexPricerContext flexPricerContext) {
        // Both arguments are ignored; the decision rests only on the request options passed to the
        // constructor.
        return m_requestOptions.hasRedemptionOption(RedemptionOption.CONVERSION);
    }

    /**
     * Pre-process the {@link FareShopper}.
     */
    @Override
    public void preProcessFareShopper(FareShopper entity, FlexPricerContext flexPricerContext) throws FareTechnicalException,
            FareFunctionalException {

        // add the any seat feature to distinguish From Cash
        flexPricerContext.getFlowSignature().addFeature(FlowSignature.FEATURE_ANY_SEAT);

        // Add feature for one way
        addFeatureOneWayCombinable(entity, flexPricerContext);

    }
}
