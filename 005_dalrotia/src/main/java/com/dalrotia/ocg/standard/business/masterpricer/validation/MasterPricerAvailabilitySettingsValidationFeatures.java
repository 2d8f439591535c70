/*
 * Fixed supplier and class limits for MasterPricer availability settings: up to 99 included and 99
 * excluded suppliers, at most 3 preferred, while product classes and service levels are bounded
 * only by Integer.MAX_VALUE, in effect no limit. The site context is only handed to the parent.
 */
package com.dalrotia.ocg.standard.business.masterpricer.validation;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.faredriven.validation.settings.AbstractFareDrivenAvailabilitySettingsValidationFeatures;

public class MasterPricerAvailabilitySettingsValidationFeatures extends AbstractFareDrivenAvailabilitySettingsValidationFeatures
{
	public MasterPricerAvailabilitySettingsValidationFeatures(SiteContext siteContext)
	{
		super(siteContext);
	}

	public int getMaxNumberOfIncludedSuppliers()
	{
		return 99;
	}

	public int getMaxNumberOfPreferredSuppliers()
	{
		return 3;
	}

	public int getMaxNumberOfExcludedSuppliers()
	{
		return 99;
	}

	public int getMaxNumberOfProductClasses()
	{
		return Integer.MAX_VALUE;
	}
	
	public int getMaxNumberOfServiceLevels()
	{
		return Integer.MAX_VALUE;
	}
}
