/*
 * Signals that adding an edge to an acyclic graph would close a cycle; the message gets its
 * "Invalid edge: " prefix from the parent constructor.
 */
package com.dalrotia.ocg.standard.business.travelshopper.framework.graph.exceptions;

import com.dalrotia.ocg.standard.business.travelshopper.framework.graph.AcyclicGraph;
import com.dalrotia.ocg.standard.business.travelshopper.framework.graph.Edge;

public class CycleException extends InvalidEdgeException
{
    private static final long serialVersionUID = -8204642421971546018L;

    public CycleException(AcyclicGraph graph, Edge edge)
    {
        super(graph, edge, "This edge introduces a cycle.");
    }
}
