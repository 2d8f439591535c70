/*
 * Supplies the numeric error ids that RequestedLocationValidator reports through
 * LocationValidationErrors. The abstract base fixes the ids that are the same for either end: same
 * location, invalid radius and missing distance unit. It leaves the invalid, not allowed and
 * different-countries ids to a subclass, and Departure provides those for the origin side. The
 * constructors are protected, so flows change ids by subclassing.
 */
package com.dalrotia.ocg.standard.business.middleware.validation.common.location;

/**
 * The error ids of the requested location validation; each end of an element (see
 * {@link Departure}) gives its own ids for the invalid and not allowed locations.
 */
public abstract class LocationValidationErrorsImpl implements LocationValidationErrors
{
    /** {@inheritDoc} */
    public int getSameLocation()
    {
        // Reported by the journey validator under the destination path when both ends name the
        // same single location.
        return 10001;
    }

    /** {@inheritDoc} */
    public int getInvalidRadius()
    {
        return 13003;
    }

    /** {@inheritDoc} */
    public int getDistanceUnitMissing()
    {
        return 23100;
    }

    /**
     * The error ids of the departure locations.
     */
    public static class Departure extends LocationValidationErrorsImpl
    {
        /**
         * Built eagerly and returned to flows that keep the default departure ids.
         */
        private static final Departure s_instance = new Departure();

        /** Instances are the default one and the flows' subclasses. */
        protected Departure()
        {
        }

        /** @return the shared instance */
        public static Departure getDefaultInstance()
        {
            return s_instance;
        }

        /** {@inheritDoc} */
        public int getInvalidLocation()
        {
            return 10020;
        }

        /** {@inheritDoc} */
        public int getLocationNotAllowed()
        {
            return 30500;
        }

        /** {@inheritDoc} */
        public int getLocationsInDifferentCountries()
        {
            return 30501;
        }
    }
}
