package com.dalrotia.ocg.objectmodel.middleware.request.settings;

/**
 * @generated
 **/
public final class PocSource extends com.dalrotia.ocg.objectmodel.lang.Enum {
    /**
     * @generated
     **/
    public static final PocSource COMPUTED = new PocSource("COMPUTED", 0);

    /**
     * @generated
     **/
    public static final PocSource REQUESTED = new PocSource("REQUESTED", 1);

    private static final PocSource[] VALUES = {COMPUTED, REQUESTED};

    /**
     * @generated
     **/
    private PocSource(String name, int ordinal) {
        super(name, ordinal);
    }

    public static final PocSource[] values() {
        return VALUES.clone();
    }

    public static final PocSource valueOf(String name) {
        return (PocSource) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(PocSource.class, name);
    }

}
