package com.dalrotia.ocg.standard.business.flexpricer.filter;

import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;

/**
 * This interface contains method signature implemented by every filter
 */
public interface RecommendationFilter extends
		com.dalrotia.ocg.standard.business.farecommon.filter.RecommendationFilter
{
	/**
	 * This method returns false if the Recommendation should be kept as it is.
	 * It also restricts the price range which includes PriceTo / PriceFrom /
	 * CurrencyCode
	 * 
	 * @param panel
	 *            panel
	 * @param recommendation
	 *            recommendation
	 * @return true/false true if recommendation should be filter out and false
	 *         if it should be kept
	 */
	boolean filterRecommendationOut(Panel panel, Recommendation recommendation);
	
	
	/**
	 * This method indicates that the input Panel is empty after filtering.
	 * 
	 * Since filters are chainable, it can return an error determined by any of the filters as
	 * the reason for empty Panel.
	 * But it is always preferable to filter out Recommendations from panel #1 setting most of
	 * the filters in the chain in panel #1(Itinerary Tab) setting. For example I have set priceTo in search object.
	 * Now I set same priceTo in recommendation filter as well, so as to reduce the number of Recommendations
	 * in Panel#1 to be processed while iterating through results in subsequent panels.
	 * 
	 * This makes implementation of this callback successor of the FlexPricerQueriesFilter
     * m_successorInChain
     * but if no successor to FlexPricerQueriesFilter is set in the chain of responsibility chain
     * then the previous object in the chain of filters should provide error.
	 * 
	 * For example -
	 * If search has priceTo and priceFrom only then DefaultRecommendationFilter should
	 * return the error as it is the only default filter implementing this callback.
	 * @param flexPricerContext
	 * @param panel
	 * @return error code(Integer) The error code with respect
	 * to a particular error scenario which can be used by UT/API
	 * client to determine the cause of empty panel.
	 */
	public Integer getErrorWhenEmptyPanel(FlexPricerContext flexPricerContext, Panel panel);
	
	/**
	 * This method checks if the filter is properly configured and if the same
	 * shall provide error depending upon filter configuration
	 * @return error
	 */
	public Integer getErrorConfiguration();
	
}
