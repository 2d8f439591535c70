/*
 * Gives each proposed segment in a subsequent query's result a reference that fits with a previous
 * result. At construction it reads the previous LIST_RECOMMENDATION to create one map per
 * requested segment. It also seeds a counter per segment just above the highest reference already
 * used. For each proposed segment, getProposedSegmentRefToMap first narrows the previous proposed
 * segments by AND-ing bit sets from the shared SetOfFact, one criterion at a time, and reuses a
 * surviving previous reference. When none survives it takes the next counter value, and every
 * decision is recorded in the per-segment maps that getNewProposedSegmentRefMap exposes.
 */
package com.dalrotia.ocg.standard.business.riogrande.api.subsequentquery;

import com.dalrotia.ocg.standard.business.farecommon.rulesmanagement.fact.Fact;
import com.dalrotia.ocg.standard.business.farecommon.util.BitSetUtils;
import com.dalrotia.ocg.standard.business.riogrande.api.FlightIndexResult;
import com.dalrotia.ocg.standard.business.riogrande.api.fact.SetOfFact;
import com.dalrotia.ocg.standard.business.riogrande.api.matchingcriteria.SegmentValuesToMatch;
import com.dalrotia.ocg.standard.business.riogrande.api.matchingcriteria.ValuesToMatch;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.util.BitSet;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SubsequentFlightIndexResult extends FlightIndexResult
{
//	Set of facts built from the previous results
	private SetOfFact m_setOfFact;

//	New proposed segment references
	private Map[] m_newProposedSegmentRefMap;

//	Counters for each requested segment index
	private int[] m_proposedSegmentRefCounters;

	/**
	 * The superclass constructor runs first. After it, the fact set is stored and the maps and
	 * counters are built from the previous results, so they exist before any reference is mapped.
	 */
	public SubsequentFlightIndexResult(DataMap inMap, DataMap resultMap, DataMap previousResults, SetOfFact setOfFact)
	{
		super(inMap, resultMap);
		m_setOfFact = setOfFact;
		initialize(previousResults);
	}

	private void initialize(DataMap previousResults)
	{
		DataList listRecommendation = previousResults.getDataList("LIST_RECOMMENDATION");
		// The count of requested segments comes from the first previous recommendation alone. The
		// code therefore needs at least one previous recommendation, and it treats that count as
		// holding for all of them.
		final int numberOfRequestedSegments = listRecommendation.getDataMapAt(0).getDataList("REQUESTED_SEGMENT").size();
		// Index i holds the mappings for requested segment i, keyed by the reference the engine
		// returned and giving the reference that was assigned.
		m_newProposedSegmentRefMap = new HashMap[numberOfRequestedSegments];
		for (int regSegmentIndex = 0 ; regSegmentIndex < numberOfRequestedSegments ; regSegmentIndex++)
		{
			m_newProposedSegmentRefMap[regSegmentIndex] = new HashMap();
		}
		// The counters must be seeded here, before the first call to getProposedSegmentRefToMap,
		// or new references could collide with previous ones.
		initializeCountersFromPreviousResults(listRecommendation, numberOfRequestedSegments);
	}
	
	private void initializeCountersFromPreviousResults(DataList listRecommendation,
			final int numberOfRequestedSegments) {
		Log.info(this, "initializeCountersFromPreviousResults(DataList listRecommendation, int numberOfRequestedSegments)");
//		For each requested segment looking for the biggest proposed segment reference.
//		The goal is not to start the numbering from 1 with all the previous proposed segment references.
		m_proposedSegmentRefCounters = new int[numberOfRequestedSegments];
		for (int regSegmentIndex = 0 ; regSegmentIndex < numberOfRequestedSegments ; regSegmentIndex++)
		{
			m_proposedSegmentRefCounters[regSegmentIndex] = 0;
		}
		// Keeps the maximum reference per requested segment across all previous recommendations.
		// For example, references 3, 5 and 2 for segment 0 leave 5, and the increment below turns
		// it into 6.
		for (int recoIndex = 0 ; recoIndex < listRecommendation.size() ; recoIndex++)
		{
			DataMap recommendation = listRecommendation.getDataMapAt(recoIndex);
			DataList listRequestedSegment = recommendation.getDataList("REQUESTED_SEGMENT");
			for (int reqSegmentIndex = 0 ; reqSegmentIndex < listRequestedSegment.size() ; reqSegmentIndex++)
			{
				DataMap requestedSegment = listRequestedSegment.getDataMapAt(reqSegmentIndex);
				int proposedSegmentRef = requestedSegment.getInteger("PROPOSED_SEGMENT_REF");
				if (proposedSegmentRef > m_proposedSegmentRefCounters[reqSegmentIndex])
				{
					m_proposedSegmentRefCounters[reqSegmentIndex] = proposedSegmentRef;
				}
			}
		}
		for (int regSegmentIndex = 0 ; regSegmentIndex < numberOfRequestedSegments ; regSegmentIndex++)
		{
//			The next free reference is one above the biggest one found
			m_proposedSegmentRefCounters[regSegmentIndex]++;
		}
	}

	/**
	 * Bit positions in each fact's result stand for previous proposed segment references that
	 * match one value. Elapsed flight time, majority carrier and segment count are tested first,
	 * then each flight segment's criteria, and each step is AND-ed into one set. The surviving bit
	 * chosen by BitSetUtils is returned as the previous reference, or null when nothing survives.
	 */
	private Integer getPreviousProposedSegmentRef(int requestedSegmentIndex, ValuesToMatch valuesToMatch) {
		
		Log.info(this, "getPreviousProposedSegmentRef(int requestedSegmentIndex, ValuesToMatch valuesToMatch)");
		
		Integer previousProposedSegmentRef = null;
		
		Fact[] elapsedFlightTimeFact = m_setOfFact.getElapsedFlightTimeFact();
		Integer elapsedFlightTime = valuesToMatch.getElapsedFlightTime();
		BitSet matchingCodes = elapsedFlightTimeFact[requestedSegmentIndex].getMatchingCodes(elapsedFlightTime);
		// Comparing with a freshly created BitSet is an emptiness test, so the narrower criteria
		// are checked only while some candidate remains.
		if (!matchingCodes.equals(new BitSet()))
		{
			Fact[] majorityCarrierFact = m_setOfFact.getMajorityCarrierFact();
			String majorityCarrier = valuesToMatch.getMajorityCarrier();
			BitSet majorityCarrierMatchingCodes = majorityCarrierFact[requestedSegmentIndex].getMatchingCodes(majorityCarrier);
			matchingCodes.and(majorityCarrierMatchingCodes);
			if (!matchingCodes.equals(new BitSet()))
			{
				Fact[] numberOfSegmentFact = m_setOfFact.getNumberOfSegmentsFact();
				Integer numberOfSegment = valuesToMatch.getNumberOfSegment();
				BitSet numberOfSegmentMatchingCodes = numberOfSegmentFact[requestedSegmentIndex].getMatchingCodes(numberOfSegment);
				matchingCodes.and(numberOfSegmentMatchingCodes);
				if (!matchingCodes.equals(new BitSet()))
				{
					// The six per-segment fact lists are walked in step with the segment values,
					// so the n-th fact of each list applies to the n-th flight segment. Each list
					// needs at least as many entries as there are segments.
					Iterator segmentValuesToMatchIterator = valuesToMatch.getSegmentValuesToMatchIterator();
					List[] listBLocationDateFactArray = m_setOfFact.getListBLocationDateFact();
					List[] listELocationDateFactArray = m_setOfFact.getListELocationDateFact();
					List[] listBLocationFactArray = m_setOfFact.getListBLocationFact();
					List[] listELocationFactArray = m_setOfFact.getListELocationFact();
					List[] listFlightNumberFactArray = m_setOfFact.getListFlightNumberFact();
					List[] listAirlineFactArray = m_setOfFact.getListAirlineFact();
					List listBLocationDateFact = listBLocationDateFactArray[requestedSegmentIndex];
					List listELocationDateFact = listELocationDateFactArray[requestedSegmentIndex];
					List listBLocationFact = listBLocationFactArray[requestedSegmentIndex];
					List listELocationFact = listELocationFactArray[requestedSegmentIndex];
					List listFlightNumberFact = listFlightNumberFactArray[requestedSegmentIndex];
					List listAirlineFact = listAirlineFactArray[requestedSegmentIndex];
					Iterator bLocationDateFactIterator = listBLocationDateFact.iterator();
					Iterator eLocationDateFactIterator = listELocationDateFact.iterator();
					Iterator bLocationFactIterator = listBLocationFact.iterator();
					Iterator eLocationFactIterator = listELocationFact.iterator();
					Iterator flightNumberFactIterator = listFlightNumberFact.iterator();
					Iterator airlineFactIterator = listAirlineFact.iterator();

					while (segmentValuesToMatchIterator.hasNext())
					{
						SegmentValuesToMatch segmentValuesToMatch = (SegmentValuesToMatch)segmentValuesToMatchIterator.next();
						Fact segmentCriterionFact = (Fact)bLocationDateFactIterator.next();
						Date bLocationDate = segmentValuesToMatch.getBLocationDate();
						BitSet segmentCriterionMatchingCodes = segmentCriterionFact.getMatchingCodes(bLocationDate);
						matchingCodes.and(segmentCriterionMatchingCodes);
						if (matchingCodes.equals(new BitSet()))
						{
							// Breaking leaves the set empty, so the check after the loop yields
							// null.
							break;
						}
						
						segmentCriterionFact = (Fact)eLocationDateFactIterator.next();
						Date eLocationDate = segmentValuesToMatch.getELocationDate();
						segmentCriterionMatchingCodes = segmentCriterionFact.getMatchingCodes(eLocationDate);
						matchingCodes.and(segmentCriterionMatchingCodes);
						if (matchingCodes.equals(new BitSet()))
						{
							break;
						}
						
						segmentCriterionFact = (Fact)bLocationFactIterator.next();
						String bLocation = segmentValuesToMatch.getBLocation();
						segmentCriterionMatchingCodes = segmentCriterionFact.getMatchingCodes(bLocation);
						matchingCodes.and(segmentCriterionMatchingCodes);
						if (matchingCodes.equals(new BitSet()))
						{
							break;
						}
						
						segmentCriterionFact = (Fact)eLocationFactIterator.next();
						String eLocation = segmentValuesToMatch.getELocation();
						segmentCriterionMatchingCodes = segmentCriterionFact.getMatchingCodes(eLocation);
						// Location, flight number and airline have no early exit. An emptied set
						// is still caught by the next segment's date test or by the check after
						// the loop.
						matchingCodes.and(segmentCriterionMatchingCodes);
						
						segmentCriterionFact = (Fact)flightNumberFactIterator.next();
						String flightNumber = segmentValuesToMatch.getFlightNumber();
						segmentCriterionMatchingCodes = segmentCriterionFact.getMatchingCodes(flightNumber);
						matchingCodes.and(segmentCriterionMatchingCodes);
						
						segmentCriterionFact = (Fact)airlineFactIterator.next();
						String airline = segmentValuesToMatch.getAirline();
						segmentCriterionMatchingCodes = segmentCriterionFact.getMatchingCodes(airline);
						matchingCodes.and(segmentCriterionMatchingCodes);
					}

					if (!matchingCodes.equals(new BitSet()))
					{
						previousProposedSegmentRef = BitSetUtils.getMostImportantMatchingIndex(matchingCodes);
					}
				}
			}
		}
		return previousProposedSegmentRef;
	}

	/**
	 * A match reuses the previous reference and leaves the counter alone. Otherwise the counter
	 * value is handed out and then advanced. For example, with the counter at 6 and no match, 6 is
	 * returned and the counter becomes 7, while a match on previous reference 3 returns 3. If the
	 * same engine reference is mapped twice, the later put replaces the earlier entry.
	 */
	@Override
	protected Integer getProposedSegmentRefToMap(Integer apiProposedSegmentRef, int requestedSegmentIndex, ValuesToMatch valuesToMatch) {
		Log.info(this, "getProposedSegmentRefToMap(Integer apiProposedSegmentRef, int requestedSegmentIndex, ValuesToMatch valuesToMatch)");
//		Try to retrieve the previous proposed segment reference if one of the previous proposed segment matches the proposed segment in the subsequent query.
		Integer previousProposedSegmentRef = getPreviousProposedSegmentRef(requestedSegmentIndex, valuesToMatch);
		Integer proposedSegmentRefToMap = null;
		if (previousProposedSegmentRef != null)
		{
			if (Log.getLogLevel(this) <= 20000)
			{
				StringBuffer msg = new StringBuffer();
				msg.append("For requested segment #");
				// Adding one makes the segment number one-based in the log.
				msg.append(requestedSegmentIndex + 1);
				msg.append(", the proposed segment #");
				msg.append(apiProposedSegmentRef);
				msg.append(" from current subsequent MP matches the proposed segment #");
				msg.append(previousProposedSegmentRef);
				msg.append(" from previous MP.");
				Log.info(this, msg);
			}
			proposedSegmentRefToMap = previousProposedSegmentRef;
		}
//		Otherwise retrieves the next available number (!= from the previous MP)
		else
		{
			proposedSegmentRefToMap = m_proposedSegmentRefCounters[requestedSegmentIndex];
			m_proposedSegmentRefCounters[requestedSegmentIndex]++;
		}
//		Add the entry in the map
		m_newProposedSegmentRefMap[requestedSegmentIndex].put(apiProposedSegmentRef, proposedSegmentRefToMap);
		return proposedSegmentRefToMap;
	}
	
	/**
	 * Returns the internal array itself, so the caller sees mappings added after this call.
	 */
	public Map[] getNewProposedSegmentRefMap() {
		return m_newProposedSegmentRefMap;
	}
}
