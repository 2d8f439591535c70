/*
 * Defines the three kinds of train discount as constants of the project Enum base class.
 * TrainDiscount stores one of these in discountType and writes its name to the stream.
 * TrainDiscount.readExternal then rebuilds the constant by passing that stored string to valueOf.
 */
package com.dalrotia.ocg.objectmodel.train;

import com.dalrotia.ocg.objectmodel.lang.Enum;

public final class TrainDiscountTypeEnum extends Enum {
    public static final TrainDiscountTypeEnum CORPORATE = new TrainDiscountTypeEnum("CORPORATE", 0);
    public static final TrainDiscountTypeEnum DISCOUNT_CARD = new TrainDiscountTypeEnum("DISCOUNT_CARD", 1);
    public static final TrainDiscountTypeEnum FREQUENT_TRAVELLER_PROGRAM = new TrainDiscountTypeEnum("FREQUENT_TRAVELLER_PROGRAM", 2);
    /**
     * Each constant's ordinal equals its index here: CORPORATE 0, DISCOUNT_CARD 1,
     * FREQUENT_TRAVELLER_PROGRAM 2.
     */
    private static final TrainDiscountTypeEnum[] $VALUES = {CORPORATE, DISCOUNT_CARD, FREQUENT_TRAVELLER_PROGRAM};
    private TrainDiscountTypeEnum(String id, int ordinal) {
        super(id, ordinal);
    }

    public static final TrainDiscountTypeEnum[] values() {
        return $VALUES.clone();
    }

    /**
     * Lookup is handed to the base Enum, keyed by this class and the given name.
     */
    public static final TrainDiscountTypeEnum valueOf(String name) {
        return (TrainDiscountTypeEnum) Enum.valueOf(TrainDiscountTypeEnum.class, name);
    }
}
