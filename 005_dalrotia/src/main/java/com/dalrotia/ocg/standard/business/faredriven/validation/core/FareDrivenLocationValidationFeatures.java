/*
 * Sets the location limits that the common IATA location validation reads for a fare driven
 * request: exactly one location, with a zero radius. The minimum and maximum are both one, so a
 * list can never hold two locations. For that reason the four flags about several locations in the
 * same or different cities and countries are all false.
 */
package com.dalrotia.ocg.standard.business.faredriven.validation.core;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.DistanceUnitEnum;
import com.dalrotia.ocg.standard.business.middleware.validation.impl.air.AirIATALocationValidationFeaturesImpl;

/**
 * The limits of the departure or arrival locations of a fare driven request: one location, no
 * radius around it.
 */
public class FareDrivenLocationValidationFeatures extends AirIATALocationValidationFeaturesImpl
{
    /**
     * @param siteContext the site
     * @param kind 0 for the departure locations, 1 for the arrival ones
     */
    public FareDrivenLocationValidationFeatures(SiteContext siteContext, int kind)
    {
        super(siteContext, kind);
    }

    /** {@inheritDoc} */
    public int getMinimumNumberOfLocations()
    {
        return 1;
    }

    /** {@inheritDoc} */
    public int getMaximumNumberOfLocations()
    {
        return 1;
    }

    /** {@inheritDoc} */
    public int getMaximumLocationRadius(DistanceUnitEnum distanceUnit)
    {
        // Zero whatever unit is asked, so no distance around the location is accepted.
        return 0;
    }

    /** {@inheritDoc} */
    public boolean severalLocationsInDifferentCitiesAllowed()
    {
        return false;
    }

    /** {@inheritDoc} */
    public boolean severalLocationsInDifferentCountriesAllowed()
    {
        return false;
    }

    /** {@inheritDoc} */
    public boolean severalLocationsInSameCityAllowed()
    {
        return false;
    }

    /** {@inheritDoc} */
    public boolean severalLocationsInSameCountryAllowed()
    {
        return false;
    }
}
