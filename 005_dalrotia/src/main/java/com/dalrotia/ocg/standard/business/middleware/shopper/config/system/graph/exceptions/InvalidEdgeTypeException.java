package com.dalrotia.ocg.standard.business.middleware.shopper.config.system.graph.exceptions;

import com.dalrotia.ocg.standard.business.middleware.shopper.config.system.graph.Edge;
import com.dalrotia.ocg.standard.business.middleware.shopper.config.system.graph.Graph;

/**
 * Exception when the edge given to a graph doesn't match the edge class expected for the graph instance
 * 
 */
public class InvalidEdgeTypeException extends InvalidEdgeException
{
	/**
	 * The serial version UID (mandatory for serializable classes)
	 */
	private static final long serialVersionUID = -9147663037141739984L;

	/**
	 * Constructor
	 * 
	 * @param graph the graph where the error occurred
	 * @param edge The edge causing the error
	 * @param expectedType The expected type for the edge
	 */
	public InvalidEdgeTypeException(Graph graph, Edge edge, Class expectedType) {
		// Calls edge.getClass() and expectedType.getName() while building the message, so neither
		// may be null here.
		super(graph, edge, "Unexpected edge type '"+edge.getClass().getName()+"', expected type is '"+expectedType.getName()+"'.");
	}
}
