package com.dalrotia.ocg.standard.business.travelshopper.framework.graph;

import com.dalrotia.ocg.standard.business.travelshopper.framework.graph.exceptions.PathNotPossibleException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * A starting vertex plus ordered edges. Each later vertex is found by walking whereFrom from the
 * start.
 */
public class Path {

	/**
	 * Creates a new path with only one vertex (the starting one).
	 */
	public Path(Vertex startingVertex) {
		m_startingVertex = startingVertex;
	}

	public Vertex getStartingVertex() {
		return m_startingVertex;
	}

	/**
	 * Appends an edge to the path. It must be possible to go through this
	 * edge: the last vertex in the path must be an end of the new edge.
	 */
	public void append(Edge edge) throws PathNotPossibleException {
		if (m_edges.size() > 0) {
			Vertex end = getLastVertex();
			if (!edge.allowsComeFrom(end)) {
				throw new PathNotPossibleException(end, edge);
			}
		}
		m_edges.add(edge);
	}

	/**
	 * Appends an edge, then all the edges of <code>path</code>, to the path.
	 */
	public void append(Edge edge, Path path) throws PathNotPossibleException {
		// path's starting vertex is ignored. Only its edges are appended, each checked in turn.
		append(edge);
		Iterator it = path.m_edges.iterator();
		while (it.hasNext()) {
			append((Edge)it.next());
		}
	}

	/**
	 * Prepends an edge to the path. It must be possible to go through this
	 * edge: the starting vertex must be an end of the new edge.
	 */
	public void insert(Vertex vertex, Edge edge) throws PathNotPossibleException {
		// Compared by identity, not equals: the edge must lead from vertex to this exact starting
		// Vertex object.
		if (edge.whereFrom(vertex) != m_startingVertex) {
			throw new PathNotPossibleException(vertex, edge, m_startingVertex);
		}
		m_startingVertex = vertex;
		m_edges.addFirst(edge);
	}

	/**
	 * With no edges, this is the starting vertex.
	 */
	public Vertex getLastVertex() {
		Vertex result = m_startingVertex;
		Iterator it = m_edges.iterator();
		while (it.hasNext()) {
			Edge edge = (Edge) it.next();
			result = edge.whereFrom(result);
		}
		return result;
	}

	/**
	 * Indicates if this path is going through the provided vertex.
	 */
	public boolean isGoingThrough(Vertex vertex) {
		if (vertex.equals(m_startingVertex)) {
			return true;
		}
		Vertex v = m_startingVertex;
		Iterator it = m_edges.iterator();
		while (it.hasNext()) {
			Edge edge = (Edge) it.next();
			v = edge.whereFrom(v);
			if (v.equals(vertex)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Indicates if this path is going through the provided edge.
	 */
	public boolean isGoingThrough(Edge edge) {
		return m_edges.contains(edge);
	}

	public Collection getVertices() {
		Collection vertices = new ArrayList(m_edges.size()+1);
		vertices.add(m_startingVertex);
		Iterator it = m_edges.iterator();
		while (it.hasNext()) {
			vertices.add(((Edge)it.next()).getVertexB());
		}
		return vertices;
	}

	private Vertex m_startingVertex;
	private LinkedList m_edges = new LinkedList();

}
