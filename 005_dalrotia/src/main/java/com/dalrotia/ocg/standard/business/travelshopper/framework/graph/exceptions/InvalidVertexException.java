/*
 * Reports a rejected vertex, prefixing the message with "Invalid vertex: " and keeping the graph
 * and, when given, the vertex.
 */
package com.dalrotia.ocg.standard.business.travelshopper.framework.graph.exceptions;

import com.dalrotia.ocg.standard.business.travelshopper.framework.graph.Graph;
import com.dalrotia.ocg.standard.business.travelshopper.framework.graph.Vertex;

public class InvalidVertexException extends GraphException
{
    private static final long serialVersionUID = 2988948465287749709L;
    private Vertex m_vertex;

    public InvalidVertexException(Graph graph, Vertex vertex, String message)
    {
        super(graph, "Invalid vertex: " + message);
        m_vertex = vertex;
    }

    public InvalidVertexException(Graph graph, Vertex vertex, String message, Throwable cause)
    {
        super(graph, "Invalid vertex: " + message, cause);
        m_vertex = vertex;
    }

    /**
     * This form stores no vertex, so getVertex returns null for exceptions built here.
     */
    public InvalidVertexException(Graph graph, String message)
    {
        super(graph, "Invalid vertex: " + message);
    }

    /**
     * Callers cannot tell an exception built without a vertex from one given a null vertex.
     */
    public Vertex getVertex()
    {
        return m_vertex;
    }
}
