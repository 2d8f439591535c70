package com.dalrotia.ocg.standard.business.fareshopper.service;

import com.dalrotia.ocg.objectmodel.common.pricing.PricingProposal;
import com.dalrotia.ocg.objectmodel.middleware.ProviderContext;
import com.dalrotia.ocg.objectmodel.middleware.SourceSystemPath;

import java.util.Iterator;

/**
 * This helper class regroups all the methods which can be used by all fare shopper services.
 * 
 */
public class FareShopperServiceHelper {
    private FareShopperServiceHelper() {
        // Should not be called
    }
    
    /**
     * Updates a collection of PricingProposal object to set their {@link SourceSystemPath} with the
     * connector id which has created them.
     * 
     * @param pricingProposalIterator the collection of pricing proposal object to update
     * @param connectorID the connector id to set
     */
    public static void updatePricingProposalSourceSystem(Iterator pricingProposalIterator, String connectorID) {
    	// A null iterator leaves everything unchanged.
    	if (pricingProposalIterator != null) {
            PricingProposal pricingProposal;
            ProviderContext providerContext;
            SourceSystemPath sourceSystemPath;
            while (pricingProposalIterator.hasNext()) {
                pricingProposal = (PricingProposal) pricingProposalIterator.next();
                providerContext = pricingProposal.getProviderContext();
                // A missing provider context or source path is created and attached, so the update
                // below never meets null.
                if (providerContext == null) {
                    providerContext = new ProviderContext();
                    pricingProposal.setProviderContext(providerContext);
                }
                sourceSystemPath = providerContext.getSource();
                if (sourceSystemPath == null) {
                    sourceSystemPath = new SourceSystemPath();
                    providerContext.setSource(sourceSystemPath);
                }
                // The connector ID is prepended. For example, path [B] becomes [A, B] for
                // connector A, so outer connectors come first. Calling this twice adds the ID
                // twice.
                sourceSystemPath.addSystemAt(0, connectorID);
            }
        }
    }
}
