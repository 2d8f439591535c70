/*
 * Reports that a path cannot continue from a vertex over a given edge; it uses the message-only
 * parent constructor, so getGraph returns null.
 */
package com.dalrotia.ocg.standard.business.travelshopper.framework.graph.exceptions;

import com.dalrotia.ocg.standard.business.travelshopper.framework.graph.Edge;
import com.dalrotia.ocg.standard.business.travelshopper.framework.graph.Vertex;

public class PathNotPossibleException extends GraphException
{
    private static final long serialVersionUID = -6715371300656216234L;

    public PathNotPossibleException(Vertex vertex, Edge outgoing)
    {
        super("Path is not possible (from node '" + vertex.toString() + "' by using edge '" + outgoing.toString()
                + "').");
    }

    /**
     * This form also names the intended end vertex; every argument must be non-null because each
     * is converted with toString.
     */
    public PathNotPossibleException(Vertex start, Edge outgoing, Vertex end)
    {
        super("Path is not possible (from node '" + start.toString() + "' to '" + end.toString() + "' by using edge '"
                + outgoing.toString() + "'.");
    }
}
