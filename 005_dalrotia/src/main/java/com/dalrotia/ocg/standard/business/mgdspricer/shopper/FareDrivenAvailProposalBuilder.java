/*
 * Creates and extends FareDrivenAvailabilityProposal objects whose solution is a
 * CombiningAvailabilitySolution of ProposedElementGroups. The single-element forms work on the
 * first group only. The RT forms handle several groups, one per bound. The add methods expect a
 * proposal made by the matching create method.
 */
package com.dalrotia.ocg.standard.business.mgdspricer.shopper;

import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.CombiningAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.FareDrivenAvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.journey.availability.ProposedElementGroup;

/**
 * Factory Class for {@link FareDrivenAvailabilityProposal}
 */
public abstract class FareDrivenAvailProposalBuilder {

	public static FareDrivenAvailabilityProposal createFareDrivenAvailProposal(
			AvailabilityElementInfo elementInfo) 
	{
		FareDrivenAvailabilityProposal proposal = 
			new FareDrivenAvailabilityProposal();
		
		CombiningAvailabilitySolution solution = 
			new CombiningAvailabilitySolution();
		
		proposal.setSolution(solution);
		
		// One group holding just this element, so the proposal has exactly one bound.
		ProposedElementGroup elementGroup = new ProposedElementGroup();
		elementGroup.addProposedElement(elementInfo);
		
		solution.addElement(elementGroup);
		
		return proposal;
	}

    public static FareDrivenAvailabilityProposal createRTFareDrivenAvailProposal(
            ProposedElementGroup peg[])
    {
        FareDrivenAvailabilityProposal proposal = 
            new FareDrivenAvailabilityProposal();
        
        CombiningAvailabilitySolution solution = 
            new CombiningAvailabilitySolution();
        
        proposal.setSolution(solution);
        
        // Each given group becomes one bound, in array order; the groups themselves are added, not
        // their elements.
        for (int i=0; i<peg.length; i++) {
            solution.addElement(peg[i]);
        }
        
        return proposal;
    }
	
	public static void addTravelSolutionToProposal(
			FareDrivenAvailabilityProposal proposal,
			AvailabilityElementInfo elementInfo)
	{
		CombiningAvailabilitySolution solution 
			= (CombiningAvailabilitySolution)proposal.getSolution();
		
		// Appends to the first group, so the proposal needs at least one group.
		solution.getElementAt(0).addProposedElement(
				elementInfo);
	}
	
    public static void addRTTravelSolutionToProposal(
            FareDrivenAvailabilityProposal proposal,
            ProposedElementGroup peg[])
    {
        CombiningAvailabilitySolution solution 
            = (CombiningAvailabilitySolution)proposal.getSolution();

        // The elements of peg[i] go into the proposal's group i, so the proposal needs at least
        // peg.length groups, such as one made by createRTFareDrivenAvailProposal.
        for (int i=0; i<peg.length; i++) {
            ProposedElementGroup elementGroup = peg[i];

            for (int j=0; j<elementGroup.getProposedElementsSize(); j++) {
                solution.getElementAt(i).addProposedElement(
                    elementGroup.getProposedElementAt(j));
            }
        }
    }
}
