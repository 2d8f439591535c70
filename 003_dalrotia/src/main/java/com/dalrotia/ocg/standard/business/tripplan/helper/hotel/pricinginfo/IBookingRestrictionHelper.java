/*
 * Read-only view of a hotel booking window, given both as fixed from/to dates with the provider's
 * text for each and as minimum and maximum offsets in months, days and hours.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.hotel.pricinginfo;

import com.dalrotia.ocg.standard.business.tripplan.helper.IAbstractElementHelper;

import java.util.Date;

public interface IBookingRestrictionHelper extends IAbstractElementHelper
{
	/**
	 * Every offset is a boxed Integer, so a bound can be null; check it before unboxing into an
	 * int.
	 */
	public Integer getOffsetMinMonth();

	public Integer getOffsetMaxMonth();

	public Date getBookableToDate();

	public String getBookableToProviderDescription();

	public Date getBookableFromDate();
	
	public String getBookableFromProviderDescription();
	
	public Integer getOffsetMinDay();
	
	public Integer getOffsetMaxDay();
	
	public Integer getOffsetMinHour();
	
	public Integer getOffsetMaxHour();
}
