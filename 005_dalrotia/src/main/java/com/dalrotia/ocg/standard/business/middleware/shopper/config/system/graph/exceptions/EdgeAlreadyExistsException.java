package com.dalrotia.ocg.standard.business.middleware.shopper.config.system.graph.exceptions;

import com.dalrotia.ocg.standard.business.middleware.shopper.config.system.graph.Edge;
import com.dalrotia.ocg.standard.business.middleware.shopper.config.system.graph.Graph;

public class EdgeAlreadyExistsException extends InvalidEdgeException
{
	/**
	 * The serial version UID (mandatory for serializable classes)
	 */
	private static final long serialVersionUID = 8232606896274848403L;
	
	/**
	 * Constructor
	 * @param graph The graph where the identical edge is already present
	 * @param edge The new add edge (same as the edge now in the graph)
	 */
	public EdgeAlreadyExistsException(Graph graph, Edge edge) {
		// Only the specific reason is passed, so the final message reads "Invalid edge: The same
		// edge already exists in the graph."
		super(graph, edge, "The same edge already exists in the graph.");
	}
}
