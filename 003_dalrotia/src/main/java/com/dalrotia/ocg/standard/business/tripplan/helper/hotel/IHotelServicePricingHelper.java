/*
 * Adds a tax-included flag and a validity date range to a price list.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.hotel;

import java.util.Date;

public interface IHotelServicePricingHelper extends IHotelListPriceHelper
{
    Boolean getTaxIncluded();

    Date    getStartValidityDate();

    Date    getEndValidityDate();
}
