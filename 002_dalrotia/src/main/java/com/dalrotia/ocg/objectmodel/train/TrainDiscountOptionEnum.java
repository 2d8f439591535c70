/*
 * Defines the two train discount options as constants of the project's own Enum base class. Each
 * constant is built from a string id and an ordinal, and values() and valueOf(name) look them up
 * by position or by name.
 */
package com.dalrotia.ocg.objectmodel.train;

import com.dalrotia.ocg.objectmodel.lang.Enum;

public final class TrainDiscountOptionEnum extends Enum {
    public static final TrainDiscountOptionEnum DISCOUNT = new TrainDiscountOptionEnum("DISCOUNT", 0);
    public static final TrainDiscountOptionEnum NO_DISCOUNT = new TrainDiscountOptionEnum("NO_DISCOUNT", 1);
    /**
     * Each ordinal passed to the constructor equals the constant's index in this array. Keep both
     * in step when adding a constant.
     */
    private static final TrainDiscountOptionEnum[] $VALUES = {DISCOUNT, NO_DISCOUNT};
    private TrainDiscountOptionEnum(String id, int ordinal) {
        super(id, ordinal);
    }

    public static final TrainDiscountOptionEnum[] values() {
        // Returns a copy so callers cannot reorder or replace entries in the shared array.
        return $VALUES.clone();
    }

    public static final TrainDiscountOptionEnum valueOf(String name) {
        return (TrainDiscountOptionEnum) Enum.valueOf(TrainDiscountOptionEnum.class, name);
    }
}
