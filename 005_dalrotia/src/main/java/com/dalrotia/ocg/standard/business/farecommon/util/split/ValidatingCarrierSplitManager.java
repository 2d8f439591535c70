package com.dalrotia.ocg.standard.business.farecommon.util.split;

import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.FunctionalLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Works out which persisted validating carriers can be kept for a split faring result. The
 * segment-to-element mapping is built lazily, once per instance.
 */
public class ValidatingCarrierSplitManager {

	/**
	 * In full round trip mode every carrier is stored under this key, so the map keeps only the
	 * last carrier read.
	 */
	private static Integer FULL_RT_ID = -1;

	public static final String TAG_ELEMENT_ID = "ELEMENT_ID";

	/** The full itinerary */
	private Itinerary m_requestedItinerary = null;

	/** Flag indicating if the split is done over the entire round trip */
	private boolean m_isFullRoundTrip = false;

	/** The persisted list of validating carrier per element */
	private Map m_validatingCarrierPerElement = null;

	/** The list of segments per element */
	private Map m_segmentsPerElement = null;

	/** Flag indicating whether we already created the mapping between the elementIds and their segmentIds */
	private boolean m_isSegmentMappingInitialized = false;

	/**
	 * Initializes itinerary and list of persisted validating carriers.
	 */
	public ValidatingCarrierSplitManager(DataMap splitInfoDM, Itinerary requestedItinerary) {
		m_requestedItinerary = requestedItinerary;

		if (splitInfoDM.isThere("IS_FULL_ROUND_TRIP")) {
			m_isFullRoundTrip = splitInfoDM.getBoolean("IS_FULL_ROUND_TRIP");
		}

		// Must follow reading IS_FULL_ROUND_TRIP, because that flag decides which key each carrier
		// is stored under.
		initializeValidatingCarriers(splitInfoDM.getAsDataList("LIST_VALIDATING_CARRIER"));
	}

	/**
	 * Maps the persisted {@linkplain #m_validatingCarrierPerElement validating carriers}
	 * per {@linkplain #TAG_ELEMENT_ID elementId}.
	 *
	 * @param listValidatingCarrier elementIds mapped to the validating carriers.
	 */
	private void initializeValidatingCarriers(DataList listValidatingCarrier) {
		// A repeated element id overwrites the earlier carrier.
		m_validatingCarrierPerElement = new HashMap(listValidatingCarrier.size());
		for (int vcIdx = 0; vcIdx < listValidatingCarrier.size(); vcIdx++) {
			DataMap validatingCarrierDM = listValidatingCarrier.getDataMapAt(vcIdx);
			Integer elemId = m_isFullRoundTrip ? FULL_RT_ID : validatingCarrierDM.getInteger(TAG_ELEMENT_ID);
			String validatingCarrier = validatingCarrierDM.getString("VALIDATING_CARRIER");
			m_validatingCarrierPerElement.put(elemId, validatingCarrier);
		}
	}

	/**
	 * Initializes the mapping between the {@linkplain com.dalrotia.ocg.standard.business.farecommon.entity.Element elementIds}
     * and their full list of {@linkplain Segment segmentIds} belonging to the elements.
	 */
	private void initializeSegmentMapping() {
		// Maps element id to the set of its segment ids, stored as Integers so they match the ids
		// in the split lists.
		List elements = m_requestedItinerary.getElements();
		m_segmentsPerElement = new HashMap(elements.size());
		for (int elemIdx = 0; elemIdx < elements.size(); elemIdx++) {
			Element elem = (Element) elements.get(elemIdx);
			Segment[] segments = elem.getSegments();
			Set segmentSet = new HashSet();
			for (int segIdx = 0; segIdx < segments.length; segIdx++) {
				segmentSet.add(segments[segIdx].getId());
			}
			m_segmentsPerElement.put(elem.getId(), segmentSet);
		}

		m_isSegmentMappingInitialized = true;
	}

