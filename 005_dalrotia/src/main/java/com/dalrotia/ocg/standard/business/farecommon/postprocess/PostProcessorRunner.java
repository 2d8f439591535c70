/*
 * Keeps an ordered list of post-processors and runs each, in the order added, against one response
 * map and site context. Processors are only appended, so a processor added twice runs twice.
 */
package com.dalrotia.ocg.standard.business.farecommon.postprocess;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.air.segment.postprocessor.PostProcessor;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class PostProcessorRunner {

    private List<PostProcessor<DataMap>> m_postProcessors = new LinkedList<PostProcessor<DataMap>>();

    public PostProcessorRunner() {
    }
    
    public void addPostProcessor(PostProcessor<DataMap> postProcessor) {
        m_postProcessors.add(postProcessor);
    }
    
    public void addListPostProcessors(List<PostProcessor<DataMap>> postProcessors) {
        m_postProcessors.addAll(postProcessors);
    }
    
    public void run(DataMap response, SiteContext siteContext) {
        Iterator<PostProcessor<DataMap>> postProcessorRunner = m_postProcessors.iterator();
        while (postProcessorRunner.hasNext()) {
            PostProcessor<DataMap>  postProcessor = postProcessorRunner.next();
            // Every processor receives the same response object, so any change one makes is
            // visible to those after it; an exception from one stops the rest.
            postProcessor.postProcess(response, siteContext);
        }
    }

  
}
