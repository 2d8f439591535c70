package com.dalrotia.ocg.standard.business.middleware.shopper.config.system.graph;

import com.dalrotia.ocg.standard.business.middleware.shopper.config.system.graph.exceptions.InvalidEdgeException;
import com.dalrotia.ocg.standard.business.middleware.shopper.config.system.graph.exceptions.InvalidEdgeTypeException;

/**
 * A graph whose edges must all be {@link DirectedEdge}s. This class extends {@link Graph}.
 *  
 */
public class DirectedGraph extends Graph {

    /**
     * {@inheritDoc}
     * 
     * {@link Graph#checkEdge(Edge)} will be called first and an additional check is performed.
     */
    protected void checkEdge(Edge edge) throws InvalidEdgeException {
        super.checkEdge(edge);
        // This check comes after the base checks, and it keeps plain Edges out, which subclasses
        // rely on when they cast.
        if (!(edge instanceof DirectedEdge)) {
            throw new InvalidEdgeTypeException(this, edge, DirectedEdge.class);
        }
    }
    
}
