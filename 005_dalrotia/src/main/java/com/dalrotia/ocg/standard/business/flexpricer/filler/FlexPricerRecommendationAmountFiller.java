package com.dalrotia.ocg.standard.business.flexpricer.filler;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.CommonFareDrivenRequest;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse;
import com.dalrotia.ocg.standard.access.interfaces.flexpricer.FlexPricerRequest;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.AdditionalAmount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Fee;
import com.dalrotia.ocg.standard.business.farecommon.entity.Tax;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.standard.business.flexpricer.filler.milesandcash.ConvertedCashFiller;
import com.dalrotia.ocg.standard.business.flexpricer.util.FareCommonDatabaseHelper;
import com.dalrotia.ocg.util.log.FunctionalLogger;

import java.math.BigDecimal;

/**
 * This class is able to get values from a FareDrivenResponse for a specified recommendation amount.
 */
public class FlexPricerRecommendationAmountFiller implements FlexPricerFiller<Amount> {
  /**
   * Recommendation index.
   */
  protected int m_recoIndex = 0;

  /**
   * Amount of the response.
   */
  protected Amount m_amount = null;

  /**
   * Constructor
   *
   * @param recoIndex
   *          recommendation index
   */
  public FlexPricerRecommendationAmountFiller(int recoIndex) {
    m_recoIndex = recoIndex;
  }

  /** {@inheritDoc} */
  @Override
  public void updateFromResponse(FlexPricerContext flexPricerContext,
      FareDrivenResponse flexPricerResponse, Amount amount, FlexPricerCache flexPricerCache,
      FlexPricerRequest flexPricerRequest) throws FareBaseException {
    // Must run first: it sets m_amount, and the tax, OB-fee and card-fee builders below skip their
    // work while m_amount is still null.
    buildMainAmountAndTax(flexPricerContext, flexPricerResponse, flexPricerRequest, amount);
    buildAdditionalTaxes(flexPricerContext, flexPricerResponse, flexPricerRequest, amount);
    // buildMilesCost does nothing in this class, so the award flow adds miles only through
    // subclasses.
    if (UpdaterFactory.isFlexPricerAwardFlow(flexPricerContext)) {
      buildMilesCost(flexPricerContext, flexPricerResponse, flexPricerRequest, amount);
    }
    if (ConvertedCashFiller.isMilesAndCashRequested(flexPricerRequest)) {
      buildMilesAndCash(flexPricerContext, flexPricerResponse, flexPricerRequest, amount);
    }
    boolean hasOBFees = hasOBFees(flexPricerContext, flexPricerResponse);
    // hasOBFees is evaluated first so its discard messages are logged even when only
    // hasOBFeesReturned is true; either result leads into buildOBFees, which checks the OB-fee
    // setting again for each entry.
    if (hasOBFees || hasOBFeesReturned(flexPricerContext, flexPricerResponse)) {
      buildOBFees(flexPricerContext, flexPricerResponse, flexPricerRequest, amount);
    }

    // Check OB Fee switch Activated
    boolean isOBFeesActivated = FareCommonDatabaseHelper.isOBFeeActivated(flexPricerContext
        .getSiteContext());
    // Card fees are read only while the site's OB-fee switch is on, even if the response carries
    // card-fee entries.
    if (isOBFeesActivated) {
      // were card fees returned?
      boolean isCardFeeReturned = hasCardFeeReturned(flexPricerContext, flexPricerResponse);
      if (isCardFeeReturned) {
        buildCardFees(flexPricerContext, flexPricerResponse, flexPricerRequest, amount);
      }
    }

    // A hook that returns m_amount unchanged here. It runs after all fees so overrides see the
    // complete amount.
    buildAmountBalance(flexPricerContext, flexPricerResponse, flexPricerRequest, amount);
    // Runs last and reads m_amount.getTax(), so the main tax must already be set.
    buildAdditionalAmount(flexPricerContext, flexPricerResponse, flexPricerRequest, amount);
  }

