package com.dalrotia.ocg.standard.business.middleware.shopper.config.system.graph;

import com.dalrotia.ocg.standard.business.middleware.shopper.config.system.graph.exceptions.EdgeAlreadyExistsException;
import com.dalrotia.ocg.standard.business.middleware.shopper.config.system.graph.exceptions.InvalidEdgeException;
import com.dalrotia.ocg.standard.business.middleware.shopper.config.system.graph.exceptions.InvalidVertexException;
import com.dalrotia.ocg.standard.business.middleware.shopper.config.system.graph.exceptions.LinkedVerticesNotInGraphException;
import com.dalrotia.ocg.standard.business.middleware.shopper.config.system.graph.exceptions.PathNotPossibleException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A graph that can have {@link Vertex}es and {@link Edge}s.
 * <p/><br/>
 * Vertices can be added and removed. Edges can be added and removed if the vertices that
 * the edges link are already present in the graph. Removing vertices has for 
 * side effect that all the edges linked to them will be automatically removed as well. 
 *  
 */
public class Graph {
    
    /**
     * Insertion order is kept, so searches try edges in the order they were added and return paths
     * in a stable order.
     */
    private Set m_vertices = new LinkedHashSet();
    private Set m_edges = new LinkedHashSet();
    
    /**
     * Return the vertices of this graph. The returned collection is the graph's own one.
     *
     */
    public Collection getVertices() {
        // This is the live set, so changes made through it skip checkVertex.
        return m_vertices;
    }
    
    /**
     * Return the edges of this graph. The returned collection is the graph's own one.
     *
     */
    public Collection getEdges() {
        // This is the live set, so edges added through it skip checkEdge.
        return m_edges;
    }
    
    /**
     * Add a new vertex to this graph.
     * <p/><br/>
     * Adding a new vertex that already exists has no effect. 
     *
     * @throws InvalidVertexException If the vertex is <code>null</code>.
     */
    public void addVertex(Vertex vertex) throws InvalidVertexException {
        checkVertex(vertex);
        // A vertex equal to one already present is ignored; the base Vertex compares by identity.
        m_vertices.add(vertex);
    }
    
    /**
     * Remove a vertex from this graph. All the edges linked to this vertex will also be removed.
     * <p/><br/>
     * If the vertex does not exist, return <code>false</code>.
     *
     * @return <code>true</code> If the vertex has been removed.
     */
    public boolean removeVertex(Vertex vertex) {
        // An unknown vertex returns false before any edge is touched.
        if (!m_vertices.remove(vertex)) {
            return false;
        }
        
        // Remove all the edges associated to the vertex.
        ArrayList edgesToRemove = new ArrayList();
        // Edges are collected first because removing from m_edges while iterating it would throw
        // ConcurrentModificationException.
        Iterator edgeIterator = m_edges.iterator();
        while (edgeIterator.hasNext()) {
            Edge edge = (Edge) edgeIterator.next();
            if (edge.isLinking(vertex)) {
                edgesToRemove.add(edge);
            }
        }
        
        Iterator edgesToRemoveIterator = edgesToRemove.iterator();
        while (edgesToRemoveIterator.hasNext()) {
            removeEdge((Edge) edgesToRemoveIterator.next());
        }
        
        return true;
    }
    
    /**
     * Add a new edge to this graph.
     *
     * @throws InvalidEdgeException If the edge links vertices that are not in this graph.
     */
    public void addEdge(Edge edge) throws InvalidEdgeException {
        // The subclass checks run before insertion, so a rejected edge leaves the graph unchanged.
        checkEdge(edge);
        m_edges.add(edge);
    }
    
    /**
     * Remove an edge from this graph. If the edge does not exist, return <code>false</code>.
     *
     * @return <code>true</code> If the edge has been removed.
     */
    public boolean removeEdge(Edge edge) {
        if (!m_edges.remove(edge)) {
            return false;
        }
        return true;
    }
    
    /**
     * Check if adding an vertex is allowed.
     *
     * @throws InvalidVertexException If the vertex cannot be added to this graph.
     */
    protected void checkVertex(Vertex vertex) throws InvalidVertexException {
        if (vertex == null) {
            throw new InvalidVertexException(this, "Cannot add a null vertex");
        }
    }
    
