package com.dalrotia.jcp.objectmodel.miscpricingrecord;

/**
 * 
 * Defines the base fare type.
 * 
 */
public final class BaseFareType extends com.dalrotia.ocg.objectmodel.lang.Enum {

    /**
     * BASE_FARE
     */
    public static final BaseFareType BASE_FARE = new BaseFareType("BASE_FARE", 0);

    /**
     * FARE_AWARD
     */
    public static final BaseFareType FARE_AWARD = new BaseFareType("FARE_AWARD", 1);

    /**
     * FARE_CHARTER
     */
    public static final BaseFareType FARE_CHARTER = new BaseFareType("FARE_CHARTER", 2);

    /**
     * FARE_FREE
     */
    public static final BaseFareType FARE_FREE = new BaseFareType("FARE_FREE", 3);
    
    /**
     * NO_FARE
     */
    public static final BaseFareType NO_FARE = new BaseFareType("NO_FARE", 4);

    // all constants in ordinal order
    private static final BaseFareType[] VALUES = {BASE_FARE, FARE_AWARD,
            FARE_CHARTER, FARE_FREE, NO_FARE};

    /**
     * Constructor
     * @param aName The enum name
     * @param anOrdinal The enum ordinal
     */
    private BaseFareType(String aName, int anOrdinal) {
        // Each ordinal must match the constant's position in VALUES, from 0 to 4.
        super(aName, anOrdinal);
    }

    public static final BaseFareType[] values() {
        // Returns a copy so callers cannot alter the shared VALUES array.
        return VALUES.clone();
    }

    public static final BaseFareType valueOf(String aName) {
        // Resolves the constant name that BaseFareAmount writes with writeUTF.
        return (BaseFareType) com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(BaseFareType.class, aName);
    }
}
