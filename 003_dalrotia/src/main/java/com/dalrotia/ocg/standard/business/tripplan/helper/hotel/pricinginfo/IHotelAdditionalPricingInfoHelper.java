/*
 * Groups the extra pricing data for a hotel: one booking restriction, one check-in/out time and
 * one length-of-stay rule, plus arrays of rate details, features and fees, all typed in this
 * package.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.hotel.pricinginfo;

import com.dalrotia.ocg.standard.business.tripplan.helper.IAbstractElementHelper;

public interface IHotelAdditionalPricingInfoHelper extends IAbstractElementHelper
{
	public IBookingRestrictionHelper getBookingRestriction();

	public IRateDetailHelper[] getListRateDetails();

	public IFeatureHelper[] getListFeature();

	public IFeeHelper[] getListFees();

	public ICheckInOutTimeHelper getCheckInOutTime();

	public ILengthOfStayHelper getLengthOfStay();
}
