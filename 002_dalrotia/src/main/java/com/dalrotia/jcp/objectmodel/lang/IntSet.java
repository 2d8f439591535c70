/*
 * A serializable HashSet of Integer: unordered, each value held once.
 */
package com.dalrotia.jcp.objectmodel.lang;

import java.util.HashSet;

/**
 * Set of integers held by an object model entity (ids of the compliant preferences).
 */
public class IntSet extends HashSet<Integer> {

    private static final long serialVersionUID = 1L;
}
