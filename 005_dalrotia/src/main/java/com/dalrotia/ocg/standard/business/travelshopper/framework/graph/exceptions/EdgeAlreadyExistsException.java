/*
 * Reports a duplicate edge offered to a graph, carrying both the graph and the edge so callers can
 * read them back through getGraph and getEdge.
 */
package com.dalrotia.ocg.standard.business.travelshopper.framework.graph.exceptions;

import com.dalrotia.ocg.standard.business.travelshopper.framework.graph.Edge;
import com.dalrotia.ocg.standard.business.travelshopper.framework.graph.Graph;

public class EdgeAlreadyExistsException extends InvalidEdgeException
{
    private static final long serialVersionUID = 8232606896274848403L;

    public EdgeAlreadyExistsException(Graph graph, Edge edge)
    {
        super(graph, edge, "The same edge already exists in the graph.");
    }
}
