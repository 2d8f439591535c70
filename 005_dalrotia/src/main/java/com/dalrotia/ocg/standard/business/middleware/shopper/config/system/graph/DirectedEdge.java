package com.dalrotia.ocg.standard.business.middleware.shopper.config.system.graph;

/**
 * Edges that have an orientation, a starting and an ending vertex.
 *  
 */
public class DirectedEdge extends Edge {

    /**
     * Create a directed edge between <code>source</code> and <code>target</code>.
     *
     */
    public DirectedEdge(Vertex source, Vertex target) {
        super(source, target);
    }
    
    /**
     * Return the starting vertex.
     *
     */
    public Vertex getSource() {
        return getVertexA();
    }
    
    /**
     * Return the ending vertex.
     *
     */
    public Vertex getTarget() {
        return getVertexB();
    }
    
    /**
     * {@inheritDoc}
     * 
     * Two edges are equals if their source and target are equals.
     */
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof DirectedEdge) {
            DirectedEdge other = (DirectedEdge) obj;
            // The inherited hashCode sums both ends, so equal directed edges still share a hash.
            return getSource().equals(other.getSource()) && getTarget().equals(other.getTarget());
        } else {
            return false;
        }
    }
    
    /**
     * {@inheritDoc}
     * 
     * Only the vertex A is accepted.
     */
    public boolean allowsComeFrom(Vertex vertex) {
        // Traversal only runs source to target, so a path at the target cannot continue over this
        // edge.
        return vertex.equals(getVertexA());
    }
    
    /**
     * {@inheritDoc}
     * 
     * Only vertex A parameter returns a vertex (which would be vertex B).
     */
    public Vertex whereFrom(Vertex vertex) {
        if (vertex.equals(getVertexA())) {
            return getVertexB();
        }
        
        // The target also gets null here, so path searches never walk the edge backwards.
        return null;
    }
    
}
