package com.dalrotia.ocg.standard.business.middleware.shopper.config.system.graph;

/**
 * Vertices of a graph.
 * <p/><br/>
 * This class does not contain any information as only links between vertices have
 * graph structures and not the vertices themselves. Subclasses might contain such information. 
 *  
 */
public class Vertex {
    
}