	 /**
	  * Determines the list of validating carriers used by the split faring list.
	  *
	  * @param listAirSegmentDisplayNumbers list of air segment ids indicating which segments are part of the split faring list.
	  *
	  * @return The list of Validating Carriers as used by the split faring list. A portion of the split faring list
	  * 		without a unique validating carrier gets "NO_VALIDATING_CARRIER"; the list is empty when none is kept.
	  */
	public List getValidatingCarriersForSplitFaring(List listAirSegmentDisplayNumbers) {
		// Three cases. With no split list, the answer comes from all elements. Outside full round
		// trip mode, each portion gets one entry. In full round trip mode the result is always
		// empty.
		List validatingCarriers = new ArrayList();
		boolean logVCRemovalWarning = false;

		if (listAirSegmentDisplayNumbers == null || listAirSegmentDisplayNumbers.isEmpty()) {
			// No split faring. We return a list of distinct validating carriers for all elements. If no validating
			// carrier exists at all, we return an empty list. If there is a unique validating carrier, we return it.
			// If there are multiples validating carriers, we return an empty list and flag a VC Removal Warning.
			String[] distinctValidatingCarriers = getDistinctValidatingCarriersForAllElements();
			if (distinctValidatingCarriers.length == 1) {
				validatingCarriers.add(distinctValidatingCarriers[0]);
			} else {
				logVCRemovalWarning = distinctValidatingCarriers.length > 1;
			}
		} else if (!m_isFullRoundTrip) {
			if (!m_isSegmentMappingInitialized) {
				initializeSegmentMapping();
			}

			boolean atLeastOneVCKept = false;
			// Each portion contributes either its single carrier or "NO_VALIDATING_CARRIER", in
			// portion order.
			for (int i=0; i<listAirSegmentDisplayNumbers.size(); i++) {
				List airSegmentDisplayNumbers = (List)listAirSegmentDisplayNumbers.get(i);
				List fullyCoveredElementIds = getElementIdsIfNoSplit(airSegmentDisplayNumbers);

				// An empty result means the portion covers at least one element only partly.
				boolean isSplit = fullyCoveredElementIds.size() == 0;
				if (isSplit) {
					logVCRemovalWarning = true;
					// For a one-way itinerary the loop stops here and keeps the entries gathered
					// so far. Otherwise the portion gets a placeholder.
					if (isOneWay()) {
						break;
					} else {
						validatingCarriers.add("NO_VALIDATING_CARRIER");
						continue;
					}
				}

				String[] distinctValidatingCarriers = getDistinctValidatingCarriersForElements(fullyCoveredElementIds);

				// we track if at least one choice could have been kept.
				// Else we return an empty list.
				if (distinctValidatingCarriers.length == 1) {
					validatingCarriers.add(distinctValidatingCarriers[0]);
					atLeastOneVCKept = true;
				} else {
					logVCRemovalWarning = distinctValidatingCarriers.length > 1;
					validatingCarriers.add("NO_VALIDATING_CARRIER");
				}
			}

			// When every portion got the placeholder, the result is empty rather than a list of
			// placeholders.
			if (!atLeastOneVCKept) {
				validatingCarriers.clear();
			}
		} else {
			// We couldn't keep any of the split faring list's validating carriers and therefore return an empty list.
			logVCRemovalWarning = hasValidatingCariers();
		}

		// Logged at most once per call, however many portions lost their carrier.
		if (logVCRemovalWarning) {logValidatingCarrierRemoval();}
		return validatingCarriers;
	}

	/**
	 * Checks if the given list of segmentIds forms a full element.
	 *
	 * @param airSegmentDisplayNumbers list of segmentIds belonging to a (full) element
	 *
	 * @return The list of elementIds for which all segments are part of the given list of segmentIds.
	 */
	private List getElementIdsIfNoSplit(List airSegmentDisplayNumbers) {
		// Returns the elements touched by the list, in order, only when each one is fully covered;
		// otherwise it returns an empty list. With element 1 = {1,2} and element 2 = {3}, [1,2,3]
		// gives [1,2] and [1,3] gives [].
		List fullyCoveredElementIds = new ArrayList();
		Set allSegmentsOfCurrentElement = new HashSet();
		for (int j=0; j<airSegmentDisplayNumbers.size(); j++)
		{
			Integer segmentId = (Integer)airSegmentDisplayNumbers.get(j);
			// Only the most recently checked element is remembered. An element whose segments are
			// interleaved with another element's is checked and added again; the carrier lookup
			// uses a set, so such duplicates are harmless.
			if (allSegmentsOfCurrentElement.contains(segmentId)) {
				continue;
			}

			Integer currentElemId = getElementIdForSegmentId(segmentId);
			allSegmentsOfCurrentElement = getSegmentIdsForElementId(currentElemId);

			// each time we're >=1 element over, we test if the current element is fully covered by the split faring
			// list. If not, we can cancel the validating carriers because one segment of split faring is insufficient.
			if (!airSegmentDisplayNumbers.containsAll(allSegmentsOfCurrentElement)) {
				fullyCoveredElementIds.clear();
				break;
			}

			fullyCoveredElementIds.add(currentElemId);
		}

		return fullyCoveredElementIds;
	}

