package com.dalrotia.ocg.framework.pipeline;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * A processing that PipelineManager applies to results: it gets the results, the input of the
 * request and the stage (action type), and gives the results back, changed or replaced.
 */
public interface Pipeline
{
    /**
     * @return the results after the processing
     */
    public DataMap process(int actionType, DataMap results, DataMap input, SiteContext ctx) throws PipelineException;
}
