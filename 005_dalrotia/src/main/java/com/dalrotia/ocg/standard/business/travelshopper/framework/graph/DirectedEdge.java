/*
 * Edge that runs only from vertex A, the source, to vertex B, the target; equality needs matching
 * source and target, so a reversed edge is distinct, and whereFrom yields null from the target.
 */
package com.dalrotia.ocg.standard.business.travelshopper.framework.graph;

public class DirectedEdge extends Edge {

	public DirectedEdge(Vertex source, Vertex target) {
		super(source, target);
	}

	public Vertex getSource() {
		return getVertexA();
	}

	public Vertex getTarget() {
		return getVertexB();
	}

	public boolean equals(Object obj) {
		if (obj == null || !(obj instanceof DirectedEdge)) {
			return false;
		}
		DirectedEdge other = (DirectedEdge) obj;
		return getSource().equals(other.getSource())
		    && getTarget().equals(other.getTarget());
	}

	public boolean allowsComeFrom(Vertex vertex) {
		return vertex.equals(getVertexA());
	}

	public Vertex whereFrom(Vertex vertex) {
		if (vertex.equals(getVertexA())) {
			return getVertexB();
		}
		return null;
	}

}
