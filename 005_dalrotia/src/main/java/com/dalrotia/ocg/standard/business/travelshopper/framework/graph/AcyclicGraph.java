/*
 * Directed graph that refuses any edge which would close a cycle, found by searching for a path
 * from the new edge's target back to its source.
 */
package com.dalrotia.ocg.standard.business.travelshopper.framework.graph;

import com.dalrotia.ocg.standard.business.travelshopper.framework.graph.exceptions.CycleException;
import com.dalrotia.ocg.standard.business.travelshopper.framework.graph.exceptions.InvalidEdgeException;

public class AcyclicGraph extends DirectedGraph {

	/**
	 * Checks for cycles.
	 */
	protected void checkEdge(Edge edge) throws InvalidEdgeException {
		super.checkEdge(edge);
		DirectedEdge e = (DirectedEdge) edge;
		if (pathExists(e.getTarget(), e.getSource())) {
			throw new CycleException(this, edge);
		}
	}

}
