package com.dalrotia.ocg.standard.business.middleware.shopper.config.system.graph.exceptions;

import com.dalrotia.ocg.standard.business.middleware.shopper.config.system.graph.Edge;
import com.dalrotia.ocg.standard.business.middleware.shopper.config.system.graph.Vertex;

/**
 * Uses only the graph-less parent constructor, so getGraph always returns null for this exception.
 */
public class PathNotPossibleException extends GraphException
{
	/**
	 * The serial version UID (mandatory for serializable classes)
	 */
	private static final long serialVersionUID = -6715371300656216234L;

	/**
	 * Constructor without end node specified
	 * 
	 * @param vertex The vertex where the impossible path was discovered
	 * @param outgoing The outgoing edge causing an unavailable path
	 */
	public PathNotPossibleException(Vertex vertex, Edge outgoing) {
		// Calls toString on every argument while building the message, so none may be null.
		super("Path is not possible (from node '" + vertex.toString() + "' by using edge '" + outgoing.toString() + "').");
	}

	/**
	 * Constructor with end node specified
	 * @param start The start vertex of the path
	 * @param outgoing The outgoing edge where the impossible path was discovered
	 * @param end The expected end node
	 */
	public PathNotPossibleException(Vertex start, Edge outgoing, Vertex end) {
		super("Path is not possible (from node '" + start.toString() + "' to '" + end.toString() + "' by using edge '" + outgoing.toString() + "'.");
	}
}
