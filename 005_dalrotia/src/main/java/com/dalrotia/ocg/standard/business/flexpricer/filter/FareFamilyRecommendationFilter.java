package com.dalrotia.ocg.standard.business.flexpricer.filter;

import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.flexpricer.FlexPricerMessages;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.util.log.Log;

import java.util.List;

/**
 * 
 * Filter implementing RecommendationFilter interface to exclude recommendation
 * depending on the fare family of the recommendation
 * 
 */
public class FareFamilyRecommendationFilter implements RecommendationFilter {

	/**
	 * Stays null until initialize runs, and filterRecommendationOut assumes it has been loaded.
	 */
	private List m_listExcludedFareFamilies = null;

	/**
	 * Retrieve excluded fare families from db for the fare family requested
	 * in the first panel
	 * 
	 * @throws FareBaseException
	 */
	public void initialize(FareShopper fs, FlexPricerContext context) throws FareBaseException {
		// Only the first family of the first set in the first panel drives the exclusion list.
		// Other panels and families are not read.
		Panel firstPanel = fs.getPanelAt(0);
		String requestedCFF = firstPanel.getSearchInfo().getCommercialFareFamilySetAt(0).getCommercialFareFamilyAt(0)
				.getCode();
		m_listExcludedFareFamilies = FareDatabaseHandler.getListFareFamilyRecommendationFilter(
				context.getSiteContext(), requestedCFF);
	}

	public boolean hasFareFamilyRecommendationFilter() {

		// Null and empty both mean there is nothing to filter.
		return (m_listExcludedFareFamilies != null && m_listExcludedFareFamilies.size() > 0);

	}

	/**
	 * Return true if the fare family of the recommendation is present in the
	 * list of fare families to exclude
	 * 
	 * @param panel
	 * @param recommendation
	 */
	@Override
	public boolean filterRecommendationOut(Panel panel, Recommendation recommendation) {
		String ffCode = recommendation.getFareFamily().getShortName();
		// Entries are cast to String and compared with equals, so matching is exact and
		// case-sensitive, and a null short name never matches.
		for (int i = 0; i < m_listExcludedFareFamilies.size(); i++) {
			String excludedFF = (String) m_listExcludedFareFamilies.get(i);
			if (excludedFF.equals(ffCode))
				return true;
		}
		return false;
	}

	/**
	 * @return The MessageIndex of the error to be issued by the MM engine when
	 *         the whole panel has been filtered out.
	 */
	@Override
	public Integer getErrorWhenEmptyPanel(final FlexPricerContext context, Panel p) {
		Log.info(this, "getErrorWhenEmptyPanel(FlexPricerContext ctx)");
		return FlexPricerMessages.NO_RECO_FOUND_API;
	}

	@Override
	public Integer getErrorConfiguration() {
		return null;
	}

	/**
	 * No clean up is necessary.
	 * 
	 */
	public Integer cleanUpPanel(FlexPricerContext context, Panel p) {
		return null;
	}

}
