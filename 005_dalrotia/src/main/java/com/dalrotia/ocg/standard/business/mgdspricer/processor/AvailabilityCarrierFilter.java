package com.dalrotia.ocg.standard.business.mgdspricer.processor;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilitySegmentInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.ProposedElementGroup;
import com.dalrotia.ocg.objectmodel.middleware.response.DayProposal;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.standard.business.mgdspricer.context.MgdsPricerBusinessContext;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Post processor class. This class removes the undesired carriers from the provider output. Each proposed element group
 * is treated independently.
 */
public class AvailabilityCarrierFilter extends AbstractAvailabilityPostProcessor {
    /**
     * An empty set disables the carrier check, and every carrier is then kept.
     */
    private Set<String> m_targetedCarriers; /** The targeted carriers to keep. */

    private static Logger s_logger = LoggerFactory.getLogger(AvailabilityCarrierFilter.class);

    /**
     * Creates a new AvailabilityCarrierFilter object.
     * @param context context
     */
    public AvailabilityCarrierFilter(MgdsPricerBusinessContext context) {
        super(context);
        m_targetedCarriers = context.getTargetedSuppliers();
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.business.mgdspricer.processor.AbstractAvailabilityPostProcessor#processAvailabilityElementInfo(com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo, com.dalrotia.ocg.standard.business.middleware.error.ErrorList)
     */
    @Override
    protected void processAvailabilityElementInfo(AvailabilityElementInfo availInfo, ErrorList errorList) {
        // Not applicable here
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.business.mgdspricer.processor.AbstractAvailabilityPostProcessor#processDayProposal(com.dalrotia.ocg.objectmodel.middleware.response.DayProposal)
     */
    @Override
    protected void processDayProposal(DayProposal dayProposal) {
        // Not applicable here
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.business.mgdspricer.processor.AbstractAvailabilityPostProcessor#processAvailabilityProposal(com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposal)
     */
    @Override
    protected void processAvailabilityProposal(AvailabilityProposal availProposal) {
        // Not applicable here
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.business.mgdspricer.processor.AbstractAvailabilityPostProcessor#processPanel(com.dalrotia.ocg.objectmodel.middleware.response.Panel, int)
     */
    @Override
    protected void processPanel(Panel panel, int panelIndex) {
        // Not applicable here
    }

    /**
     * Process the proposed element group. Each proposed elements belonging to the proposed element group is considered
     * independantly and those which violate the carrier constraints are removed.
     * @param proposedElementGroup proposed element group
     */
    @Override
    protected void processProposedElementGroup(ProposedElementGroup proposedElementGroup) {
        // Flight keys are carrier code plus flight number, e.g. "IB" and "1234" give "IB1234". The
        // set is per group, so the same flight in two different groups is kept in both.
        Set<String> flights = new HashSet<String>();

        if (!proposedElementGroup.isProposedElementsEmpty()) { /**
                                                                * For each, check all segments of that availability
                                                                * element.
                                                                */
            Iterator<AvailabilityElementInfo> proposedElementIter = proposedElementGroup
                    .getProposedElementsIterator();
            // Elements are checked in iteration order, so the first element with a given first
            // flight is kept and later ones are removed.
            while (proposedElementIter.hasNext()) {
                AvailabilityElementInfo elementInfo = proposedElementIter.next();
                String mktCarrier = null;
                // Each segment goes through the checks in order: targeted carrier, duplicate
                // flight, then the same marketing carrier as the first segment. The first failing
                // check removes the element. The break is needed because remove() may be called
                // only once per next().
                for (int segmentIndex = 0; segmentIndex < elementInfo.getSegmentsSize(); segmentIndex++) {
                    /** Technically, each segment of the availElementInfo should have the same carrier. */
                    AvailabilitySegmentInfo segmentInfo = elementInfo.getSegmentAt(segmentIndex);
                    TransportationSegment segment = (TransportationSegment) segmentInfo.getSegment();
                    String segmentCarrier = segment.getMarketingSupplier().getCode();
                    String segmentFlightNb = segment.getTransportNumber();

                    if (!m_targetedCarriers.isEmpty() && !m_targetedCarriers.contains(segmentCarrier)) {
                        proposedElementIter.remove(); /** Remove the element group with incorrect carrier. */
                        break;
                    }
                    // Every segment is compared against the first flights recorded so far, not
                    // only the first segment.
                    if (flights.contains(segmentCarrier + segmentFlightNb)) {
                        proposedElementIter.remove(); /** Remove the element group with duplicated flight. */
                        break;
                    }
                    if (segmentIndex > 0 && !segmentCarrier.equals(mktCarrier)) {
                        proposedElementIter.remove(); /** Remove the element with segments of different marketing carriers */
                        break;
                    }
                    // Only the first segment's flight is recorded, and only after it passed the
                    // checks above.
                    if (segmentIndex == 0) {
                        mktCarrier = segmentCarrier;
                        flights.add(segmentCarrier + segmentFlightNb);
                    }
                }
            }
        }
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.business.mgdspricer.processor.AbstractAvailabilityPostProcessor#processAvailabilitySolution(com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilitySolution)
     */
    @Override
    protected void processAvailabilitySolution(AvailabilitySolution availSolution) {
        // Not applicable here
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.business.mgdspricer.processor.AbstractAvailabilityPostProcessor#finalize()
     */
    @Override
    protected void finalize() {
        // Not applicable here
    }
}
