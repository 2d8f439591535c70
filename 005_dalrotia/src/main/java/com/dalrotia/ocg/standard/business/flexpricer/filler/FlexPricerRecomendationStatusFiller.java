/*
 * Reads the group item number of one recommendation from the response and stores it, minus one, as
 * the recommendation id; the entity passed in is not changed.
 */
package com.dalrotia.ocg.standard.business.flexpricer.filler;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse;
import com.dalrotia.ocg.standard.access.interfaces.flexpricer.FlexPricerRequest;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;

public class FlexPricerRecomendationStatusFiller implements FlexPricerFiller<Entity> {

	/**
	 * Attributes
	 */
	protected Integer m_recomendationId = null;
	protected int m_recoIndex = 0;

	/**
	 * Constructor of the class
	 * 
	 * @param recoIndex
	 */
	public FlexPricerRecomendationStatusFiller(final int recoIndex) {
		m_recoIndex = recoIndex;
	}

	/**
	 * Update the recommendation id from the response
	 */
	@Override
	public void updateFromResponse(final FlexPricerContext flexPricerContext, final FareDrivenResponse flexPricerResponse,
			final Entity entity, final FlexPricerCache flexPricerCache, final FlexPricerRequest flexPricerRequest) throws FareBaseException {
		/* recommendationId */
		this.updateRecommendationId(flexPricerResponse);

	}

	/* recommendationId */

	/**
	 * Update recommendation id from the response
	 * 
	 * @param flexPricerResponse
	 * @throws FareBaseException
	 */
	private void updateRecommendationId(final FareDrivenResponse flexPricerResponse) throws FareBaseException {
		// The stored id is one less than the item number in the response, so item number 3 becomes
		// id 2.
		this.m_recomendationId = Integer.valueOf(flexPricerResponse.getRecommendationGroupItemNumber(m_recoIndex))
				.intValue() - 1;
	}
}