  /**
   * Build main amount and main tax.
   *
   * @param flexPricerContext
   *          flex pricer context
   * @param flexPricerResponse
   *          flex pricer response
   * @param flexPricerRequest
   *          flex pricer request
   * @param parentEntity
   *          parentEntity
   * @return Amount of the response
   */
  protected Amount buildMainAmountAndTax(FlexPricerContext flexPricerContext,
      FareDrivenResponse flexPricerResponse, FlexPricerRequest flexPricerRequest, Amount parentEntity) {
    Double amount = null;
    Double tax = null;
    if (hasMainAmount(flexPricerResponse, parentEntity)) {
      amount = new Double(getMainAmount(flexPricerResponse, parentEntity));
      // getMainAmount returns -1 for a missing amount. Turning it back into null lets
      // generalGetAmount apply the same -1 marker, so a real amount of -1 cannot be told apart
      // from a missing one.
      if (amount.doubleValue() == -1) {
        amount = null;
      }
    }
    if (hasMainTax(flexPricerResponse, parentEntity)) {
      tax = getMainTax(flexPricerResponse, parentEntity);
    }
    Amount newAmount = generalGetAmount(flexPricerRequest, amount, tax);
    // generalGetAmount always builds a new Amount, so m_amount is replaced on every call. The
    // parentEntity argument is never written.
    if (newAmount != null) {
      m_amount = newAmount;
    }
    return m_amount;
  }

  /**
   * Build additional taxes.
   *
   * @param flexPricerContext
   *          flex pricer context
   * @param flexPricerResponse
   *          flex pricer response
   * @param amount
   *          amount
   * @param flexPricerRequest
   *          flex pricer request
   * @return Amount of the response
   */
  protected Amount buildAdditionalTaxes(FlexPricerContext flexPricerContext,
      FareDrivenResponse flexPricerResponse, FlexPricerRequest flexPricerRequest, Amount amount) {

    if (m_amount != null) {
      int nbOfMonetaryDetails = getNumberOfAdditionalAmounts(flexPricerResponse);
      // The scan starts at 0, so it also passes over the main amount and tax entries. Only the
      // type code decides what is added, and unknown codes are ignored.
      for (int moneyIdx = 0; moneyIdx < nbOfMonetaryDetails; moneyIdx++) {
        String recommendationMonetaryDetailAmountType = getTypeOfAdditionalAmount(flexPricerResponse,
            moneyIdx);
        // US Tax is returned
        if ("U".equals(recommendationMonetaryDetailAmountType)) {
          m_amount.addTaxDetail(getAdditionalTaxOfType(flexPricerResponse, "US",
              moneyIdx));
        } else if ("F".equals(recommendationMonetaryDetailAmountType)) {
          // FUE Tax is returned
          m_amount.addTaxDetail(getAdditionalTaxOfType(flexPricerResponse, "YQ",
              moneyIdx));
        } else if ("Q".equals(recommendationMonetaryDetailAmountType)) {
          // Q Tax is returned
          m_amount.addTaxDetail(getAdditionalTaxOfType(flexPricerResponse, "Q",
              moneyIdx));
        } else if ("MAC".equals(recommendationMonetaryDetailAmountType)) {
          // MAC Amount is returned
          m_amount.setMileageAccrualAmount(getMileageAccrualAmount(flexPricerResponse, moneyIdx));
        }
      }
    }
    return m_amount;
  }

  /**
   * Build amount balance.
   *
   * @param flexPricerContext
   *          flex pricer context
   * @param flexPricerResponse
   *          flex pricer response
   * @param flexPricerRequest
   *          flex pricer request
   * @param parentEntity
   *          parent entity
   * @return Amount of the response
   */
  protected Amount buildAmountBalance(FlexPricerContext flexPricerContext,
      FareDrivenResponse flexPricerResponse, FlexPricerRequest flexPricerRequest, Amount parentEntity) {
    return m_amount;
  }

  /**
   * Does include main amount. Customizable method for sub-classes.
   *
   * @param flexPricerResponse
   *          flex pricer response
   * @param parentEntity
   *          parent entity
   * @return true or false
   */
  protected boolean hasMainAmount(FareDrivenResponse flexPricerResponse, Amount parentEntity) {
    // Entry 0 holds the main amount and entry 1 the main tax, hence more than 0 entries here and
    // more than 1 in hasMainTax.
    return (flexPricerResponse.getNumberOfRecommendationGroupPriceInfos(m_recoIndex) > 0);
  }

  /**
   * Does include main tax. Customizable method for sub-classes.
   *
   * @param flexPricerResponse
   *          flex pricer response
   * @param parentEntity
   *          parent entity
   * @return true or false
   */
  protected boolean hasMainTax(FareDrivenResponse flexPricerResponse, Amount parentEntity) {
    return (flexPricerResponse.getNumberOfRecommendationGroupPriceInfos(m_recoIndex) > 1);
  }

