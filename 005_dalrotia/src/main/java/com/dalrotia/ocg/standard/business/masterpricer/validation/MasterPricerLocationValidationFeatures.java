/*
 * Location rules for MasterPricer departure and arrival points on top of the IATA air location
 * rules: between 1 and 20 locations, several allowed across cities and within one city or country
 * but not across countries.
 */
package com.dalrotia.ocg.standard.business.masterpricer.validation;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.DistanceUnitEnum;
import com.dalrotia.ocg.standard.business.middleware.validation.impl.air.AirIATALocationValidationFeaturesImpl;

public class MasterPricerLocationValidationFeatures extends AirIATALocationValidationFeaturesImpl
{
	private static final int MASTER_PRICER_MAX_NUMBER_OF_LOCATIONS = 20;
	public static final int MASTER_PRICER_MAX_RANGE_MILES         = 180;
	public static final int MASTER_PRICER_MAX_RANGE_KILOMETERS    = 300;
	
	public MasterPricerLocationValidationFeatures(SiteContext siteContext, int kind)
	{
		super(siteContext, kind);
	}

	public int getMinimumNumberOfLocations()
	{
		return 1;
	}

	public int getMaximumNumberOfLocations()
	{
		return MASTER_PRICER_MAX_NUMBER_OF_LOCATIONS;
	}

	/**
	 * Radius cap per unit: 300 for kilometres and 180 for miles; a null or any other unit gives 0.
	 */
	public int getMaximumLocationRadius(DistanceUnitEnum distanceUnit)
	{
		if (DistanceUnitEnum.KILOMETERS.equals(distanceUnit))
		{
			return MASTER_PRICER_MAX_RANGE_KILOMETERS;
		}
		else if (DistanceUnitEnum.MILES.equals(distanceUnit))
		{
			return MASTER_PRICER_MAX_RANGE_MILES;
		}

		return 0;
	}

	public boolean severalLocationsInDifferentCitiesAllowed()
	{
		return true;
	}

	public boolean severalLocationsInDifferentCountriesAllowed()
	{
		return false;
	}

	public boolean severalLocationsInSameCityAllowed()
	{
		return true;
	}

	public boolean severalLocationsInSameCountryAllowed()
	{
		return true;
	}
}
