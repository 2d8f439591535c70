/*
 * Defines a closed set of pricing selection modes as fixed instances of a class-based enumeration
 * on the shared Enum base class, each with its constant name and an ordinal from 0 to 4. The
 * private constructor keeps these five constants the only instances, so identity comparison is
 * enough. values() returns them in ordinal order, and valueOf(String) resolves a name through the
 * base class.
 */
package com.dalrotia.ocg.objectmodel.middleware.request.settings;

/**
 * Pricing selection mode enum. It is an enumeration containing the different
 * kinds of pricing selection modes
 */
public final class PricingSelectionModeEnum extends com.dalrotia.ocg.objectmodel.lang.Enum
{
    /**
     * By Element constant
     */
    public static final PricingSelectionModeEnum BY_ELEMENT       =
                                                                          new PricingSelectionModeEnum(
                                                                                  "BY_ELEMENT", 0);
    /**
     * By Element With Pax constant
     */
    public static final PricingSelectionModeEnum BY_ELEMENT_WITH_PAX =
                                                                           new PricingSelectionModeEnum(
                                                                                   "BY_ELEMENT_WITH_PAX", 1);
    /**
     * By Pax constant
     */
    public static final PricingSelectionModeEnum BY_PAX           =
                                                                          new PricingSelectionModeEnum(
                                                                                  "BY_PAX", 2);
    /**
     * By Pax Seg constant
     */
    public static final PricingSelectionModeEnum BY_PAX_SEG       =
                                                                          new PricingSelectionModeEnum(
                                                                                  "BY_PAX_SEG", 3);
    /**
     * None constant
     */
    public static final PricingSelectionModeEnum NONE             =
                                                                          new PricingSelectionModeEnum(
                                                                                  "NONE", 4);

    /**
     * Order matches the ordinals, so values()[2] is BY_PAX. The array must follow the constant
     * declarations, because static fields initialise top to bottom and an earlier array would
     * capture nulls.
     */
    private static final PricingSelectionModeEnum[] $VALUES = {BY_ELEMENT, BY_ELEMENT_WITH_PAX, BY_PAX,
            BY_PAX_SEG, NONE};

    /**
     * Private constructor
     * 
     * @param name the enum name
     * @param ordinal the enum ordinal
     */
    private PricingSelectionModeEnum(String name, int ordinal)
    {
        // The base class keeps the name and ordinal supplied by each constant.
        super(name, ordinal);
    }

    public static final PricingSelectionModeEnum[] values()
    {
        // A fresh copy each call, so changes a caller makes to the array never reach the shared
        // constants.
        return $VALUES.clone();
    }

    public static final PricingSelectionModeEnum valueOf(String name)
    {
        // Hands the lookup to the base class together with this class, then casts the result back.
        return (PricingSelectionModeEnum)com.dalrotia.ocg.objectmodel.lang.Enum.valueOf(PricingSelectionModeEnum.class, name);
    }
}
