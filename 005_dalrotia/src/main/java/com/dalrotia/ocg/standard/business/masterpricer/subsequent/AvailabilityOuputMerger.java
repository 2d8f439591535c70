package com.dalrotia.ocg.standard.business.masterpricer.subsequent;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.objectmodel.common.journey.ResultProductClass;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilitySegmentInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.CombiningAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.FareDrivenAvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.journey.availability.ProposedElementGroup;
import com.dalrotia.ocg.objectmodel.common.journey.availability.SingleAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.ticket.PNRTicketGroup;
import com.dalrotia.ocg.objectmodel.helper.common.journey.JourneyObjectHelper;
import com.dalrotia.ocg.objectmodel.helper.middleware.response.PanelHelper;
import com.dalrotia.ocg.objectmodel.middleware.response.DayProposal;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;
import com.dalrotia.ocg.objectmodel.middleware.response.ProviderAvailabilityOutput;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.ReadOnlyConditionalIterator;
import com.dalrotia.ocg.standard.business.faredriven.filler.DayProposalDateCombinationKey;
import com.dalrotia.ocg.standard.business.masterpricer.filler.ElementDateIterationCondition;
import com.dalrotia.ocg.standard.business.masterpricer.filler.ProposedElementKey;
import com.dalrotia.ocg.standard.business.masterpricer.filler.RecommendationGroupJourneyIterator;
import com.dalrotia.ocg.standard.util.fare.IdentityHashSet;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.time.DateUtils;

/**
 * This class takes the output of two separate availability calls and consolidates
 * them into a view of a single, unified availability.
 * <p>This class makes use of {@link DateOverlapHelper} and {@link ElementDuplicateHelper} to work out the overlap
 * of elements between the subsequent output and the previous output, and Apache Commons Lang DateUtils for
 * handling date-related work.</p>
 * <p>The correctness of this class depends on the equals and hashcode methods of
 * {@link DayProposalDateCombinationKey}, {@link ProposedElementKey}, and {@link ProposedElementKey.ElementInfo}.</p>
 */