  /**
   * Gets the main amount. Customizable method for sub-classes.
   *
   * @param flexPricerResponse
   *          flex pricer response
   * @param parentEntity
   *          parent entity
   * @return double
   */
  protected double getMainAmount(FareDrivenResponse flexPricerResponse, Amount parentEntity) {
    Double response = flexPricerResponse.getRecommendationGroupPriceInfoAmount(m_recoIndex, 0);
    if (response != null) {
      return response.doubleValue();
    }
    return -1d;
  }

  /**
   * Gets the main tax. Customizable method for sub-classes.
   *
   * @param flexPricerResponse
   *          flex pricer response
   * @param parentEntity
   *          parent entity
   * @return Double
   */
  protected Double getMainTax(FareDrivenResponse flexPricerResponse, Amount parentEntity) {
    return flexPricerResponse.getRecommendationGroupPriceInfoAmount(m_recoIndex, 1);
  }

  /**
   * Gets the number of additional amounts.
   *
   * @param flexPricerResponse
   *          flex pricer response
   * @return int
   */
  protected int getNumberOfAdditionalAmounts(FareDrivenResponse flexPricerResponse) {
    return flexPricerResponse.getNumberOfRecommendationGroupPriceInfos(m_recoIndex);
  }

  /**
   * Gets the type of the additional amount.
   *
   * @param flexPricerResponse
   *          flex pricer response
   * @param taxIdx
   *          taxIdx
   * @return String
   */
  protected String getTypeOfAdditionalAmount(FareDrivenResponse flexPricerResponse, int taxIdx) {
    return flexPricerResponse.getRecommendationGroupPriceInfoAmountType(m_recoIndex, taxIdx);
  }

  /**
   * Gets the additional tax of a specified type.
   *
   * @param flexPricerResponse
   *          flex pricer response
   * @param taxType
   *          taxType
   * @param taxIdx
   *          taxIdx
   * @return Tax
   */
  protected Tax getAdditionalTaxOfType(FareDrivenResponse flexPricerResponse, String taxType,
      int taxIdx) {
    // A null amount at this index throws NullPointerException here. The segment subclass
    // substitutes -1 instead.
    return new Tax(taxType, flexPricerResponse
        .getRecommendationGroupPriceInfoAmount(m_recoIndex, taxIdx).doubleValue());
  }

  /**
   * Gets the Mileage Accrual Amount.
   *
   * @param flexPricerResponse
   *          flex pricer response
   * @param index
   *          index
   * @return Integer
   */
  protected Integer getMileageAccrualAmount(FareDrivenResponse flexPricerResponse, int index) {
    // intValue truncates any fraction, so 1234.9 becomes 1234. A null amount throws
    // NullPointerException.
    return new Integer(flexPricerResponse
        .getRecommendationGroupPriceInfoAmount(m_recoIndex, index).intValue());
  }

  /**
   * General method to get the right amount class.
   *
   * @param flexPricerRequest
   *          flex pricer request
   * @param amount
   *          amount
   * @param tax
   *          tax
   * @return Amount
   */
  protected static Amount generalGetAmount(CommonFareDrivenRequest flexPricerRequest,
      Double amount, Double tax) {
    // -1 marks an absent amount or tax in the resulting Amount.
    double amountDouble = -1d;
    double taxDouble = -1d;

    if (amount != null) {
      amountDouble = amount.doubleValue();
    }

    if (tax != null) {
      taxDouble = tax.doubleValue();
    }

    return new Amount(amountDouble, taxDouble, hasWithholdOptions(flexPricerRequest));
  }

  /**
   * Amount.
   *
   * @return Amount of the response
   */
  public Amount getAmount() {
    return m_amount;
  }

  /**
   * Amount.
   *
   * @param amount
   *          amount
   */
  public void setAmount(Amount amount) {
    m_amount = amount;
  }

  /**
   * Are there some withhold options.
   *
   * @param flexPricerRequest
   *          flex pricer request
   * @return true or false
   */
  protected static boolean hasWithholdOptions(CommonFareDrivenRequest flexPricerRequest) {
    boolean bWitholdTaxes = flexPricerRequest.withholdTaxes();
    boolean bWitholdSurcharges = flexPricerRequest.withholdSurcharge();
    // Either withholding option alone is enough to switch the XOB handling in buildOBFees.
    return (bWitholdTaxes || bWitholdSurcharges);
  }

