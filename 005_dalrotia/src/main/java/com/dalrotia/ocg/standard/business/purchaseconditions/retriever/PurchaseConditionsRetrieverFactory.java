package com.dalrotia.ocg.standard.business.purchaseconditions.retriever;

import com.dalrotia.ocg.standard.business.purchaseconditions.entity.PurchaseConditionsRequest;
import com.dalrotia.ocg.standard.business.purchaseconditions.process.PricingContextInitializer;
import com.dalrotia.ocg.standard.business.purchaseconditions.process.PurchaseConditionsPricingContextStrategy;

/**
 * Factory which is in charge of instantiating every implementation of
 * {@link RulesRetriever}.
 */
public interface PurchaseConditionsRetrieverFactory {

    /**
     * Factory method which builds the corresponding {@link RulesRetriever}:
     * <ul>
     * <li>if the purchase conditions request is a fare notes, the retriever is
     * created by a fare notes builder, structured when the request asks for
     * two phases.
     * <li>if the purchase conditions request is a mini rules, a mini rules
     * retriever is created.
     * </ul>
     * The retriever is then initialized with the faring request data when
     * available, otherwise with the purchase conditions request data.
     * 
     * @param initializer
     *            The initializer which is in charge of pricing and storing
     *            FareContext
     * @param request
     *            The request which gathers the content of the purchase
     *            conditions request
     * @param pricingContextStrategy
     *            The pricing context strategy, used to get the faring request
     * @return {@link RulesRetriever}
     * @throws Exception
     *             if the request type is not supported or the retriever
     *             cannot be created
     */
    RulesRetriever getRulesRetriever(PricingContextInitializer initializer,
            PurchaseConditionsRequest request,
            PurchaseConditionsPricingContextStrategy pricingContextStrategy)
            throws Exception;

}
