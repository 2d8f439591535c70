/*
 * Singleton factory that pairs FareDrivenBlacklistingFilter with an action for each filter mode.
 * The actions only set or clear a segment's blacklisted flag and never remove anything, so the
 * filters mark segments instead of deleting them.
 */
package com.dalrotia.ocg.standard.business.faredriven.output;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.middleware.response.ProviderAvailabilityOutput;
import com.dalrotia.ocg.standard.business.farecommon.filter.BlacklistingFilter;
import com.dalrotia.ocg.standard.business.farecommon.filter.BlacklistingFilterAction;
import com.dalrotia.ocg.standard.business.farecommon.filter.BlacklistingFilterFactory;

public class FareDrivenBlacklistingFilterFactory extends BlacklistingFilterFactory
{

    /**
     * The actions keep no state, so one shared instance serves every filter the factory creates.
     */
    private static final BlacklistingFilterAction FD_NONE_ACTION = new FDNoneBlacklistingFilterAction();

    private static final BlacklistingFilterAction FD_HIGHLIGHT_ACTION = new FDHighlightBlacklistingFilterAction();

    /**
     * Created eagerly at class load, after the two action constants above, because static fields
     * initialise in textual order.
     */
    private static BlacklistingFilterFactory instance = new FareDrivenBlacklistingFilterFactory();

    /**
     * Get the singleton object.
     * 
     * @return the factory instance
     */
    public final static BlacklistingFilterFactory getInstance()
    {
        return instance;
    }

    private FareDrivenBlacklistingFilterFactory()
    {

    }

    /**
     * Exclusion mode uses the action that sets the blacklisted flag to true on each segment it is
     * handed.
     */
    @Override
    protected BlacklistingFilter createExclusionFilter(SiteContext context)
    {
        return new FareDrivenBlacklistingFilter(FD_HIGHLIGHT_ACTION);
    }

    /**
     * Highlight mode uses DO_NOTHING_ACTION, the constant inherited from
     * BlacklistingFilterFactory.
     */
    @Override
    protected BlacklistingFilter createHighlightFilter(SiteContext context)
    {
        return new FareDrivenBlacklistingFilter(DO_NOTHING_ACTION);
    }

    /**
     * None mode uses the action that clears the flag on each segment it is handed.
     */
    @Override
    protected BlacklistingFilter createNoneFilter(SiteContext context)
    {
        return new FareDrivenBlacklistingFilter(FD_NONE_ACTION);
    }

    private static final class FDNoneBlacklistingFilterAction implements BlacklistingFilterAction
    {

        @Override
        public void filterSegment(TransportationSegment segment)
        {
            // Clearing blacklisted flag
            segment.setBlacklisted(false);
        }

        /**
         * No output-level work follows the per-segment flag change.
         */
        @Override
        public void postFilterSegments(ProviderAvailabilityOutput output)
        {
            // nothing to do
        }

    }

    private static final class FDHighlightBlacklistingFilterAction implements BlacklistingFilterAction
    {

        @Override
        public void filterSegment(TransportationSegment segment)
        {
            // Setting blacklisted flag
            segment.setBlacklisted(true);
        }

        @Override
        public void postFilterSegments(ProviderAvailabilityOutput output)
        {
            // nothing to do
        }

    }

}