  /**
   * Gets OB fees by parsing response.
   *
   * @param flexPricerResponse
   *          flex pricer response
   * @param parentEntity
   *          parent entity
   * @param taxIdx
   *          index of the tax
   * @return Fee
   */
  protected Fee getOBFee(FareDrivenResponse flexPricerResponse, Amount parentEntity, int taxIdx) {
    Fee fee = new Fee(12);
    Double amount = flexPricerResponse.getRecommendationGroupPriceInfoAmount(m_recoIndex, taxIdx);
    if (amount != null) {
      // A missing amount is recorded as -1 so the fee still has a first value for callers such as
      // buildOBFees.
      fee.addValue(amount.floatValue(), 0);
    } else {
      // No amount returned: use -1
      fee.addValue(-1f, 0);
    }
    // The name is set only when the Fee created a type for the given code.
    if (fee.getType() != null) {
      fee.getType().setName("OBFEES");
    }
    return fee;
  }

  /**
   * Does Response include Onboard carrier fees?.
   *
   * @return boolean
   * @param flexPricerContext
   *          flex pricer context
   * @param flexPricerResponse
   *          flex pricer response
   */
  protected boolean hasOBFees(FlexPricerContext flexPricerContext,
      FareDrivenResponse flexPricerResponse) {
    int nbOfMonetaryDetails = getNumberOfAdditionalAmounts(flexPricerResponse);
    boolean isOBFeeEnabled = flexPricerContext.settings().isOBFeeAllowed();
    boolean isRebookFlow = flexPricerContext.settings().isRebookFlow();
    boolean isLogOBfeeEnabled = false;
    boolean isLogOBfeeEnabledForRebooking = false;
    // Returns true only for an OB entry when OB fees are allowed and the flow is not a rebook.
    // Otherwise a discard message is logged. A disabled site takes precedence over the rebook
    // message.
    for (int feeIdx = 0; feeIdx < nbOfMonetaryDetails; feeIdx++) {
      if ("OB".equals(getTypeOfAdditionalAmount(flexPricerResponse, feeIdx))) {
        if (isOBFeeEnabled && !isRebookFlow) {
          return true;
        } else if (!isOBFeeEnabled) {
          isLogOBfeeEnabled = true;
        } else if (isRebookFlow) {
          isLogOBfeeEnabledForRebooking = true;
        }
      }
      if (isLogOBfeeEnabled) {
        FunctionalLogger.log(this, 10, this.getClass().getName(), -1,
            "OB Fees are being discarded. OB Fees not enabled for this SiteCode");
      }
      if (isLogOBfeeEnabledForRebooking) {
        FunctionalLogger.log(this, 10, this.getClass().getName(), -1,
            "OB Fees are being discarded. OB Fees not enabled for Rebooking flow");
      }
    }
    return false;
  }

