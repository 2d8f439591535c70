package com.dalrotia.ocg.standard.business.tripplan.helper.trip;

import com.dalrotia.ocg.standard.business.tripplan.helper.IAbstractElementHelper;
import com.dalrotia.ocg.standard.business.tripplan.helper.hotel.ITripHotelTotalPriceHelper;

/**
 * Price view of a hotel element. Room totals come back as an array of per-room price helpers.
 */
public interface ITripHotelPriceHelper extends IAbstractElementHelper {

	/**
	 * Get an array representation of the list of total price helpers of rooms
	 * belonging to the hotel element
	 */
	public ITripHotelTotalPriceHelper[] getListTotalPriceHelper();
}
