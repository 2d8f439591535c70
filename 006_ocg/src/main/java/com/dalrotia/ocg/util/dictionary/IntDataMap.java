/*
 * Marker subclass of DataMap for maps keyed by integer ids; it adds no behaviour.
 */
package com.dalrotia.ocg.util.dictionary;

/**
 * DataMap keyed by integer ids (errors, resources).
 */
public class IntDataMap extends DataMap
{
    private static final long serialVersionUID = 1L;
}
