package com.dalrotia.ocg.standard.business.mgdspricer.processor;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.objectmodel.air.AirProductClass;
import com.dalrotia.ocg.objectmodel.air.ClassOfService;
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

/**
 * This class removes invalid availabilities.
 * an invalid availability is either:
 * - an availability with a discrete status and one without. If discrete status are present only available with no discrete status at all are kept.
 * - a product class with an empty available booking class list.
 * 
 */
public class AvailabilityProductClassFilter extends AbstractAvailabilityPostProcessor {

    /** A log facility */
    private static Logger s_logger = LoggerFactory.getLogger(AvailabilityProductClassFilter.class);
    /**
     * Constructor
     * 
     * @param context
     *            The Business Context
     */
    public AvailabilityProductClassFilter(MgdsPricerBusinessContext context) {
        super(context);
    }

    /**
     * {@inheritDoc}
     */
    @SuppressWarnings("unchecked")
    protected void processAvailabilityElementInfo(AvailabilityElementInfo availInfo,
            ErrorList errorList) {
        //build a List of RBD available on all segment without discrete status.
        HashSet homogeneousRBD[] = new HashSet[availInfo.getSegmentsSize()];
        
        //fills the lists
        for (int segmentIdx=0; segmentIdx<availInfo.getSegmentsSize(); segmentIdx++) {
            // Set i collects the RBD codes of valid classes of service on segment i.
            homogeneousRBD[segmentIdx] = new HashSet();
            AvailabilitySegmentInfo segmentInfo = availInfo.getSegmentAt(segmentIdx);
            if (!segmentInfo.isAvailabilitiesEmpty()) {
                Iterator productClassIter = segmentInfo.getAvailabilitiesIterator();
                while (productClassIter.hasNext()) {
                    AirProductClass productClass = (AirProductClass) productClassIter.next();
                    for (int i=0; i<productClass.getClassOfServiceListSize(); i++) {
                        ClassOfService cos = productClass.getClassOfServiceAt(i);
                        // Valid means non-null, a posting level of at least zero, and no special
                        // status.
                        if (isValid(cos)) {
                            homogeneousRBD[segmentIdx].add(cos.getRbdCode());
                        }
                    }
                }
            }
        }
        //merge
        for (int i=0; i<homogeneousRBD.length; i++) {
            // Set 0 becomes the intersection of all segments; for example, {Y, M} and {Y, B} give
            // {Y}. A segment without availabilities contributes an empty set, which empties the
            // intersection and so strips every class below.
            homogeneousRBD[0].retainAll(homogeneousRBD[i]);
        }
        //clean
        for (int segmentIdx=0; segmentIdx<availInfo.getSegmentsSize(); segmentIdx++) {
            AvailabilitySegmentInfo segmentInfo = availInfo.getSegmentAt(segmentIdx);
            if (!segmentInfo.isAvailabilitiesEmpty()) {
                Iterator productClassIter = segmentInfo.getAvailabilitiesIterator();
                while (productClassIter.hasNext()) {
                    AirProductClass productClass = (AirProductClass) productClassIter.next();
                    Iterator rbdIterator = productClass.getClassOfServiceListIterator();
                    while (rbdIterator.hasNext()) {
                        ClassOfService cos = (ClassOfService) rbdIterator.next();
                        // Filtering is by code, so an invalid class of service stays when its code
                        // is valid on every segment through another entry.
                        if (!homogeneousRBD[0].contains(cos.getRbdCode())) {
                            rbdIterator.remove();
                        }
                    }
                    // A product class left without any class of service is removed.
                    if (productClass.getClassOfServiceListSize()==0) {
                        productClassIter.remove();
                    }
                }
            }

        }
    }

    
    /**
     * <p>
     * Indicates if a ClassOfService object is valid.
     * </p>
     * 
     * @param classOfService
     *                The ClassOfService object to be controlled
     * @return true if the ClassOfService is valid, otherwise false
     */
    private boolean isValid(ClassOfService classOfService) {
            return (classOfService != null) && (classOfService.getPostingLevel() >= 0)
                            && (classOfService.getSpecialStatus() == null);
    }

    
    /**
     * {@inheritDoc}
     */
    protected void processDayProposal(DayProposal dayProposal) {
        // Nothing to do
    }

    /**
     * {@inheritDoc}
     */
    protected void processAvailabilityProposal(AvailabilityProposal availProposal) {
        // Nothing to do
    }

 

    /**
     * {@inheritDoc}
     */
    protected void processPanel(Panel panel, int index) {
        // Nothing to do
    }

    /**
     * {@inheritDoc}
     */
    protected void processProposedElementGroup(ProposedElementGroup proposedElementGroup) {
        // Nothing to do
    }

    /**
     * {@inheritDoc}
     */
    protected void processAvailabilitySolution(AvailabilitySolution availSolution) {
        // Nothing to do
    }

    /**
     * {@inheritDoc}
     */
    protected void finalize() {
        // Nothing to do
    }
}