  /**
   * Builds Onboard Fees by parsing data.
   *
   * @param flexPricerContext
   *          flex pricer context
   * @param flexPricerResponse
   *          flex pricer response
   * @param flexPricerRequest
   *          flex pricer request
   * @param parentEntity
   *          parent entity
   * @return Amount of the response
   */
  protected Amount buildOBFees(FlexPricerContext flexPricerContext,
      FareDrivenResponse flexPricerResponse, CommonFareDrivenRequest flexPricerRequest,
      Amount parentEntity) {
    // Carries the OB fee value from an earlier loop entry to the XOB branch, so entry order in the
    // response matters.
    float obFeeValue = 0;
    if (m_amount != null) {
      int nbOfMonetaryDetails = getNumberOfAdditionalAmounts(flexPricerResponse);
      for (int feeIdx = 0; feeIdx < nbOfMonetaryDetails; feeIdx++) {
        String recommendationMonetaryDetailAmountType = getTypeOfAdditionalAmount(
            flexPricerResponse, feeIdx);
        // With withhold options, the total is reduced by the last OB fee read before this XOB
        // entry. Example: amount 250 and OB 10 give 240. If XOB comes before any OB entry, or OB
        // is not activated, obFeeValue is still 0 and the total is unchanged.
        if ("OB".equals(recommendationMonetaryDetailAmountType)
            && flexPricerContext.settings().isOBFeeActivated()) {
          // OB Fees is returned
          Fee obFee = getOBFee(flexPricerResponse, parentEntity, feeIdx);
          obFeeValue = obFee.getFirstValue().getFloatValue();
          m_amount.addFee(obFee);
        } else if ("XOB".equals(recommendationMonetaryDetailAmountType)) {
          Double xob = flexPricerResponse.getRecommendationGroupPriceInfoAmount(m_recoIndex,
              feeIdx);
          if (hasWithholdOptions(flexPricerRequest)) {
            m_amount.setAmount(m_amount.getAmount() - obFeeValue);
          } else {
            // Without withhold options, the XOB value replaces the total outright. When XOB
            // carries no amount, the total becomes -1.
            if (xob != null) {
              m_amount.setAmount(xob.floatValue());
            } else {
             // Setting amount to -1 in the event we dont get an amount from FD
              m_amount.setAmount(-1);
            }
          }
          // Either XOB branch leaves the amount without tax at the -1 "unknown" marker, because
          // the new total no longer splits into fare plus tax.
          m_amount.setAmountWithoutTax(-1);
        }
      }
    }
    return m_amount;
  }
  /**
   * Builds MilesAndCash amount and set it to the associated {@link Amount} object.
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
  protected void buildMilesAndCash(FlexPricerContext flexPricerContext,
      FareDrivenResponse flexPricerResponse, CommonFareDrivenRequest flexPricerRequest,
      Amount entity) {
    // Dereferences m_amount, so buildMainAmountAndTax must have run before this.
    ConvertedCashFiller cmd =
        new ConvertedCashFiller.RecFiller(flexPricerResponse, m_recoIndex);
    // update miles and cash
    m_amount.setMiles(cmd.createMiles());
  }

  /**
   * Does Response include Onboard carrier fees?.
   *
   * @return boolean
   * @param flexPricerContext
   *          flex pricer context
   * @param flexPricerResponse
   *          flex pricer response
   */
  protected boolean hasOBFeesReturned(FlexPricerContext flexPricerContext,
      FareDrivenResponse flexPricerResponse) {
    int nbOfMonetaryDetails = getNumberOfAdditionalAmounts(flexPricerResponse);
    for (int feeIdx = 0; feeIdx < nbOfMonetaryDetails; feeIdx++) {
      if ("OB".equals(getTypeOfAdditionalAmount(flexPricerResponse, feeIdx))) {
        return true;
      }
    }
    return false;
  }

  /**
   * Build additional amount information and store it in the additionalAmount list of Amount.
   *
   * @param flexPricerContext
   *          flex pricer context
   * @param flexPricerResponse
   *          flex pricer response
   * @param flexPricerRequest
   *          flex pricer request
   * @param entity
   *          parentEntity
   * @return amount
   */
  protected Amount buildAdditionalAmount(FlexPricerContext flexPricerContext,
      FareDrivenResponse flexPricerResponse, CommonFareDrivenRequest flexPricerRequest,
      Amount entity) {
    int nbOfMonetaryDetails = getNumberOfAdditionalAmounts(flexPricerResponse);
    for (int amountIndex = 0; amountIndex < nbOfMonetaryDetails; amountIndex++) {
      String type = getTypeOfAdditionalAmount(flexPricerResponse, amountIndex);
      if (type != null && "BFA".equals(type)) {
        AdditionalAmount additionalAmount = new AdditionalAmount();
        // Going through String.valueOf keeps the decimal text of the double, so 0.1 stays 0.1
        // rather than its binary expansion. A null amount gives the text "null", which BigDecimal
        // rejects with NumberFormatException.
        BigDecimal nonDiscountedBaseFare =
            new BigDecimal(String.valueOf(flexPricerResponse.getRecommendationGroupPriceInfoAmount(
                m_recoIndex, amountIndex)));
        BigDecimal tax = new BigDecimal(String.valueOf(m_amount.getTax()));
        additionalAmount.setAmountWithoutTax(nonDiscountedBaseFare);
        additionalAmount.setTax(tax);
        // The total is the non-discounted base plus the current tax. Example: 100.5 + 20.25 =
        // 120.75.
        additionalAmount.setAmount(nonDiscountedBaseFare.add(tax));
        additionalAmount.setType(type);
        m_amount.addAdditionalAmount(additionalAmount);
      }
    }
    return m_amount;
  }

