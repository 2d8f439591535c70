package com.dalrotia.ocg.standard.business.faredriven.filler;

import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.CombiningAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.SingleAvailabilitySolution;
import com.dalrotia.ocg.standard.access.interfaces.masterpricer.MasterPricerResponse;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.farecommon.util.CabinFromRBDResolver;
import com.dalrotia.ocg.standard.business.middleware.context.CommandContext;
import com.dalrotia.ocg.standard.util.fare.IdentityHashSet;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Encapsulate the combination information contained in a recommendation context.
 */
public class RecommendationCombinationInfo {

  /** Number of bounds corresponding to this recommendation */
  protected int m_numberOfBounds;

  /** The set of AvailabilityElementInfo objects that are referenced in this recommendation per bound */
  protected Set[] m_availabilityElementInfoPerBound;

  /**
   * The set of AvailabilityElementInfo objects that are referenced in this recommendation is partitioned
   * by day, departure date and date of return used key class DayProposalDateCombinationKey. Then for each
   * DayProposalDateCombinationKey value is a CombiningAvailabilitySolution whose components are the individual
   * combinations compatible with the dates described by the key.
   */
  protected Map m_datePartitioning;

  /** Flag indicating a description of proposal is related only to the air elements.*/
  protected static final String S_SEGMENT_QUALIFIER = "S";

  /** Cabin resolution mechanism */
  protected final CabinFromRBDResolver m_rbdSolver;

  /** CommandContext that describes the ongoing process */
  protected final CommandContext m_commandContext;

  /**
   * Constructor.
   * @param recoGroupIndex The index of the group of combination we'd like to describe.
   * @param response Response of the pricing process.
   * @param elementDictionary Collection of the resolved stubs.
   * @param airElementAvailCache Air cache used in case the API is reusing a proposal.
   * @param commandContext CommandContext that describes the ongoing process
   * @param rbdSolver Cabin resolution mechanism
   * @throws FareInvalidConfigException If a response element internal validation fails;
   */
  @SuppressWarnings("unchecked")
  public RecommendationCombinationInfo(
    int recoGroupIndex,
    MasterPricerResponse response,
    Map[] elementDictionary,
    List airElementAvailCache,
    CommandContext commandContext, CabinFromRBDResolver rbdSolver)
    throws FareInvalidConfigException {

    m_rbdSolver = rbdSolver;
    m_commandContext = commandContext;
    // There is one dictionary map per bound, so the array length fixes the bound count used for
    // every combination.
    m_numberOfBounds = elementDictionary.length;

    // Keeping dayPartitioning gives the convenience of delegating this responsibility to mapping
    // operation, but care must be taken nothing got messed with the keys once in the map
    m_datePartitioning = new HashMap();
    m_availabilityElementInfoPerBound = new Set[m_numberOfBounds];
    for (int boundIndex = 0; boundIndex < m_numberOfBounds; boundIndex++) {
      // An identityHashSet is used instead of a classic hashset because two AvailabilityElementInfo
      // even if the are "similar" can be congruent and different (having a different fare family might
      // need those objects to be resolved on the other hand we can't use different hasCodes for those
      // objects.
      m_availabilityElementInfoPerBound[boundIndex] = new IdentityHashSet();
    }
    // Skipped combinations still use up an index, so combination indexes are not consecutive among
    // the kept ones.
    int numberOfCombinations = response.getNumberOfRecommendationGroupSegmentFlightRef(recoGroupIndex);
    for (int combinationIndex = 0; combinationIndex < numberOfCombinations; combinationIndex++) {

      // 1. build an AvailJourneyInfo description from the segmentFlightRef
      SingleAvailabilitySolution availJourneyInfo = new SingleAvailabilitySolution();
      // Collection containing departure days of every AvailabilityElementInfo
      // contained in this recommendation.
      List dateList = new ArrayList(m_numberOfBounds);
      // Only the qualifier of reference 0 is read, and it decides whether the whole combination,
      // across all bounds, is kept.
      String refQualifier =
        response.getRecommendationFlightSegmentRefQualifier(recoGroupIndex, combinationIndex, 0);

      // Handle solution with S qualifier only, discard those with P
      // qualifier. They are composed of schedule descriptions that are
      // only orientation whereas the S group are presented as proposals
      if (S_SEGMENT_QUALIFIER.equals(refQualifier)) {
        for (int boundIndex = 0; boundIndex < m_numberOfBounds; boundIndex++) {

          AvailabilityElementInfo availElementInfo =
            createAirAvailabilityElementInfo(
              recoGroupIndex,
              response,
              elementDictionary,
              airElementAvailCache,
              boundIndex,
              combinationIndex);
          // add this element to the description of this combination.
          availJourneyInfo.addElement(availElementInfo);
          // add the departure date of this element to the dateList, this list of date will be used later to find a DateCombination
          // suiting this combination.
          Date startDateForBound = availElementInfo.getSegmentAt(0).getSegment().getStartDate();
          dateList.add(startDateForBound);
          // add this newly check and added elements to bound set of combinations, this will be used in further
          // analysis for availibility check.
          m_availabilityElementInfoPerBound[boundIndex].add(availElementInfo);
        }
        // The key is the ordered list of per-bound departure dates. Combinations with the same
        // outbound and inbound dates share one CombiningAvailabilitySolution. Swapping the two
        // dates gives a different key.
        DayProposalDateCombinationKey dateIdentifier = new DayProposalDateCombinationKey(dateList);
        // 2. Add to combination
        CombiningAvailabilitySolution combiningAvailabilitySolution =
          (CombiningAvailabilitySolution) m_datePartitioning.get(dateIdentifier);
        if (combiningAvailabilitySolution == null) {
          combiningAvailabilitySolution = new CombiningAvailabilitySolution();
          // The inclusive flag is set only when a date key is first seen. Later combinations with
          // the same key are added to that solution.
          combiningAvailabilitySolution.setAreCombinationsInclusive(true);
          m_datePartitioning.put(dateIdentifier, combiningAvailabilitySolution);
        }

        combiningAvailabilitySolution.addCombination(availJourneyInfo);
      } // end if
    } // end for
  }

