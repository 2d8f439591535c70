package com.dalrotia.ocg.standard.action.fareshopper;

import com.dalrotia.ocg.framework.context.Context;
import com.dalrotia.ocg.objectmodel.common.pricing.PricingProposal;
import com.dalrotia.ocg.standard.action.farecommon.FareShoppingContextFacade;
import com.dalrotia.ocg.util.exceptions.InconsistentSessionException;

import java.util.List;

/**
 * The abstract class FareShopperContextFacade is a facade to the fare shopper context.
 * 
 *
 */
public abstract class FareShopperContextFacade extends FareShoppingContextFacade 
implements FareShoppingContextFacade.PricingProposalRetriever {

    /**
     * Constructs a ContextFacade.
     * 
     */
    protected FareShopperContextFacade() {
        
        // Every product facade runs this first and then adds its own keys, so PROPOSAL_LIST is
        // allowed for all of them.
        super();
        m_allowedContextKeys.add(ContextKey.PROPOSAL_LIST); // one generic key, used by all the fare shopper products
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.dalrotia.ocg.standard.action.farecommon.FareShoppingContextFacade#getPricingProposalRetriever()
     */
    public PricingProposalRetriever getPricingProposalRetriever() {
        // The facade serves as its own retriever, through retrievePricingProposal below.
        return this;
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.dalrotia.ocg.standard.action.farecommon.FareShoppingContextFacade#getPricingProposalAndOriginatorPricingOptionRetriever()
     */
    public PricingProposalAndOriginatorPricingOptionRetriever getPricingProposalAndOriginatorPricingOptionRetriever() {
        // not applicable to fare shopper since no pricing options here.
        return null;
    }

    /**
     * Finds a pricing proposal from its internal index in the context's result. This implementation (for all the fare shopper products)
     * finds the list of proposals in the context and looks for the nth element.
     * 
     * @param pricingProposalInternalId the index of the proposal in the list.
     * @param context the context where to look for the previous result.
     * @return the resolved <code>PricingProposal</code> object.
     * @throws InconsistentSessionException if the needed result is not found in the session.
     * @throws InvalidPricingProposalIdException if the pricing proposal id is negative or out of the list's range
     */
    public PricingProposal retrievePricingProposal(int pricingProposalInternalId, Context context) throws InconsistentSessionException,
            InvalidPricingProposalIdException {
        
        // Negative ids are rejected before the context is read.
        if (pricingProposalInternalId < 0) {
            throw new InvalidPricingProposalIdException();
        } 
        
        PricingProposal pricingProposal = null;
        
        // cached as a list always
        
        List pricingProposals = (List) context.retrievePreviousResult(ContextKey.PROPOSAL_LIST);            
            
        // A missing list means nothing was stored for this session. That is reported as
        // InconsistentSessionException rather than as a bad id.
        if (pricingProposals != null) {
            
            // Valid ids run from 0 to size - 1. With 3 proposals, id 3 is rejected. An empty list
            // rejects every id.
            if (pricingProposalInternalId >= pricingProposals.size()) {
                
                throw new InvalidPricingProposalIdException();
            }
            
            // Returned as stored, so a null element comes back as null.
            pricingProposal = (PricingProposal) pricingProposals.get(pricingProposalInternalId);
            
        } else {
            
            throw new InconsistentSessionException("No fare shopper context available.");
        }

        return pricingProposal;
    }

    /**
     * A simple inner interface to collect all the session context keys for fare shopper.
     * 
     */
    public static interface ContextKey {

        /**
         * fare shopper proposal list (not directly of specific internal type for extensibility) 
         */
        String PROPOSAL_LIST = "FARE_SHOPPER_PROPOSAL_LIST";

        /**
         * Used to store the output of Fare Display. Useful to access the output object without repeating the call and
         * to keep information which is not in the <code>PricingProposal</code> like the signatures.
         */
        String FARE_DISPLAY_OUTPUT = "FARE_DISPLAY_OUTPUT";
        
        /**
         * Used to store the output of Itinerary Informative Quotation. Useful to access the output object without repeating the call and
         * to keep information which is not in the <code>PricingProposal</code> like the signatures.
         */
        String ITINERARY_INFORMATIVE_QUOTATION_OUTPUT = "ITINERARY_INFORMATIVE_QUOTATION_OUTPUT"; 
    }

}