  /**
   * Template method to build the award miles cost. Does nothing by default.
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
  protected void buildMilesCost(FlexPricerContext flexPricerContext,
      FareDrivenResponse flexPricerResponse, FlexPricerRequest flexPricerRequest, Amount amount) {
    // Do nothing
  }

  /**
   * Gets Credit Card and Debit Card fees by parsing response.
   *
   * @param flexPricerResponse
   *          flex pricer response
   * @param parentEntity
   *          parent entity
   * @param taxIdx
   *          index of the tax
   * @param amountType
   *          amountType - CCMAXFEES, CCMINFEES, ...
   * @param feeType
   *          feeType
   * @return Fee
   */
  protected Fee getCardFee(FareDrivenResponse flexPricerResponse, Amount parentEntity, int taxIdx,
      String amountType, int feeType) {
    // Same fallback as getOBFee: -1 when the response has no amount at this index.
    Fee fee = new Fee(feeType);
    Double amount = flexPricerResponse.getRecommendationGroupPriceInfoAmount(m_recoIndex, taxIdx);
    if (amount != null) {
      fee.addValue(amount.floatValue(), 0);
    } else {
      // No amount returned: use -1
      fee.addValue(-1f, 0);
    }
    if (fee.getType() != null) {
      fee.getType().setName(amountType);
    }
    return fee;
  }

  /**
   * Does Response include Card fee?.
   *
   * @param flexPricerResponse
   *          flex pricer response
   * @param flexPricerContext
   *          flex pricer context
   * @return boolean
   */
  protected boolean hasCardFeeReturned(FlexPricerContext flexPricerContext,
      FareDrivenResponse flexPricerResponse) {
    int nbOfMonetaryDetails = getNumberOfAdditionalAmounts(flexPricerResponse);
    for (int feeIdx = 0; feeIdx < nbOfMonetaryDetails; feeIdx++) {
      String typeOfFee = getTypeOfAdditionalAmount(flexPricerResponse, feeIdx);
      // These six codes must stay in step with the branches of buildCardFees, or returned card
      // fees would be detected but never built.
      if ("FCX".equals(typeOfFee) || "FCN".equals(typeOfFee)
          || "FDX".equals(typeOfFee) || "FDN".equals(typeOfFee)
          || "FON".equals(typeOfFee) || "FOX".equals(typeOfFee)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Builds CardFees by parsing data.
   *
   * @param flexPricerContext
   *          flex pricer context
   * @param flexPricerResponse
   *          flex pricer response
   * @param flexPricerRequest
   *          flex pricer request
   * @param parentEntity
   *          parent entity
   * @return Amount of the response
   */
  protected Amount buildCardFees(FlexPricerContext flexPricerContext,
      FareDrivenResponse flexPricerResponse, CommonFareDrivenRequest flexPricerRequest,
      Amount parentEntity) {
    if (m_amount != null) {
      int nbOfMonetaryDetails = getNumberOfAdditionalAmounts(flexPricerResponse);
      for (int feeIdx = 0; feeIdx < nbOfMonetaryDetails; feeIdx++) {
        String recommendationMonetaryDetailAmountType = getTypeOfAdditionalAmount(
            flexPricerResponse, feeIdx);

        // FCX - CCMAXFEES
        if ("FCX".equals(recommendationMonetaryDetailAmountType)) {
          Fee creditCardMaxFee = getCardFee(flexPricerResponse, parentEntity, feeIdx, "CCMAXFEES",
              16);
          m_amount.addFee(creditCardMaxFee);

          // FCN - CCMINFEES
        } else if ("FCN".equals(recommendationMonetaryDetailAmountType)) {
          Fee creditCardMinFee = getCardFee(flexPricerResponse, parentEntity, feeIdx, "CCMINFEES",
              17);
          m_amount.addFee(creditCardMinFee);

          // FDX - DCMAXFEES
        } else if ("FDX".equals(recommendationMonetaryDetailAmountType)) {
          Fee debitCardMaxFee = getCardFee(flexPricerResponse, parentEntity, feeIdx, "DCMAXFEES",
              18);
          m_amount.addFee(debitCardMaxFee);

          // FDN - DCMINFEES
        } else if ("FDN".equals(recommendationMonetaryDetailAmountType)) {
          Fee debitCardMinFee = getCardFee(flexPricerResponse, parentEntity, feeIdx, "DCMINFEES",
              19);
          m_amount.addFee(debitCardMinFee);

          // FOX - OVERALLMAXFEE
        } else if ("FOX".equals(recommendationMonetaryDetailAmountType)) {
          Fee debitCardMinFee = getCardFee(flexPricerResponse, parentEntity, feeIdx, "OVERALLMAXFEE",
              20);
          m_amount.addFee(debitCardMinFee);

          // FON - OVERALLMINFEE
        } else if ("FON".equals(recommendationMonetaryDetailAmountType)) {
          Fee debitCardMinFee = getCardFee(flexPricerResponse, parentEntity, feeIdx, "OVERALLMINFEE",
              21);
          m_amount.addFee(debitCardMinFee);
        }
      }
    }
    return m_amount;
  }
}
