/*
 * Serializable base for error values in the typesafe-enum style. Each constant fixes its name and
 * ordinal at construction, and toString and name() both return the name.
 */
package com.dalrotia.ocg.standard.access;

import java.io.Serializable;

/**
 * Base of the enumerations of generic errors that the access tier raises in a
 * {@link MessageAccessGenericError}, whatever system answered. Each value has a unique name and
 * an ordinal given by its subclass; subclasses resolve deserialized values to their constants.
 */
public abstract class AccessGenericError implements Serializable {

    /**
     * Fixed serial version, so serialized values stay compatible while the fields keep their
     * shape.
     */
    private static final long serialVersionUID = 1L;

    /** The name of the error. */
    protected final String name;

    /** The position of the error among the values of its subclass. */
    protected final int ordinal;

    /**
     * @param name the name of the error
     * @param ordinal the position of the error among the values of its subclass
     */
    protected AccessGenericError(String name, int ordinal) {
        this.name = name;
        this.ordinal = ordinal;
    }

    /**
     * @return the name of the error
     */
    public String toString() {
        return name;
    }

    /**
     * @return the name of the error
     */
    public String name() {
        return name;
    }
}
