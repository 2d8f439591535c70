/*
 * Supplies the per-passenger ticket amounts of one recommendation to the recommendation amount
 * filler it extends: the total fare and total tax, plus the typed ticket fare details read by list
 * index. It also handles the fare-detail types "OB", "XOB" and "BFA". "OB" entries become fees
 * only when site settings allow them, and "XOB" either overrides the total or has the OB fee taken
 * off it. Each "BFA" entry becomes an additional amount built from that base fare plus the current
 * tax. The build methods all change and return the shared m_amount.
 */
package com.dalrotia.ocg.standard.business.flexpricer.filler;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.CommonFareDrivenRequest;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse;
import com.dalrotia.ocg.standard.business.farecommon.entity.AdditionalAmount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Fee;
import com.dalrotia.ocg.standard.business.farecommon.entity.Tax;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.standard.business.flexpricer.filler.milesandcash.ConvertedCashFiller;
import com.dalrotia.ocg.util.log.FunctionalLogger;

import java.math.BigDecimal;

/**
 * filler for PaxAmount in a recommendation
 */
public class FlexPricerRecoPaxAmountFiller extends FlexPricerRecommendationAmountFiller {

	/**
	 * Attribute
	 */
	protected int m_paxIndex = 0;

	public FlexPricerRecoPaxAmountFiller(final int recoIndex, final int paxIndex) {
		super(recoIndex);
		m_paxIndex = paxIndex;
	}

	@Override
	/**
	 * Method which return the main pax Amount for a reco
	 * 
	 */
	protected double getMainAmount(final FareDrivenResponse flexPricerResponse, final Amount parentEntity) {
		// Unlike the segment filler, the totals come from dedicated ticket fields rather than
		// slots 0 and 1 of the detail list.
		return flexPricerResponse.getTicketTotalFareAmount(m_recoIndex, m_paxIndex);
	}

	@Override
	protected Double getMainTax(final FareDrivenResponse flexPricerResponse, final Amount parentEntity) {
		return new Double(flexPricerResponse.getTicketTotalTaxAmount(m_recoIndex, m_paxIndex));
	}

	@Override
	protected int getNumberOfAdditionalAmounts(FareDrivenResponse flexPricerResponse) {
		return flexPricerResponse.getNumberOfTicketFareDetails(m_recoIndex, m_paxIndex);
	}

	@Override
	protected String getTypeOfAdditionalAmount(FareDrivenResponse flexPricerResponse, int taxIdx) {
		return flexPricerResponse.getTicketFareDetailsAmountType(m_recoIndex, m_paxIndex, taxIdx);
	}

	@Override
	protected Tax getAdditionalTaxOfType(FareDrivenResponse flexPricerResponse, String taxType, int taxIdx) {
		Double fareDetailsAmount = flexPricerResponse.getTicketFareDetailsAmount(m_recoIndex, m_paxIndex, taxIdx);
		if (fareDetailsAmount != null) {
			return new Tax(taxType, flexPricerResponse.getTicketFareDetailsAmount(m_recoIndex, m_paxIndex, taxIdx)
					.doubleValue());
		}
		return new Tax(taxType, -1.0);
	}

	@Override
	protected Integer getMileageAccrualAmount(final FareDrivenResponse flexPricerResponse, int index) {
		return  flexPricerResponse.getTicketFareDetailsAmount(m_recoIndex, m_paxIndex, index).intValue();
	}

	/**
	 * The ticket totals are always present in this view, so both has-checks are constant.
	 */
	@Override
	protected boolean hasMainAmount(final FareDrivenResponse flexPricerResponse, final Amount parentEntity) {
		// main amount always true
		return true;
	}

	@Override
	protected boolean hasMainTax(final FareDrivenResponse flexPricerResponse, final Amount parentEntity) {
		// main tax always true
		return true;
	}

        // OB fees
	@Override
	protected Fee getOBFee(final FareDrivenResponse flexPricerResponse, final Amount parentEntity, final int taxIdx) {
	  // The fee holds a single value at position 0, read from the fare detail at taxIdx, or -1.0
	  // when that detail is empty.
	  Fee fee= new Fee(12);
	  Double ticketFareDetailsAmount = flexPricerResponse.getTicketFareDetailsAmount(m_recoIndex, m_paxIndex, taxIdx);
	  if (ticketFareDetailsAmount != null) {
	    fee.addValue(flexPricerResponse.getTicketFareDetailsAmount(m_recoIndex, m_paxIndex, taxIdx).floatValue(), 0);
	  }
	  else {
	    fee.addValue(-1.0F, 0);
	  }
	  // The type is renamed only when the fee has one, so a fee without a type is returned
	  // unchanged.
	  if (fee.getType()!=null) {
	    fee.getType().setName("OBFEES");
	  }
	  return fee;
	}

