/*
 * Vertex type with no overrides, so equality is object identity.
 */
package com.dalrotia.ocg.standard.business.travelshopper.framework.graph;

public class Vertex {
}
