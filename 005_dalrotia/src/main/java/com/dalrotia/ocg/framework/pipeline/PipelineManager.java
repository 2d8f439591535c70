/*
 * Reads the pipeline declarations at construction and checks each class at once, so a class that
 * is missing or of the wrong type fails before any request. On submit it creates the named
 * pipeline with its no-argument constructor, caches it, and uses that same instance for every
 * later submit until reset empties the cache. The declared classes stay as they are after a reset,
 * so only the instances are rebuilt.
 */
package com.dalrotia.ocg.framework.pipeline;

import com.dalrotia.jcp.util.configuration.ConfigurationNode;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Runs the pipelines named in a request. The pipelines are declared in a configuration node, one
 * child each, with the attributes name and class (a class implementing Pipeline). A pipeline is
 * created at its first use and kept until reset.
 */
public class PipelineManager
{
    /**
     * Maps a pipeline name to its declared class; it is filled only by the constructor, and a
     * repeated name keeps the last declaration.
     */
    private Map m_classes = new HashMap();
    /**
     * Maps a pipeline name to the instance created on its first submit; cleared by reset.
     */
    private Map m_pipelines = new HashMap();

    /**
     * @param node The configuration node declaring the pipelines
     * @throws PipelineException if a declared class is not a Pipeline
     */
    public PipelineManager(ConfigurationNode node) throws PipelineException
    {
        for (Iterator i = node.getChildren().iterator(); i.hasNext();)
        {
            ConfigurationNode child = (ConfigurationNode) i.next();
            String name = child.getAttributes().get("name");
            String className = child.getAttributes().get("class");
            try
            {
                // A checked class that is not a Pipeline stops the whole constructor; no partial
                // manager is returned.
                Class clazz = Class.forName(className);
                if (!Pipeline.class.isAssignableFrom(clazz))
                {
                    throw new PipelineException(className + " of pipeline " + name + " is not a Pipeline");
                }
                m_classes.put(name, clazz);
            }
            catch (ClassNotFoundException e)
            {
                throw new PipelineException("No class " + className + " for pipeline " + name, e);
            }
        }
    }

    /**
     * Forgets the pipelines created so far; the next requests get new ones.
     */
    public void reset()
    {
        m_pipelines.clear();
    }

    /**
     * Applies the pipeline name at the stage actionType.
     *
     * @return the results after the pipeline
     */
    public DataMap submit(String name, int actionType, DataMap results, DataMap input, SiteContext ctx)
        throws PipelineException
    {
        Pipeline pipeline = (Pipeline) m_pipelines.get(name);
        if (pipeline == null)
        {
            Class clazz = (Class) m_classes.get(name);
            if (clazz == null)
            {
                throw new PipelineException("No pipeline " + name);
            }
            try
            {
                // Needs a no-argument constructor that this class can reach; any reflective
                // failure becomes a PipelineException.
                pipeline = (Pipeline) clazz.getDeclaredConstructor().newInstance();
            }
            catch (Exception e)
            {
                throw new PipelineException("Cannot create the pipeline " + name, e);
            }
            // The instance is cached only after it was built, so a failed creation is tried again
            // on the next submit.
            m_pipelines.put(name, pipeline);
        }
        // The pipeline may return a different map from the one passed in, so callers must use the
        // return value.
        return pipeline.process(actionType, results, input, ctx);
    }
}
