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
import com.dalrotia.ocg.standard.business.flexpricer.filler.FlexPricerRecoPaxAmountFiller;

/**
 * Helper class filling an empty Amount object with desired fields.
 */
public class FlexPricerAwardRecoPaxAmountFiller extends FlexPricerRecoPaxAmountFiller {
	
	/**
	 * Default constructor.
	 * @param recoIndex the index of the recommendation in the service response
	 * @param paxIndex the pax index in the service response
	 */
    public FlexPricerAwardRecoPaxAmountFiller(int recoIndex, int paxIndex) {
		super(recoIndex, paxIndex);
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
	@SuppressWarnings("static-access")
	protected void buildMilesCost(final FlexPricerContext flexPricerContext,
			final FareDrivenResponse flexPricerResponse, final FlexPricerRequest flexPricerRequest,
			final Amount amount) {
		if (hasMiles(flexPricerResponse, amount)) {
			final double milesAmount = getMilesCost(flexPricerResponse, amount);
			// -1 marks a missing miles amount. In that case no Miles is set and m_amount keeps
			// whatever miles it already had.
			if (milesAmount != -1) {
				final MilesOption milesOption = new MilesOption();
				// Truncates toward zero, e.g. 20000.9 gives 20000.
				milesOption.setQuantity(new Double(milesAmount).intValue());
				// New Miles object. Not reused to prevent affecting other amount object with same parent.
				final Miles miles = new Miles();
				miles.setMilesTaxExclusive(milesOption);
				m_amount.setMiles(miles);
			}
		}
	}
	
	// override: we must have miles.
	protected boolean hasMiles(final FareDrivenResponse flexPricerResponse, final Amount parentEntity) {
		// Miles are built only when the main amount exists for this recommendation and passenger.
		return super.hasMainAmount(flexPricerResponse, parentEntity);
	}
	
	// override
	protected double getMilesCost(final FareDrivenResponse flexPricerResponse, final Amount parentEntity) {
		// The response must be a FlexPricerAwardResponse; any other type throws ClassCastException
		// here.
		return ((FlexPricerAwardResponse)flexPricerResponse).getTicketTotalFareMilesAmount(m_recoIndex, m_paxIndex);
	}

}