  /**
   * @return Returns an iterator over the date combination keys of the date partitioning.
   */
  public Iterator getDateCombinationIterator() {
    // The map is a HashMap, so date keys come back in no particular order.
    return m_datePartitioning.keySet().iterator();
  }

  /**
   * @param dateComboKey Key value refering to a unique CombiningAvailabilitySolution within the datePartitioning.
   * @return Returns the CombinationAvailabilitySolution matching dateComboKey value.
   */
  public CombiningAvailabilitySolution getCombiningAvailabilitySolutionForDateCombinationKey(DayProposalDateCombinationKey dateComboKey) {
    return (CombiningAvailabilitySolution) m_datePartitioning.get(dateComboKey);
  }

  /**
   * @param boundIndex Integer representing the index of the bound of interest
   * @return Returns the iterator of all the set of AvailabilityElements set related to this bound in this combination.
   */
  public Iterator getElementIteratorForBound(int boundIndex) {
    // boundIndex must be between 0 and the bound count minus 1, or ArrayIndexOutOfBoundsException
    // is thrown.
    return m_availabilityElementInfoPerBound[boundIndex].iterator();
  }

  /**
   * @param recoGroupIndex integer representing the group of recommendation we're currently scanning
   * @param response Response of the pricing process.
   * @param elementDictionary Dictionary of stubs.
   * @param airElementAvailCache Availability cache of AvailabilityElementInfo (in case we're resuing a proposal again).
   * @param boundIndex integer describing the current bound of interest
   * @param combinationIndex integer describing the segmentInfo group index of interest
   * @return An AvailabilityElementInfo right out of the response for the given bound and combination
   * @throws FareInvalidConfigException Raised if an unexpected response from the API is detected.
   */
  protected AvailabilityElementInfo createAirAvailabilityElementInfo(
    int recoGroupIndex,
    MasterPricerResponse response,
    Map[] elementDictionary,
    List airElementAvailCache,
    int boundIndex,
    int combinationIndex)
    throws FareInvalidConfigException {

    AvailabilityElementInfo availElementInfo = null;
    // The reference is parsed to an int and autoboxed to Integer for the lookup, so the bound's
    // dictionary must be keyed by Integer. A String key would never match and would yield null. A
    // non-numeric reference throws NumberFormatException.
    int refIdForBound =
      Integer.parseInt(response.getRecommendationFlightSegmentRefNumber(recoGroupIndex, combinationIndex, boundIndex));
    availElementInfo = (AvailabilityElementInfo) elementDictionary[boundIndex].get(refIdForBound);

    return availElementInfo;

  }

  /**
   * @param response Response of the pricing process.
   * @param recoGroupIndex integer representing the group of recommendation we're currently scanning.
   * @return Data providing:<br>
   * The number of "air only" (ie having the qualifier "S") segment flight reference within the value of i^th recommendation
   * group.
   */
  protected static int getNumberOfSegmentFlightRefWithSQualifier(MasterPricerResponse response, int recoGroupIndex) {
    int count = 0;
    for (int i0 = 0; i0 < response.getNumberOfRecommendationGroupSegmentFlightRef(recoGroupIndex); i0++) {

      // Handle solution with S qualifier only, discard those with P qualifier
      // They are composed of schedule descriptions that are only
      // orientation whereas the S group are presented as proposals
      if (S_SEGMENT_QUALIFIER.equals(response.getRecommendationFlightSegmentRefQualifier(recoGroupIndex, i0, 0))) {
        count++;
      }
    }
    return count;
  }
}
