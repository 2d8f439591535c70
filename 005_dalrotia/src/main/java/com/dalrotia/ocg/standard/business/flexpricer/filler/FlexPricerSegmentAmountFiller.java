package com.dalrotia.ocg.standard.business.flexpricer.filler;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.CommonFareDrivenRequest;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse;
import com.dalrotia.ocg.standard.access.interfaces.flexpricer.FlexPricerRequest;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Tax;
import com.dalrotia.ocg.standard.business.flexpricer.award.publishedmiles.filler.FlexPricerAwardOWDFiller;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.standard.business.flexpricer.filler.milesandcash.ConvertedCashFiller;

/**
 * This class is able to get values from a FareDrivenResponse for a specified segment amount.
 */
public class FlexPricerSegmentAmountFiller extends FlexPricerRecommendationAmountFiller {

  /**
   * Segment index.
   */
  protected int m_segmentIndex = 0;

  /**
   * Constructor
   *
   * @param recoIndex
   *          recommendation index
   * @param segmentIndex
   *          segment index
   */
  public FlexPricerSegmentAmountFiller(int recoIndex, int segmentIndex) {
    // Every index-based lookup is overridden to read the fare information for this
    // (recommendation, segment) pair, so the inherited build steps run unchanged on segment data.
    super(recoIndex);
    m_segmentIndex = segmentIndex;
  }

  /** {@inheritDoc} */
  @Override
  protected boolean hasMainAmount(FareDrivenResponse flexPricerResponse, Amount parentEntity) {
    return (flexPricerResponse.getNumberOfRecommendationRequestedSegmentFareInformation(m_recoIndex,
        m_segmentIndex) > 0);
  }

  /** {@inheritDoc} */
  @Override
  protected boolean hasMainTax(FareDrivenResponse flexPricerResponse, Amount parentEntity) {
    return (flexPricerResponse.getNumberOfRecommendationRequestedSegmentFareInformation(m_recoIndex,
        m_segmentIndex) > 1);
  }

  /** {@inheritDoc} */
  @Override
  protected double getMainAmount(FareDrivenResponse flexPricerResponse, Amount parentEntity) {
    Double amount = flexPricerResponse.getRecommendationRequestedSegmentAmount(m_recoIndex,
        m_segmentIndex, 0);
    if (amount != null) {
      return amount.doubleValue();
    } else {
      return -1;
    }
  }

  /** {@inheritDoc} */
  @Override
  protected Double getMainTax(FareDrivenResponse flexPricerResponse, Amount parentEntity) {
    return flexPricerResponse.getRecommendationRequestedSegmentAmount(m_recoIndex, m_segmentIndex,
        1);
  }

  /** {@inheritDoc} */
  @Override
  protected Tax getAdditionalTaxOfType(FareDrivenResponse flexPricerResponse, String taxType,
      int taxIdx) {
    // Unlike the recommendation-level version, a missing amount yields a tax of -1 instead of an
    // exception.
    if (flexPricerResponse.getRecommendationRequestedSegmentAmount(m_recoIndex, m_segmentIndex,
        taxIdx) != null) {
      return new Tax(taxType,
          flexPricerResponse.getRecommendationRequestedSegmentAmount(m_recoIndex, m_segmentIndex,
              taxIdx).doubleValue());
    } else {
      return new Tax(taxType, -1.0);
    }

  }

  /** {@inheritDoc} */
  @Override
  protected Integer getMileageAccrualAmount(FareDrivenResponse flexPricerResponse, int index) {
    // Truncates any fraction just like the parent, and a null amount at this index throws
    // NullPointerException.
    return new Integer(flexPricerResponse.getRecommendationRequestedSegmentAmount(m_recoIndex,
        m_segmentIndex, index).intValue());
  }

  /** {@inheritDoc} */
  @Override
  protected int getNumberOfAdditionalAmounts(FareDrivenResponse flexPricerResponse) {
    // Also bounds the scans in the inherited OB-fee, card-fee and additional-amount builders.
    return flexPricerResponse.getNumberOfRecommendationRequestedSegmentFareInformation(m_recoIndex,
        m_segmentIndex);
  }

  /** {@inheritDoc} */
  @Override
  protected String getTypeOfAdditionalAmount(FareDrivenResponse flexPricerResponse, int taxIdx) {
    return flexPricerResponse.getRecommendationRequestedSegmentAmountType(m_recoIndex,
        m_segmentIndex, taxIdx);
  }

  /**
   * Builds MilesAndCash amount and set it to the associated {@link Amount} object. Overrides
   * Super class's implementation.
   *
   * @param flexPricerContext
   *          flex pricer context
   * @param flexPricerResponse
   *          flex pricer response
   * @param flexPricerRequest
   *          flex pricer request
   * @param entity
   *          parent entity
   */
  @Override
  protected void buildMilesAndCash(FlexPricerContext flexPricerContext,
      FareDrivenResponse flexPricerResponse, CommonFareDrivenRequest flexPricerRequest,
      Amount entity) {
    // Uses the segment-level converter so miles and cash come from this segment rather than from
    // the whole recommendation.
    ConvertedCashFiller cmd =
        new ConvertedCashFiller.RequestedSegmentRecFiller(flexPricerResponse, m_recoIndex,
            m_segmentIndex);
    // update miles and cash
    m_amount.setMiles(cmd.createMiles());
  }

  /**
   * Overrides super class's behavior: delegates to the award filler for filling up the miles
   * cost of the segment.
   *
   * @param flexPricerContext
   *          flex pricer context
   * @param flexPricerResponse
   *          flex pricer response
   * @param flexPricerRequest
   *          flex pricer request
   * @param amount
   *          amount
   */
  @Override
  protected void buildMilesCost(FlexPricerContext flexPricerContext,
      FareDrivenResponse flexPricerResponse, FlexPricerRequest flexPricerRequest, Amount amount) {
    // Called only in the award flow. The award filler computes the segment's miles cost, which
    // replaces any miles already set on m_amount.
    FlexPricerAwardOWDFiller owdSegmentAmountfiller =
        new FlexPricerAwardOWDFiller.SegmentAmoutFiller(m_recoIndex, m_segmentIndex);
    m_amount.setMiles(owdSegmentAmountfiller.buildMilesCost(flexPricerResponse, amount));
  }

}
