package com.dalrotia.ocg.standard.business.faredisplay.air.validation;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.faredriven.validation.core.AbstractFareDrivenJourneyValidationFeatures;

/**
 * implementation of JourneyValidationFeatures for fair display
 * 
 *
 */
public class FareDisplayJourneyFeaturesImpl extends AbstractFareDrivenJourneyValidationFeatures
{

    // max number of destinations for a fair display multi destination
    private static final int FARE_DISPLAY_MAX_NUM_SEGMENTS = 2;

    /**
     * The site context is also what the date span lookups below read their parameters from.
     */
    public FareDisplayJourneyFeaturesImpl(SiteContext siteContext)
    {
        super(siteContext);
    }

    /**
     * is time mandatory for fare dispay
     */
    public boolean isTimeInfoMandatory()
    {
        // Fare display requests are accepted without a departure or arrival time.
        return false;
    }

    /**
     * maximum nuyber of destinations for multi city is 2
     */
    public int getMaxNumberOfDestinations()
    {
        // Multi-city fare display allows at most two destinations.
        return FARE_DISPLAY_MAX_NUM_SEGMENTS;
    }
    
    /**
     * gets minimum availability date span from site context
     *
     * @return String - number of day
     */
    protected String getMinimumAvailDateSpan() 
    {
        // The value is loaded once per instance and reused. If the lookup returns null, it is
        // queried again on the next call.
        if (m_minimumAvailDateSpan == null) 
        {
            m_minimumAvailDateSpan = FareDatabaseHandler.getStringParameter(
                    m_siteContext, 
                    "SITE_FAR_DIS_MIN_DAT_SPAN");
        }
        return m_minimumAvailDateSpan;
    }

    /**
     * gets maximum availability date span from site context
     * 
     * @return String string with format "[-]{integer}"
     */
    protected String getMaximumAvailDateSpan() 
    {
        // Same lazy loading as the minimum span, but from the maximum span parameter.
        if (m_maximumAvailDateSpan == null) 
        {
            m_maximumAvailDateSpan = FareDatabaseHandler.getStringParameter(
                    m_siteContext, 
                    "SITE_FAR_DIS_MAX_DAT_SPAN");
        }
        return m_maximumAvailDateSpan;
    }

}
