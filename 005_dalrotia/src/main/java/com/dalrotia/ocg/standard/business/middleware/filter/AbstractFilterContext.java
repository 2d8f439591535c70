/*
 * Holds the settings a filter factory needs: the minimum and maximum availability date spans, read
 * as raw strings from site parameters, and a service that turns local dates into GMT.
 */
package com.dalrotia.ocg.standard.business.middleware.filter;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.util.toolsManager.LocalToGMTDateService;

public class AbstractFilterContext
{

    /**
     * Min Availability date span.
     */
    protected String m_minimumAvailDateSpan;

    /*
     * Max Availability date span.
     */
    protected String m_maximumAvailDateSpan;

    private LocalToGMTDateService m_localToGmtDateService;


    public AbstractFilterContext(SiteContext siteContext, LocalToGMTDateService toGmtDateService)
    {
        // init runs before the GMT date service is assigned, so an override of init or
        // initAvailabilityRanges sees that field still null.
        init(siteContext);
        m_localToGmtDateService = toGmtDateService;
    }

    /**
     * @param siteContext site context
     */
    protected void initAvailabilityRanges(SiteContext siteContext)
    {
        // Get the Minimum and Maximum AvailDateSpan Parameter
        m_minimumAvailDateSpan = FareDatabaseHandler.getStringParameter(siteContext, "SITE_MIN_AVAIL_DATE_SPAN");
        m_maximumAvailDateSpan = FareDatabaseHandler.getStringParameter(siteContext, "SITE_MAX_AIR_DATE_SPAN");
    }

    /**
     * Subclasses can extend this hook to load more settings; it is called from the constructor.
     */
    protected void init(SiteContext siteContext)
    {
        initAvailabilityRanges(siteContext);
    }

    /**
     * @return the m_localToGmtDateService
     */
    public LocalToGMTDateService getLocalToGmtDateService()
    {
        return m_localToGmtDateService;
    }

    /**
     * @return the m_maximumAvailDateSpan
     */
    public String getMaximumAvailDateSpan()
    {
        // Returned unparsed; turning it into a date is left to the caller.
        return m_maximumAvailDateSpan;
    }

    /**
     * @return the m_minimumAvailDateSpan
     */
    public String getMinimumAvailDateSpan()
    {
        return m_minimumAvailDateSpan;
    }

}
