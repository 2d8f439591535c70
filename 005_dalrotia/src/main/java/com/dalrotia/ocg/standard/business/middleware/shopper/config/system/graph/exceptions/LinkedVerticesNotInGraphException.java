package com.dalrotia.ocg.standard.business.middleware.shopper.config.system.graph.exceptions;

import com.dalrotia.ocg.standard.business.middleware.shopper.config.system.graph.Edge;
import com.dalrotia.ocg.standard.business.middleware.shopper.config.system.graph.Graph;

/**
 * Invalid edge exception when adding it to a graph but the linked vertices are not yet present 
 * in the graph.
 * 
 */
public class LinkedVerticesNotInGraphException extends InvalidEdgeException
{
	/**
	 * The serial version UID (mandatory for serializable classes)
	 */
	private static final long serialVersionUID = -9177232915128065318L;

	/**
	 * Constructor
	 * 
	 * @param graph The graph where the error occurred
	 * @param edge The edge causing the error
	 */
	public LinkedVerticesNotInGraphException(Graph graph, Edge edge) {
		// Builds the message from the toString of both vertices, so the edge and both of its
		// vertices must be non-null when this is thrown.
		super(graph, edge, "Linked vertices are not in the graph ("+edge.getVertexA().toString()+", "+edge.getVertexB().toString()+")");
	}
}
