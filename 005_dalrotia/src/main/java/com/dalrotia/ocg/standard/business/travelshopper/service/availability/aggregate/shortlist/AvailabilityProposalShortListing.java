package com.dalrotia.ocg.standard.business.travelshopper.service.availability.aggregate.shortlist;

import java.io.Serializable;
import java.util.Collection;

/**
 * This aims at propose a short list to be used by the aggregation process.<br>
 * We need to take into account the origin / destination information which is not
 * mandatory for the availability request.
 */
public interface AvailabilityProposalShortListing extends Serializable
{
   /**
    * Proceed to the short listing.
    * @param availabilityProposals Proposals collection to short list.
    */
   void shortListAvailabilityProposals(Collection availabilityProposals);

   /**
    * Get the shortListed Availability Proposals.
    * @return Collection of contextual AvailabilityProposal.
    */
   Collection getContextualAvailabilityProposals();
   
   /**
    * Get the number of completed step.
    * @return A number.
    */
   byte getNbCompletedStep();
}
