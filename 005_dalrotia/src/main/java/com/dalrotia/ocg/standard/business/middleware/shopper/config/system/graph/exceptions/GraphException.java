package com.dalrotia.ocg.standard.business.middleware.shopper.config.system.graph.exceptions;

import com.dalrotia.ocg.standard.business.middleware.shopper.config.system.graph.Graph;

/**
 * Base class for all errors occurring during a graph manipulation.
 *
 */
public abstract class GraphException extends Exception
{
	/**
	 * The serial version UID (mandatory for serializable classes)
	 */
	private static final long serialVersionUID = 783231744765496465L;
	
	/**
	 * The graph where the error occurred
	 */
	private Graph m_graph;
	
	/**
	 * Default constructor
	 * 
	 * @param graph The graph where the error occurred
	 * @param message The error message
	 */
	public GraphException(Graph graph, String message) {
		super(message);
		m_graph = graph;
	}
	
	/**
	 * Constructor with initial error
	 * 
	 * @param graph The graph where the error occurred
	 * @param message The error message
	 * @param cause The initial error
	 */
	public GraphException(Graph graph, String message, Throwable cause) {
		super(message, cause);
		m_graph = graph;
	}
	
	/**
	 * Constructor when the graph is unknown
	 * 
	 * @param message The error message
	 */
	public GraphException(String message) {
		super(message);
		// Errors built here have no graph, so getGraph returns null for them and callers must
		// handle that.
		m_graph = null;
	}

	/**
	 * Get the graph where the error occurred
	 * 
	 * @return The graph where the error occurred
	 */
	public Graph getGraph() {
		// May be null: always with the message-only constructor, and also whenever a null graph
		// was passed to the others.
		return m_graph;
	}
}
