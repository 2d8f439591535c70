/*
 * Walks the solution of a fare-driven availability proposal and switches off the
 * fully-provider-supported flag on availability elements that contain a segment marketed by a
 * carrier in the map given at construction. visit(Visitable) is the entry point: it routes
 * proposals and elements to their typed overloads and returns true for anything else. A proposal
 * is unwrapped into its combining or single solution, and each segment of that solution is handed
 * to its own accept(this). Every visit method returns true.
 */
package com.dalrotia.ocg.standard.business.farecommon.util;

import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilitySegmentInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.CombiningAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.FareDrivenAvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.journey.availability.ProposedElementGroup;
import com.dalrotia.ocg.objectmodel.common.journey.availability.SingleAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.util.Visitable;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.util.Map;

/**
 * Helper visitor that marks availability elements as not fully provider supported
 * when one of their segments is marketed by a carrier of the given map.
 */
public class TestAvailabilityElementInfoVisitor implements Visitor {
	
	/**
	 * Only the keys are read, as marketing carrier codes; the values are never looked at.
	 */
	private Map m_lccCarriers;
	
	public TestAvailabilityElementInfoVisitor(Map lccCarriers) {
		m_lccCarriers = lccCarriers;
	}

	/**
	 * The casts below make Java choose visit(CombiningAvailabilitySolution) or
	 * visit(SingleAvailabilitySolution) at compile time, because overloads are picked by static
	 * type.
	 */
	public boolean visit(FareDrivenAvailabilityProposal availabilityProposal) {

		AvailabilitySolution sourceAvailabilitySolution = availabilityProposal.getSolution();

		if (sourceAvailabilitySolution instanceof CombiningAvailabilitySolution) {
			CombiningAvailabilitySolution combiningAvailabilitySolution =  (CombiningAvailabilitySolution) sourceAvailabilitySolution;
			return visit( combiningAvailabilitySolution );
		} else if(availabilityProposal.getSolution() instanceof SingleAvailabilitySolution) {
			SingleAvailabilitySolution singleAvailabilitySolution = (SingleAvailabilitySolution) sourceAvailabilitySolution;			
			return visit( singleAvailabilitySolution );
		} 
		
		// A null solution, or one of any other type, fails both instanceof tests and is left
		// untouched.
		return true;
	}

	public boolean visit(CombiningAvailabilitySolution availabilitySolution) {

		// Descends group by group, then element by element, passing every segment of every
		// proposed element to the segment's accept method.
		for (int i=0; i<availabilitySolution.getElementsSize(); i++) {
			ProposedElementGroup proposedElementGroup = availabilitySolution.getElementAt(i);

			for (int j=0; j< proposedElementGroup.getProposedElementsSize(); j++) {
				
				AvailabilityElementInfo availabilityElementInfo = proposedElementGroup.getProposedElementAt(j);
				for (int k=0; k<availabilityElementInfo.getSegmentsSize(); k++) {
					AvailabilitySegmentInfo availabilitySegmentInfo = availabilityElementInfo.getSegmentAt(k);
					availabilitySegmentInfo.accept(this);
				}
				
			}
		}
		
		return true;
	}

	/**
	 * Works like the combining case but without the group level: the elements sit directly in the
	 * solution.
	 */
	public boolean visit(SingleAvailabilitySolution availabilitySolution) {

		for (int i=0; i<availabilitySolution.getElementsSize(); i++) {
			AvailabilityElementInfo availabilityElementInfo =  availabilitySolution.getElementAt(i);

			for (int k=0; k<availabilityElementInfo.getSegmentsSize(); k++) {
				AvailabilitySegmentInfo availabilitySegmentInfo = availabilityElementInfo.getSegmentAt(k);
				availabilitySegmentInfo.accept(this);
			}
		}

		return true;
	}

    /**
     * Requires each segment to be a TransportationSegment; any other type makes the cast throw
     * ClassCastException.
     */
    protected boolean visit(AvailabilityElementInfo availabilityElementInfo) {
		
		for( int i=0; i<availabilityElementInfo.getSegmentsSize(); i++){
			AvailabilitySegmentInfo availabilitySegmentInfo = availabilityElementInfo.getSegmentAt(i);
			TransportationSegment segment = (TransportationSegment) availabilitySegmentInfo.getSegment();

			String marketingSupplier = segment.getMarketingSupplier().getCode();
			// The loop keeps going after a match and never sets TRUE, so an element with no
			// matching carrier keeps whatever flag it already had.
			if(m_lccCarriers.containsKey(marketingSupplier)){
				availabilityElementInfo.setFullyProviderSupported(Boolean.FALSE);
			}
		}
		
		return true;
	}

	public boolean visit(Visitable visitable) {

		// The element check comes first. Any Visitable that is neither an element nor a proposal
		// returns true, so the traversal carries on.
		if (visitable instanceof AvailabilityElementInfo) {
			return visit( (AvailabilityElementInfo) visitable );
		} else if (visitable instanceof FareDrivenAvailabilityProposal) {
			return visit( (FareDrivenAvailabilityProposal) visitable );
		} else {
			// return true to continue objects traversal.
			return true;
		}
	}

}
