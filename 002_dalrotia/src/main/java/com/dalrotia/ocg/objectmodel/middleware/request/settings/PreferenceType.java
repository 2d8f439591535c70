package com.dalrotia.ocg.objectmodel.middleware.request.settings;

/**
 * @generated
 **/
public final class PreferenceType extends com.dalrotia.ocg.objectmodel.lang.Enum {
    /**
     * @generated
     **/
    public static final PreferenceType CONTENT = new PreferenceType("CONTENT", 0);

    /**
     * @generated
     **/
    public static final PreferenceType REFERENCE = new PreferenceType("REFERENCE", 1);

    private static final PreferenceType[] VALUES = {CONTENT, REFERENCE};

    /**
     * @generated
     **/
    private PreferenceType(String name, int ordinal) {
        super(name, ordinal);
    }

    public static final PreferenceType[] values() {
        return VALUES.clone();
    }

    public static final PreferenceType valueOf(String name) {
        return (PreferenceType) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(PreferenceType.class, name);
    }

}
