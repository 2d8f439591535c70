package com.dalrotia.ocg.standard.business.fare.filler;

import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryInMilesResponse;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.access.PriceItineraryTripResponse;
import com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.Miles;
import com.dalrotia.ocg.standard.business.farecommon.entity.MilesOption;
import com.dalrotia.ocg.standard.business.farecommon.entity.Tax;
import com.dalrotia.ocg.standard.business.farecommon.filler.AmountCommonPricingRequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.util.MilesHelper;
import com.dalrotia.ocg.util.log.FunctionalLogger;

import java.math.BigDecimal;

/**
 * This class is used to fill an amount using a PriceItineraryRequestParams and
 * PriceItineraryResponse
 */
public class AmountPriceRequestFiller extends AmountCommonPricingRequestFiller {

	/**
	 * Created eagerly, once per class load; the protected constructor leaves room for subclasses.
	 */
	private static final AmountPriceRequestFiller m_instance = new AmountPriceRequestFiller();

	protected AmountPriceRequestFiller() {

	}
	/**
	 * Return the unique instance of the AmountPriceRequestFiller
	 */
	public static AmountPriceRequestFiller getInstanceOf() {
		return m_instance;
	}

	/**
	 * @param response
	 *            de type TripListResponse
	 * @return Double la valeur totale
	 */
	@Override
	protected Double getTravellerAmount(TripListResponse response) {
		// Every per-traveller getter here reads at the response's current recommendation and
		// traveller indexes, so the caller must position both before the filler runs.
		return response.getPassengerTotalFareAmount(response.getCurrentRecommendationIndex(), response.getCurrentTravellerIndex());
	}

	@Override
	protected Double getTravellerTax(TripListResponse response) {
		return response.getPassengerTaxAmount(response.getCurrentRecommendationIndex(), response.getCurrentTravellerIndex());
	}
	
	@Override
	protected double getTravellerGST(TripListResponse response){
		return response.getPassengerGSTAmount(response.getCurrentRecommendationIndex(), response.getCurrentTravellerIndex());		
	}

	@Override
	protected double getTravellerUpgradeAmount(TripListResponse response) {
		return response.getPassengerUpgradeAmount(response.getCurrentRecommendationIndex(), response.getCurrentTravellerIndex());
	}

	@Override
	protected Integer getMileageAccrualAmount(TripListResponse response) {
		return response.getPassengerMileageAccrualAmount(response.getCurrentRecommendationIndex(), response.getCurrentTravellerIndex());
	}

	/**
	 * Detect if there is some Agent fee for the current traveller
	 * 
	 * @param response
	 *        the response
	 * @return true if there is some Agent fee
	 */
	@Override
	protected boolean hasTravellerTicketAgentFees(TripListResponse response) {

		String agentFee = response.getAgentFee(response.getCurrentRecommendationIndex(),
											   response.getCurrentTravellerIndex());
		// Any non-null agent fee string counts as present, even one that fails to parse and yields
		// 0 in getTravellerTicketAgentFeeAmount.
		return (agentFee != null);
	}	 

	/**
	 * Get the agent fee amount of the current traveller
	 * 
	 * @param response
	 *        the response
	 * @return the agent fee amount, 0 if missing or not a number
	 */
	@Override
	protected double getTravellerTicketAgentFeeAmount(TripListResponse response) {
		
		String agentFee = response.getAgentFee(response.getCurrentRecommendationIndex(),
											   response.getCurrentTravellerIndex());
		
		double agentFeeAmount = 0.0;
		if (agentFee != null) {
			try {
				// An unparseable value is logged and the fee falls back to 0 instead of failing
				// the fill; "12.50" gives 12.5.
				agentFeeAmount = Double.parseDouble(agentFee);
			} catch (NumberFormatException e) {
				FunctionalLogger.log(this, -1, getClass()
				.getName(), -1,
				"Conversion Agent Fee failed in the TripList Resresponse");
			}
		}				

		return agentFeeAmount;
	}

	/**
	 * Récupère le montant TTF de l'item
	 * @param response
	 *        la response du service
	 * @return le montant TTF
	 */
	@Override
	protected double getTravellerTicketServiceFeeAmount(TripListResponse response) {
		return response.getPassengerServiceFeeAmount(response.getCurrentRecommendationIndex(), response.getCurrentTravellerIndex());
	}

	/**
	 * Récupère la currence du TTF de l'item
	 * @param response
	 *        la response du service
	 * @return la currence du TTF
	 */
	@Override
	protected String getTravellerTicketServiceFeeCurrency(TripListResponse response) {
		return response.getPassengerServiceFeeCurrency(response.getCurrentRecommendationIndex(), response.getCurrentTravellerIndex());
	}

