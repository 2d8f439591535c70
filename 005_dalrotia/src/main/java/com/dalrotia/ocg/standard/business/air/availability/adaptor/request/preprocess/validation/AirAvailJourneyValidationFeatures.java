package com.dalrotia.ocg.standard.business.air.availability.adaptor.request.preprocess.validation;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.faredriven.validation.core.AbstractFareDrivenJourneyValidationFeatures;

/**
 * The AvailabilityService's implementation of the JourneyValidationFeatures<br>
 * This derives from the AbstractFareDrivenJourneyValidationFeatures.
 *
 */
public class AirAvailJourneyValidationFeatures extends AbstractFareDrivenJourneyValidationFeatures
{
    /** The default maximum number of destinations to search for */
    private static final int DEFAULT_MAX_DESTINATIONS = 16;
    
    /**
     * The constructor
     * @param p_siteContext The {@code SiteContext}
     */
    public AirAvailJourneyValidationFeatures(SiteContext p_siteContext)
    {
        super(p_siteContext);
    }
    
    /** Whether the same origin and destination can be repeated by default */
    private static final Boolean DEFAULT_ALLOWED_MULTIPLE_SAME_ORIGINDESTINATION = Boolean.TRUE;
    
    /** The maximum scan range (max(maxMinusDateRange, maxPlusDateRange) */
    public static final int MAX_SCAN_VALUE = 30; 
    
    /** The maximum allowed plus date range */
    private static final int SCAN_MAX_PLUS_DATE_RANGE = 30;

    /** The maximum allowed minus date range */
    private static final int SCAN_MAX_MIN_DATE_RANGE = 30;

    /** The maximum total date range */
    private static final int SCAN_MAX_DATE_RANGE_TOTAL = 31;
    
    /** The maximum number of destinations to search for */
    private int m_maxDestinations = -1;
    
    /** Whether the same origin and destination can be repeated */
    private Boolean m_multipleSameOriginDestinationAllowed = null;

    /**
     * Says whether the date range must be around the departure or the return date
     * @return whether the date range must be around the departure or the return date
     */
    public boolean dateRangeMustBeCentered()
    {
        // Date ranges do not need to be centred on the departure or return date.
        return false;
    }

    /**
     * Gets the maximum minus date range allowed for a site
     * @return the maximum minus date range allowed for a site
     */
    public int getMaximumDateRangeMinus()
    {
        return SCAN_MAX_MIN_DATE_RANGE;
    }

    /**
     * Gets the maximum plus date range allowed for a site
     * @return the maximum plus date range allowed for a site
     */
    public int getMaximumDateRangePlus()
    {
        return SCAN_MAX_PLUS_DATE_RANGE;
    }

    /**
     * Gets the maximum total date range allowed for a site
     * @return the maximum total date range allowed for a site
     */
    public int getMaximumDateRangeTotal()
    {
        // This is one more than each one-sided maximum of 30.
        return SCAN_MAX_DATE_RANGE_TOTAL;
    }

    /**
     * Gets the maximum time window in hours
     * @return the maximum time window in hours
     */
    public int getMaximumTimeWindow()
    {
        // The time window limit is fixed at 12 hours and is not read from the site.
        return 12;
    }

    /**
     * Gets the number of destinations that a traveller's itinerary can have
     * @return the number of destinations that a traveller's itinerary can have
     */
    public int getMaxNumberOfDestinations()
    {
        // -1 means not loaded yet. A missing SITE_MAX_NUM_DESTINATIONS falls back to 16, and the
        // result is cached for this instance.
        if (m_maxDestinations == -1)
        {
            Integer maxDests = FareDatabaseHandler.getIntegerParameter(m_siteContext, "SITE_MAX_NUM_DESTINATIONS");
            
            this.m_maxDestinations = maxDests != null ? maxDests .intValue() : DEFAULT_MAX_DESTINATIONS;
        }

        return this.m_maxDestinations;
    }

    /**
     * Says whether the same destination (and origin) can be repeated within an itinerary
     * @return whether the same destination (and origin) can be repeated within an itinerary
     */
    public boolean isMultipleSameOriginDestinationAllowed()
    {
        // The parameter is loaded once. When it is missing, the default allows repeated origin and
        // destination pairs.
        if (m_multipleSameOriginDestinationAllowed == null)
        {
            m_multipleSameOriginDestinationAllowed = FareDatabaseHandler.getBooleanParameter(m_siteContext, "SITE_MULTI_SAME_CITYPAIR");
            if (m_multipleSameOriginDestinationAllowed == null)
            {
                m_multipleSameOriginDestinationAllowed = DEFAULT_ALLOWED_MULTIPLE_SAME_ORIGINDESTINATION;
            }
        }
        
        return this.m_multipleSameOriginDestinationAllowed.booleanValue();
    }

    /**
     * Says whether the minus and plus date ranges are exclusive
     * @return whether the minus and plus date ranges are exclusive
     */
    public boolean isMinusAndPlusDateRangeExlusive()
    {
        return true;
    }
    
    /**
     * Says whether a site supports the minus date range
     * @return whether a site supports the minus date range
     */
    public boolean isMinusDateRangeAllowed()
    {
        // This is read on every call and not cached, unlike the destination limit.
        return Boolean.TRUE.equals(FareDatabaseHandler.getBooleanParameter(m_siteContext, "SITE_ENABLE_BACKWARD_SCAN"));
    }
    
    /**
     * Says whether a site supports the plus date range
     * @return whether a site supports the plus date range
     */
    public boolean isPlusDateRangeAllowed()
    {
        return Boolean.TRUE.equals(FareDatabaseHandler.getBooleanParameter(m_siteContext, "SITE_ENABLE_SEVEN_DAY_SCH"));
    }
}
