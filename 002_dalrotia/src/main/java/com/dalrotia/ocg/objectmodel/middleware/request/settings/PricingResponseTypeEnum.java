/*
 * Defines a closed set of pricing response types as fixed instances of a class-based enumeration
 * built on the shared Enum base class. Each instance carries its constant name and an ordinal from
 * 0 to 5. The private constructor keeps these six constants the only instances, so callers can
 * compare them by reference. values() hands out the constants in ordinal order, and
 * valueOf(String) resolves a name through the base class.
 */
package com.dalrotia.ocg.objectmodel.middleware.request.settings;

/**
 * Pricing response type enum. It is an enumeration containing the different
 * kind of pricing response type
 */
public final class PricingResponseTypeEnum extends com.dalrotia.ocg.objectmodel.lang.Enum
{
    /**
     * Automated Fare Basis constant
     */
    public static final PricingResponseTypeEnum AUTOMATED_FARE_BASIS = new PricingResponseTypeEnum(
                                                                             "AUTOMATED_FARE_BASIS", 0);
    /**
     * List of Fare constant
     */
    public static final PricingResponseTypeEnum LIST_OF_FARE         =
                                                                         new PricingResponseTypeEnum(
                                                                                 "LIST_OF_FARE", 1);
    /**
     * Lowest Available Fare constant
     */
    public static final PricingResponseTypeEnum LOWEST_AVAILABLE_FARE =
                                                                              new PricingResponseTypeEnum(
                                                                                      "LOWEST_AVAILABLE_FARE", 2);
    /**
     * Lowest Fare constant
     */
    public static final PricingResponseTypeEnum LOWEST_FARE          =
                                                                         new PricingResponseTypeEnum(
                                                                                 "LOWEST_FARE", 3);
    /**
     * No Automated Fare Basis constant
     */
    public static final PricingResponseTypeEnum NO_AUTOMATED_FARE_BASIS =
                                                                              new PricingResponseTypeEnum(
                                                                                      "NO_AUTOMATED_FARE_BASIS", 4);
    /**
     * Upsell Fare constant
     */
    public static final PricingResponseTypeEnum UPSELL_FARE         =
                                                                         new PricingResponseTypeEnum(
                                                                                 "UPSELL_FARE", 5);

    /**
     * Kept in ordinal order, so values()[i] has ordinal i; for example values()[3] is LOWEST_FARE.
     * It must stay declared after the constants, because static fields initialise in textual order
     * and an array declared earlier would hold nulls.
     */
    private static final PricingResponseTypeEnum[] $VALUES = {AUTOMATED_FARE_BASIS, LIST_OF_FARE,
            LOWEST_AVAILABLE_FARE, LOWEST_FARE, NO_AUTOMATED_FARE_BASIS, UPSELL_FARE};

    /**
     * Private constructor
     * 
     * @param name the enum name
     * @param ordinal the enum ordinal
     */
    private PricingResponseTypeEnum(String name, int ordinal)
    {
        // The base class stores the name and ordinal. Each constant passes its own field name and
        // its position in $VALUES.
        super(name, ordinal);
    }

    public static final PricingResponseTypeEnum[] values()
    {
        // Returns a copy, so a caller that writes into the array cannot reorder or replace the
        // shared constants.
        return $VALUES.clone();
    }

    public static final PricingResponseTypeEnum valueOf(String name)
    {
        // Passes this class to the base lookup so that the result can be cast back to this type.
        return (PricingResponseTypeEnum)com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(PricingResponseTypeEnum.class, name);
    }
}
