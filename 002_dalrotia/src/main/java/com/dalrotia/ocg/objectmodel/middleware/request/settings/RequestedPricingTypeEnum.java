/*
 * Defines a closed set of requested pricing types as fixed instances of a class-based enumeration
 * on the shared Enum base class. Each instance carries its constant name and an ordinal from 0 to
 * 4. The private constructor keeps these five constants the only instances, so they can be
 * compared by reference. values() returns them in ordinal order, and valueOf(String) resolves a
 * constant's name through the base class.
 */
package com.dalrotia.ocg.objectmodel.middleware.request.settings;

/**
 * Requested pricing type enum. It is an enumeration containing the different
 * kind of requested pricing type
 */
public final class RequestedPricingTypeEnum extends com.dalrotia.ocg.objectmodel.lang.Enum
{
    /**
     * Companion constant
     */
    public static final RequestedPricingTypeEnum COMPANION             =
                                                                               new RequestedPricingTypeEnum(
                                                                                       "COMPANION", 0);
    /**
     * Miles constant
     */
    public static final RequestedPricingTypeEnum MILES                 =
                                                                               new RequestedPricingTypeEnum(
                                                                                       "MILES", 1);
    /**
     * Miles and cash constant
     */
    public static final RequestedPricingTypeEnum MILESANDCASH          =
                                                                               new RequestedPricingTypeEnum(
                                                                                       "MILESANDCASH", 2);
    /**
     * Promotional certificate constant
     */
    public static final RequestedPricingTypeEnum PROMOTIONAL_CERT      =
                                                                               new RequestedPricingTypeEnum(
                                                                                       "PROMOTIONAL_CERT", 3);
    /**
     * Transitional certificate constant
     */
    public static final RequestedPricingTypeEnum TRANSITIONAL_CERT     =
                                                                               new RequestedPricingTypeEnum(
                                                                                       "TRANSITIONAL_CERT", 4);

    /**
     * Listed in ordinal order, so values()[2] is MILESANDCASH. The array has to stay below the
     * constants, because static initialisation runs in textual order and an earlier array would
     * contain nulls.
     */
    private static final RequestedPricingTypeEnum[] $VALUES = {COMPANION, MILES, MILESANDCASH,
            PROMOTIONAL_CERT, TRANSITIONAL_CERT};

    /**
     * Private constructor
     * 
     * @param name the enum name
     * @param ordinal the enum ordinal
     */
    private RequestedPricingTypeEnum(String name, int ordinal)
    {
        // The base class records the name and ordinal that each constant declaration passes in.
        super(name, ordinal);
    }

    public static final RequestedPricingTypeEnum[] values()
    {
        // Returns a copy, so writes into the returned array leave the shared constants and their
        // order untouched.
        return $VALUES.clone();
    }

    public static final RequestedPricingTypeEnum valueOf(String name)
    {
        // Delegates the lookup to the base class with this class as the target type, then casts
        // the match back.
        return (RequestedPricingTypeEnum)com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(RequestedPricingTypeEnum.class, name);
    }
}
