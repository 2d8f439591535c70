/*
 * Exposes a validation-required value and a URL, both of them as strings.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.hotel;

import com.dalrotia.ocg.standard.business.tripplan.helper.IAbstractElementHelper;

public interface IHotelTermsAndConditionsHelper extends IAbstractElementHelper
{

	String getValidationRequired();

	String getURL();
}
