/*
 * Runs four checks on one requested location. Limits are read from the context's
 * LocationValidationFeatures and error ids from its LocationValidationErrors, so the context must
 * carry those types for the current flow. The radius result is kept, then every location's coding
 * is checked; if any fails, validation stops, because the later checks read city and country
 * codes. The allowance and set checks both run, so all their errors are reported. Errors attach to
 * the radius, to one location by index, or to the whole list.
 */
package com.dalrotia.ocg.standard.business.middleware.validation.common.location;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedLocation;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.helper.Tags;
import com.dalrotia.ocg.objectmodel.middleware.request.DistanceUnitEnum;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;

import java.util.HashSet;
import java.util.Set;

/**
 * Validates a requested location against the features and reports the errors of the current
 * flow: the radius (within the limit of its distance unit), each location (IATA coded, with its
 * city and country, allowed on the site), and the locations together (their number, and how they
 * may share or spread over cities and countries).
 */
public class RequestedLocationValidator implements EntityValidatorInterface
{
    private static final RequestedLocationValidator s_instance = new RequestedLocationValidator();

    /** Instances are the default one and the flows' subclasses. */
    protected RequestedLocationValidator()
    {
    }

    /** @return the shared instance */
    public static RequestedLocationValidator getDefaultInstance()
    {
        return s_instance;
    }

    /** {@inheritDoc} */
    public boolean validate(Entity entity, ValidationContext validationContext)
    {
        // Both casts throw ClassCastException when the context was built for another kind of
        // validation.
        RequestedLocation requestedLocation = (RequestedLocation) entity;
        LocationValidationFeatures features = (LocationValidationFeatures) validationContext.getValidationFeatures();
        LocationValidationErrors errors = (LocationValidationErrors) validationContext.getValidationErrors();

        boolean success = validateRadius(requestedLocation, features, errors, validationContext);
        // Stops here because the later checks rely on the city and country codes this check found
        // missing; a radius error, if any, is already recorded in the context.
        if (!validateLocations(requestedLocation, errors, validationContext))
        {
            return false;
        }
        // The right-hand call of &= always runs, so both remaining checks report their errors even
        // after a failure.
        success &= validateAllowedLocations(requestedLocation, features, errors, validationContext);
        success &= validateLocationSet(requestedLocation, features, errors, validationContext);
        return success;
    }

    /**
     * @return whether the radius, if any, has a distance unit and lies within its limit
     */
    protected boolean validateRadius(RequestedLocation requestedLocation, LocationValidationFeatures features,
            LocationValidationErrors errors, ValidationContext validationContext)
    {
        Integer radius = requestedLocation.getRadius();
        if (radius == null)
        {
            return true;
        }
        // The unit comes from the context, not from the location. Without it the limit cannot be
        // looked up, so the missing unit is reported instead of a range check.
        DistanceUnitEnum distanceUnit = validationContext.getDistanceUnit();
        int errorId;
        if (distanceUnit == null)
        {
            errorId = errors.getDistanceUnitMissing();
        }
        else if (radius.intValue() < 0 || radius.intValue() > features.getMaximumLocationRadius(distanceUnit))
        {
            // Example: if the limit for the unit is 100, radii from 0 to 100 pass, while -1 or 101
            // give invalidRadius.
            errorId = errors.getInvalidRadius();
        }
        else
        {
            return true;
        }
        validationContext.appendToEntityPath(Tags.common.journey.RequestedLocation.radius);
        validationContext.addError(errorId);
        validationContext.backToParentEntityPath();
        return false;
    }

    /**
     * @return whether each location is coded in IATA and gives its city and its country
     */
    protected boolean validateLocations(RequestedLocation requestedLocation, LocationValidationErrors errors,
            ValidationContext validationContext)
    {
        boolean success = true;
        // Every location is checked, and each failing index gets its own error rather than
        // stopping at the first.
        for (int i = 0; i < requestedLocation.getLocationsSize(); i++)
        {
            Location location = requestedLocation.getLocationAt(i);
            // equals is called on the constant, so a null code type fails instead of throwing;
            // city and country must both carry a non-null code.
            if (!Location.CODE_IATA.equals(location.getCodeType()) || code(location.getCity()) == null
                || code(location.getCountry()) == null)
            {
                addLocationError(errors.getInvalidLocation(), i, validationContext);
                success = false;
            }
        }
        return success;
    }

