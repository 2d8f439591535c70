package com.dalrotia.ocg.standard.business.middleware.shopper.config.system.graph.exceptions;

import com.dalrotia.ocg.standard.business.middleware.shopper.config.system.graph.Graph;
import com.dalrotia.ocg.standard.business.middleware.shopper.config.system.graph.Vertex;

/**
 * Base class for all errors concerning a vertex
 * 
 */
public class InvalidVertexException extends GraphException
{
	/**
	 * The serial version UID (mandatory for serializable classes)
	 */
	private static final long serialVersionUID = 2988948465287749709L;
	
	/**
	 * The vertex causing the error
	 */
	private Vertex m_vertex;
	
	/**
	 * Default constructor
	 * 
	 * @param graph the graph where the error occurred
	 * @param vertex The vertex causing the error
	 * @param message The error message
	 */
	public InvalidVertexException(Graph graph, Vertex vertex, String message) {
		// Adds the "Invalid vertex: " prefix here, so callers pass only the specific reason.
		super(graph, "Invalid vertex: "+message);
		m_vertex = vertex;
	}
	

	/**
	 * Constructor with initial error
	 * 
	 * @param graph the graph where the error occurred
	 * @param vertex The vertex causing the error
	 * @param message The error message
	 * @param cause The initial error
	 */
	public InvalidVertexException(Graph graph, Vertex vertex, String message, Throwable cause) {
		super(graph, "Invalid vertex: "+message, cause);
		m_vertex = vertex;
	}
	
	/**
	 * Constructor without vertex for the error
	 * 
	 * @param graph the graph where the error occurred
	 * @param message The error message
	 */
	public InvalidVertexException(Graph graph, String message) {
		// No vertex is given here, so m_vertex keeps its default null.
		super(graph, "Invalid vertex: "+message);
	}

	/**
	 * Get the vertex causing the error
	 * 
	 * @return The vertex causing the error
	 */
	public Vertex getVertex() {
		// Null for errors built with the graph-and-message constructor, so callers that report the
		// vertex must check for null first.
		return m_vertex;
	}
	
}
