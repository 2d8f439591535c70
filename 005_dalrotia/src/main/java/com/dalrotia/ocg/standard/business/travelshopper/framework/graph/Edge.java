package com.dalrotia.ocg.standard.business.travelshopper.framework.graph;

/**
 * Undirected edge: A-B equals B-A, and because hashCode adds both ends, the two hash alike. Both
 * ends must be non-null, since they are dereferenced.
 */
public class Edge {

	public Edge(Vertex A, Vertex B) {
		m_A = A;
		m_B = B;
	}

	public Vertex getVertexA() {
		return m_A;
	}

	public Vertex getVertexB() {
		return m_B;
	}

	/**
	 * Indicates if the edge is incident to the given vertex.
	 */
	public boolean isLinking(Vertex vertex) {
		return m_A.equals(vertex) || m_B.equals(vertex);
	}

	public boolean equals(Object obj) {
		if (obj == null || !(obj instanceof Edge)) {
			return false;
		}
		Edge other = (Edge) obj;
		return (m_A.equals(other.m_A) && m_B.equals(other.m_B))
		    || (m_A.equals(other.m_B) && m_B.equals(other.m_A));
	}

	public int hashCode() {
		return m_A.hashCode() + m_B.hashCode();
	}

	/**
	 * Indicates if there exists a path starting at <code>vertex</code>, which goes through this edge.
	 */
	public boolean allowsComeFrom(Vertex vertex) {
		return vertex.equals(m_A) || vertex.equals(m_B);
	}

	/**
	 * Gets the other end of this edge. Returns null if <code>vertex</code> is not one
	 * of the ends of the edge.
	 */
	public Vertex whereFrom(Vertex vertex) {
		if (vertex.equals(m_A)) {
			return m_B;
		} else if (vertex.equals(m_B)) {
			return m_A;
		}
		return null;
	}

	private Vertex m_A;
	private Vertex m_B;

}
