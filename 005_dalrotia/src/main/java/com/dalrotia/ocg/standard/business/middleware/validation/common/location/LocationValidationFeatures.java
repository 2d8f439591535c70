package com.dalrotia.ocg.standard.business.middleware.validation.common.location;

import com.dalrotia.ocg.objectmodel.middleware.request.DistanceUnitEnum;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationFeaturesInterface;

/**
 * The limits a requested location is validated against.
 */
public interface LocationValidationFeatures extends ValidationFeaturesInterface
{
    /** @return the minimum number of locations */
    int getMinimumNumberOfLocations();

    /** @return the maximum number of locations */
    int getMaximumNumberOfLocations();

    /**
     * @param distanceUnit the unit of the radius
     * @return the maximum radius around a location
     */
    int getMaximumLocationRadius(DistanceUnitEnum distanceUnit);

    /** @return whether several locations may lie in different cities */
    boolean severalLocationsInDifferentCitiesAllowed();

    /** @return whether several locations may lie in different countries */
    boolean severalLocationsInDifferentCountriesAllowed();

    /** @return whether several locations may lie in the same city */
    boolean severalLocationsInSameCityAllowed();

    /** @return whether several locations may lie in the same country */
    boolean severalLocationsInSameCountryAllowed();

    /**
     * @param countryCode a country code
     * @return whether the site allows locations in that country
     */
    boolean isAllowedCountry(String countryCode);

    /**
     * @param cityCode a city code
     * @return whether the site allows locations in that city
     */
    boolean isAllowedCity(String cityCode);
}
