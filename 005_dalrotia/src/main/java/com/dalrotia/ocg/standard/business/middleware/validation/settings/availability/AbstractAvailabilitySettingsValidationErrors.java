/*
 * Default error ids for the availability preference checks; subclasses override single getters to
 * report other ids. Several conditions share one id: the three supplier count limits share one,
 * and the wait list, class and direction checks share another, so an id alone does not tell them
 * apart.
 */
package com.dalrotia.ocg.standard.business.middleware.validation.settings.availability;

/**
 * The error ids of the availability preference validation.
 */
public abstract class AbstractAvailabilitySettingsValidationErrors implements AvailabilitySettingsValidationErrors
{
    /** {@inheritDoc} */
    public int getTooManyIncludedSuppliers(boolean commonFareRequested)
    {
        // Shares its id with the excluded and preferred supplier limits below.
        return 10016;
    }

    /** {@inheritDoc} */
    public int getTooManyExcludedSuppliers()
    {
        return 10016;
    }

    /** {@inheritDoc} */
    public int getTooManyPreferredSuppliers()
    {
        return 10016;
    }

    /** {@inheritDoc} */
    public int getSupplierNotAllowed()
    {
        return 10015;
    }

    /** {@inheritDoc} */
    public int getInvalidSuppliersAlliance()
    {
        return 10079;
    }

    /** {@inheritDoc} */
    public int getIncludeWaitListNotAllowed()
    {
        // Also returned for the booking class and global direction indicator checks.
        return 10003;
    }

    /** {@inheritDoc} */
    public int getTooManyProductClasses()
    {
        return 10040;
    }

    /** {@inheritDoc} */
    public int getRbdAndClassAtSameTime()
    {
        return 10003;
    }

    /** {@inheritDoc} */
    public int getInvalidGlobalDirectionIndicator()
    {
        return 10003;
    }
}
