/*
 * Defines a closed set of 25 named global-direction constants on the project's own Enum base
 * class, each built with its field name as a string and a fixed ordinal from 0 to 24. The private
 * constructor limits instances to these constants, values() hands out a copy of the VALUES table,
 * and valueOf resolves a name through the base class.
 */
package com.dalrotia.ocg.objectmodel.common.journey;

public final class GlobalDirectionIndicatorEnum extends com.dalrotia.ocg.objectmodel.lang.Enum {
    /**
     * Ordinals run from 0 in declaration order with no gaps; a new constant would take 25 and go
     * at the end of VALUES so that VALUES[ordinal] keeps returning the matching constant.
     */
    public final static GlobalDirectionIndicatorEnum EUROPE_TO_JAPAN_KOREA = new GlobalDirectionIndicatorEnum("EUROPE_TO_JAPAN_KOREA", 0);
    public final static GlobalDirectionIndicatorEnum DOMESTIC = new GlobalDirectionIndicatorEnum("DOMESTIC", 1);
    public final static GlobalDirectionIndicatorEnum CIRCLE_TRIP = new GlobalDirectionIndicatorEnum("CIRCLE_TRIP", 2);
    public final static GlobalDirectionIndicatorEnum WESTERN_HEMISPHERE = new GlobalDirectionIndicatorEnum("WESTERN_HEMISPHERE", 3);
    public final static GlobalDirectionIndicatorEnum VIA_NORTH_CENTRAL_PACIFIC = new GlobalDirectionIndicatorEnum("VIA_NORTH_CENTRAL_PACIFIC", 4);
    public final static GlobalDirectionIndicatorEnum RUSSIA_TO_JAPAN_KOREA = new GlobalDirectionIndicatorEnum("RUSSIA_TO_JAPAN_KOREA", 5);
    public final static GlobalDirectionIndicatorEnum FAR_EAST = new GlobalDirectionIndicatorEnum("FAR_EAST", 6);
    public final static GlobalDirectionIndicatorEnum SOUTH_ATLANTIC = new GlobalDirectionIndicatorEnum("SOUTH_ATLANTIC", 7);
    public final static GlobalDirectionIndicatorEnum ROUND_THE_WORLD = new GlobalDirectionIndicatorEnum("ROUND_THE_WORLD", 8);
    public final static GlobalDirectionIndicatorEnum VIA_EUROPE = new GlobalDirectionIndicatorEnum("VIA_EUROPE", 9);
    public final static GlobalDirectionIndicatorEnum VIA_ATLANTIC_PACIFIC = new GlobalDirectionIndicatorEnum("VIA_ATLANTIC_PACIFIC", 10);
    public final static GlobalDirectionIndicatorEnum VIA_AFRICA = new GlobalDirectionIndicatorEnum("VIA_AFRICA", 11);
    public final static GlobalDirectionIndicatorEnum VIA_ATLANTIC = new GlobalDirectionIndicatorEnum("VIA_ATLANTIC", 12);
    public final static GlobalDirectionIndicatorEnum SOUTH_AMERICA_TO_SW_PACIFIC_VIA_NORTH_AMERICA = new GlobalDirectionIndicatorEnum("SOUTH_AMERICA_TO_SW_PACIFIC_VIA_NORTH_AMERICA", 13);
    public final static GlobalDirectionIndicatorEnum VIA_SOUTH_ATLANTIC_BUT_ONE_DIRECTION_ALLOWED_VIA_NORTH_OR_MID = new GlobalDirectionIndicatorEnum("VIA_SOUTH_ATLANTIC_BUT_ONE_DIRECTION_ALLOWED_VIA_NORTH_OR_MID", 14);
    public final static GlobalDirectionIndicatorEnum VIA_SOUTH_POLAR = new GlobalDirectionIndicatorEnum("VIA_SOUTH_POLAR", 15);
    public final static GlobalDirectionIndicatorEnum VIA_PACIFIC = new GlobalDirectionIndicatorEnum("VIA_PACIFIC", 16);
    public final static GlobalDirectionIndicatorEnum ROUND_THE_WORLD_CIRCLE = new GlobalDirectionIndicatorEnum("ROUND_THE_WORLD_CIRCLE", 17);
    public final static GlobalDirectionIndicatorEnum CENTRAL_SOUTH_AFRICA_VIA_TC3 = new GlobalDirectionIndicatorEnum("CENTRAL_SOUTH_AFRICA_VIA_TC3", 18);
    public final static GlobalDirectionIndicatorEnum AREA_2 = new GlobalDirectionIndicatorEnum("AREA_2", 19);
    public final static GlobalDirectionIndicatorEnum POLAR = new GlobalDirectionIndicatorEnum("POLAR", 20);
    public final static GlobalDirectionIndicatorEnum VIA_EUROPE_MIDDLE_EAST = new GlobalDirectionIndicatorEnum("VIA_EUROPE_MIDDLE_EAST", 21);
    public final static GlobalDirectionIndicatorEnum EASTERN_HEMISPHERE = new GlobalDirectionIndicatorEnum("EASTERN_HEMISPHERE", 22);
    public final static GlobalDirectionIndicatorEnum WITHIN_US = new GlobalDirectionIndicatorEnum("WITHIN_US", 23);
    /**
     * Last constant, ordinal 24, so values() returns an array of length 25.
     */
    public final static GlobalDirectionIndicatorEnum VIA_MIDDLE_EAST_OTHER_THAN_ADEN = new GlobalDirectionIndicatorEnum("VIA_MIDDLE_EAST_OTHER_THAN_ADEN", 24);

    // All constants in ordinal order.
    private final static GlobalDirectionIndicatorEnum[] VALUES = {EUROPE_TO_JAPAN_KOREA,
            DOMESTIC, CIRCLE_TRIP,
            WESTERN_HEMISPHERE, VIA_NORTH_CENTRAL_PACIFIC,
            RUSSIA_TO_JAPAN_KOREA, FAR_EAST,
            SOUTH_ATLANTIC, ROUND_THE_WORLD,
            VIA_EUROPE, VIA_ATLANTIC_PACIFIC,
            VIA_AFRICA, VIA_ATLANTIC,
            SOUTH_AMERICA_TO_SW_PACIFIC_VIA_NORTH_AMERICA,
            VIA_SOUTH_ATLANTIC_BUT_ONE_DIRECTION_ALLOWED_VIA_NORTH_OR_MID,
            VIA_SOUTH_POLAR, VIA_PACIFIC,
            ROUND_THE_WORLD_CIRCLE,
            CENTRAL_SOUTH_AFRICA_VIA_TC3, AREA_2,
            POLAR, VIA_EUROPE_MIDDLE_EAST,
            EASTERN_HEMISPHERE, WITHIN_US,
            VIA_MIDDLE_EAST_OTHER_THAN_ADEN};

    /**
     * Private, so only the static fields above construct instances, each passing its own field
     * name and position to the base constructor.
     */
    private GlobalDirectionIndicatorEnum(String name,
                                         int ordinal) {
        super(name, ordinal);
    }

    public final static GlobalDirectionIndicatorEnum[] values() {
        // Returns a fresh copy so callers that modify the array cannot change the shared table;
        // the copy keeps ordinal order, so values()[i] has ordinal i.
        return VALUES.clone();
    }

    public final static GlobalDirectionIndicatorEnum valueOf(String name) {
        // Delegates to the base Enum.valueOf with this class, so lookup is keyed by the name
        // strings given to the constructor, which are identical to the field names, such as
        // "POLAR".
        return (GlobalDirectionIndicatorEnum)com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(GlobalDirectionIndicatorEnum.class, name);
    }
}
