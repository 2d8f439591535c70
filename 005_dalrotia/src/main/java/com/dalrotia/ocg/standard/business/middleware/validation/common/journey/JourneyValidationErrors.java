package com.dalrotia.ocg.standard.business.middleware.validation.common.journey;

import com.dalrotia.ocg.standard.business.middleware.error.Error;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationErrorsInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.common.location.LocationValidationErrors;

/**
 * The errors reported on a journey.
 */
public interface JourneyValidationErrors extends ValidationErrorsInterface
{
    /** @return the id of "arrival date not allowed" */
    int getArrivalDateNotAllowed();

    /** @return the errors of the arrival location */
    LocationValidationErrors getArrivalLocationErrors();

    /** @return the id of "arrival location missing" */
    int getArrivalLocationMissing();

    /**
     * @param maxRange the maximum range
     * @param context the context, giving the path of the date
     * @return the error "date range not centered"
     */
    Error getDateRangeNotCentered(int maxRange, ValidationContext context);

    /** @return the id of "date too late" */
    int getDateTooLate();

    /** @return the id of "date too soon" */
    int getDateTooSoon();

    /** @return the id of "departure date not allowed" */
    int getDepartureDateNotAllowed();

    /** @return the errors of the departure location */
    LocationValidationErrors getDepartureLocationErrors();

    /** @return the id of "departure location missing" */
    int getDepartureLocationMissing();

    /**
     * @param minus the requested range before the date
     * @param plus the requested range after the date
     * @param maxMinus the maximum range before
     * @param maxPlus the maximum range after
     * @param maxTotal the maximum total range
     * @param context the context, giving the path of the date
     * @return the error "range before the date too large"
     */
    Error getInvalidMinusDateRange(int minus, int plus, int maxMinus, int maxPlus, int maxTotal,
            ValidationContext context);

    /**
     * @param minus the requested range before the date
     * @param plus the requested range after the date
     * @param maxMinus the maximum range before
     * @param maxPlus the maximum range after
     * @param maxTotal the maximum total range
     * @param context the context, giving the path of the date
     * @return the error "range after the date too large"
     */
    Error getInvalidPlusDateRange(int minus, int plus, int maxMinus, int maxPlus, int maxTotal,
            ValidationContext context);

    /** @return the id of "invalid time" */
    int getInvalidTime();

    /** @return the id of "invalid time range" */
    int getInvalidTimeRange();

    /**
     * @param minus the requested range before the date
     * @param plus the requested range after the date
     * @param maxMinus the maximum range before
     * @param maxPlus the maximum range after
     * @param maxTotal the maximum total range
     * @param context the context, giving the path of the date
     * @return the error "total range too large"
     */
    Error getInvalidTotalDateRange(int minus, int plus, int maxMinus, int maxPlus, int maxTotal,
            ValidationContext context);

    /** @return the id of "invalid trip type" */
    int getInvalidTripType();

    /** @return the id of "itinerary missing" */
    int getItineraryMissing();

    /** @return the id of "requested date missing" */
    int getRequestedDateMissing();

    /** @return the errors of the return of a round trip */
    JourneyValidationErrors getRoundTripReturnErrors();

    /** @return the id of "time missing" */
    int getTimeInfoMissing();

    /**
     * @param maxTimeWindow the maximum time window
     * @param context the context, giving the path of the time
     * @return the error "time window too large"
     */
    Error getTooLargeTimeWindow(int maxTimeWindow, ValidationContext context);

    /** @return the id of "trip type missing" */
    int getTripTypeMissing();

    /** @return the id of "trip type not allowed" */
    int getTripTypeNotAllowed();

    /** @return the id of "same city pair twice" */
    int getSameCityPairTwice();

    /** @return the id of "too many destinations" */
    int getTooManyDestinations();

    /** @return the id of "too many requested and surface segments" */
    int getTooManyReqAndSurfaceSegments();

    /** @return the id of "too many surface segments" */
    int getTooManySurfaceSegments();

    /** @return the id of "a range before and after the date at once" */
    int getMinusAndPlusDateRangeExlusive();

    /** @return the id of "no range before the date allowed" */
    int getMinusDateRangeNotAllowed();

    /** @return the id of "no range after the date allowed" */
    int getPlusDateRangeNotAllowed();
}
