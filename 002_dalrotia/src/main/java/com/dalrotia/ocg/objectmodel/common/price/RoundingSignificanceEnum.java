package com.dalrotia.ocg.objectmodel.common.price;

/**
 * A fixed set of five rounding modes. Ordinals run 0 to 4 in declaration order.
 */
public final class RoundingSignificanceEnum extends com.dalrotia.ocg.objectmodel.lang.Enum {



    /**
     * <b>ACTUAL</b><br/>
     */
    public static final RoundingSignificanceEnum
        ACTUAL = new RoundingSignificanceEnum("ACTUAL", 0);

    /**
     * <b>DOWN</b><br/>
     */
    public static final RoundingSignificanceEnum
        DOWN = new RoundingSignificanceEnum("DOWN", 1);

    /**
     * <b>OFF_TO_CLOSEST</b><br/>
     */
    public static final RoundingSignificanceEnum
        OFF_TO_CLOSEST = new RoundingSignificanceEnum("OFF_TO_CLOSEST", 2);

    /**
     * <b>PROVISIONAL</b><br/>
     */
    public static final RoundingSignificanceEnum
        PROVISIONAL = new RoundingSignificanceEnum("PROVISIONAL", 3);

    /**
     * <b>UP</b><br/>
     */
    public static final RoundingSignificanceEnum
        UP = new RoundingSignificanceEnum("UP", 4);

    /**
     * This array must list every constant in ordinal order, because values() returns a copy of it.
     */
    private static final RoundingSignificanceEnum[] VALUES = {ACTUAL, DOWN, OFF_TO_CLOSEST, PROVISIONAL, UP};



    /**
     * Constructor.
     * 
     * @param string The value.
     * @param index The ordinal.
     */
    private RoundingSignificanceEnum(String string, int index) {
        super(string, index);
    }

    /**
     * @return a copy of all constants, in ordinal order.
     */
    public static final RoundingSignificanceEnum[] values() {
        // A copy is returned so callers cannot reorder or overwrite the shared array.
        return VALUES.clone();
    }

    /**
     * @param name the constant name.
     * @return the constant with the given name.
     */
    public static final RoundingSignificanceEnum valueOf(String name) {
        // Finds a constant by its name, matching the name that was passed to the constructor.
        return (RoundingSignificanceEnum) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(RoundingSignificanceEnum.class,
                name);
    }
}
