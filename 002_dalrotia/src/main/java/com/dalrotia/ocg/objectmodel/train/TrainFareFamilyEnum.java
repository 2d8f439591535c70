/*
 * Defines the six train fare families as constants of the project Enum base class. Each holds a
 * string id equal to its field name and an ordinal from 0 to 5. values() and valueOf(name) reach
 * them by position or by name.
 */
package com.dalrotia.ocg.objectmodel.train;

import com.dalrotia.ocg.objectmodel.lang.Enum;

public final class TrainFareFamilyEnum extends Enum {
    public static final TrainFareFamilyEnum ADVANCE = new TrainFareFamilyEnum("ADVANCE", 0);
    public static final TrainFareFamilyEnum ANYTIME = new TrainFareFamilyEnum("ANYTIME", 1);
    public static final TrainFareFamilyEnum BUSINESS = new TrainFareFamilyEnum("BUSINESS", 2);
    public static final TrainFareFamilyEnum CARNET = new TrainFareFamilyEnum("CARNET", 3);
    public static final TrainFareFamilyEnum LEISURE = new TrainFareFamilyEnum("LEISURE", 4);
    public static final TrainFareFamilyEnum OFFPEAK = new TrainFareFamilyEnum("OFFPEAK", 5);
    /**
     * The order here fixes the order returned by values(): ADVANCE first at ordinal 0, OFFPEAK
     * last at ordinal 5. A new family needs the next ordinal and an entry in this array.
     */
    private static final TrainFareFamilyEnum[] $VALUES = {ADVANCE, ANYTIME, BUSINESS, CARNET, LEISURE, OFFPEAK};
    private TrainFareFamilyEnum(String id, int ordinal) {
        super(id, ordinal);
    }

    public static final TrainFareFamilyEnum[] values() {
        // Cloning hands out a fresh array on each call, so the shared array stays intact.
        return $VALUES.clone();
    }

    public static final TrainFareFamilyEnum valueOf(String name) {
        return (TrainFareFamilyEnum) Enum.valueOf(TrainFareFamilyEnum.class, name);
    }
}
