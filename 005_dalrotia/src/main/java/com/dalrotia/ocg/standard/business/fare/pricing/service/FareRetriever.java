package com.dalrotia.ocg.standard.business.fare.pricing.service;

import com.dalrotia.ocg.objectmodel.common.pricing.PricingProposal;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookeditinerarypricing.PricingProposalSet;

import java.util.Iterator;
import java.util.List;

/**
 * Class retrieving a unique pricing proposal inside a collection built accross
 * the application of a given list of fare comparator
 */
public class FareRetriever {
    
    /**
     * Data class used to encapsulate comparison report
     */
    public static final class Report {
        private Report(PricingProposal pricingProposal, List warningChecks) {
            m_pricingProposal = pricingProposal;
            m_warningChecks = warningChecks;
        }
        
        /**
         * The pricing proposal retrieved inside a given collection
         */
        private PricingProposal m_pricingProposal = null;
        /**
         * The list of warning checks
         */
        private List m_warningChecks = null;
        
        /**
         * @return the pricing proposal
         */
        public PricingProposal getPricingProposal() {
            return m_pricingProposal;
        }
        
        /**
         * @return the list of warning checks
         */
        public List getWarningChecks() {
            return m_warningChecks;
        }
    }
    
    /**
     * Only static retrieval methods; no instances are made.
     */
    private FareRetriever() {
        
    }
    
    /**
     * Retrieve the pricing proposal parameters inside a pricing proposal set from
     * a middleware service
     *
     * @param proposals proposals
     * @param toRetrieve proposal to retrieve
     * @param comparator comparator
     * @return report
     */
    public static Report retrieve(PricingProposalSet proposals, PricingProposal toRetrieve,
            FareComparator comparator) {
        return retrieve(proposals.getPricingProposalsIterator(), toRetrieve, comparator);
    }
    
    /**
     * Retrieve the pricing proposal parameters inside a pricing proposal list
     *
     * @param proposals to retrieve
     * @param toRetrieve proposal to retrieve
     * @param comparator comparator
     * @return report
     */
    public static Report retrieve(List proposals, PricingProposal toRetrieve,
            FareComparator comparator) {
        return retrieve(proposals.iterator(), toRetrieve, comparator);
    }
    
    /**
     * Global pricing proposal retrieval static method
     */
    public static Report retrieve(Iterator proposals, PricingProposal toRetrieve,
            FareComparator comparator) {
        // A null comparator gives null, the same result as finding no match.
        if (comparator == null)
            return null;
        
        // The first similar proposal in iteration order is returned, and the rest are not
        // examined.
        while (proposals.hasNext()) {
            PricingProposal p = (PricingProposal) proposals.next();
            // The candidate is passed first and toRetrieve second. The asymmetric checks therefore
            // accept values that are missing on toRetrieve but present on the candidate.
            FareComparator.Report comparatorReport = comparator.compareFares(p, toRetrieve);
            if (comparatorReport.getSimilarityStatus()) {
                // The warning list may be null when no check failed.
                return new Report(p, comparatorReport.getWarningChecks());
            }
        }
        // No proposal was similar, or the iterator was empty.
        return null;
    }
}
