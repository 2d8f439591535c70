/*
 * Enum-style set of thirteen segment types with ordinals 0 to 12, built on the project's Enum
 * base. valueOf maps a name string to its constant, which Segment uses to restore a type from the
 * name it wrote. toString maps a constant back to that string.
 */
package com.dalrotia.ocg.objectmodel.common.journey;

public final class SegmentTypeEnum extends com.dalrotia.ocg.objectmodel.lang.Enum {

    public static final SegmentTypeEnum WALK = new SegmentTypeEnum("WALK", 0);

    public static final SegmentTypeEnum UNKNOWN = new SegmentTypeEnum("UNKNOWN", 1);

    public static final SegmentTypeEnum TRANSFER = new SegmentTypeEnum("TRANSFER", 2);

    public static final SegmentTypeEnum FERRY = new SegmentTypeEnum("FERRY", 3);

    public static final SegmentTypeEnum AIR = new SegmentTypeEnum("AIR", 4);

    public static final SegmentTypeEnum TRAIN = new SegmentTypeEnum("TRAIN", 5);

    public static final SegmentTypeEnum BUS = new SegmentTypeEnum("BUS", 6);

    public static final SegmentTypeEnum METRO = new SegmentTypeEnum("METRO", 7);

    public static final SegmentTypeEnum EXTRA = new SegmentTypeEnum("EXTRA", 8);

    public static final SegmentTypeEnum TUBE = new SegmentTypeEnum("TUBE", 9);

    public static final SegmentTypeEnum CAR = new SegmentTypeEnum("CAR", 10);

    public static final SegmentTypeEnum TRAM = new SegmentTypeEnum("TRAM", 11);

    public static final SegmentTypeEnum HOTEL = new SegmentTypeEnum("HOTEL", 12);

    /**
     * Listed in ordinal order. A new constant must be added here as well as declared, or values
     * will leave it out.
     */
    private static final SegmentTypeEnum[] $VALUES = {SegmentTypeEnum.WALK, SegmentTypeEnum.UNKNOWN,
            SegmentTypeEnum.TRANSFER, SegmentTypeEnum.FERRY, SegmentTypeEnum.AIR, SegmentTypeEnum.TRAIN,
            SegmentTypeEnum.BUS, SegmentTypeEnum.METRO, SegmentTypeEnum.EXTRA, SegmentTypeEnum.TUBE,
            SegmentTypeEnum.CAR, SegmentTypeEnum.TRAM, SegmentTypeEnum.HOTEL};

    private SegmentTypeEnum(String name, int ordinal) {
        super(name, ordinal);
    }

	/**
	 * Returns a copy, so callers cannot reorder or replace entries in the shared array.
	 */
	public static final SegmentTypeEnum[] values() {
		return $VALUES.clone();
	}

	public static final SegmentTypeEnum valueOf(String name) {
		// Known names are matched directly, and anything else falls through to the base-class
		// lookup. A null name throws NullPointerException at the first equals call.
		if (name.equals("WALK"))
			return WALK;
		if (name.equals("UNKNOWN"))
			return UNKNOWN;
		if (name.equals("TRANSFER"))
			return TRANSFER;
		if (name.equals("FERRY"))
			return FERRY;
		if (name.equals("AIR"))
			return AIR;
		if (name.equals("TRAIN"))
			return TRAIN;
		if (name.equals("BUS"))
			return BUS;
		if (name.equals("METRO"))
			return METRO;
		if (name.equals("EXTRA"))
			return EXTRA;
		if (name.equals("TUBE"))
			return TUBE;
		if (name.equals("CAR"))
			return CAR;
		if (name.equals("TRAM"))
			return TRAM;
		if (name.equals("HOTEL"))
			return HOTEL;
		return (SegmentTypeEnum) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(SegmentTypeEnum.class, name);
	}

	public String toString() {
		// Returns the string for the first constant this equals, otherwise the inherited name().
		// The strings here and in valueOf must stay identical to those passed to the constructors.
		if (equals(WALK))
			return "WALK";
		if (equals(UNKNOWN))
			return "UNKNOWN";
		if (equals(TRANSFER))
			return "TRANSFER";
		if (equals(FERRY))
			return "FERRY";
		if (equals(AIR))
			return "AIR";
		if (equals(TRAIN))
			return "TRAIN";
		if (equals(BUS))
			return "BUS";
		if (equals(METRO))
			return "METRO";
		if (equals(EXTRA))
			return "EXTRA";
		if (equals(TUBE))
			return "TUBE";
		if (equals(CAR))
			return "CAR";
		if (equals(TRAM))
			return "TRAM";
		if (equals(HOTEL))
			return "HOTEL";
		return name();
	}
}
