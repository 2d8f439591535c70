package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.standard.access.powered.fare.common.output.AbstractRecommendation;
import com.dalrotia.ocg.standard.access.powered.fare.common.output.ItemNumber;
import com.dalrotia.ocg.standard.access.powered.fare.common.output.MiniRule;
import com.dalrotia.ocg.standard.access.powered.fare.common.output.MonetaryInformation;
import com.dalrotia.ocg.standard.access.powered.fare.common.output.Ref;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.InteractiveMessage;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * <p>
 * Contains information about a given flight proposal and fare information
 * recommendation.
 * </p>
 * 
 */
public class Recommendation extends AbstractRecommendation {

	/**
	 * Written directly by PaxFareProductHandler.complete, which replaces the whole array.
	 */
	public PaxFareProduct[] paxFareProduct = null;

	RecommendationSegmentsFareDetails[] recommendationSegmentsFareDetails = null;

	/**
	 * Starts as an empty array, so the count is 0 without relying on the null check; the DataMap
	 * constructor replaces it with whatever buildArray returns.
	 */
	SpecificRecDetails[] specificRecDetails = new SpecificRecDetails[] {};

	/** Recommendation Constructor */
	Recommendation(DataMap recBlk) {
		// With null recBlk every field keeps its default, including the empty specificRecDetails
		// array.
		if (recBlk != null) {
			itemNumber = new ItemNumber(recBlk.getDataMap("itemNumber"));
			warningMessage = (InteractiveMessage[]) buildArray(recBlk, "warningMessage", InteractiveMessage.class);
			fareFamilyRef = new Ref(recBlk.getDataMap("fareFamilyRef"));
			priceInfo = new MonetaryInformation(recBlk.getDataMap("recPriceInfo"));
			miniRule = (MiniRule[]) buildArray(recBlk, "miniRule", MiniRule.class);
			segmentFlightRef = (Ref[]) buildArray(recBlk, "segmentFlightRef", Ref.class);
			paxFareProduct = (PaxFareProduct[]) buildArray(recBlk, "paxFareProduct", PaxFareProduct.class);
			recommendationSegmentsFareDetails = (RecommendationSegmentsFareDetails[]) buildArray(recBlk, "recommandationSegmentsFareDetails", RecommendationSegmentsFareDetails.class);
			specificRecDetails = (SpecificRecDetails[]) buildArray(recBlk, "specificRecDetails", SpecificRecDetails.class);
		}
	}

	/** Recommendation Constructor */
	public Recommendation() {
		super();
	}

	/** get the number of warning messages */
	public int getNumberOfWarningMessage() {
		// The count getters treat null and empty alike, returning 0 for both.
		return warningMessage == null ? 0 : warningMessage.length;
	}

	/** get the number of mini rules */
	public int getNumberOfMiniRules() {
		return miniRule == null ? 0 : miniRule.length;
	}

	/** get the number of segment flight references */
	public int getNumberOfSegmentFlightRef() {
		return segmentFlightRef == null ? 0 : segmentFlightRef.length;
	}

	/** get the number of recommendation segments fare details */
	public int getNumberOfRecommendationSegmentsFareDetails() {
		return recommendationSegmentsFareDetails == null ? 0 : recommendationSegmentsFareDetails.length;
	}

	/** get the number of pax fare products */
	public int getNumberOfPaxFareProduct() {
		return paxFareProduct == null ? 0 : paxFareProduct.length;
	}

	/** get the number of specific recommendation details */
	public int getNumberOfSpecificRecDetails() {
		return specificRecDetails == null ? 0 : specificRecDetails.length;
	}
}
