/*
 * Defines four policy statuses as fixed singleton constants on a custom Enum base class, with
 * ordinals 0 to 3, and looks names up through that base class.
 */
package com.dalrotia.ocg.objectmodel.common.rules;

public final class PolicyStatusEnum extends com.dalrotia.ocg.objectmodel.lang.Enum {


    /** INTERNAL : the PolicyStatusEnum  EXCLUDED */
    public final static PolicyStatusEnum EXCLUDED = new PolicyStatusEnum( "EXCLUDED", 0 );

    /** INTERNAL : the PolicyStatusEnum  IN_POLICY */
    public final static PolicyStatusEnum IN_POLICY = new PolicyStatusEnum( "IN_POLICY", 1 );

    /** INTERNAL : the PolicyStatusEnum  OUT_OF_POLICY */
    public final static PolicyStatusEnum OUT_OF_POLICY = new PolicyStatusEnum( "OUT_OF_POLICY", 2 );

    /** INTERNAL : the PolicyStatusEnum  PREFERRED */
    public final static PolicyStatusEnum PREFERRED = new PolicyStatusEnum( "PREFERRED", 3 );

    /**
     * Holds the constants in ordinal order, and values() returns copies of this array.
     */
    private final static PolicyStatusEnum[] $VALUES = { EXCLUDED, IN_POLICY, OUT_OF_POLICY, PREFERRED };

    //private constructor
    private PolicyStatusEnum(String name, int nOrdinal) {
        super(name, nOrdinal);
    }

    public static final PolicyStatusEnum[] values() {
        // Returning a clone means callers cannot reorder or overwrite the shared array.
        return $VALUES.clone();
    }

    public static final PolicyStatusEnum valueOf( String str ) {
        // The base class does the lookup by name.
        return (PolicyStatusEnum) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(PolicyStatusEnum.class,str);
    }

}
