package com.dalrotia.ocg.standard.business.middleware.validation.common.location;

import com.dalrotia.ocg.standard.business.middleware.validation.ValidationErrorsInterface;

/**
 * The errors reported on a requested location.
 */
public interface LocationValidationErrors extends ValidationErrorsInterface
{
    /** @return the id of "same location as the other end of the element" */
    int getSameLocation();

    /** @return the id of "invalid location" (code type, city or country missing, wrong number or mix of locations) */
    int getInvalidLocation();

    /** @return the id of "location not allowed on the site" */
    int getLocationNotAllowed();

    /** @return the id of "allowed locations in different countries" */
    int getLocationsInDifferentCountries();

    /** @return the id of "invalid radius" */
    int getInvalidRadius();

    /** @return the id of "distance unit of the radius missing" */
    int getDistanceUnitMissing();
}
