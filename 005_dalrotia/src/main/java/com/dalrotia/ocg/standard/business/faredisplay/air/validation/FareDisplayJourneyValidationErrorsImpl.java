/*
 * Supplies the error codes and error objects used when a fare display journey fails validation, by
 * forwarding every call unchanged to the JourneyValidationErrorsImpl default instance taken in the
 * constructor. The methods returning int hand back an error code. The date-range and time-window
 * methods build an Error from the limits and the ValidationContext they are given. Nested error
 * sets for locations and for the round-trip return leg come from the same delegate, so fare
 * display reports journey errors just as the default implementation does.
 */
package com.dalrotia.ocg.standard.business.faredisplay.air.validation;

import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;
import com.dalrotia.ocg.standard.business.middleware.validation.common.journey.JourneyValidationErrors;
import com.dalrotia.ocg.standard.business.middleware.validation.common.journey.JourneyValidationErrorsImpl;
import com.dalrotia.ocg.standard.business.middleware.validation.common.location.LocationValidationErrors;

public class FareDisplayJourneyValidationErrorsImpl implements JourneyValidationErrors
{

    /**
     * Set once in the constructor and never reassigned here; it is package-private, so other
     * classes in this package can reach the delegate directly.
     */
    JourneyValidationErrorsImpl m_adaptee;

    /**
     * Uses getDefaultInstance, so every code returned matches what default journey validation
     * reports, and this class keeps no error state of its own.
     */
    public FareDisplayJourneyValidationErrorsImpl()
    {
        m_adaptee = JourneyValidationErrorsImpl.getDefaultInstance();
    }

    public int getArrivalDateNotAllowed()
    {
        return m_adaptee.getArrivalDateNotAllowed();
    }

    public LocationValidationErrors getArrivalLocationErrors()
    {
        return m_adaptee.getArrivalLocationErrors();
    }

    public int getArrivalLocationMissing()
    {
        return m_adaptee.getArrivalLocationMissing();
    }

    /**
     * The allowed maximum range and the context pass through untouched; the delegate decides how
     * they appear in the returned Error.
     */
    public com.dalrotia.ocg.standard.business.middleware.error.Error getDateRangeNotCentered(int maxRange,
            ValidationContext context)
    {
        return m_adaptee.getDateRangeNotCentered(maxRange, context);
    }

    @Override
    public int getDateTooLate()
    {
        return m_adaptee.getDateTooLate();
    }

    @Override
    public int getDateTooSoon()
    {
        return m_adaptee.getDateTooSoon();
    }

    public int getDepartureDateNotAllowed()
    {
        return m_adaptee.getDepartureDateNotAllowed();
    }

    public LocationValidationErrors getDepartureLocationErrors()
    {
        return m_adaptee.getDepartureLocationErrors();
    }

    public int getDepartureLocationMissing()
    {
        return m_adaptee.getDepartureLocationMissing();
    }

    /**
     * The minus, plus and total range methods take the same six arguments and forward them in the
     * same order; keep that order when a signature changes, because all limits are ints and a
     * swapped pair would still compile.
     */
    public com.dalrotia.ocg.standard.business.middleware.error.Error getInvalidMinusDateRange(int minus,
            int plus, int maxMinus, int maxPlus, int maxTotal, ValidationContext context)
    {
        return m_adaptee.getInvalidMinusDateRange(minus, plus, maxMinus,
                maxPlus, maxTotal, context);
    }

    public com.dalrotia.ocg.standard.business.middleware.error.Error getInvalidPlusDateRange(int minus,
            int plus, int maxMinus, int maxPlus, int maxTotal, ValidationContext context)
    {
        return m_adaptee.getInvalidPlusDateRange(minus, plus, maxMinus, maxPlus,
                maxTotal, context);
    }

    public int getInvalidTime()
    {
        return m_adaptee.getInvalidTime();
    }

    public int getInvalidTimeRange()
    {
        return m_adaptee.getInvalidTimeRange();
    }

    public com.dalrotia.ocg.standard.business.middleware.error.Error getInvalidTotalDateRange(int minus,
            int plus, int maxMinus, int maxPlus, int maxTotal, ValidationContext context)
    {
        return m_adaptee.getInvalidTotalDateRange(minus, plus, maxMinus, maxPlus,
                maxTotal, context);
    }

    public int getInvalidTripType()
    {
        return m_adaptee.getInvalidTripType();
    }

    public int getItineraryMissing()
    {
        return m_adaptee.getItineraryMissing();
    }

    public int getRequestedDateMissing()
    {
        return m_adaptee.getRequestedDateMissing();
    }

    /**
     * Returns the delegate's nested error set, not this wrapper, so an override added to this
     * class would not apply to return-leg errors.
     */
    public JourneyValidationErrors getRoundTripReturnErrors()
    {
        return m_adaptee.getRoundTripReturnErrors();
    }

    public int getTimeInfoMissing()
    {
        return m_adaptee.getTimeInfoMissing();
    }

    /**
     * The maximum time window and the context are forwarded unchanged.
     */
    public com.dalrotia.ocg.standard.business.middleware.error.Error getTooLargeTimeWindow(int maxTimeWindow,
            ValidationContext context)
    {
        return m_adaptee.getTooLargeTimeWindow(maxTimeWindow, context);
    }

    public int getTripTypeMissing()
    {
        return m_adaptee.getTripTypeMissing();
    }

    public int getTripTypeNotAllowed()
    {
        return m_adaptee.getTripTypeNotAllowed();
    }

    public int getSameCityPairTwice()
    {
        return m_adaptee.getSameCityPairTwice();
    }

    @Override
    public int getTooManyDestinations()
    {
        return m_adaptee.getTooManyDestinations();
    }

    public int getTooManyReqAndSurfaceSegments()
    {
        return m_adaptee.getTooManyReqAndSurfaceSegments();
    }

    public int getTooManySurfaceSegments()
    {
        return m_adaptee.getTooManySurfaceSegments();
    }

    public int getMinusAndPlusDateRangeExlusive()
    {
        return m_adaptee.getMinusAndPlusDateRangeExlusive();
    }

    /**
     * gets validation errors when there are a not allowed minusDate range
     * 
     * @return not allowed minusDate range code error
     */
    public int getMinusDateRangeNotAllowed()
    {
        return m_adaptee.getMinusDateRangeNotAllowed();
    }

    /**
     * gets validation errors when there are a not allowed plusDate range
     * 
     * @return not allowed plusDate range code error
     */
    public int getPlusDateRangeNotAllowed()
    {
        return m_adaptee.getPlusDateRangeNotAllowed();
    }

}
