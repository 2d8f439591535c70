/*
 * Describes a service by type, subtype, name, an inclusive flag, a quantity and a pricing type.
 * Its details and its pricings are each given as an array or by index.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.hotel;

import com.dalrotia.ocg.standard.business.tripplan.helper.IAbstractElementHelper;

public interface IHotelServiceHelper extends IAbstractElementHelper
{

	String  getServiceType();

	String getServiceSubType();

	String   getName();

	Boolean  getInclusive();

	Integer  getQuantity();

	String   getServicePricingType();

	IHotelDetailHelper[] getListServiceDetail();

	IHotelDetailHelper   getServiceDetailAt(int index);

	IHotelServicePricingHelper[] getListServicePricing();

	IHotelServicePricingHelper   getServicePricingAt(int index);

}
