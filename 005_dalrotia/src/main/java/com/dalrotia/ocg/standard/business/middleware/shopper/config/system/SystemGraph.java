package com.dalrotia.ocg.standard.business.middleware.shopper.config.system;

import com.dalrotia.ocg.standard.business.middleware.shopper.config.system.graph.AcyclicGraph;
import com.dalrotia.ocg.standard.business.middleware.shopper.config.system.graph.Vertex;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * SystemGraph specializes AcyclicGraph by adding path search caching.
 */
public class SystemGraph
    extends AcyclicGraph
{
    /**
     * The paths already seen for a given starting point (no cycle allowed).
     */
    private Map pathsCache;


    //~ Constructors ••••••••••••••••••••••••••••••••••••••••••••••••••••••••••

    /**
     * Initializes a new instance of SystemGraph.
     */
    public SystemGraph()
    {
        super();
        // Cache of full path searches, keyed by start vertex; since vertices compare by ID, a new
        // vertex with the same ID hits the same entry.
        pathsCache = new HashMap();
    }


    //~ Methods ••••••••••••••••••••••••••••••••••••••••••••••••••••••••••••••

    /**
     * Gets a list of possible simple paths reuniting the two vertices.
     *
     * @param  start    A vertex defining the starting point and already
     *     registered in this graph.
     * @param  end      A vertex defining the ending point and already
     *     registered in this graph. If null is passed, paths to all other
     *     reachable vertices from startVertex are search.
     *
     * @return    A collection of Path objects.
     */
    @Override
    public Collection getPossibleSimplePaths(Vertex start, Vertex end)
    {
        // if no destination is specified and if paths from this start have
        // already been searched: get them from the cache
        if (end == null)
        {
            // Entries are never cleared, so vertices or edges added after the first search from a
            // start are not reflected in its cached result.
            if (pathsCache.containsKey(start))
            {
                // The stored collection itself is returned; changes a caller makes to it alter the
                // cached entry.
                return (Collection) pathsCache.get(start);
            }

            // search in graph
            Collection paths = super.getPossibleSimplePaths(start, null);
            // The map is not synchronized.
            pathsCache.put(start, paths);
            return paths;
        }

        // no cache feature on paths to a given destination
        // search in graph
        return super.getPossibleSimplePaths(start, end);
    }
}
