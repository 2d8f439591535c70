package com.dalrotia.jcp.objectmodel.fareremarks;

/**
 * Enumeration for fare remarks sub types.
 */
public enum FareElementSubType
{
    /**
     * Declaration order fixes ordinal() and compareTo, so reordering constants changes both.
     */
    FZ,
    FZ1,
    FZ2;
}
