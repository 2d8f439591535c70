package com.dalrotia.ocg.standard.business.masterpricer.filler;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.objectmodel.common.journey.availability.CombiningAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.ProposedElementGroup;
import com.dalrotia.ocg.objectmodel.common.journey.availability.SingleAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.helper.common.journey.JourneyObjectHelper;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.ReadOnlyConditionalIterator;
import com.dalrotia.ocg.standard.business.farecommon.util.ReadOnlyIterator;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * This iterator class is aimed at iterating on all possible journeys inside
 * of a <code>RecommendationGroup</code>. A recommendation group should be
 * viewed as a set of journeys. A journey is a combination of codeshare
 * proposed elements, one for each bound of the recommendation group.
 * In order to build the journey iterator, the system takes care of the special
 * consideration of excluded combinations, which is an optimization in the
 * memory-usage resulting from the explicit coding of exclusions rather than
 * the enumeration of the whole Cartesian product.
 *
 * Hence there are two levels of implementation to opt for. The decision is
 * taken according to some call arguments. We either implement an iterator
 * view out of a given <code>CombiningAvailabilitySolution</code>. This
 * out-filtering iteration will be created if the set of inclusive
 * combinations of the combining solution is empty or if the corresponding
 * areIndicesInclusive field is false.
 *
 * Otherwise, we keep on iterating on the underlying combining solution
 * combinations iterator, if there are already some combinations provided by
 * the combining solution (if this set of combinations is not empty and closed
 * in the sense that areIndicesInclusive==true). In this case we go directly
 * and iterate on the combinations set of the combining solution.
 *
 * @see JourneyObjectHelper
 * @see RecommendationGroup
 */
public class RecommendationGroupJourneyIterator extends ReadOnlyIterator
{
    
    private static final Logger s_logger = 
        LoggerFactory.getLogger(RecommendationGroupJourneyIterator.class);
    
    /**
     * Constructor: builds a journey iterator based on a given
     * availability solution.
     *
     * @param combiningAvailabilitySolution availability solution.
     */
    public RecommendationGroupJourneyIterator(
        CombiningAvailabilitySolution combiningAvailabilitySolution)
    {
        // Brief look at the variety of implementation resolutions:
        super(createAvailabilityJourneyIterator(combiningAvailabilitySolution));
    }
    
    /**
     * The idea is to create a conditional iterator on top of an iteration 
     * view on the proposed elements of the <code>RecommendationGroup</code>. 
     * The application of the conditional iterator enables selection of 
     * combinations which are really enabled to be iterate upon, among the 
     * whole set of identified combinations on each bound of the group.
     *
     * The conditional iterator therefore results in testing a subset of
     * the indexed journeys implied by the list of combinations.
     *
     * The approach is made quite simple by the use on top of a 
     * <code>ReadOnlyConditionalIterator</code>
     * 
     * @param combiningAvailabilitySolution availability solution.
     * 
     * @see ReadOnlyConditionalIterator
     */

    public static Iterator createAvailabilityJourneyIterator(
        CombiningAvailabilitySolution combiningAvailabilitySolution
        )
    {
        Iterator innerIterator = null;
        // The view is used when there are no listed combinations, or when the listed ones are
        // exclusions. Only an inclusive, non-empty list is already exactly the set of journeys.
        if(combiningAvailabilitySolution.isCombinationsEmpty() ||
            !combiningAvailabilitySolution.getAreCombinationsInclusive())
        {     
            // This is logged at warn level every time the view path is taken.
            s_logger.warn("Going via the implementation when " +
                "combining availability solution has fully " +
                "inclusive stuff defined (or even some excluded " +
                "combinations) - iteration on a VIEW on top of " +
                "CombiningAvailabilitySolution.");
            // 
            // Create the view iterator, which iterates over the possible
            // proposed elements (one per bound) of the
            // CombiningAvailabilitySolution.
            // 
            innerIterator =
                new RecoGroupJourneyViewIterator(
                    combiningAvailabilitySolution
                    );
        }
        else
        {
            // We are in the case where the combinatory process is closed
            // and a non-empty subset of indexed combinations.
            // The combinations iterator provided by
            // CombiningAvailabilitySolution is reused directly.
            //  
            innerIterator =
                combiningAvailabilitySolution.getCombinationsIterator();
        }
        // Either way, the wrapping ReadOnlyIterator receives a plain Iterator of journeys.
        return innerIterator;
    }

    
    /**
     * This iterator view offers an iteration over the journeys implied
     * by a recommendation group. It actually iterates on
     * a <code>CombiningAvailabilitySolution</code>  and returns journeys 
     * in the form of    <code>SingleAvailabilitySolution</code>s which
     * are just selected subsets of the proposed elements included in the
     * recommendation group: a journey is a combination of proposed elements
     * including all bounds.
     *
     * The iteration on the journey combinations is a Cartesian-product
     * parsing over the proposed elements within 
     * the combining availability solution.
     */
    private static class RecoGroupJourneyViewIterator
        extends ReadOnlyConditionalIterator
    {
        
        /** Creates a journey view iterator for a combining solution.
         * 
         * @param combiningAvailabilitySolution
         */
        RecoGroupJourneyViewIterator(
            CombiningAvailabilitySolution combiningAvailabilitySolution)
        {
            // The combination iterator yields the full Cartesian product. The condition then drops
            // journeys whose index tuple is among the exclusions. Both are built from the same
            // solution, so their bound indexing agrees.
            super(
                // 
                // This iterator iterates over the possible proposed
                // elements (one per bound) of the
                // CombiningAvailabilitySolution.
                // 
                new RecoGroupCombinationViewIterator(combiningAvailabilitySolution),
                new NonExcludedJourneyCondition(combiningAvailabilitySolution));
        }
        
    }
    
