/*
 * Describes a hotel pricing feature by code, name and content; getListSubFeatures returns this
 * same type, so features can nest into a tree.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.hotel.pricinginfo;

import com.dalrotia.ocg.standard.business.tripplan.helper.IAbstractElementHelper;

public interface IFeatureHelper extends IAbstractElementHelper
{
	public String getCode();

	public String getName();

	public String getContent();

	public IFeatureHelper[] getListSubFeatures();
}
