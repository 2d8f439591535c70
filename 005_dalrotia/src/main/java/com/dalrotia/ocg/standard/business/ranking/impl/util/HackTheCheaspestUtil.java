package com.dalrotia.ocg.standard.business.ranking.impl.util;

import com.dalrotia.ocg.standard.business.middleware.util.Pair;
import com.dalrotia.ocg.standard.business.ranking.RankingResult;
import com.dalrotia.ocg.standard.business.ranking.formula.IFormula;
import com.dalrotia.ocg.standard.business.ranking.impl.CriterionInfo;

import java.util.List;
import java.util.Map;

/**
 * Hack used with the RankingService to bring the CHEAPEST option to the
 * last step of the ranking, so that the CHEAPEST remains the CHEAPEST.
 */
public class HackTheCheaspestUtil {

	public static final String PRICE_CRITERION_NAME = "PRICE";

	private static final float CHEAPEST_RANK = 2.0f;

	/**
	 * Given a list of objects sorted based on a ranking value, update the
	 * ranking value of the cheapest option.
	 * 
	 * @param cheapest
	 *            the object representing the cheapest option.
	 * @param ranking
	 *            the list of objects and their ranking after sorting.
	 */
	@Deprecated
	public static <T> void updateTheChepestResult(T cheapest,
			List<Pair<T, RankingResult>> ranking) {

		for (Pair<T, RankingResult> pair : ranking) {
			// Matches by reference identity, not equals(), so cheapest must be the same instance
			// that is held in the ranking.
			if (pair.getOne() == cheapest) {
				pair.getSecond().setValue(CHEAPEST_RANK);
			}
		}
	}

	/**
	 * Returns the cheapest object: among the objects whose price criterion raw
	 * value is the lowest, the one whose total criterion raw value is the
	 * biggest.
	 * 
	 * @param formula
	 *            the {@link IFormula} used for computing value.
	 * @param objectsToRank
	 *            this is a list of containing objects to be sorted.
	 * @param rankingValues
	 *            this is a map with keys criterion and raw and normalized
	 *            values.
	 * @return one object that is the cheapest
	 */
	public static <T> T getCheapest(IFormula formula, List<T> objectsToRank,
			Map<String, CriterionInfo> rankingValues) {
		// Both the PRICE criterion and the criterion named after the formula must be in the map,
		// or a NullPointerException follows.
		CriterionInfo priceCriterion = rankingValues.get(PRICE_CRITERION_NAME);
		CriterionInfo totalValueCriterion = rankingValues
				.get(formula.getName());

		List<Integer> indexesOfCheapest = priceCriterion.getIndexesOfLowest();

		// The list of lowest-price indexes must hold at least one entry, or get(0) throws.
		int indexOfBestValues = indexesOfCheapest.get(0);
		for (int index = 1; index < indexesOfCheapest.size(); index++) {
			// Strict comparison, so among equal total values the earliest index in the list is
			// kept.
			if (totalValueCriterion.getCriterionRawValue(indexOfBestValues) < totalValueCriterion
					.getCriterionRawValue(indexesOfCheapest.get(index))) {
				indexOfBestValues = indexesOfCheapest.get(index);
			}
		}

		// The criterion indexes are positions in objectsToRank, so both must use the same
		// ordering.
		return objectsToRank.get(indexOfBestValues);
	}
}