    /**
     * Check if adding an edge is allowed.
     *
     * @throws InvalidEdgeException If the edge cannot be added to this graph.
     */
    protected void checkEdge(Edge edge) throws InvalidEdgeException {
        boolean containsA = false, containsB = false;
        Iterator vertexIterator = m_vertices.iterator();
        // The scan stops as soon as both ends are found.
        while (!(containsA && containsB) && vertexIterator.hasNext()) {
            Vertex v = (Vertex) vertexIterator.next();
            if (v.equals(edge.getVertexA())) {
                containsA = true;
            } else if (v.equals(edge.getVertexB())) {
                containsB = true;
            }
        }
        
        if (!(containsA && containsB)) {
            throw new LinkedVerticesNotInGraphException(this, edge);
        }
        
        // A linear scan with Edge.equals, so what counts as a duplicate depends on the edge's own
        // equals.
        Iterator edgeIterator = m_edges.iterator();
        while (edgeIterator.hasNext()) {
            if (edge.equals(edgeIterator.next())) {
                throw new EdgeAlreadyExistsException(this, edge);
            }
        }
    }
    
    /**
     * Return possible simple paths (paths without duplicate vertices) from <code>start</code>
     * to <code>end</code> vertex.  
     * <p/><br/>
     * If <code>end</code> is <code>null</code>, all possible paths starting from <code>start</code> are returned.
     * <br/>
     * If the <code>start</code> vertex does not exists in the graph, the returned collection will be empty.
     *
     */
    public Collection getPossibleSimplePaths(Vertex start, Vertex end) {
        // Visited only ever holds the vertices of one path, so the vertex count bounds its size.
        return getPossibleSimplePaths(start, end, new ArrayList(m_vertices.size()), false);
    }
    
    /**
     * Return possible simple paths (paths without duplicate vertices) from <code>start</code>
     * to <code>end</code> vertex.  
     * <p/><br/>
     * If <code>end</code> is <code>null</code>, all possible paths starting from <code>start</code> are returned.
     * <br/>
     * If the <code>start</code> vertex does not exists in the graph, the returned collection will be empty.
     * <br/>
     * If <code>stopAtFirst</code> is <code>true</code>, return as soon as a path is found, return all found
     * possible path up to now otherwise.
     * 
     */
    private Collection getPossibleSimplePaths(Vertex start, Vertex end, Collection visited, boolean stopAtFirst) {
        // Check if we found the end.
        if (start.equals(end)) {
            // A path with no edges. This also makes pathExists(v, v) true.
            Collection result = new ArrayList(1);
            result.add(new Path(start));
            return result;
        }
        
        // Get all possible paths starting from start.
        Collection result = new ArrayList();
        // Visited marks only the current path and is undone below, so other branches can reuse
        // these vertices. The paths stay simple, but the search can grow exponentially.
        visited.add(start);
        Iterator edgeIterator = m_edges.iterator();
        while (edgeIterator.hasNext()) {
            Edge edge = (Edge) edgeIterator.next();
            // Null means this edge does not leave start, for example a directed edge pointing into
            // it.
            Vertex dest = edge.whereFrom(start);
            if (dest != null && !visited.contains(dest)) {
                Collection paths = getPossibleSimplePaths(dest, end, visited, stopAtFirst);
                Iterator pathIterator = paths.iterator();
                while (pathIterator.hasNext()) {
                    Path path = (Path) pathIterator.next();
                    try {
                        // The sub-path begins at dest; prefixing start and this edge makes it
                        // begin at start.
                        path.insert(start, edge);
                        result.add(path);
                    } catch (PathNotPossibleException ex) {
                        // This should never happen but just to be sure ...
                    }
                }
                // A dead end counts only when nothing deeper was found. With A->B only and no end,
                // A yields the single path A->B.
                if (end == null && paths.size() == 0) {
                    // We do not have a specific end vertex to reach, so dead ends are valid paths.
                    Path path = new Path(start);
                    try {
                        path.append(edge);
                    } catch (PathNotPossibleException ex) {
                        // This should never happen but just to be sure ...
                    }
                    result.add(path);
                }
                
                // Stops after the first edge that yields any path; the recursive calls stop early
                // too.
                if (stopAtFirst && result.size() > 0) {
                    break;
                }
            }
        }
        
        // Undoes the mark from above so sibling branches may pass through start.
        visited.remove(start);
        return result;
    }
    
    /**
     * Return <code>true</code> when at least one path exists between to vertices.
     *
     */
    public boolean pathExists(Vertex start, Vertex end) {
        // Only existence matters, so the search stops at the first path found.
        Collection paths = getPossibleSimplePaths(start, end, new ArrayList(), true);
        return !paths.isEmpty();
    }
    
}
