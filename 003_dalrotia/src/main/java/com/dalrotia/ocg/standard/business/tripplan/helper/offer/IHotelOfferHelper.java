/*
 * Marker type for hotel offers that adds nothing beyond the abstract element helper contract.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.offer;

import com.dalrotia.ocg.standard.business.tripplan.helper.IAbstractElementHelper;

public interface IHotelOfferHelper extends IAbstractElementHelper
{
}
