/*
 * Describes one hotel fee by its classification, name and charge unit, with an inclusive flag held
 * as a String, a percentage, a date range and detail entries. It extends the hotel list-price
 * helper, so a fee also carries every member that interface declares.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.hotel.pricinginfo;

import com.dalrotia.ocg.standard.business.tripplan.helper.IAbstractElementHelper;
import com.dalrotia.ocg.standard.business.tripplan.helper.hotel.IHotelDetailHelper;
import com.dalrotia.ocg.standard.business.tripplan.helper.hotel.IHotelListPriceHelper;

import java.util.Date;

public interface IFeeHelper extends IHotelListPriceHelper, IAbstractElementHelper
{
	public String getFeeType();

	public String getFeeSubType();

	public String getFeeName();

	public String getChargeUnit();

	public String getInclusive();

	public Float getPercentage();

	public Date getBDate();

	public Date getEDate();

	public IHotelDetailHelper[] getListDetails();
}
