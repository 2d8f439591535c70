package com.dalrotia.ocg.standard.business.farecommon.filler;

import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareCalculationRaw;
import com.dalrotia.ocg.util.log.Log;

/**
 * FareCalculationRawPricingRequestFiller
 * 
 */
public class FareCalculationRawPricingRequestFiller
		extends
			AbstractFareCalculationPricingRequestFiller {

	/**
	 * The instance is created eagerly. The private constructor allows no other instances and no
	 * subclasses.
	 */
	private static final FareCalculationRawPricingRequestFiller s_instance = new FareCalculationRawPricingRequestFiller();

	private FareCalculationRawPricingRequestFiller() {
		// empty constructor
	}

	/**
	 * Retrieves the FareCalculationRawPricingRequestFiller
	 * 
	 * @return FareCalculationRawPricingRequestFiller
	 */
	public static FareCalculationRawPricingRequestFiller getInstanceOf() {
		return s_instance;
	}

	/**
	 * Retrieves the fare calculation in raw format.
	 * 
	 * @return the fare calculation in raw format.
	 */
	private String getFareCalculationRawResponse(TripListResponse tripResponse) {
		return tripResponse.getFareCalculationRawResponse(tripResponse
				.getCurrentTravellerIndex());
	}

	/**
	 * Retrieves the fare tax raw response.
	 * 
	 * @return String
	 */
	private String getFareTaxRawResponse(TripListResponse tripResponse) {
		return tripResponse.getFareTaxRawResponse(tripResponse
				.getCurrentTravellerIndex());
	}

	/**
	 * Retrieves the fare tax raw amount.
	 * 
	 * @return String
	 */
	private String getFareTaxRawAmount(TripListResponse tripResponse,
			int p_rawTaxIndex) {
		return tripResponse.getFareTaxRawAmount(tripResponse
				.getCurrentTravellerIndex(), p_rawTaxIndex);
	}

	/**
	 * Retrieves the fare tax raw code.
	 * 
	 * @return String
	 */
	private String getFareTaxRawCode(TripListResponse tripResponse,
			int p_rawTaxIndex) {
		return tripResponse.getFareTaxRawCode(tripResponse
				.getCurrentTravellerIndex(), p_rawTaxIndex);
	}

	/**
	 * Returns the number of raw taxes in the current raw target for the
	 * TripListResponse.
	 * 
	 * @param tripResponse
	 *            the TripListResponse that contains data.
	 * @return int the raw taxes number.
	 */
	private int getNumberOfRawFareTaxes(TripListResponse tripResponse) {
		return tripResponse.getNumberOfRawFareTaxes(tripResponse
				.getCurrentTravellerIndex());
	}

	/**
	 * Set the main attributes specific to the FareCalculationRaw.
	 * 
	 * @param entity
	 *            the corresponding entity: FareCalculationRaw
	 * @param response
	 *            the source context of the entity: TripListResponse
	 */
	@Override
	public final void updateFromResponse(FareContext fareContext,
			Response response, Entity entity) {
		Log.info(this, "updateFromResponse()");

		// The entity must be a FareCalculationRaw and the response a TripListResponse, otherwise a
		// ClassCastException is thrown.
		FareCalculationRaw f = (FareCalculationRaw) entity;

		TripListResponse tripResponse = (TripListResponse) response;

		// The count is read once. Code and amount pairs are added in index order, and a count of
		// zero adds nothing.
		for (int i = 0, n = getNumberOfRawFareTaxes(tripResponse); i < n; i++) {
			f.addFareTaxRaw(getFareTaxRawCode(tripResponse, i),
					getFareTaxRawAmount(tripResponse, i));
		}

		f.setFareTaxRawResponse(getFareTaxRawResponse(tripResponse));

		// Special charges go through the same base-class step as the structured filler, for the
		// current traveller.
		updateFareCalculationWithSpecialCharges(f, tripResponse, tripResponse
				.getCurrentTravellerIndex());

		f.setFareCalculationRawResponse(getFareCalculationRawResponse(tripResponse));
	}
}
