/*
 * Declares the trip-level view of an element: arrays of trip prices, one-way and final one-way
 * fare totals and hotel prices, plus its reason, approver and permission helpers. Only the hotel
 * price array also has a setter.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.trip;

import com.dalrotia.ocg.standard.business.tripplan.helper.IAbstractElementHelper;

public interface ITripInformationHelper extends IAbstractElementHelper {

	public ITripPriceHelper[] getListTripPriceHelper();

	public ITripReasonHelper getTripReasonHelper();

	public ITravelApproverHelper getTravelApproverHelper();

	public ITotalTripPriceHelper[] getListOneWayFarePriceHelper();

	public ITotalTripPriceHelper[] getListFinalOneWayFarePriceHelper();
	
	public ITripHotelPriceHelper[] getListHotelPriceHelper();

	public void setListHotelPriceHelper(
			ITripHotelPriceHelper[] listHotelPriceHelper);
	
	/**
	 * Get Permission helper
	 */
	public IPermissionHelper getPermissionHelper();

}
