/*
 * Exposes hotel check-in and check-out times as Date values, each paired with the provider's own
 * text for that time.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.hotel.pricinginfo;

import com.dalrotia.ocg.standard.business.tripplan.helper.IAbstractElementHelper;

import java.util.Date;

public interface ICheckInOutTimeHelper extends IAbstractElementHelper
{
	public Date getCheckInDate();

	public String getCheckInProviderDescription();

	public Date getCheckOutDate();

	public String getCheckOutProviderDescription();
}
