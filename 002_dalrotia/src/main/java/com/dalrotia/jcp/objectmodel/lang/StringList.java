/*
 * A serializable ArrayList of String, keeping insertion order and duplicates.
 */
package com.dalrotia.jcp.objectmodel.lang;

import java.util.ArrayList;

/**
 * List of strings held by an object model entity (hotel names, facilities, room types).
 */
public class StringList extends ArrayList<String> {

    private static final long serialVersionUID = 1L;
}
