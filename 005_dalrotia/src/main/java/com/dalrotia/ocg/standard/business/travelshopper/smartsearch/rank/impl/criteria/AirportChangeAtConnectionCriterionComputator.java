package com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.impl.criteria;

import com.dalrotia.ocg.objectmodel.common.journey.AbstractTransportationSegment;
import com.dalrotia.ocg.objectmodel.common.journey.Segment;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilitySegmentInfo;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.common.location.TerminalLocation;
import com.dalrotia.ocg.objectmodel.common.smartsearch.SmartSearchSingleProposal;
import com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.SemRankingServiceConfiguration;
import com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.impl.elementranking.SmartSearchElementHelper;

import java.util.Iterator;

/**
 * Counts the airport changes at connections over all elements of a proposal.
 */
public class AirportChangeAtConnectionCriterionComputator implements ISemCriterionValueComputator {

    /**
     * {@inheritDoc}
     */
    public void initialize(SemRankingServiceConfiguration config) {
        // nothing to initialize
    }

    
    /**
     * Counts, within each element, consecutive transportation segments whose arrival location
     * differs from the next one's departure location. Other segment kinds are skipped and do not
     * reset the comparison. Each element starts afresh, so a gap between two elements never
     * counts. Example: segments A-B, C-D, D-E give 1.
     */
    public float computeCriterionValue(SmartSearchSingleProposal proposal) {
        float changeAtAirport = 0f;
        
        Iterator itElement = SmartSearchElementHelper.getElements(proposal);
        while (itElement.hasNext()) {
            AvailabilityElementInfo availElement = (AvailabilityElementInfo) itElement.next();
            /*
             * Run all transportation segments of each element and verify if the element has this particularity.
             */
            AbstractTransportationSegment previousTS = null;
            
            //iterate over segments
            for (Iterator itSegment = availElement.getSegmentsIterator(); itSegment.hasNext();) {
                final AvailabilitySegmentInfo availSegmentInfo = (AvailabilitySegmentInfo) itSegment.next();
                final Segment currentSegment = availSegmentInfo.getSegment(); 
                if (currentSegment instanceof AbstractTransportationSegment) {
                    if (previousTS!=null) {
                        Location previousTo = getLocation(previousTS.getTo());
                        AbstractTransportationSegment currentTS = (AbstractTransportationSegment) currentSegment;
                        Location from = getLocation(currentTS.getFrom());
                        //different airports
                        boolean hasAirportChange = (previousTo == null ? from!=null : !previousTo.equals(from));
                        if (hasAirportChange) {
                            changeAtAirport ++;
                        }
                    }
                    // Only transportation segments become the reference, so a non-transportation
                    // segment in between is looked through.
                    previousTS =  (AbstractTransportationSegment) currentSegment;
                }
            }
            
        }
        
        return changeAtAirport;
    }
    
    /**
     * Retrieves the Location out of the terminalLocation, which can be null itself.
     * 
     * @param terminalLocation
     *            the location optinally available within a terminalLocation
     * @return a Location from the TerminalLocation, or null if necessary.
     */
    private Location getLocation(TerminalLocation terminalLocation) {
        // A missing terminal maps to null, which the comparison above treats as a location in its
        // own right.
        return (terminalLocation == null) ? null : terminalLocation.getLocation();
    }
}