    /**
     * @return whether the site allows each city and country, and the locations in allowed
     *         countries lie in one country unless several countries are allowed
     */
    protected boolean validateAllowedLocations(RequestedLocation requestedLocation,
            LocationValidationFeatures features, LocationValidationErrors errors, ValidationContext validationContext)
    {
        boolean success = true;
        // Holds only allowed countries, so the different-countries rule counts those; a country
        // that is not allowed is already reported on its location.
        Set<String> allowedCountries = new HashSet<String>();
        for (int i = 0; i < requestedLocation.getLocationsSize(); i++)
        {
            Location location = requestedLocation.getLocationAt(i);
            String country = code(location.getCountry());
            boolean countryAllowed = features.isAllowedCountry(country);
            if (countryAllowed)
            {
                allowedCountries.add(country);
            }
            // Short-circuit || skips the city lookup when the country is not allowed; one error
            // per index covers either cause.
            if (!countryAllowed || !features.isAllowedCity(code(location.getCity())))
            {
                addLocationError(errors.getLocationNotAllowed(), i, validationContext);
                success = false;
            }
        }
        // Example: locations in DE and AT, both allowed, give two countries and one error on the
        // whole list unless several countries are allowed.
        if (allowedCountries.size() > 1 && !features.severalLocationsInDifferentCountriesAllowed())
        {
            addLocationsError(errors.getLocationsInDifferentCountries(), validationContext);
            success = false;
        }
        return success;
    }

    /**
     * @return whether the number of locations is within the limits and their cities and countries
     *         are shared or spread as the features allow
     */
    protected boolean validateLocationSet(RequestedLocation requestedLocation, LocationValidationFeatures features,
            LocationValidationErrors errors, ValidationContext validationContext)
    {
        int size = requestedLocation.getLocationsSize();
        Set<String> cities = new HashSet<String>();
        Set<String> countries = new HashSet<String>();
        for (int i = 0; i < size; i++)
        {
            Location location = requestedLocation.getLocationAt(i);
            // The sets drop duplicates, so a set smaller than size shows that locations share a
            // city or a country.
            cities.add(code(location.getCity()));
            countries.add(code(location.getCountry()));
        }
        // One error covers every set rule. Example: three locations in cities X, X and Y give 2
        // cities < 3, which fails unless several locations in the same city are allowed; 2 > 1
        // also fails unless different cities are allowed.
        if (size < features.getMinimumNumberOfLocations() || size > features.getMaximumNumberOfLocations()
            || (cities.size() < size && !features.severalLocationsInSameCityAllowed())
            || (countries.size() < size && !features.severalLocationsInSameCountryAllowed())
            || (cities.size() > 1 && !features.severalLocationsInDifferentCitiesAllowed()))
        {
            addLocationsError(errors.getInvalidLocation(), validationContext);
            return false;
        }
        return true;
    }

    /**
     * A missing descriptor gives null rather than an exception.
     */
    private static String code(CodeDescriptor codeDescriptor)
    {
        return codeDescriptor == null ? null : codeDescriptor.getCode();
    }

    /**
     * Reports on one entry of the locations list by its index, then restores the path.
     */
    private static void addLocationError(int errorId, int index, ValidationContext validationContext)
    {
        validationContext.appendToEntityPath(Tags.common.journey.RequestedLocation.locations, index);
        validationContext.addError(errorId);
        validationContext.backToParentEntityPath();
    }

    /**
     * Reports on the locations list as a whole.
     */
    private static void addLocationsError(int errorId, ValidationContext validationContext)
    {
        validationContext.appendToEntityPath(Tags.common.journey.RequestedLocation.locations);
        validationContext.addError(errorId);
        validationContext.backToParentEntityPath();
    }
}
