/*
 * Graph that accepts only DirectedEdge instances, rejecting others with InvalidEdgeTypeException
 * once the base checks on vertices and duplicates pass.
 */
package com.dalrotia.ocg.standard.business.travelshopper.framework.graph;

import com.dalrotia.ocg.standard.business.travelshopper.framework.graph.exceptions.InvalidEdgeException;
import com.dalrotia.ocg.standard.business.travelshopper.framework.graph.exceptions.InvalidEdgeTypeException;

public class DirectedGraph extends Graph {

	protected void checkEdge(Edge edge) throws InvalidEdgeException {
		super.checkEdge(edge);
		if (!(edge instanceof DirectedEdge)) {
			throw new InvalidEdgeTypeException(this, edge, DirectedEdge.class);
		}
	}
}
