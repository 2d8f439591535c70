package com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank;

import com.dalrotia.ocg.objectmodel.common.response.Output;

/**
 * Ranks the proposals of an availability output by the criteria of a search profile.
 */
public interface ISemRankingService
{
    /**
     * Ranks, and then filters or decorates, the proposals of the output, as the configuration
     * asks.
     * @param output the availability output, changed in place
     * @param config what the ranking is asked to do
     */
    void rank(Output output, SemRankingServiceConfiguration config);
}
