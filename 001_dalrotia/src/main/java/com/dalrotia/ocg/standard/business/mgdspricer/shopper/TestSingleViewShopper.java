/*
 * Unit tests for SingleViewShopper.checkAndUpdateAvailProposalList, which filters an
 * AvailabilityProposalList in place by the number of element groups in each proposal's solution.
 * Each test builds two fare-driven proposals whose solutions hold one or two empty
 * ProposedElementGroup objects, one per segment, so only the group count matters. The boolean
 * argument is false in the one-way cases and true in the round-trip cases, and each test checks
 * how many proposals remain after the call.
 */
package com.dalrotia.ocg.standard.business.mgdspricer.shopper;

import com.dalrotia.ocg.objectmodel.common.journey.availability.CombiningAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.FareDrivenAvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.journey.availability.ProposedElementGroup;
import com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityProposalList;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

public class TestSingleViewShopper extends ExtendedTestCase {

	@Override
	public void setUp() throws Exception {
		super.setUp();
	}


	// One Way
	public void testCheckAndUpdateAvailProposalList_OW_Compliant(){
		// Both proposals have a single segment, which fits the one-way call below, so neither
		// should be removed.
		AvailabilityProposalList availabilityProposalList = new AvailabilityProposalList(); 
		// Proposal 1
		FareDrivenAvailabilityProposal fdap1 = new FareDrivenAvailabilityProposal();
		CombiningAvailabilitySolution cas1 = new CombiningAvailabilitySolution();
		// Segment 1
		cas1.addElement(new ProposedElementGroup());
		fdap1.setSolution(cas1 );
		// Proposal 2
		FareDrivenAvailabilityProposal fdap2 = new FareDrivenAvailabilityProposal();
		CombiningAvailabilitySolution cas2 = new CombiningAvailabilitySolution();
		// Segment 1
		cas2.addElement(new ProposedElementGroup());
		fdap2.setSolution(cas2 );
		// set up
		availabilityProposalList.addProposal(fdap1);
		availabilityProposalList.addProposal(fdap2);
		// Check proposals
		SingleViewShopper.checkAndUpdateAvailProposalList(availabilityProposalList, false);
		assertTrue( availabilityProposalList.getProposalsSize() == 2 );
	}
	
	public void testCheckAndUpdateAvailProposalList_OW_NoCompliant(){
		AvailabilityProposalList availabilityProposalList = new AvailabilityProposalList(); 
		// Proposal 1
		FareDrivenAvailabilityProposal fdap1 = new FareDrivenAvailabilityProposal();
		CombiningAvailabilitySolution cas1 = new CombiningAvailabilitySolution();
		// Segment 1
		cas1.addElement(new ProposedElementGroup());
		fdap1.setSolution(cas1 );
		// Proposal 2 -- Adds 2 element
		FareDrivenAvailabilityProposal fdap2 = new FareDrivenAvailabilityProposal();
		CombiningAvailabilitySolution cas2 = new CombiningAvailabilitySolution();
		// Segment 1
		cas2.addElement(new ProposedElementGroup());
		// Segment 2
		cas2.addElement(new ProposedElementGroup());
		fdap2.setSolution(cas2 );
		// set up
		availabilityProposalList.addProposal(fdap1);
		availabilityProposalList.addProposal(fdap2);
		// Check proposals
		SingleViewShopper.checkAndUpdateAvailProposalList(availabilityProposalList, false);
		assertTrue( availabilityProposalList.getProposalsSize() == 1 );
	}
	
	// Round Trip
	public void testCheckAndUpdateAvailProposalList_RT_NoCompliant(){
		AvailabilityProposalList availabilityProposalList = new AvailabilityProposalList(); 
		// Proposal 1
		FareDrivenAvailabilityProposal fdap1 = new FareDrivenAvailabilityProposal();
		CombiningAvailabilitySolution cas1 = new CombiningAvailabilitySolution();
		// Segment 1
		cas1.addElement(new ProposedElementGroup());
		fdap1.setSolution(cas1 );
		// Proposal 2 -- Adds 2 element
		FareDrivenAvailabilityProposal fdap2 = new FareDrivenAvailabilityProposal();
		CombiningAvailabilitySolution cas2 = new CombiningAvailabilitySolution();
		// Segment 1
		cas2.addElement(new ProposedElementGroup());
		// Segment 2
		cas2.addElement(new ProposedElementGroup());
		fdap2.setSolution(cas2 );
		// set up
		availabilityProposalList.addProposal(fdap1);
		availabilityProposalList.addProposal(fdap2);
		// Check proposals
		SingleViewShopper.checkAndUpdateAvailProposalList(availabilityProposalList, true);
		assertTrue( availabilityProposalList.getProposalsSize() == 1 );
	}
	
	public void testCheckAndUpdateAvailProposalList_RT_Compliant(){
		AvailabilityProposalList availabilityProposalList = new AvailabilityProposalList(); 
		// Proposal 1
		FareDrivenAvailabilityProposal fdap1 = new FareDrivenAvailabilityProposal();
		CombiningAvailabilitySolution cas1 = new CombiningAvailabilitySolution();
		// Segment 1
		cas1.addElement(new ProposedElementGroup());
		// Segment 2
		cas1.addElement(new ProposedElementGroup());
		fdap1.setSolution(cas1 );
		// Proposal 2 -- Adds 2 element
		FareDrivenAvailabilityProposal fdap2 = new FareDrivenAvailabilityProposal();
		CombiningAvailabilitySolution cas2 = new CombiningAvailabilitySolution();
		// Segment 1
		cas2.addElement(new ProposedElementGroup());
		// Segment 2
		cas2.addElement(new ProposedElementGroup());
		fdap2.setSolution(cas2 );
		// set up
		availabilityProposalList.addProposal(fdap1);
		availabilityProposalList.addProposal(fdap2);
		// Check proposals
		SingleViewShopper.checkAndUpdateAvailProposalList(availabilityProposalList, true);
		assertTrue( availabilityProposalList.getProposalsSize() == 2 );
	}

}
