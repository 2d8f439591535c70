/*
 * Adapts recommendation conversion to a subsequent query so that its results merge with a previous
 * result. New recommendation numbers start after the previous list, and proposed-segment
 * references in reference details are rewritten through the per-segment maps supplied at
 * construction. A recommendation whose references all match one previous recommendation is found
 * through the SetOfFact bit sets. removePreviousReco drops that previous recommendation from the
 * previous results and counts it, and the count is logged after fromAPIFormat.
 */
package com.dalrotia.ocg.standard.business.riogrande.api.subsequentquery;

import com.dalrotia.ocg.standard.business.farecommon.rulesmanagement.fact.Fact;
import com.dalrotia.ocg.standard.business.farecommon.util.BitSetUtils;
import com.dalrotia.ocg.standard.business.riogrande.api.RecommendationResult;
import com.dalrotia.ocg.standard.business.riogrande.common.RgException;
import com.dalrotia.ocg.standard.business.riogrande.api.fact.SetOfFact;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.util.BitSet;
import java.util.Map;

public class SubsequentRecommendationResult extends RecommendationResult 
{
//	Results of the previous request
	private DataMap m_previousResults;
	
//	Set of facts built from the previous results
	private SetOfFact m_setOfFact;
	
//	New proposed segment references
	private Map[] m_newProposedSegmentRefMap;

	/**
	 * @param inMap
	 * @param resultMap
	 */
	public SubsequentRecommendationResult(final DataMap inMap, final DataMap resultMap, final DataMap previousResults, final SetOfFact setOfFact, final Map[] newProposedSegmentRefMap)
	{
		super(inMap, resultMap);
		m_previousResults = previousResults;
		m_setOfFact = setOfFact;
		m_newProposedSegmentRefMap = newProposedSegmentRefMap;
		// Numbering continues after the previous list: with 4 previous recommendations the first
		// new one would get 5.
		m_recommRefCounter = m_previousResults.getDataList("LIST_RECOMMENDATION").size() + 1;
	}
	
