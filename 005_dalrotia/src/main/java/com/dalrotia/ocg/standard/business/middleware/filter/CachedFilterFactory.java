package com.dalrotia.ocg.standard.business.middleware.filter;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;

/**
 * Allows to cache the last built filter
 */
public abstract class CachedFilterFactory implements FilterFactory
{
   private AvailabilityInput m_previousAvailInput;
   private SiteContext m_previousSiteContext;
   private AvailabilityElementInfoFilter m_cachedFilter;

   /* (non-Javadoc)
    * @see com.dalrotia.ocg.standard.business.middleware.filter.FilterFactory#createAvailabilityElementFilter(
    * com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput, com.dalrotia.ocg.framework.sitecontext.SiteContext)
    */
    public AvailabilityElementInfoFilter createAvailabilityElementFilter(AvailabilityInput input, SiteContext siteContext)
    {
        // The cache key compares by reference, not equals. An equal but distinct input rebuilds
        // the filter, while a mutated same input reuses the old one. A null filter is cached like
        // any other.
        if (m_previousAvailInput != input || m_previousSiteContext != siteContext)
        {
            m_previousAvailInput = input;
            m_previousSiteContext = siteContext;
            m_cachedFilter = createCachedFilter(input, siteContext);
        }
        return m_cachedFilter;
    }

    /**
     * Create the filter data
     *
     * @param input availability input
     * @param siteContext siteContext
     * @return availabilityElementInfoFilter the filter created
     */
    protected abstract AvailabilityElementInfoFilter createCachedFilter(AvailabilityInput input, SiteContext siteContext);

}
