/*
 * Insurance product element whose only own member tells, as a boxed and so possibly null Boolean,
 * whether the product is annual.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.insurance;

import com.dalrotia.ocg.standard.business.tripplan.helper.IAbstractElementHelper;

public interface IInsuranceProductHelper extends IAbstractElementHelper
{
	public Boolean isAnnualInsurance();
}