	/**
	 * Converts API engine-specific format into internal format
	 * @param flightIndexMap
	 * @return	DataMap with result
	 * @throws RgException
	 */
	@Override
	public DataMap fromAPIFormat(final DataMap flightIndexMap) throws RgException 
	{
//		Start conversion
		DataMap result = super.fromAPIFormat(flightIndexMap);
		
		// The duplicate count logged here is the number of previous recommendations removed by
		// removePreviousReco during the superclass conversion.
		if (Log.getLogLevel(this) <= 20000)
		{
			StringBuffer msg = new StringBuffer();
			msg.append("The engine has found ");
			msg.append(m_numberOfDuplicatesCounter);
			msg.append(" duplicate recommendations");
			Log.info(this, msg);
		}
		return result;
	}
	
/**
 * For subsequent processing, we cannot use the same reference number, we need to use the new values in the refDetailsList
 * @param refDetailsList
 */
	@Override
	protected void updateReferencesToProposedSegments(final DataList refDetailsList)
	{
		Log.info(this, "updateReferencesToProposedSegments(DataList refDetailsList)");
		
		// The position in refDetailsList is used as the requested segment index for the map array.
		// The i-th entry must therefore belong to the i-th requested segment, and that includes
		// entries that are not qualified S.
		for (int refDetailsIndex = 0 ; refDetailsIndex < refDetailsList.size() ; refDetailsIndex++)
		{
			DataMap refDetailsMap = refDetailsList.getDataMapAt(refDetailsIndex);
			String refQualStr = refDetailsMap.getString("refQualifier");
			if (refQualStr != null && refQualStr.equalsIgnoreCase("S"))
			{
				String refNumber = refDetailsMap.getString("refNumber");
				if (refNumber != null)
				{
					// A refNumber that is not numeric makes parseInt throw NumberFormatException.
					// A reference with no map entry is left as it is.
					Integer proposedSegmentRef = Integer.parseInt(refNumber);
					if (m_newProposedSegmentRefMap[refDetailsIndex].containsKey(proposedSegmentRef))
					{
						proposedSegmentRef = (Integer)m_newProposedSegmentRefMap[refDetailsIndex].get(proposedSegmentRef);
						refDetailsMap.put("refNumber", proposedSegmentRef.toString());
					}
				}
			}
		}
	}

/**
 * Process method can produce duplicates if a reco from a previous request has the same proposed segment references aka the same journey.
 * This method returns the previous reco if one reco has all the same proposed segment references in the current subsequent request.
 * @param refDetailsList
 * @return
 */
	@Override
	protected DataMap getPreviousRecoWithSameJourney(final DataList refDetailsList)
	{
		Log.info(this, "getPreviousRecoWithSameJourney(DataList refDetailsList)");
		
		// Stays null when no S reference with a number is found, and in that case no previous
		// recommendation is returned.
		BitSet resultRecoBitSet = null;
		Fact[] recoByProposedSegmentFact = m_setOfFact.getRecoByProposedSegmentFact();
		for (int refDetailsIndex = 0 ; refDetailsIndex < refDetailsList.size() ; refDetailsIndex++)
		{
			DataMap refDetailsMap = refDetailsList.getDataMapAt(refDetailsIndex);
			String refQualStr = refDetailsMap.getString("refQualifier");
			if (refQualStr != null && refQualStr.equalsIgnoreCase("S"))
			{
				String refNumber = refDetailsMap.getString("refNumber");
				if (refNumber != null)
				{
					Integer proposedSegmentRef = Integer.parseInt(refNumber);
					// Gives the previous recommendations that used this proposed segment reference
					// at this position. AND-ing across all positions keeps only those that share
					// every segment. For example, {2,5} and {5,7} leave {5}.
					BitSet currentRecoBitSet = recoByProposedSegmentFact[refDetailsIndex].getMatchingCodes(proposedSegmentRef);
					if (resultRecoBitSet == null)
					{
						resultRecoBitSet = currentRecoBitSet;
					}
					else
					{
						resultRecoBitSet.and(currentRecoBitSet);
					}
				}
			}
		}
		if (resultRecoBitSet != null && !resultRecoBitSet.equals(new BitSet()))
		{
			// The chosen bit is a RECOMM_REF and is boxed to look up the previous recommendation's
			// DataMap.
			int recomRef = BitSetUtils.getMostImportantMatchingIndex(resultRecoBitSet);
			Map recoByRefMap = m_setOfFact.getRecoByRefMap();
			return (DataMap)recoByRefMap.get(recomRef);
		}
		return null;
	}
	
	@Override
	protected void removePreviousReco(final int recommRef)
	{
		Log.info(this, "removePreviousReco(int recommRef)");
		
		// Searches linearly by RECOMM_REF and removes only the first match. A ref that is not
		// found is logged as an error and leaves the duplicate counter unchanged.
		DataList listRecommendation = m_previousResults.getDataList("LIST_RECOMMENDATION");
		int recommendationIndex = 0;
		int matchingIndex = -1;
		for (recommendationIndex = 0 ; recommendationIndex < listRecommendation.size() ; recommendationIndex++)
		{
			DataMap recommendation = listRecommendation.getDataMapAt(recommendationIndex);
			int currentRecommRef = recommendation.getInteger("RECOMM_REF");
			if (currentRecommRef == recommRef)
			{
				matchingIndex = recommendationIndex;
				break;
			}
		}
		if (matchingIndex != -1)
		{
			if (Log.getLogLevel(this) <= 20000)
			{
				StringBuffer msg = new StringBuffer();
				msg.append("The reco with RECOMM_REF = ");
				msg.append(recommRef);
				msg.append(" from previous MP request have been removed and replaced by a new one from susequent request");
				Log.info(this, msg);
			}
			listRecommendation.removeElementAt(matchingIndex);
			m_numberOfDuplicatesCounter++;
		}
		else
		{
			Log.error(this, "The engine tried to remove the recommendation #"+recommRef+" but it did not find it");
		}
	}
}
