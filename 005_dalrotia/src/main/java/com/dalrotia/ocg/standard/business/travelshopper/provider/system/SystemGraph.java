/*
 * Caches, per start vertex, the paths the superclass finds when no end vertex is given; a query
 * with an end vertex always goes to the superclass.
 */
package com.dalrotia.ocg.standard.business.travelshopper.provider.system;

import com.dalrotia.ocg.standard.business.travelshopper.framework.graph.AcyclicGraph;
import com.dalrotia.ocg.standard.business.travelshopper.framework.graph.Vertex;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * System graph specialization to handle paths caching.
 * 
 */
public class SystemGraph extends AcyclicGraph
{
    private Map pathsCache = new HashMap();
    
    public Collection getPossibleSimplePaths(Vertex start, Vertex end)
    {
        Collection paths;
        // Cached entries are never cleared, and callers receive the shared collection itself, so
        // later graph changes are not seen and edits made by a caller persist.
        if (end==null) {
            if (pathsCache.containsKey(start))
                return (Collection) pathsCache.get(start);

            paths = super.getPossibleSimplePaths(start, null);
            pathsCache.put(start, paths);
            return paths;
        }
        else {
            return super.getPossibleSimplePaths(start, end);
        }
    }
}
