package com.dalrotia.ocg.standard.business.flexpricer.recommendationextractor;

import com.dalrotia.ocg.standard.business.farecommon.entity.RecommendationStatistics;
import com.dalrotia.ocg.standard.business.farecommon.entity.StatisticsKey;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Builds a LinkedHashMap in which the keys are the panel statistics extracted
 * thanks to a panelHelper, and the values are extracted from the selections.
 */
public class RecommendationStatisticsBuilder {

	/**
	 * Extracts a LinkedHashMap in which the keys are the panel statistics
	 * extracted thanks to a panelHelper, and the values are extracted from the
	 * selections.
	 * 
	 * @param selectionList a list of selections
	 * @return the keys are the panel statistics extracted thanks to a
	 *         panelHelper, and the values are extracted from the selections
	 */
	public LinkedHashMap<StatisticsKey, RecommendationStatistics> buildStatistics(List<Selection> selectionList) {
		// Keys keep the order of selectionList. If two selections give an equal key, the later
		// statistics replace the earlier ones but keep the first position.
		LinkedHashMap<StatisticsKey, RecommendationStatistics> result = new LinkedHashMap<StatisticsKey, RecommendationStatistics>();
		PanelHelper panelHelper;
		RecommendationStatistics s;
		for (Selection selection : selectionList) {
			// A new helper for each selection, because each selection carries its own panel.
			panelHelper = new PanelHelper(selection.getPanel());
			s = panelHelper.getRecommendationStatistics(selection.getRecommendation().getId(), selection.getElementIds());
			StatisticsKey statisticsKey = panelHelper.getStatisticsKey();
			// Selections whose panel gives no key are left out of the map.
			if (statisticsKey != null) {
				result.put(statisticsKey, s);
			}
		}
		return result;
	}

}
