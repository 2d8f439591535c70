/*
 * Defines a fixed set of five train types on the project's own Enum base, each with an ordinal in
 * declaration order and a two-letter code. toString returns that code and valueOf accepts it back,
 * so valueOf(t.toString()) returns t for each constant.
 */
package com.dalrotia.ocg.objectmodel.train;

public final class TrainTypeEnum extends com.dalrotia.ocg.objectmodel.lang.Enum {
    public static final TrainTypeEnum HIGH_SPEED = new TrainTypeEnum("HIGH_SPEED", 0);
    public static final TrainTypeEnum METRO = new TrainTypeEnum("METRO", 1);
    public static final TrainTypeEnum INTER_CITY = new TrainTypeEnum("INTER_CITY", 2);
    public static final TrainTypeEnum COMMUTER = new TrainTypeEnum("COMMUTER", 3);
    public static final TrainTypeEnum REGIONAL = new TrainTypeEnum("REGIONAL", 4);
    private static final TrainTypeEnum[] $VALUES = {HIGH_SPEED, METRO, INTER_CITY, COMMUTER, REGIONAL};

    private TrainTypeEnum(String name, int ordinal) {
        super(name, ordinal);
    }

    /**
     * Returns a copy, so callers cannot reorder or replace entries in the shared array.
     */
    public static final TrainTypeEnum[] values() {
        return $VALUES.clone();
    }

    // Accepts the short codes produced by toString() as well as the constant names
    public static final TrainTypeEnum valueOf(java.lang.String name) {
        // Short codes are checked first; anything else goes to lookup by constant name, and a null
        // name throws NullPointerException from equals.
        if (name.equals("HI"))
            return HIGH_SPEED;
        if (name.equals("ME"))
            return METRO;
        if (name.equals("IC"))
            return INTER_CITY;
        if (name.equals("CO"))
            return COMMUTER;
        if (name.equals("RE"))
            return REGIONAL;
        return (TrainTypeEnum)com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(TrainTypeEnum.class, name);
    }

    public java.lang.String toString() {
        if (equals(HIGH_SPEED))
            return "HI";
        if (equals(METRO))
            return "ME";
        if (equals(INTER_CITY))
            return "IC";
        if (equals(COMMUTER))
            return "CO";
        if (equals(REGIONAL))
            return "RE";
        else
            return name();
    }
}
