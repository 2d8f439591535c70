/*
 * Gives the minimum and maximum stay length in days, each with the provider's description text for
 * that bound.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.hotel.pricinginfo;

import com.dalrotia.ocg.standard.business.tripplan.helper.IAbstractElementHelper;

public interface ILengthOfStayHelper extends IAbstractElementHelper
{
	public Integer getMinNumOfDays();

	public String getMinProviderDescriptions();

	public Integer getMaxNumOfDays();

	public String getMaxProviderDescriptions();

}
