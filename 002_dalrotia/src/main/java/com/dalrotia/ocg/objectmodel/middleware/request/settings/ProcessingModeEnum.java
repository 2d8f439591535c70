package com.dalrotia.ocg.objectmodel.middleware.request.settings;

/**
 * Processing mode enum. It is an enumeration containing the different
 * kinds of processing modes
 */
public final class ProcessingModeEnum extends com.dalrotia.ocg.objectmodel.lang.Enum
{
    /**
     * Continuous constant
     */
    public static final ProcessingModeEnum CONTINUOUS = new ProcessingModeEnum(
                                                              "CONTINUOUS", 0);
    /**
     * Normal constant
     */
    public static final ProcessingModeEnum NORMAL     = new ProcessingModeEnum(
                                                              "NORMAL", 1);

    /**
     * Must follow both constants, or it would capture nulls. The order matches ordinals 0 and 1.
     */
    private static final ProcessingModeEnum[] $VALUES = {CONTINUOUS, NORMAL};

    /**
     * Private constructor
     * 
     * @param name the enum name
     * @param ordinal the enum ordinal
     */
    private ProcessingModeEnum(String name, int ordinal)
    {
        super(name, ordinal);
    }

    public static final ProcessingModeEnum[] values()
    {
        // A copy per call keeps the shared array unchanged.
        return $VALUES.clone();
    }

    public static final ProcessingModeEnum valueOf(String name)
    {
        // Name must match exactly, "CONTINUOUS" or "NORMAL".
        return (ProcessingModeEnum)com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(ProcessingModeEnum.class, name);
    }
}
