package com.dalrotia.ocg.standard.business.mgdspricer.shopper;

import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.ProposedElementGroup;
import com.dalrotia.ocg.objectmodel.middleware.request.TripTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareApplicationTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.response.DayProposal;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.objectmodel.util.DeepCloneException;
import com.dalrotia.ocg.standard.business.farecommon.util.ErrorsHashMap;
import com.dalrotia.ocg.standard.business.mgdspricer.MgdsPricerMessages;
import com.dalrotia.ocg.standard.business.mgdspricer.MgdsShopperException;
import com.dalrotia.ocg.standard.business.mgdspricer.context.MgdsPricerBusinessContext;
import com.dalrotia.ocg.standard.business.mgdspricer.processor.AbstractAvailabilityPostProcessor;
import com.dalrotia.ocg.standard.business.mgdspricer.processor.AlgorithmMatcher;
import com.dalrotia.ocg.standard.business.mgdspricer.settings.ShoppingAlgorithm;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.util.log.FunctionalLogger;

/**
 * This post processors relies on the {@link AlgorithmMatcher} and the
 * {@link AlgorithmExecutionMap} to build an intermediary map of algorithms that
 * are eligible to take the availability proposals.
 * 
 */
public class AvailaiblityAlgorithmProcessor extends AbstractAvailabilityPostProcessor {

    /**
     * Bound index used for the combined round trip proposals.
     */
    private static final int RT_BOUND_INDEX = 2;

    /**
     * Used to compute the proposal index of a round trip element inserted in
     * a different algorithm.
     */
    private static final int MAX_CAS_INDEX = 2;

    /**
     * Matcher giving the {@link ShoppingAlgorithm} of each element.
     */
    private AlgorithmMatcher m_matcher;

    /**
     * Will be filled all along the post processing and access the
     * {@link AvailabilityProposalList}s for a given algorithm.<br>
     */
    private AlgorithmExecutionMap m_executionMap;

    /**
     * The business context, giving access to the trip type and fare
     * application type of the request.
     */
    private MgdsPricerBusinessContext m_context;

    /**
     * Index of the panel (bound) currently processed.
     */
    private int m_currentBound;

    /**
     * Build a single view shopper availability processor.
     * 
     * @param algorithmMatcher
     *        the matcher used to find the algorithm of each element
     * @param context
     */
    public AvailaiblityAlgorithmProcessor(AlgorithmMatcher algorithmMatcher, MgdsPricerBusinessContext context) {

        super(context);
        m_context = context;
        m_matcher = algorithmMatcher;
        m_executionMap = new AlgorithmExecutionMap();

    }

    /**
     * @return a reference to the filled {@link AlgorithmExecutionMap}.
     */
    public AlgorithmExecutionMap getExecutionMap() {
        return m_executionMap;
    }

    /**
     * @param availSolution
     */
    @Override
    protected void processAvailabilitySolution(AvailabilitySolution availSolution) {
        // empty method
    }

    /**
     * @param availProposal
     */
    @Override
    protected void processAvailabilityProposal(AvailabilityProposal availProposal) {
        // empty method
    }

    /**
     * @param dayProposal
     */
    @Override
    protected void processDayProposal(DayProposal dayProposal) {
        // empty method
    }

    /**
     * @param index
     *        the index of the new processed panel
     * @param panel
     */
    @Override
    protected void processPanel(Panel panel, int index) {
        // Must run before the elements of this panel are processed, because each following element
        // is stored at this bound index.
        m_currentBound = index;
    }

