package com.dalrotia.ocg.standard.business.middleware.validation.common.journey;

import com.dalrotia.ocg.objectmodel.middleware.request.TripTypeEnum;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationFeaturesInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.common.location.LocationValidationFeatures;

import java.util.Date;
import java.util.Map;

/**
 * The limits (from the site settings) a journey is validated against.
 */
public interface JourneyValidationFeatures extends ValidationFeaturesInterface
{
    /** @return the maximum number of requested elements */
    int getMaxNumberOfDestinations();

    /**
     * @param tripType a trip type
     * @return whether the site accepts it
     */
    boolean isAllowedTripType(TripTypeEnum tripType);

    /** @return the limits of the departure locations */
    LocationValidationFeatures getDepartureLocationFeatures();

    /** @return the limits of the arrival locations */
    LocationValidationFeatures getArrivalLocationFeatures();

    /**
     * @param currentDate the current date
     * @return the earliest date that may be requested
     */
    Date getMinimumAvailDate(Date currentDate);

    /**
     * @param currentDate the current date
     * @return the latest date that may be requested
     */
    Date getMaximumAvailDate(Date currentDate);

    /** @return the values of the "date too soon/too late" error texts */
    Map getDateTooSoonTooLateResources();

    /** @return whether a range before the date may be asked */
    boolean isMinusDateRangeAllowed();

    /** @return whether a range after the date may be asked */
    boolean isPlusDateRangeAllowed();

    /** @return whether a range before and after the date exclude each other */
    boolean isMinusAndPlusDateRangeExlusive();

    /** @return the maximum range before the date, in days */
    int getMaximumDateRangeMinus();

    /** @return the maximum range after the date, in days */
    int getMaximumDateRangePlus();

    /** @return the maximum total range, in days */
    int getMaximumDateRangeTotal();

    /** @return whether the range must be as long before as after the date */
    boolean dateRangeMustBeCentered();

    /**
     * @return whether the calendar of a date range may be shifted over the limits: the range is then
     *         not held to the maximum ranges, the update of the input moves and centres it
     */
    boolean isAllowedCalendarShift();

    /** @return the maximum time window, in hours */
    int getMaximumTimeWindow();

    /** @return whether a time must be given with the date */
    boolean isTimeInfoMandatory();

    /** @return whether a requested element may give an arrival date */
    boolean isAllowedArrivalDate();

    /** @return whether a requested element may give a departure date */
    boolean isAllowedDepartureDate();

    /** @return whether the request must give its requested elements */
    boolean isItineraryMandatory();

    /** @return whether the request must give its trip type */
    boolean isTripTypeMandatory();

    /** @return whether a requested element must give a date */
    boolean isRequestedTransportationElementDateMandatory();

    /** @param mandatory whether a requested element must give a date */
    void setIsRequestedTransportationElementDateMandatory(boolean mandatory);
}
