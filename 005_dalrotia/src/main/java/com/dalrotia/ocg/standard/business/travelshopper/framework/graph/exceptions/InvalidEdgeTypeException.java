/*
 * Reports an edge whose runtime class differs from the one a graph expects, naming both classes in
 * the message.
 */
package com.dalrotia.ocg.standard.business.travelshopper.framework.graph.exceptions;

import com.dalrotia.ocg.standard.business.travelshopper.framework.graph.Edge;
import com.dalrotia.ocg.standard.business.travelshopper.framework.graph.Graph;

public class InvalidEdgeTypeException extends InvalidEdgeException
{
    private static final long serialVersionUID = -9147663037141739984L;

    public InvalidEdgeTypeException(Graph graph, Edge edge, Class expectedType)
    {
        // The edge cannot be null, because its class name is read while the message is built.
        super(graph, edge, "Unexpected edge type '" + edge.getClass().getName() + "', expected type is '"
                + expectedType.getName() + "'.");
    }
}
