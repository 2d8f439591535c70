package com.dalrotia.ocg.standard.business.middleware.shopper.config.system.graph.exceptions;

import com.dalrotia.ocg.standard.business.middleware.shopper.config.system.graph.Edge;
import com.dalrotia.ocg.standard.business.middleware.shopper.config.system.graph.Graph;

/*
 * Base class for all errors concerning an edge
 */
public abstract class InvalidEdgeException extends GraphException
{
	/**
	 * The serial version UID (mandatory for serializable classes)
	 */
	private static final long serialVersionUID = 7137234641091467848L;
	
	/**
	 * The edge causing the error
	 */
	private Edge m_edge;
	
	/**
	 * Default constructor
	 * 
	 * @param graph the graph where the error occurred
	 * @param edge The edge causing the error
	 * @param message The error message
	 */
	public InvalidEdgeException(Graph graph, Edge edge, String message) {
		// Every edge error message starts with "Invalid edge: ". Subclasses pass only the specific
		// reason and must not repeat the prefix.
		super(graph, "Invalid edge: "+message);
		m_edge = edge;
	}
	

	/**
	 * Constructor with initial error
	 * @param graph the graph where the error occurred
	 * @param edge The edge causing the error
	 * @param message The error message
	 * @param cause The initial error
	 */
	public InvalidEdgeException(Graph graph, Edge edge, String message, Throwable cause) {
		// Same prefix rule applies. The cause is also passed up, so it can be read back through
		// getCause.
		super(graph, "Invalid edge: "+message, cause);
		m_edge = edge;
	}
	
	/**
	 * Get the edge causing the error
	 * @return The edge causing the error
	 */
	public Edge getEdge() {
		return m_edge;
	}
}
