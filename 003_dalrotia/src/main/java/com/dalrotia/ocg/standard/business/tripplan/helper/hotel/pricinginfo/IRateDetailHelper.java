/*
 * Describes a rate detail by type, subtype and name, and holds its entries as hotel detail
 * helpers, the same element type IFeeHelper uses for its details.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.hotel.pricinginfo;

import com.dalrotia.ocg.standard.business.tripplan.helper.IAbstractElementHelper;
import com.dalrotia.ocg.standard.business.tripplan.helper.hotel.IHotelDetailHelper;

public interface IRateDetailHelper extends IAbstractElementHelper
{
	public String getDetailType();

	public String getDetailSubType();

	public String getDetailName();

	public IHotelDetailHelper[] getListDetail();
}
