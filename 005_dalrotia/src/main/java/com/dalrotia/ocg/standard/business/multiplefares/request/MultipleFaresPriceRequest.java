package com.dalrotia.ocg.standard.business.multiplefares.request;

import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsCommon;
import com.dalrotia.ocg.standard.business.fare.request.PriceRequest;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * A <code>MultipleFaresPriceRequest</code> handles the behavior of a classic <code>PriceRequest</code>
 * but gives access to its air pricing input data map.<br>
 */
public class MultipleFaresPriceRequest extends PriceRequest {
	/**
	 * Constructor
	 * @param fareCommandImplementation    	FareCommandsCommon
	 * @param tripList         				TripList
	 * @param isBooking       				<code>true</code> if the request is for a booking
	 */
	public MultipleFaresPriceRequest(FareCommandsCommon fareCommandImplementation, TripList tripList, boolean isBooking) {
		// Builds the base price request unchanged. Only the accessor below differs.
		super(fareCommandImplementation, tripList, isBooking);
	}

	/**
	 * @return Returns the m_dataMapIn.
	 */
	@Override
	public DataMap getAirPricingInputDataMap() {
		// Returns the live input map held by the base request, not a copy. Changes made through it
		// alter the request's own input data.
		return m_dataMapIn;
	}

}
