/*
 * Insurance booking element that also inherits every key constant from InsuranceBookingTags, so
 * implementations can use them unqualified.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.insurance;

import com.dalrotia.ocg.standard.business.tripplan.helper.IAbstractElementHelper;

public interface IInsuranceBookingHelper extends IAbstractElementHelper, InsuranceBookingTags
{
	public Integer getInsuranceProductId();
}
