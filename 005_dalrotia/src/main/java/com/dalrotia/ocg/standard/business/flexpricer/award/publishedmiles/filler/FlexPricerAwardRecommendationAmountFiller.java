package com.dalrotia.ocg.standard.business.flexpricer.award.publishedmiles.filler;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse;
import com.dalrotia.ocg.standard.access.interfaces.flexpricer.FlexPricerRequest;
import com.dalrotia.ocg.standard.access.interfaces.flexpricer.award.publishedmiles.FlexPricerAwardResponse;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Miles;
import com.dalrotia.ocg.standard.business.farecommon.entity.MilesOption;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.standard.business.flexpricer.filler.FlexPricerCache;
import com.dalrotia.ocg.standard.business.flexpricer.filler.FlexPricerRecommendationAmountFiller;

/**
 * Helper class filling an empty Amount object with desired fields.
 */
public class FlexPricerAwardRecommendationAmountFiller extends FlexPricerRecommendationAmountFiller {

	/**
	 * Default constructor.
	 * @param recoIndex the index of the recommendation in the service response
	 */
	public FlexPricerAwardRecommendationAmountFiller(int recoIndex) {
		super(recoIndex);
	}

	// override
	public void updateFromResponse(final FlexPricerContext flexPricerContext, final FareDrivenResponse flexPricerResponse, final Amount entity,
			final FlexPricerCache flexPricerCache, final FlexPricerRequest flexPricerRequest) throws FareBaseException {
		// Miles are managed specifically for award anyway.
		super.updateFromResponse(flexPricerContext, flexPricerResponse, entity, flexPricerCache, flexPricerRequest);
		// Runs after the base fill so the main amount is in place. If miles are found, they are
		// set on m_amount.
		buildMilesCost(flexPricerContext, flexPricerResponse, flexPricerRequest, entity);
	}

	/**
	 * Build miles cost amount.
	 * @param flexPricerContext flex pricer context
	 * @param flexPricerResponse flex pricer response
	 * @param flexPricerRequest flex pricer request
	 * @param amount the parent amount
	 */
	protected void buildMilesCost(final FlexPricerContext flexPricerContext,
			final FareDrivenResponse flexPricerResponse, final FlexPricerRequest flexPricerRequest,
			final Amount amount) {
		if (hasMiles(flexPricerResponse, amount)) {
			final Double milesAmount = getMilesCost(flexPricerResponse, amount);
			// Here a missing miles amount is marked by null, not by -1 as in the other fillers.
			// When null, m_amount keeps its previous miles.
			if (milesAmount != null) {
				final MilesOption milesOption = new MilesOption();
				// Truncates toward zero, e.g. 35000.5 gives 35000.
				milesOption.setQuantity(milesAmount.intValue());
				// New Miles object. Not reused to prevent affecting other amount object with same parent.
				final Miles miles = new Miles();
				miles.setMilesTaxExclusive(milesOption);
				m_amount.setMiles(miles);
			}
		}
	}
	
	/**
	 * @param flexPricerResponse flex pricer response
	 * @param parentEntity parent entity
	 * @return <code>true</code> if the recommendation has miles cost
	 */
	protected boolean hasMiles(final FareDrivenResponse flexPricerResponse, final Amount parentEntity) {
		// Miles are built only when the recommendation has a main amount.
		return super.hasMainAmount(flexPricerResponse, parentEntity);
	}
	
	/**
	 * Get the miles cost of the recommendation.
	 * @param flexPricerResponse flex pricer response
	 * @param parentEntity parent entity
	 * @return the miles cost of the recommendation
	 */
	protected Double getMilesCost(final FareDrivenResponse flexPricerResponse, final Amount parentEntity) {
		// Only group price info 0 of the recommendation is read. The response must be a
		// FlexPricerAwardResponse, or the cast throws ClassCastException.
		return ((FlexPricerAwardResponse)flexPricerResponse).getRecommendationGroupPriceInfoMilesAmount(m_recoIndex, 0);
	}

}
