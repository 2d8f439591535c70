/*
 * Maps each journey error to a fixed numeric id, and builds the few errors that need the context's
 * entity path. A single default instance serves the middleware, and the protected constructor lets
 * a flow subclass it and override only the ids it reports differently. Several reports share one
 * id, so the id alone does not tell those cases apart. For example, 10030 stands for a date not
 * allowed, a missing requested date and a missing time.
 */
package com.dalrotia.ocg.standard.business.middleware.validation.common.journey;

import com.dalrotia.ocg.standard.business.middleware.error.Error;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;
import com.dalrotia.ocg.standard.business.middleware.validation.common.location.LocationValidationErrors;

/**
 * The error ids of the middleware journey validation.
 */
public class JourneyValidationErrorsImpl implements JourneyValidationErrors
{
    /**
     * Created once when the class loads. The class keeps no state of its own.
     */
    private static final JourneyValidationErrorsImpl s_instance = new JourneyValidationErrorsImpl();

    /**
     * Holds the location error ids for the departure location. getArrivalLocationErrors returns
     * this same object, so both ends report the same ids.
     */
    private static final LocationValidationErrors s_departureErrors = new LocationValidationErrors()
    {
        public int getSameLocation()
        {
            return 10001;
        }

        public int getInvalidLocation()
        {
            return 10020;
        }

        public int getLocationNotAllowed()
        {
            return 30500;
        }

        public int getLocationsInDifferentCountries()
        {
            return 30501;
        }

        public int getInvalidRadius()
        {
            return 13003;
        }

        public int getDistanceUnitMissing()
        {
            return 23100;
        }
    };

    /** Instances are the default one and the flows' subclasses. */
    protected JourneyValidationErrorsImpl()
    {
    }

    /** @return the shared instance */
    public static JourneyValidationErrorsImpl getDefaultInstance()
    {
        return s_instance;
    }

    /** {@inheritDoc} */
    public int getArrivalDateNotAllowed()
    {
        return 10030;
    }

    /** {@inheritDoc} */
    public LocationValidationErrors getArrivalLocationErrors()
    {
        // This is the same object used for departure, so an invalid arrival location is reported
        // as 10020, just like an invalid departure location.
        return s_departureErrors;
    }

    /** {@inheritDoc} */
    public int getArrivalLocationMissing()
    {
        return 10025;
    }

    /** {@inheritDoc} */
    public Error getDateRangeNotCentered(int maxRange, ValidationContext context)
    {
        // Takes the entity path as it stands when called. For the range check, that path points at
        // the dateInfo of the requested date.
        return new Error(10039, Error.ERROR, context.getEntityPath());
    }

    /** {@inheritDoc} */
    public int getDateTooLate()
    {
        return 10032;
    }

    /** {@inheritDoc} */
    public int getDateTooSoon()
    {
        return 10031;
    }

    /** {@inheritDoc} */
    public int getDepartureDateNotAllowed()
    {
        return 10030;
    }

    /** {@inheritDoc} */
    public LocationValidationErrors getDepartureLocationErrors()
    {
        return s_departureErrors;
    }

    /** {@inheritDoc} */
    public int getDepartureLocationMissing()
    {
        return 10020;
    }

    /** {@inheritDoc} */
    public Error getInvalidMinusDateRange(int minus, int plus, int maxMinus, int maxPlus, int maxTotal,
            ValidationContext context)
    {
        // Uses the same id as the other range errors, but the suffix makes the path name the
        // field. For example, a context path ending in dateInfo becomes .../dateInfo/rangeMinus.
        return new Error(10039, Error.ERROR, context.getEntityPath() + "/rangeMinus");
    }

    /** {@inheritDoc} */
    public Error getInvalidPlusDateRange(int minus, int plus, int maxMinus, int maxPlus, int maxTotal,
            ValidationContext context)
    {
        return new Error(10039, Error.ERROR, context.getEntityPath() + "/rangePlus");
    }

    /** {@inheritDoc} */
    public int getInvalidTime()
    {
        return 10003;
    }

    /** {@inheritDoc} */
    public int getInvalidTimeRange()
    {
        // Shares 10003 with getInvalidTime, so a range that ends before it starts is reported the
        // same way as an impossible hour.
        return 10003;
    }

    /** {@inheritDoc} */
    public Error getInvalidTotalDateRange(int minus, int plus, int maxMinus, int maxPlus, int maxTotal,
            ValidationContext context)
    {
        return new Error(10039, Error.ERROR, context.getEntityPath());
    }

    /** {@inheritDoc} */
    public int getInvalidTripType()
    {
        return 7102;
    }

    /** {@inheritDoc} */
    public int getItineraryMissing()
    {
        return 10020;
    }

    /** {@inheritDoc} */
    public int getRequestedDateMissing()
    {
        return 10030;
    }

    /** {@inheritDoc} */
    public JourneyValidationErrors getRoundTripReturnErrors()
    {
        // Returns this object, so the return leg of a round trip reports the same ids, including
        // any that a subclass overrides.
        return this;
    }

    /** {@inheritDoc} */
    public int getTimeInfoMissing()
    {
        return 10030;
    }

    /** {@inheritDoc} */
    public Error getTooLargeTimeWindow(int maxTimeWindow, ValidationContext context)
    {
        // Built with the current path, which validateTime has already moved onto timeInfo.
        return new Error(7104, Error.ERROR, context.getEntityPath());
    }

    /** {@inheritDoc} */
    public int getTripTypeMissing()
    {
        return 7102;
    }

    /** {@inheritDoc} */
    public int getTripTypeNotAllowed()
    {
        return 7103;
    }

    /** {@inheritDoc} */
    public int getSameCityPairTwice()
    {
        return 10206;
    }

    /** {@inheritDoc} */
    public int getTooManyDestinations()
    {
        return 10211;
    }

    /** {@inheritDoc} */
    public int getTooManyReqAndSurfaceSegments()
    {
        return 10213;
    }

    /** {@inheritDoc} */
    public int getTooManySurfaceSegments()
    {
        return 10204;
    }

    /** {@inheritDoc} */
    public int getMinusAndPlusDateRangeExlusive()
    {
        return 26055;
    }

    /** {@inheritDoc} */
    public int getMinusDateRangeNotAllowed()
    {
        return 26054;
    }

    /** {@inheritDoc} */
    public int getPlusDateRangeNotAllowed()
    {
        return 26053;
    }
}
