/*
 * Reads a priced traveller's amounts from a TripListResponse for the value pricer, through one
 * shared instance. Total fare and tax are looked up at the response's current recommendation and
 * traveller index, using the infant or the passenger accessors depending on the current traveller.
 * All three discrepancy checks answer false, and the fee, GST, upgrade and mileage getters return
 * constants without reading the response.
 */
package com.dalrotia.ocg.standard.business.valuepricer.filler;

import com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.filler.AmountCommonPricingRequestFiller;

import java.math.BigDecimal;

public class AmountValuePricerRequestFiller extends AmountCommonPricingRequestFiller
{
  /**
   * Created once when the class loads; the constructor is private, so getInstanceOf is the only
   * way to reach it.
   */
  private static final AmountValuePricerRequestFiller m_instance = new AmountValuePricerRequestFiller();

  private AmountValuePricerRequestFiller()
  {
    super();
  }

  public static AmountValuePricerRequestFiller getInstanceOf()
  {
    return m_instance;
  }

  @Override
  protected Double getTravellerAmount(TripListResponse response)
  {
    Double amount;
    // The response's infant flag picks the accessor family, and both read at the current
    // recommendation and traveller index, so the caller must move those cursors before calling.
    if (response.isCurrentTravellerAnInfant())
    {
      amount = response.getInfantTotalFareAmount(response.getCurrentRecommendationIndex(), response.getCurrentTravellerIndex());
    }
    else
    {
      amount = response.getPassengerTotalFareAmount(response.getCurrentRecommendationIndex(), response.getCurrentTravellerIndex());
    }

    return amount;
  }

  @Override
  protected Double getTravellerTax(TripListResponse response)
  {
    Double tax;
    // Same infant or passenger choice as for the total amount, applied to the tax amount.
    if (response.isCurrentTravellerAnInfant())
    {
      tax = response.getInfantTaxAmount(response.getCurrentRecommendationIndex(), response.getCurrentTravellerIndex());
    }
    else
    {
      tax = response.getPassengerTaxAmount(response.getCurrentRecommendationIndex(), response.getCurrentTravellerIndex());
    }

    return  tax;
  }

  /**
   * Always reports no discrepancy, whatever the price holds.
   */
  @Override
  protected boolean detectTaxDiscrepancy(Amount price)
  {
    return false;
  }

  @Override
  protected boolean detectBaseFareDiscrepancy(Amount price, TripListResponse response)
  {
    return false;
  }

  @Override
  protected boolean detectAmountWithTaxesDiscrepancy(Amount price, TripListResponse response)
  {
    return false;
  }

  /**
   * The GST, service fee, credit card surcharge, agent fee and upgrade getters all return the
   * constant -1.0 and never read the response.
   */
  @Override
  protected double getTravellerGST(TripListResponse response)
  {
    return -1.0;
  }

  @Override
  protected double getTravellerTicketServiceFeeAmount(TripListResponse response)
  {
    return -1.0;
  }

  /**
   * Both currency getters return null, like the two BigDecimal getters further down.
   */
  @Override
  protected String getTravellerTicketServiceFeeCurrency(TripListResponse response)
  {
    return null;
  }

  @Override
  protected double getTravellerTicketCreditCardSurchargeAmount(TripListResponse response)
  {
    return -1.0;
  }

  @Override
  protected String getTravellerTicketCreditCardSurchargeCurrency(TripListResponse response)
  {
    return null;
  }

  @Override
  protected double getTravellerTicketAgentFeeAmount(TripListResponse response)
  {
    return -1.0;
  }

  @Override
  protected double getTravellerUpgradeAmount(TripListResponse response) {
    return -1.0;
  }

  @Override
  protected boolean hasTravellerTicketAgentFees(TripListResponse response) {
    return false;
  }

  @Override
  protected BigDecimal getTravellerNonDiscountedBaseFareAmount(TripListResponse tripListResponse) {
    return null;
  }

  @Override
  protected Integer getMileageAccrualAmount(TripListResponse response) {
    // Returns -1, boxed to Integer.
    return -1;
  }

  @Override
  protected BigDecimal getTravellerPTCNonDiscountedAmount(TripListResponse tripListResponse) {
    return null;  //TODO Implement
  }
}