	/**
	 * Récupère le montant de surcharge pour carte de crédit de l'item
	 * @param response
	 *        la response du service
	 * @return le montant de surcharge pour carte de crédit
	 */
	@Override
	protected double getTravellerTicketCreditCardSurchargeAmount(
			TripListResponse response) {
		return response.getPassengerCreditCardSurchargeAmount(response.getCurrentRecommendationIndex(), response.getCurrentTravellerIndex());
	}	

	/**
	 * Récupère la currence de surcharge pour carte de crédit de l'item
	 * @param response
	 *        la response du service
	 * @return la currence du surcharge pour carte de crédit
	 */
	@Override
	protected String getTravellerTicketCreditCardSurchargeCurrency(TripListResponse response) {
		return response.getPassengerCreditCardSurchargeCurrency(response.getCurrentRecommendationIndex(), response.getCurrentTravellerIndex());
	}		
	/**
	 * Detect if there is some tax Discrepancy (sum of the tax details
	 * compared to the tax amount) for the current traveller
	 * 
	 * @param amount
	 *        the amount
	 * @return true if there is some TAX discrepancy
	 */
	@Override
	protected boolean detectTaxDiscrepancy(Amount amount) {
		boolean taxDiscrepancy = false;

		// Test on the taxAmount
		if (amount.hasTaxDetail()) {
			Amount.TaxIterator taxIterator = amount.getTaxIterator();
			Tax tax = null;
			double totalTaxes = 0;

			while (taxIterator.hasNext()) {
				tax = taxIterator.next();
				totalTaxes += tax.getValue();
			}

			// We test if the totalTaxes value differs from the tax amount
			if (amount.getTax() != (float) totalTaxes) {
				taxDiscrepancy = true;
			}
		}

		return taxDiscrepancy;
	}

	/**
	 * Detect if there is some discrepancy on the base fare amount (compare to
	 * FC value) for the current traveller
	 * 
	 * @param amount
	 *        the amount object in which are filled the data
	 * @param response
	 *        the response
	 * @return true if there is some base fare amount discrepancy
	 */
	@Override
	protected boolean detectBaseFareDiscrepancy(Amount amount, TripListResponse response) {
		boolean baseFareDiscrepancy = false;

		// The fare calculation amount in selling currency is preferred; the plain fare calculation
		// amount is used only when it is missing.
		String baseFareFromFareCalculation = response.getFareCalculationAmountInSellingCurrency(response.getCurrentTravellerIndex());
		if (baseFareFromFareCalculation == null) {
			baseFareFromFareCalculation = response.getFareCalculationAmount(response.getCurrentTravellerIndex());
		}
		float baseFare = amount.getAmountWithoutTax();
		// The chosen string must be numeric, otherwise the parse throws out of this method instead
		// of reporting a discrepancy.
		float baseFareFromFareCalc = new Float(baseFareFromFareCalculation).floatValue();
		int compareBaseFares = Float.compare(baseFare, baseFareFromFareCalc);
		if (compareBaseFares != 0) {
			// compare baseFares:
			float baseFaresDifference;
			if (compareBaseFares < 0) {
				// than baseFare < baseFareFromFareCalc
				baseFaresDifference = baseFareFromFareCalc - baseFare;
			}
			else {
				baseFaresDifference = baseFare - baseFareFromFareCalc;
			}
			// Differences up to 1 unit are tolerated: 100.00 against 100.80 passes, against 101.50
			// is flagged.
			if (baseFaresDifference > 1) {
				baseFareDiscrepancy = true;
			}

		}

		return baseFareDiscrepancy;
	}

	/**
	 * The total amount is not checked for discrepancy.
	 * 
	 * @param amount
	 *        the amount object in which are filled the data
	 * @param response
	 *        the response
	 * @return always false
	 */
	@Override
	protected boolean detectAmountWithTaxesDiscrepancy(Amount amount, TripListResponse response) {
		return false;
	}

	/**
	 * To fill the entity using the response
	 * 
	 * @param fareContext
	 *        the fare context
	 * @param response
	 *        the response object containing some data to fill the entity
	 * @param entity
	 *        The entity to be filled
	 * @exception FareBaseException
	 *            If any exception occurs
	 */
	@Override
	public void updateFromResponse(FareContext fareContext, Response response, Entity entity) throws
	FareBaseException {
		// The base filler runs first, so the miles set afterwards replace any Miles it may have
		// placed on the amount.
		super.updateFromResponse(fareContext, response, entity);
		updateFromResponseImpl(fareContext, response, entity);
	}