    /**
     * The idea is to iterate over all possible journeys implied
     * by a combining solution. This is basically an iteration on the 
     * Cartesian product of the set of proposed element groups in the
     * combining solution.
     * 
     */
    private static class RecoGroupCombinationViewIterator implements Iterator
    {
        
        /** This is the number of bounds to manage.
         * Thanks to this cache, we don't need to call 
         * <code>CombiningAvailabilitySolution.getElementsSize()</code> anymore.
         */
        private final int m_numberOfBounds;
        
        /** Each proposed element group from the combining availability
         *  solution is cached at construction time.
         * 
         * Thanks to this cache, we don't need to call the 
         * <code>CombiningAvailabilitySolution.getElementAt(int)</code> anymore.
         */
        private final ProposedElementGroup[] m_proposedElementGroupPerBound;
        
        /**
         * Q is the number of proposed elements groups.<br/>
         * This array keeps track of cumulative cardinality products: the
         * i-th position stores the number of possible combinations of the
         * bounds from i to Q-1.
         * Indeed, we have<br/>
         * <ul>
         * <li/>cartesianProduct(Q) = 1
         * <li/>cartesianProduct(i) = 
         *     cardinality_bound{i} * cartesianProduct(i+1)
         * <li/>cartesianProduct(0) = total number of combinations
         * </ul>
         *
         * We extend the array using further numBounds+1 which should be 1, so
         * that no conditional test for iteration over the last bound is 
         * needed. 
         */
        private final int m_cartesianProductGivenBoundsFixedUpTo[];
        
        /** For each bound, we cache the number of possible proposed elements. 
         * Thanks to this cache, we don't need to call
         * <code>ProposedElementGroup.getProposedElementsSize()</code>
         * anymore. 
         */
        private final int m_cardinalityForBound[];
                
        /** This is the next combination index. Managed internally to the
         *  next/hasNext methods.
         */
        private int m_currentComboIndex = 0;

        /**
         * Bounds are walked from last to first, so each product can use the one already computed
         * for the following bound. For example, cardinalities [3,2,4] give products [24,8,4,1]. An
         * empty group makes the total 0, so nothing is iterated. With zero bounds the total is 1,
         * yielding one journey with no elements.
         */
        RecoGroupCombinationViewIterator(
            CombiningAvailabilitySolution combiningAvailabilitySolution)
        {
            // Initialize cache variables.
            m_numberOfBounds = combiningAvailabilitySolution.getElementsSize();
            // 
            m_proposedElementGroupPerBound = 
                new ProposedElementGroup[m_numberOfBounds];
            // 
            m_cardinalityForBound = new int[m_numberOfBounds];
            // 
            m_cartesianProductGivenBoundsFixedUpTo = new int[m_numberOfBounds + 1];
            // This trailing 1 lets the divisor for the last bound be read without a special case.
            m_cartesianProductGivenBoundsFixedUpTo[m_numberOfBounds] = 1;
            // Cache loop..
            for (
                int boundIndex = m_numberOfBounds-1;
                boundIndex  >= 0;
                boundIndex--
                )
            {
                ProposedElementGroup elementsForBound = 
                    
                        combiningAvailabilitySolution.getElementAt(boundIndex);
                // A missing group for any bound is rejected here, before any iteration starts.
                if (elementsForBound == null)
                {
                    throw new IllegalArgumentException(
                        "Iteration on a combining availability " +
                            "solution that is not properly built.");
                }
                m_proposedElementGroupPerBound[boundIndex] =
                    elementsForBound;
                m_cardinalityForBound[boundIndex] =
                    elementsForBound.getProposedElementsSize();
                m_cartesianProductGivenBoundsFixedUpTo[boundIndex] =
                    m_cardinalityForBound[boundIndex] *
                    m_cartesianProductGivenBoundsFixedUpTo[boundIndex+1];
            }
        }

