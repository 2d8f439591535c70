/*
 * Supplies the journey limits of a fare driven flow to the journey validators. Site parameters
 * decide the optional trip types, calendar shifting and the date spans. The span strings and
 * location features are built once per instance on first use and then reused. The date range
 * getters build on each other: the allowed checks and the total derive from the minus and plus
 * maxima, so a subclass that overrides only those maxima changes all of them.
 */
package com.dalrotia.ocg.standard.business.faredriven.validation.core;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.TripTypeEnum;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.DateTimeUtils;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.middleware.validation.AbstractValidationFeatures;
import com.dalrotia.ocg.standard.business.middleware.validation.common.journey.JourneyValidationFeatures;
import com.dalrotia.ocg.standard.business.middleware.validation.common.location.LocationValidationFeatures;

import java.util.Date;
import java.util.Map;

/**
 * Base of the journey limits of the fare driven flows. The flows give the maximum number of
 * destinations; by default the dates lie within the SITE_MIN_AVAIL_DATE_SPAN and
 * SITE_MAX_AIR_DATE_SPAN spans of the site, no date range is accepted, a time is mandatory,
 * and multi destination and complex itinerary trips are accepted when the site enables them.
 */
public abstract class AbstractFareDrivenJourneyValidationFeatures extends AbstractValidationFeatures
        implements JourneyValidationFeatures
{
    /** The default maximum time window, in hours. */
    public static final int FARE_DRIVEN_MAX_TIME_WINDOW = 12;

    /** The limits of the departure locations, created on first use. */
    protected LocationValidationFeatures m_departureFeatures;

    /** The limits of the arrival locations, created on first use. */
    protected LocationValidationFeatures m_arrivalFeatures;

    /** The span ("D-1", "M11"...) from today to the earliest date, read on first use. */
    protected String m_minimumAvailDateSpan;

    /** The span from today to the latest date, read on first use. */
    protected String m_maximumAvailDateSpan;

    /**
     * The date is mandatory by default, and the setter is the only way to change that.
     */
    private boolean m_requestedTransportationElementDateMandatory = true;

    /** @param siteContext the site */
    protected AbstractFareDrivenJourneyValidationFeatures(SiteContext siteContext)
    {
        super(siteContext);
    }

    /** {@inheritDoc} One way and round trips always, the others when the site enables them. */
    public boolean isAllowedTripType(TripTypeEnum tripType)
    {
        // A null trip type matches none of the constants and is refused.
        if (TripTypeEnum.ONE_WAY.equals(tripType) || TripTypeEnum.ROUND_TRIP.equals(tripType))
        {
            return true;
        }
        if (TripTypeEnum.MULTI_DESTINATION.equals(tripType))
        {
            // The parameter is read from the site on every call and is not cached.
            return Boolean.TRUE.equals(FareDatabaseHandler.getBooleanParameter(m_siteContext, "SITE_MULTI_DEST_ENABLED"));
        }
        // The check goes through an overridable method so a flow can change the complex itinerary
        // rule on its own.
        return TripTypeEnum.COMPLEX_ITINERARY.equals(tripType) && isComplexItineraryAllowed();
    }

    /** @return whether the site accepts complex itineraries (SITE_COMPLEX_ITINERARY) */
    protected boolean isComplexItineraryAllowed()
    {
        return Boolean.TRUE.equals(FareDatabaseHandler.getBooleanParameter(m_siteContext, "SITE_COMPLEX_ITINERARY"));
    }

    /** {@inheritDoc} (SITE_SHIFT_OVER_LIMIT_CAL) */
    public boolean isAllowedCalendarShift()
    {
        return Boolean.TRUE.equals(FareDatabaseHandler.getBooleanParameter(m_siteContext, "SITE_SHIFT_OVER_LIMIT_CAL"));
    }

    /** {@inheritDoc} */
    public LocationValidationFeatures getDepartureLocationFeatures()
    {
        if (m_departureFeatures == null)
        {
            // Departure and arrival features differ only in the second argument passed to the
            // shared location features class.
            m_departureFeatures = new FareDrivenLocationValidationFeatures(m_siteContext, 0);
        }
        return m_departureFeatures;
    }

    /** {@inheritDoc} */
    public LocationValidationFeatures getArrivalLocationFeatures()
    {
        if (m_arrivalFeatures == null)
        {
            m_arrivalFeatures = new FareDrivenLocationValidationFeatures(m_siteContext, 1);
        }
        return m_arrivalFeatures;
    }

    /** @return the span from today to the earliest date that may be requested */
    protected String getMinimumAvailDateSpan()
    {
        // A null parameter leaves the field null, so the site is asked again on the next call.
        if (m_minimumAvailDateSpan == null)
        {
            m_minimumAvailDateSpan = FareDatabaseHandler.getStringParameter(m_siteContext, "SITE_MIN_AVAIL_DATE_SPAN");
        }
        return m_minimumAvailDateSpan;
    }

    /** @return the span from today to the latest date that may be requested */
    protected String getMaximumAvailDateSpan()
    {
        if (m_maximumAvailDateSpan == null)
        {
            m_maximumAvailDateSpan = FareDatabaseHandler.getStringParameter(m_siteContext, "SITE_MAX_AIR_DATE_SPAN");
        }
        return m_maximumAvailDateSpan;
    }

    /** {@inheritDoc} */
    public Date getMinimumAvailDate(Date currentDate)
    {
        // The earliest date is the current date moved by the minimum span, which is read or reused
        // through the caching getter.
        return DateTimeUtils.adjustDateWithDateSpan(currentDate, getMinimumAvailDateSpan());
    }

    /** {@inheritDoc} */
    public Date getMaximumAvailDate(Date currentDate)
    {
        return DateTimeUtils.adjustDateWithDateSpan(currentDate, getMaximumAvailDateSpan());
    }

    /** {@inheritDoc} */
    public Map getDateTooSoonTooLateResources()
    {
        // Uses the same cached spans as the date bounds, so the messages and the checks agree.
        return DateTimeUtils.getDateTooSoonTooLateResources(null, null, getMinimumAvailDateSpan(),
            getMaximumAvailDateSpan(), m_siteContext);
    }

    /** {@inheritDoc} Allowed when the maximum range before the date is positive. */
    public boolean isMinusDateRangeAllowed()
    {
        // With the default maximum of 0 this range is not allowed; a subclass returning, for
        // example, 3 enables it.
        return getMaximumDateRangeMinus() > 0;
    }

    /** {@inheritDoc} Allowed when the maximum range after the date is positive. */
    public boolean isPlusDateRangeAllowed()
    {
        return getMaximumDateRangePlus() > 0;
    }

    /** {@inheritDoc} */
    public boolean isMinusAndPlusDateRangeExlusive()
    {
        return false;
    }

    /** {@inheritDoc} */
    public int getMaximumDateRangeMinus()
    {
        return 0;
    }

    /** {@inheritDoc} */
    public int getMaximumDateRangePlus()
    {
        return 0;
    }

    /** {@inheritDoc} */
    public int getMaximumDateRangeTotal()
    {
        // For example, maxima of 3 before and 2 after give a total of 5; with the defaults the
        // total is 0.
        return getMaximumDateRangeMinus() + getMaximumDateRangePlus();
    }

    /** {@inheritDoc} */
    public boolean dateRangeMustBeCentered()
    {
        return true;
    }

    /** {@inheritDoc} */
    public int getMaximumTimeWindow()
    {
        // The window is fixed at 12 hours unless a subclass overrides this method.
        return FARE_DRIVEN_MAX_TIME_WINDOW;
    }

    /** {@inheritDoc} */
    public boolean isTimeInfoMandatory()
    {
        return true;
    }

    /** {@inheritDoc} */
    public boolean isAllowedArrivalDate()
    {
        return true;
    }

    /** {@inheritDoc} */
    public boolean isAllowedDepartureDate()
    {
        return true;
    }

    /** {@inheritDoc} */
    public boolean isItineraryMandatory()
    {
        return true;
    }

    /** {@inheritDoc} */
    public boolean isTripTypeMandatory()
    {
        return true;
    }

    /** {@inheritDoc} */
    public boolean isRequestedTransportationElementDateMandatory()
    {
        return m_requestedTransportationElementDateMandatory;
    }

    /** {@inheritDoc} */
    public void setIsRequestedTransportationElementDateMandatory(boolean mandatory)
    {
        // The change applies to this instance, so it holds for every later validation that uses
        // these features.
        m_requestedTransportationElementDateMandatory = mandatory;
    }
}
