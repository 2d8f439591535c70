/*
 * Subclass of java.util.LinkedHashMap that adds no behaviour, so iteration follows insertion
 * order.
 */
package com.dalrotia.ocg.util.dictionary;

/**
 * Map keeping insertion order, used to back a DataMap whose tags must come out in the order they
 * were put.
 */
public class LinkedHashMap extends java.util.LinkedHashMap
{
    private static final long serialVersionUID = 1L;
}
