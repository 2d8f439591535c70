package com.dalrotia.ocg.standard.business.farecommon.todictionnary.util;

import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Utility class for {@link Recommendation} DataMap creation.
 */
public final class RecommendationDataMapBuilderUtil {

	/**
	 * Add WAIVER_INFORMATION to given Data Map if it exists in Recommendation.
	 * 
	 * @param fromReco Recommendation where we could get WAIVER_INFORMATION data
	 * @param toDataMap DataMap in which we add WAIVER_INFORMATION if needed
	 * @see WaiverInformationDataMapBuilderUtil
	 */
	public static void addWaiverInformation(final Recommendation fromReco, final DataMap toDataMap) {
		// Only the waiver part of the recommendation is read; a null waiver leaves the map
		// unchanged, while a null recommendation fails here.
		WaiverInformationDataMapBuilderUtil.addWaiverInformation(fromReco.getWaiverInformation(), toDataMap);
	}

}
