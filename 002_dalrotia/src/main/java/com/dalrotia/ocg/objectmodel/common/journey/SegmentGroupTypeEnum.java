/*
 * Enum-style type with a single constant, MARRIED, used as a SegmentGroup type. values returns a
 * copy of the constant array, so callers cannot change the stored array.
 */
package com.dalrotia.ocg.objectmodel.common.journey;

public final class SegmentGroupTypeEnum extends com.dalrotia.ocg.objectmodel.lang.Enum {

    public static final SegmentGroupTypeEnum MARRIED = new SegmentGroupTypeEnum("MARRIED", 0);

    private static final SegmentGroupTypeEnum[] $VALUES = {SegmentGroupTypeEnum.MARRIED};

    private SegmentGroupTypeEnum(String name, int ordinal) {
        super(name, ordinal);
    }

    public static final SegmentGroupTypeEnum[] values() {
        return $VALUES.clone();
    }

    public static final SegmentGroupTypeEnum valueOf(String name) {
        return (SegmentGroupTypeEnum) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(SegmentGroupTypeEnum.class, name);
    }
}
