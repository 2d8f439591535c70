package com.dalrotia.jcp.objectmodel.ruleservice.travelerpreferences;

/**
 * Class PreferenceStatusEnum
 */
public final class PreferenceStatusEnum extends com.dalrotia.ocg.objectmodel.lang.Enum {

    /**
     * Ordinals 0 to 2 follow the position of each constant in VALUES.
     */
    public static final PreferenceStatusEnum FULL_COMPLIANT = new PreferenceStatusEnum("FULL_COMPLIANT",0);

    public static final PreferenceStatusEnum NO_COMPLIANT = new PreferenceStatusEnum("NO_COMPLIANT",1);

    public static final PreferenceStatusEnum PARTIAL_COMPLIANT = new PreferenceStatusEnum("PARTIAL_COMPLIANT",2);

    /**
     * All constants in declaration order.
     */
    private static final PreferenceStatusEnum[] VALUES = {FULL_COMPLIANT, NO_COMPLIANT, PARTIAL_COMPLIANT};

    /**
     * Constructeur unique.
     * @param name Nom de la constante
     * @param ordinal Position de la constante dans la liste
     */
    private PreferenceStatusEnum(String name,int ordinal) {
        super(name,ordinal);
    }

    /**
     * @return a copy of the array of all constants
     */
    public static final PreferenceStatusEnum[] values() {
        // Returns a copy so callers cannot change the shared array.
        return VALUES.clone();
    }

    /**
     * @param name Nom de la constante
     * @return the constant with the given name
     */
    public static final PreferenceStatusEnum valueOf(String name) {
        // Looks up a constant by exact name. PreferenceInformation restores status from the stream
        // through this method.
        return (PreferenceStatusEnum)com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(PreferenceStatusEnum.class, name);
    }

}
