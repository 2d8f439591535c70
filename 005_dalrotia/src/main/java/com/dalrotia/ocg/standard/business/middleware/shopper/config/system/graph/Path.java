package com.dalrotia.ocg.standard.business.middleware.shopper.config.system.graph;

import com.dalrotia.ocg.standard.business.middleware.shopper.config.system.graph.exceptions.PathNotPossibleException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * A path is an ordered list of {@link Edge}s going through a series of {@link Vertex}. 
 * <p/><br/>
 * Despite its name, a <code>Path</code> is an edges list.
 * All edges starts from the same vertex and are appended onto one another.
 * <p/><br/>
 * <code>
 *     path = new {@link Path}(v1);
 *     path.append(e1);
 *     path.append(e4);
 * </code>
 * <p/><br/>
 * In this example, the first edge has v1 as source vertex and the last edge has v5 as target vertex.
 * 
 */
public class Path {

  /**
   * Create a path starting from a <code>startingVertex</code>.
   * 
   */
  public Path(Vertex startingVertex) {
    m_startingVertex = startingVertex;
  }

  private Vertex m_startingVertex;
  private LinkedList m_edges = new LinkedList();

  /**
   * Return the starting vertex.
   * 
   */
  public Vertex getStartingVertex() {
    return m_startingVertex;
  }

  /**
   * Add an <code>edge</code> at the end of the path.
   * 
   * @throws PathNotPossibleException If the <code>edge</code> is not compatible with the last existing vertex.
   */
  public void append(Edge edge) throws PathNotPossibleException {
    // The first edge is not checked against the starting vertex; only later edges must leave the
    // current end.
    if (m_edges.size() > 0) {
      Vertex end = getLastVertex();
      if (!edge.allowsComeFrom(end)) {
        throw new PathNotPossibleException(end, edge);
      }
    }
    m_edges.add(edge);
  }

  /**
   * Append an <code>edge</code> linking to an existing path.
   * 
   * @throws PathNotPossibleException If the <code>edge</code> is not compatible with the last existing vertex. 
   */
  public void append(Edge edge, Path path) throws PathNotPossibleException {
    // Each edge is checked against the growing end. A failure part way keeps the edges already
    // appended.
    append(edge);

    Iterator edgeIterator = path.m_edges.iterator();
    while (edgeIterator.hasNext()) {
      append((Edge) edgeIterator.next());
    }
  }

  /**
   * Insert an <code>edge</code> before the <code>vertex</code> and insert this vertex at the beginning of the path.
   * 
   * @throws PathNotPossibleException 
   *    If the <code>edge</code> does not link to the <code>vertex</code> 
   *    or if the <code>vertex</code> is not the head.
   */
  public void insert(Vertex vertex, Edge edge) throws PathNotPossibleException {
    // Check if the vertex is case compatible with the head of the path.
    if (edge.whereFrom(vertex) != m_startingVertex) {
      throw new PathNotPossibleException(vertex, edge, m_startingVertex);
    }

    // The head moves back one step, e.g. B->C with insert(A, A->B) becomes A->B->C.
    m_startingVertex = vertex;
    m_edges.addFirst(edge);
  }

  /**
   * Return the last vertex in the path.
   * 
   */
  public Vertex getLastVertex() {
    Vertex result = m_startingVertex;
    Iterator edgeIterator = m_edges.iterator();
    while (edgeIterator.hasNext()) {
      Edge edge = (Edge) edgeIterator.next();
      // Each edge is walked from the previous vertex; with no edges the starting vertex is
      // returned.
      result = edge.whereFrom(result);
    }
    return result;
  }

  /**
   * Return <code>true</code> if <code>vertex</code> is used in this path.
   * 
   */
  public boolean isGoingThrough(Vertex vertex) {
    if (vertex.equals(m_startingVertex)) {
      return true;
    } else {
      Vertex v = m_startingVertex;

      Iterator edgeIterator = m_edges.iterator();
      while (edgeIterator.hasNext()) {
        Edge edge = (Edge) edgeIterator.next();
        // Each edge must leave the previous vertex, otherwise v becomes null and the next equals
        // call throws.
        v = edge.whereFrom(v);
        if (v.equals(vertex)) {
          return true;
        }
      }

      return false;
    }
  }

  /**
   * Return <code>true</code> if <code>edge</code> is used in this path.
   *
   */
  public boolean isGoingThrough(Edge edge) {
    // Uses Edge.equals, so for undirected edges a reversed edge also matches.
    return m_edges.contains(edge);
  }

  /**
   * Return the vertices traversed by this path in order.
   *
   */
  public Collection getVertices() {
    // n edges visit n + 1 vertices, the starting one included.
    Collection vertices = new ArrayList(m_edges.size() + 1);
    vertices.add(m_startingVertex);

    Vertex v = m_startingVertex;
    Iterator edgeIterator = m_edges.iterator();
    while (edgeIterator.hasNext()) {
      v = ((Edge) edgeIterator.next()).whereFrom(v);
      vertices.add(v);
    }

    return vertices;
  }
  
}
