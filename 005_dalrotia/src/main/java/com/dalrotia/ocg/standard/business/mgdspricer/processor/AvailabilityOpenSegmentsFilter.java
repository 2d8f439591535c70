package com.dalrotia.ocg.standard.business.mgdspricer.processor;

import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilitySegmentInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.CombiningAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.ProposedElementGroup;
import com.dalrotia.ocg.objectmodel.helper.common.journey.availability.CombiningAvailabilitySolutionHelper;
import com.dalrotia.ocg.objectmodel.middleware.response.DayProposal;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.standard.business.mgdspricer.context.MgdsPricerBusinessContext;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;

import java.util.Iterator;

/**
 * <p>
 * <b>AvailabilityOpenSegmentsFilter</b>
 * <p>
 * Keep or remove flights containing only open segment The keep argument indicates if the class is used to
 * filter (ie remove) or to keep flights
 */
public class AvailabilityOpenSegmentsFilter extends
                AbstractAvailabilityPostProcessor {
        
        /**
         * When true, only fully open travel solutions survive; when false, fully open ones are
         * removed.
         */
        private boolean m_keep;

        /**
         * <p>
         * Constructor
         * </p>
         * 
         * @param mgdsPricerBusinessContext
         *                the business context
         * @param keep
         *                Indicate if flights containing only open segment should be kept or not
         */
        public AvailabilityOpenSegmentsFilter(MgdsPricerBusinessContext mgdsPricerBusinessContext,
                        boolean keep) {
                super(mgdsPricerBusinessContext);
                m_keep = keep;
        }

        /**
         * <p>
         * {@inheritDoc}
         * 
         * @see com.dalrotia.ocg.standard.business.mgdspricer.processor.AbstractAvailabilityPostProcessor#processAvailabilityElementInfo(com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo,
         *      com.dalrotia.ocg.standard.business.middleware.error.ErrorList)
         */
        @Override
        protected void processAvailabilityElementInfo(
                        AvailabilityElementInfo availabilityElementInfo, ErrorList errorList) {
                // Nothing to check here
        }

        /**
         * <p>
         * {@inheritDoc}
         * 
         * @see com.dalrotia.ocg.standard.business.mgdspricer.processor.AbstractAvailabilityPostProcessor#processProposedElementGroup(com.dalrotia.ocg.objectmodel.common.journey.availability.ProposedElementGroup)
         */
        @Override
        protected void processProposedElementGroup(ProposedElementGroup proposedElementGroup) {
                // Nothing to check here
        }

        /**
         * <p>
         * {@inheritDoc}
         * 
         * @see com.dalrotia.ocg.standard.business.mgdspricer.processor.AbstractAvailabilityPostProcessor#processPanel(com.dalrotia.ocg.objectmodel.middleware.response.Panel,
         *      int)
         */
        @Override
        protected void processPanel(Panel panel, int id) {
                // Nothing to check here
        }

        /**
         * <p>
         * {@inheritDoc}
         * 
         * @see com.dalrotia.ocg.standard.business.mgdspricer.processor.AbstractAvailabilityPostProcessor#processDayProposal(com.dalrotia.ocg.objectmodel.middleware.response.DayProposal)
         */
        @Override
        protected void processDayProposal(DayProposal dayProposal) {
                // Nothing to check here
        }

        /**
         * <p>
         * {@inheritDoc}
         * 
         * @see com.dalrotia.ocg.standard.business.mgdspricer.processor.AbstractAvailabilityPostProcessor#processAvailabilityProposal(com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposal)
         */
        @Override
        protected void processAvailabilityProposal(AvailabilityProposal availabilityProposal) {
                // Nothing to check here
        }

        /**
         * <p>
         * {@inheritDoc}
         * 
         * @see com.dalrotia.ocg.standard.business.mgdspricer.processor.AbstractAvailabilityPostProcessor#processAvailabilitySolution(com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilitySolution)
         */
        @SuppressWarnings("unchecked")
        @Override
        protected void processAvailabilitySolution(
                        AvailabilitySolution availabilitySolution) {

                // The cast means this filter applies only to combining solutions. Removal goes
                // through this iterator, so the solution is changed in place.
                Iterator<AvailabilityElementInfo> availabilityElementInfoIterator =
                                CombiningAvailabilitySolutionHelper
                                                .browseTravelSolutions((CombiningAvailabilitySolution) availabilitySolution);
                while (availabilityElementInfoIterator.hasNext()) {
                        boolean isFullyOpen = isTravelSolutionFullyOpen(availabilityElementInfoIterator
                                        .next());

                        // Net rule: a travel solution survives only when its fully open state
                        // equals m_keep.
                        if ((m_keep == true && !isFullyOpen)
                                        || (m_keep == false && isFullyOpen)) {
                                availabilityElementInfoIterator.remove();
                        }
                }
        }

        /**
         * <p>
         * {@inheritDoc}
         * 
         * @see com.dalrotia.ocg.standard.business.mgdspricer.processor.AbstractAvailabilityPostProcessor#finalize()
         */
        @Override
        protected void finalize() {
                // Nothing to check here
        }

        /**
         * <p>
         * Indicates if the travel solution contains only open segments
         * </p>
         * 
         * @param availabilityElementInfo
         *                The travel solution to analyze
         * @return true if the travel solution contains only open segments, false otherwise
         */
        @SuppressWarnings("unchecked")
        private static boolean isTravelSolutionFullyOpen(
                        AvailabilityElementInfo availabilityElementInfo) {
                // A travel solution with no segments counts as fully open, so it is kept when
                // m_keep is true and removed otherwise.
                boolean isTravelSolutionFullyOpen = true;
                Iterator<AvailabilitySegmentInfo> availabilitySegmentInfoIterator =
                                availabilityElementInfo.getSegmentsIterator();
                // Stops at the first segment that is not open, so later segments are never
                // inspected.
                while (availabilitySegmentInfoIterator.hasNext()
                                && isTravelSolutionFullyOpen == true) {
                        // Every segment must be a TransportationSegment, or the cast throws.
                        isTravelSolutionFullyOpen &= ((TransportationSegment) availabilitySegmentInfoIterator.next()
                                        .getSegment()).getOpen();
                }
                return isTravelSolutionFullyOpen;
        }
}
