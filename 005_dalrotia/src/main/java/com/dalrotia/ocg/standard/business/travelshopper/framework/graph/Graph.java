/*
 * Stores vertices and edges in insertion-ordered sets and lists the simple paths between vertices.
 * addVertex and addEdge run the overridable checkVertex and checkEdge before storing, and
 * subclasses extend these with stricter rules. Path search moves along whatever each edge's
 * whereFrom allows, so the same code walks both undirected and directed edges.
 */
package com.dalrotia.ocg.standard.business.travelshopper.framework.graph;

import com.dalrotia.ocg.standard.business.travelshopper.AssertionFailedHandler;
import com.dalrotia.ocg.standard.business.travelshopper.framework.graph.exceptions.EdgeAlreadyExistsException;
import com.dalrotia.ocg.standard.business.travelshopper.framework.graph.exceptions.InvalidEdgeException;
import com.dalrotia.ocg.standard.business.travelshopper.framework.graph.exceptions.InvalidVertexException;
import com.dalrotia.ocg.standard.business.travelshopper.framework.graph.exceptions.LinkedVerticesNotInGraphException;
import com.dalrotia.ocg.standard.business.travelshopper.framework.graph.exceptions.PathNotPossibleException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public class Graph {

	public void addVertex(Vertex vertex) throws InvalidVertexException {
		checkVertex(vertex);
		m_vertices.add(vertex);
	}

	public boolean removeVertex(Vertex vertex) {
		if (!m_vertices.remove(vertex)) {
			return false;
		}
		// also removes all edges linked to this vertex:
		ArrayList edgesToRemove = new ArrayList();
		// Edges are gathered into a list and removed after the scan, since removing from m_edges
		// while iterating it would make the iterator fail.
		Iterator it = m_edges.iterator();
		while (it.hasNext()) {
			Edge edge = (Edge) it.next();
			if (edge.isLinking(vertex)) {
				edgesToRemove.add(edge);
			}
		}
		it = edgesToRemove.iterator();
		while (it.hasNext()) {
			removeEdge((Edge) it.next());
		}
		return true;
	}

	public void addEdge(Edge edge) throws InvalidEdgeException {
		checkEdge(edge);
		m_edges.add(edge);
	}

	public boolean removeEdge(Edge edge) {
		if (!m_edges.remove(edge)) {
			return false;
		}
		return true;
	}

	protected void checkVertex(Vertex vertex) throws InvalidVertexException {
		if (vertex == null) {
			throw new InvalidVertexException(this, "Cannot add a null vertex");
		}
	}

	protected void checkEdge(Edge edge) throws InvalidEdgeException {
		// vertices must be linked to the graph
		boolean containsA = false;
		boolean containsB = false;
		Iterator it = m_vertices.iterator();
		// Both ends must equal stored vertices; the scan stops early once both are found.
		while ((!containsA || !containsB) && it.hasNext()) {
			Vertex v = (Vertex) it.next();
			if (v.equals(edge.getVertexA())) {
				containsA = true;
			} else if (v.equals(edge.getVertexB())) {
				containsB = true;
			}
		}
		if (!containsA || !containsB) {
			throw new LinkedVerticesNotInGraphException(this, edge);
		}

		// edge must not be present in the graph
		it = m_edges.iterator();
		// Uses Edge.equals, so for undirected edges the reversed pair counts as already present.
		while (it.hasNext()) {
			if (edge.equals(it.next())) {
				throw new EdgeAlreadyExistsException(this, edge);
			}
		}
	}

	public Collection getPossibleSimplePaths(Vertex start, Vertex end) {
		return getPossibleSimplePaths(start, end, new ArrayList(m_vertices.size()), false);
	}

	/**
	 * Depth-first search: start is added to visited before exploring and removed on return, so no
	 * vertex repeats within one path but may recur in other paths. Each path found from a
	 * neighbour gets start and the edge prepended. Example with directed edges A→B, B→C, A→C added
	 * in that order: paths from A to C come back as A-B-C, then A-C.
	 */
	private Collection getPossibleSimplePaths(Vertex start, Vertex end, Collection visited, boolean stopAtFirst) {
		if (start.equals(end)) {
			Collection result = new ArrayList(1);
			result.add(new Path(start));
			return result;
		}
		Collection result = new ArrayList();
		visited.add(start);
		Iterator it_edge = m_edges.iterator();
		while (it_edge.hasNext()) {
			Edge edge = (Edge) it_edge.next();
			Vertex dest = edge.whereFrom(start);
			if (dest == null || visited.contains(dest)) {
				continue;
			}
			Collection paths = getPossibleSimplePaths(dest, end, visited, stopAtFirst);
			Iterator it_path = paths.iterator();
			while (it_path.hasNext()) {
				Path path = (Path) it_path.next();
				try {
					path.insert(start, edge);
					result.add(path);
				} catch (PathNotPossibleException e) {
					// cannot happen
					AssertionFailedHandler.shouldNeverHappen(e);
				}
			}
			// If the end-vertex is null, the path always exists: we only need
			// to test it if the destination vertex has no successor.
			if (end == null) {
				// With a null end the base case never matches, so a neighbour yielding no further
				// paths closes a maximal path, recorded here as the single edge from start.
				if (paths.size() == 0) {
					Path path = new Path(start);
					try {
						path.append(edge);
					} catch (PathNotPossibleException e) {
						// cannot happen
						AssertionFailedHandler.shouldNeverHappen(e);
					}
					result.add(path);
				}
			}
			// short-circuit:
			if (stopAtFirst && result.size() > 0) {
				// pathExists sets stopAtFirst, so each level of the search ends at its first path
				// found.
				break;
			}
		}
		visited.remove(start);
		return result;
	}

	public boolean pathExists(Vertex start, Vertex end) {
		Collection paths = getPossibleSimplePaths(start, end, new ArrayList(), true);
		return !paths.isEmpty();
	}

	private Set m_vertices = new LinkedHashSet();
	private Set m_edges = new LinkedHashSet();

}
