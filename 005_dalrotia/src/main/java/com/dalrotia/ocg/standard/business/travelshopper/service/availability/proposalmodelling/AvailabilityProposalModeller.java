package com.dalrotia.ocg.standard.business.travelshopper.service.availability.proposalmodelling;

/**
 * Implementors of this interface describe how the splitting and merging of availability proposals must be done, taking
 * into account all types which need a specific behavior.
 * 
 */
public interface AvailabilityProposalModeller extends AvailabilityProposalSplitter, AvailabilityProposalMerger
{

}
