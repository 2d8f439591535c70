package com.dalrotia.ocg.standard.business.farecommon.filler;

import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareCalculation;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareCalculationAmountItem;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareCalculationIataCheck;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareCalculationSurcharge;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareComponent;
import com.dalrotia.ocg.util.log.Log;

/**
 * FareCalculationPricingRequestFiller
 * 
 */
public class FareCalculationPricingRequestFiller
		extends
			AbstractFareCalculationPricingRequestFiller {

	/**
	 * The instance is created eagerly. The constructor is protected so subclasses can override the
	 * protected location and component hooks.
	 */
	private static final FareCalculationPricingRequestFiller s_instance = new FareCalculationPricingRequestFiller();

	protected FareCalculationPricingRequestFiller() {
		// empty constructor
	}

	/**
	 * Retrieves the FareCalculationPricingRequestFiller
	 * 
	 * @return FareCalculationPricingRequestFiller
	 */
	public static FareCalculationPricingRequestFiller getInstanceOf() {
		return s_instance;
	}

	/**
	 * Retrieves the location from where the IATA check has been bought for the
	 * indicated IATA check.
	 * 
	 * @param tripResponse
	 *            the Response that contains data to be used.
	 * @param i
	 *            the index of the Iata check.
	 * @return the location from where the IATA check were bought.
	 */
	protected String getIataCheckLocationFrom(TripListResponse tripResponse,
			int i) {
		// These location hooks all read the current traveller's entry at index i. A subclass may
		// override them to read another source.
		return tripResponse
				.getFareCalculationIataCheckLocationFrom(tripResponse
						.getCurrentTravellerIndex(), i);
	}

	/**
	 * Retrieves the location to where the IATA check has been bought for the
	 * indicated IATA check.
	 * 
	 * @param tripResponse
	 *            the Response that contains data to be used.
	 * @param i
	 *            the index of the Iata check.
	 * @return the location to where the IATA check were bought.
	 */
	protected String getIataCheckLocationTo(TripListResponse tripResponse, int i) {
		return tripResponse.getFareCalculationIataCheckLocationTo(tripResponse
				.getCurrentTravellerIndex(), i);
	}

	/**
	 * Retrieves the location from where the surcharge has been bought for the
	 * indicated surcharge.
	 * 
	 * @param tripResponse
	 *            the Response that contains data to be used.
	 * @param i
	 *            the index of the surcharge.
	 * @return the location from where the surcharge were bought.
	 */
	protected String getSurchargeLocationFrom(TripListResponse tripResponse,
			int i) {
		return tripResponse.getSurchargeLocationFrom(tripResponse
				.getCurrentTravellerIndex(), i);
	}

	/**
	 * Retrieves the location to where the surcharge has been bought for the
	 * indicated surcharge.
	 * 
	 * @param tripResponse
	 *            the Response that contains data to be used.
	 * @param i
	 *            the index of the surcharge.
	 * @return the location to where the surcharge were bought.
	 */
	protected String getSurchargeLocationTo(TripListResponse tripResponse, int i) {
		return tripResponse.getSurchargeLocationTo(tripResponse
				.getCurrentTravellerIndex(), i);
	}

	/**
	 * @return the fare component segment filler for the indicated fare
	 *         component.
	 */
	protected FareComponentPricingRequestFiller createFareComponentSegmentFiller(
			int nFareComponents, int i) {
		// Builds a new filler for each call, bound to index i, so fare components never share a
		// filler.
		return new FareComponentPricingRequestFiller(i);
	}

	/**
	 * Retrieves the total amount of the pricing.
	 * 
	 * @return String the amount.
	 */
	private String getAmount(TripListResponse tripResponse) {
		return tripResponse.getFareCalculationAmount(tripResponse
				.getCurrentTravellerIndex());
	}

	/**
	 * Retrieves the currency of the pricing.
	 * 
	 * @return String the currency.
	 */
	private String getCurrency(TripListResponse tripResponse) {
		return tripResponse.getFareCalculationCurrency(tripResponse
				.getCurrentTravellerIndex());
	}

	/**
	 * Retrieves the legal currency of the pricing.
	 * 
	 * @return String the legal currency.
	 */
	private String getLegalCurrency(TripListResponse tripResponse) {
		return tripResponse.getFareCalculationLegalCurrency(tripResponse
				.getCurrentTravellerIndex());
	}

	/**
	 * Retrieves the pricing source of the pricing.
	 * 
	 * @return String the pricing source.
	 */
	private String getPricingSource(TripListResponse tripResponse) {
		return tripResponse.getPricingSource(tripResponse
				.getCurrentTravellerIndex());
	}

	/**
	 * Retrieves the legal amount of the pricing.
	 * 
	 * @return String the legal amount.
	 */
	private String getLegalAmount(TripListResponse tripResponse) {
		return tripResponse.getFareCalculationLegalAmount(tripResponse
				.getCurrentTravellerIndex());
	}

	/**
	 * Retrieves the rate of exchange of the pricing.
	 * 
	 * @return String the rate of exchange.
	 */
	private String getRateOfExchange(TripListResponse tripResponse) {
		return tripResponse.getFareCalculationRateOfExchange(tripResponse
				.getCurrentTravellerIndex());
	}

	/**
	 * Retrieves the bank selling rate of the pricing.
	 * 
	 * @return String the bank selling rate.
	 */
	private String getBankSellingRate(TripListResponse tripResponse) {
		return tripResponse.getFareCalculationBankSellingRate(tripResponse
				.getCurrentTravellerIndex());
	}

	/**
	 * @return the number of fare component of the pricing.
	 */
	private int getNumberOfFareComponents(TripListResponse tripResponse) {
		return tripResponse.getNumberOfFareComponents(tripResponse
				.getCurrentTravellerIndex());
	}

	/**
	 * Returns the number of IATA checks for the current TripListResponse.
	 * 
	 * @param tripResponse
	 *            the TripListResponse that contains data.
	 * @return int the IATA check number.
	 */
	private int getNumberOfIataChecks(TripListResponse tripResponse) {
		return tripResponse.getNumberOfFareCalculationIataChecks(tripResponse
				.getCurrentTravellerIndex());
	}

	/**
	 * Returns the number of surcharges for the current TripListResponse.
	 * 
	 * @param tripResponse
	 *            the TripListResponse that contains data.
	 * @return int the surcharge number.
	 */
	private int getNumberOfSurcharges(TripListResponse tripResponse) {
		return tripResponse.getNumberOfFareCalculationSurcharges(tripResponse
				.getCurrentTravellerIndex());
	}

	/**
	 * Returns the number of additional amount items for the current
	 * TripListResponse.
	 * 
	 * @param tripResponse
	 *            the TripListResponse that contains data.
	 * @return int the additional amount item number.
	 */
	private int getNumberOfUncategorizedAmountItems(TripListResponse tripResponse) {
		return tripResponse
				.getNumberOfFareCalculationAdditionalItems(tripResponse
						.getCurrentTravellerIndex());
	}

	/**
	 * Adds the IATA check, surcharges and the other items to the pricing.
	 * 
	 * @param f
	 *            the FareCalculation to be updated.
	 * @param tripResponse
	 *            the Response that contains data.
	 */
	private final void setFareCalculationPriceItems(FareCalculation f,
			TripListResponse tripResponse) {
		// index of the current traveller
		int pricePath = tripResponse.getCurrentTravellerIndex();

		// for all iata checks
		// ===================
		for (int i = 0; i < getNumberOfIataChecks(tripResponse); i++) {
			String code = tripResponse.getFareCalculationIataCheckCode(
					pricePath, i);
			String amount = tripResponse.getFareCalculationIataCheckAmount(
					pricePath, i);
			// Only the city-pair case goes through the overridable hooks. The single location is
			// read directly from the response.
			if (!tripResponse.isFareCalculationIataCheckOnSingleLocation(
					pricePath, i)) {
				String sFrom = getIataCheckLocationFrom(tripResponse, i);
				String sTo = getIataCheckLocationTo(tripResponse, i);
				f.addIataCheck(new FareCalculationIataCheck(code, amount, sFrom, sTo));
			} else {
				String sLocation = tripResponse
						.getFareCalculationIataCheckLocation(pricePath, i);
				f.addIataCheck(new FareCalculationIataCheck(code, amount, sLocation));
			}
		}

		// for all surcharges
		// ==================
		for (int i = 0; i < getNumberOfSurcharges(tripResponse); i++) {
			String code = tripResponse.getFareCalculationSurchargeCode(pricePath, i);
			String amount = tripResponse.getFareCalculationSurchargeAmount(pricePath, i);
			// Only code "Q" (city pair) and code "S" produce surcharges. Items with any other code
			// are dropped without notice.
			if ("Q".equals(code)) { // surcharge
				String sFrom =getSurchargeLocationFrom(tripResponse, i);
				String sTo = getSurchargeLocationTo(tripResponse, i);
				f.addSurcharge(new FareCalculationSurcharge(code, amount, sFrom, sTo));
			} else if ("S".equals(code)) { // stopover surcharge
				// A stopover surcharge carries either a location or a number of stopovers, never
				// both.
				if (tripResponse.isStopoverSurchargeOnSpecificLocation(pricePath, i)) {
					// stopover on location surcharge
					String sLocation =tripResponse.getStopoverSurchargeLocation(pricePath, i);
					f.addSurcharge(new FareCalculationSurcharge(code, amount, sLocation));
				} else {
					// stopover surcharge
					Integer nO =tripResponse.getStopoverSurchargeNumberOfStopovers(pricePath, i);
					f.addSurcharge(new FareCalculationSurcharge(code, amount, nO));
				}
			}
		}

		// for all additional items
		// ========================
		for (int i = 0; i < getNumberOfUncategorizedAmountItems(tripResponse); i++) {
			String code = tripResponse
					.getFareCalculationAdditionalItemCode(pricePath, i);
			String amount = tripResponse
					.getFareCalculationAdditionalItemAmount(pricePath, i);

			f.addUncategorizedAmountItem(new FareCalculationAmountItem(code,
					amount));
		}

		// for all special charges
		// ========================
		updateFareCalculationWithSpecialCharges(f, tripResponse, pricePath);
	}

	/**
	 * Set the main attributes specific to the FareCalculation.
	 * 
	 * @param entity
	 *            the corresponding entity: FareCalculation
	 * @param response
	 *            the source context of the entity: TripListResponse
	 */
	@Override
	public final void updateFromResponse(FareContext fareContext,
			Response response, Entity entity) {
		Log.info(this, "updateFromResponse()");

		// The entity must be a FareCalculation and the response a TripListResponse, otherwise a
		// ClassCastException is thrown.
		FareCalculation f = (FareCalculation) entity;
		TripListResponse tripResponse = (TripListResponse) response;

		// Fare calculation
		// ================

		f.setBaseFareAmount(getAmount(tripResponse));
		f.setCurrency(getCurrency(tripResponse));
		f.setLocalCurrency(getLegalCurrency(tripResponse));
		f.setPricingSource(getPricingSource(tripResponse));
		f.setLocalAmount(getLegalAmount(tripResponse));
		f.setRateOfExchange(getRateOfExchange(tripResponse));
		String bsr = getBankSellingRate(tripResponse);
		// A null or empty bank selling rate adds nothing, so the list never holds blank rates.
		if ((bsr != null) && (bsr.length() > 0)) {
			f.addBankSellingRate(bsr);
		}

		// Fare components
		// ===============
		int nFareComponents = getNumberOfFareComponents(tripResponse);

		// Components are added in index order, and each one is filled into a fresh FareComponent.
		for (int i = 0; i < nFareComponents; i++) {
			FareComponent fareComponent = new FareComponent();
			FareComponentPricingRequestFiller fareComponentFiller = createFareComponentSegmentFiller(
					nFareComponents, i);
			fareComponentFiller.updateFromResponse(fareContext, response,
					fareComponent);
			f.addFareComponent(fareComponent);
		}

		// Fare calculation price items
		// ============================

		setFareCalculationPriceItems(f, tripResponse);
	}
}
