/*
 * Reports an edge whose end vertices are absent from the graph, listing both vertices through
 * toString in the message.
 */
package com.dalrotia.ocg.standard.business.travelshopper.framework.graph.exceptions;

import com.dalrotia.ocg.standard.business.travelshopper.framework.graph.Edge;
import com.dalrotia.ocg.standard.business.travelshopper.framework.graph.Graph;

public class LinkedVerticesNotInGraphException extends InvalidEdgeException
{
    private static final long serialVersionUID = -9177232915128065318L;

    public LinkedVerticesNotInGraphException(Graph graph, Edge edge)
    {
        // Both getVertexA and getVertexB must return non-null values, or building the message
        // itself throws.
        super(graph, edge, "Linked vertices are not in the graph (" + edge.getVertexA().toString() + ", "
                + edge.getVertexB().toString() + ")");
    }
}
