/*
 * Abstract base for edge rejections that stores the offending edge beside the graph kept by its
 * parent.
 */
package com.dalrotia.ocg.standard.business.travelshopper.framework.graph.exceptions;

import com.dalrotia.ocg.standard.business.travelshopper.framework.graph.Edge;
import com.dalrotia.ocg.standard.business.travelshopper.framework.graph.Graph;

public abstract class InvalidEdgeException extends GraphException
{
    private Edge m_edge;

    public InvalidEdgeException(Graph graph, Edge edge, String message)
    {
        // The subclass text follows the prefix, so CycleException reads "Invalid edge: This edge
        // introduces a cycle."
        super(graph, "Invalid edge: " + message);
        m_edge = edge;
    }

    public InvalidEdgeException(Graph graph, Edge edge, String message, Throwable cause)
    {
        super(graph, "Invalid edge: " + message, cause);
        m_edge = edge;
    }

    public Edge getEdge()
    {
        return m_edge;
    }
}