	@Override
	protected boolean hasOBFees(final FlexPricerContext flexPricerContext, final FareDrivenResponse flexPricerResponse) {
	  // The scan returns true at the first "OB" entry that has a value, but only when OB fees are
	  // allowed and the flow is not a rebooking. In every other case it only sets a flag and goes
	  // on.
	  int nbOfMonetaryDetails = getNumberOfAdditionalAmounts(flexPricerResponse);
	  boolean isOBFeeEnabled = flexPricerContext.settings().isOBFeeAllowed();
	  boolean isRebookFlow = flexPricerContext.settings().isRebookFlow();
    boolean isLogOBfeeEnabled = false;
    boolean isLogOBfeeEnabledForRebooking = false;
	  for (int feeIdx=0; feeIdx<nbOfMonetaryDetails; feeIdx++) {
	    if ("OB".equals(getTypeOfAdditionalAmount(flexPricerResponse, feeIdx)) && 
	        (flexPricerResponse.getTicketFareDetailsAmount(m_recoIndex, m_paxIndex, feeIdx)!=null)) {
        if (isOBFeeEnabled) {
          if (isRebookFlow) {
            isLogOBfeeEnabledForRebooking = true;
          } else {
            return true;
          }
        } else {
          isLogOBfeeEnabled = true;
        }
	    }
	  }
    // Each discard message is logged at most once per call, after the scan has ended, however many
    // OB entries it found. Example: two OB entries with OB fees not allowed log one message and
    // return false.
    if (isLogOBfeeEnabled) {
      FunctionalLogger.log(this, 10, this.getClass().getName(), -1, "OB Fees are being discarded. OB Fees not enabled for this SiteCode");
    }
    if (isLogOBfeeEnabledForRebooking) {
      FunctionalLogger.log(this, 10, this.getClass().getName(), -1, "OB Fees are being discarded. OB Fees not enabled for Rebooking flow");
    }
	  return false;
	}

	@Override
	protected Amount buildOBFees(final FlexPricerContext flexPricerContext, final FareDrivenResponse flexPricerResponse,
	    final CommonFareDrivenRequest flexPricerRequest, final Amount parentEntity) {
		// Holds the value of the most recent OB fee, so an "XOB" entry can only subtract a fee
		// listed before it. Example: a total of 250 with OB 10 at index 1 and XOB at index 2 under
		// withhold gives 240; in the reverse order, 0 is subtracted.
		float obFeeValue = 0;
	    if (m_amount != null) {
	      int nbOfMonetaryDetails = getNumberOfAdditionalAmounts(flexPricerResponse);
            for (int feeIdx = 0; feeIdx < nbOfMonetaryDetails; feeIdx++) {
              String recommendationMonetaryDetailAmountType = getTypeOfAdditionalAmount(flexPricerResponse, feeIdx);
              // This build step checks isOBFeeActivated, a different setting from the
              // isOBFeeAllowed that hasOBFees reads.
              if ("OB".equals(recommendationMonetaryDetailAmountType) && flexPricerContext.settings().isOBFeeActivated()) {
                Fee obFee = getOBFee(flexPricerResponse, parentEntity, feeIdx);
                obFeeValue = obFee.getFirstValue().getFloatValue();
                m_amount.addFee(obFee);
              } else if ("XOB".equals(recommendationMonetaryDetailAmountType)) {
			  Double xob =  flexPricerResponse.getTicketFareDetailsAmount(m_recoIndex, m_paxIndex, feeIdx);
			  // With withhold options the XOB value itself is ignored, and the current amount is
			  // reduced by the OB fee value. Otherwise XOB replaces the amount, or -1 if it has no
			  // value.
			  if (hasWithholdOptions(flexPricerRequest)) {
			    m_amount.setAmount(m_amount.getAmount()-obFeeValue);
	          } else if (xob != null) {
	            	m_amount.setAmount(xob.floatValue());
	          } 
        	 
        	  else {
			    m_amount.setAmount(-1.0F);
			  }
        	  
        	  // Any XOB entry marks the amount without tax as unknown (-1), whichever branch above
        	  // ran.
        	  m_amount.setAmountWithoutTax(-1.0F);
              }
	      }
	    }
	    return m_amount;
	  }

	@Override
	protected void buildMilesAndCash(final FlexPricerContext flexPricerContext, final FareDrivenResponse flexPricerResponse,
			final CommonFareDrivenRequest flexPricerRequest, Amount entity) {
		// Miles come from the recommendation and passenger level and replace any miles already set
		// on m_amount.
		ConvertedCashFiller cmd = new ConvertedCashFiller.RecPaxFiller(flexPricerResponse, m_recoIndex, m_paxIndex);
		m_amount.setMiles(cmd.createMiles());
	}

	@Override
	protected Amount buildAdditionalAmount(final FlexPricerContext flexPricerContext, final FareDrivenResponse flexPricerResponse,
			final CommonFareDrivenRequest flexPricerRequest, Amount entity) {
	  int nbOfMonetaryDetails = getNumberOfAdditionalAmounts(flexPricerResponse);
	  for (int amountIndex = 0; amountIndex < nbOfMonetaryDetails; amountIndex++) {
	    String type = getTypeOfAdditionalAmount(flexPricerResponse, amountIndex);
	    if (type != null) {
	      if ("BFA".equals(type)) {
			AdditionalAmount additionalAmount = new AdditionalAmount();
			// String.valueOf is used so the BigDecimal keeps the decimal form of the double, not
			// its full binary expansion.
			BigDecimal nonDiscountedBaseFare = new BigDecimal(String.valueOf(flexPricerResponse
					.getTicketFareDetailsAmount(m_recoIndex, m_paxIndex, amountIndex))); 
			// The tax is taken from m_amount as it stands, so it must already be filled before
			// this method runs. Example: base fare 100.0 and tax 25.5 give an amount of 125.5.
			BigDecimal tax = new BigDecimal(String.valueOf(m_amount.getTax()));
			additionalAmount.setAmountWithoutTax(nonDiscountedBaseFare);
			additionalAmount.setTax(tax);
			additionalAmount.setAmount(nonDiscountedBaseFare.add(tax));
			additionalAmount.setType(type);
			m_amount.addAdditionalAmount(additionalAmount);
	      }
	    }
	  }
	  return m_amount;
	}


}