public class AvailabilityOuputMerger
    {

    /**
     * Logger for this class
     */
    private static final Logger s_logger = LoggerFactory.getLogger( AvailabilityOuputMerger.class );

    /**
     * Number of bounds in the current journeys.
     */
    private int m_numberOfBounds;

    /**
     * Panel of the previous (and already dealt with) availability output
     */
    private final Panel m_previousPanel;

    /**
     * Helper for dealing with indexing of element groups and reco groups.
     */
    IndexingHelper m_indexingHelper;

    /**
     * Helper object for dealing with date overlaps.
     */
    DateOverlapHelper m_dateOverlapHelper;

    /**
     * Helper object to deal with duplicate detection of proposed elements
     */
    ElementDuplicateHelper m_elementDuplicateHelper;
    
    /**
     * Set which contains the internal index combinations of the previous journeys which are potential duplicates.
     */
    private Set m_previousPotentiallyOverlappingCombinations;
    
    /**
     * Map which contains all the duplicate journeys to be removed from a Subsequent Reco Group:
     *   per reco group (identity): set of the internal index combinations of its duplicate journeys.
     */
    private Map m_duplicateJourneyInSubsequentRecoGroup;

    /**
     * Build a new {@link AvailabilityOuputMerger}.
     * @param previousResult previous output of provider availability
     */
    public AvailabilityOuputMerger( ProviderAvailabilityOutput previousResult )
        {
            // Only the first panel of the output is used.
            this( (Panel) previousResult.getPanelsIterator().next() );
        }

    public AvailabilityOuputMerger( Panel panel )
        {
        m_previousPanel = panel;
        // The subsequent panel is read with the same number of bounds, so both outputs must
        // describe the same bounds.
        m_numberOfBounds = m_previousPanel.getElementsSize();
        // The previous maxima are captured once here; the element and reco group offsets are
        // derived from them.
        m_indexingHelper = new IndexingHelper( m_previousPanel );
        }

    /**
     * Merge the provided subsequent availability output information into the previous availability output
     * @param subsequentResult output of subsequent availability output.
     */
    public final void updateSubsequentResult( ProviderAvailabilityOutput subsequentResult )
        {
        // Only the first panel of the subsequent output is merged.
        updateResult( (Panel) subsequentResult.getPanelsIterator().next() );
        }

    public final void updateResult( Panel panel )
        {
        int subsequentCountBeforeMerge = 0;
        int previousCount = 0;

        // The counts are only taken when info logging is enabled; otherwise both stay 0 and the
        // check after the merge is skipped.
        if ( s_logger.isInfoEnabled() )
            {
            subsequentCountBeforeMerge = PanelHelper.countNumberOfRecos( panel );
            previousCount = PanelHelper.countNumberOfRecos( m_previousPanel );
            }

        // The date overlap must be known before the element mapping is built, since
        // ElementDuplicateHelper only matches elements on overlapping dates.
        m_dateOverlapHelper = new DateOverlapHelper();
        m_dateOverlapHelper.initializeOverlapInformation( m_previousPanel, panel );

        if ( s_logger.isInfoEnabled() )
            {
            s_logger.info( "Overlapping date information detected (expecting overlap of only 1 date combination):" );
            s_logger.info( m_dateOverlapHelper.toString() );
            }

        // Elements are merged and journeys remapped first, because that step records the duplicate
        // journeys that updateRecommendationGroups then removes.
        updateSubsequentProposedSegmentInfo( panel );

        updateRecommendationGroups( panel );

        if ( s_logger.isInfoEnabled() )
            {
            // check that the # of recommendations in the subsequent merged is <= to the sum of the subsequent and initial recos
            int subsequentCountAfterMerge = PanelHelper.countNumberOfRecos( panel );
            // Each previous reco group is either merged into a subsequent one or added once, so
            // the merged count should never exceed the sum of the two original counts.
            if ( subsequentCountAfterMerge > subsequentCountBeforeMerge + previousCount )
                {
                throw new IllegalStateException( "Hey, we seem to be multiplying MasterPricer recommendations when doing the merge here!!" );
                }
            }
        }

    /**
     * Construct the intersection of the two provided sets. The provided sets are not modified (although they may be
     * returned if they are found to be included within each other).
     * @param set1 first set
     * @param set2 second set
     * @return new set containing the intersection of the two provided sets, or one of the sets provided (the smaller 
     * one) if the method can establish that one set is a subset of the other. The return value must <b>not</b> be modified
     * by the caller.
     */
    private static Set getIntersectionSet( Set set1, Set set2 )
        {
        // The sets are swapped so that set1 is always the smaller one. Example: for {A, B} and {A,
        // B, C} the first set itself is returned, with no copy made.
        if ( set2.size() < set1.size() )
            {
            Set greaterSet = set1;
            set1 = set2;
            set2 = greaterSet;
            }

        // shortcut when the smaller set is included in the greater one (or both are equal)
        if ( set2.containsAll( set1 ) )
            {
            return set1;
            }
        else
            {
            Set inclusionSet = new HashSet();
            inclusionSet.addAll( set1 );
            inclusionSet.retainAll( set2 );
            return inclusionSet;
            }
        }

    /**
     * Update the Proposal Segments within the subsequent panel, so that subsequent proposed elements matching
     * a previous one are replaced by the previous one, and the journeys of the reco groups reference them.
     * @param subsequentPanel
     */
    private void updateSubsequentProposedSegmentInfo( Panel subsequentPanel )
        {
        m_elementDuplicateHelper = new ElementDuplicateHelper();
        m_elementDuplicateHelper.initializeElementMapping( m_previousPanel, subsequentPanel, m_dateOverlapHelper );

        mergeSubsequentProposedElementGroupStructure( subsequentPanel );

        updateElementCombinationsInRecoGroups( subsequentPanel );
        }

    /**
     * Replace the proposed element groups (per bound) of the subsequent panel with merged groups containing
     * all the previous elements, followed by the new subsequent elements (re-indexed after the previous ones).
     * The availabilities of subsequent elements matching a previous element are merged into the previous element.
     * @param subsequentPanel subsequent output to be fixed to reuse the previous output elements.
     */
    private void mergeSubsequentProposedElementGroupStructure( Panel subsequentPanel )
        {
        // The merged groups are collected first and only put into the panel after the loop,
        // because every iteration still reads the subsequent group of its bound from the panel
        // that is cleared below.
        ProposedElementGroup[] mergedElementGroupArray = new ProposedElementGroup[m_numberOfBounds];

        int boundIndex = 0;
        for ( boundIndex = 0; boundIndex < m_numberOfBounds; boundIndex++ )
            {
            ProposedElementGroup previousElementGroup = m_previousPanel.getElementAt( boundIndex );
            ProposedElementGroup subsequentElementGroup = subsequentPanel.getElementAt( boundIndex );

            mergedElementGroupArray[boundIndex] =
                                                  createMergedProposedElementGroup( previousElementGroup, subsequentElementGroup, boundIndex );
            }

        // Clear out _all_ the proposed element groups, and replace them with the merged ones
        subsequentPanel.clearElements();

        for ( boundIndex = 0; boundIndex < m_numberOfBounds; boundIndex++ )
            {
            subsequentPanel.addElement( mergedElementGroupArray[boundIndex] );
            }
        }

    private ProposedElementGroup createMergedProposedElementGroup( 
                                                                   ProposedElementGroup previousElementGroup,
                                                                   ProposedElementGroup subsequentElementGroup,
                                                                   int boundIndex )
        {
        ProposedElementGroup mergedElementGroup = new ProposedElementGroup();

        // First, move the whole previous element list to the new merged group
        for ( Iterator previousElementIter = previousElementGroup.getProposedElementsIterator(); previousElementIter.hasNext(); )
            {
            // The previous elements are added by reference with their ids unchanged, so the
            // previous journeys that point to them stay valid in the merged group.
            AvailabilityElementInfo element = (AvailabilityElementInfo) previousElementIter.next(); 
            mergedElementGroup.addProposedElement( element );
            }

        // Secondly, add the new subsequent elements, and merge the duplicate ones into the matching previous ones
        for ( Iterator elementIter = subsequentElementGroup.getProposedElementsIterator(); elementIter.hasNext(); )
            {
            AvailabilityElementInfo element = (AvailabilityElementInfo) elementIter.next();
            AvailabilityElementInfo matchingPreviousElement =
                                                              m_elementDuplicateHelper.getPreviousFromSubsequentElement( element, boundIndex );
            // A matched subsequent element is not added to the merged group; the journeys that use
            // it are later pointed at the matching previous element.
            if ( matchingPreviousElement == null )
                {
                // keep the element, but re-index it after the previous elements to avoid index conflicts
                int oldElementIndex = element.getInternalId();
                // Example: if the previous elements of this bound have ids 0 to 4, new subsequent
                // elements get ids 5, 6 and so on, in iteration order.
                int newElementIndex = m_indexingHelper.getNextIndexForBound( boundIndex );
                element.setInternalId( newElementIndex );

                if ( s_logger.isInfoEnabled() )
                    {
                    s_logger.info( "For bound #" + boundIndex + ": new proposed element '" + oldElementIndex
                                   + "' reindexed with internal id '" + newElementIndex + "'" );
                    }
                mergedElementGroup.addProposedElement( element );
                }
            else
                {
                // add the availabilities of the subsequent element missing from the existing element
                AvailabilitySegmentInfo segmentInfo;
                AvailabilitySegmentInfo matchingPreviousSegmengInfo;
                // Segments are paired by position; the matched previous element is expected to
                // have at least as many segments as the subsequent one.
                for ( int index = 0; index < element.getSegmentsSize(); index++ )
                    {
                    segmentInfo = element.getSegmentAt( index );
                    matchingPreviousSegmengInfo = matchingPreviousElement.getSegmentAt( index );
                    for ( Iterator iterator = segmentInfo.getAvailabilitiesIterator(); iterator.hasNext(); )
                        {
                        ResultProductClass resultProductClass = (ResultProductClass) iterator.next();
                        // The check keeps a class already present on the previous segment from
                        // being added a second time.
                        if ( !matchingPreviousSegmengInfo.containsAvailability( resultProductClass ) )
                            {
                            matchingPreviousSegmengInfo.addAvailability( resultProductClass );
                            }
                        }
                    }
                }
            }

        return mergedElementGroup;
        }

    /**
     * Update the journeys of the subsequent {@link FareDrivenAvailabilityProposal}s so that they use the elements
     * from the previous output, and record the journeys which duplicate a previous journey.
     * <p>Only the day proposals with at least one bound date within the overlapping dates are considered.</p>
     * @param subsequentPanel
     */
    void updateElementCombinationsInRecoGroups( Panel subsequentPanel )
        {
        // initialize things for duplicate detection
        m_duplicateJourneyInSubsequentRecoGroup = new IdentityHashMap();
        // This depends on the element mapping built in updateSubsequentProposedSegmentInfo;
        // without it no previous journey would be taken as a duplicate candidate.
        initializePreviousCombinationsForPotentialDuplicates();

        // re-analyze the subsequent output 
        for ( Iterator dayProposalIter = subsequentPanel.getTabsIterator(); dayProposalIter.hasNext(); )
            {
            DayProposal aSubsequentDayProp = (DayProposal) dayProposalIter.next();
            // Day proposals with no bound date on an overlapping date are left as they are.
            if ( isThereDateOverlapWithPreviousResult( aSubsequentDayProp ) )
                {
                for ( Iterator recoGroupIter = aSubsequentDayProp.getProposalsIterator(); recoGroupIter.hasNext(); )
                    {
                    FareDrivenAvailabilityProposal aSubsequentRecoGroup = (FareDrivenAvailabilityProposal) recoGroupIter.next();
                    // The combinations must be obtained before the element groups are cleared on
                    // the next step; once the groups are empty, getCombinationIterator can no
                    // longer expand them into explicit journeys.
                    Iterator combinationIter = getCombinationIterator( aSubsequentRecoGroup );

                    // the combinations are now explicit, so the proposed element groups of the reco group are cleared
                    clearRecoGroupProposedElementGroups(aSubsequentRecoGroup);

                    while ( combinationIter.hasNext() )
                        {
                        SingleAvailabilitySolution aCombination = (SingleAvailabilitySolution) combinationIter.next();
                        
                        boolean isPotentialDuplicate = updateAvailabilityJourneyInfo( aCombination );
                        
                        if ( isPotentialDuplicate )
                            {
                            // The index combination is built after the journey was remapped, so it
                            // holds the previous element ids and can be compared with the
                            // combinations collected from the previous panel, which use the same
                            // ids.
                            List indexComboForJourney = 
                                                        JourneyObjectHelper.buildCombinationInternalIndices( aCombination );
                            
                            if ( m_previousPotentiallyOverlappingCombinations.contains( indexComboForJourney ) )
                                {
                                if ( s_logger.isInfoEnabled() )
                                    {
                                    s_logger.info( "Found duplicate journey for element combinations: "
                                                   + indexComboForJourney );
                                    }
                                // Keyed by identity of the reco group, so two reco groups that
                                // compare equal still keep separate duplicate sets.
                                Set setOfDupesForRecoGroup =
                                                             (Set) m_duplicateJourneyInSubsequentRecoGroup.get( aSubsequentRecoGroup );
                                if ( setOfDupesForRecoGroup == null )
                                    {
                                    setOfDupesForRecoGroup = new HashSet();
                                    m_duplicateJourneyInSubsequentRecoGroup.put( aSubsequentRecoGroup, setOfDupesForRecoGroup );
                                    }
                                setOfDupesForRecoGroup.add( indexComboForJourney );
                                }
                            }
                        }
                    }
                }
            }
        }
    
    /**
     * Clear the proposed element groups of the solution of the given reco group.
     * @param recoGroup reco group to clear
     */
    private static void clearRecoGroupProposedElementGroups( FareDrivenAvailabilityProposal recoGroup )
        {
        final CombiningAvailabilitySolution combiningAvailabilitySolution = (CombiningAvailabilitySolution) recoGroup.getSolution();
        combiningAvailabilitySolution.clearElements();
        }

    /**
     * Add to the availability solution all the possible combinations (products of the proposed element groups),
     * for the scenario where no combination restriction is provided.
     * @param nodes list used to build the journey incrementaly
     * @param proposedElementGroups proposed element list used as recursion base
     * @param proposedElementIndex proposed element index used in recursion to define the level
     * @param combiningAvailabilitySolution availability combination to add possible combinations
     */
    private static void getCombinationRestriction( List nodes, List proposedElementGroups, int proposedElementIndex,
                                                   CombiningAvailabilitySolution combiningAvailabilitySolution )
        {
        Iterator itAvailElements;
        final ProposedElementGroup currentProposedElementGroup =
                                                                 (ProposedElementGroup) proposedElementGroups.get( proposedElementIndex );
        // Each level holds one proposed element group. At the last level one journey is emitted
        // per element, prefixed by the elements chosen at the earlier levels. Example: groups of
        // 2, 3 and 2 elements produce 12 journeys; an empty group at any level produces none.
        if ( proposedElementIndex == ( proposedElementGroups.size() - 1 ) ) // we have reached the last proposed element group: the deepest level
            {
            // accumulate the journeys to the availability properties
            SingleAvailabilitySolution journey = null;
            itAvailElements = currentProposedElementGroup.getProposedElementsIterator();
            while ( itAvailElements.hasNext() )
                {
                journey = new SingleAvailabilitySolution();
                // get all the proposed elements til here (the sequence builds the journey)
                for ( Iterator itNodes = nodes.iterator(); itNodes.hasNext(); )
                    {
                    journey.addElement( (AvailabilityElementInfo) itNodes.next() );
                    }
                // add the last proposed element(per recurssion method always will be the level of deep)
                journey.addElement( (AvailabilityElementInfo) itAvailElements.next() );
                combiningAvailabilitySolution.addCombination( journey );
                }
            }
        else
            { // recursion method call. we iterate the proposed element group availability and repeat the same action for the next level
            itAvailElements = currentProposedElementGroup.getProposedElementsIterator();
            while ( itAvailElements.hasNext() )
                {
                // The working list is reused across branches: the slot for this level is
                // overwritten when it already exists and appended otherwise, so it never holds
                // more than one entry per level above the last.
                if ( proposedElementIndex < nodes.size() )
                    {
                    nodes.set( proposedElementIndex, itAvailElements.next() );
                    }
                else
                    {
                    nodes.add( proposedElementIndex, itAvailElements.next() );
                    }
                getCombinationRestriction( nodes, proposedElementGroups, proposedElementIndex + 1,
                                           combiningAvailabilitySolution );
                }
            }
        }
    
    /**
     * Get all the possible combinations for a proposed elment group to ensure a correct pricing
     * @param fareDrivenAvailabilityProposal solution combination
     * @return iterator on the combinations of the solution
     */
    private static Iterator getCombinationIterator( FareDrivenAvailabilityProposal fareDrivenAvailabilityProposal )
        {
        final CombiningAvailabilitySolution combiningAvailabilitySolution =
                                                                            (CombiningAvailabilitySolution) fareDrivenAvailabilityProposal.getSolution();

        // Expansion only happens when no explicit combination exists and at least one element
        // group is present; the second condition also keeps the recursion from reading group 0 of
        // an empty list.
        if ( combiningAvailabilitySolution.isCombinationsEmpty() && !combiningAvailabilitySolution.isElementsEmpty() )
            {
            // since the proposed group has a collection of elements and the combination collection is empty,
            // this means IS_INCLUSIVE is required, and therefore we calculate and add all possible journeys resulting 
            // from a combination of elements (products of proposed elements)
            combiningAvailabilitySolution.setAreCombinationsInclusive( true );

            // We need to keep the sequence of elements between iterators, then we transform elements iterator to list
            final List proposedElementGroups = new ArrayList( combiningAvailabilitySolution.getElementsSize() );
            for ( Iterator itProposedElementGroups = combiningAvailabilitySolution.getElementsIterator(); itProposedElementGroups.hasNext(); )
                {
                proposedElementGroups.add( itProposedElementGroups.next() );
                }

            // A fresh working list is passed in; it is only scratch space for the recursion and
            // not part of the result.
            getCombinationRestriction( new ArrayList( combiningAvailabilitySolution.getElementsSize() ),
                                       proposedElementGroups, 0, combiningAvailabilitySolution );
            }

        return combiningAvailabilitySolution.getCombinationsIterator();
        }

    /**
     * @param dayProposal
     * @return true if at least one of the bounds' date is within the overlapping dates of that bound
     */
    private boolean isThereDateOverlapWithPreviousResult( DayProposal dayProposal )
        {
        boolean oneOrMoreDateOverlap = false;

        int boundIndex = 0;
        // check that at least one of the bound date is part of the duplicate date range 
        for ( boundIndex = 0; boundIndex < m_numberOfBounds; boundIndex++ )
            {
            Date boundDate = dayProposal.getDateAt( boundIndex );
            if ( m_dateOverlapHelper.isInRangeOfDateOverlapForBound( boundDate, boundIndex ) )
                {
                oneOrMoreDateOverlap = true;
                break;
                }
            }

        return oneOrMoreDateOverlap;
        }
    
    void initializePreviousCombinationsForPotentialDuplicates()
        {
        // initially we are processing the previous result (beware, mapping are to the previous ids)
        m_previousPotentiallyOverlappingCombinations = new HashSet();
        for ( Iterator dayProposalIter = m_previousPanel.getTabsIterator(); dayProposalIter.hasNext(); )
            {
            DayProposal aPreviousDayProp = (DayProposal) dayProposalIter.next();
            
            for ( Iterator recoGroupIter = aPreviousDayProp.getProposalsIterator(); recoGroupIter.hasNext(); )
                {
                FareDrivenAvailabilityProposal aPreviousRecoGroup =
                        (FareDrivenAvailabilityProposal) recoGroupIter.next();
                Iterator combinationIter = new RecommendationGroupJourneyIterator( (CombiningAvailabilitySolution)aPreviousRecoGroup.getSolution() );

                while ( combinationIter.hasNext() )
                    {
                    SingleAvailabilitySolution aCombination =
                                                                   (SingleAvailabilitySolution) combinationIter.next();
                    // The index combinations gathered here use the previous element ids, the same
                    // ids the remapped subsequent journeys carry.
                    if (isJourneyDuplicateCandidate(aCombination))
                        {
                        List indexComboForJourney = JourneyObjectHelper.buildCombinationInternalIndices( aCombination );
                        m_previousPotentiallyOverlappingCombinations.add( indexComboForJourney );
                        }
                    }
                }
            }
        }
    
    /**
     * @param journey
     * @return true if every element of the journey is also defined in the subsequent response.
     */
    private boolean isJourneyDuplicateCandidate( SingleAvailabilitySolution journey )
        {
        boolean isDuplicateCandidate = true;
       
        AvailabilityElementInfo previousElementForBound;
        
        int boundIndex = 0;
        for ( boundIndex = 0; boundIndex < m_numberOfBounds; boundIndex++ ) 
            {
            previousElementForBound = journey.getElementAt( boundIndex );
            
            // A previous journey is a candidate only when every one of its elements is matched by
            // some subsequent element on the same bound.
            if (! m_elementDuplicateHelper.isPreviousElementDefinedInSubsequentResponse( previousElementForBound, boundIndex ))
                {
                // an element not being in a duplicate is enough for not considering it as part 
                // of the set of potentially duplicate combinations.
                isDuplicateCandidate = false; 
                break;
                }
            }

        return isDuplicateCandidate;
        }
    
    /**
     * Update the elements for the currently processed {@link SingleAvailabilitySolution}, 
     * {@link #updateSubsequentProposedSegmentInfo(Panel)} must be called before this method,
     * as otherwise {@link ElementDuplicateHelper#m_subsequentToPreviousElementMappings}
     * won't be initialized and the mapping between the subsequent and the previous
     * response won't be applied. 
     * @param subsequentJourneyInfo subsequent Availability journey information.
     * @return <code>true</code> if the journey has a potential to be a duplicate one,
     * <code>false</code> if it can definitely be considered as not a duplicate.
     */
    private boolean updateAvailabilityJourneyInfo( SingleAvailabilitySolution subsequentJourneyInfo )
        {
        AvailabilityElementInfo[] updatedJourneyInfo = new AvailabilityElementInfo[m_numberOfBounds];

        boolean isPotentialDuplicateJourney = true;
        boolean isJourneyWithSomePreviousStuff = false;
        
        AvailabilityElementInfo correctElementForBound;
        AvailabilityElementInfo subsequentElementForBound;
        int boundIndex = 0;
        for ( boundIndex = 0; boundIndex < m_numberOfBounds; boundIndex++ ) 
            {
            subsequentElementForBound = subsequentJourneyInfo.getElementAt( boundIndex );
            
            correctElementForBound = 
                m_elementDuplicateHelper.getPreviousFromSubsequentElement( subsequentElementForBound, boundIndex );

            // If any bound has no previous match, the journey cannot duplicate a previous one, but
            // its matched bounds are still switched to the previous elements.
            if (correctElementForBound == null)
                {
                // the element only exists in the subsequent response, so the journey is a new one.
                // One journey may have some elements in both responses and some only in the subsequent one.
                correctElementForBound = subsequentElementForBound;
                isPotentialDuplicateJourney = false;
                }
            else
                {
                isJourneyWithSomePreviousStuff = true;
                }
            
            updatedJourneyInfo[boundIndex] = correctElementForBound;
            }

        // only modify the subsequent journeys when needed
        if (isJourneyWithSomePreviousStuff)
            {
            subsequentJourneyInfo.clearElements();
            for ( boundIndex = 0; boundIndex < m_numberOfBounds; boundIndex++ )
                {
                subsequentJourneyInfo.addElement( updatedJourneyInfo[boundIndex] );
                }
            }
        
        // True only when every bound was mapped to a previous element; with zero bounds it is
        // true.
        return isPotentialDuplicateJourney;
        }

    /**
     * <ol>
     *  <li>Re-index the subsequent reco groups so that they do not overlap with the previous ones.</li>
     *  <li>Remove the duplicate journeys from the subsequent reco groups.</li>
     *  <li>Merge the reco groups of the overlapping day proposals.</li>
     *  <li>Add the previous day proposals that do not overlap with a subsequent one.</li>
     * </ol>
     */
    private void updateRecommendationGroups( Panel subsequentPanel )
        {
        // Re-indexing must run before the previous reco groups are added to the subsequent day
        // proposals, so that only the subsequent indices are shifted.
        reIndexRecoGroups(subsequentPanel);

        // The duplicate journeys must be removed before the day proposals are merged, because the
        // merge drops the reco groups this step leaves empty.
        Set emptiedOutRecoGroups = removeDuplicateSubsequentJourneys();

        mergeOverlappingDayProposals( emptiedOutRecoGroups );
        
        addNonOverlappingPreviousDayProposals( subsequentPanel );
        }

    /**
     * Add all the day proposals from the previous panel that do not overlap with a subsequent day proposal.
     * @param subsequentPanel
     */
    private void addNonOverlappingPreviousDayProposals( Panel subsequentPanel )
        {
        for ( Iterator previousTabIter = m_previousPanel.getTabsIterator(); previousTabIter.hasNext(); )
            {
            DayProposal aPreviousDayProposal = (DayProposal) previousTabIter.next();
            // Previous day proposals that overlap have already been merged into their subsequent
            // counterparts; all the others are added to the subsequent panel as they are.
            if (! m_dateOverlapHelper.isPreviousDayProposalInOverlap( aPreviousDayProposal ))
                {
                subsequentPanel.addTab( aPreviousDayProposal );
                }
            }
        }

    /**
     * Remove the duplicate journeys in the subsequent response (for the Reco Groups with potential duplicates).
     * @return the reco groups left without any combination
     */
    protected Set removeDuplicateSubsequentJourneys()
        {
        // this set contains the FareDrivenAvailabilityProposal for which there are no more combinations
        // (that is, where all combinations were duplicated from the previous response)
        Set emptiedOutRecoGroups = new IdentityHashSet();
        
        // remove all the duplicate combinations from the subsequent reco groups that have one or more combinations
        // referencing the same proposed elements as the previous response
        for ( Iterator recoGroupWithDupesIter = m_duplicateJourneyInSubsequentRecoGroup.keySet().iterator(); recoGroupWithDupesIter.hasNext(); )
            {
            FareDrivenAvailabilityProposal aRecoGroupWithDupes = (FareDrivenAvailabilityProposal) recoGroupWithDupesIter.next();
            
            Set recoGroupDupes = (Set) m_duplicateJourneyInSubsequentRecoGroup.get( aRecoGroupWithDupes );
            CombiningAvailabilitySolution combinationsWithSomeDupes =
                                                                      (CombiningAvailabilitySolution) aRecoGroupWithDupes.getSolution();
            
            filterOutDuplicateCombinations(combinationsWithSomeDupes, recoGroupDupes);
            
            // A reco group whose combinations were all duplicates is reported to the caller, which
            // drops it from its day proposal.
            if ( combinationsWithSomeDupes.getCombinationsSize() == 0 )
                {
                emptiedOutRecoGroups.add( aRecoGroupWithDupes );
                }
            }
        return emptiedOutRecoGroups;
        }

    private void filterOutDuplicateCombinations( CombiningAvailabilitySolution combinationsWithSomeDupes,
                                                 Set recoGroupComboDupes )
        {
        for ( Iterator inclusiveComboIterator = combinationsWithSomeDupes.getCombinationsIterator(); inclusiveComboIterator.hasNext(); )
            {
            SingleAvailabilitySolution aSubsequentCombo = (SingleAvailabilitySolution)inclusiveComboIterator.next();
            List comboId = JourneyObjectHelper.buildCombinationInternalIndices( aSubsequentCombo );
            
            if (recoGroupComboDupes.contains( comboId ))
                {
                // Removal goes through the combination iterator, so the solution's combination
                // list is changed in place.
                inclusiveComboIterator.remove();
                }
            }
        }
    
    private void reIndexRecoGroups( Panel subsequentPanel )
        {
        // re-index the subsequent reco groups
        for ( Iterator subsequentTabIter = subsequentPanel.getTabsIterator(); subsequentTabIter.hasNext(); )
            {
            DayProposal aSubsequentTab = (DayProposal) subsequentTabIter.next();
            
            for ( Iterator recoGroupIter = aSubsequentTab.getProposalsIterator(); recoGroupIter.hasNext(); )
                {
                FareDrivenAvailabilityProposal aSubsequentRecoGroup = (FareDrivenAvailabilityProposal) recoGroupIter.next();
                m_indexingHelper.updateIndex( aSubsequentRecoGroup ); 
                }
            }
        }

    /**
     * For each pair of overlapping day proposals (subsequent, previous), remove the emptied out subsequent
     * reco groups, merge the journeys of the previous reco groups having the same pricing information into the
     * matching subsequent ones, and add the other previous reco groups to the subsequent day proposal.
     * @param emptiedOutRecoGroups subsequent reco groups left without any combination
     */
    private void mergeOverlappingDayProposals( Set emptiedOutRecoGroups )
        {
        // identity comparison of the previous reco groups
        Set previousRecosMergedIntoASubsequent = new IdentityHashSet();

        for ( Iterator overlappingDayProposalPairIter = m_dateOverlapHelper.getOverlappingDayProposalEntries(); overlappingDayProposalPairIter.hasNext(); )
            {
            Map.Entry dayProposalOverlapPair = (Map.Entry) overlappingDayProposalPairIter.next();
            DayProposal theSubsequentToUpdate = (DayProposal) dayProposalOverlapPair.getKey();
            DayProposal theReadOnlyPrevious = (DayProposal) dayProposalOverlapPair.getValue();
            RecoGroupDuplicateHelper recoDuplicateHelper =
                                                           new RecoGroupDuplicateHelper(theReadOnlyPrevious); 
            
            if ( s_logger.isInfoEnabled() )
                {
                DayProposalDateCombinationKey dateKey = new DayProposalDateCombinationKey(theReadOnlyPrevious);
                s_logger.info( "Considering DayProposal overlap on dates: " + dateKey );                
                }

            // for all subsequent reco groups of the day proposal
            for ( Iterator subsequentRecoIter = theSubsequentToUpdate.getProposalsIterator(); subsequentRecoIter.hasNext(); )
                {
                FareDrivenAvailabilityProposal aSubsequentReco =
                                                                 (FareDrivenAvailabilityProposal) subsequentRecoIter.next();
                // The emptied reco groups are found by identity, as they were collected in an
                // IdentityHashSet.
                if (emptiedOutRecoGroups.contains( aSubsequentReco ))
                    {
                    subsequentRecoIter.remove();
                    
                    if ( s_logger.isInfoEnabled() ) 
                        {
                        s_logger.info( "Reco group #" + 
                                    ((PricingSolution) aSubsequentReco.getPricingAt( 0 )).getInternalId() 
                                    + " was emptied out of all its combinations - it has been removed.");
                        }
                    }
                else
                    {
                    // Reco groups match when their first pricing has an equal list of PNR ticket
                    // groups; the previous journeys are then appended to the subsequent reco
                    // group.
                    FareDrivenAvailabilityProposal matchingPreviousReco = recoDuplicateHelper.getMatchingInternalRecoGroup( aSubsequentReco);
                    if ( matchingPreviousReco != null )
                        {
                        if ( s_logger.isInfoEnabled() )
                            {
                            s_logger.info( "Found same pricing information between subsequent reco group #"
                                           + ((PricingSolution) aSubsequentReco.getPricingAt( 0 )).getInternalId()
                                           + ( " and previous reco group #" + 
                                               ((PricingSolution) matchingPreviousReco.getPricingAt( 0 )).getInternalId() )
                                           + "; updating the subsequent accordingly..." );
                            }
                        // just add all journeys to the subsequent element list
                        mergeElementCombinationsFromTo( (CombiningAvailabilitySolution) matchingPreviousReco.getSolution(), 
                            (CombiningAvailabilitySolution) aSubsequentReco.getSolution() );
                        
                        // This set is shared across all overlapping day proposal pairs and
                        // compares by identity.
                        previousRecosMergedIntoASubsequent.add( matchingPreviousReco );
                        }
                    }
                }

            // add the previous reco groups not merged into a subsequent one
            for ( Iterator previousRecoIter = theReadOnlyPrevious.getProposalsIterator(); previousRecoIter.hasNext(); )
                {
                FareDrivenAvailabilityProposal aPreviousReco =
                        (FareDrivenAvailabilityProposal) previousRecoIter.next();
                // Previous reco groups that match no subsequent one are moved over whole, keeping
                // the indices they had in the previous output.
                if ( !previousRecosMergedIntoASubsequent.contains( aPreviousReco ) )
                    {
                    theSubsequentToUpdate.addProposal( aPreviousReco );
                    if ( s_logger.isInfoEnabled())
                        {
                        s_logger.info( "Previous reco group #"
                                       + ((PricingSolution) aPreviousReco.getPricingAt( 0 )).getInternalId()
                                       + " added into the subsequent day proposal view." );
                        }
                    }
                }
            }
        }
    
    void mergeElementCombinationsFromTo( CombiningAvailabilitySolution aPreviousCombinationSet, CombiningAvailabilitySolution aSubsequentCombinationSet )
        {
        SingleAvailabilitySolution aJourney;
        
        for ( Iterator journeyIterator = new RecommendationGroupJourneyIterator( aPreviousCombinationSet );
                journeyIterator.hasNext(); )
            {
            aJourney = (SingleAvailabilitySolution)journeyIterator.next();
            
            // the previous journeys are appended as-is, without any equality check against the subsequent ones
            aSubsequentCombinationSet.addCombination( aJourney );
            }
        }

    /**
     * Small helper class that does the book-keeping of the proposed element and reco group indices between two runs.
     */
    static final class IndexingHelper
        {

        /**
         * Maximum proposed element index for each proposed element group (1 per bound).
         */
        private int[] m_maxProposedElementIndices;

        /**
         * Offset applied for the Reco Group indices (to make sure the previous output reco groups do not overlap with the subsequent).
         */
        private int m_recoGroupOffsetNeeded;

        /**
         * Initialize the new element group indices to be numbers that are higher than each group's maximum previously
         * assigned index.<br />
         * This needs to be done before any new element processing is done (to avoid conflicting indices).
         * @param previousPanel previous search results.
         */
        IndexingHelper( Panel previousPanel )
            {
            // keep track of the new proposal element->index mappings
            int numberOfBounds = previousPanel.getElementsSize();

            m_maxProposedElementIndices = new int[numberOfBounds];
            for ( int boundIndex = 0; boundIndex < numberOfBounds; boundIndex++ )
                {
                ProposedElementGroup proposedElementGroupForBound =
                                                                    previousPanel.getElementAt( boundIndex );
                m_maxProposedElementIndices[boundIndex] =
                                                          getMaxProposedElementIndexForABound( proposedElementGroupForBound );
                }

            // next multiple of 1000 above the maximum previous reco group index
            m_recoGroupOffsetNeeded = ( getMaxRecoGroupIndex( previousPanel ) / 1000 ) * 1000 + 1000;

            }

        /**
         * Return the max applied proposed element index within the available element in a Proposed Element Group.
         * @param proposedElementGroup group of proposed elements
         * @return maximum assigned index.
         */
        private int getMaxProposedElementIndexForABound( ProposedElementGroup proposedElementGroup )
            {
            // Starting at -1 makes the first new index of an empty group 0.
            int maxIndex = -1;

            for ( Iterator proposedElementInfoIter = proposedElementGroup.getProposedElementsIterator(); proposedElementInfoIter.hasNext(); )
                {
                AvailabilityElementInfo proposedElementInfo = (AvailabilityElementInfo) proposedElementInfoIter.next();
                int elementIndex = proposedElementInfo.getInternalId();
                if ( maxIndex < elementIndex )
                    {
                    maxIndex = elementIndex;
                    }
                }

            return maxIndex;
            }

        /**
         * Get the next highest unused index for the given bound.
         * @param boundIndex from 0 to numberOfBounds - 1.
         * @return next applicable index
         */
        int getNextIndexForBound( int boundIndex )
            {
            // The stored maximum is incremented before it is returned, so each call hands out a
            // new index for the bound.
            m_maxProposedElementIndices[boundIndex]++;
            return m_maxProposedElementIndices[boundIndex];
            }

        /**
         * @return maximum index used in the output
         */
        static int getMaxRecoGroupIndex( Panel panel )
            {
            int maxIndex = -1;
            for ( Iterator dayProposalIter = panel.getTabsIterator(); dayProposalIter.hasNext(); )
                {
                DayProposal aDayProposal = (DayProposal) dayProposalIter.next();
                for ( Iterator recoGroupIter = aDayProposal.getProposalsIterator(); recoGroupIter.hasNext(); )
                    {
                    FareDrivenAvailabilityProposal aRecoGroup =
                            (FareDrivenAvailabilityProposal) recoGroupIter.next();
                    // Every reco group is expected to have a pricing at position 0; its internal
                    // id is taken as the reco group index.
                    int recoGroupIndex =
                                         ((PricingSolution) aRecoGroup.getPricingAt( 0 )).getInternalId();
                    if ( maxIndex < recoGroupIndex )
                        {
                        maxIndex = recoGroupIndex;
                        }
                    }
                }

            return maxIndex;
            }

        /**
         * Change the indexing to not overlap with the previous output's indexing.
         * @param subsequentRecoGroup subsequent reco group to re-index
         */
        void updateIndex( FareDrivenAvailabilityProposal subsequentRecoGroup )
            {
            int oldGroupIndex = ((PricingSolution) subsequentRecoGroup.getPricingAt( 0 )).getInternalId();
            // Example: with an offset of 2000, subsequent reco group 5 becomes 2005.
            int newIndex = oldGroupIndex + m_recoGroupOffsetNeeded;
            ((PricingSolution) subsequentRecoGroup.getPricingAt( 0 )).setInternalId( newIndex );
            }

        }

    /**
     * Computes the date combinations common to both outputs, and maps the subsequent {@link DayProposal} instances
     * to the previous ones having the same date combination.
     */
    static final class DateOverlapHelper
        {

        Set m_overlappingDateCombinations;

        Map m_subsequent2PreviousDayProposal;

        Set[] m_overlappingDatesPerBound;

        void initializeOverlapInformation( Panel previousPanel, Panel subsequentPanel )
            {
            Map dateComboKey2PreviousDayProposal = getDateCombinationKeyToDayProposal( previousPanel );
            Map dateComboKey2SubsequentDayProposal =
                                                     getDateCombinationKeyToDayProposal( subsequentPanel );

            // may be one of the two key sets itself
            m_overlappingDateCombinations =
                                            getIntersectionSet( dateComboKey2PreviousDayProposal.keySet(),
                                                                dateComboKey2SubsequentDayProposal.keySet() );

            initializeDayProposalOverlapMapping( dateComboKey2PreviousDayProposal,
                                                 dateComboKey2SubsequentDayProposal );

            initializeDateOverlapSetPerBound( previousPanel.getElementsSize() );
            }

        /**
         * Build the date combination to day proposal objects map.
         * @param panel panel of day proposals
         * @return nonNull HashMap containing a [dateComboKey -> DayProposal] mapping.
         */
        static Map getDateCombinationKeyToDayProposal( Panel panel )
            {
            Map dateComboKey2dayProposal = new HashMap();
            for ( Iterator dayProposalIter = panel.getTabsIterator(); dayProposalIter.hasNext(); )
                {
                DayProposal aDayProposal = (DayProposal) dayProposalIter.next();
                DayProposalDateCombinationKey aDateCombinationKey =
                                                                    new DayProposalDateCombinationKey( aDayProposal );

                // Two day proposals of the same panel with equal date combinations keep only the
                // one iterated last.
                dateComboKey2dayProposal.put( aDateCombinationKey, aDayProposal );
                }
            return dateComboKey2dayProposal;
            }

        /**
         * Return the iteration condition to be used for date checks
         * @param boundIndex bound to consider
         * @return working <code>Condition</code>
         */
        public ElementDateIterationCondition getDateIterationCondition(
                                                                       int boundIndex )
            {
            return new ElementDateIterationCondition(m_overlappingDatesPerBound[boundIndex]);
            }

        /**
         * @param date date of an element.
         * @return <code>true</code> if the provided date is an overlapping date for the bound (and will therefore need
         * duplicate check), <code>false</code> otherwise.
         */
        public boolean isInRangeOfDateOverlapForBound( Date date, int boundIndex )
            {
            // Throws if the bound index is at or beyond the number of bounds the sets were built
            // for.
            return m_overlappingDatesPerBound[boundIndex].contains( DateUtils.truncate( date, Calendar.DATE ) );
            }

        public Iterator getOverlappingDayProposalEntries()
            {
            return m_subsequent2PreviousDayProposal.entrySet().iterator();
            }

        public boolean isPreviousDayProposalInOverlap( DayProposal previousTab )
            {
            // This scans every value of the map and compares with equals.
            return m_subsequent2PreviousDayProposal.values().contains( previousTab );
            }

        /**
         * Map each subsequent DayProposal to the previous DayProposal having the same date combination.
         * @param dateComboKey2PreviousDayProposal
         *            dateComboKey to DayProposal instance from the previous response.
         * @param dateComboKey2SubsequentDayProposal
         *            dateComboKey to DayProposal instance from the subsequent response.
         */
        private void initializeDayProposalOverlapMapping( Map dateComboKey2PreviousDayProposal,
                                                          Map dateComboKey2SubsequentDayProposal )
            {
            // the overlap is expected to yield only one entry
            m_subsequent2PreviousDayProposal = new HashMap( 1 );

            DayProposalDateCombinationKey dateComboKey;
            DayProposal aPreviousDayProp, aSubsequentDayProp;
            for ( Iterator dateComboIter = m_overlappingDateCombinations.iterator(); dateComboIter.hasNext(); )
                {
                dateComboKey =
                               (DayProposalDateCombinationKey) dateComboIter.next();
                aPreviousDayProp = (DayProposal) dateComboKey2PreviousDayProposal.get( dateComboKey );
                aSubsequentDayProp =
                                     (DayProposal) dateComboKey2SubsequentDayProposal.get( dateComboKey );

                // An entry is added only when both panels hold a day proposal for the date
                // combination.
                if ( aPreviousDayProp != null && aSubsequentDayProp != null )
                    {
                    m_subsequent2PreviousDayProposal.put( aSubsequentDayProp, aPreviousDayProp );
                    }
                }
            }

        /**
         * Initialize the date overlap set per bound.
         * @param numberOfBounds number of bounds that will be in the initial and subsequent element groups.
         */
        private void initializeDateOverlapSetPerBound( int numberOfBounds )
            {
            m_overlappingDatesPerBound = new Set[numberOfBounds];
            for ( int boundIndex = 0; boundIndex < numberOfBounds; boundIndex++ )
                {
                // Sized for a single date, since one overlapping date combination is the expected
                // case.
                m_overlappingDatesPerBound[boundIndex] = new HashSet( 1 );
                }
            for ( Iterator dateComboIter = m_overlappingDateCombinations.iterator(); dateComboIter.hasNext(); )
                {
                DayProposalDateCombinationKey normalizedDateComboKey =
                                                                       (DayProposalDateCombinationKey) dateComboIter.next();
                for ( int boundIndex = 0; boundIndex < numberOfBounds; boundIndex++ )
                    {
                    // Dates are truncated to the day, and isInRangeOfDateOverlapForBound truncates
                    // the same way before its lookup. A time of 14:30 therefore matches midnight
                    // of the same day; changing one side alone would break the match.
                    m_overlappingDatesPerBound[boundIndex].add( DateUtils.truncate( normalizedDateComboKey.getDateAt( boundIndex ),
                                                                                    Calendar.DATE ) );
                    }
                }
            }

        public String toString()
            {
            return "  --> Combination overlap: " + m_overlappingDateCombinations;
            }

        }

    static final class ElementDuplicateHelper
        {

        private Map[] m_subsequentToPreviousElementMappings;

        ElementDuplicateHelper()
            {
            }

        void initializeElementMapping( Panel previousPanel, Panel subsequentPanel,
                                       DateOverlapHelper dateOverlapHelper )
            {
            // The number of bounds comes from the previous panel; the subsequent panel must have
            // at least as many element groups.
            int numberOfBounds = previousPanel.getElementsSize();

            m_subsequentToPreviousElementMappings = new Map[numberOfBounds];

            for ( int boundIndex = 0; boundIndex < numberOfBounds; boundIndex++ )
                {
                ElementDateIterationCondition dateConditionForBound =
                                                                      dateOverlapHelper.getDateIterationCondition( boundIndex );

                ProposedElementGroup previousProposedElementGroupForBound =
                                                                            previousPanel.getElementAt( boundIndex );
                ProposedElementGroup subsequentProposedElementGroupForBound =
                                                                              subsequentPanel.getElementAt( boundIndex );

                Set previousElementInfoSetForBound = new HashSet();
                Map elementKey2AvailInfoForBound = new HashMap();

                populateElementMappingsForABound( previousElementInfoSetForBound,
                                                  elementKey2AvailInfoForBound,
                                                  previousProposedElementGroupForBound,
                                                  dateConditionForBound );

                m_subsequentToPreviousElementMappings[boundIndex] =
                                                                    createAvailElementInfoMappingForABound( previousElementInfoSetForBound,
                                                                                                            elementKey2AvailInfoForBound,
                                                                                                            subsequentProposedElementGroupForBound,
                                                                                                            dateConditionForBound );
                }
            }

        /**
         * Only the proposed elements accepted by the date condition are considered.
         * @param previousElementInfoSet
         *        the ElementInfo (series of attributes independently
         *         from any entity identity) of matching proposed elements. This will be used later on in
         *         {@link #createAvailElementInfoMappingForABound(Set, Map, ProposedElementGroup, ElementDateIterationCondition)}.
         * @param elementKey2AvailInfo
         *        a {@link Map} from {@link ProposedElementKey} to {@link AvailabilityElementInfo} entries.
         * @param proposedElementGroup
         *        group of proposed elements for a given bound.
         * @param dateCondition
         *        Condition that will be applied on the element-to-date iteration (that is, if the condition
         *        returns true, then the element will be kept, otherwise the proposed element will be skipped.
         */
        private static void populateElementMappingsForABound( Set previousElementInfoSet,
                                                              Map elementKey2AvailInfo,
                                                              ProposedElementGroup proposedElementGroup,
                                                              ElementDateIterationCondition dateCondition )
            {
            Iterator availElementWithinDateSetIter =
                    new ReadOnlyConditionalIterator( proposedElementGroup.getProposedElementsIterator(),
                                                     dateCondition );

            AvailabilityElementInfo anAvailElementInfo;
            ProposedElementKey aProposedElementKey;
            while ( availElementWithinDateSetIter.hasNext() )
                {
                anAvailElementInfo = (AvailabilityElementInfo) availElementWithinDateSetIter.next();
                aProposedElementKey = new ProposedElementKey( anAvailElementInfo );

                // The ElementInfo set is a first filter; a subsequent element only matches when
                // its full key, ElementInfo plus element, is also found in the map.
                previousElementInfoSet.add( aProposedElementKey.getElementInfo() );
                // If two previous elements produce an equal key, the one iterated last is kept.
                elementKey2AvailInfo.put( aProposedElementKey, anAvailElementInfo );
                }
            }

        /**
         * @param previousElementInfoSet
         *        the {@link ProposedElementKey.ElementInfo} set generated from
         *         {@link #populateElementMappingsForABound(Set, Map, ProposedElementGroup, ElementDateIterationCondition)}.
         * @param elementKey2AvailInfo
         *        a Map of element keys to the previous response's element info.
         * @param subsequentProposedElementGroup
         *        proposed element group for one bound in the subsequent response.
         * @param dateCondition
         *        {@link ElementDateIterationCondition} defining the overlapping dates.
         * @return identity mapping from the subsequent elements to the matching previous elements (for a given bound).
         */
        private Map createAvailElementInfoMappingForABound( Set previousElementInfoSet, Map elementKey2AvailInfo,
                                                            ProposedElementGroup subsequentProposedElementGroup,
                                                            ElementDateIterationCondition dateCondition )
            {
            // Identity map: lookups in getPreviousFromSubsequentElement use the very element
            // objects the subsequent journeys hold, not equal copies of them.
            Map subsequent2previousElementMapping = new IdentityHashMap();
            Iterator availElementWithinDateSetIter =
                    new ReadOnlyConditionalIterator( subsequentProposedElementGroup.getProposedElementsIterator(),
                                                     dateCondition );
            AvailabilityElementInfo aSubsequentElement;
            while ( availElementWithinDateSetIter.hasNext() )
                {
                aSubsequentElement =
                                     (AvailabilityElementInfo) availElementWithinDateSetIter.next();
                ProposedElementKey.ElementInfo elementInfo =
                                                             ProposedElementKey.createElementInfo( aSubsequentElement );

                // Subsequent elements outside the overlapping dates are skipped by the condition,
                // so they never get a previous match.
                if ( previousElementInfoSet.contains( elementInfo ) )
                    {
                    ProposedElementKey proposedElementKey = 
                                                            new ProposedElementKey( elementInfo, aSubsequentElement.getElement() );
                    AvailabilityElementInfo matchingPreviousElement =
                                                                      (AvailabilityElementInfo) elementKey2AvailInfo.get( proposedElementKey );
                    if ( matchingPreviousElement != null )
                        {
                        subsequent2previousElementMapping.put( aSubsequentElement, matchingPreviousElement );
                        }
                    }
                }

            return subsequent2previousElementMapping;
            }

        /**
         * Return the element that matches the subsequent element from the previous element group.
         * @param subsequentElement
         *        the subsequent response element we want to find a match for.
         * @param boundIndex
         *        index of the bound corresponding to <code>subsequentElement</code> (from 0 to
         *        number of bounds -1).
         * @return the corresponding {@link AvailabilityElementInfo}, or <code>null</code> if no matching previous
         * element can be found in the previous response.
         */
        AvailabilityElementInfo getPreviousFromSubsequentElement( AvailabilityElementInfo subsequentElement,
                                                                  int boundIndex )
            {
            // Returns null for new elements as well as for elements outside the overlapping dates.
            return (AvailabilityElementInfo) m_subsequentToPreviousElementMappings[boundIndex].get( subsequentElement );
            }

        /**
         * @param previousElement
         *   availability element information from a previous response,
         * @param boundIndex
         *   bound within the availability itinerary.
         * @return <code>true</code> if the element is matched by an element of the subsequent response,
         * <code>false</code> otherwise
         */
        boolean isPreviousElementDefinedInSubsequentResponse( AvailabilityElementInfo previousElement,
                                                              int boundIndex )
            {
            // IdentityHashMap.containsValue compares values by reference and scans every entry, so
            // each call costs time linear in the number of mapped elements for that bound.
            return m_subsequentToPreviousElementMappings[boundIndex].containsValue( previousElement );
            }

        }

    /**
     * Mapping from the pricing information (list of PNR ticket groups) of the reco groups of a previous
     * DayProposal to those reco groups. One {@link RecoGroupDuplicateHelper} is needed per DayProposal to be processed.
     */
    static final class RecoGroupDuplicateHelper
        {

        private final Map m_pricingInfoToPreviousRecoGroup = new HashMap();

        /**
         * @param aDayProposalToBeMerged
         *        the previous day proposal whose reco groups are indexed by pricing information.
         */
        public RecoGroupDuplicateHelper( DayProposal aDayProposalToBeMerged )
            {
            for ( Iterator recoGroupIter = aDayProposalToBeMerged.getProposalsIterator(); recoGroupIter.hasNext(); )
                {
                FareDrivenAvailabilityProposal aRecoGroup =
                        (FareDrivenAvailabilityProposal) recoGroupIter.next();
                List recoGroupPricingKey = buildPNRTicketGroupList( aRecoGroup );

                // If two previous reco groups share the same pricing key, only the one iterated
                // last can be matched.
                m_pricingInfoToPreviousRecoGroup.put( recoGroupPricingKey, aRecoGroup );
                }
            }

        public FareDrivenAvailabilityProposal getMatchingInternalRecoGroup( FareDrivenAvailabilityProposal externalRecoGroup )
            {
            List recoGroupPricingKey = buildPNRTicketGroupList( externalRecoGroup );

            return (FareDrivenAvailabilityProposal) m_pricingInfoToPreviousRecoGroup.get( recoGroupPricingKey );
            }

        /**
         * @param recoGroup reco group
         * @return the PNR ticket groups of the first pricing of the reco group
         */
        static List buildPNRTicketGroupList( FareDrivenAvailabilityProposal recoGroup )
            {
            // Only the first pricing takes part in the key. List equality then depends on the
            // equals of each PNRTicketGroup and on their order.
            PricingSolution pricingSolution = (PricingSolution) recoGroup.getPricingAt( 0 );
            int numberOfPNRs = pricingSolution.getPricingBreakdownsSize();
            List pnrList = new ArrayList( numberOfPNRs );
            for ( int pnrIndex = 0; pnrIndex < numberOfPNRs; pnrIndex++ )
                {
                PNRTicketGroup pnrTicketGroup = (PNRTicketGroup) pricingSolution.getPricingBreakdownAt( pnrIndex );
                pnrList.add( pnrTicketGroup );
                }
            return pnrList;
            }

        }

    }
