package com.dalrotia.ocg.standard.business.middleware.shopper.config.system.graph;

/**
 * Simple links between vertices.
 *  
 */
public class Edge {

    private Vertex m_A;
    private Vertex m_B;
    
    /**
     * Create a simple link between vertices <code>vertexA</code> and <code>vertexB</code>.
     *
     */
    public Edge(Vertex vertexA, Vertex vertexB) {
        m_A = vertexA;
        m_B = vertexB;
    }
    
    /**
     * Return the vertex A.
     *
     */
    public Vertex getVertexA() {
        return m_A;
    }
    
    /**
     * Return the vertex B.
     *
     */
    public Vertex getVertexB() {
        return m_B;
    }
    
    /**
     * Return <code>true</code> if <code>vertex</code> is linked to this edge.
     *
     */
    public boolean isLinking(Vertex vertex) {
        // Both ends must be non-null, since equals is called on them directly.
        return m_A.equals(vertex) || m_B.equals(vertex);
    }
    
    /**
     * {@inheritDoc}
     * 
     * Two edges are equal if their vertices are equal (regardless of their order).
     */
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof Edge) {
            Edge other = (Edge) obj;
            // Order does not matter, so (A,B) and (B,A) are the same edge and count as duplicates
            // in a Graph.
            return (m_A.equals(other.m_A) && m_B.equals(other.m_B)) || (m_A.equals(other.m_B) && m_B.equals(other.m_A));
        } else {
            return false;
        }
    }
    
    /**
     * {@inheritDoc}
     *
     */
    public int hashCode() {
        // A sum does not depend on order, which keeps it consistent with equals, e.g. (A,B) and
        // (B,A) hash alike.
        return m_A.hashCode() + m_B.hashCode();
    }
    
    /**
     * Return <code>true</code> if a path may go through this edge coming from <code>vertex</code>.
     * 
     * Both vertices are accepted.
     */
    public boolean allowsComeFrom(Vertex vertex) {
        return vertex.equals(m_A) || vertex.equals(m_B);
    }
    
    /**
     * Return the vertex reached through this edge coming from <code>vertex</code>, or <code>null</code>.
     * 
     * Both vertices are accepted.
     */
    public Vertex whereFrom(Vertex vertex) {
        // On a loop edge with both ends the same vertex, the first branch returns that same
        // vertex.
        if (vertex.equals(m_A)) {
            return m_B;
        } else if (vertex.equals(m_B)) {
            return m_A;
        } else {
            return null;
        }
    }
    
}