    /**
     * Proceeds the insertion of the element inside the
     * {@link AlgorithmExecutionMap}.
     * 
     * @param availInfo
     *        the element to be inserted
     * @param errorList
     *        receives a warning when the backup algorithm is used.
     */
    @Override
    protected void processAvailabilityElementInfo(AvailabilityElementInfo availInfo, ErrorList errorList) {

        // Evaluates his algorithm
        ShoppingAlgorithm algorithm;
        try {
            algorithm = m_matcher.getMatchingAlgorithm(availInfo);
        }
        // No matching algorithm: fall back to the backup one
        catch (MgdsShopperException e) {
            Integer itineraryMessageId = MgdsPricerMessages.WARNING_BACKUP_TO_MGDS_PRICER;
            // One warning is added per fallback. A round-trip element whose two lookups both fail
            // adds two warnings.
            errorList.add(ErrorsHashMap.getErrorDescriptor(itineraryMessageId).getUserErrorCode().intValue());
            // Without market settings there is no backup, and the element is left out of the
            // execution map.
            if (m_matcher.getMktSettings() != null) {
                algorithm = m_matcher.getMktSettings().getBackupAlgorithm();
            }
            else {
                algorithm = null;
            }

        }

        // fills in the execution map at the current bound
        if (algorithm != null) {
            // The element first goes into its own panel's bound. For round trips not priced one
            // way, it is then copied into CAS 0 of the round-trip bound, in the group numbered
            // after the current bound.
            m_executionMap.addAvailabilityElement(algorithm, availInfo, m_currentBound);

            // Round trips priced as a whole are also added to the round trip bound
            if ((m_context.getAvailabilityInput() != null)
            && (m_context.getAvailabilityInput().getCommon() != null)
            && (m_context.getAvailabilityInput().getCommon().getTripType() != null)
            && m_context.getAvailabilityInput().getCommon().getTripType().equals(TripTypeEnum.ROUND_TRIP)
            && !FareApplicationTypeEnum.ONE_WAY.equals(m_context.getFareApplicationType())) {

                // Copy on the round trip bound, 1st proposed Cas.
                m_executionMap.addAvailabilityElement(algorithm, availInfo, RT_BOUND_INDEX, 0, m_currentBound);

                // Evaluates the algorithm of the element seen as connecting
                ShoppingAlgorithm algorithmConnecting;
                try {
                    // The deep clone is changed and matched, but the original availInfo is the one
                    // stored in the map.
                    AvailabilityElementInfo availInfoConnecting = (AvailabilityElementInfo) availInfo.deepClone();
                    // a single-segment element gets its segment twice so that it is matched as connecting
                    if (availInfo.getSegmentsSize() < 2) {
                        availInfoConnecting.addSegment(availInfo.getSegmentAt(0));
                    }
                    algorithmConnecting = m_matcher.getMatchingAlgorithm(availInfoConnecting);
                }
                // No matching algorithm: fall back to the backup one
                catch (MgdsShopperException e) {
                    Integer itineraryMessageId = MgdsPricerMessages.WARNING_BACKUP_TO_MGDS_PRICER;
                    errorList.add(ErrorsHashMap.getErrorDescriptor(itineraryMessageId).getUserErrorCode().intValue());
                    if (m_matcher.getMktSettings() != null) {
                        algorithmConnecting = m_matcher.getMktSettings().getBackupAlgorithm();
                    }
                    else {
                        algorithmConnecting = null;
                    }
                }
                catch (DeepCloneException ce) {
                    // If cloning fails, no warning is added. The element then appears only in its
                    // own bound and in CAS 0 of the round-trip bound.
                    algorithmConnecting = null;
                }

                // Fills the round trip bound of the connecting algorithm.
                if (algorithmConnecting != null) {
                    int l = 0;
                    // The connecting copy goes to CAS 1 or CAS 2. With the same algorithm, bound 0
                    // goes to CAS 1 and bound 1 to CAS 2. With a different algorithm, bound 0 goes
                    // to CAS 2 and bound 1 to CAS 1.
                    if (algorithm == algorithmConnecting) {
                        l = m_currentBound + 1;
                    }
                    else {
                        l = MAX_CAS_INDEX - m_currentBound;
                    }

                    // The group index is the current bound, matching the CAS 0 copy, so in each
                    // CAS the groups line up with the bounds.
                    m_executionMap.addAvailabilityElement(
                    algorithmConnecting,
                    availInfo,
                    RT_BOUND_INDEX,
                    // Cas index
                    l,
                    // group index: the current bound
                    m_currentBound);
                }
            }
        }
    }

    /**
     * @param proposedElementGroup
     */
    @Override
    protected void processProposedElementGroup(ProposedElementGroup proposedElementGroup) {
        // empty method
    }

    // ///////////////
    // /Closing phase
    // ///////////////

    /**
     * Closes processing - especially in case an empty execution map.
     */
    @Override
    protected void finalize() {
        // Stores the constructed execution map in the context
        m_context.storeAlgorithmExecutionMap(m_executionMap);
        // The map is stored in the context before this check, so an empty map is still stored and
        // only a log entry is added.
        if (m_executionMap.isEmpty()) {
            FunctionalLogger.log(getClass(), 32, "Single View Shopper "
            + "initialization", -1,
            "The execution map is empty: all the travel solutions have"
            + " likely been filtered out by the availability post processing.");
        }
    }
}