	/**
	 * Returns the elementId for the given segmentId.
	 *
	 * @param segmentId the segment id whose parentelement id is queried
	 *
	 * @return The parent elementId of the given segmentId or <code>null</code> if the segmentId is unknown.
	 */
	private Integer getElementIdForSegmentId(Integer segmentId) {
		Integer elemId = null;
		// Scans every element on each lookup; the first element containing the segment wins.
		for(Iterator elemIdIter = m_segmentsPerElement.keySet().iterator(); elemIdIter.hasNext();) {
			Integer anElemId = (Integer)elemIdIter.next();
			if (((Set)m_segmentsPerElement.get(anElemId)).contains(segmentId)) {
				elemId = anElemId;
				break;
			}
		}
		return elemId;
	}

	/**
	 * Returns the hierarchy of segmentIds for a given elementId.
	 *
	 * @param elementId the elementId whose segmentIds are queried
	 *
	 * @return Set of the segmentIds belonging to the given elementId or <code>null</code> when the element is unknown.
	 */
	private Set getSegmentIdsForElementId(Integer elementId) {
		return (Set)m_segmentsPerElement.get(elementId);
	}

	/**
	 * Returns a distinct list of validating carriers for each element over the entire itinerary.
	 * No duplicates.
	 *
	 * @return The distinct list of validating carriers across all elements of the given itinerary.
	 */
	private String[] getDistinctValidatingCarriersForAllElements() {
		Set distinctVCs= new HashSet();
		Collection allVCs = m_validatingCarrierPerElement.values();
		distinctVCs.addAll(allVCs);
		// The array order is unspecified; callers only take a value when the array holds exactly
		// one carrier.
		return (String[])distinctVCs.toArray(new String[distinctVCs.size()]);
	}

	/**
	 * Returns a distinct list of validating carriers belonging to the given elementIds.
	 * No duplicates.
	 *
	 * @param elementIds list of elements whose validating carriers we want to use
	 *
	 * @return a distinct list of validating carriers belonging to the given
	 *         elementIds. Duplicates or missing validating carriers are ignored implicitly.
	 */
	private String[] getDistinctValidatingCarriersForElements(List elementIds) {
		Set distinctVCs = new HashSet();
		for(Iterator elemIdIter = elementIds.iterator();elemIdIter.hasNext();) {
			Integer elemId = (Integer)elemIdIter.next();
			// Elements with no persisted carrier add nothing, so they cannot make a portion
			// ambiguous.
			if (m_validatingCarrierPerElement.containsKey(elemId)) {
				distinctVCs.add(m_validatingCarrierPerElement.get(elemId));
			}
		}
		return (String[])distinctVCs.toArray(new String[distinctVCs.size()]);
	}

	/**
	 * Simple helper method to check if we have validating carriers at all.
	 *
	 * @return <code>true</code> iff we have a validating carrier rule for at least one element.
	 */
	private boolean hasValidatingCariers() {
		return (m_validatingCarrierPerElement != null && m_validatingCarrierPerElement.size() > 0);
	}

	/**
	 * Simple helper method that logs the removal of validating carriers caused by split faring.
	 */
	private void logValidatingCarrierRemoval() {
		FunctionalLogger.log(
			this, 6, "Faring", -1,
			"Split faring required (partial) removal of Validating Carriers."
		);
	}

	/**
	 * Determines whether the current requested itinerary is a one way or not.
	 *
	 * @return true if the requested itinerary has only one element, implying it's a one wayflight
	 */
	private boolean isOneWay(){
		// One element is treated as one way.
		return m_requestedItinerary.getElements().size() == 1;
	}


}
