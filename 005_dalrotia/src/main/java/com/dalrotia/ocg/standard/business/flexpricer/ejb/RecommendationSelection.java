package com.dalrotia.ocg.standard.business.flexpricer.ejb;

import com.dalrotia.ocg.standard.business.farecommon.entity.RecommendationStatistics;
import com.dalrotia.ocg.standard.business.farecommon.entity.StatisticsKey;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The Class RecommendationSelection.
 * 
 */
public class RecommendationSelection implements Serializable {

	/**
	 * Allow this class to implement Serializable class.
	 * DO NOT MODIFY THIS UNLESS YOU KNOW WHAT YOU ARE DOING
	 */
	private static final long serialVersionUID = 6508603050015905446L;

	/** The recommendation as data map. */
	private final DataMap recommendationAsDataMap;

	/** The statistics. */
	private final LinkedHashMap<StatisticsKey, RecommendationStatistics> statistics;

	/**
	 * Constructor for recommendationSelection.
	 * 
	 * @param recoAsDataMap : The datamap of the selected recos
	 * 
	 */
	public RecommendationSelection(DataMap recoAsDataMap) {
		// With a single argument, the statistics start as an empty map.
		this(
				recoAsDataMap,
				new LinkedHashMap<StatisticsKey, RecommendationStatistics>()
		);
	}

	/**
	 * Overloaded recommendation selection constructor.
	 * 
	 * @param recoAsDataMap the reco as data map
	 * @param statistics the statistics
	 */

	public RecommendationSelection(
			DataMap recoAsDataMap,
			Map<StatisticsKey, RecommendationStatistics> statistics) {
		// Both arguments are required. A null argument fails immediately rather than at first use.
		if (recoAsDataMap == null || statistics == null) {
			throw new IllegalArgumentException("Receiving null object in RecommendationSelection constructor");
		}
		this.recommendationAsDataMap = recoAsDataMap;
		// The statistics are copied shallowly, keeping the caller's iteration order. Later changes
		// to the caller's map do not affect this object, but the value objects are shared.
		this.statistics = new LinkedHashMap<StatisticsKey, RecommendationStatistics>(statistics);
	}

	/**
	 * Gets the recommendation as data map.
	 * 
	 * @return recommendationAsDataMap
	 */
	public DataMap getRecommendationAsDataMap() {
		// The datamap is returned as held, not copied.
		return recommendationAsDataMap;
	}

	/**
	 * Gets the statistics.
	 * 
	 * @return statistics
	 */
	public LinkedHashMap<StatisticsKey, RecommendationStatistics> getStatistics() {
		// Each call returns a new copy, so callers cannot change the held map, though the entries
		// still point to shared objects.
		return new LinkedHashMap<StatisticsKey, RecommendationStatistics>(statistics);
	}
}
