/*
 * Supplies the per-passenger, per-segment amount values of a recommendation to the segment amount
 * filler it extends, reading every value from the response at the recommendation, passenger and
 * segment indexes it is built with. In each fare-information list, slot 0 holds the main amount
 * and slot 1 the main tax, and the has-checks test the list length against those slots. Other
 * slots are typed entries read as additional taxes or mileage values, and the miles hooks hand the
 * same three indexes to dedicated miles fillers.
 */
package com.dalrotia.ocg.standard.business.flexpricer.filler;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.CommonFareDrivenRequest;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse;
import com.dalrotia.ocg.standard.access.interfaces.flexpricer.FlexPricerRequest;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Tax;
import com.dalrotia.ocg.standard.business.flexpricer.award.publishedmiles.filler.FlexPricerAwardOWDFiller;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.standard.business.flexpricer.filler.milesandcash.ConvertedCashFiller;

public class FlexPricerPaxSegmentAmountFiller extends FlexPricerSegmentAmountFiller {

	/**
	 * Attribute
	 */
	protected int m_paxIndex = 0;

	/**
	 * The recommendation and segment indexes go to the parent constructor, and the lookups below
	 * read them back as m_recoIndex and m_segmentIndex; only the passenger index is kept here.
	 */
	public FlexPricerPaxSegmentAmountFiller(final int recoIndex, final int paxIndex, final int segmentIndex) {
		super(recoIndex, segmentIndex);
		m_paxIndex = paxIndex;
	}

	@Override
	/**
	 * This method return the main Amount of segment
	 *
	 */
	protected double getMainAmount(final FareDrivenResponse flexPricerResponse, final Amount parentEntity) {
		// Slot 0 of the fare-information list is the main amount; a missing value comes back as -1
		// rather than null, because the return type is a primitive double.
		Double amount = flexPricerResponse.getRecommendationRequestedSegmentPaxAmount(m_recoIndex,
				m_paxIndex, m_segmentIndex, 0);
		if (amount != null) {
			return amount.doubleValue();
		}
		return -1;
	}

	@Override
	/**
	 * This method return the tax Amount of segment
	 * 
	 */
	protected Double getMainTax(final FareDrivenResponse flexPricerResponse, final Amount parentEntity) {
		// Slot 1 is the tax, returned as a Double so a missing value stays null for the caller.
		return flexPricerResponse.getRecommendationRequestedSegmentPaxAmount(m_recoIndex,
				m_paxIndex, m_segmentIndex, 1);
	}

	@Override
	/**
	 * This Method check if the segment has a main Amount
	 * 
	 */
	protected boolean hasMainAmount(final FareDrivenResponse flexPricerResponse, final Amount parentEntity) {
		// True when the list has at least one entry, that is, when slot 0 exists.
		return flexPricerResponse.getNumberOfRecommendationRequestedSegmentPaxFareInformation(m_recoIndex,
				m_paxIndex, m_segmentIndex) > 0;
	}

	@Override
	/**
	 * This Method check if the segment has a main Tax
	 * 
	 */
	protected boolean hasMainTax(final FareDrivenResponse flexPricerResponse, final Amount parentEntity) {
		// Needs at least two entries, since the tax is read from slot 1.
		return flexPricerResponse.getNumberOfRecommendationRequestedSegmentPaxFareInformation(m_recoIndex,
				m_paxIndex, m_segmentIndex) > 1;
	}

	@Override
	/**
	 * This Method return the additional Tax of segment
	 * 
	 */
	protected Tax getAdditionalTaxOfType(final FareDrivenResponse flexPricerResponse, final String taxType, int taxIdx) {
		Double result = flexPricerResponse.getRecommendationRequestedSegmentPaxAmount(m_recoIndex,
				m_paxIndex, m_segmentIndex, taxIdx);
		if (result != null) {
			return new Tax(taxType, flexPricerResponse.getRecommendationRequestedSegmentPaxAmount(
					m_recoIndex,
					m_paxIndex, m_segmentIndex, taxIdx).doubleValue());
		}
		// When the slot holds no value the tax is still created, carrying -1.0 as its amount.
		return new Tax(taxType, -1.0);
	}

	@Override
	protected Integer getMileageAccrualAmount(final FareDrivenResponse flexPricerResponse, int index) {
		return flexPricerResponse.getRecommendationRequestedSegmentPaxAmount(m_recoIndex,
				m_paxIndex, m_segmentIndex, index).intValue();
	}

	@Override
	protected int getNumberOfAdditionalAmounts(FareDrivenResponse flexPricerResponse) {
		// This count is the same list length that the has-checks above compare with 1 and 0.
		return flexPricerResponse.getNumberOfRecommendationRequestedSegmentPaxFareInformation(m_recoIndex,
				m_paxIndex, m_segmentIndex);
	}

	@Override
	protected String getTypeOfAdditionalAmount(FareDrivenResponse flexPricerResponse, int taxIdx) {
		return flexPricerResponse.getRecommendationRequestedSegmentPaxAmountType(m_recoIndex,
				m_paxIndex, m_segmentIndex, taxIdx);
	}

	@Override
	protected void buildMilesAndCash(final FlexPricerContext flexPricerContext, final FareDrivenResponse flexPricerResponse,
			final CommonFareDrivenRequest flexPricerRequest, Amount entity) {
		// The converted-cash filler takes its indexes in recommendation, passenger, segment order;
		// its result replaces the miles on m_amount, not on the passed entity.
		ConvertedCashFiller cmd = new ConvertedCashFiller.RequestedSegmentPaxRecFiller(flexPricerResponse,
				m_recoIndex, m_paxIndex, m_segmentIndex);
		m_amount.setMiles(cmd.createMiles());
	}

	@Override
	protected void buildMilesCost(final FlexPricerContext flexPricerContext, final FareDrivenResponse flexPricerResponse,
			final FlexPricerRequest flexPricerRequest, Amount amount) {
		// This award filler takes its indexes in recommendation, segment, passenger order, the
		// reverse of the line above.
		FlexPricerAwardOWDFiller owdSegmentAmountfiller = new FlexPricerAwardOWDFiller.SegmentAmoutFiller.SegmentPaxAmoutFiller(
				m_recoIndex, m_segmentIndex, m_paxIndex);
		m_amount.setMiles(owdSegmentAmountfiller.buildMilesCost(flexPricerResponse, amount));
	}
}
