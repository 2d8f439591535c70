package com.dalrotia.ocg.standard.business.middleware.validation.settings.availability;

import com.dalrotia.ocg.standard.business.middleware.validation.ValidationErrorsInterface;

/**
 * The errors reported on the availability preferences.
 */
public interface AvailabilitySettingsValidationErrors extends ValidationErrorsInterface
{
    /**
     * @param commonFareRequested whether a common fare is asked
     * @return the id of "too many included suppliers"
     */
    int getTooManyIncludedSuppliers(boolean commonFareRequested);

    /** @return the id of "too many excluded suppliers" */
    int getTooManyExcludedSuppliers();

    /** @return the id of "too many preferred suppliers" */
    int getTooManyPreferredSuppliers();

    /** @return the id of "supplier not allowed" */
    int getSupplierNotAllowed();

    /** @return the id of "included supplier alliance not allowed" */
    int getInvalidSuppliersAlliance();

    /** @return the id of "waitlist not allowed" */
    int getIncludeWaitListNotAllowed();

    /** @return the id of "too many product classes" */
    int getTooManyProductClasses();

    /** @return the id of "class of service and product class at once" */
    int getRbdAndClassAtSameTime();

    /** @return the id of "global direction indicator not allowed" */
    int getInvalidGlobalDirectionIndicator();
}
