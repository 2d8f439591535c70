package com.dalrotia.ocg.standard.business.middleware.shopper.config.system.graph.exceptions;

import com.dalrotia.ocg.standard.business.middleware.shopper.config.system.graph.AcyclicGraph;
import com.dalrotia.ocg.standard.business.middleware.shopper.config.system.graph.Edge;

/**
 * Thrown when adding an edge to an AcyclicGraph would close a cycle; the parent class puts
 * "Invalid edge: " in front of the message.
 */
public class CycleException extends InvalidEdgeException
{
	/**
	 * The serial version UID (mandatory for serializable classes)
	 */
	private static final long serialVersionUID = -8204642421971546018L;
	/**
	 * Constructor
	 * 
	 * @param graph The graph where a new cycle was detected
	 * @param edge The edge that introduced the cycle
	 */
	public CycleException(AcyclicGraph graph, Edge edge) {
		super(graph, edge, "This edge introduces a cycle.");
	}
}
