package com.dalrotia.ocg.standard.business.middleware.shopper.config.system.graph;

import com.dalrotia.ocg.standard.business.middleware.shopper.config.system.graph.exceptions.CycleException;
import com.dalrotia.ocg.standard.business.middleware.shopper.config.system.graph.exceptions.InvalidEdgeException;

/**
 * A graph that does not allow cycles.
 * 
 */
public class AcyclicGraph extends DirectedGraph {

	/**
     * {@inheritDoc}
     *
     * {@link DirectedGraph#checkEdge(Edge)} will be called first and an additional check is performed.
     */
    protected void checkEdge(Edge edge) throws InvalidEdgeException {
        // The base checks run first, so the cast below only sees a DirectedEdge whose ends are
        // both in the graph.
        super.checkEdge(edge);
        DirectedEdge e = (DirectedEdge) edge;
        // Adding source to target closes a cycle exactly when target already reaches source, e.g.
        // B->A while A->B exists.
        if (pathExists(e.getTarget(), e.getSource())) {
            throw new CycleException(this, edge);
        }
    }
	
}
