/*
 * Blacklisting filter that trusts the blacklisted flag already stored on each segment and treats
 * every country as subject to filtering.
 */
package com.dalrotia.ocg.standard.business.faredriven.output;

import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.standard.business.farecommon.filter.BlacklistingFilter;
import com.dalrotia.ocg.standard.business.farecommon.filter.BlacklistingFilterAction;

public class FareDrivenBlacklistingFilter extends BlacklistingFilter
{

    protected FareDrivenBlacklistingFilter(BlacklistingFilterAction filterAction)
    {
        super(filterAction);
    }

    @Override
    protected boolean isBlacklisted(String country, TransportationSegment segment)
    {
        // The country argument is ignored. The answer is whatever the factory's actions last wrote
        // with setBlacklisted.
        return segment.getBlacklisted();
    }

    @Override
    protected boolean needBlacklisting(String country)
    {
        // This returns true for any country, including null.
        return true;
    }

}
