/*
 * Fixed set of passenger-type associations on the project's Enum base; FareRemarkBase writes a
 * value as its name and reads it back with valueOf, so the names are the stored form.
 */
package com.dalrotia.jcp.objectmodel.fareremarks;

/**
 * Defines the typesafe enum class.<br/>
 *
 *
 */
public final class PaxTypeAssociation extends com.dalrotia.ocg.objectmodel.lang.Enum {
    /**
     * Private, so NOT_INFANT, INFANT and ALL are the only instances.
     */
    private PaxTypeAssociation(final java.lang.String name, final int ordinal) {
        super(name, ordinal);
    }
    /** constants items */
        public static final com.dalrotia.jcp.objectmodel.fareremarks.PaxTypeAssociation NOT_INFANT = new com.dalrotia.jcp.objectmodel.fareremarks.PaxTypeAssociation("NOT_INFANT", 0);
    public static final com.dalrotia.jcp.objectmodel.fareremarks.PaxTypeAssociation INFANT = new com.dalrotia.jcp.objectmodel.fareremarks.PaxTypeAssociation("INFANT", 1);
    public static final com.dalrotia.jcp.objectmodel.fareremarks.PaxTypeAssociation ALL = new com.dalrotia.jcp.objectmodel.fareremarks.PaxTypeAssociation("ALL", 2);

    /** all constants in ordinal order */
    private static final com.dalrotia.jcp.objectmodel.fareremarks.PaxTypeAssociation[] $VALUES = {NOT_INFANT, INFANT, ALL};

    /**
     * Returns a copy of $VALUES in ordinal order, 0 to 2.
     */
    public static final com.dalrotia.jcp.objectmodel.fareremarks.PaxTypeAssociation[] values() {
        return $VALUES.clone();
    }

    /**
     * Resolves a name through the base Enum for this class.
     */
    public static final com.dalrotia.jcp.objectmodel.fareremarks.PaxTypeAssociation valueOf(final java.lang.String name) {
        return (com.dalrotia.jcp.objectmodel.fareremarks.PaxTypeAssociation) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(com.dalrotia.jcp.objectmodel.fareremarks.PaxTypeAssociation.class, name);
    }
}