	/**
	 * To implements the filling of the entity using the response
	 * 
	 * @param fareContext fare context
	 * @param entity
	 *        The entity to be filled
	 * @param response
	 *        the response object containing some data to fill the entity
	 * @exception FareBaseException
	 *            If any exception occurs
	 */
	public void updateFromResponseImpl(FareContext fareContext, Response response, Entity entity) throws FareBaseException {
		Amount amount = (Amount) entity;

		if (response instanceof PriceItineraryTripResponse) {
			PriceItineraryTripResponse priceCompleteResponse =
				(PriceItineraryTripResponse) response;
			
			// For a miles pricing a converted cash amount wins; only when it is absent are miles
			// taken from the fare calculation total in miles.
			if(priceCompleteResponse.getPriceItineraryResponse() instanceof PriceItineraryInMilesResponse) {
				
				Integer convMiles = priceCompleteResponse.getConvertedCashAmount(
					priceCompleteResponse.getCurrentRecommendationIndex(),
					priceCompleteResponse.getCurrentTravellerIndex());
				
				if(convMiles == null) {
					if (priceCompleteResponse.getPriceItineraryResponse() instanceof PriceItineraryInMilesResponse) {
						updateAmountInMilesFromResponse(fareContext, (PriceItineraryInMilesResponse) priceCompleteResponse.getPriceItineraryResponse(), ((TripListResponse) response).getCurrentTravellerIndex(), amount);
					}
				} else {
					setConvertedCashMiles(amount, priceCompleteResponse, convMiles);
				}
			} else {
				Integer convMiles = priceCompleteResponse.getConvertedCashAmount(
					priceCompleteResponse.getCurrentRecommendationIndex(),
					priceCompleteResponse.getCurrentTravellerIndex());
				
				// For a cash pricing the amount's miles change only when a converted cash amount
				// is returned; otherwise they stay as they were.
				if (convMiles != null) {
					setConvertedCashMiles(amount, priceCompleteResponse, convMiles);
				}
			}

		} else if (((Amount) entity).getMiles() == null) {
			Miles miles = MilesHelper.create(0);
			((Amount) entity).setMiles(miles);		
		}
		
	}

	/**
	 * Replaces the amount's Miles with a fresh object; non-converted cash and taxes stay unset
	 * when the response has none, and are narrowed from BigDecimal to float.
	 */
	private void setConvertedCashMiles(Amount amount, PriceItineraryTripResponse priceCompleteResponse, Integer convMiles) {
		Miles milesCost = new Miles();
		milesCost.setConvertedCashMiles(new MilesOption(convMiles.intValue()));
		BigDecimal nonConvertedTotalAmount = priceCompleteResponse.
			getNonConvertedTotalAmount(
					priceCompleteResponse.getCurrentRecommendationIndex(),
					priceCompleteResponse.getCurrentTravellerIndex());
		BigDecimal nonConvertedTaxesAmount = priceCompleteResponse.
			getNonConvertedTaxesAmount(
					priceCompleteResponse.getCurrentRecommendationIndex(),
					priceCompleteResponse.getCurrentTravellerIndex());
		if (nonConvertedTotalAmount != null) {
			milesCost.setNonConvertedCashAmount(nonConvertedTotalAmount.floatValue());
		}
		if (nonConvertedTaxesAmount != null) {
			milesCost.setNonConvertedTaxesAmount(nonConvertedTaxesAmount.floatValue());
		}
		amount.setMiles(milesCost);
	}

	/**
	 * Update the miles amount from the response 
	 * @param fareContext fare context
	 * @param priceResponse the response
	 * @param travellerIndex the traveler index
	 * @param amount the amount.
	 * @throws FareBaseException if any errors.
	 */
	protected void updateAmountInMilesFromResponse(FareContext fareContext, 
			PriceItineraryInMilesResponse priceResponse, 
			int travellerIndex,
			Amount amount) throws FareBaseException {
		// The amount's Miles are replaced, not merged, using this traveller's fare calculation
		// total in miles.
		amount.setMiles(MilesHelper.initMiles(false, 
					   priceResponse.getFareCalculationPassengerTotalFareAmountInMilesInt(travellerIndex, 0),
					   0, fareContext));
	}

/**
   * Récupère le montant non discounted de l'item
   * 
   * @param response
   *        la response du service
   * @return le montant non discounted
   */
  @Override
  protected BigDecimal getTravellerNonDiscountedBaseFareAmount(TripListResponse response) {
	  return response.getPassengerNonDiscountedBaseFareAmount(response.getCurrentRecommendationIndex(),
				                                              response.getCurrentTravellerIndex());
  }

  /**
   * Récupère le montant non discounted de l'item
   * 
   * @param response
   *        la response du service
   * @return le montant non discounted
   */
  @Override
  protected BigDecimal getTravellerPTCNonDiscountedAmount(TripListResponse response) {
	  return response.getPassengerPTCNonDiscountedAmount(response.getCurrentRecommendationIndex(),
			                                             response.getCurrentTravellerIndex());
  }  
}
