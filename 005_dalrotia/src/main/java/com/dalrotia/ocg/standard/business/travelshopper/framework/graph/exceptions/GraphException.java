/*
 * Checked base exception for graph failures that remembers which graph failed; the graph is null
 * when the message-only constructor is used, so callers of getGraph must allow for null.
 */
package com.dalrotia.ocg.standard.business.travelshopper.framework.graph.exceptions;

import com.dalrotia.ocg.standard.business.travelshopper.framework.graph.Graph;

public abstract class GraphException extends Exception
{
    private Graph m_graph;

    public GraphException(Graph graph, String message)
    {
        super(message);
        m_graph = graph;
    }

    public GraphException(Graph graph, String message, Throwable cause)
    {
        super(message, cause);
        m_graph = graph;
    }

    public GraphException(String message)
    {
        super(message);
        m_graph = null;
    }

    public Graph getGraph()
    {
        return m_graph;
    }
}
