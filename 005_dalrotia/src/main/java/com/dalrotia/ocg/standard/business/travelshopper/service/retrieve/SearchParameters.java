package com.dalrotia.ocg.standard.business.travelshopper.service.retrieve;

import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposal;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.response.DayProposal;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.core.cache.RequestState;

/**
 * One search run over cached proposals. isEligible comes first, then pricing and element checks
 * only when requested, then finalize. The scan stops once every search isFinished.
 */
public interface SearchParameters
{

   /**
    * @return the source for the parameters.
    */
   public TargetSystemPath getSource();

   /**
    * Check if the proposal is eligible.
    * 
    * @param proposal
    * @return true if eligible.
    */
   public boolean isEligible(AvailabilityProposal proposal);

   /**
    * @return true if need to check pricing.
    */
   public boolean needCheckPricing();

   /**
    * Check if the pricing solution is interesting.
    * 
    * @param pricingSolution
    * @return true if interesting.
    */
   public boolean isInteresting(PricingSolution pricingSolution);

   /**
    * @return true if need to check elements.
    */
   public boolean needCheckElements();

   /**
    * Check if the element is interesting.
    * 
    * @param boundIndex
    * @param element
    * @return true if interesting.
    */
   public boolean isInteresting(int boundIndex, AvailabilityElementInfo element);

   /**
    * Proposal found.
    * 
    * @param context
    */
   public boolean finalize(ProposalContext context);

   /**
    * Check if the search is finished.
    * 
    * @return true if finished.
    */
   public boolean isFinished();

   // ------------------------------------------------------------------------
   // INNER CLASSES
   // ------------------------------------------------------------------------
   /**
    * Context for a proposal.
    */
   public static class ProposalContext
   {
      /**
       * Fields are public and mutable. The cache retrieval sets all four.
       */
      public AvailabilityProposal m_proposal;
      public DayProposal m_dayProposal;
      public Panel m_panel;
      public RequestState m_requestState;

      /**
       * Leaves day proposal, panel and request state null.
       */
      public ProposalContext(AvailabilityProposal proposal)
      {
         this(proposal, null, null, null);
      }
      
      public ProposalContext(AvailabilityProposal proposal,
                             DayProposal dayProposal,
                             Panel panel,
                             RequestState requestState)
      {
         m_proposal = proposal;
         m_dayProposal = dayProposal;
         m_panel = panel;
         m_requestState = requestState;
      }
   }

}
