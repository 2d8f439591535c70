package com.dalrotia.ocg.objectmodel.middleware.response;

/**
 * <p>
 *      Enumeration for Panel type
 * </p>
 */
public final class PanelTypeEnum extends com.dalrotia.ocg.objectmodel.lang.Enum {

    /**
     * Error panel
     */
public static final PanelTypeEnum ERROR = new PanelTypeEnum("ERROR", 0);

    /**
     * Summary panel
     */
public static final PanelTypeEnum SUMMARY = new PanelTypeEnum("SUMMARY", 1);

    /**
     * Details panel
     */
public static final PanelTypeEnum DETAILED = new PanelTypeEnum("DETAILED", 2);

    /**
     * All constants, in ordinal order
     */
private static final PanelTypeEnum[] $VALUES = {PanelTypeEnum.ERROR, PanelTypeEnum.SUMMARY, PanelTypeEnum.DETAILED};

    /**
     * Private so the three constants stay the only instances; each ordinal must equal the
     * constant's position in $VALUES.
     */
    private PanelTypeEnum(final String name, final int ordinal) {
        super(name, ordinal);
    }

    /**
     * @return a copy of all constants, in ordinal order
     */
    public static final PanelTypeEnum[] values() {
        // Returns a copy so callers cannot reorder or replace entries of the shared array.
        return $VALUES.clone();
    }

    /**
     * @param name name of the constant
     * @return the constant with the given name
     */
    public static final PanelTypeEnum valueOf(final String name) {
        return (PanelTypeEnum) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(PanelTypeEnum.class, name);
    }

}
