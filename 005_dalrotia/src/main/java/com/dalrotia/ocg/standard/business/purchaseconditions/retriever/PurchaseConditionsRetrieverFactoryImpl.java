/*
 * Builds the RulesRetriever for a purchase conditions request through one shared instance.
 * getRulesRetriever picks a fare notes or mini rules retriever by request type, then initializes
 * it with one data map. That map is the fare request of a faring strategy when there is one,
 * topped up with the request's category list, and otherwise the request data itself.
 */
package com.dalrotia.ocg.standard.business.purchaseconditions.retriever;

import com.dalrotia.ocg.standard.business.farenotes.data.FareNotesBuilder;
import com.dalrotia.ocg.standard.business.farenotes.strategy.FareNotesContextPricingStrategy;
import com.dalrotia.ocg.standard.business.farenotes.strategy.FaringContextPricingStrategy;
import com.dalrotia.ocg.standard.business.minirules.process.MiniRulesRetrieverImpl;
import com.dalrotia.ocg.standard.business.purchaseconditions.entity.PurchaseConditionsRequest;
import com.dalrotia.ocg.standard.business.purchaseconditions.entity.PurchaseConditionsType;
import com.dalrotia.ocg.standard.business.purchaseconditions.process.PricingContextInitializer;
import com.dalrotia.ocg.standard.business.purchaseconditions.process.PurchaseConditionsPricingContextStrategy;
import com.dalrotia.ocg.standard.business.purchaseconditions.strategy.FaringContextStrategy;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class PurchaseConditionsRetrieverFactoryImpl implements
        PurchaseConditionsRetrieverFactory {

    private PurchaseConditionsRetrieverFactoryImpl() {

    }

    /**
     * The nested holder class is loaded on the first getInstance call, so the single instance is
     * created lazily, and class initialization runs once even with concurrent callers.
     */
    private static class InstanceHolder {
        public static final PurchaseConditionsRetrieverFactory instance = new PurchaseConditionsRetrieverFactoryImpl();
    }

    public static PurchaseConditionsRetrieverFactory getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public RulesRetriever getRulesRetriever(
            final PricingContextInitializer initializer,
            final PurchaseConditionsRequest request,
            final PurchaseConditionsPricingContextStrategy pricingContextStrategy)
            throws Exception {
        RulesRetriever retriever = null;
        final DataMap dmRequest = request.getRequestData();
        // we compute once if it's structured response
        boolean isStructured = Boolean.TRUE.equals(dmRequest.getBoolean("TWO_PHASES_FQN"));

        final PurchaseConditionsType purchaseConditionsType = request.getRequestType();
        if (PurchaseConditionsType.FARE_NOTES.equals(purchaseConditionsType)) {
            final FareNotesBuilder fareNotesBuilder = new FareNotesBuilder(initializer, isStructured);
            retriever = fareNotesBuilder.createFareNotes();
        } else if (PurchaseConditionsType.MINI_RULES.equals(purchaseConditionsType)) {
            retriever = new MiniRulesRetrieverImpl(initializer);
        } else {
            // Any other type, including null, ends here, so retriever is never null when
            // initialize is called.
            throw new IllegalStateException(
                    "Unsupported PurchaseConditionsType provided, cannot create a RulesRetriever");
        }

        // retrieve the fare request from the faring strategy, if any
        DataMap dmFaringRequest = null;

        // The fare request is used only when the strategy is a FaringContextStrategy whose adapted
        // strategy is a FaringContextPricingStrategy. Any other strategy, or null, leaves
        // dmFaringRequest null.
        if (pricingContextStrategy instanceof FaringContextStrategy) {
            final FareNotesContextPricingStrategy adaptedStrategy = ((FaringContextStrategy) pricingContextStrategy).getAdaptedStrategy();
            if (adaptedStrategy instanceof FaringContextPricingStrategy) {
                dmFaringRequest = ((FaringContextPricingStrategy) adaptedStrategy).getFareRequest();
            }
        }
        // A LIST_CATEGORY already in the fare request is kept; otherwise the request's value is
        // put into the map returned by getFareRequest.
        if (dmFaringRequest == null) {
            dmFaringRequest = dmRequest;
        } else if (!dmFaringRequest.isThere("LIST_CATEGORY")) {
            // The faring strategy leaves the categories out of its fare request; the retriever
            // reads them as the request gave them.
            dmFaringRequest.put("LIST_CATEGORY", dmRequest.get("LIST_CATEGORY"));
        }

        retriever.initialize(dmFaringRequest);

        return retriever;
    }

}