        /**{@inheritDoc}*/
        public boolean hasNext()
        {
            // Element 0 holds the total number of combinations, so iteration stops after exactly
            // that many journeys.
            return m_currentComboIndex < 
                m_cartesianProductGivenBoundsFixedUpTo[0];
        }
        
        /** {@inheritDoc}. */
        public Object next()
        {
            // Build the journey that corresponds to the current combination
            // index.
            //
            SingleAvailabilitySolution journeyView = 
                new SingleAvailabilitySolution();
            // Since the journey is actually a free-combination of indices, we
            // just go over the indicated properties of the combination to pick
            // out elements from the proposed elements groups.
            //
            for(
                int boundIndex = 0;
                boundIndex < m_numberOfBounds;
                boundIndex++)
            {
                // We compute this formula to extract the cardinality index.
                // We use a simple numbering rule, such that we implicitly
                // associate with a given tuple of indices the
                // corresponding integer: as we iterate on sequences of
                // increasing integers, this yields the iteration on all
                // index tuples in a quite straightforward way.
                //
                int remainderForBound =
                    (m_currentComboIndex %
                        m_cartesianProductGivenBoundsFixedUpTo[boundIndex]);
                //
                int elementIndexForBound =
                    (remainderForBound/m_cartesianProductGivenBoundsFixedUpTo[boundIndex+1]);
                // The index is decoded as a mixed-radix number, with the last bound varying
                // fastest. With products [24,8,4,1] and index 13: bound 0 gives 13%24=13 and
                // 13/8=1. Bound 1 gives 13%8=5 and 5/4=1. Bound 2 gives 13%4=1 and 1/1=1. The
                // tuple is (1,1,1), and 1*8+1*4+1 = 13.
                journeyView.addElement(
                        m_proposedElementGroupPerBound[boundIndex].
                            getProposedElementAt(elementIndexForBound)
                        );
            }
            // Postcrement along with the return operation..
            m_currentComboIndex++;
            // A new SingleAvailabilitySolution is built on each call. The index has already
            // advanced, so the next call decodes the following tuple.
            return journeyView;
        }
        
        /** Removal is not supported. */
        public void remove()
        {
            // Journeys are computed views, so there is nothing to remove from.
            throw new UnsupportedOperationException();        
        }        
    }
    
    /**
     * This condition is in charge of checking whether a journey is excluded or
     * not. The journey is represented by a list of combination indices. 
     * 
     * The inclusive state is handled at the higher level inside of instanciation
     * of the iterator-view. The condition class is therefore only devoted to
     * make sure, when wrapped by a ConditionalIterator, that the iteration
     * goes over "non-excluded" combinations of indexed elements.
     * 
     * We keep a lazy set of just excluded combinations (which is just a
     * collection of collections). When no such set is built, every journey
     * is shown.
     * 
     */
    private static class NonExcludedJourneyCondition 
        implements ReadOnlyConditionalIterator.IterationCondition 
    {
        /**
         * A null set means there are no exclusions. Otherwise it holds one index list per excluded
         * journey.
         */
        Set m_excludedCombinations;
        
        NonExcludedJourneyCondition(
           CombiningAvailabilitySolution combiningAvailabilitySolution)
        {
            // Collect the excluded combinations, if any.
            if(
                 !combiningAvailabilitySolution.isCombinationsEmpty() &&
                 !combiningAvailabilitySolution.getAreCombinationsInclusive()
                )
            {
               // The set is built only for a non-empty, non-inclusive list, which is the case
               // where the view must skip entries. An inclusive list never reaches this class
               // through createAvailabilityJourneyIterator.
               m_excludedCombinations = new HashSet();
               Iterator journeyIter =
                   combiningAvailabilitySolution.getCombinationsIterator();
               while(journeyIter.hasNext())
               {
                   SingleAvailabilitySolution anExcludedJourney =
                      (SingleAvailabilitySolution)journeyIter.next();
                   // First building a proper index for the journey.
                   //
                   List aJourneyComboId =
                       JourneyObjectHelper.
                           buildCombinationInternalIndices(anExcludedJourney);
                   // Index lists are compared by value. A journey counts as excluded when its
                   // built index list equals one stored here, and duplicates collapse.
                   m_excludedCombinations.add(aJourneyComboId);
               }
            }
        }
                
        /** This condition is a just a plain jump over excluded combinations. */
        public boolean isElementToBeShown(Object element)
        {
            // Identifying a journey requires the extraction of its
            // combination indices.
            //
            if(m_excludedCombinations == null)
            {
                // With no exclusions, every Cartesian combination is shown.
                return true;
            }
            SingleAvailabilitySolution journeyInfo =
                (SingleAvailabilitySolution)element;
            // The index is built with the same helper used for the exclusions, so equal journeys
            // yield equal lists and the lookup matches.
            List comboId = 
                JourneyObjectHelper.buildCombinationInternalIndices(journeyInfo);
            return !m_excludedCombinations.contains(comboId);
        }
               
       
    }
    
    

}
