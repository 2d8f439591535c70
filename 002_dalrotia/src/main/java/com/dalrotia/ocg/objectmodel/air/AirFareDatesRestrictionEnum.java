/*
 * Defines a fixed set of named qualifiers for date restrictions on air fares, built on the
 * project's own Enum base class rather than a Java enum. Each constant passes its name and ordinal
 * to the base constructor, and VALUES lists them in ordinal order. values() returns a copy of that
 * array, and valueOf resolves a name through the base class lookup. AirFareDatesRestriction stores
 * a qualifier by writing its name() and restores it with valueOf, so renaming a constant means
 * names already written would no longer match.
 */
package com.dalrotia.ocg.objectmodel.air;

/**
 * The qualifiers of Air Fare restrictions regarding dates.
 */
public final class AirFareDatesRestrictionEnum extends
        com.dalrotia.ocg.objectmodel.lang.Enum
{
    /**
     * Ordinals run from 0 to 12 and match each constant's position in VALUES, so a new constant
     * takes the next ordinal and goes at the end of VALUES.
     */
    public static final AirFareDatesRestrictionEnum COMPLETE_BY_DATE = new AirFareDatesRestrictionEnum(
            "COMPLETE_BY_DATE", 0);

    public static final AirFareDatesRestrictionEnum SEASONALITY_INBOUND = new AirFareDatesRestrictionEnum(
            "SEASONALITY_INBOUND", 1);

    public static final AirFareDatesRestrictionEnum SEASONALITY = new AirFareDatesRestrictionEnum(
            "SEASONALITY", 2);

    public static final AirFareDatesRestrictionEnum TICKET_ON_OR_BEFORE_DATE = new AirFareDatesRestrictionEnum(
            "TICKET_ON_OR_BEFORE_DATE", 3);

    public static final AirFareDatesRestrictionEnum FARE_CANCELLED_ON_DATE = new AirFareDatesRestrictionEnum(
            "FARE_CANCELLED_ON_DATE", 4);

    public static final AirFareDatesRestrictionEnum EFFECTIVE_ON_OR_AFTER_DATE = new AirFareDatesRestrictionEnum(
            "EFFECTIVE_ON_OR_AFTER_DATE", 5);

    public static final AirFareDatesRestrictionEnum TICKET_TRAVEL_FUTURE_EFFECTIVE_DATE_CHANGE = new AirFareDatesRestrictionEnum(
            "TICKET_TRAVEL_FUTURE_EFFECTIVE_DATE_CHANGE", 6);

    public static final AirFareDatesRestrictionEnum FINAL_TRAVEL_MUST_COMMENCE_BY_DATE = new AirFareDatesRestrictionEnum(
            "FINAL_TRAVEL_MUST_COMMENCE_BY_DATE", 7);

    public static final AirFareDatesRestrictionEnum TICKET_ON_OR_AFTER_DATE = new AirFareDatesRestrictionEnum(
            "TICKET_ON_OR_AFTER_DATE", 8);

    public static final AirFareDatesRestrictionEnum SEASONALITY_OUTBOUND = new AirFareDatesRestrictionEnum(
            "SEASONALITY_OUTBOUND", 9);

    public static final AirFareDatesRestrictionEnum MODIFIED_FARE = new AirFareDatesRestrictionEnum(
            "MODIFIED_FARE", 10);

    public static final AirFareDatesRestrictionEnum TICKET_ONLY_ON_DATE = new AirFareDatesRestrictionEnum(
            "TICKET_ONLY_ON_DATE", 11);

    public static final AirFareDatesRestrictionEnum ORIGINATE_TRAVEL_ON_OR_BEFORE_DATE = new AirFareDatesRestrictionEnum(
            "ORIGINATE_TRAVEL_ON_OR_BEFORE_DATE", 12);

    // All constants in ordinal order
    private static final AirFareDatesRestrictionEnum[] VALUES = {
            COMPLETE_BY_DATE, SEASONALITY_INBOUND, SEASONALITY,
            TICKET_ON_OR_BEFORE_DATE, FARE_CANCELLED_ON_DATE,
            EFFECTIVE_ON_OR_AFTER_DATE,
            TICKET_TRAVEL_FUTURE_EFFECTIVE_DATE_CHANGE,
            FINAL_TRAVEL_MUST_COMMENCE_BY_DATE, TICKET_ON_OR_AFTER_DATE,
            SEASONALITY_OUTBOUND, MODIFIED_FARE, TICKET_ONLY_ON_DATE,
            ORIGINATE_TRAVEL_ON_OR_BEFORE_DATE };

    /**
     * The constructor is private, so the constants declared here are the only instances.
     */
    private AirFareDatesRestrictionEnum(String name, int ordinal)
    {
        super(name, ordinal);
    }

    public static final AirFareDatesRestrictionEnum[] values()
    {
        // The array is cloned so that a caller who changes the returned array cannot reorder or
        // replace the shared VALUES.
        return VALUES.clone();
    }

    public static final AirFareDatesRestrictionEnum valueOf(String name)
    {
        // The base lookup is keyed by this class, and its result is cast back to the subclass
        // type.
        return (AirFareDatesRestrictionEnum) com.dalrotia.ocg.objectmodel.lang.Enum
                .valueOf(AirFareDatesRestrictionEnum.class, name);
    }

}
