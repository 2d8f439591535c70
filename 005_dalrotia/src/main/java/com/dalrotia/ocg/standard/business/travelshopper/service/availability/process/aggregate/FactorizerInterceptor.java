/*
 * Plugs dictionary factorization into proposal navigation. Each intercepted proposal is passed to
 * accept with a FactorizerImpl built over the given dictionaries, and the same proposal object is
 * returned.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.aggregate;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposal;
import com.dalrotia.ocg.objectmodel.travelshopper.Dictionary;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.merge.navigate.ProposalNavigationHelper;

import java.util.Map;

/**
 * Proposal interceptor applying the factorizer to each proposal.
 */
public class FactorizerInterceptor implements ProposalNavigationHelper.ProposalInterceptor {

    private Factorizer m_factorizer;
    private IDManager m_idManager;

    /**
     * One factorizer is created per interceptor and reused for every proposal, so its strategies
     * and dictionaries persist across intercept calls.
     */
    public FactorizerInterceptor(Dictionary dico, Map additionalDico,
            IDManager idManager, CodeDescriptor defaultCurrency) {
        m_factorizer = new FactorizerImpl(dico, additionalDico);
        m_idManager = idManager;
    }

    /**
     * {@inheritDoc}
     * 
     * @see ProposalNavigationHelper.ProposalInterceptor#intercept(AvailabilityProposal)
     */
    public AvailabilityProposal intercept(AvailabilityProposal proposal) {
        // The proposal is visited in place, and the same object is returned rather than a copy.
        proposal.accept(m_factorizer);
        return proposal;
    }

}
