package com.dalrotia.ocg.standard.business.farecommon.filler;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.entity.AbstractFareCalculation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareCalculationSpecialCharge;

/**
 * Pricing fillers only read data back from the response, so the request-side step is a final no-op
 * that subclasses cannot override.
 */
abstract class AbstractFareCalculationPricingRequestFiller extends RequestFiller {

	@Override
	public final void fillRequest(final FareContext context, final Request request, final Entity entity) {
		// Nothing to do here.
	}

	/**
	 * The count is always taken for the response's current traveller index, whatever index the
	 * caller passes to the update method.
	 */
	private int getNumberOfSpecialCharges(final TripListResponse response) {
		return response.getNumberOfFareCalculationSpecialCharges(response.getCurrentTravellerIndex());
	}

	/**
	 * Updates the passed in {@link AbstractFareCalculation} instance with any fare calculation
	 * special charges found in the passed in access response.
	 *
	 * @param fareCalculation The fare calculation instance to be updated
	 * @param response The response access class from which to acquire special charges info
	 * @param travellerIndex The relevant traveller/recommendation index
	 */
	final void updateFareCalculationWithSpecialCharges(final AbstractFareCalculation fareCalculation,
			final TripListResponse response, final int travellerIndex) {
		// The count is re-read on every pass. A count of zero leaves the fare calculation
		// unchanged.
		for (int i = 0; i < getNumberOfSpecialCharges(response); i++) {
    		String code = response.getFareCalculationSpecialChargeCode(travellerIndex, i);
    		String amount = response.getFareCalculationSpecialChargeAmount(travellerIndex, i);
    		String location = response.getFareCalculationSpecialChargeLocation(travellerIndex, i);

    		FareCalculationSpecialCharge special = new FareCalculationSpecialCharge(code, amount, location);
    		// Charges are appended in response order with no de-duplication, so calling this twice
    		// adds every charge twice.
    		fareCalculation.addSpecialCharge(special);
    	}
	}
}
